/*
 * Builds the page fragments for a record's details screen, chosen by the insert name the page
 * template asks for. handle dispatches on that name to the details body, button bars, record
 * history, grouped details, subtype tables, a subtype edit form or the select page. It returns an
 * empty list for names it does not match. The details branch also registers context-menu scripts
 * with placeholder replacements in the end-of-file JavaScript collector, gated by the user's write
 * and edit-content rights. Every method reads the current type, id, language and page information
 * from the shared ContextHandler. prepareShow writes a computed value into the page's record
 * before DetailsPage is constructed.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.command.CmdCreatorExt;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.fields.ExternalUrlFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.pages.DetailsPage;
import com.ralrebex.htmlclient.pages.EditPage;
import com.ralrebex.htmlclient.pages.GroupedDetailsPage;
import com.ralrebex.htmlclient.pages.HistoryPage;
import com.ralrebex.htmlclient.pages.SelectPage;
import com.ralrebex.htmlclient.parts.actions.PageActionsUtil;
import com.ralrebex.htmlclient.parts.modify.UserActionUtil;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All output depends on the ContextHandler state of the current request, so one instance serves
 * one page render.
 */
public class PageContentsDetails extends AbstractPageContents {

	/**
	 * Supplies the request command, current and parent record, user login and language, and
	 * collects the JavaScript emitted at the end of the page.
	 */
	private ContextHandler contextHandler;

	public PageContentsDetails(ContextHandler contextBean) {
		this.contextHandler = contextBean;
	}

