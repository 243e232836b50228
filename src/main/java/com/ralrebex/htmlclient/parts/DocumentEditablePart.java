/*
 * Renders a document's subrecords as page elements with editing controls: a floating vertical
 * button bar for editing, inserting and deleting elements, and an inline edit form for the element
 * whose id matches refId. getElement walks the subrecords in list order and passes a heading level
 * through the base class's addPageElement from one element to the next. A refId of -1 instead puts
 * a blank form for a new element at the top. The fields of the form depend on the element type,
 * and its hidden fields send the request's id, type, element type and ref back on save.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.layout.GridLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.parts.helpers.EditRecordDialog;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DocumentEditablePart extends DocumentBasePart implements IHasElement {

	/**
	 * Supplies the request data, the request writer's uploads prefix and the command handler. All
	 * three are read when rendering, not when constructing.
	 */
	private ContextHandler contextBean;

	private Record record;
	private String subrecordsName;

	/**
	 * Null means no element gets a form. -1 means an empty form for a new element is placed above
	 * all elements.
	 */
	private Long refId;

	public DocumentEditablePart(ContextHandler contextBean, Record record, String subrecordsName,
		String subrecordsTypeAttribute, String subrecordsContentAttribute, String subrecordsConfigAttribute)
		throws MalformedURLException {

		super(subrecordsTypeAttribute, subrecordsContentAttribute, subrecordsConfigAttribute,
			contextBean.getRequestWriter().getUploadsPrefix());
		this.contextBean = contextBean;
		this.record = record;
		this.subrecordsName = subrecordsName;
	}

	/**
	 * @param refId id of record to render as edited, render other normally
	 */
	public void setRefId(Long refId) {
		this.refId = refId;
	}

	@Override
	public XElement getElement() {

		Div div = new Div();
		// The floating button panel always comes first and is built for ref -1, independent of
		// refId.
		div.addElement(getEditFloating());

		RequestData requestData = contextBean.getRequestData();
		String elementtype = requestData.getValue("elementtype");

		// The null check must come first, because comparing the Long with -1 unboxes it and would
		// fail on null.
		if (refId != null && refId == -1) {
			// An empty Record gives the form no stored values. Its hidden ref field carries -1.
			div.addContent(getEditPanel(contextBean.getRequestData(), new Record(), elementtype, refId));
		}

		// Each addPageElement call returns the level to use for the next element, so relative
		// heading offsets build on each other across the whole list.
		int headingLevel = 1;

		List<Record> subRecords = record.getSubRecords(subrecordsName);
		for (Record subrecord : subRecords) {
			// Each element gets its own wrapper so that its edit form can be appended directly
			// below its rendered content.
			Div divContent = new Div();
			Long id = subrecord.getId();
			headingLevel = addPageElement(subrecord, divContent, headingLevel);

			// Only the element whose id equals refId gets the form, after its own rendering.
			if (LongUtil.equals(id, refId)) {
				divContent.addContent(getEditPanel(contextBean.getRequestData(), subrecord, elementtype, id));
			}

			div.addElement(divContent);
		}

		return div;
	}

	/**
	 * Creates the form for editing or inserting a document element.
	 */
	public static XElement getEditPanel(RequestData requestData, Record subrecord,
		String elementtype, Long refId) {

		String editIdString = requestData.getValue("editId");
		// A present editId marks an edit of an existing element. A non-numeric value makes
		// parseLong throw NumberFormatException.
		Long editId = (editIdString == null) ? null : Long.parseLong(editIdString);

		String id = requestData.getValue("id");
		String typeName = requestData.getValue("type");

		String descriptionText = subrecord.getStringValue("description");

		// The form posts to the edit-document command with the request's record type.
		Command command = new Command(CommandPath.EDIT_DOCUMENT);
		command.setType(typeName);
		FormHtml form = new FormHtml("edit_document_fragment", CommandHandler.instance.write(command));
		Div div = new Div();

		div.setAttribute("class", "edit-document-fragment-panel");

		// An insert starts with empty content and null config. Only an edit loads content and
		// config from the subrecord, and the subrecord's stored elementtype then overrides the
		// passed one.
		String content = "";
		String config = null;

		if (editId != null) {
			content = subrecord.getStringValue("content");
			config = subrecord.getStringValue("config");
			elementtype = subrecord.getStringValue("elementtype");

			// Only an edit form sends editId back.
			div.addElement(new HiddenFieldHtml("editId", editId.toString()));
		}

		div.addElement(new HiddenFieldHtml("id", id));
		div.addElement(new HiddenFieldHtml("type", typeName));
		div.addElement(new HiddenFieldHtml("elementtype", elementtype));
		div.addElement(new HiddenFieldHtml("ref", refId.toString()));
		div.addElement(new HiddenFieldHtml("save", "yes"));

		// Two columns: each row is a label span followed by its input.
		GridLayout layout = new GridLayout(2);
		layout.setIdString("edit-panel");

		if ("heading".equals(elementtype)) {
			TextFieldHtml input = new TextFieldHtml("content", content, 50);
			input.addClass("edit-document-content-field");

			Div options = new Div();
			// The loop builds seven relative levels. For example, i = 2 gives text "+2" and i = -1
			// gives "-1". The value for 0 is keyed "zero" but still has text "0".
			for (int i = -3; i <= 3; i++) {

				String text = ((i > 0) ? "+" : "") + i;

				String key = text;
				if (i == 0) {
					key = "zero";
				}

				// All radios share the name config, so exactly one level is submitted.
				RadioButtonHtml radio = new RadioButtonHtml(null, key, text, "config");
				// A stored config of "+2" selects the radio whose text is "+2".
				if (config != null && config.equals(text)) {
					radio.setSelected(true);
				}

				// A null or empty config selects the 0 radio, so a new heading defaults to no
				// level change.
				if ((config == null || config.isEmpty()) && (i == 0)) {
					radio.setSelected(true);
				}

				options.addElement(radio);
			}

			// special for h6
			RadioButtonHtml level6 = new RadioButtonHtml(null, "h_6", "6", "config");
			// "6" has no sign and lies outside -3..+3, so it cannot clash with a relative value.
			if ("6".equals(config)) {
				level6.setSelected(true);
			}
			options.addElement(level6);

			layout.add(new Span("Überschrift:"));
			layout.add(input);
			layout.add(new Span("Level (relativ zu oben):"));
			layout.add(options);

		} else if ("text".equals(elementtype)) {
			TextAreaHtml input = new TextAreaHtml("content", content, 120, 15);
			input.addClass("edit-document-content-textarea");

			SelectHtml select = new SelectHtml("config", "Typ", "");
			select.add("normal", "");
			select.add("information", "Information");
			select.add("exclamation", "Hinweis");
			select.add("important", "Merke");
			select.add("task", "Aufgabe");
			select.add("code", "Code");

			// Without a stored config the select keeps its default choice.
			if (config != null) {
				select.setSelected(config);
			}

			layout.add(new Span("Text:"));
			layout.add(input);
			layout.add(new Span("Typ:"));
			layout.add(select);

		} else if ("doc_section".equals(elementtype)) {
			TextFieldHtml title = new TextFieldHtml("content", content, 100);

			SelectHtml select = new SelectHtml("config", "Typ", "");
			select.add("argument", "Argument-Abschnitt");

			if (config != null) {
				select.setSelected(config);
			}

			layout.add(new Span("Titel:"));
			layout.add(title);
			layout.add(new Span("Typ:"));
			layout.add(select);

		} else if ("bullet_points".equals(elementtype)) {
			// The description attribute serves as the optional title, and content holds the list
			// text.
			TextAreaHtml inputTitle = new TextAreaHtml("description", descriptionText, 60, 2);
			inputTitle.addClass("edit-document-content-textarea");

			TextAreaHtml inputContent = new TextAreaHtml("content", content, 100, 15);
			inputContent.addClass("edit-document-content-textarea");

			layout.add(new Span("Titel (optional):"));
			layout.add(inputTitle);

			// An empty span fills the label column so that the content area stays in the second
			// column.
			layout.add(new Span(""));
			layout.add(inputContent);

		} else if ("image".equals(elementtype)) {
			String dialogId = "select_image";
			String contentId = "select_image_content";

			// For images the stored content appears in a field named filename and the stored
			// config in one named source. The submitted names therefore differ from the record
			// attributes.
			TextFieldHtml filename = new TextFieldHtml("filename", content, 85);
			filename.addClass("edit-document-content-field");
			TextAreaHtml description = new TextAreaHtml("description", descriptionText, 60, 3);
			description.addClass("edit-document-content-textarea");

			TextAreaHtml source = new TextAreaHtml("source", config, 60, 2);
			source.addClass("edit-document-content-textarea");

			// A nested two-column grid places the filename field next to the file manager button.
			GridLayout layoutFilename = new GridLayout(2);
			layoutFilename.add(filename);
			layoutFilename.add(getSelectImageButton(dialogId, contentId));

			layout.add(new Span("Pfad/Dateiname:"));
			layout.add(layoutFilename);

			layout.add(new Span("Beschriftung:"));
			layout.add(description);

			layout.add(new Span("Quelle:"));
			layout.add(source);

		} else if ("link".equals(elementtype)) {
			TextFieldHtml href = new TextFieldHtml("content", content, 120);
			href.addClass("edit-document-content-field");

			// For links, config holds the optional link text, and content holds the target.
			TextFieldHtml linkText = new TextFieldHtml("config", config, 120);
			linkText.addClass("edit-document-content-field");

			TextAreaHtml description = new TextAreaHtml("description", descriptionText, 60, 3);
			description.addClass("edit-document-content-textarea");

			layout.add(new Span("Linkziel:"));
			layout.add(href);

			layout.add(new Span("Linktext (optional):"));
			layout.add(linkText);

			layout.add(new Span("Beschriftung:"));
			layout.add(description);

		} else if ("pro_contra".equals(elementtype)) {

			// Pro and contra are stored together in content, joined by this marker.
			final String separator = "#-#-#-#-#-#-#-#-#-#";

			// split content
			int separatorIndex = content == null ? -1 : content.indexOf(separator);
			String proText = null;
			String contraText = null;
			// For "A#-#-#-#-#-#-#-#-#-#B", pro is "A" and contra is "B"; adding the marker length
			// skips the marker itself. Content without the marker, such as the empty string of a
			// new element, leaves both texts null.
			if (separatorIndex != -1) {
				proText = content.substring(0, separatorIndex);
				contraText = content.substring(separatorIndex + separator.length());
			}

			TextAreaHtml proField = new TextAreaHtml("pro", proText, 60, 6);
			TextAreaHtml contraField = new TextAreaHtml("contra", contraText, 60, 6);

			layout.add(new Span("Pro:"));
			layout.add(proField);

			layout.add(new Span("Contra:"));
			layout.add(contraField);
		}

		// An element type matching no branch leaves the grid empty, so the form then has only
		// hidden fields and buttons.
		div.addElement(layout);

		ButtonInputHtml button = new ButtonInputHtml("Speichern");
		button.setOnclick(JsSubmit.getSubmitWithPost(null));

		div.addElement(button);

		// cancel button
		Command cancelCommand = new Command(CommandPath.EDIT_DOCUMENT).setId(typeName, id)
			.addData("rnd", "" + new Random().nextInt(9999)).setAnchorName(refId.toString());
		// Cancel reissues the edit-document command for the same record without the save flag. The
		// anchor is named after refId, and the rnd value from 0 to 9998 varies the command data on
		// each render.
		div.addElement(new CmdButton("Abbrechen", "cancel", cancelCommand));

		// The cast selects the IHasElement overload of addContent.
		form.addContent((IHasElement) div);
		// Adds the submit and store-post scripts. The flag passed tells the collector whether the
		// environment is web.
		form.addContent(new JsCollector().addSubmit().addStorePost(Environment.isWeb()));

		return form.getElement();
	}

	/**
	 * @param refId
	 * @param invisible
	 * @return
	 */
	private XElement getEditButtonsPanel(Long refId, boolean invisible) {

		// Builds a vertical bar in this order: edit, separator, seven insert buttons (one per
		// element type handled in getEditPanel), separator, delete.
		Div div = new Div();
		div.setAttribute("class", "fade");

		RequestData requestData = contextBean.getRequestData();

		// The anchor edit-panel matches the id that getEditPanel sets on its grid, so the page
		// jumps to the opened form.
		Command editCommand = new Command(CommandPath.EDIT_DOCUMENT, "editId", refId.toString())
			.setAnchorName("edit-panel");
		Command addHeadingCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype", "heading");
		Command addTextCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype", "text");
		Command addDocSectionCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype",
			"doc_section");
		Command addButtetPointsCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype",
			"bullet_points");
		Command addImageCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype", "image");
		Command addLinkCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype", "link");
		Command addProContraCommand = new Command(Action.insert, Subject.dom_fragment, "elementtype",
			"pro_contra");

		// Delete carries delete=yes and asks for confirmation before it runs.
		Command deleteCommand = new Command(CommandPath.EDIT_DOCUMENT, "delete", "yes");

		ButtonDefBase addHeadingButton = new CmdButton("Überschrift", "Überschrift", "add_heading",
			ImgConstants.getAppImage("controls/text_heading.png"), addHeadingCommand, true);
		ButtonDefBase addTextButton = new CmdButton("Text", "Ein Textabsatz", "add_text",
			ImgConstants.getAppImage("controls/text_align_left.png"), addTextCommand, true);
		ButtonDefBase addDocSectionButton = new CmdButton("Abschnitt", "Beginn eines neuen Abschnitts",
			"add_doc_section", ImgConstants.getAppImage("controls/text_horizontalrule.png"),
			addDocSectionCommand, true);
		ButtonDefBase addBulletButton = new CmdButton("Aufzählung",
			"Aufzählungspunkte, mit Einleitungstext", "add_bullet_points",
			ImgConstants.getAppImage("controls/text_list_bullets.png"), addButtetPointsCommand, true);
		ButtonDefBase addImageButton = new CmdButton("Grafik", "Grafik", "add_image",
			ImgConstants.getAppImage("controls/picture_add.png"), addImageCommand, true);
		ButtonDefBase addLinkButton = new CmdButton("Link", "Link zu einer Internetseite", "add_link",
			ImgConstants.getAppImage("controls/link.png"), addLinkCommand, true);
		ButtonDefBase addProContraButton = new CmdButton("Pro/Contra", "Gegenüberstellung von Pro/Contra",
			"add_pro_contra", ImgConstants.getAppImage("controls/text_columns.png"), addProContraCommand,
			true);

		ButtonDefBase editButton = new CmdButton("Bearbeiten", "Bearbeiten", "edit_element",
			"resources/img/menu/page_white_edit.png", editCommand, true);
		ButtonDefBase deleteButton = new CmdButton("Löschen", "Löschen", "delete_element",
			ImgConstants.getAppImage("controls/cross.png"), deleteCommand, true);
		deleteButton.setConfirmation("Tatsächlich löschen?");

		configureButtons(invisible, addHeadingButton, addTextButton, addDocSectionButton, addBulletButton,
			addImageButton, addLinkButton, addProContraButton, editButton, deleteButton);

		// Edit and delete get the record's type, id and ref. The insert commands are prepared
		// separately, without ref but with JavaScript applied.
		addCommandParameters(refId, requestData, editCommand, deleteCommand);
		prepareInsertCommand(refId, requestData, addHeadingCommand, addTextCommand, addDocSectionCommand,
			addButtetPointsCommand, addImageCommand, addLinkCommand, addProContraCommand);

		// One separator instance is placed in the bar twice.
		ButtonBarSeparator separator = new ButtonBarSeparator(1).setHeight(5);
		ButtonBar buttonBar = new ButtonBar(editButton, separator, addHeadingButton, addTextButton,
			addDocSectionButton, addBulletButton, addImageButton, addLinkButton, addProContraButton,
			separator, deleteButton);

		buttonBar.setVertical(true);
		ButtonBarHtml barHtml = new ButtonBarHtml(buttonBar);
		div.addElement(barHtml);

		return div;
	}

	/**
	 * @param dialogId
	 * @param contentId
	 * @return
	 */
	private List<XElement> getDialogEmpty(String dialogId, String contentId) {

		List<XElement> result = new ArrayList<>();

		Div dialogDiv = EditRecordDialog.editRecordDialogEmpty(contextBean, dialogId, contentId, "Grafik wählen");
		result.add(dialogDiv);

		JsCollector collector = new JsCollector();
		collector.addSubmit().addSubmitPage();

		result.add(collector.getElement());

		return result;
	}

	/**
	 * @param dialogId
	 * @param contentId
	 * @return
	 */
	private static XElement getSelectImageButton(String dialogId, String contentId) {

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		Command command = new Command(CommandPath.SHOW_FILE_MANAGER).setInWindow();

		CmdButton selectButton = new CmdButton("Auswählen...", "select_image", command);
		buttonBar.addButton(selectButton);

		return buttonBar.getElement();
	}

	private XElement getEditFloating() {
		// Built with ref -1, so the floating panel's edit and delete commands carry -1 as both
		// editId and ref. Its buttons get no invisible class.
		XElement editContent = getEditButtonsPanel(-1L, false);
		editContent.setAttribute("class", "floating-over");
		editContent.setAttribute("id", "edit-float");

		return editContent;
	}

	/**
	 * Get the javascript that the page needs
	 *
	 * @return
	 */
	public JsCollector getJavascript() {

		JsCollector js = new JsCollector();
		// GUI and float-over scripts support the floating button panel, and show_document.js is
		// added on top.
		js.addGui().addFloatoverJs();

		js.addFileContent("document/show_document.js");

		return js;
	}

	/**
	 * Get the styles that the page needs
	 *
	 * @return
	 */
	public CssCollector getCss() {

		CssCollector cssCollector = new CssCollector();
		// Control styles and the floating-div styles used by the edit-float panel.
		cssCollector.addCssControls().addFloatingDivs();

		return cssCollector;
	}

	/**
	 * @param refId
	 * @param requestData
	 * @param commands
	 */
	private void addCommandParameters(Long refId, RequestData requestData, Command... commands) {
		for (Command command : commands) {
			// Sets the record id from the request's type and id, and ref from the given refId.
			command.setId(requestData.getValue("type"), requestData.getValue("id"))
				.setData("ref", refId.toString());
		}
	}

	/**
	 * @param refId
	 * @param requestData
	 * @param commands
	 */
	private void prepareInsertCommand(Long refId, RequestData requestData, Command... commands) {
		for (Command command : commands) {

			// Each insert command is keyed edit_document and tied to the request's record before
			// the command writer adds its JavaScript.
			command.setData("key", "edit_document");
			command.setId(requestData.getValue("type"), requestData.getValue("id"));

			// apply javascript to command
			CommandHandler commandHandler = contextBean.getCommandHandler();
			commandHandler.getCommandWriter().applyJavascript(command);
		}
	}

	/**
	 * @param invisible
	 * @param buttons
	 */
	private void configureButtons(boolean invisible, ButtonDefBase... buttons) {
		// add space to text
		for (ButtonDefBase button : buttons) {
			String text = button.getText();
			// A leading non-breaking space pads the label. The fixed 10em width with left
			// alignment lines the buttons up in the vertical bar.
			text = "\u00a0" + text;
			button.setText(text);
			button.setStyle("width: 10em; text-align: left;");
			if (invisible) {
				// Only invisible panels get the invisibleButton class.
				button.setExtraClassName("invisibleButton");
			}
		}
	}

}
