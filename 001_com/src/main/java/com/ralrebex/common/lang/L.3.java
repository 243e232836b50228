package com.ralrebex.common.lang;

import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.lang.languages.LangTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Internationalization
 * 
 * Texts per language + common methods
 *  
 */
public class L extends LangTexts {

	/**
	 * The constant names double as the language strings registered below, so renaming a constant
	 * changes the accepted strings too.
	 */
	public enum Ln {

		de,

		en,

		es;

	}
	
	private static Locale LOCALE_ES = new Locale("es", "ES");
	
	/**
	 * Kept in the order de, en, es. getLanguageStrings() hands out this list itself, so callers
	 * must not modify it.
	 */
	private static List<String> LANGUAGE_STRINGS = new ArrayList<>();
	static {
		LANGUAGE_STRINGS.add(Ln.de.name());
		LANGUAGE_STRINGS.add(Ln.en.name());
		LANGUAGE_STRINGS.add(Ln.es.name());
	}
	
	/**
	 * Keys are the exact enum names, so lookup is case-sensitive: "de" gives Ln.de, while "DE"
	 * gives null.
	 */
	private static Map<String, Ln> LANGUAGE_STRINGS_MAPPING = new HashMap<>();
	static {
		LANGUAGE_STRINGS_MAPPING.put(Ln.de.name(), Ln.de);
		LANGUAGE_STRINGS_MAPPING.put(Ln.en.name(), Ln.en);
		LANGUAGE_STRINGS_MAPPING.put(Ln.es.name(), Ln.es);		
	}
	