	/**
	 * Each branch fills and returns a fresh list. insertName must not be null, since equals is
	 * called on it directly.
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("details")) {

			String typeName = contextHandler.getCurrentType();
			Long id = contextHandler.getCurrentId();

			L.Ln ln = contextHandler.getLn();

			// A missing record yields only the message span, so no context-menu scripts or
			// selection hidden fields are added for it.
			if (contextHandler.isMissingRecordInPage()) {
				result.add(new Span(L.replaced(ln, "RecordDoesNotExist", typeName)));
				return result;
			}

			// Both rights are computed once for the current type and later decide which
			// context-menu scripts are registered.
			boolean hasRightEdit = UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);
			boolean hasEditContent = UserRights.hasRightEditContent(contextHandler.getUserLogin(), typeName);

			// Runs before DetailsPage is built, so for the "_users" type the record already
			// carries the computed type_access value.
			prepareShow();

			// details
			DetailsPage detailsPage = new DetailsPage(contextHandler);
			List<IHasElement> content = detailsPage.getContent();
			for (IHasElement element : content) {
				result.add(element.getElement());
			}

			// context menu
			{
				Command copyDetailsValue = new Command(CommandPath.COPY_DETAILS_VALUE);
				Command pasteDetailsValue = new Command(CommandPath.PASTE_DETAILS_VALUE);
				Command pasteFromClipboardValue = new Command(CommandPath.PASTE_FILE_FOR_VALUE);
				Command clearDetailsValue = new Command(CommandPath.CLEAR_DETAILS_VALUE);
				Command reloadImage = new Command(CommandPath.RELOAD_IMAGE);
				Command saveAsFile = new Command(CommandPath.SAVE_AS_FILE);

				// getCanonicalFile can throw an IOException, which propagates out of handle and
				// aborts the whole details insert.
				URL url = UrlUtils.getUrlFromFile(ApplicationInst.getWorkingDirectoryUploads().getCanonicalFile());

				// Each key is a placeholder in the script file that is replaced with a serialized
				// command, or with the uploads URL.
				Map<String, String> parameters = new HashMap<>();
				parameters.put("%COPY_DETAILS_VALUE%", contextHandler.writeCommand(copyDetailsValue));
				parameters.put("%PASTE_DETAILS_VALUE%", contextHandler.writeCommand(pasteDetailsValue));
				parameters.put("%PASTE_FROM_CLIPBOARD%", contextHandler.writeCommand(pasteFromClipboardValue));
				parameters.put("%CLEAR_DETAILS_VALUE%", contextHandler.writeCommand(clearDetailsValue));
				parameters.put("%UPLOADS_DIRECTORY%", url.toString());
				parameters.put("%RELOAD_IMAGE%", contextHandler.writeCommand(reloadImage));

				contextHandler.getJsCollectorEndOfFile().addFileContent("contextmenu/context_menu_details_value.js",
						parameters);


				// A new map is used, so the attachment script receives only these two placeholders
				// and not the value-menu entries.
				parameters = new HashMap<>();
				parameters.put("%RELOAD_IMAGE%", contextHandler.writeCommand(reloadImage));
				parameters.put("%SAVE_AS_FILE%", contextHandler.writeCommand(saveAsFile));

				contextHandler.getJsCollectorEndOfFile().addFileContent("contextmenu/context_menu_attachment.js",
						parameters);


				// Colorize and annotation editing are offered only with write rights, and both act
				// relative to the parent record id.
				if (hasRightEdit) {
					RecordId parentRecordId = contextHandler.getParentRecordId();

					// details page: colorize
					{
						Map<String, String> replacements = new HashMap<>();

						replacements.put(
								"%COLORIZE_COMMAND%",
								contextHandler.writeCommand(CmdCreator.getColorizeCommand(true, typeName,
										parentRecordId)));

						contextHandler.getJsCollectorEndOfFile().addFileContent(
								"contextmenu/include/colorize.js", replacements);
					}

					// details page (not contained in item table): annotations
					{
						String editAnnotationsJs = CmdCreatorExt.getEditAnnotationsJs(contextHandler, typeName,
								false, parentRecordId);

						Map<String, String> replacements = new HashMap<>();
						replacements.put("%EDIT_ANNOTATIONS%", editAnnotationsJs);
						replacements.put("%TYPE_NAME%", contextHandler.getCurrentType());

						contextHandler.getJsCollectorEndOfFile().addFileContent(
								"contextmenu/context_menu_details.js", replacements);
					}
				}

				if (hasEditContent) {
					// details page: fields
					{
						// Registered only when the user may edit content, together with the
						// attachment-order dialog below.
						Command editField = new Command(CommandPath.EDIT_DETAILS).setType(typeName);
						// One command is written for all fields, with the literal __FIELDNAME__ as
						// the field_edited value instead of a specific field name.
						editField.setData("field_edited", "__FIELDNAME__");

						Map<String, String> replacements = new HashMap<>();

						replacements.put(
								"%EDIT_FORM_FIELD%",
								contextHandler.writeCommand(editField));

						contextHandler.getJsCollectorEndOfFile().addFileContent(
								"contextmenu/context_menu_details_fields.js", replacements);
					}

					{
						Command saveAttachmentOrder = new Command(CommandPath.SAVE_ATTACHMENT_ORDER);
						saveAttachmentOrder.setId(typeName, id);

						// The id is concatenated as text, so a null current id appears as
						// "&id=null" in the dialog parameters.
						String extraParameters = "&id=" + id;
						String js = DialogTool.getOpenDialogJsWithForm("edit_record_attachments_order",
								contextHandler.writeCommand(saveAttachmentOrder), typeName, extraParameters,
								DialogSettings.get(L.get(ln, "AttachmentsSetOrder"), 500, -1));

						parameters = new HashMap<>();
						parameters.put("%ATTACHMENT_ORDER_CONFIG%", js);

						contextHandler.getJsCollectorEndOfFile().addFileContent(
								"contextmenu/context_menu_attachments.js", parameters);
					}
				}

				// details page (subtypes): reset sorting
				{
					// Registered regardless of rights, and it carries only the current id, without
					// a type name.
					Command resetSorting = new Command(CommandPath.RESET_SORTING);
					resetSorting.setId(contextHandler.getCurrentId());

					Map<String, String> replacements = new HashMap<>();
					replacements.put("%RESET_SORTING_COMMAND%", contextHandler.writeCommand(resetSorting));

					contextHandler.getJsCollectorEndOfFile().addFileContent(
							"contextmenu/context_menu_details_subtypes.js", replacements);
				}

			}

			// Selection hidden fields are tied to the current type, passed as a one-element list,
			// and to its id string.
			SelectionSupportUtil.addSelectionHiddenFields(contextHandler, result,
					Arrays.asList(contextHandler.getCurrentType()), contextHandler.getCurrentIdString());
		}

		else if (insertName.equals("details_optional")) {
			applyDetailsOptional(result);
		}

		else if (insertName.equals("details_buttons")) {
			result.add(getDetailsButtonsBar());
		}

		else if (insertName.equals("record_history")) {
			String typeName = contextHandler.getCurrentType();

			// Without read rights, or when the project check reports a missing project, the
			// history insert ends early with no buttons and no table.
			if (missingRightRead(contextHandler, typeName)) {
				return result;
			}

			if (ChecksUtil.isMissingProject(contextHandler.getLn(), result)) {
				return result;
			}

			result.add(getHistoryButtonsBar());

			HistoryPage historyPage = new HistoryPage(contextHandler);
			result.add(historyPage.getElement());
		}

		else if (insertName.equals("grouped_details")) {
			// The group name comes from the request data, and "\\|" is the Java literal for the
			// regex-escaped pipe \|.
			String groupName = contextHandler.getRequestData().getValue("group");

			GroupedDetailsPage detailsPage = new GroupedDetailsPage(contextHandler, groupName, "category_path",
					"\\|", false);
			result.addAll(detailsPage.getElements());
		}

		else if (insertName.equals("details_subtypes")) {
			String typeName = contextHandler.getCurrentType();

			// The ShowDetails configuration is looked up with null as the first argument and the
			// current type, then passed to the subtype tables.
			ShowDetails detailsConfig = ConfigAccess.getInstance().getShowDetails(null, typeName);

			DetailsPage detailsPage = new DetailsPage(contextHandler);
			result.addAll(detailsPage.getSubtypeTables(detailsConfig, false));
		}

		else if (insertName.equals("details_edit_subtype")) {
			// Only a request with a current subtype gets the form; otherwise this insert returns
			// an empty list.
			if (contextHandler.getCurrentSubtype() != null) {

				// The save targets the subtype record whose id is the command's subtypeId value,
				// and it records the current record as both parent and target.
				Command saveCommand = new Command(CommandPath.SAVE_RECORD)
						.setId(contextHandler.getCurrentSubtype(),
								contextHandler.getCommand().getValue("subtypeId"))
						.addData("parenttype", contextHandler.getCurrentType(),
								"parentid", "" + contextHandler.getCurrentId(),
								"targetType", contextHandler.getCurrentType(),
								"targetId", "" + contextHandler.getCurrentId());
				FormHtml form = new FormHtml(contextHandler.writeCommand(saveCommand));

				// Cancel returns to the current record's show page, and the reset-changes script
				// runs first so unsaved edits are discarded.
				Command cancelCommand = new Command(CommandPath.SHOW_RECORD);
				cancelCommand.setId(contextHandler.getCurrentType(), contextHandler.getCurrentId());

				CmdButton buttonSave = new CmdButton(L.get(contextHandler.getLn(), "SaveButton"),
						"save_subtype_button", CommandConstants.Action.submit);
				buttonSave.setJavascriptBefore(JsSubmit.getBeforeSubmit(true, null));

				CmdButton buttonCancel = new CmdButton(L.get(contextHandler.getLn(), "CancelButton"), null,
						cancelCommand);
				buttonCancel.setJavascriptBefore(JsSubmit.getResetChangesJs());

				ButtonBar buttonBar = new ButtonBar();
				buttonBar.addButton(buttonSave);
				buttonBar.addButton(buttonCancel);

				form.addContent(new Br());
				form.addContent(new ButtonBarHtml(buttonBar));

				// The EditPage is given a RecordId of the current type with a null id.
				EditPage page = new EditPage(contextHandler, null,
						RecordId.create(contextHandler.getCurrentType(), null), true);
				form.addContent((IHasElement) page.getElement());

				// The same ButtonBar is rendered twice, so the save and cancel buttons appear both
				// above and below the edit fields.
				form.addContent(new ButtonBarHtml(buttonBar));

				result.add(form.getElement());
			}
		}

		else if (insertName.equals("select_options")) {
			SelectPage page = new SelectPage(contextHandler);
			result.add(page.getSearchFields());
		}

		else if (insertName.equals("select_results")) {
			SelectPage page = new SelectPage(contextHandler);
			result.add(page.getSearchResults());
		}

		return result;
	}

	/**
	 * Left-aligned bar holding the back button, the annotation tags area as extra content, and
	 * then any user-defined action buttons.
	 */
	private Div getDetailsButtonsBar() throws Exception {
		Div div = new Div();

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(getButtonCancel(false, true));

		ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
		buttonBarHtml.setIsStartingFromLeft(true);

		addTagsArea(buttonBarHtml);

		addUserButtons(buttonBarHtml);

		div.addElement(buttonBarHtml);
		return div;
	}

