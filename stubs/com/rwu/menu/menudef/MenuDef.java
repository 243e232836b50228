/*
 * Stand-in for the outside menu library com.rwu.menu, which no package registry serves.
 * Written from the calls in com.ralrebex.fx.menu; it holds only what those calls use.
 */
package com.rwu.menu.menudef;

import com.rwu.menu.menudef.base.MenuEntryDef;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Menu;
import javafx.scene.control.SeparatorMenuItem;

/**
 * A menu (or sub menu) with its entries. MenuFactory turns it into the JavaFX menu.
 */
public class MenuDef extends MenuEntryDef {

	private final List<MenuEntryDef> items = new ArrayList<>();

	public MenuDef(String text) {
		super(new Menu(text));
	}

	@Override
	public Menu getImplFx() {
		return (Menu) implFx;
	}

	public List<MenuEntryDef> getItems() {
		return items;
	}

	public void addSeparator() {
		items.add(new MenuEntryDef(new SeparatorMenuItem()) {
		});
	}

	public void setOnShowing(Runnable runnable) {
		getImplFx().setOnShowing(event -> runnable.run());
	}

	public void setOnHiding(Runnable runnable) {
		getImplFx().setOnHiding(event -> runnable.run());
	}
}
