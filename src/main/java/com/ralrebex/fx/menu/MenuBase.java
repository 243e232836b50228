/*
 * Holds the shared state and helpers for menu builders. A subclass builds a MenuDef into the
 * protected menu field, and getMenu converts it to a JavaFX Menu through MenuFactory. The shortcut
 * helpers choose the primary modifier by platform, Meta on a Mac desktop and Control elsewhere.
 */
package com.ralrebex.fx.menu;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.fx.FxMenuBar;
import com.rwu.menu.factory.MenuFactory;
import com.rwu.menu.menudef.MenuDef;
import com.rwu.menu.menudef.base.MenuEntryDef;

import javafx.scene.control.Menu;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

public class MenuBase {

	protected L.Ln ln;
	protected MenuCommon menuCommon;
	/**
	 * Stays null until a subclass assigns it, so getMenu is only meaningful after the subclass has
	 * built its menu.
	 */
	protected MenuDef menu;

	public MenuBase(L.Ln ln, MenuCommon menuCommon) {
		this.ln = ln;
		this.menuCommon = menuCommon;
	}

	public Menu getMenu() {
		return MenuFactory.getMenuFx(menu);
	}

	/**
	 * Class.getResourceAsStream resolves the path against FxMenuBar, so a relative name like
	 * img/find.png is looked up beside that class. The stream is closed after the image is read,
	 * and an IOException is rethrown unchecked.
	 */
	public ImageView getGraphic(String filepath) {
		try (InputStream in = FxMenuBar.class.getResourceAsStream(filepath)) {
			return new ImageView(new Image(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Runs the runnable each time the menu is about to show, so subclasses can recompute enabled
	 * and selected states from the current application state.
	 */
	public void addShowingListener(MenuDef menu, Runnable runnable) {
		menu.setOnShowing(() -> runnable.run());
	}

	/**
	 * Example: KeyCode.C gives Meta+C on a Mac desktop and Ctrl+C everywhere else.
	 */
	public void setShortcutMeta(MenuEntryDef menuItem, KeyCode keyCode) {
		if (Environment.isMacDesktop()) {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.META_DOWN));
		} else {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.CONTROL_DOWN));
		}
	}

	public void setShortcutAltMeta(MenuEntryDef menuItem, KeyCode keyCode) {
		if (Environment.isMacDesktop()) {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.ALT_DOWN,
					KeyCombination.META_DOWN));
		} else {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.ALT_DOWN,
					KeyCombination.CONTROL_DOWN));
		}
	}

	public void setShortcutMetaShift(MenuEntryDef menuItem, KeyCode keyCode) {
		if (Environment.isMacDesktop()) {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.META_DOWN,
					KeyCombination.SHIFT_DOWN));
		} else {
			menuItem.setAccelerator(new KeyCodeCombination(
					keyCode,
					KeyCombination.CONTROL_DOWN,
					KeyCombination.SHIFT_DOWN));
		}
	}

    /**
     * Unlike the helpers above, this one uses fixed modifiers that do not depend on the platform.
     */
    public void setShortcutAltShift(MenuEntryDef menuItem, KeyCode keyCode) {
        menuItem.setAccelerator(new KeyCodeCombination(
                    keyCode,
                    KeyCombination.ALT_DOWN,
                    KeyCombination.SHIFT_DOWN));
    }

	/**
	 * Binds the bare key with no modifier.
	 */
	public void setAccelerator(MenuEntryDef menuItem, KeyCode keyCode) {
	    menuItem.setAccelerator(new KeyCodeCombination(keyCode));
	}

}
