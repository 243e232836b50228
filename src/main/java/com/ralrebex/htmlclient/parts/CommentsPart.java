/*
 * Builds the HTML pieces for comments attached to one record: the comment list for a scope,
 * plain-text paragraphs of the same comments, a form that saves a new comment, a link that opens a
 * dialog for adding one, and that dialog's edit form. Comments are "_usersetting" records with
 * settingtype "record_comment", selected by the record's type name, id and scope, and readComments
 * is the single query behind both list methods. The add link and each edit link send an
 * EDIT_COMMENT_ITEM command. Only the edit link carries a "context" value with the comment id,
 * which getEditCommentItemForm uses to prefill the text; without it the form opens empty.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.renderer.DateRenderer;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Display comments for the given scope
 * 
 */
public class CommentsPart {

	private L.Ln ln;
	/**
	 * The commented record. When it is null no comments are read, but the form and link builders
	 * dereference it, so it must be set for them.
	 */
	private RecordId recordId;
	private IDataContext context;

	public CommentsPart(L.Ln ln, RecordId recordId, IDataContext context) {
		this.ln = ln;
		this.recordId = recordId;
		this.context = context;
	}

	/**
	 * Always adds the "Comments" heading. It then adds either the "NoComments" notice for an empty
	 * result or one block per comment, built by getCommentContent with this instance's language
	 * and record id.
	 */
	public XElement getCommentsList(String scope, boolean editable) throws Exception {
		Div div = new Div();

		List<Record> comments = readComments(scope);

		div.addElement(new HeadingHtml(L.get(ln, "Comments"), 1));

		if (comments.isEmpty()) {
			div.addElement(new Span(L.get(ln, "NoComments")));
		}

		for (Record comment : comments) {
			Div commentDiv = getCommentContent(ln, comment, editable, recordId);
			div.addElement(commentDiv);
		}

		return div;
	}

	/**
	 * Dates are rendered with the ln parameter, not the field. Each paragraph is the user, " - "
	 * and the rendered creation date, then a newline and the details. When the user is null the
	 * whole first line is dropped, date included, and only the details remain.
	 */
	public List<String> getCommentsParagraphs(L.Ln ln, String scope) throws Exception {
		List<Record> comments = readComments(scope);

		List<String> result = new ArrayList<String>();

		for (Record comment : comments) {
			String detailsText = comment.getStringValue("details");
			String userText = comment.getStringValue("user");

			DateTime created = comment.getDateTimeValue("cre");

			StringBuilder sb = new StringBuilder();
			if (userText != null) {
				sb.append(userText);
				sb.append(" - ");
				sb.append(DateUtils.renderDatetime(ln, created));
				sb.append("\n");
			}
			sb.append(detailsText);

			result.add(sb.toString());
		}

		return result;
	}

	/**
	 * Own add comment form.
	 */
	public XElement getEditCommentForm() {
		Div div = new Div();

		// The form posts a SAVE_COMMENT command addressed to the record's type and id, written out
		// as the form action.
		Command command = new Command(CommandPath.SAVE_COMMENT);
		command.setType(recordId.getTypeName());
		command.setId(recordId.getId());

		FormHtml form = new FormHtml(CommandWriterSimple.writeCommand(command));

		// A div with clear: both makes the form start below floated content above it, such as the
		// avatars floated left in getCommentContent.
		div.addElement(new Div("\u00A0").setStyle("clear: both;"));
		div.addElement(new Span(L.getColon(ln, "CommentAction")));

		TextAreaHtml commentArea = new TextAreaHtml("comment_text", L.get(ln, "Comment"), 80, 14);
		commentArea.addClass("font_default");

		TextFieldHtml commentAuthor = new TextFieldHtml("comment_author", L.get(ln, "Anonymous"), 60);
		commentAuthor.setTitle(L.get(ln, "AddCommentAuthorHint"));

		ButtonInputHtml buttonSubmit = new ButtonInputHtml(new ButtonDef(L.get(ln, "AddCommentButton"), null)
				.setSubmitButton(true));

		Div commentAuthorContainer = new Div();
		commentAuthorContainer.setStyle("padding-top: 1em; padding-bottom: 0.5em;");
		commentAuthorContainer.addElement(new Span(L.getColon(ln, "Author")).setClassName("comment-field-label"));
		commentAuthorContainer.addElement(new Br());
		commentAuthorContainer.addElement(commentAuthor);

		Div commentContainer = new Div();
		commentContainer.setStyle("padding-top: 0.5em; padding-bottom: 0.5em;");
		commentContainer.addElement(commentArea);

		form.addContent((IHasElement) commentAuthorContainer);
		form.addContent((IHasElement) commentContainer);
		form.addContent(buttonSubmit);

		div.addElement(form);

		div.addElement(JsCollector.getJs("controls/edit_comment.js"));

		return div;
	}

	public XElement getAddCommentButton(String scope) {

		Div div = new Div();
		div.setStyle("padding-top: 1em; clear: both;");

		String typeName = recordId.getTypeName();

		// No "context" value is set, so getEditCommentItemForm starts from an empty record. The
		// scope is carried in the command data.
		Command command = new Command(CommandPath.EDIT_COMMENT_ITEM);
		command.setType(typeName).setId(recordId.getId());
		command.setData("scope", scope);

		String contentUrl = ContentTool.getContentRequestString("edit_comment_item", typeName);
		String editCommentJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl, CommandWriterSimple
				.writeCommand(command), L.get(ln, "ModifyComment"), true);