	/**
	 * History uses backToShowRecord, so when a current id exists its back button returns to that
	 * record's show page.
	 */
	private XElement getHistoryButtonsBar() {
		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(getButtonCancel(true, false));
		return new ButtonBarHtml(buttonBar).getElement();
	}

	/**
	 * Picks the back target by priority: a "view" command value goes to that view; then, if
	 * requested, a known parent record; then, if requested, the current record; otherwise the most
	 * recent view command. Two later checks can replace this choice with the users configuration
	 * page, whether the page was opened from it or the type is a user or role type. For example,
	 * the details bar calls (false, true), so a record opened under parent "project" with id 7
	 * gets a SHOW_RECORD to type "project" id 7.
	 */
	private CmdButton getButtonCancel(boolean backToShowRecord, boolean backToParent) {
		String onclickIgnoreChanges = JsSubmit.RESET_PAGE_CHANGES;
		Command parentCommand = contextHandler.getCommand().getContextCommand();

		CmdButton backButton = null;
		String backLabel = L.get(contextHandler.getLn(), "GoBack");

		Command command = contextHandler.getCommand();
		String typeName = command.getType();
		String targetViewName = contextHandler.getCommand().getValue("view");

		if (targetViewName != null) {
			backButton = new CmdButton(backLabel, null, CommandPath.SHOW_VIEW, "view", targetViewName);
		}
		else if (backToParent && contextHandler.getParentTypeName() != null && contextHandler.getParentIdString() != null) {
			backButton = new CmdButton(backLabel, null, CommandPath.SHOW_RECORD, "type",
					contextHandler.getParentTypeName(), "id", contextHandler.getParentIdString());
		}
		else if (backToShowRecord && contextHandler.getCurrentIdString() != null) {
			backButton = new CmdButton(backLabel, null, CommandPath.SHOW_RECORD, "type",
					contextHandler.getCurrentType(), "id", contextHandler.getCurrentIdString(),
							"parenttype", contextHandler.getParentTypeName(),
							"parentid", contextHandler.getParentIdString());
		}
		else {
			backButton = new CmdButton(backLabel, null, contextHandler.getMostRecentViewCommand());
		}

		// The CONFIGURE_USERS checks run after the if-chain, so they override even an explicit
		// "view" target.
		if (parentCommand != null && parentCommand.equalsPath(CommandPath.CONFIGURE_USERS)) {
			backButton = new CmdButton(backLabel, null, CommandPath.CONFIGURE_USERS);
		}
		if (CmdInfo.isUserOrRoleType(typeName)) {
			backButton = new CmdButton(backLabel, null, CommandPath.CONFIGURE_USERS);
		}
		// Every variant gets the same element id and the reset-changes script, so leaving the page
		// discards pending edits.
		backButton.setId("cancel_show_record");
		backButton.setJavascriptBefore(onclickIgnoreChanges);
		backButton.setParentCommand(parentCommand);
		return backButton;
	}

