/*
 * Renders a palette of color buttons: the main group first, then numbered groups 1 to
 * ColorConstants.GROUP_MAX_INT, each in its own div.
 */
package com.ralrebex.htmlclient.controls.ext;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.helper.ColorConstants;
import com.ralrebex.common.helper.ColorDef;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

import java.util.List;

public class SelectColorControl implements IHasElement {

	private static final String BUTTON_CSS = "row-color-change-button";

	private Ln ln;

	public SelectColorControl(Ln ln) {
		this.ln = ln;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		div.addElement(getGroup("main"));
		for (int i = 1; i <= ColorConstants.GROUP_MAX_INT; i++) {
			div.addElement(getGroup("group" + i));
		}
		return div;
	}

	private Div getGroup(String groupName) {
		Div div = new Div();

		List<ColorDef> colors = ColorConstants.getGroup(groupName);
		for (ColorDef color : colors) {
			// The row-color class carries the color's CSS name, next to the shared button class.
			String rowColor = "row-color-" + color.getCssName();
			String title = L.get(ln, color.getLabel()) + " (" + color.getUserName() + ")";
			// Clicking calls editAnnotationsColorSelected with the color's user name and returns
			// false so the button's default action does not run; the title shows the localized
			// label with the user name in parentheses.
			String js = "editAnnotationsColorSelected(" + "'" + color.getUserName() + "');" + "return false;";

			ButtonHtml button = new ButtonHtml("");
			button.getStyleAttributes().addClass(BUTTON_CSS);
			button.getStyleAttributes().addClass(rowColor);
			button.getExtraAttribute().setOnClick(js);
			button.setTitle(title);

			div.addElement(button);
		}

		return div;
	}

}
