/*
 * Renders a button as a div with the misc_button-area class, whose onclick is built by JsUtil from
 * the command string given to ButtonDef. The text sits in an inner span.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.js.JsUtil;

public class FlatAreaButton extends ButtonDef {

	public FlatAreaButton(String name, String text, String commandString) {
		super(text, commandString);
		this.name = name;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		div.setClassName("misc_button-area");
		div.setOnclick(JsUtil.getOnclickJs(commandString));
		
		Span textSpan = new Span();
		textSpan.setText(text);
		div.addElement(textSpan);
		
		return div;
	}
	
}
