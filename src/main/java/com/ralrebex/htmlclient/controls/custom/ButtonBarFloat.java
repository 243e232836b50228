/*
 * Builds a floating button bar. Buttons collected through addItem are copied, in the order they
 * were added, into a fresh ButtonBar on every getElement call. That bar is rendered through
 * ButtonBarHtml inside a div that carries the given id and the "floating-over" class.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;

import java.util.ArrayList;
import java.util.List;

public class ButtonBarFloat extends BaseHtml implements IHasElement {

	private String id;

	private List<ButtonDef> items = new ArrayList<ButtonDef>();


	public ButtonBarFloat(String id) {
		this.id = id;
	}

	public void addItem(ButtonDef item) {
		items.add(item);
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		div.setAttribute("id", this.id);
		div.setClassName("floating-over");

		// render list
		ButtonBar buttonBar = new ButtonBar();
		// The ButtonBar is rebuilt on each render, so items added after an earlier getElement call
		// show up on the next one.
		for (ButtonDef item : this.items) {
			buttonBar.addButton(item);
		}
		ButtonBarHtml barHtml = new ButtonBarHtml(buttonBar);

		// build the output
		div.addElement(barHtml);

		return div;
	}

}
