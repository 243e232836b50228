/*
 * Describes one keyboard shortcut: its key name, an optional Mac key name, the Ctrl/Alt/Shift
 * flags, and the language keys for the pressed key and for the action. getShortcutText renders it
 * as readable text in a given language. getJson emits script source that names the language keys
 * instead of translating them.
 */
package com.ralrebex.application.system.shortcut;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;

public class Shortcut {

	private String element;
	private String position;
	private String keyName;
	private String keyNameMac;
	private String langForPressed;
	private String langForAction;
	private boolean ctrl;
	private boolean alt;
	private boolean shift;
	/**
	 * true unless changed, and getJson adds "ignoreWeb: true" only when this is false.
	 */
	private boolean inWeb = true;

	public Shortcut(String keyName) {
		this.keyName = keyName;
	}

	/**
	 * @param ctrl the ctrl to set
	 */
	public void setCtrl(boolean ctrl) {
		this.ctrl = ctrl;
	}

	/**
	 * @return the ctrl
	 */
	public boolean getCtrl() {
		return ctrl;
	}

	/**
	 * @param alt the alt to set
	 */
	public void setAlt(boolean alt) {
		this.alt = alt;
	}

	/**
	 * @return the alt
	 */
	public boolean getAlt() {
		return alt;
	}

	/**
	 * @param shift the shift to set
	 */
	public void setShift(boolean shift) {
		this.shift = shift;
	}

	/**
	 * @return the shift
	 */
	public boolean getShift() {
		return shift;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public String getElement() {
		return element;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * A value that StringUtils.isNotAValue rejects is stored as null, which makes both text
	 * builders fall back to the key name.
	 */
	public void setLangForPressed(String langForPressed) {
		this.langForPressed = langForPressed;

		if (StringUtils.isNotAValue(langForPressed)) {
			this.langForPressed = null;
		}
	}

	/**
	 * Normalized the same way, so getJson writes a null title for such values.
	 */
	public void setLangForAction(String langForAction) {
		this.langForAction = langForAction;

		if (StringUtils.isNotAValue(langForAction)) {
			this.langForAction = null;
		}
	}

	public String getLangForAction() {
		return langForAction;
	}

	public void setInWeb(boolean inWeb) {
		this.inWeb = inWeb;
	}

	public void setKeyNameMac(String keyNameMac) {
		this.keyNameMac = keyNameMac;
	}

	/**
	 * Modifiers always come in the order Ctrl, Shift, Alt, each followed by "+". For example, ctrl
	 * and shift with key "S" give the translated Ctrl label, "+", the Shift label, "+", "S".
	 */
	public String getShortcutText(L.Ln ln) {
		StringBuilder sb = new StringBuilder();
		if (ctrl) {
			sb.append(L.get(ln, "L_KEY_CTRL"));
			sb.append("+");
		}
		if (shift) {
			sb.append(L.get(ln, "L_KEY_SHIFT"));
			sb.append("+");
		}
		if (alt) {
			sb.append(L.get(ln, "L_KEY_ALT"));
			sb.append("+");
		}

		if (langForPressed != null) {
			sb.append(L.get(ln, langForPressed));
		} else {
			String key = null;
			// On a Mac desktop the Mac key name is used when set, otherwise keyName.
			if (Environment.isMacDesktop()) {
				key = keyNameMac;
			}
			if (key == null) {
				key = keyName;
			}

			sb.append(key);
		}

		return sb.toString();
	}

	/**
	 * Produces an object literal for script code, not strict JSON. Keys are unquoted, and language
	 * keys are written as bare identifiers joined with "+' + '+". For example, ctrl with key "S"
	 * gives shortcut: L_KEY_CTRL+' + '+'S'. keyNameMac is not used here.
	 */
	public String getJson() {
		StringBuilder sb = new StringBuilder();

		sb.append("{");

		sb.append("title: ");
		// The action language key is written unquoted, as an identifier.
		if (StringUtils.isValue(langForAction)) {
			sb.append(langForAction);
		} else {
			sb.append("null");
		}
		sb.append(",\n");

		sb.append("shortcut: ");

		if (ctrl) {
			sb.append("L_KEY_CTRL");
			sb.append("+' + '+");
		}
		if (shift) {
			sb.append("L_KEY_SHIFT");
			sb.append("+' + '+");
		}
		if (alt) {
			sb.append("L_KEY_ALT");
			sb.append("+' + '+");
		}

		if (langForPressed != null) {
			sb.append(langForPressed);
		} else {
			// Only the plain key name is quoted as a string literal.
			sb.append("'");
			sb.append(keyName);
			sb.append("'");
		}

		sb.append(",");
		sb.append("\n");

		sb.append("element: '");
		if (element != null) {
			sb.append(element);
		}
		sb.append("',");
		sb.append("\n");

		sb.append("position: '");
		sb.append(position);
		sb.append("',");
		sb.append("\n");

		if (!this.inWeb) {
			sb.append("ignoreWeb: true,\n");
		}

		sb.append("}");

		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Shortcut [element=");
		builder.append(element);
		builder.append(",\n position=");
		builder.append(position);
		builder.append(",\n keyName=");
		builder.append(keyName);
		builder.append(",\n langForPressed=");
		builder.append(langForPressed);
		builder.append(",\n langForAction=");
		builder.append(langForAction);
		builder.append(",\n ctrl=");
		builder.append(ctrl);
		builder.append(",\n alt=");
		builder.append(alt);
		builder.append(",\n shift=");
		builder.append(shift);
		builder.append("]");
		return builder.toString();
	}

}
