/*
 * Produces the pieces of a record's detail page from the shared ContextHandler: the title and
 * field block, the page's client-side scripts and one section per readable subtype of the record.
 * The constructor first lets DataContextUtil adjust the handler's data context for the current
 * type, and every later method reads type, id, record and rights from that handler. getContent and
 * getSubtypeTables check for a missing record and for read rights before rendering, while
 * getEditJs only uses the write right to decide whether the editing script is included. Showing a
 * record through SHOW_RECORD also writes a READ entry to the project's access history.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.read.SubtypeReader;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.TypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.HandleInst;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.list.TableRendererUtil;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.page.PageSectionHtml;
import com.ralrebex.htmlclient.html.subtypes.SubtypePartHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.parts.details.ShowRecord;
import com.ralrebex.htmlclient.util.DataContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Support for detail view.
 *
 */
public class DetailsPage {

	private ContextHandler contextHandler;

	/**
	 * Runs before any getter, so all later reads of the handler see the adjusted data context.
	 */
	public DetailsPage(ContextHandler contextBean) {
		super();
		this.contextHandler = contextBean;

		DataContextUtil.setDifferentDataContext(contextBean, contextBean.getCurrentType());
	}

	public List<IHasElement> getContent() throws Exception {
		L.Ln ln = contextHandler.getLn();
		// The record id comes from request or session, while the record itself comes from the page
		// information; ShowRecord gets both.
		RecordId recordId = contextHandler.createRecordIdFromRequestSession();
		Record record = contextHandler.getPageInformation().getRecord();
		IDataContext dataContext = contextHandler.createContext();

		ShowRecord showRecord = new ShowRecord(ln, recordId, record, dataContext);

		IHasElement title = showRecord.getTitle();
		IHasElement fields = getFieldsShown(showRecord);
		List<IHasElement> content = new ArrayList<>();
		// The title is optional; the fields element is always added, even when it is only a
		// message span.
		if (title != null) {
			content.add(title);
		}
		content.add(fields);
		return content;
	}

	private IHasElement getFieldsShown(ShowRecord showRecord) throws Exception {
		String typeName = contextHandler.getCurrentType();
		String userLogin = contextHandler.getUserLogin();
		UserState userState = contextHandler.getUserState();

		// A missing record is reported before rights are checked, and both cases return a plain
		// message instead of fields.
		if (contextHandler.isMissingRecordInPage()) {
			return new Span(L.replaced(contextHandler.getLn(), "RecordDoesNotExist", typeName));
		}

		boolean hasRight = UserRights.hasRightReadForType(userLogin, typeName);
		if (!hasRight) {
			return new Span(L.replaced(contextHandler.getLn(), "NoRightToRead", typeName));
		}

		// Read-only users still see the fields; the write right is only passed along to
		// ShowRecord.
		boolean hasRightEdit = UserRights.hasRightWriteForType(userLogin, typeName);

		// Only the SHOW_RECORD command logs access, and only after the read check passed; other
		// commands rendering this page leave the history alone.
		if (contextHandler.getCommand().equalsPath(CommandPath.SHOW_RECORD)) {
			updateAccessHistory();
		}

		return showRecord.getFieldsShown(userState, hasRightEdit);
	}

	private void updateAccessHistory() throws Exception {
		String projectName = ProjectsManager.getCurrentName();
		String typeName = contextHandler.getCurrentType();

		// Types for which TypeConstants.writeAccessHistory is false are never logged.
		if (!TypeConstants.writeAccessHistory(typeName)) {
			return;
		}

		// The entry goes into the project-state data context, not the record's own;
		// try-with-resources closes the handle even when adding the entry throws, and
		// performChanges runs only after the entry was added.
		try (DataHandle dataHandleProjectState = DataHandle.create(DataContext.createProjectState(),
				contextHandler.getUsername());) {
			AuxDataAccess.getInstance().addAccessHistory(dataHandleProjectState, DataConstants.AccessAction.READ,
					projectName, typeName, Arrays.asList(contextHandler.getCurrentId()));
			dataHandleProjectState.performChanges();
		}
	}

	public XElement getEditJs() throws Exception {
		Span span = new Span();

		L.Ln ln = contextHandler.getLn();
		String typeName = contextHandler.getCurrentType();

		// Type-related configuration types and user or role types count as system types.
		boolean isSystemType = CmdInfo.isTypeRelatedConfig(typeName) || CmdInfo.isUserOrRoleType(typeName);
		boolean hasRightWrite = UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);

		// Comment saves target the current record and carry scope USERSETTING_SCOPE.
		Command saveCommentCommand = new Command(CommandPath.EDIT_COMMENT_ITEM);
		saveCommentCommand.setId(typeName, contextHandler.getCurrentId());
		saveCommentCommand.setData("scope", "USERSETTING_SCOPE");

		Command duplicateRecord = new Command(CommandPath.DUPLICATE_RECORDS);
		duplicateRecord.setId(typeName, contextHandler.getCurrentId());

