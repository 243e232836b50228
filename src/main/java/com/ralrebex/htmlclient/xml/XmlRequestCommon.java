/*
 * Builds the XML fragment for one asynchronous request. getXml reads type, view, key, values, ids
 * and id from the request data and checks rights. It then passes one running Element through a
 * fixed chain of helper methods; each helper replaces the element only when the request key
 * matches one of its keys. Keys listed in keysWithCommand also receive a Command carrying path,
 * edit, context and the current type; for every other key that command is null. The element that
 * remains is serialized with XmlUtils, and if no branch produced one the result is null and a
 * warning is logged.
 */
package com.ralrebex.htmlclient.xml;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.misc.FileShowTool;
import com.ralrebex.htmlclient.pages.EditPage;
import com.ralrebex.htmlclient.parts.CommentsPart;
import com.ralrebex.htmlclient.parts.DocumentEditablePart;
import com.ralrebex.htmlclient.parts.add.AddRecordsPart;
import com.ralrebex.htmlclient.parts.add.EditViewPart;
import com.ralrebex.htmlclient.parts.config.EditModulePart;
import com.ralrebex.htmlclient.parts.config.EditModulePartOld;
import com.ralrebex.htmlclient.parts.config.blocks.EditBlocksPart;
import com.ralrebex.htmlclient.parts.config.details.EditDetailsPart;
import com.ralrebex.htmlclient.parts.config.list.EditListLayoutPart;
import com.ralrebex.htmlclient.parts.config.table.EditTablePart;
import com.ralrebex.htmlclient.parts.copypaste.PasteFormPart;
import com.ralrebex.htmlclient.parts.details.ShowRecordPart;
import com.ralrebex.htmlclient.parts.edit.DuplicatePart;
import com.ralrebex.htmlclient.parts.edit.EditAttachmentPart;
import com.ralrebex.htmlclient.parts.edit.EditAttributesParts;
import com.ralrebex.htmlclient.parts.edit.EditInTablePart;
import com.ralrebex.htmlclient.parts.edit.EditRecordPart;
import com.ralrebex.htmlclient.parts.edit.EditTextPart;
import com.ralrebex.htmlclient.parts.files.SelectImagePart;
import com.ralrebex.htmlclient.parts.frame.PageConfigurationPart;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.parts.import_data.ImportValuesPart;
import com.ralrebex.htmlclient.parts.lobby.WorkingDirPart;
import com.ralrebex.htmlclient.parts.menuext.MenuExtExportHelper;
import com.ralrebex.htmlclient.parts.modify.ColorizeFieldsPart;
import com.ralrebex.htmlclient.parts.modify.EditAnnotationsPart;
import com.ralrebex.htmlclient.parts.modify.ShowIconsPart;
import com.ralrebex.htmlclient.parts.navigation.EditNavigationPart;
import com.ralrebex.htmlclient.parts.relation.ReferencePart;
import com.ralrebex.htmlclient.parts.script.ScriptsPart;
import com.ralrebex.htmlclient.parts.tables.EditTableDescriptionPart;
import com.ralrebex.htmlclient.parts.upload.ExtMenuUpload;
import com.ralrebex.htmlclient.parts.upload.UploadsPart;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom2.Element;

public class XmlRequestCommon {

	/**
	 * Request key for the system type content form; it is also in keysWithCommand, so its handler
	 * receives a non-null command.
	 */
	public static String SYSTEM_TYPE_CONTENT = "system_type_content";
	/**
	 * Name of the request parameter that holds the system type when the key is
	 * SYSTEM_TYPE_CONTENT.
	 */
	public static String SYSTEM_TYPE_PARAM = "system_type";
	/**
	 * Request key answered by getAnnotationsElement.
	 */
	public static String EDIT_RECORD_ANNOTATIONS = "edit_record_annotations";

