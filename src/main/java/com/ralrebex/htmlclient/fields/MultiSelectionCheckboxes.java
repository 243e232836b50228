/*
 * Renders key/label pairs as checkboxes sharing one group name. Each checkbox's value is the
 * pair's key, its text the pair's label, and it starts checked when the key is in the selected
 * list. More than 10 entries are wrapped in a fixed-height scroll box inside the outer div. A
 * hidden field under the same name carries the initially selected keys, and an optional localized
 * placeholder appears when there are no entries.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.Br;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Multi selection field with checkboxes
 */
public class MultiSelectionCheckboxes extends FormElement implements IHasElement, IEditField {

	private List<Pair<String, String>> availableValues = new ArrayList<>();
	private List<String> selectedValues = new ArrayList<>();
	private L.Ln ln;

	private int height = 130;
	private boolean placeholderIfNoEntries = false;

	/**
	 * Constructor
	 */
	public MultiSelectionCheckboxes(L.Ln ln, List<Pair<String, String>> values, List<String> selected, String key,
			int height, boolean sort) {
		// Sorts the caller's list in place before copying it, so the caller also sees its list
		// reordered.
		if (sort) {
			Collections.sort(values, Pair.PAIR_VALUES_COMPARATOR);
		}

		this.ln = ln;
		this.availableValues.addAll(values);
		if (selected != null) {
			this.selectedValues.addAll(selected);
		}
		this.name = key;

		// -1 keeps the default scroll box height of 130 pixels.
		if (height != -1) {
			this.height = height;
		}
	}

	public void setPlaceholderIfNoEntries(boolean flag) {
		this.placeholderIfNoEntries = flag;
	}

	@Override
	public XElement getElement() {
		XElement elementOuter = new XElement("div");

		// switch to scroll box if more than 10 elements
		boolean withScrollBox = availableValues.size() > 10;

		XElement element = elementOuter;

		// With the scroll box, entries go into an inner div that is appended to the outer div at
		// the end; otherwise they go straight into the outer div.
		if (withScrollBox) {
			element = getScrollBox();
		}

		int i = 0;
		for (Pair<String, String> pair : availableValues) {
			// The position index is part of the id, so two checkboxes of the same field never
			// share one.
			String uniqueId = N.getUniqueName("_check_html", name, "" + i);

			// The non-breaking space keeps the label text from touching the box.
			CheckboxFieldHtml checkbox = new CheckboxFieldHtml(null, "\u00a0" + pair.getSecond(), true);
			checkbox.setId(uniqueId);
			checkbox.setGroupName(name);
			checkbox.setChecked(selectedValues.contains(pair.getFirst()));
			checkbox.setValue(pair.getFirst());
			checkbox.addClass(INPUTFIELD_SELECTION_CLASS);

			// Breaks go between entries, never before the first one.
			if (i > 0) {
				element.addElement(new Br());
			}
			element.addElement(checkbox);
			i++;
		}

		// placeholder if there are no entries
		if (placeholderIfNoEntries && availableValues.isEmpty()) {
			Span span = new Span("<" + L.get(ln, "NoEntries") + ">");
			span.setStyle("display: inline-block; padding-top: 0.4em; padding-bottom: 0.4em; color: #444;");
			element.addElement(span);
		}

		// write hidden values
		String selectedValuesString = StringUtils.joinWithComma(selectedValues);
		// Keys a and b give the comma-joined string with one more comma appended at the end; an
		// empty or null result gets no comma.
		if (selectedValuesString != null && !selectedValuesString.isEmpty()) {
			// trailing separator after the last value
			selectedValuesString = selectedValuesString + ",";
		}
		HiddenFieldHtml hiddenField = new HiddenFieldHtml(name, selectedValuesString);
		hiddenField.addClasses(classes);
		element.addElement(hiddenField);

		if (withScrollBox) {
			elementOuter.addElement(element);
		}

		// The style goes on the outer div, not on the scroll box.
		if (style != null) {
			elementOuter.setStyle(style);
		}
		return elementOuter;
	}

	private XElement getScrollBox() {
		XElement element = new XElement("div");
		element.setStyle("height: " + height + "px; width: 300px; border: 1px solid #ddd; overflow:auto; padding: 5px;");
		return element;
	}
}
