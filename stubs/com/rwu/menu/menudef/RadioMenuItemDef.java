/*
 * Stand-in for the outside menu library com.rwu.menu, which no package registry serves.
 * Written from the calls in com.ralrebex.fx.menu; it holds only what those calls use.
 */
package com.rwu.menu.menudef;

import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleGroup;

/**
 * A menu item with a selection mark, optionally one of a toggle group.
 */
public class RadioMenuItemDef extends MenuItemDef {

	public RadioMenuItemDef(String text) {
		super(new RadioMenuItem(text));
	}

	public void setSelected(boolean selected) {
		((RadioMenuItem) implFx).setSelected(selected);
	}

	public void setToggleGroup(ToggleGroup toggleGroup) {
		((RadioMenuItem) implFx).setToggleGroup(toggleGroup);
	}
}