	/**
	 * Keys whose handlers need the Command prepared in getXml; the static block below fills the
	 * set once, when the class loads.
	 */
	private static Set<String> keysWithCommand = new HashSet<String>();
	static {
		keysWithCommand.add("details_edit_section");
		keysWithCommand.add("details_edit_field");
		keysWithCommand.add("details_edit_tabs");
		keysWithCommand.add("details_edit_tab");
		keysWithCommand.add("remove_tabs");
		keysWithCommand.add("remove_tab");
		keysWithCommand.add("remove_section");
		keysWithCommand.add("remove_subtype");
		keysWithCommand.add("edit_type_texts");
		keysWithCommand.add("edit_subtype_show");
		keysWithCommand.add("details_edit_subtype");
		keysWithCommand.add("details_edit_subtype_columns");
		keysWithCommand.add("edit_comment_item");
		keysWithCommand.add("details_delete_field");
		keysWithCommand.add("edit_text_item");
		keysWithCommand.add("configure_design");
		keysWithCommand.add(SYSTEM_TYPE_CONTENT);
	}
	
	/**
	 * Returns the serialized element for the request key, or null when no branch matched, the
	 * write check failed or a helper threw before setting an element. When hasValidSession is
	 * false, no rights are checked and hasRight stays true.
	 */
	public static String getXml(ContextHandler contextHandler, RequestData data, boolean hasValidSession) {
		String typeName = data.getValue("type");
		String viewName = data.getValue("view");
		String key = data.getValue("key");
		String cells = data.getValue("values");
		String idsFull = data.getValue("ids");
		// If the request has no explicit type, the type is taken from the first entry of the ids
		// selection string.
		if (typeName == null) {
			typeName = IdUtils.getFirstType(idsFull);
		}

		String idString = data.getValue("id");
		// If the request has no explicit id, the id is derived from the ids string for the type
		// resolved above.
		if (idString == null) {
			idString = IdUtils.getFirstId(idsFull, typeName);
		}

		// check rights
		boolean hasRight = true;
		L.Ln ln = contextHandler.getLn();
		if (hasValidSession) {

			// check right for the type
			if (typeName != null) {
				Command command = new Command(CommandPath.INSERT_HTML).setType(typeName);
				hasRight = hasRightForCommand(contextHandler, command);
			}

			// The per-key write check runs only if the type check passed. A failure returns null
			// directly, so the client gets no "Insufficient Rights" span and no warning is logged.
			if (hasRight) {
				boolean hasRightKey = hasRightWrite(contextHandler, key);
				if (!hasRightKey) {
					return null; // no error message
				}
			}
		}
		
		Element rowElement = null;
		if (hasRight) {
			Command command = null;
			// Only keys in keysWithCommand get a command; for all other keys the helpers receive
			// null.
			if (keysWithCommand.contains(key)) {
				// Prefers a clone of the context's current command; without one, a fresh command
				// is seeded with all request data.
				Command currentCommand = contextHandler.getCommand();
				if (currentCommand != null) {
					command = currentCommand.cloneCommand();
				} else {
					command = new Command();
					command.addData(data.getData());
				}

				String context = data.getValue("context");
				String edit = data.getValue("edit");
				String path = data.getValue("path");
				String type = contextHandler.getCurrentType();
				// The type set here is the context's current type, not the type read from the
				// request.
				command.setData("path", path).setType(type).setData("edit", edit).setData("context", context);
			}
			
			// Helpers run in this order and each returns the incoming element unless its key
			// matches, so for a key matched in several places the last match wins. If a helper
			// throws, the element keeps the value it had before that call.
			try {
				rowElement = getEditRecordDetails(contextHandler, typeName, idString, data, key, ln, command, rowElement);

				rowElement = getEditElement(contextHandler, data, typeName, viewName, key, cells, idString, ln, rowElement);

				rowElement = getAnnotationsElement(contextHandler, typeName, key, idsFull, ln, rowElement);

				rowElement = getImportElement(contextHandler, data, key, ln, rowElement);
				
				rowElement = getMiscContentElement(contextHandler, data, typeName, viewName, key, ln, rowElement);

				rowElement = getEditViews(contextHandler, data, viewName, key, ln, rowElement);

				rowElement = getEditDetailsElement(key, data, command, ln, rowElement);
				
				rowElement = getEditTableElement(key, data, command, ln, rowElement);

				rowElement = getConfigurationElement(contextHandler, data, key, ln, command, rowElement);

				// edit document
				if ("edit_document".equals(key)) {
					String elementtype = data.getValue("elementtype");
					String refString = data.getValue("ref");
					// refId stays -1 when ref is missing or not numeric. For example, ref "abc"
					// makes parseLong throw, the exception is swallowed, and -1 is passed on.
					Long refId = -1L;
					try {
						refId = Long.parseLong(refString);
					} catch (Exception e) {
					}
					
					// The edit panel starts from a new, empty record.
					rowElement = DocumentEditablePart.getEditPanel(data, new com.ralrebex.common.data.Record(),
							elementtype, refId);
				}

				if (SYSTEM_TYPE_CONTENT.equals(key)) {
					String systemType = data.getValue(SYSTEM_TYPE_PARAM);
					// The record is filled from the request values before the system type content
					// is rendered; command is non-null here because this key is in
					// keysWithCommand.
					com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
					RecordUtils.applyCommandValues(record, data.getData());
					rowElement = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, systemType);
				}

				// show image
				if ("image".equals(key)) {
					String filename = data.getValue("filename");
					// Renders the uploaded file named by the filename parameter as an image
					// without a path, and sends back its element.
					ImgHtml img = FileShowTool.getImageRenderedNoPath(filename, null, false);
					rowElement = img.getElement();
				}
				
				
				// These remaining keys form one else-if chain, so only the first matching branch
				// runs.
				if ("paste_form".equals(key)) { 
					rowElement = PasteFormPart.getPasteForm(typeName);
				}				
				else if ("edit_attributes_dialog".equals(key)) {
					rowElement = EditAttributesParts.getEditCells(ln, typeName, cells);
				}

				else if ("uploaded_files_dialog".equals(key)) {
					rowElement = SelectImagePart.getUploadedImages(ln);
				}

				else if ("colorize_fields_form".equals(key)) {
					rowElement = ColorizeFieldsPart.getColorizeConfigForm(ln, typeName, idString);
				}

				else if ("show_icons_form".equals(key)) {
					rowElement = ShowIconsPart.getForm(ln, typeName, idString);
				}

				else if ("edit_table_settings".equals(key)) {
					// The view argument is passed as null, and the language is read from the
					// context again rather than taken from ln.
					rowElement = EditViewPart.getEditTableSettings(contextHandler, typeName, null, contextHandler.getLn());
				}

				else if ("save_content_options".equals(key)) {
					rowElement = EditModulePartOld.getSaveContentDialog(contextHandler, ln);
				}
			} catch (Exception e) {
				// Exceptions from any handler are logged and swallowed; the element built so far,
				// possibly null, is still serialized below.
				Log.error("Error creating row", e);
			}
		} else {
			// Shown only when the type right check failed.
			rowElement = getRightsMissingMessage();
		}

