/*
 * Stand-in for the outside menu library com.rwu.menu, which no package registry serves.
 * Written from the calls in com.ralrebex.fx.menu; it holds only what those calls use.
 */
package com.rwu.menu.menudef.base;

import javafx.scene.control.MenuItem;
import javafx.scene.input.KeyCombination;

/**
 * Base of all menu entries: wraps the JavaFX item that shows the entry.
 */
public abstract class MenuEntryDef {

	protected final MenuItem implFx;

	protected MenuEntryDef(MenuItem implFx) {
		this.implFx = implFx;
	}

	public MenuItem getImplFx() {
		return implFx;
	}

	public void setDisable(boolean disable) {
		implFx.setDisable(disable);
	}

	public void setAccelerator(KeyCombination accelerator) {
		implFx.setAccelerator(accelerator);
	}
}
