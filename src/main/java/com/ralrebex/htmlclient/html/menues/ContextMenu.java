/*
 * Builds a JavaScript snippet that calls contextPopup on every element with class forClass,
 * passing an optional title and the items list from ContextMenuItems. Items gathered through
 * addItem and addSeparator are serialized only when getJavascriptStr runs.
 */
package com.ralrebex.htmlclient.html.menues;

/**
 * Generates context menus using the jQuery contextPopup plugin.
 */
@Deprecated
public class ContextMenu {

	private String forClass;
	private String title;
	private ContextMenuItems items;


	public ContextMenu(String forClass, String title) {
		this.items = new ContextMenuItems();

		this.forClass = forClass;
		this.title = title;
	}

	public void addItem(ContextMenuItem item) {
		items.addItem(item);
	}

	public void addItem(String label, String js) {
		items.addItem(label, js);
	}

	public void addSeparator() {
		items.addSeparator();
	}

	public String getJavascriptStr() {
		StringBuilder sb = new StringBuilder();

		sb.append("$('." + forClass + "').contextPopup({\n");

		if (title != null) {
			// The title is placed verbatim inside single quotes and is omitted when null.
			sb.append("  title: '" + title + "', \n");
		}

		sb.append("  items: [\n");
		sb.append("  " + items.asJson());
		sb.append("]\n");
		sb.append("});\n");


		return sb.toString();
	}
}
