/*
 * Holds an ordered list of button definitions and a vertical-layout flag that starts false.
 */
package com.ralrebex.dataclasses.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ButtonBar
{
	private List<IButtonDef> buttons = new ArrayList<>();

	private boolean vertical = false;

	public ButtonBar(IButtonDef... buttonsNew)
	{
		// Constructor buttons come first in argument order, and addButton appends after them.
		this.buttons.addAll(Arrays.asList(buttonsNew));
	}

	public void addButton(IButtonDef button)
	{
		this.buttons.add(button);
	}

	public List<IButtonDef> getButtons()
	{
		// Returns the bar's own list, so caller changes affect the bar.
		return buttons;
	}

	public void setVertical(boolean vertical)
	{
		this.vertical  = vertical;
	}

	public boolean getVertical()
	{
		return vertical;
	}
}
