package com.ralrebex.common.lang;

import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.lang.languages.LangTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Language texts service.
 *
 */
public class L extends LangTexts {

    /**
     * Constants here, their keys in LANGUAGE_STRINGS_MAPPING and the branches in getLocale and
     * getLn must stay in step. A constant added only here makes getLocale throw and
     * getLanguageStrings(Ln) return null.
     */
    public enum Ln {
        de, en
    };

    /**
     * getLanguageStrings() hands out this list itself, so a caller's change is seen by everyone.
     */
    private static List<String> LANGUAGE_STRINGS = new ArrayList<String>();
    private static Map<String, Ln> LANGUAGE_STRINGS_MAPPING;

    static {
        LANGUAGE_STRINGS.add("de");
        LANGUAGE_STRINGS.add("en");

        LANGUAGE_STRINGS_MAPPING = new HashMap<String, L.Ln>();
        LANGUAGE_STRINGS_MAPPING.put("de", Ln.de);
        LANGUAGE_STRINGS_MAPPING.put("en", Ln.en);
    }

    /**
     * Returns the text for the given key.
     * 
     * @param key
     *            the key.
     * 
     * @return the language text.
     */
    public static String get(Ln ln, String key) {
        // If texts holds no map for ln, the next line throws a NullPointerException. A missing key
        // gives a null translation, which is recorded as "key=null" and returned.
        HashMap<String, String> map = texts.get(ln);
        String translation = map.get(key);
        AppDebug.addLangtext(key + "=" + translation);
        return translation;
    }

    /**
     * Returns the text for the given key with application specific replacements.
     * 
     * @param key
     *            the key.
     * 
     * @return the language text.
     */
    public static String getWithAppVariables(Ln ln, String key) {
        // The text for key and the text for "AppName" must both exist; a null from either makes
        // replace throw a NullPointerException.
        String txt = get(ln, key);
        txt = txt.replace("$AppName$", get(ln, "AppName"));
        return txt;
    }

    /**
     * Replace %1% in the returned text with the given parameter.
     * 
     * @param key
     *            the key.
     * @param valuePar1
     *            the first parameter, replacing %1%.
     * @return the language text.
     */
    public static String replaced(Ln ln, String key, String valuePar1) {
        // Null parameters become "" because String.replace throws on a null replacement. Every
        // occurrence of the placeholder is replaced, and a text without it comes back unchanged.
        String text = get(ln, key);
        if (valuePar1 == null) {
            valuePar1 = "";
        }
        text = text.replace("%1%", valuePar1);
        return text;
    }

    /**
     * Replace %1%, %2% with the given parameters.
     * 
     * @param key
     *            the key.
     * @param valuePar1
     *            the first parameter, replacing %1%.
     * @param valuePar2
     *            the second parameter, replacing %2%.
     * @return the language text.
     */
    public static String replaced(Ln ln, String key, String valuePar1, String valuePar2) {
        String text = get(ln, key);
        if (valuePar1 == null) {
            valuePar1 = "";
        }
        if (valuePar2 == null) {
            valuePar2 = "";
        }
        // Replacing in order 1 then 2 means a "%2%" inside valuePar1 is filled too: "%1%-%2%" with
        // "a%2%" and "b" gives "ab-b".
        text = text.replace("%1%", valuePar1);
        text = text.replace("%2%", valuePar2);
        return text;
    }

    /**
     * Replace %1%, %2%, %3% with the given parameters.
     * 
     * @param key
     *            the key.
     * @param valuePar1
     *            the first parameter, replacing %1%.
     * @param valuePar2
     *            the second parameter, replacing %2%.
     * @param valuePar3
     *            the third parameter, replacing %3%.
     * @return the language text.
     */
    public static String replaced(Ln ln, String key, String valuePar1, String valuePar2, String valuePar3) {
        String text = get(ln, key);
        if (valuePar1 == null) {
            valuePar1 = "";
        }
        if (valuePar2 == null) {
            valuePar2 = "";
        }
        if (valuePar3 == null) {
            valuePar3 = "";
        }
        text = text.replace("%1%", valuePar1);
        text = text.replace("%2%", valuePar2);
        text = text.replace("%3%", valuePar3);
        return text;
    }

    /**
     * Replace %1%, %2%, %3%, %4% with the given parameters.
     * 
     * @param key
     *            the key.
     * @param valuePar1
     *            the first parameter, replacing %1%.
     * @param valuePar2
     *            the second parameter, replacing %2%.
     * @param valuePar3
     *            the third parameter, replacing %3%.
     * @param valuePar4
     *            the fourth parameter, replacing %4%.
     * @return the language text.
     */
    public static String replaced(Ln ln, String key, String valuePar1, String valuePar2, String valuePar3,
            String valuePar4) {
        String text = get(ln, key);
        if (valuePar1 == null) {
            valuePar1 = "";
        }
        if (valuePar2 == null) {
            valuePar2 = "";
        }
        if (valuePar3 == null) {
            valuePar3 = "";
        }
        if (valuePar4 == null) {
            valuePar4 = "";
        }
        text = text.replace("%1%", valuePar1);
        text = text.replace("%2%", valuePar2);
        text = text.replace("%3%", valuePar3);
        text = text.replace("%4%", valuePar4);
        return text;
    }

    /**
     * Static helper method.
     * 
     * @param key1
     * @param key2
     * @return the language text.
     */
    public static String getColon(Ln ln, String key1, String key2) {
        // Each helper joins fixed punctuation to whatever get returns, so a missing key shows as
        // "null" in the result, e.g. "null:".
        return get(ln, key1) + ": " + get(ln, key2);
    }