		String result = null;
		// A null element produces a null result, so the caller receives no content for an unknown
		// key.
		if (rowElement != null) {
			result = XmlUtils.writeElement(rowElement);
		} else {
			Log.warning("No content found for key", key);
		}

		return result;
	}

	/**
	 * For the paste row values key, the request data is added to the context's current command,
	 * and the clipboard text is then turned into an import values element. This needs a current
	 * command; if it is absent, the call throws and getXml logs the exception.
	 */
	private static Element getImportElement(ContextHandler contextHandler, RequestData data, String key, L.Ln ln,
			Element rowElement) throws Exception {

		if (XmlRequestConstants.PASTE_ROW_VALUES.equals(key)) {
			contextHandler.getCommand().addData(data.getData());
			String clipboard = ClipboardAccess.get().getText();
			rowElement = ImportValuesPart.getImportValues(contextHandler, clipboard);
		}
		return rowElement;
	}

	/**
	 * Handles assorted dialog keys. Most checks are independent ifs; only the three upload keys
	 * form an else-if chain.
	 */
	private static Element getMiscContentElement(ContextHandler contextHandler, RequestData data, String typeName,
			String viewName, String key, L.Ln ln, Element rowElement) throws Exception {

		// add records row
		if ("add_records_row".equals(key)) {
			String number = data.getValue("number");
			// The row count is passed through as the raw request string.
			rowElement = AddRecordsPart.getAddRecordsRow(ln, typeName, number);
		}

		// add record in table
		if ("add_in_table".equals(key)) {
			rowElement = EditInTablePart.addInTable(ln, viewName);
		}

		if ("duplicate_records_settings".equals(key)) {
			rowElement = DuplicatePart.getEditDuplicateRecordDialog(ln);
		}

		if ("arrange_groups".equals(key)) {
			String grouplevel = data.getValue("grouplevel");
			rowElement = EditViewPart.getArrangeGroups(contextHandler, viewName, grouplevel);
		}

		// add file upload
		if ("uploads_area".equals(key)) {
			// Builds a div and lets the upload menu add its file upload controls to it.
			Div div = new Div();
			ExtMenuUpload.addFileupload(contextHandler, div);
			rowElement = div;
		}

		// show uploads for field
		else if (XmlRequestConstants.UPLOADS_FOR_FIELD.equals(key)) {
			// The boolean passed selects the file list variant: false for a single field, true for
			// a file list field.
			rowElement = UploadsPart.getFileuploadsFor(contextHandler, false);
		}

		// show uploads for file list field
		else if (XmlRequestConstants.UPLOADS_FOR_FILE_LIST.equals(key)) {
			rowElement = UploadsPart.getFileuploadsFor(contextHandler, true);
		}

		// select reference
		if ("select_reference".equals(key)) {
			// find is the search text and types restricts which types are searched for references.
			String find = data.getValue("find");
			String types = data.getValue("types");
			rowElement = ReferencePart.getReferenceFindResult(contextHandler, find, types);
		}

		// render reference text
		if ("render_reference_text".equals(key)) {
			String references = data.getValue("reference");
			rowElement = ReferencePart.renderReferenceText(contextHandler, references);
		}

		// script selection part
		if ("script_selection".equals(key)) {
			rowElement = ScriptsPart.renderScriptsList(contextHandler);
		}

		if ("save_export_options".equals(key)) {
			rowElement = MenuExtExportHelper.getSaveExportOptions(contextHandler, data); 
		}

		return rowElement;
	}

	/**
	 * Handles forms that edit parts of a record. The comment and text keys are in keysWithCommand,
	 * so their command is non-null.
	 */
	private static Element getEditRecordDetails(ContextHandler contextHandler, String typeName, String idString,
			RequestData data, String key, L.Ln ln, Command command, Element rowElement) throws Exception {
		
		// edit comment
		if ("edit_comment_item".equals(key)) {
			rowElement = CommentsPart.getEditCommentItemForm(ln, contextHandler.createContext(), command);
		}

		// edit text
		else if ("edit_text_item".equals(key)) {
			String attributeName = data.getValue("attributeName");
			String indexStr = data.getValue("index");
			// Besides the command, the text form gets the resolved type, the id, and the attribute
			// name and index as raw request strings.
			rowElement = EditTextPart.getEditTextItemForm(ln, contextHandler.createContext(), command, typeName,
					idString, attributeName, indexStr);
		}

		else if ("edit_attachment_info".equals(key)) {
			IDataContext dataContext = contextHandler.createContext();
			rowElement = EditAttachmentPart.editAttachmentInfo(ln, dataContext, data.getValue("attachmentId"));
		}

		if ("form_field_value".equals(key)) {
			String attributes = data.getValue("attributes");
			rowElement = ShowRecordPart.getRecordValueElement(ln, contextHandler, typeName, idString, attributes);
		}

		if ("edit_record_attachments_order".equals(key)) {
			rowElement = ShowRecordPart.getRecordAttachmentsOrder(ln, contextHandler);
		}

		// edit form field, partially empty values
		if ("form_field".equals(key)) {
			String fieldTypeStr = data.getValue("field_type");
			com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
			record.setStringValue("fieldType", fieldTypeStr);
			FieldDetailDefinition.FieldTypeEnum fieldType = FieldTypeInfo.getFieldType(fieldTypeStr);
			// A points selection copies five parameters from the request into the record.
			if (fieldType == FieldDetailDefinition.FieldTypeEnum.PointsSelection) {
				RecordUtils.applyValuesStrings(record, data.getData(), Arrays.asList("point_type", "from_value",
						"to_value", "step_size", "show_all_points"));
				
				// show_all_points arrives as a string; it is parsed, the string value is removed,
				// and a boolean is stored under the same name.
				String allPoints = record.getStringValue("show_all_points");
				boolean showAllPoints = BooleanUtil.parseBooleanDefaultFalse(allPoints);
				record.removeSubrecord("show_all_points");
				record.setBooleanValue("show_all_points", showAllPoints);				
			}
			
			else if (fieldType == FieldDetailDefinition.FieldTypeEnum.RadioButtonsSelection
					|| fieldType == FieldDetailDefinition.FieldTypeEnum.ButtonsSelection) {
				// Radio-button and button selections copy only the point type and the value list.
				RecordUtils.applyValuesStrings(record, data.getData(), Arrays.asList("point_type", "values"));
			}
			
			IDataContext dataContext = contextHandler.createContext();
			rowElement = EditRecordPart.getFormFieldElement(ln, dataContext, typeName,
					fieldTypeStr, record);
		}

		return rowElement;
	}

	/**
	 * selectionIndicator receives the raw ids string from getXml, and the annotations form is
	 * built for the logged-in user.
	 */
	private static Element getAnnotationsElement(ContextHandler contextHandler, String typeName, String key,
			String selectionIndicator, L.Ln ln, Element rowElement) throws Exception {

		if (EDIT_RECORD_ANNOTATIONS.equals(key)) {
			IDataContext dataContext = contextHandler.createContext();
			rowElement = EditAnnotationsPart.getEditAnnotations(ln, dataContext,
					contextHandler.getUsername(), typeName, selectionIndicator);
		}

		return rowElement;
	}

	/**
	 * Handles configuration dialogs in three separate chains, so one key could set the element
	 * more than once. The block and list keys use the context's current command, because these
	 * keys are not in keysWithCommand and the local command is null for them.
	 */
	private static Element getConfigurationElement(ContextHandler contextHandler, RequestData data, String key, L.Ln ln,
			Command command, Element rowElement) throws Exception {

		// edit blocks
		if ("edit_blocks_configuration".equals(key)) {
			rowElement = EditBlocksPart.editConfiguration(ln, contextHandler.getCommand());
		}

		// edit list configuration
		else if ("edit_list_config".equals(key)) {
			// The view name comes from RequestData.getViewName rather than from the view parameter
			// that getXml read.
			String viewName = data.getViewName();
			rowElement = EditListLayoutPart.editConfiguration(ln,
					contextHandler.getCommand(), contextHandler.getCurrentType(), viewName);
		}

		// edit type texts
		else if ("edit_type_texts".equals(key)) {
			// Both the type texts and subtype show keys are in keysWithCommand, so command is
			// non-null here.
			rowElement = EditDetailsPart.configureTitle(ln, command);
		}

		else if ("edit_subtype_show".equals(key)) {
			rowElement = EditDetailsPart.editSubtypeConfig(ln, command, data);
		}

		// edit module basics
		if (XmlRequestConstants.EDIT_MODULE_BASICS.equals(key)) {
			rowElement = EditModulePart.getEditModuleBasics(contextHandler.getLn(), data);
		}

		// move module
		else if (XmlRequestConstants.MOVE_TO_MODULE.equals(key)) {
			rowElement = EditModulePart.getMoveToModule(contextHandler.createContext(), contextHandler.getLn(), data);
		}

		// arrange modules
		else if ("arrange_modules".equals(key)) {
			rowElement = EditNavigationPart.getArrangeModules(contextHandler.createContext(), ln);
		}

		// rename working directory
		if ("rename_working_dir".equals(key)) {
			String workingDirPath = data.getValue("working_dir_name");
			rowElement = WorkingDirPart.renameWorkingDir(ln, workingDirPath);
		}

		// configure design/layout of the pages
		if ("configure_design".equals(key)) {
			rowElement = PageConfigurationPart.getConfigureDesign(contextHandler, ln);
		}

		return rowElement;
	}

	/**
	 * Handles view dialogs. The first six keys form one else-if chain; the last three are separate
	 * checks.
	 */
	private static Element getEditViews(ContextHandler contextHandler, RequestData data, String viewName, String key,
			L.Ln ln, Element rowElement) throws Exception {

		// edit views
		if (XmlRequestConstants.ADD_VIEW.equals(key)) {
			// A null view name asks for a form for a new view; EDIT_VIEW passes the requested view
			// instead.
			rowElement = EditViewPart.getEditView(contextHandler, null);
		} else if (XmlRequestConstants.EDIT_VIEW.equals(key)) {
			rowElement = EditViewPart.getEditView(contextHandler, viewName);
		} else if ("add_view_group".equals(key)) {
			rowElement = EditNavigationPart.getAddViewGroup(ln);
		} else if ("add_view_separator".equals(key)) {
			rowElement = EditNavigationPart.getAddViewSeparator(ln);
		} else if (XmlRequestConstants.EDIT_VIEW_APPEARANCE.equals(key)) {
			rowElement = EditViewPart.getEditViewAppearance(contextHandler, viewName);
		}

		// Add separator for view
		else if (XmlRequestConstants.ADD_SEPARATOR.equals(key)) {
			rowElement = EditViewPart.getAddSeparator(contextHandler, viewName);
		}

		// table description dialog
		if ("table_description_dialog".equals(key)) {
			rowElement = EditTableDescriptionPart.getEditDescription(ln, viewName);
		}

		if ("adjust_groups".equals(key)) { // adjust groups
			rowElement = EditViewPart.getAdjustGroups(ln, data, viewName);
		}

		if ("_canvas_edit_addition".equals(key)) {
			rowElement = EditViewPart.getEditCanvasHeading(ln, data);
		}
		return rowElement;
	}

	/**
	 * Handles the value editing forms and the full record edit page.
	 */
	private static Element getEditElement(ContextHandler contextHandler, RequestData data, String typeName,
			String viewName, String key, String cells, String idString, L.Ln ln, Element rowElement) throws Exception {

		if ("edit_value_form".equals(key)) {
			IDataContext dataContext = contextHandler.createContext();
			String attributes = data.getValue("attributes");
			// With an explicit attributes list, only the first id found in the values selection is
			// edited, or none if the selection is empty. Without one, the values string is passed
			// through whole.
			if (attributes != null) {
				List<Long> idsEdited = IdUtils.getIdsFromSelectionString(cells);
				Long idEdited = null;
				if (!idsEdited.isEmpty()) {
					idEdited = idsEdited.get(0);
				}
				
				rowElement = EditAttributesParts.getEditValue(dataContext, ln, typeName, StringUtils
						.splitByComma(attributes), idEdited, contextHandler.getUsername()); 
			} else {
				rowElement = EditAttributesParts.getEditValue(dataContext, ln, typeName, cells,
						contextHandler.getUsername());
			}
			
		} else if ("edit_value_form_field".equals(key)) {
			IDataContext dataContext = contextHandler.createContext();
			// The single id and attribute name are both extracted from the values string.
			Long id = EditAttributesParts.getSingleId(cells);
			String attributeName = EditAttributesParts.getSingleAttributeName(cells);
			rowElement = EditAttributesParts.getEditValueFieldOnly(contextHandler, dataContext, typeName, attributeName,
					id);
		}

		// edit record
		else if ("edit_record".equals(key)) {
			String forType = data.getValue("fortype");
			// The record id starts with the context's current type and no id; a type in the
			// request replaces it and is also written into the current command, together with
			// fortype.
			RecordId recordId = RecordId.create(contextHandler.getCurrentType(), null);
			if (typeName != null) {
				contextHandler.getCommand().setType(typeName);
				contextHandler.getCommand().setData("fortype", forType);
				recordId.setName(typeName);
			}
			if (idString != null) {
				// The parsed id is also stored in the session bean as the current id.
				Long id = LongUtil.parseLong(idString);
				recordId.setId(id);
				contextHandler.getSessionBean().setCurrentId(id);
			}
			
			EditPage page = new EditPage(contextHandler, viewName, recordId, true);
			// Subtype editing is turned off for this page.
			page.setCanEditSubtype(false);
			
			String groupSteps = data.getValue("group");
			// Predefined group steps are URL-decoded as UTF-8; use_group_of_element defaults to
			// false when it is missing.
			if (groupSteps != null && !groupSteps.isEmpty()) {
				String useGroupValue = data.getValue("use_group_of_element");
				boolean useGroupOfElement = BooleanUtil.parseBoolean(useGroupValue, false);
				page.setGroupStepsPredefined(UrlUtils.decodeUrlUTF8(groupSteps), useGroupOfElement);
			}
			
			rowElement = page.getElement();
		}

		return rowElement;
	}

	/**
	 * Handles details layout dialogs; every key here is in keysWithCommand, so command is
	 * non-null. Some branches copy extra request values into the command before the part reads it.
	 */
	private static Element getEditDetailsElement(String key, RequestData data, Command command, L.Ln ln,
			Element rowElement) throws Exception {

		// edit section
		if ("details_edit_section".equals(key)) {
			rowElement = EditDetailsPart.editSection(ln, command);
		}

		else if ("details_edit_field".equals(key)) {
			// The before flag is true only when the parameter is exactly "true".
			rowElement = EditDetailsPart.editField(ln, command, "true".equals(data.getValue("before")));
		}

		else if ("details_delete_field".equals(key)) {
			rowElement = EditDetailsPart.deleteField(ln, command);
		}

		else if ("details_edit_tabs".equals(key)) {
			rowElement = EditDetailsPart.editTabs(ln, command);
		}

		else if ("details_edit_tab".equals(key)) {
			command.setData("tab_selected", data.getValue("tab_selected"));
			rowElement = EditDetailsPart.editTab(ln, command);
		}

		else if ("details_edit_subtype_columns".equals(key)) {
			String pathContext = data.getValue("path_context");
			command.setData("path_context", pathContext);
			rowElement = EditDetailsPart.editSubtypeColumns(ln, command);
		}

		// details_edit_subtype is a separate check outside the chains above and below; it first
		// copies the subtype into the command.
		if ("details_edit_subtype".equals(key)) {
			String subtype = data.getValue("subtype");
			command.setData("subtype", subtype);
			rowElement = EditDetailsPart.editSubtype(ln, command);
		}

		if ("remove_tabs".equals(key)) {
			rowElement = EditDetailsPart.deleteTabs(ln, command);
		}

		else if ("remove_tab".equals(key)) {
			command.setData("tab_selected", data.getValue("tab_selected"));
			rowElement = EditDetailsPart.deleteTab(ln, command);
		}

		else if ("remove_section".equals(key)) {
			rowElement = EditDetailsPart.deleteSection(ln, command);
		}

		else if ("remove_subtype".equals(key)) {
			String pathContext = data.getValue("path_context");
			command.setData("path_context", pathContext);
			rowElement = EditDetailsPart.deleteSubtype(ln, command);
		}

		return rowElement;
	}
	
	/**
	 * Handles the single key edit_table_field with the command built in getXml.
	 */
	private static Element getEditTableElement(String key, RequestData data, Command command, L.Ln ln,
			Element rowElement) throws Exception {

		if ("edit_table_field".equals(key)) {
			rowElement = EditTablePart.editField(ln, command);
		}
		
		return rowElement;
	}
	
	/**
	 * Only edit_value_form_field is checked, against the logged-in user's write right for the
	 * context's current type; every other key passes.
	 */
	private static boolean hasRightWrite(ContextHandler contextHandler, String key) {
		boolean hasRight = true;

		if ("edit_value_form_field".equals(key)) {
			hasRight = contextHandler.getUserContextHandler().hasRightWriteForType(contextHandler.getUserLogin(),
					contextHandler.getCurrentType());
		}
		
		return hasRight;
	}
	
	private static Span getRightsMissingMessage() {
		// The message text is fixed English and is not localized through ln.
		return new Span("Insufficient Rights");
	}

	/**
	 * Delegates to the user context handler; getXml uses it with an INSERT_HTML command for the
	 * requested type.
	 */
	public static boolean hasRightForCommand(ContextHandler contextHandler, Command command) {
		return contextHandler.getUserContextHandler().hasRightForCommand(command);
	}

	
}
