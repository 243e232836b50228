/*
 * Renders a set of labels as borderless toggle buttons inside one div, followed by a hidden field
 * under the control's name that holds the initially selected values joined with commas. Each
 * button's click calls the client function labelControlSelect with the button itself and the
 * single-selection flag, then returns false so the button's default click action is cancelled.
 * Whether a button starts with the "selected" class depends only on the selected list given to the
 * constructor.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.render.LabelRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Select multiple labels in virtual "checkbox" style
 */
public class LabelSelectControl extends FormElement implements IHasElement, IEditField {

	private static final String CSS_CONTROL = "select_label_control";

	private static final String JS_SELECT = "labelControlSelect";

	/**
	 * Filled by copying the constructor argument, so later changes to the caller's list don't
	 * change the buttons; selected, by contrast, keeps the caller's list object.
	 */
	private List<LabelConfig> labelConfigs = new ArrayList<>();
	private L.Ln ln;
	private String name;
	private List<String> selected = new ArrayList<>();
	private boolean singleSelection;
	private boolean vertical;

	/**
	 * @param singleSelection
	 *            if there can only be one label selected
	 */
	public LabelSelectControl(L.Ln ln, String name, List<LabelConfig> labelConfigs, List<String> selected,
			boolean singleSelection, boolean vertical) {
		this.ln = ln;
		this.name = name;
		this.labelConfigs.addAll(labelConfigs);
		this.selected = selected;
		this.singleSelection = singleSelection;
		this.vertical = vertical;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		configure(div, CSS_CONTROL);

		boolean first = true;

		for (LabelConfig label : labelConfigs) {
			String value = label.getValue();
			// The same script is built for every button: the clicked element is passed as jQuery
			// this, so one function can tell the buttons apart by their value attribute.
			String selectJs = Js.getCall(JS_SELECT, Js.JsString.JQ_THIS, singleSelection) + "return false;";
			// Exact string match on the label's value; a selected value with no matching label
			// adds no button but still ends up in the hidden field.
			boolean isSelected = selected.contains(value);

			ButtonHtml button = new ButtonHtml(null);
			button.getExtraAttribute().setOnClick(selectJs);
			button.setClass(StringUtils.joinSpace("button_borderless", isSelected ? "selected" : null));
			button.getExtraAttribute().add("value", value);
			Div rendered = LabelRenderer.render(label);
			button.setContent(rendered);

			// In vertical layout a line break goes before every button except the first, so the
			// list never starts with an empty line.
			if (vertical && !first) {
				div.addElement(new Br());
			}

			div.addElement(button);

			first = false;
		}

		// Carries the selection as it was at render time, e.g. values a and b are joined with
		// commas into one string.
		HiddenFieldHtml hiddenField = new HiddenFieldHtml(name, StringUtils.joinWithComma(selected));
		div.addElement(hiddenField);

		return div;
	}
}
