/*
 * Renders a form control for editing a list of label configs, together with a separate dialog that
 * the browser fills and edits. getElement builds the inline part: a text preview, a Modify button
 * that calls labelConfigShow, two hidden fields holding the configs as JSON, and a collected
 * script that loads each config into the client-side entry list. getConfigFloat builds the hidden,
 * draggable dialog with the items table and its Apply, Cancel and add buttons. That method is
 * static and takes only the language, so it depends on no instance state, and any link between the
 * two parts happens in client script.
 */
package com.ralrebex.htmlclient.fields.system;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.helpers.LabelConfigPersistence;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonImgHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

public class LabelConfigControl implements IHasElement {

	private static final String CONTROL = "label_config_control";

	private static final String CONFIG_DETAILS_HEADER = "label_config_details_header";

	private static final String CONFIG_DETAILS_CONTENT = "label_config_details_content";

	private static final String CONFIG_DETAILS_BUTTONS = "label_config_details_buttons";

	private static final String CONFIG_PREVIEW = "label_config_preview";

	private static final String CONFIG_ORIGINAL = "label_config_original";

	private static final String CONFIG_AREA = "label_config_details";

	private static final String CONFIG_ITEMS = "label_config_items";

	private L.Ln ln;

	private String name;

	/**
	 * Iterated in getPreviewArea and initContent, so a null list fails there with a
	 * NullPointerException.
	 */
	private List<LabelConfig> labelConfigs;

	public LabelConfigControl(L.Ln ln, String name, List<LabelConfig> labelConfigs) {
		this.ln = ln;
		this.name = name;
		this.labelConfigs = labelConfigs;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		div.setClassName(CONTROL);

		Div preview = getPreviewArea();
		div.addElement(preview);

		String jsOpen = Js.getCall("labelConfigShow", Js.JsString.JQ_THIS);
		ButtonImgHtml buttonOpen = new ButtonImgHtml(null, L.get(ln, "Modify"), "resources/img/common/edit-black.svg", jsOpen);
		buttonOpen.setClassButtonBorderless();
		buttonOpen.setImageClassName("svg_icon_16");
		buttonOpen.setButtonTypeButton();
		div.addElement(buttonOpen);

		// A null JSON result is turned into an empty string, so both hidden fields still get a
		// value.
		String json = LabelConfigPersistence.asJson(this.labelConfigs);

		if (json == null) {
			json = "";
		}

		HiddenFieldHtml field = new HiddenFieldHtml(this.name, json);
		div.addElement(field);

		// Carries the same JSON under the name plus "__original" and is marked with the
		// CONFIG_ORIGINAL class, so the starting value stays on the page beside the edited field.
		HiddenFieldHtml fieldOriginalValue = new HiddenFieldHtml(this.name + "__original", json);
		fieldOriginalValue.addClass(CONFIG_ORIGINAL);
		div.addElement(fieldOriginalValue);

		String initJs = initContent();
		div.addElement(JsCollector.getSnippedWrapped(JsUtil.wrapInTimout(initJs)));

		return div;
	}

	/**
	 * Joins one line per config: the display text, or the raw value in parentheses when the
	 * display is not a value. Example: configs (display "Open") and (no display, value "x") give
	 * "Open\n(x)". The result is passed to StringUtils.limitText with 200 and 10 and then set as
	 * the div's text.
	 */
	private Div getPreviewArea() {
		Div div = new Div();
		div.setClassName(CONFIG_PREVIEW);

		StringBuilder sb = new StringBuilder();

		for (LabelConfig labelConfig : this.labelConfigs) {
			if (sb.length() > 0) {
				sb.append("\n");
			}

			String displayText = labelConfig.getDisplay();
			if (StringUtils.isNotAValue(displayText)) {
				displayText = "(" + labelConfig.getValue() + ")";
			}
			sb.append(displayText);
		}

		String textShown = sb.toString();
		textShown = StringUtils.limitText(textShown, 200, 10);

		HtmlUtils.applyText(div, textShown);

		return div;
	}

	/**
	 * Builds the client script as one labelConfigClearEntries call followed by one
	 * labelConfigAddEntry call per config, each on its own line. Each add call gets the config's
	 * JS object from LabelConfigPersistence. An empty list yields only the clear call.
	 */
	private String initContent() {
		StringBuilder sb = new StringBuilder();

		String clearJs = Js.getCall("labelConfigClearEntries");
		sb.append(clearJs);
		sb.append("\n");

		for (LabelConfig labelConfig : this.labelConfigs) {
			String jsObj = LabelConfigPersistence.asJsObj(labelConfig);

			String addJs = Js.getCall("labelConfigAddEntry", Js.JsString.get(jsObj));
			sb.append(addJs);
			sb.append("\n");
		}

		return sb.toString();
	}

	/**
	 * The dialog starts hidden through display: none, and its header carries the draggable_trigger
	 * class. Every button only calls a client function; the + button calls labelConfigAddEntry
	 * with no argument, unlike the per-config calls in initContent.
	 */
	public static Div getConfigFloat(L.Ln ln) {

		Div div = new Div();
		Div header = new Div();
		Div content = new Div();
		Div buttons = new Div();

		content.setClassName(CONFIG_DETAILS_CONTENT);
		header.setClassName(StringUtils.joinSpace(CONFIG_DETAILS_HEADER, "noselect cursordefault",
				"draggable_trigger", "dialog-title-bar"));
		buttons.setClassName(StringUtils.joinSpace(CONFIG_DETAILS_BUTTONS, "noselect cursordefault"));
		div.setClassName(StringUtils.joinSpace(CONFIG_AREA, "noselect cursordefault", "draggable"));
		div.setStyle("display: none;");

		header.addElement(new Span(L.get(ln, "ModifyLabelConfig")));

		String addJs = Js.getCall("labelConfigAddEntry");
		String saveJs = Js.getCall("labelConfigSave", Js.JsString.JQ_THIS);
		String closeJs = Js.getCall("labelConfigCancel", Js.JsString.JQ_THIS);

		ButtonImgHtml saveButton = new ButtonImgHtml(null, L.get(ln, "Apply"), null, saveJs);
		saveButton.setClass("button-flat-default");

		ButtonImgHtml closeButton = new ButtonImgHtml(null, L.get(ln, "CancelButton"), null, closeJs);
		closeButton.setClass("button-flat-default");

		IHasElement itemsTable = getItemsTable(ln);

		content.addElement(itemsTable);

		ButtonImgHtml addButton = new ButtonImgHtml(null, "+", null, addJs);
		addButton.setClass("button_borderless_small");

		content.addElement(addButton);

		buttons.addElement(saveButton);
		buttons.addElement(closeButton);

		div.addElement(header);
		div.addElement(content);
		div.addElement(buttons);

		return div;
	}

	/**
	 * Seven header-only columns and no rows. The first header is a non-breaking space, so that
	 * column has no visible title, and the value header gets an asterisk appended.
	 */
	private static IHasElement getItemsTable(L.Ln ln) {
		XTable table = new XTable();
		table.setClassString(CONFIG_ITEMS);
		table.addHeader("\u00A0", false);
		table.addHeader(L.get(ln, "L_LABEL_DISPLAY_VALUE"), false);
		table.addHeader(L.get(ln, "L_LABEL_VALUE") + "*", false);
		table.addHeader(L.get(ln, "L_LABEL_SHAPE"), false);
		table.addHeader(L.get(ln, "L_LABEL_COLOR"), false);
		table.addHeader(L.get(ln, "L_LABEL_TEXT_COLOR"), false);
		table.addHeader(L.get(ln, "Preview"), false);
		return table;
	}

}
