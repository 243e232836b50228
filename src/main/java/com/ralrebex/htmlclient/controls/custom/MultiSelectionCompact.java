/*
 * Renders a compact two-list multi-selection. The upper select lists the values still available,
 * with a "+" button; the lower select lists the chosen values, with a "-" button. Each button
 * emits a JavaScript call that moves an option between the two selects and then calls notifyParent
 * with the parent id, so the server renders only the initial state. The lower select carries the
 * plain name, and the upper one carries the name plus ".select".
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.ButtonJsHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.layout.HorzLayout;

import java.util.List;

import org.jdom2.Element;

/**
 * Multi-selection list which as a compact version of two select lists.
 */
public class MultiSelectionCompact extends BaseHtml implements IHasElement {

	private List<String> available;
	private List<String> selected;
	private String name;
	private String parentId;

	public MultiSelectionCompact(List<String> available, List<String> selected, String name, String parentId) {
		this.available = available;
		this.selected = selected;
		this.name = name;
		this.parentId = parentId;
		// removeAll changes the list the caller passed in, so a value never appears in both
		// selects. For example, available [a, b, c] with selected [b] leaves available as [a, c].
		available.removeAll(selected);
	}

	@Override
	public XElement getElement() {
		String availableName = this.name + ".select";
		String selectedName = this.name;

		XElement element = new XElement("div");

		SelectHtml select = new SelectHtml(availableName, "List", null);
		// An entry with an empty value is placed ahead of all available items.
		select.add("", "<bitte wählen>");
		for (String item : this.available) {
			select.add(item, item);
		}

		// The script refers to both selects by the names built above, so these strings must match
		// the names given to the SelectHtml instances.
		ButtonJsHtml plusButton = new ButtonJsHtml("+",
				"setItemSelected('" + availableName + "', '" + selectedName + "'); notifyParent('" + this.parentId + "');");
		HorzLayout horzLayout = new HorzLayout(select.getElement(), plusButton.getElement());

		element.addContent(horzLayout.getElement());

		// Two line breaks separate the add row from the remove row.
		element.addContent(new Element("br"));
		element.addContent(new Element("br"));

		ButtonJsHtml minusButton = new ButtonJsHtml("-",
				"setItemNotSelected('" + availableName + "', '" + selectedName + "'); notifyParent('" + this.parentId + "');");
		// The lower select is created with an extra argument of 3, which the upper one does not
		// get.
		select = new SelectHtml(selectedName, "List", null, 3);
		for (String item : this.selected) {
			select.add(item, item);
		}
		horzLayout = new HorzLayout(select.getElement(), minusButton.getElement());
		element.addContent(horzLayout.getElement());

		return element;
	}

}
