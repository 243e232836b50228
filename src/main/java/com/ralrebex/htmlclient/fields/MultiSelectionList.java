/*
 * Builds a two-pane selection control: a table with headings, two empty boxes for available and
 * selected entries, up/down buttons, and an empty hidden field named after the field. The boxes
 * are filled on the client: getElement builds a script that registers display texts, adds the
 * selected keys, adds the remaining available keys and then repaints. That script is handed with
 * multi_selection.js to HtmlContent.ensureJsFileAdded. Selected keys not found among the available
 * pairs are kept, with the key as their label.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;

/**
 * Multi selection field
 */
public class MultiSelectionList extends FormElement implements IHasElement, IEditField {

	/**
	 * Combined with the field name by N.getFieldPartName to give the ids of the two boxes.
	 */
	public static final String AVAILABLE_PART_NAME = "available";
	public static final String SELECTED_PART_NAME = "selected";

	/**
	 * Client functions called by the generated script; each call passes the field name first.
	 */
	public static final String ADD_SELECTED_FUNCTION = "NS.MULTI_SELECTION.addSelected";
	public static final String ADD_AVAILABLE_FUNCTION = "NS.MULTI_SELECTION.addAvailable";
	public static final String ADD_DISPLAY_TEXT_FUNCTION = "NS.MULTI_SELECTION.addDisplayText";
	public static final String REPAINT_FUNCTION = "NS.MULTI_SELECTION.repaint";

	private List<Pair<String, String>> available = new ArrayList<>();
	private List<Pair<String, String>> selected = new ArrayList<>();
	private int height = 130;

	private HtmlContent target;

	private L.Ln ln;

	public MultiSelectionList(L.Ln ln, HtmlContent target, List<Pair<String, String>> available, List<String> selected,
			String fieldName, int height, boolean sort) {
		this.ln = ln;
		this.target = target;
		if (available != null) {
			this.available.addAll(available);
		}
		if (selected != null) {
			// Runs after available is filled, because it looks up each selected key there to get
			// its label.
			readSelectedFromAvailable(selected);
		}
		this.name = fieldName;
		if (height != -1) {
			this.height = height;
		}

		// Sorts the copies only, so the caller's lists keep their order.
		if (sort) {
			Collections.sort(this.available, Pair.PAIR_VALUES_COMPARATOR);
			Collections.sort(this.selected, Pair.PAIR_VALUES_COMPARATOR);
		}
	}

	@Override
	public XElement getElement() {
		XElement frame = new XElement("div");
		frame.addContent(getControlElement());
		frame.addContent(getHiddenValueElement());

		String jsSnipped = getInitJs(available, selected, name);

		HtmlContent.ensureJsFileAdded(target, "controls/multi_selection.js", jsSnipped, frame);

		return frame;
	}

	private String getInitJs(List<Pair<String, String>> available, List<Pair<String, String>> selected, String fieldname) {
		StringBuilder sb = new StringBuilder();

		// This result, not the full available list, feeds the available-pane calls below; it is
		// built from available and the keys of the selected pairs.
		List<Pair<String, String>> availableFiltered = ListUtils.getListFiltered(available,
				PairUtil.getKeysAsList(selected));

		// Display texts are registered for every available pair, selected ones included, but not
		// for selected keys that were missing from available.
		for (Pair<String, String> pair : available) {
			sb.append(Js.getCall(ADD_DISPLAY_TEXT_FUNCTION, fieldname, pair.getFirst(), pair.getSecond()) + "\n");
		}

		// Order of calls: display texts, selected keys, available keys, then repaint; the add
		// calls pass only the key.
		for (Pair<String, String> value : selected) {
			sb.append(getJsAdd(ADD_SELECTED_FUNCTION, fieldname, value) + "\n");
		}
		for (Pair<String, String> value : availableFiltered) {
			sb.append(getJsAdd(ADD_AVAILABLE_FUNCTION, fieldname, value) + "\n");
		}

		sb.append(Js.getCall(REPAINT_FUNCTION, fieldname) + "\n");

		return sb.toString();
	}

