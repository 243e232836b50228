/*
 * Renders a progress bar as an outer div around an inner div. The inner div's width is the
 * percentage of selected against numberOfSteps, and its text is the value. The constructor clamps
 * negative values to zero and takes the width from the render options; setCompact can override
 * that width afterwards. When editing is supported, the outer div becomes focusable, gets click
 * and key handlers, and holds a hidden field with the value under the given name. Otherwise the
 * value appears only as a points_selected attribute.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import java.util.ArrayList;
import java.util.List;

public class ProgressbarHtml implements IHasElement {

	private String name;
	private boolean supportsEditing;
	private int numberOfSteps;
	private double selected = 0;

	/**
	 * Stays 300px unless SizeHint.FULL sets "90%" in the constructor or setCompact(true) sets
	 * "196px". setCompact runs after the constructor, so it wins, and setCompact(false) leaves the
	 * width as it is.
	 */
	private String widthCss = "300px";

	private String extraClassName;

	private ExtraAttributes extraAttributes;

	public ProgressbarHtml(String name, double selected, int numberOfSteps, boolean supportsEditing,
			RenderOptions renderOptions, String extraClassName, ExtraAttributes extraAttributes) {
		this.name = name;
		this.selected = selected;
		this.numberOfSteps = numberOfSteps;
		this.supportsEditing = supportsEditing;

		// ensure value is not below 0
		if (this.selected < 0) {
			this.selected = 0;
		}

		this.extraClassName = extraClassName;
		this.extraAttributes = extraAttributes;

		if (renderOptions != null) {
			if (renderOptions.getSizeHint() == RenderOptions.SizeHint.FULL) {
				this.widthCss = "90%";
			}
		}
	}

	public void setCompact(boolean compact) {
		if (compact) {
			this.widthCss = "196px";
		}
	}

	@Override
	public XElement getElement() {

		// generate content
		Div divOuter = new Div();

		List<String> classes = new ArrayList<String>();
		classes.add("points-selection");
		classes.add("progressbar");
		classes.add("progressbar-blue-outer");
		if (this.extraClassName != null) {
			classes.add(this.extraClassName);
		}
		divOuter.setClassName(StringUtils.joinSpace(classes));

		// Callers must pass a non-null ExtraAttributes, because it is applied here without a
		// check.
		this.extraAttributes.apply(divOuter);

		String widthStr = "width:" + this.widthCss + ";";

		if (this.supportsEditing) {
			divOuter.setStyle("cursor: pointer;" + widthStr);
			divOuter.setAttribute("tabindex", "0");
			divOuter.setAttribute("onkeydown", "onProgressbarKeyPressed(event)");
			divOuter.setAttribute("attribute", this.name);
		} else {
			divOuter.setStyle(widthStr);
			// Appending to "" uses Java's double formatting, so selected 2 is written as "2.0".
			divOuter.setAttribute("points_selected", this.selected + "");
		}

		Div divInner = new Div();
		divInner.setClassName("progressbar-blue-inner");
		divInner.setText(DoubleUtil.renderNoComma(this.selected));

		// For 5 steps and selected 2, 100.0/5*2 gives 40%, and selected 7 gives 140, which is
		// clamped to 100. With 0 steps, 100.0/0 is Infinity: any positive value casts to
		// Integer.MAX_VALUE and is clamped to 100, while selected 0 gives NaN, which casts to 0.
		int percentValue = (int) (100.0 / this.numberOfSteps * this.selected);
		// selected is already non-negative, so a negative percentage can only come from a negative
		// numberOfSteps.
		if (percentValue < 0) {
			percentValue = 0;
		}
		if (percentValue > 100) {
			percentValue = 100;
		}

		divInner.setStyle("width:" + percentValue + "%");

		if (this.supportsEditing) {
			// The hidden field carries the value under the bar's own name, next to the "attribute"
			// set earlier.
			HiddenFieldHtml valueField = new HiddenFieldHtml(this.name, this.selected + "");
			XElement hiddenFieldElement = valueField.getElement();
			divOuter.addElement(hiddenFieldElement);
		}

		if (this.supportsEditing) {
			divOuter.setAttribute("onclick", "progressbarClicked(event, this);");
		}

		divOuter.addElement(divInner);

		return divOuter;
	}

}