		// The generated dialog script for duplicating the current record replaces
		// %DUPLICATE_RECORD% in show_record.js below.
		String duplicateDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextHandler, duplicateRecord,
				"duplicate_records_settings", null, "_duplicate_records_settings", null,
				DialogSettings.get(L.get(ln, "Duplicate"), 500, -1));

		JsCollector collector = new JsCollector();
		// Scripts are collected in order: type and id placeholders first, then the URL helper, the
		// editing script and show_record.js.
		collector.addFileContent("frame/type_and_id.js", "%TYPE_NAME%", typeName, "%RECORD_ID%",
				contextHandler.getCurrentIdString());
		collector.addFileContent("misc/get_url_parameter.js");
		// The editing script is added only for non-system types the user may write.
		if (!isSystemType && hasRightWrite) {
			collector.addFileContent("edit/edit_record_value.js", "%SAVE_TARGET_COMMENT%",
					contextHandler.writeCommand(saveCommentCommand));
		}
		collector.addFileContent("show/show_record.js", "%DUPLICATE_RECORD%", duplicateDialogJs);
		// The submit helper is added last, with store-post switched on only in the web
		// environment.
		collector.addSubmit().addStorePost(Environment.isWeb());

		span.addElement(collector);

		return span.getElement();
	}

	public List<XElement> getSubtypeTables(ShowDetails detailsConfig, boolean forPreview) throws Exception {
		// Gets current Id! Subtypes only go 'down'
		if (!forPreview) {
			if (contextHandler.isMissingRecordInPage()) {
				return new ArrayList<>();
			}
		}

		L.Ln ln = contextHandler.getLn();
		RecordId recordId = contextHandler.createRecordIdFromRequestSession();

		boolean showDeletedSubtype = contextHandler.getSessionValueBoolean("show_deleted_subtype");
		boolean isRecordView = !forPreview;

		String userLogin = contextHandler.getUserLogin();

		List<XElement> result = new ArrayList<>();
		HandleInst handleInst = HandleInst.get(contextHandler.getCurrentContext());
		SubtypeReader subtypesBean = new SubtypeReader(ln, handleInst, recordId, contextHandler.getUsername(),
				showDeletedSubtype);
		// Preview reads the subtypes of an empty record of the parent type: the command's type, or
		// the current type when the command has none.
		if (forPreview) {
			// use type with empty record, for sub-types preview display
			String parentTypeName = contextHandler.getCommand().getType();
			if (parentTypeName == null) {
				parentTypeName = contextHandler.getCurrentType();
			}
			subtypesBean.setCurrentRecordFallback(new Record(parentTypeName));
		}
		List<SubtypePart> parts = subtypesBean.getSubtypeParts();
		for (SubtypePart part : parts) {
			String typeName = part.getTypeName();

			// Subtypes the user may not read are skipped entirely, including their section
			// heading.
			if (UserRights.missingRightRead(userLogin, typeName)) {
				continue;
			}

			boolean hasRightWrite = UserRights.hasRightWriteForType(userLogin, typeName);

			PageSectionHtml section = new PageSectionHtml(part.getTitle());
			result.add(section.getElement());

			String sortingLinkTarget = null;
			Command commandCreate = null;

			// Preview has no real parent record, so the sort link and the create command stay null
			// there.
			if (isRecordView) {
				sortingLinkTarget = TableRendererUtil.getSortLinkTarget(recordId.getTypeName(), part.getTypeName(),
						recordId.getId(), null);
				// Creating a subtype record goes through SHOW_RECORD on the parent with subtype
				// set to this type, the same command the edit link uses.
				commandCreate = new Command(CommandPath.SHOW_RECORD).setId(recordId).setData("subtype", typeName);
			}
			// Without a details config there are no multiline columns and no image height.
			List<String> multilineColumns = (detailsConfig != null) ? detailsConfig.getMultilineColumns(typeName)
					: new ArrayList<>();
			String imageHeight = (detailsConfig != null) ? detailsConfig.getImageHeight(typeName) : null;

			ButtonBar buttonBar = new ButtonBar();
			// Only users with the write right get a create button.
			if (hasRightWrite) {
				CmdButton buttonCreate = new CmdButton(L.get(ln, "ButtonCreate"), "create_" + typeName, commandCreate);
				buttonBar.addButton(buttonCreate);
			}

			Command openCommand = new Command(CommandPath.SHOW_RECORD).setType(typeName);

			String editCommandStr = null;
			String deleteCommandStr = null;
			if (isRecordView) {
				if (hasRightWrite) {
					// Deleting a subtype record names the parent record as typeNext and idNext.
					Command deleteCommand = new Command(CommandPath.DELETE_RECORD).setType(typeName)
							.addData("typeNext", recordId.getTypeName(), "idNext", recordId.getIdString());

					Command editCommand = new Command(CommandPath.SHOW_RECORD).setId(recordId).setData("subtype",
							typeName);

					deleteCommandStr = contextHandler.writeCommand(deleteCommand);
					editCommandStr = contextHandler.writeCommand(editCommand);
				}
			}

			// The edit and delete strings are null in preview or without the write right, and
			// SubtypePartHtml receives them as such.
			SubtypePartHtml partHtml = new SubtypePartHtml(ln, contextHandler.writeCommand(openCommand), editCommandStr,
					deleteCommandStr, part, buttonBar, sortingLinkTarget);
			// 200 is passed to parseInteger as the fallback image height.
			partHtml.configure(multilineColumns, IntegerUtil.parseInteger(imageHeight, 200));

			result.addAll(partHtml.createElements());
		}

		return result;
	}

}
