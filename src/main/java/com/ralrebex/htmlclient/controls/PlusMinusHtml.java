/*
 * Builds the same minus, value and plus button row as the flat variant, using
 * `plus-minus-default-` class names. Here both side buttons share the same classes, with no left
 * or right marker. Each side button runs its script string on click.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

@Deprecated
public class PlusMinusHtml implements IHasElement {
    
    private static final String CSS_PREFIX = "plus-minus-default-";
    
	private int value;
	private String minusJs;
	private String plusJs;
	
	public PlusMinusHtml(int value, String minusJs, String plusJs) {
		this.value = value;
		this.minusJs = minusJs;
		this.plusJs = plusJs;
	}

	public XElement getElement() {
		Div div = new Div();
		div.setClassName("plus-minus-control");
		
		ButtonHtml minus = new ButtonHtml("-");
		minus.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "changevalue");
		minus.getExtraAttribute().setOnClick(minusJs);
		
		// The value is shown only as button text and has no click handler. The counter changes
		// only through `minusJs` and `plusJs`.
		ButtonHtml selected = new ButtonHtml("" + value);
		selected.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "selection");
		
		ButtonHtml plus = new ButtonHtml("+");
		plus.setClass(CSS_PREFIX + "button " + CSS_PREFIX + "changevalue");
		plus.getExtraAttribute().setOnClick(plusJs);
				
		div.addElements(minus, selected, plus);
		return div;
	}	
}
