/*
 * Holds the shortcuts in one static instance, filled once from the "shortcuts.xml" resource next
 * to this class. readShortcuts must run before getShortcuts returns anything.
 */
package com.ralrebex.application.system.shortcut;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

public class ShortcutManager {

	private List<Shortcut> shortcuts = new ArrayList<Shortcut>();

	private static ShortcutManager INSTANCE = new ShortcutManager();

	public List<Shortcut> getShortcuts() {
		return shortcuts;
	}

	public static void readShortcuts() {
		// The file is read only while the list is empty, so later calls keep the shortcuts already
		// loaded.
		if (!INSTANCE.shortcuts.isEmpty()) {
			return;
		}

		Record root = Record.readFromStream(ShortcutManager.class.getResourceAsStream("shortcuts.xml"));
		List<Record> shortcutRecords = root.getSubRecords("shortcut");
		for (Record record : shortcutRecords) {
			Shortcut shortcut = new Shortcut(record.getStringValue("key"));
			shortcut.setKeyNameMac(record.getStringValue("key_mac"));
			shortcut.setCtrl(record.getBooleanValueParsed("ctrl", false));
			shortcut.setAlt(record.getBooleanValueParsed("alt", false));
			shortcut.setShift(record.getBooleanValueParsed("shift", false));
			// A record without a "web" value yields false, so its script object gets "ignoreWeb:
			// true".
			shortcut.setInWeb(record.getBooleanValueParsed("web", false));
			shortcut.setElement(record.getStringValue("element"));
			shortcut.setPosition(record.getStringValue("position"));
			shortcut.setLangForPressed(record.getStringValue("key_lang"));
			shortcut.setLangForAction(record.getStringValue("action_lang"));

			INSTANCE.shortcuts.add(shortcut);
		}
	}

	public static ShortcutManager get() {
		return INSTANCE;
	}

}
