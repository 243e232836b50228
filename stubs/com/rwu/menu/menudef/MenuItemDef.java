/*
 * Stand-in for the outside menu library com.rwu.menu, which no package registry serves.
 * Written from the calls in com.ralrebex.fx.menu; it holds only what those calls use.
 */
package com.rwu.menu.menudef;

import com.rwu.menu.menudef.base.MenuEntryDef;

import javafx.scene.Node;
import javafx.scene.control.MenuItem;

/**
 * A menu item that runs an action when chosen.
 */
public class MenuItemDef extends MenuEntryDef {

	public MenuItemDef(String text) {
		this(new MenuItem(text));
	}

	protected MenuItemDef(MenuItem implFx) {
		super(implFx);
	}

	public void setOnAction(Runnable action) {
		implFx.setOnAction(event -> action.run());
	}

	public void setGraphic(Node graphic) {
		implFx.setGraphic(graphic);
	}

	public void setText(String text) {
		implFx.setText(text);
	}
}
