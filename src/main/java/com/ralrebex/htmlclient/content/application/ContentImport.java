/*
 * Renders the form for importing content from another project in two steps: first the user picks
 * an uploaded zip by radio button, then, once a project can be read from the input, the form lists
 * that project's types and the copy options. The project is read again from the command on each
 * call: readProjectFromInput writes the input to a temp file, parses it and removes the file,
 * returning null on failure. Whether a project was read decides what the form shows: the radios
 * are locked and the read button gives way to type checkboxes, copy settings and the final submit.
 * getBlockedTypenames decides which imported types clash with types the current project already
 * defines.
 */
package com.ralrebex.htmlclient.content.application;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.TmpFileHandle;
import com.ralrebex.common.misc.ZipFileUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.read.project.ProjectReader;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.misc.UploadsCommonUtil;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.ErrortextHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controls.SubmitButtonHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.AppHeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Import content from another project
 */
public class ContentImport {

	/**
	 * The first step of import: Select the data of the other project
	 * 
	 * @param contextBean
	 * @param result
	 * @param currentCommand
	 */
	public static void addImportIntoProject(ContextHandler contextBean, List<XElement> result,
			Command currentCommand) {
		L.Ln ln = contextBean.getLn();

		// The radio group name is also the command parameter that holds the chosen mode, so a
		// resubmitted form brings its choice back here.
		String radioGroup = "import_mode";

		String importMode = currentCommand.getStringValue(radioGroup);

		// Null when no mode is chosen or the input cannot be read; this decides which step the
		// form shows.
		ProjectInst projectInst = readProjectFromInput(currentCommand, contextBean.getUserState(), importMode);
		boolean hasValidProject = (projectInst != null);

		Command commandForm = new Command(CommandPath.IMPORT_INTO_PROJECT);
		// The form posts to IMPORT_INTO_PROJECT with the current field values.
		FormHtml form = new FormHtml("_import_project_xml_form", contextBean.writeCommand(commandForm));

		AppHeadingHtml heading = new AppHeadingHtml(L.get(ln, "ImportProjectZipH"), 2,
				AppHeadingHtml.HeadingType.LOBBY_HEADING_2);
		form.addElement(heading);

		addImportFromZip(contextBean, form, radioGroup, importMode, hasValidProject);

		form.addElement(new SpaceHtml(20));
		addImportIntoProjectRead(ln, form, projectInst);

		result.add(form.getElement());

		// The client script for the form is added after the form element.
		result.add(JsCollector.getJs("import_data/import_into_project.js"));
	}

	/**
	 * Add possibility to import from existing zip file in uploads
	 * 
	 * @param contextBean
	 * @param form
	 * @param radioGroup
	 * @param importMode
	 * @param hasValidProject
	 */
	private static void addImportFromZip(ContextHandler contextBean, FormHtml form, String radioGroup,
			String importMode, boolean hasValidProject) {

		L.Ln ln = contextBean.getLn();

		com.ralrebex.common.data.Record uploadsAvailableRecord = contextBean.getSessionBean().getUserState()
				.getUploadsAvailableRecord();
		List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);
		List<Upload> uploadsAvailable = new ArrayList<Upload>();
		// Only uploads whose filenames FileUtils recognizes as zip files are offered.
		for (Upload upload : uploads) {
			String filename = upload.getFilename();
			boolean isZip = FileUtils.isZipFile(filename);
			if (isZip) {
				uploadsAvailable.add(upload);
			}
		}

