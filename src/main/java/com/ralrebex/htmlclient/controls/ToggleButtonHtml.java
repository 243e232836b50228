/*
 * Renders a labelled toggle button: getElement wraps a ButtonHtml, tags it with a base class plus
 * a selected or not-selected class, and sets the stored script as its click handler. The state is
 * fixed at construction, and each call builds a fresh button.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

public class ToggleButtonHtml implements IHasElement {

	private String label;
	private String js;
	/**
	 * The false default is always overwritten by the constructor.
	 */
	private boolean selected = false;
	
	public ToggleButtonHtml(String label, boolean selected, String js) {
		this.label = label;
		this.js = js;
		this.selected = selected;
	}
	
	public XElement getElement() {
		ButtonHtml button = new ButtonHtml(label);
		// Either togglebutton_selected or togglebutton_not_selected is added, depending on
		// the selected state.
		button.getStyleAttributes().addClass("togglebutton");
		if (selected) {
			button.getStyleAttributes().addClass("togglebutton_selected");
		} else {
			button.getStyleAttributes().addClass("togglebutton_not_selected");
		}
		button.getExtraAttribute().setOnClick(js);
		return button.getElement();
	}

}
