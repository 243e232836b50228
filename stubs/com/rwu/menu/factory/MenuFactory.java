/*
 * Stand-in for the outside menu library com.rwu.menu, which no package registry serves.
 * Written from the calls in com.ralrebex.fx.menu; it holds only what those calls use.
 */
package com.rwu.menu.factory;

import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.base.MenuEntryDef;

import javafx.scene.control.Menu;

/**
 * Creates the JavaFX menus of menu definitions.
 */
public class MenuFactory {

	/**
	 * Fills the JavaFX menu of the definition with its entries, sub menus included, and returns
	 * it.
	 */
	public static Menu getMenuFx(MenuDef menuDef) {
		Menu menu = menuDef.getImplFx();
		menu.getItems().clear();
		for (MenuEntryDef entry : menuDef.getItems()) {
			if (entry instanceof MenuDef) {
				getMenuFx((MenuDef) entry);
			}
			menu.getItems().add(entry.getImplFx());
		}
		return menu;
	}
}