	/**
	 * Renders the current record's annotations into a table layout whose class marks it as opening
	 * a menu on left click.
	 */
	private void addTagsArea(ButtonBarHtml buttonBarHtml) throws Exception {

		L.Ln ln = contextHandler.getLn();

		ItemAnnotations annotations = contextHandler.getPageInformation().getAnnotationsOfRecord();
		HtmlContent content = AnnotationsRenderer.renderAnnotations(annotations, contextHandler.getCurrentId(), true);

		TableLayout layout = new TableLayout();
		layout.setClassName("item-tags-area-details menu_on_left_click");

		if (content.hasElements()) {
			layout.addElements(content.getElements());
		}
		else {
			// With no annotations the area is empty, so a title attribute gives it hover text.
			layout.getExtraAttributes().add("title", L.get(ln, "Annotations"));
		}

		buttonBarHtml.setExtraContent(layout.getElement(), null);
	}

	/**
	 * Adds one button per configured user action that is shown in details and resolves to
	 * JavaScript, after a single separator.
	 */
	private void addUserButtons(ButtonBarHtml buttonBarHtml) {
		L.Ln ln = contextHandler.getLn();
		String typeName = contextHandler.getCurrentType();

		IDataContext dataContext = contextHandler.createContext();
		List<UserAction> userActions = contextHandler.getPageInformation().getUserActions();
		// User actions are cached on the page information, so the configuration is read only on
		// the first call for the page.
		if (userActions == null) {
			userActions = ConfigUserActionsPersistence.readUserActions(dataContext, typeName);
			contextHandler.getPageInformation().setUserActions(userActions);
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		boolean first = true;
		for (UserAction userAction : userActions) {
			String label = userAction.getLabel();

			// Actions hidden from the details view, or of none of the three handled kinds, leave
			// actionJs null and get no button.
			if (!userAction.showInDetails()) {
				continue;
			}

			String actionJs = null;

			if (userAction.isEditField()) {
				actionJs = UserActionUtil.getActionJs(contextHandler, ln, userAction, typeDefinition, true);
			}

			else if (userAction.isSetValue()) {
				actionJs = UserActionUtil.getActionJs(contextHandler, ln, userAction, typeDefinition, true);
			}

			else if (userAction.isExecuteScript()) {
				actionJs = UserActionUtil.getActionJs(contextHandler, ln, userAction, typeDefinition, true);
			}

			if (actionJs == null) {
				continue;
			}

			String image = null;
			// The icon is used only when the action asks for it in details and has an icon set.
			if (userAction.showIconInDetails() && userAction.getIcon() != null) {
				image = ImgBasicConstants.getIcon(userAction.getIcon());
			}

			// The separator is added only before the first button actually created, so with no
			// qualifying actions none is added.
			if (first) {
				ButtonBarSeparator separator = new ButtonBarSeparator(15);
				buttonBarHtml.addButton(separator);
			}

			CmdButton userActionButton = new CmdButton(label, null, null, image, actionJs);
			userActionButton.setExtraClasses("button-variable-width", "button-style-gray");
			userActionButton.setTextInRowWithImage(true);
			buttonBarHtml.addButton(userActionButton);

			first = false;
		}

		// Edit actions are registered after the loop on every call, whether or not any user
		// buttons were added.
		PageActionsUtil.addEditActions(contextHandler);
	}

	/**
	 * Adds a login-with-token link only for the "_users" type. Other types add nothing to the
	 * result.
	 */
	private void applyDetailsOptional(List<XElement> result) throws Exception {
		L.Ln ln = contextHandler.getLn();

		String type = contextHandler.getCurrentType();
		if ("_users".equals(type)) {
			XTable table = new XTable(false);
			table.setStyle("margin-left: 0.8em;");
			RowHtml row = table.addRow();

			Record record = contextHandler.getPageInformation().getRecord();

			String url = null;

			// The rich client shows a bracketed server-path label in place of a real host, while
			// the web client builds the URL from the server and URI paths.
			if (Environment.isRichClient()) {
				url = "[" + L.get(ln, "L_SERVER_PATH") + "]/";
			}
			else if (Environment.isWeb()) {
				url = Environment.SERVER_PATH + Environment.URI_PATH;
			}

			// The edited user's token value is appended as the token query parameter of the login
			// page URL.
			url = url + "LoginPage.xhtml?token=" + record.getStringValue("token");

			ExternalUrlFieldHtml field = new ExternalUrlFieldHtml("_token_url", url, 90);

			row.addValue(L.getColon(ln, "LoginWithToken")).setClassString("form_label_td");
			row.addValue(field).setClassString("form_value_td");

			// The spacer is added ahead of the table so the link sits apart from the details above
			// it.
			result.add(new SpaceHtml(20).getElement());
			result.add(table.getElement());
		}
	}

	/**
	 * For "_users" records, fills type_access with the types this user holds read-write-delete
	 * rights on. It reads them from the app users configuration context.
	 */
	private void prepareShow() throws Exception {

		String typeName = contextHandler.getCurrentType();

		if ("_users".equals(typeName)) {

			// prepare user's accessible type list
			Record recordEdited = contextHandler.getPageInformation().getRecord();
			String loginNameEdited = recordEdited.getStringValue("login");

			List<String> selectionShown = new ArrayList<String>();

			// try-with-resources closes the data handle once the right records have been read.
			try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {
				ReadConditions readConditions = new ReadConditions(true);
				// Only rights with the READ_AND_WRITE_AND_DELETE action for the edited login are
				// read, so narrower rights are left out of the list.
				readConditions.addStringIsCondition("action",
						RightPersistence.getPersistenceString(Right.RightType.READ_AND_WRITE_AND_DELETE));
				readConditions.addStringIsCondition("foruser", loginNameEdited);

				List<Record> rightRecords = handle.readRecords("_user-right", readConditions);

				for (Record record: rightRecords) {
					String createdTypeName = record.getStringValue("fortype");
					selectionShown.add(createdTypeName);
				}
			}

			// The fortype values are joined with newlines; for example, rights on "task" and
			// "note" give "task" and "note" on separate lines, in read order.
			recordEdited.setStringValue("type_access", StringUtils.joinNewline(selectionShown));
		}
	}

}
