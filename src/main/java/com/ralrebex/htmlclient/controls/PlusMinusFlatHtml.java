/*
 * Builds a three-button counter: a minus button, a button showing the current value, and a plus
 * button, inside one `plus-minus-control` div. Each side button runs the script string it was
 * given on click. The middle button has no handler.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

public class PlusMinusFlatHtml implements IHasElement {
    private static final String CSS_PREFIX = "plus-minus-flat-";
    
	private int value;
	private String minusJs;
	private String plusJs;
		
	public PlusMinusFlatHtml(int value, String minusJs, String plusJs) {
		this.value = value;
		this.minusJs = minusJs;
		this.plusJs = plusJs;
	}	

	public XElement getElement() {
		
		Div div = new Div();
		div.setClassName("plus-minus-control");

		ButtonHtml minus = new ButtonHtml("-");
		// This gives the class string "plus-minus-flat-button plus-minus-flat-changevalue
		// plus-minus-flat-left". The plus button gets `...-right` instead, so the two ends can be
		// styled apart.
		minus.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "changevalue " + CSS_PREFIX + "left");
		minus.getExtraAttribute().setOnClick(minusJs);
		
		// The number becomes the button text, so a value of 3 shows as "3".
		ButtonHtml selected = new ButtonHtml("" + value);
		selected.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "selection");
		
		ButtonHtml plus = new ButtonHtml("+");
		plus.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "changevalue " + CSS_PREFIX + "right");
		plus.getExtraAttribute().setOnClick(plusJs);
				
		div.addElements(minus, selected, plus);
		return div;
	}

}