    /**
     * Static helper method.
     * 
     * @param key
     *            the key.
     * @return the language text.
     */
    public static String getColon(Ln ln, String key) {
        return get(ln, key) + ":";
    }

    /**
     * Static helper method.
     * 
     * @param key
     *            the key.
     * @return the language text.
     */
    public static String getMandatoryColon(Ln ln, String key) {
        return get(ln, key) + "*:";
    }

    /**
     * Static helper method.
     * 
     * @param key
     * @return the language text.
     */
    public static String getColSp(Ln ln, String key) {
        return get(ln, key) + ": ";
    }

    /**
     * Static helper method.
     * 
     * @param key
     *            the key.
     * @return the language text.
     */
    public static String getDots(Ln ln, String key) {
        return get(ln, key) + "...";
    }

    /**
     * Static helper method.
     * 
     * @param key
     *            the key.
     * @return the language text.
     */
    public static String getSpace(Ln ln, String key) {
        return get(ln, key) + " ";
    }

    /**
     * Static helper method.
     * 
     * @param key
     *            the key.
     * @return the language text.
     */
    public static String brackets(Ln ln, String key) {
        return "(" + get(ln, key) + ")";
    }

    /**
     * @param key
     * @return the language text.
     */
    public static String bracketsSquare(Ln ln, String key) {
        return "[" + get(ln, key) + "]";
    }

    /**
     * Returns the language text stored by the given key. The key is intended to be used as a placeholder inside some
     * other string. So if it is recognized as an internal key (surrounded by %), it is replaced. If not, it just
     * returned as it is.
     * 
     * @param placeholder
     *            the key.
     * @return the language text.
     */
    public static String getForPlaceholder(Ln ln, String placeholder) {
        // A null ln returns the placeholder untouched even when it is wrapped in %. With a
        // language, "%Save%" is looked up under the key "Save".
        if (placeholder == null) {
            return null;
        }
        if (ln == null) {
            return placeholder;
        } else if (placeholder.startsWith("%") && placeholder.endsWith("%")) {
            return get(ln, placeholder.substring(1, placeholder.length() - 1));
        } else {
            return placeholder;
        }

    }

    /**
     * Returns a description of a keyboard shortcut.
     * 
     * @param ctrl
     *            if <code>true</code> the Ctrl key is needed
     * @param shift
     *            if <code>true</code> the Shift key is needed
     * @param alt
     *            if <code>true</code> the Alt key is needed
     * @param charStr
     *            the main key in uppercase.
     * @return the description.
     */
    public static String getShortcut(Ln ln, boolean ctrl, boolean shift, boolean alt, String charStr) {
        // Modifiers always come out as Alt, Ctrl, Shift, whatever the parameter order, e.g. ctrl
        // and alt with "S" give "(<Alt text>+<Ctrl text>+S)". charStr is appended unchanged.
        StringBuilder result = new StringBuilder();

        result.append("(");

        if (alt) {
            result.append(get(ln, "L_KEY_ALT"));
            result.append("+");
        }
        if (ctrl) {
            result.append(get(ln, "KeyCtrl"));
            result.append("+");
        }
        if (shift) {
            result.append(get(ln, "KeyShift"));
            result.append("+");
        }
        result.append(charStr);

        result.append(")");

        return result.toString();
    }

    /**
     * Return the {@link Locale} for given {@link Ln}.
     * 
     * @param ln
     * @return
     */
    public static Locale getLocale(Ln ln) {
        // Only de and en have a Locale; null or any other value throws IllegalArgumentException.
        if (ln == Ln.de) {
            return Locale.GERMANY;
        } else if (ln == Ln.en) {
            return Locale.US;
        }
        throw new IllegalArgumentException("Unknown locale: " + ln);
    }

    /**
     * Return the {@link Ln} for given {@link Locale}.
     * 
     * @param locale
     * @return
     */
    public static Ln getLn(java.util.Locale locale) {
        // Comparison is by reference, so only the Locale.GERMANY and Locale.US constants match. An
        // equal Locale that is a different instance throws IllegalArgumentException, as does null.
        if (locale == Locale.GERMANY) {
            return Ln.de;
        } else if (locale == Locale.US) {
            return Ln.en;
        }
        throw new IllegalArgumentException("Unknown locale: " + locale);
    }

    /**
     * @return the list of the language value supported by the application.
     */
    public static List<String> getLanguageStrings() {
        return LANGUAGE_STRINGS;
    }

    /**
     * Transform the given language value in its corresponding 2-characters string.
     * 
     * @param ln the language value.
     * @return the 2-characters string corresponding to the language value, or <code>null</code> if not acceptable.
     */
    public static String getLanguageStrings(Ln ln) {
        // Reverse lookup by scanning the mapping. Every Ln appears once, so at most one key
        // matches; null or an unmapped value returns null.
        Iterator<Map.Entry<String, Ln>> it = LANGUAGE_STRINGS_MAPPING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Ln> entry = it.next();
            if (ln == entry.getValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Transforms the given string in its corresponding language value.
     * 
     * @param str the 2-characters string.
     * @return the language value corresponding to string, or <code>null</code> if not available.
     */
    public static Ln getLn(String str) {
        // Exact, case-sensitive lookup: "de" maps, while "DE" or "de_DE" gives null.
        if (str == null) {
            return null;
        } else {
            return LANGUAGE_STRINGS_MAPPING.get(str);
        }
    }
}
