/*
 * Parses and writes a text format that holds a list of items, each with an optional title and
 * text. Items are separated by "\n+++\n", and inside an item "&\n" separates the title from the
 * text. applyValue reads this format into TextListItem objects, asStorageText writes the list back
 * in the same format, and getAsExportString flattens each item into one string.
 */
package com.ralrebex.htmlclient.fields.texts;

import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A list of multiple text items
 */
public class TextListHtml {

	private List<TextListItem> items = new ArrayList<>();

	public TextListHtml(String value) {
		applyValue(value);
	}

	private void applyValue(String value) {
		if (value == null) {
			return;
		}
		// Pattern.quote is needed because + is a regex quantifier. Java's split also drops
		// trailing empty parts.
		String[] itemTexts = value.split(Pattern.quote("\n+++\n"));

		for (String itemText : itemTexts) {
			String[] itemParts = itemText.split("&\n", 2);

			String title = null;
			String text = null;

			// An item containing more than one "&\n" is split at the first one only; the rest
			// stays in the text.
			if (itemParts.length == 1) {
				title = itemText;
			} else if (itemParts.length == 2) {
				title = itemParts[0];
				text = itemParts[1];
			}

			if (title != null) {
				title = title.trim();
			}
			if (text != null) {
				text = text.trim();
			}

			if (StringUtils.isEmptyText(title)) {
				title = null;
			}
			if (StringUtils.isEmptyText(text)) {
				text = null;
			}

			TextListItem item = new TextListItem(title, text);
			this.items.add(item);
		}
	}

	/**
	 * Unlike parsing, this method does not add an item whose parts are both null.
	 */
	public void addItem(String title, String text) {
		if (title == null && text == null) {
			return;
		}
		TextListItem item = new TextListItem(title, text);
		this.items.add(item);
	}

	public List<TextListItem> getItems() {
		return this.items;
	}

	public String asStorageText() {
		StringBuilder sb = new StringBuilder();

		for (TextListItem item : this.items) {
			String title = item.getTitle();
			String text = item.getText();

			if (sb.length() > 0) {
				sb.append("\n+++\n");
			}

			// Example: title "A" with text "b" is written as "A\n&\nb". Parsing splits at "&\n",
			// and trimming removes the newline left after "A". A text-only item is written as
			// "&\nb".
			if (text == null) {
				sb.append(title == null ? "" : title);
			} else {
				if (title != null) {
					sb.append(title);
					sb.append("\n");
				}

				sb.append("&\n");
				sb.append(text);
			}
		}

		return sb.toString();
	}

	public static List<String> getAsExportString(String value) {
		TextListHtml textList = new TextListHtml(value);
		List<TextListItem> items = textList.getItems();

		List<String> result = new ArrayList<>();

		for (TextListItem item : items) {

			StringBuilder sb = new StringBuilder();
			// Title and text are joined with a newline only when both are present.
			if (item.getTitle() != null) {
				sb.append(item.getTitle());
			}
			if (item.getText() != null) {
				if (sb.length() > 0) {
					sb.append("\n");
				}

				sb.append(item.getText());
			}

			result.add(sb.toString());
		}

		return result;
	}
}
