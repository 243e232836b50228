/*
 * Renders a multiple select element from the available pairs, with the selected keys preselected.
 * It then turns that element into a SumoSelect combobox through a script call on the element named
 * after the field. The options text carries localized placeholder, button and search texts and, if
 * requested, opening the list upwards. Selected keys not found among the available pairs become
 * pairs keyed and labelled by the key itself.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;

/**
 * Multi select list control that renders as a simple one-line selection combobox using the SumoSelect library
 */
public class MultiSelectionListCompact extends FormElement implements IHasElement, IEditField {

	private List<Pair<String, String>> available = new ArrayList<>();
	private List<Pair<String, String>> selected = new ArrayList<>();
	private int height = 130;
	private boolean positionTop;

	private HtmlContent target;

	private L.Ln ln;

	public MultiSelectionListCompact(L.Ln ln, HtmlContent target, List<Pair<String, String>> available,
			List<String> selected, String fieldName, int height, boolean sort, boolean positionTop) {
		this.ln = ln;
		this.target = target;
		if (available != null) {
			this.available.addAll(available);
		}
		if (selected != null) {
			readSelectedFromAvailable(selected);
		}
		this.name = fieldName;
		if (height != -1) {
			this.height = height;
		}
		this.positionTop = positionTop;

		// Only available is sorted, which sets the option order; selected is only used for its
		// keys.
		if (sort) {
			Collections.sort(this.available, Pair.PAIR_VALUES_COMPARATOR);
		}
	}

	@Override
	public XElement getElement() {
		XElement frame = new XElement("div");
		frame.addContent(getControlElement());
		// external lib, does not use the hidden field

		StringBuilder sbOptions = new StringBuilder();
		// The options are written as JavaScript object-literal source, wrapped in braces below and
		// passed through Js.JsString.get so they go into the call as code.
		sbOptions.append("selectAll: true, csvDispCount: 0");
		sbOptions.append(", placeholder: '" + L.getDots(ln, "MultiSelectionCompactSelectHere") + "'");
		sbOptions.append(", locale: ['" + L.getDots(ln, "Ok") + "', '" + L.getDots(ln, "Cancel") + "', '"
				+ L.get(ln, "SelectAll") + "']");
		sbOptions.append(", searchText: '" + L.getDots(ln, "Find") + "'");
		sbOptions.append(", search: true");
		
		// Without positionTop the up option is left out altogether.
		if (positionTop) {
			sbOptions.append(", up: 'true'");
		}

		String jsSnipped = Js.getMethodCallOnElement(this.name, "SumoSelect",
				Js.JsString.get("{ " + sbOptions.toString() + " }"));

		// No script file is named here, only the init snippet is registered.
		HtmlContent.ensureJsFileAdded(target, null, jsSnipped, frame);

		return frame;
	}

	private void readSelectedFromAvailable(List<String> selections) {
		for (String value : selections) {
			Pair<String, String> pair = PairUtil.getByKey(available, value);
			if (pair != null) {
				selected.add(pair);
			}
			else {
				// An unknown key is kept with the key as its own label.
				selected.add(new Pair<String, String>(value, value));
			}
		}
	}

	/**
	 * The select itself carries the field name; getElement adds no hidden field, and
	 * getHiddenValueElement is not called by it.
	 */
	public XElement getControlElement() {
		SelectHtml select = new SelectHtml(this.name, null, null);
		select.addOptions(this.available);
		select.addCustomAttribute("multiple", "multiple");
		select.setSelected(PairUtil.getKeysAsList(selected));
		return select.getElement();
	}

	/**
	 * @return the hidden field, which contains the selected values
	 */
	public Element getHiddenValueElement() {
		HiddenFieldHtml field = new HiddenFieldHtml(this.name, null);
		field.addClasses(classes);
		return field.getElement();
	}
}