	/**
	 * @param ln
	 * @param key
	 * @return the text for the given key in the given language
	 */
	public static String get(Ln ln, String key) {
		HashMap<String, String> textsOfLanguage = L.texts.get(ln);
		// A key missing from the language map yields null, and that null is what gets recorded and
		// returned.
		String text = textsOfLanguage.get(key);
		AppDebug.addLangtext(key + "=" + text);
		
		return text;
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getWithAppVariables(Ln ln, String key) {
		String text = get(ln, key);
		// Every "$AppName$" is replaced by the "AppName" text of the same language. The key must
		// have a text, because replace is called on it.
		text = text.replace("$AppName$", L.get(ln, "AppName"));

		return text;
	}

	/**
	 * @param ln
	 * @param key
	 * @param replace1
	 * @return
	 */
	public static String replaced(Ln ln, String key, String replace1) {
		String text = get(ln, key);
		// A null argument becomes "" because String.replace rejects a null replacement.
		if (replace1 == null) replace1 = "";
		return text.replace("%1%", replace1);
	}

	/**
	 * @param ln
	 * @param key
	 * @param replace1
	 * @param replace2
	 * @return
	 */
	public static String replaced(Ln ln, String key, String replace1, String replace2) {
		String text = get(ln, key);
		if (replace1 == null) replace1 = "";
		if (replace2 == null) replace2 = "";
		// Replacements run in order, so a value for %1% that contains "%2%" is replaced again: "A
		// %1% B" with "%2%" and "x" gives "A x B".
		return text.replace("%1%", replace1).replace("%2%", replace2);
	}

	/**
	 * @param ln
	 * @param key
	 * @param replace1
	 * @param replace2
	 * @param replace3
	 * @return
	 */
	public static String replaced(Ln ln, String key, String replace1, String replace2, String replace3) {
		String text = get(ln, key);
		if (replace1 == null) replace1 = "";
		if (replace2 == null) replace2 = "";
		if (replace3 == null) replace3 = "";
		return text.replace("%1%", replace1).replace("%2%", replace2).replace("%3%", replace3);
	}

	/**
	 * @param ln
	 * @param key
	 * @param replace1
	 * @param replace2
	 * @param replace3
	 * @param replace4
	 * @return
	 */
	public static String replaced(Ln ln, String key, String replace1, String replace2, String replace3, String replace4) {
		String text = get(ln, key);
		if (replace1 == null) replace1 = "";
		if (replace2 == null) replace2 = "";
		if (replace3 == null) replace3 = "";
		if (replace4 == null) replace4 = "";
		return text.replace("%1%", replace1).replace("%2%", replace2).replace("%3%", replace3).replace("%4%", replace4);
	}

	/**
	 * @param ln
	 * @param key1
	 * @param key2
	 * @return
	 */
	public static String getColon(Ln ln, String key1, String key2) {
		// Two texts joined as "first: second".
		return get(ln, key1) + ": " + get(ln, key2);
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getColon(Ln ln, String key) {
		return get(ln, key) + ":";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getMandatoryColon(Ln ln, String key) {
		// The mandatory marker sits before the colon, as in "Name*:".
		return get(ln, key) + "*:";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getColSp(Ln ln, String key) {
		return get(ln, key) + ": ";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getDots(Ln ln, String key) {
		return get(ln, key) + "...";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String getSpace(Ln ln, String key) {
		return get(ln, key) + " ";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String brackets(Ln ln, String key) {
		return "(" + get(ln, key) + ")";
	}

	/**
	 * @param ln
	 * @param key
	 * @return
	 */
	public static String bracketsSquare(Ln ln, String key) {
		return "[" + get(ln, key) + "]";
	}

	/**
	 * Retrieve a text that might be a label (%label%). If 'ln' is null or the given text is not a label then the
	 * value itself is returned. The input value might be null, too.
	 * 
	 * @param ln
	 * @param value
	 * @return
	 */
	public static String getForPlaceholder(Ln ln, String value) {
		
		if (value == null) return null;
		
		if (ln == null) return value;
		
		// A value wrapped in percent signs is a key: "%Save%" looks up "Save".
		if (value.startsWith("%") && value.endsWith("%")) {
			return get(ln, value.substring(1, value.length() - 1));
		}
		return value;
	}
	
	/**
	 * @param ln
	 * @param ctrl
	 * @param shift
	 * @param alt
	 * @param letter
	 * @return
	 */
	public static String getShortcut(Ln ln, boolean ctrl, boolean shift, boolean alt, String letter) {
		// Modifiers always come out in the order alt, ctrl, shift. With ctrl, shift and "S" the
		// result is "(" + KeyCtrl text + "+" + KeyShift text + "+S)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		if (alt) {
			sb.append(get(ln, "L_KEY_ALT"));
			sb.append("+");
		}
		if (ctrl) {
			sb.append(get(ln, "KeyCtrl"));
			sb.append("+");
		}
		if (shift) {
			sb.append(get(ln, "KeyShift"));
			sb.append("+");
		}
		sb.append(letter);
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * @param ln
	 * @return
	 */
	public static Locale getLocale(Ln ln) {
		if (ln == Ln.de) return Locale.GERMANY;
		if (ln == Ln.en) return Locale.US;
		// Spanish has no JDK locale constant, so the shared es_ES instance is used.
		if (ln == Ln.es) return LOCALE_ES;
		// Reached only for null, since all three constants are handled above.
		throw new IllegalArgumentException("Unknown locale: " + ln);
	}
	
	/**
	 * @param locale
	 * @return
	 */
	public static Ln getLn(Locale locale) {
		// German and English match only the Locale.GERMANY and Locale.US instances by identity,
		// while Spanish matches any equal es_ES locale. getLn(getLocale(ln)) returns ln for all
		// three.
		if (locale == Locale.GERMANY) return Ln.de;
		if (locale == Locale.US) return Ln.en;
		if (LOCALE_ES.equals(locale)) return Ln.es;
		
		throw new IllegalArgumentException("Unknown locale: " + locale);
	}
	
	/**
	 * @return
	 */
	public static List<String> getLanguageStrings() {
		return LANGUAGE_STRINGS;
	}

	/**
	 * @param ln
	 * @return
	 */
	public static String getLanguageStrings(Ln ln) {
		// The key found equals ln.name(). A null ln matches no entry and yields null.
		for (Map.Entry<String, Ln> entry : LANGUAGE_STRINGS_MAPPING.entrySet()) {
			if (ln == entry.getValue()) {
				return entry.getKey();
			}
		}
		return null; 
	}
	
	/**
	 * @param string
	 * @return
	 */
	public static Ln getLn(String string) {
		// Both null and unknown strings give null, never an exception.
		if (string == null) return null;
		
		return LANGUAGE_STRINGS_MAPPING.get(string);
	}
	
}