		if (uploadsAvailable.isEmpty()) {
			InfotextHtml infotext = new InfotextHtml(L.get(ln, "ImportNoUploadsAvailable"));
			form.addContent(infotext);
		} else {
			int i = 0;
			for (Upload upload : uploadsAvailable) {
				String filename = upload.getFilename();

				// The counter makes each radio id unique; the value "file:" + filename is what
				// readProjectFromInput parses later.
				String radioUniqueId = N.getUniqueName("_radiobutton_file", "upload", i + "");
				RadioButtonHtml radio = new RadioButtonHtml(radioUniqueId, "file:" + filename,
						L.getColSp(ln, "ImportContentFromZip") + filename, radioGroup);
				// Re-selects the radio that matches the submitted mode, e.g. mode "file:data.zip"
				// selects the button for data.zip.
				if (importMode != null && importMode.equals("file:" + filename)) {
					radio.setSelected(true);
				}
				// Once a project has been read, the choice is locked so the second step matches
				// the data shown.
				if (importMode != null && hasValidProject) {
					radio.setEnabled(false);
				}

				form.addElement(radio);
				form.addElement(new Br());

				i++;
			}

			// A hidden copy of the submitted mode goes with the form, even when the radios are
			// disabled.
			if (importMode != null) {
				HiddenFieldHtml hiddenField = new HiddenFieldHtml("import_mode_org", importMode);
				form.addElement(hiddenField);
			}

		}
	}

	/**
	 * The second step of import: Read the types and ask for content to copy
	 * 
	 * @param ln
	 * @param form
	 * @param projectInst
	 */
	private static void addImportIntoProjectRead(L.Ln ln, FormHtml form, ProjectInst projectInst) {
		boolean hasValidProject = (projectInst != null);

		// Without a project, the only action is a submit that reads the chosen input.
		if (!hasValidProject) {
			SubmitButtonHtml submitRead = new SubmitButtonHtml(L.get(ln, "ReadProjectContentH"));
			form.addElement(submitRead);
		} else {
			List<String> typeNames = new ArrayList<String>();
			// Fills typeNames with the names accepted for import while adding their checkboxes.
			addTypeSelection(ln, projectInst, form, typeNames);

			// When every type is blocked, or the project has none, an error replaces the settings
			// and the submit.
			if (typeNames.isEmpty()) {
				ErrortextHtml errortext = new ErrortextHtml(L.get(ln, "ImportNoTypes"));
				form.addElement(new SpaceHtml(15));
				form.addElement(errortext);
			} else {
				addCopySettings(ln, form);

				// The accepted type names travel as one comma-joined hidden value, e.g. "a,b".
				HiddenFieldHtml typenamesField = new HiddenFieldHtml("_typenames", StringUtils.joinWithComma(typeNames));
				SubmitButtonHtml submit = new SubmitButtonHtml(L.get(ln, "ImportProjectContentH"));

				form.addElement(typenamesField);

				form.addElement(submit);
			}
		}
	}

	/**
	 * Read project of which to import from file value of command
	 * 
	 * @param currentCommand
	 * @param userState
	 * @param importMode
	 * @return
	 */
	private static ProjectInst readProjectFromInput(Command currentCommand, UserState userState, String importMode) {
		// Reading needs a mode; XML text mode with empty text counts as no input and returns null
		// without creating a file.
		boolean hasImportMode = (importMode != null);
		boolean isModeImportXmlText = "_import_mode_xml".equals(importMode);

		String projectXml = currentCommand.getStringValue("_import_project_xml");

		boolean isEmptyXmlText = isModeImportXmlText && projectXml.isEmpty();
		if (hasImportMode && !isEmptyXmlText) {

			boolean hasError = false;
			ProjectInst project = null;

			TmpFileHandle tmpFileHandle = new TmpFileHandle(ApplicationInst.getWorkingDirectoryTemp());
			File tmpFile = tmpFileHandle.createFile("import");
			// If no temp file can be created, nothing is read.
			if (tmpFile == null) {
				return null;
			}

			if (isModeImportXmlText) {
				try {
					FileUtils.writeToFile(tmpFile, projectXml);
				} catch (Exception e) {
					Log.error("Error writing import file", e);
					hasError = true;
				}
			} else if (importMode.startsWith("file:")) {
				// "file:data.zip" gives "data.zip", which is looked up among the user's available
				// uploads.
				String filename = importMode.substring("file:".length());
				com.ralrebex.common.data.Record uploadsAvailableRecord = userState.getUploadsAvailableRecord();
				File zipFileIn = UploadsCommonUtil.getLocalFile(uploadsAvailableRecord, filename);
				try {
					// Only the first XML file in the zip is extracted into the temp file.
					ZipFileUtils.writeFirstXmlFile(zipFileIn, tmpFile);
				} catch (Exception e) {
					// A write or extract failure sets hasError, so parsing is skipped and null is
					// returned.
					Log.warning("Error reading data in import zip", e);
					hasError = true;
				}
			}

			if (!hasError) {
				try {
					// A parse failure is logged and leaves project null.
					project = ProjectReader.readProjectFromFile(tmpFile);
				} catch (Exception e) {
					Log.warning("Error reading project to import", e);
				}
			}

			// This runs after both error paths, so a failed write or parse still removes the temp
			// file.
			tmpFileHandle.remove();

			return project;
		} else {
			return null;
		}
	}

	/**
	 * Add typename selection for import
	 * 
	 * @param ln
	 * @param project
	 * @param form
	 * @param typeNames
	 */
	private static void addTypeSelection(L.Ln ln, ProjectInst project, FormHtml form, List<String> typeNames) {
		// Compares the type register of the import against the current project's register.
		ContentInst contentToImport = project.getContent();
		TypeRegister currentTypes = ProjectsManager.getCurrentInstance().getTypeRegister();
		TypeRegister typesToImport = contentToImport.getTypeRegister();

		ContentBlocked blocked = getBlockedTypenames(currentTypes, typesToImport);
		Set<String> blockedExisting = blocked.getBlockedExists();
		Set<String> blockedBySubtype = blocked.getBlockedBySubtype();
		Set<String> blockedByRoot = blocked.getBlockedByRoot();

		for (TypeDefinition typeDefinition : typesToImport.getTypeDefinitions()) {
			String typeName = typeDefinition.getName();
			DisplayConfig display = project.getDisplayConfigOfType(typeName);

			// The label is the type name plus its display title in quotes, e.g. order "Orders".
			String text = typeName;
			if (display.getTitle() != null) {
				text += " \"" + display.getTitle() + "\"";
			}

			boolean isSubtype = typeDefinition.hasParent();

			boolean isBlockedExisting = blockedExisting.contains(typeName);
			boolean isBlockedBySubtype = blockedBySubtype.contains(typeName);
			boolean isBlockedByRoot = blockedByRoot.contains(typeName);

			boolean acceptedForImport = !isBlockedExisting && !isBlockedBySubtype && !isBlockedByRoot;

			CheckboxFieldHtml checkbox = new CheckboxFieldHtml("type__" + typeName, text, true);

			// Only the first matching reason is shown, checked in this order: existing, subtype,
			// root.
			String errorMessage = null;
			if (isBlockedExisting) {
				errorMessage = L.replaced(ln, "ImportTypeMissing", text);
			}
			if (errorMessage == null && isBlockedBySubtype) {
				errorMessage = L.replaced(ln, "ImportBlockedBySubtype", text);
			}
			if (errorMessage == null && isBlockedByRoot) {
				errorMessage = L.replaced(ln, "ImportBlockedByRoot", text);
			}

			if (errorMessage != null) {
				ErrortextHtml errortext = new ErrortextHtml(errorMessage);
				form.addElement(errortext);
			}

			if (acceptedForImport) {
				checkbox.setChecked(true);
			} else {
				checkbox.setChecked(false);
			}

			// The checkbox is always disabled, so it only shows the decision; the accepted names
			// reach the server through the _typenames hidden field.
			checkbox.setDisabled(true);

			// Subtypes are indented with three non-breaking spaces.
			if (isSubtype) {
				Span span = new Span("\u00a0\u00a0\u00a0");
				form.addElement(span);
			}

			form.addElement(checkbox);

			form.addElement(new Br());

			if (acceptedForImport) {
				typeNames.add(typeName);
			}
		}
	}

	/**
	 * Add the settings which parts of the other project to copy
	 * 
	 * @param ln
	 * @param form
	 */
	private static void addCopySettings(L.Ln ln, FormHtml form) {
		AppHeadingHtml title = new AppHeadingHtml(L.get(ln, "ImportSettings"), 3,
				AppHeadingHtml.HeadingType.LOBBY_HEADING_3);
		form.addElement(title);

		Div dataDiv = new Div();

		Div dataBasic = new Div();
		Div dataDetails = new Div();

		// The detail options for history are indented under the basic ones.
		dataDetails.setStyle("padding-left: 0.9em;");

		// Configuration is always imported, so its checkbox is checked and disabled.
		CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_import_configuration",
				L.get(ln, "ImportConfigurationH"), true);
		checkbox.setChecked(true);
		checkbox.setDisabled(true);

		dataBasic.addElement(checkbox);
		dataBasic.addElement(new Br());

		addCheckbox("_copy_users", L.get(ln, "ImportUsers"), dataBasic);
		addCheckbox("_copy_data", L.get(ln, "ImportDataH"), dataBasic);

		addCheckbox("_copy_history", L.get(ln, "ImportHistory"), dataDetails);
		addCheckbox("_copy_access_history", L.get(ln, "ImportAccessHistory"), dataDetails);

		dataDiv.addElement(dataBasic);
		dataDiv.addElement(dataDetails);

		form.addElement(dataDiv);
		// The clearing div ends any floats before the elements that follow.
		form.addElement(new Div().setStyle("clear: both;"));

		form.addElement(new Br());
	}

	/**
	 * Add a checked checkbox followed by a line break to the target
	 * 
	 * @param parameterName
	 * @param text
	 * @param target
	 */
	private static void addCheckbox(String parameterName, String text, XElement target) {
		CheckboxFieldHtml checkbox = new CheckboxFieldHtml(parameterName, text, true);
		checkbox.setChecked(true);
		target.addElement(checkbox);
		target.addElement(new Br());
	}

	/**
	 * Get set for blocked typenames for copy
	 * 
	 * @param existingTypes
	 * @param typeRegisterToImport
	 * @return
	 */
	public static ContentBlocked getBlockedTypenames(TypeRegister existingTypes, TypeRegister typeRegisterToImport) {
		List<TypeDefinition> typeDefinitionsToImport = typeRegisterToImport.getTypeDefinitions();

		// Starts with every user-defined type name in the current project, so a clash is any
		// imported name found in this set.
		Set<String> blockedExists = new HashSet<String>();
		blockedExists.addAll(
				TypeDefinitionInfo.getTypeNames(
				existingTypes.getTypeDefinitionsUserOnly()));

		Set<String> blockedSubtype = new HashSet<String>();
		Set<String> blockedByRoot = new HashSet<String>();

		for (TypeDefinition typeDefinition : typeDefinitionsToImport) {
			String typeName = typeDefinition.getName();

			// An imported subtype whose name already exists blocks the types that
			// getTypesHavingSubtypes returns for it in the import register.
			if (typeDefinition.hasParent()) {
				if (blockedExists.contains(typeName)) {
					List<String> rootTypes =
						TypeRegisterTool.getTypesHavingSubtypes(typeRegisterToImport, typeName);
					blockedSubtype.addAll(rootTypes);
				}
			}

			// An imported root type whose name already exists blocks all of its subtypes, e.g.
			// clashing root "a" with subtypes "b" and "c" puts "b" and "c" into blockedByRoot.
			if (typeDefinition.isRootType()) {
				if (blockedExists.contains(typeName)) {
					List<String> subtypes = typeDefinition.getSubtypes();
					blockedByRoot.addAll(subtypes);
				}
			}
		}

		return new ContentBlocked(blockedExists, blockedSubtype, blockedByRoot);
	}

}
