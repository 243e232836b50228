/*
 * Keeps menu entries in insertion order and joins them into the body of a JavaScript array.
 */
package com.ralrebex.htmlclient.html.menues;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuItems {

	private List<AbstractContextMenuItem> items;


	public ContextMenuItems() {
		this.items = new ArrayList<>();
	}

	public void addItem(ContextMenuItem item) {
		items.add(item);
	}

	public void addItem(String label, String js) {
		items.add(new ContextMenuItem(label, js));
	}

	public void addSeparator() {
		items.add(new ContextMenuSeparator());
	}

	public String asJson() {
		StringBuilder sb = new StringBuilder();

		int i = 0;
		for (AbstractContextMenuItem item : items) {
			if (i != 0) {
				sb.append(",\n");
			}

			// A separator becomes the literal null. Entries are joined with ",\n", so item,
			// separator, item gives "{...},\nnull,\n{...}", and an empty list gives "".
			if (item instanceof ContextMenuSeparator) {
				sb.append("null");
			} else {
				sb.append(item.asJson());
			}

			i++;
		}

		return sb.toString();
	}

}
