/*
 * Builds relative request strings for the content endpoint: each starts with Environment.URI_PATH
 * plus "content?key=", then appends an optional type, name/value pairs and an optional
 * JavaScript-spliced parameter. getParametersString returns the pairs alone.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.application.command.misc.JsParam;
import com.ralrebex.common.app.Environment;

public class ContentTool {


	/**
	 * Example: key "k", typeName "T" and values "a","1" give URI_PATH +
	 * "content?key=k&type=T&a=1"; nothing is URL-encoded here.
	 */
	public static String getContentRequestString(String key, String typeName, String... values) {
		StringBuilder result = getContentRequestBasic(key);

		if (typeName != null) {
			result.append("&type=" + typeName);
		}

		addParametersString(result, values);

		return result.toString();
	}

	public static String getContentRequestString(String key, JsParam jsParam, String... values) {
		StringBuilder result = getContentRequestBasic(key);

		addParametersString(result, values);

		if (jsParam != null) {
			result.append("&");
			result.append(jsParam.getName());
			result.append("=");
			// The quote-plus pairs close the surrounding double-quoted JavaScript string, splice
			// in the code expression and reopen it, so the result only works inside such a string.
			result.append("\"+");
			result.append(jsParam.getCode());
			result.append("+\"");
		}

		return result.toString();
	}

	public static String getParametersString(String... values) {
		StringBuilder sb = new StringBuilder();

		addParametersString(sb, values);

		return sb.toString();
	}

	/**
	 * Appends name/value pairs; a null name appends the value only
	 */
	private static void addParametersString(StringBuilder target, String... values) {
		// Values are read two at a time, so an odd count reads past the end of the array on the
		// last step.
		for (int i = 0; i < values.length; i += 2) {
			String name = values[i];

			if (name != null) {
				target.append("&");
				target.append(name);
				target.append("=");
			}

			target.append(values[i+1]);
		}
	}

	private static StringBuilder getContentRequestBasic(String key) {
		StringBuilder sb = new StringBuilder();

		sb.append(Environment.URI_PATH);
		sb.append("content?key=");
		sb.append(key);

		return sb;
	}

}