		LinkHtml link = new LinkHtml(L.getDots(ln, "AddCommentButton"), "#");
		link.setOnclick(editCommentJs);

		div.addElement(link);

		return div;
	}

	public static Div getEditCommentItemForm(L.Ln ln, IDataContext dataContext, Command command)
			throws Exception {

		// "context" holds the id of an existing comment record when the dialog is opened from an
		// edit link. It is null from the add link, which leaves the record empty.
		Long settingId = command.getValueAsLong("context");

		Record record = new Record();

		if (settingId != null) {
			Record settingRecord = DataHandle.readRecord(dataContext, new RecordId("_usersetting",
					settingId));

			// If the id matches no record, the form is shown empty, as for a new comment.
			// Otherwise the stored "details" text is copied into the "comment" field that the
			// "_edit_comment_item" form edits.
			if (settingRecord != null) {
				record.setStringValue("comment", settingRecord.getStringValue("details"));
			}
		}

		Div div = new Div();

		XElement content = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record,
				"_edit_comment_item");
		div.addContent(content);

		return div;
	}

	public static Div getCommentContent(L.Ln ln, Record comment, boolean editable, RecordId recordId) {

		String user = comment.getStringValue("user");
		String detailsText = comment.getStringValue("details");

		DateTime created = comment.getDateTimeValue("cre");
		DateTime updated = comment.getDateTimeValue("updated");

		// The header joins the present parts with " - ": the user, the creation date, then the
		// localized "Changed" label with the update date. With all three set it reads "ann -
		// <created> - Changed <updated>". The length checks stop a leading separator from
		// appearing when the user or the creation date is missing.
		StringBuilder userAndDateText = new StringBuilder();
		if (user != null) {
			userAndDateText.append(user);
		}

		RenderSettings renderSettings = RenderSettings.getForLnDatetime(ln);
		if (created != null) {
			if (userAndDateText.length() > 0) {
				userAndDateText.append(" - ");
			}
			userAndDateText.append(DateRenderer.renderDate(created.toDate(), renderSettings));
		}

		if (updated != null) {
			if (userAndDateText.length() > 0) {
				userAndDateText.append(" - ");
			}
			userAndDateText.append(L.getColSp(ln, "Changed"));
			userAndDateText.append(DateRenderer.renderDate(updated.toDate(), renderSettings));
		}

		Div div = new Div();
		div.setClassName("comment-container");
		// The comment's id goes into the "context" attribute of its container, the same key the
		// edit command uses.
		div.setAttribute("context", comment.getIdString());

		Div headerAvatar = new Div();

		ImgHtml img = new ImgHtml("resources/img/misc/person.svg");
		img.setStyle("width: 32px; height: 32px; float: left;");

		headerAvatar.addElement(img);
		headerAvatar.setClassName("comment-avatar");

		Div text = new Div();
		text.setClassName("comment-text allowselect");

		Span userSpan = new Span();
		userSpan.setClassName("comment-user allowselect");
		userSpan.setText(userAndDateText.toString());

		Span text2 = new Span();
		text2.setClassName("comment-text-display");
		text2.addContent(HtmlUtils.newlinesToBrTags(detailsText));

		LinkHtml link = null;

		// This branch dereferences recordId, so an editable block needs a non-null record id.
		if (editable) {
			String typeName = recordId.getTypeName();
			Long id = recordId.getId();

			Command command = new Command(CommandPath.EDIT_COMMENT_ITEM);
			// The comment id is put both into the command data and into the content URL as
			// "context". This lets the dialog's content request prefill the existing text through
			// getEditCommentItemForm.
			command.setType(typeName).setId(id).setData("context", "" + comment.getId());

			String contentUrl = ContentTool.getContentRequestString("edit_comment_item", typeName,
					"context", "" + comment.getId());
			String editCommentJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl, CommandWriterSimple
					.writeCommand(command), L.get(ln, "ModifyComment"), true);

			link = new LinkHtml(L.getDots(ln, "Edit"), "#");
			link.setClassString("comment-edit-link");
			link.setOnclick(editCommentJs);
		}

		text.addElement(userSpan);
		text.addElement(new Br());
		text.addElement(text2);
		// The link and its break are added only in the editable case, the only case where link is
		// assigned.
		if (editable) {
			text.addElement(new Br());
			text.addElement(link);
		}

		div.addElement(headerAvatar);
		div.addElement(text);

		return div;
	}

	private List<Record> readComments(String scope) throws Exception {
		// Without a record there is nothing to match. An empty immutable list is returned, so
		// getCommentsList shows the "NoComments" notice.
		if (recordId == null) {
			return Collections.emptyList();
		}

		String typeName = recordId.getTypeName();
		Long id = recordId.getId();
		String settingtype = "record_comment";

		String typeNameSettings = "_usersetting";

		// The conditions restrict the read to comment settings for this record's type and id and
		// for the given scope.
		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("fortype", typeName);
		condition.addLongIsCondition("forid", id);
		condition.addStringIsCondition("scope", scope);
		condition.addStringIsCondition("settingtype", settingtype);

		return DataHandle.readRecords(context, typeNameSettings, condition);
	}

}