	private String getJsAdd(String function, String fieldname, Pair<String, String> value) {
		return Js.getCall(function, fieldname, value.getFirst());
	}

	/**
	 * A key missing from available becomes a pair with the key as both key and label, so it is
	 * still kept as selected.
	 */
	private void readSelectedFromAvailable(List<String> selections) {
		for (String value : selections) {
			Pair<String, String> pair = PairUtil.getByKey(available, value);
			if (pair != null) {
				selected.add(pair);
			}
			else {
				selected.add(new Pair<String, String>(value, value));
			}
		}
	}

	/**
	 * The first row holds the localized headings; the second holds the two boxes and a column with
	 * the move buttons.
	 */
	public Element getControlElement() {
		String availableListName = N.getFieldPartName(name, AVAILABLE_PART_NAME);
		String selectedListName = N.getFieldPartName(name, SELECTED_PART_NAME);

		RowHtml row0 = new RowHtml();
		row0.addValue(L.get(ln, "Available"));
		row0.addValue(L.get(ln, "Selected"));
		row0.setClass("selection-list-control-row");

		// The up button passes true and the down button false as a raw JavaScript value; return
		// false cancels the button's default click action.
		String onclickUp = Js.getCall("NS.MULTI_SELECTION.moveSelection", name, Js.JsString.get("true"))
				+ "return false;";
		ButtonDef buttonUp = new ButtonDef(null, null, null, "resources/img/common/icon-arrow-up_smaller.svg", onclickUp);
		buttonUp.setClassname("button_borderless_min button_borderless-bg button-up");
		buttonUp.setImageClassName("svg_icon_16");

		String onclickDown = Js.getCall("NS.MULTI_SELECTION.moveSelection", name, Js.JsString.get("false"))
				+ "return false;";
		ButtonDef buttonDown = new ButtonDef(null, null, null, "resources/img/common/icon-arrow-down_smaller.svg",
				onclickDown);
		buttonDown.setClassname("button_borderless_min button_borderless-bg button-down");
		buttonDown.setImageClassName("svg_icon_16");

		Div divControls = new Div();
		divControls.addElement(buttonUp);
		divControls.addElement(new Br());
		divControls.addElement(buttonDown);

		RowHtml row = new RowHtml();
		Element divAvailable = getScrollBox(availableListName);
		Element divSelected = getScrollBox(selectedListName);
		row.addValue(divAvailable);
		row.addValue(divSelected);
		row.addValue(divControls);

		XTable table = new XTable();
		table.setClassString("selection-list-control-frame");
		table.setWidth100percent(false);
		table.addRow(row0);
		table.addRow(row);

		return table.getElement();
	}

	/**
	 * @return the hidden field, which contains the selected values
	 */
	public Element getHiddenValueElement() {
		// Starts without a value and shares the field's name and CSS classes.
		HiddenFieldHtml field = new HiddenFieldHtml(this.name, null);
		field.addClasses(classes);
		return field.getElement();
	}

	/**
	 * The parameter shadows the field name: the id is the part name passed in, not the field's own
	 * name.
	 */
	private Element getScrollBox(String name) {
		XElement element = new XElement("div");
		element.setAttribute("id", name);
		element.setAttribute("class", "selection-list-control");
		element.setStyle("height: " + height + "px;");
		return element;
	}

	@Deprecated
	public static void appendJs(StringBuilder sb, List<String> availableValues, List<String> selectedValues, String key) {
		// The available values are first passed through ListUtils.getListModified with the
		// selected values.
		availableValues = ListUtils.getListModified(availableValues, selectedValues);

		for (String value : selectedValues) {
			sb.append(Js.getCall("NS.MULTI_SELECTION.addSelected", key, value) + "\n");
		}
		for (String value : availableValues) {
			sb.append(Js.getCall("NS.MULTI_SELECTION.addAvailable", key, value) + "\n");
		}
		sb.append(Js.getCall("NS.MULTI_SELECTION.repaint", key) + "\n");
	}
}
