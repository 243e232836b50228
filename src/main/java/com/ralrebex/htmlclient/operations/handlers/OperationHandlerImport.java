/*
 * Dispatches import commands: XML and CSV record imports into the current type, structured text
 * import into a newly created type, and importing a project (posted XML or uploaded zip) into the
 * open project. handle matches the command path and a trigger value, runs one helper, stores the
 * command it returns in followingCommand and reports success; anything else yields no-operation.
 * Record imports parse the input, apply the command's field mapping and insert records as the
 * current user. Zip import opens the extracted project, computes which of its types may be
 * transferred, copies them into the working project and then reopens the working file.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.TmpFileHandle;
import com.ralrebex.common.misc.ZipFileUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.relocate.TransferTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.TypeSettingsInfo;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.UploadsCommonUtil;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.SetController;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.application.ContentBlocked;
import com.ralrebex.htmlclient.content.application.ContentImport;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.imports.StructuredTextImport;
import com.ralrebex.htmlclient.parts.import_data.ImportDataPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OperationHandlerImport extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set only when handle returns success and read through getFollowingCommand; a no-operation
	 * call leaves the previous value in place.
	 */
	private Command followingCommand;

	public OperationHandlerImport(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	/**
	 * The first if/else chain picks at most one of four paths, and IMPORT_INTO_PROJECT is checked
	 * after it, so a command matching no branch or missing its trigger value falls through to
	 * no-operation.
	 */
	@Override
	public ExecutionResult handle(Command command) {

		// import structured text

		if (command.equalsPath(CommandPath.IMPORT_STRUCTURED_TEXT)) {
			String pattern = command.getValue("pattern");
			if (pattern != null) {
				followingCommand = applyImportText(command);
				return ExecutionResult.getSuccess();
			}
		} else if (command.equalsPath(CommandPath.IMPORT_XML)) {
			String doimport = command.getValue("import");
			if ("yes".equals(doimport)) {
				followingCommand = applyImportXml(command);
				return ExecutionResult.getSuccess();
			}
		} else if (command.equalsPath(CommandPath.IMPORT_CSV_DATA)) {
			String doimport = command.getValue("import");
			if ("yes".equals(doimport)) {
				String typeName = contextBean.getCurrentType();
				// The write check runs on the context's current type before any parsing, so a
				// refused CSV import touches no data.
				boolean missingRightWrite = missingRightWrite(contextBean, typeName);
				if (missingRightWrite) {
					return ExecutionResult.getRightMissing();
				}
				followingCommand = applyImportCsvData(command);
				return ExecutionResult.getSuccess();
			}
		} else if (command.equalsPath(CommandPath.SHOW_PROJECTS)) {
			String fileToImport = command.getValue("file");
			// Any non-null file value triggers this branch, but applyImportProject does not pass
			// the file on.
			if (fileToImport != null) {
				followingCommand = applyImportProject(command);
				return ExecutionResult.getSuccess();
			}
		}

		// import complete project into currently open project

		if (command.equalsPath(CommandPath.IMPORT_INTO_PROJECT)) {
			String importMode = command.getStringValue("import_mode");
			String importModeOrg = command.getStringValue("import_mode_org");
			String typenames = command.getStringValue("_typenames");

			// import_mode wins, and import_mode_org is used only when import_mode is absent.
			if (importMode == null) {
				importMode = importModeOrg;
			}

			// Both a mode and the _typenames list are required; for example "file:data.zip" goes
			// to the zip import, "_import_mode_xml" to the XML import, and any other mode returns
			// no-operation.
			if (importMode != null && typenames != null) {
				if (importMode.startsWith("file:")) {
					followingCommand = applyImportZipIntoProject(command, importMode);
					return ExecutionResult.getSuccess();
				} else if (importMode.equals("_import_mode_xml")) {
					followingCommand = applyImportIntoProject(command);
					return ExecutionResult.getSuccess();
				}
			}
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Import from free text
	 *
	 * @param command
	 */
	@Deprecated
	private Command applyImportText(Command command) {
		//import structured data

		String pattern = command.getValue("pattern");
		String inputtext = command.getValue("inputtext");
		String moduleName = command.getValue("module_name");
		String typeName = command.getValue("type_name");
		StructuredTextImport textImporter = new StructuredTextImport(pattern, inputtext);
		// readInput must run before attribute names or records are read from the importer.
		textImporter.readInput();

		// Creates a new type with one text attribute per parsed name, reusing the type name as
		// menu title, and yields the view to show afterwards.
		String viewName = addType(moduleName, typeName, typeName, textImporter.getAttributeNames());

		// Inserts are queued on the handle and written by one performChanges call; the handle is
		// closed either way, and any failure is logged and rethrown unchecked.
		try (DataHandle handle = DataHandle.create(DataContext.create(),
				PageContext.create(typeName, null, contextBean.getUsername()))) {

			List<Record> records = textImporter.getRecords();
			for (Record record : records) {
				// Each record is tagged with the target type name before it is queued.
				record.setName(typeName);
				handle.addInsert(record);
			}

			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error importing record", e);
			throw new RuntimeException("Error importing record", e);
		}

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	private Command applyImportXml(Command command) {
		String inputtext = command.getValue("inputtext");
		TypeDefinition typeDefinition = contextBean.getTypeDefinition();
		String typeName = typeDefinition.getName();

		RecordImportTask importAction = new RecordImportTask(contextBean.getLn());

		importAction.readXml(inputtext);

		// The mapping is applied between reading and transform, so transform uses the field
		// mapping posted with the command.
		ImportDataPart.applyMapping(importAction, command);

		try (DataHandle handle = DataHandle.create(DataContext.create(),
				PageContext.create(typeName, null, contextBean.getUsername()))) {

			// Records are built against the context's current type definition, not a type named in
			// the command.
			List<Record> records = importAction.transform(typeDefinition);

			for (Record record : records) {
				record.setName(typeName);
				handle.addInsert(record);
			}

			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error writing xml data", e);
			throw new RuntimeException("Error writing xml data", e);
		}

		// Returns to the most recently shown view rather than a view for the imported type.
		return new Command(CommandPath.SHOW_VIEW).setView(contextBean.getMostRecentViewName());
	}

	/**
	 * Follows the XML flow but parses CSV with the separator and quote from the command, and
	 * writes through an InsertSet for the current project instead of a DataHandle.
	 */
	private Command applyImportCsvData(Command command) {

		// command settings

		String inputtext = command.getValue("inputtext");

		boolean hasHeadingsLine = command.getValueAsBoolean("_has_headings_line");
		String separator = command.getValue("_inputtext_separator");
		String quote = command.getValue("_inputtext_quote");

		// execute import

		TypeDefinition typeDefinition = contextBean.getTypeDefinition();
		String typeName = typeDefinition.getName();

		RecordImportTask importAction = new RecordImportTask(contextBean.getLn());

		importAction.readCsv(inputtext, false, hasHeadingsLine, null, CsvOptions.create(separator, quote));

		ImportDataPart.applyMapping(importAction, command);

		InsertSet insertSet = new InsertSet(ProjectsManager.getCurrentName(), typeName, contextBean.getUsername());

		List<Record> records = importAction.transform(typeDefinition);
		for (Record record : records) {
			record.setName(typeName);
			insertSet.addRecord(record);
		}

		// All records are inserted in one call after the complete list is built.
		SetController.performInserts(insertSet);

		return new Command(CommandPath.SHOW_VIEW).setView(contextBean.getMostRecentViewName());
	}

	@Deprecated
	private Command applyImportProject(Command command) {
		// The command's values are ignored; the result opens the working directory, passing its
		// absolute path as working_dir.
		return new Command(CommandPath.OPEN_WORKING_DIRECTORY, "working_dir",
				SystemInst.getWorkingDirectoryOnly().getAbsolutePath());
	}

	/**
	 * Stores the type definition first, so a failure there is logged and rethrown before any
	 * module configuration is changed.
	 */
	@Deprecated
	private String addType(String moduleName, String typeName, String menuItemName, List<String> stringAttributes) {
		// create type definition and store to database

		TypeDefinition typeDefinition = new TypeDefinition(typeName, false);
		List<TypeAttribute> newAttributes = new ArrayList<>();
		for (String stringAttribute : stringAttributes) {
			// Every attribute gets the STRING_4000 data type and a text field, so all imported
			// values are held as text.
			TypeAttribute attribute = new TypeAttribute(stringAttribute, null, DateConstants.AttributeDataType.STRING_4000, new TextFieldDefinition(stringAttribute));
			newAttributes.add(attribute);
		}
		typeDefinition.addAttributesReplace(newAttributes);

		try {
			DataSourceHighLevelUtil.updateTypeDefinition(null, typeDefinition);
		} catch (Exception e) {
			Log.error("Error creating type definition", typeDefinition, e);
			throw new RuntimeException("Error creating type definition", e);
		}

		// create configuration

		ContentInst module = ProjectsManager.getCurrentInstance().getModule(moduleName);

		Record typeDefRecord = TypeDefinitionPersistence.getAsRecord(typeDefinition);
		// The type configuration and a default display config titled with the menu name are added
		// to the named module's configuration.
		module.getConfigurationUpdater().addTypeConfiguration(typeDefRecord);

		DisplayConfig displayConfig = DisplayConfig.createInstant(typeDefinition);
		displayConfig.setTitle(menuItemName);
		module.getConfigurationUpdater().setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));

		// prepare response

		String viewName = ViewConfigInfo.getNewUnusedViewNameForType(null, typeName);

		// The project is reopened after the type and display configurations are written, and the
		// view is added only after reopening.
		ProjectsManager.reopenCurrentProject(true);

		ConfigUpdateAccess.getInstance().addView(new ViewConfig(viewName, typeName, null, menuItemName));
		return viewName;
	}

	/**
	 * Keeps the types ticked in the command, limits the working project's type settings to them,
	 * writes the posted project XML to a temp file and reopens the working project; a write
	 * failure leads back to the import page.
	 */
	@Deprecated
	private Command applyImportIntoProject(Command command) {
		String allTypenamesStr = command.getValue("_typenames");
		List<String> allTypenames = StringUtils.splitByComma(allTypenamesStr);

		String projectXml = command.getStringValue("_import_project_xml");

		File workingFile = ApplicationInst.getWorkingFile();

		List<String> typenamesSelected = new ArrayList<>();
		for (String typename : allTypenames) {
			// For example _typenames "A,B" with type__A true and no type__B flag selects only A,
			// because a missing flag counts as false.
			boolean selected = command.getValueAsBoolean("type__" + typename, false);
			if (selected) {
				typenamesSelected.add(typename);
			}
		}

		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettingsForProject(workingFile, ProjectsManager.getCurrentInstance());
		targetTypeSettings.setDatatypes(typenamesSelected);

		TmpFileHandle tmpFileHandle = new TmpFileHandle(ApplicationInst.getWorkingDirectoryTemp());
		File tmpFile = tmpFileHandle.createFile("import");

		boolean hasError = false;
		try {
			// write project to file system
			FileUtils.writeToFile(tmpFile, projectXml);
		} catch (Exception e) {
			Log.error("Error writing import file", e);
			hasError = true;
		}
		// The working project is reopened and the temp file removed whether or not the write
		// succeeded.
		ApplicationInst.openProjectInFile(workingFile);
		tmpFileHandle.remove();

		if (hasError) {
			return new Command(CommandPath.IMPORT_INTO_PROJECT);
		}
		return new Command(CommandPath.OPEN_PROJECT_CONTENT);
	}

	/**
	 * Imports from an uploaded zip: the first XML file inside is extracted to a temp file,
	 * selected types are transferred into the working project, and the zip's uploads folder is
	 * unpacked into the working uploads directory.
	 */
	private Command applyImportZipIntoProject(Command command, String importMode) {
		File workingFile = ApplicationInst.getWorkingFile();
		File targetUploadsDirectory = ApplicationInst.getWorkingDirectoryUploads();

		// For example the mode "file:export.zip" yields the upload name "export.zip".
		String filename = importMode.substring(("file:").length());

		TmpFileHandle tmpFileHandle = new TmpFileHandle(ApplicationInst.getWorkingDirectoryTemp());
		File tmpFile = tmpFileHandle.createFile("import");

		Record uploadsAvailableRecord = contextBean.getSessionBean().getUserState().getUploadsAvailableRecord();
		File zipFileIn = UploadsCommonUtil.getLocalFile(uploadsAvailableRecord, filename);

		boolean hasError = false;

		// save for later
		TypeRegister existingTypeRegister = new TypeRegister("types-existing");
		// The working project's types are copied into a separate register now, because copyAll
		// opens the imported project and getCurrentInstance then returns that project instead.
		existingTypeRegister.addTypes(ProjectsManager.getCurrentInstance().getTypeRegister());
		try {
			// write project to file system
			ZipFileUtils.writeFirstXmlFile(zipFileIn, tmpFile);
		} catch (Exception e) {
			Log.error("Error reading data in import zip", e);
			hasError = true;
		}

		// On extraction failure the temp file is removed and the user returns to the import page
		// before anything is transferred.
		if (hasError) {
			tmpFileHandle.remove();
			return new Command(CommandPath.IMPORT_INTO_PROJECT);
		}

		// transfer

		TransferSettings transferSettings = TransferSettings.create(command);
		// The transfer keeps stored filenames but copies no files; the uploaded files come from
		// the zip afterwards.
		transferSettings.setCopyFiles(false);
		transferSettings.setStoreFilenames(true);
		// Target settings are read from the working project before copyAll switches the current
		// instance.
		TypeSettings targetSettings = TypeSettingsInfo.getSettingsForProject(workingFile, ProjectsManager.getCurrentInstance());

		copyAll(tmpFile, transferSettings, targetSettings, existingTypeRegister);

		ZipFileUtils.writeAllInSubdir(zipFileIn, "uploads", targetUploadsDirectory);

		// Reopens the working project, which copyAll replaced with the imported one, then deletes
		// the temp file.
		ApplicationInst.openProjectInFile(workingFile);
		tmpFileHandle.remove();
		return new Command(CommandPath.OPEN_PROJECT_CONTENT);
	}

	/**
	 * Leaves the imported project open as the current instance, so the caller must reopen the
	 * working project; the type selection is made while the import is current, then TransferTask
	 * copies into targetSettings.
	 */
	private void copyAll(File projectIn, TransferSettings transferSettings, TypeSettings targetSettings,
			TypeRegister existingTypeRegister) {
		transferSettings.setLn(contextBean.getLn());
		ApplicationInst.openProjectInFile(projectIn);

		applyDatatypeSelection(transferSettings, existingTypeRegister);

		// actual copy
		TransferTask task = new TransferTask(targetSettings, transferSettings);
		task.perform();
	}

	/**
	 * Starts from the import's user type names and drops those that already exist in the working
	 * register or are blocked by a subtype or root relation. For example, import types A, B and C,
	 * with B already present, leave A and C unless they are blocked otherwise.
	 */
	private void applyDatatypeSelection(TransferSettings transferSettings, TypeRegister existingTypeRegister) {
		TypeRegister datatypesInImport = ProjectsManager.getCurrentInstance().getTypeRegister();
		List<String> datatypes = TypeDefinitionInfo.getTypeNames(datatypesInImport.getTypeDefinitionsUserOnly());

		ContentBlocked blocked = ContentImport.getBlockedTypenames(existingTypeRegister, datatypesInImport);

		Set<String> blockedExisting = blocked.getBlockedExists();
		Set<String> blockedBySubtype = blocked.getBlockedBySubtype();
		Set<String> blockedByRoot = blocked.getBlockedByRoot();

		datatypes.removeAll(blockedExisting);
		datatypes.removeAll(blockedBySubtype);
		datatypes.removeAll(blockedByRoot);

		transferSettings.setDatatypes(datatypes);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
