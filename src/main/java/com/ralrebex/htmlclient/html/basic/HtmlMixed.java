/*
 * Turns template text into an ordered list of parts: plain text, newline markers and placeholders.
 * createForRendered scans for $key$ and %key% tokens. Text between tokens is split into lines by
 * addString, and each $key$ becomes a placeholder. toString joins the parts with newlines.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.html.basic.placeholder.Placeholder;
import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlMixed {

	private List<Placeholder> placeholders = new ArrayList<>();

	public void addText(String text) {
		placeholders.add(new PlaceholderText(text));
	}
	
	public void addPlaceholder(Placeholder placeholder) {
		placeholders.add(placeholder);
	}

	public int getPartCount() {
		return placeholders.size();
	}

	public Placeholder getPlaceholder(int pos) {
		return placeholders.get(pos);
	}
	
	public List<Placeholder> getPlaceholders() {
		return placeholders;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		for (Object part : placeholders) {
			if (str.length() > 0) {
				str.append("\n");
			}
			str.append(part);
		}
		return str.toString();
	}
	

	/**
	 * Matches a run of letters, digits or underscores, possibly empty, between two $ signs or
	 * between two % signs.
	 */
	private static final String PLACEHOLDER_RENDERED_REGEX = "(\\$[a-zA-Z0-9_]*\\$|\\%[a-zA-Z0-9_]*\\%)";

	public static HtmlMixed createForRendered(String text) {
		HtmlMixed result = new HtmlMixed();
		if (text == null) {
			return result;
		}

		Pattern p = Pattern.compile(PLACEHOLDER_RENDERED_REGEX);
		
		Matcher m = p.matcher(text);
		boolean found = false;
		// End of the previous match; -1 means no match yet, so the text before the first token
		// starts at 0.
		int lastPos = -1;
		while (m.find()) {
			int startPos = m.start();
			int endPos = m.end();
			found = true;

			// Text before a token at position 0 is skipped, since there is nothing before it.
			if (startPos > 0) {
				int textPos = lastPos;
				if (textPos == -1) {
					textPos = 0;
				}
				String textPart = text.substring(textPos, startPos);

				addString(result, textPart);
			}

			String fieldKey = text.substring(startPos, endPos);
			// "a $x$ b" gives the text "a ", a rendered placeholder "x" and the text " b". "$$"
			// gives a rendered placeholder with an empty key.
			if (fieldKey.startsWith("$") && fieldKey.endsWith("$")) {
				String key = fieldKey.replace("$", "");

				// A leading underscore selects a special placeholder, as in "$_page$" giving key
				// "_page".
				if (key.startsWith("_")) {
					result.addPlaceholder(Placeholder.createSpecial(key));
				} else {
					result.addPlaceholder(Placeholder.createRendered(key));
				}

			} else if (fieldKey.startsWith("%") && fieldKey.endsWith("%")) {
				addString(result, fieldKey);
			}

			lastPos = endPos;
		}

		// Without any token, the whole text goes through addString once.
		if (!found) {
			addString(result, text);

		} else if (lastPos < text.length()) {
			String textPart = text.substring(lastPos);
			addString(result, textPart);
		}

		return result;
	}

	private static void addString(HtmlMixed result, String text) {
		// Each newline becomes its own "\n" text part placed between lines, and empty lines add no
		// text part. Lines "a" and "b" give "a", "\n", "b".
		List<String> lines = StringUtils.split(text, "\n", false, true);
		int idx = 0;
		for (String line : lines) {
			if (idx > 0) {
				result.addText("\n");
			}
			if (!line.isEmpty()) {
				result.addText(line);
			}
			idx++;
		}
	}

}
