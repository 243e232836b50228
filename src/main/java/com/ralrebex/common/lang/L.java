/*
 * Looks up language-dependent texts by key for one of three languages and decorates them with
 * placeholders, colons, dots, brackets or keyboard shortcut labels. Every text helper goes through
 * get, which reads the per-language map held in the inherited texts field and records each lookup
 * with AppDebug. Ln values are also converted to and from Locale objects and two-letter code
 * strings, using the static tables filled in the static initializers.
 */
package com.ralrebex.common.lang;

import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.lang.languages.LangTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Resources for language
 */
public class L extends LangTexts {

	public enum Ln {
		de, en, es
	};

	/**
	 * Spanish has no JDK locale constant, so one is built here; getLocale and getLn(Locale) both
	 * compare against this value, so the two conversions match each other.
	 */
	private static Locale LOCALE_ES = new Locale("es", "ES");

	/**
	 * Kept in the order de, en, es, the same order as the enum, and handed out as is by
	 * getLanguageStrings.
	 */
	private static List<String> LANGUAGE_STRINGS = new ArrayList<String>();
	static {
		LANGUAGE_STRINGS.add("de");
		LANGUAGE_STRINGS.add("en");
		LANGUAGE_STRINGS.add("es");
	}
	/**
	 * Maps each code string to its Ln; getLn(String) reads it forwards and getLanguageStrings(Ln)
	 * searches it backwards.
	 */
	private static Map<String, Ln> LANGUAGE_STRINGS_MAPPING;
	static {
		LANGUAGE_STRINGS_MAPPING = new HashMap<String, Ln>();
		LANGUAGE_STRINGS_MAPPING.put("de", Ln.de);
		LANGUAGE_STRINGS_MAPPING.put("en", Ln.en);
		LANGUAGE_STRINGS_MAPPING.put("es", Ln.es);
	}

	/**
	 * Returns null when the key is missing from that language's map, and texts must hold a map for
	 * ln or the next line throws NullPointerException.
	 */
	public static String get(Ln ln, String value) {
		HashMap<String, String> textsOfLanguage = texts.get(ln);
		String text = textsOfLanguage.get(value);
		AppDebug.addLangtext(value + "=" + text);
		return text;
	}

	public static String getWithAppVariables(Ln ln, String value) {
		String text = L.get(ln, value);
		// Replaces every "$AppName$" occurrence with the text stored under the key "AppName" in
		// the same language.
		text = text.replace("$AppName$", L.get(ln, "AppName"));
		return text;
	}

	public static String replaced(Ln ln, String value1, String replacement1) {
		String str = get(ln, value1);
		// A null replacement becomes empty, so a text "Hello %1%!" gives "Hello !" rather than
		// "Hello null!".
		if (replacement1 == null) {
			replacement1 = "";
		}
		return str.replace("%1%", replacement1);
	}

	public static String replaced(Ln ln, String value1, String replacement1, String replacement2) {
		String str = get(ln, value1);
		if (replacement1 == null) {
			replacement1 = "";
		}
		if (replacement2 == null) {
			replacement2 = "";
		}
		// Replacements run in sequence, so a "%2%" inside replacement1 is itself replaced by the
		// second step.
		return str.replace("%1%", replacement1).replace("%2%", replacement2);
	}

	public static String replaced(Ln ln, String value1, String replacement1, String replacement2, String replacement3) {
		String str = get(ln, value1);
		if (replacement1 == null) {
			replacement1 = "";
		}
		if (replacement2 == null) {
			replacement2 = "";
		}
		if (replacement3 == null) {
			replacement3 = "";
		}
		return str.replace("%1%", replacement1).replace("%2%", replacement2).replace("%3%", replacement3);
	}

	public static String replaced(Ln ln, String value1, String replacement1, String replacement2, String replacement3,
			String replacement4) {
		String str = get(ln, value1);
		if (replacement1 == null) {
			replacement1 = "";
		}
		if (replacement2 == null) {
			replacement2 = "";
		}
		if (replacement3 == null) {
			replacement3 = "";
		}
		if (replacement4 == null) {
			replacement4 = "";
		}
		return str.replace("%1%", replacement1).replace("%2%", replacement2).replace("%3%", replacement3).replace("%4%",
				replacement4);
	}

