package com.ralrebex.common.log;

import com.ralrebex.common.data.RecordUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging solution allows to activate logging of certain code areas (allows extended debugging to be activated when needed).
 * The scoped logging triggered with this class is activated/desactivated when initializing the class before usage.
 */
public class LogExt {

	/**
	 * A scope is logged only after activate(); nothing here puts false or removes a scope.
	 */
	private static Map<String, Boolean> scopesActivated = new HashMap<String, Boolean>();

	/**
	 * Activate log scopes
	 * 
	 * @param scopes
	 */
	public static void activate(String... scopes) {
		for (String scope : scopes) {
			scopesActivated.put(scope, true);
		}
	}

	/**
	 * Log values to standard output for a specific scope
	 * 
	 * @param scope
	 * @param displayText
	 * @param objects
	 */
	public static void log(String scope, String displayText, Object... objects) {
		// Scopes that were never activated return without output.
		if (!scopesActivated.containsKey(scope)) {
			return;
		}

		// if scope is not activated, value is false
		if (!scopesActivated.get(scope)) {
			return;
		}

		int i = 0;
		StringBuilder sb = new StringBuilder();

		// i is still 0 here, so the quoted display text always heads the output.
		if (i == 0) {
			sb.append("\"" + displayText + "\" >>\n");
		}

		for (Object object : objects) {
			String text = null;
			if (object == null) {
				text = "null";
			}
			else {
				// Records are dumped through RecordUtils.createDump instead of toString.
				if (object instanceof com.ralrebex.common.data.Record) {
					text = RecordUtils.createDump((com.ralrebex.common.data.Record) object);
				}
				else {
					text = object.toString();
				}
			}

			// Items are numbered only when there are several. Multi-line text gets its index on a
			// separate line, as in "0)\n...", and single-line text gets it inline, as in "1) x".
			if (objects.length > 1) {
				if (text.contains("\n")) {
					sb.append(i + ")\n");
				}
				else {
					sb.append(i + ") ");
				}
			}
			sb.append(text);
			sb.append("\n");

			i++;
		}

		System.out.println(sb.toString());
	}
}
