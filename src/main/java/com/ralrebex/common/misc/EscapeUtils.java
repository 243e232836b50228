package com.ralrebex.common.misc;

import org.apache.commons.lang3.StringEscapeUtils;

import com.ralrebex.common.interfaces.IUtil;

public class EscapeUtils implements IUtil {

	/**
	 * Escapes backslashes, single quotes and line breaks, so the text can stand inside a
	 * single-quoted JavaScript string.
	 */
	public static String escapeForJavascriptSinglequoted(String text) {
		if (text == null) {
			return null;
		}
		return escapeBackslashes(text).replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}

	public static String getJsStringParameterSinglequoted(String text) {
		return escapeForJavascriptSinglequoted(text);
	}

	public static String escapeBackslashes(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("\\", "\\\\");
	}

	public static String unescapeBackslashes(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("\\\\", "\\");
	}

	/**
	 * Escapes the LIKE wildcards and the escape character itself for a LIKE ... ESCAPE '\'.
	 */
	public static String escapeSqlValueForLike(String value) {
		if (value == null) {
			return null;
		}
		return escapeBackslashes(value).replace("%", "\\%").replace("_", "\\_");
	}

	public static String escapeForXml(String text) {
		return StringEscapeUtils.escapeXml11(text);
	}
}