	// ---

	public static String getColon(Ln ln, String value1, String value2) {
		return L.get(ln, value1) + ": " + get(ln, value2);
	}

	public static String getColon(Ln ln, String value1) {
		return L.get(ln, value1) + ":";
	}

	public static String getMandatoryColon(Ln ln, String value1) {
		return L.get(ln, value1) + "*:";
	}

	public static String getColSp(Ln ln, String value1) {
		return L.get(ln, value1) + ": ";
	}

	public static String getDots(Ln ln, String value1) {
		return L.get(ln, value1) + "...";
	}

	public static String getSpace(Ln ln, String value1) {
		return L.get(ln, value1) + " ";
	}

	public static String brackets(Ln ln, String value1) {
		return "(" + L.get(ln, value1) + ")";
	}

	public static String bracketsSquare(Ln ln, String value1) {
		return "[" + L.get(ln, value1) + "]";
	}

	// ---

	/**
	 * Gets a text. To be used as placeholder. Returns the text only if placeholder string starts and ends with percent, else
	 * not.
	 * 
	 * @param ln
	 * @param value
	 * @return the text if value starts and ends with percent, else value
	 */
	public static String getForPlaceholder(Ln ln, String value) {
		if (value == null) {
			return null;
		}

		if (ln == null) {
			return value;
		}

		// Example: "%Save%" is stripped to the key "Save" and looked up, while "Save" is returned
		// unchanged.
		if (value.startsWith("%") && value.endsWith("%")) {
			return L.get(ln, value.substring(1, value.length() - 1));
		}
		return value;
	}

	public static String getShortcut(Ln ln, boolean ctrl, boolean shift, boolean alt, String letter) {

		StringBuilder sb = new StringBuilder();

		// Modifiers always appear in the order Alt, Ctrl, Shift, whatever the parameter order;
		// with ctrl and shift set and letter "S", this gives "(" + KeyCtrl text + "+" + KeyShift
		// text + "+S)".
		sb.append("(");
		if (alt) {
			sb.append(L.get(ln, "L_KEY_ALT"));
			sb.append("+");
		}
		if (ctrl) {
			sb.append(L.get(ln, "KeyCtrl"));
			sb.append("+");
		}
		if (shift) {
			sb.append(L.get(ln, "KeyShift"));
			sb.append("+");
		}
		sb.append(letter);
		sb.append(")");

		return sb.toString();
	}

	// --- Method to convert between enumeration and locale

	public static Locale getLocale(Ln ln) {
		// Only the three Ln values are mapped, so a null ln ends in the exception.
		if (ln == Ln.de) {
			return Locale.GERMANY;
		}
		if (ln == Ln.en) {
			return Locale.US;
		}
		if (ln == Ln.es) {
			return LOCALE_ES;
		}
		throw new IllegalArgumentException("Unknown locale: " + ln);
	}

	public static Ln getLn(Locale locale) {
		// Locale.equals also compares the country, so a plain Locale("de") without a country is
		// rejected here.
		if (Locale.GERMANY.equals(locale)) {
			return Ln.de;
		}
		if (Locale.US.equals(locale)) {
			return Ln.en;
		}
		if (LOCALE_ES.equals(locale)) {
			return Ln.es;
		}
		throw new IllegalArgumentException("Unknown locale: " + locale);
	}

	// --- Method to support string input/output of languages

	public static List<String> getLanguageStrings() {
		return LANGUAGE_STRINGS;
	}

	/**
	 * @param ln
	 * @return the string for the specific language, or <null> if none found
	 */
	public static String getLanguageStrings(Ln ln) {
		// Searches the three entries in turn; a null ln matches none and gives null.
		for (Map.Entry<String, Ln> entry : LANGUAGE_STRINGS_MAPPING.entrySet()) {
			if (ln == entry.getValue()) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static Ln getLn(String languageString) {
		if (languageString == null) {
			return null;
		}
		// An unknown code such as "fr" gives null rather than an exception, unlike getLn(Locale).
		return LANGUAGE_STRINGS_MAPPING.get(languageString);
	}

}
