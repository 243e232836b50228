/*
 * Renders project entries as a column of clickable divs. Each has a header, with the title on the
 * left and hidden rename and remove buttons plus an open icon on the right, and a content span
 * with the location. getElement optionally sorts the collected items by title using a collator
 * obtained for the Ln, then builds each item's onclick from its target. The rename and remove
 * scripts are prefixed with JsFunctions.getStopEventCall().
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.misc.ComparatorUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.js.JsUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of lists.
 */
public class ProjectsList implements IHasElement {

	private List<ProjectsListItem> items = new ArrayList<ProjectsListItem>();
	private L.Ln ln;
	/**
	 * When true, getElement sorts the items before rendering.
	 */
	private boolean sorted;

	public ProjectsList(L.Ln ln, boolean sorted) {
		this.ln = ln;
		this.sorted = sorted;
	}

	/**
	 * The rename and remove scripts may be null; in that case getHeader omits the matching button.
	 */
	public void addItem(String title, String location, String element, String target, String renameJs,
			String removeJs) {
		this.items.add(new ProjectsListItem(title, location, element, target, renameJs, removeJs));
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	/**
	 * @return the number of items
	 */
	public int size() {
		return this.items.size();
	}

	@Override
	public XElement getElement() {

		Div container = new Div();

		if (this.sorted) {
			// Sorting happens in place on the stored list, so later renders see the sorted order.
			// ListComparator is used here, not the item's own compareTo.
			Collections.sort(this.items, new ListComparator(this.ln));
		}

		for (ProjectsListItem item : this.items) {

			Div itemDiv = new Div();
			itemDiv.setClassName("project-item");

			Div header = getHeader(item);

			Div content = new Div();
			content.setClassName("project-item-content");
			content.addElement(new Span(item.location));

			// The whole item div is clickable, and its script comes from JsUtil.getOnclickJs
			// applied to the target.
			itemDiv.setOnclick(JsUtil.getOnclickJs(item.target));

			itemDiv.addElement(header);
			itemDiv.addElement(content);

			container.addElement(itemDiv);
		}

		return container;
	}

	private Div getHeader(ProjectsListItem item) {

		String title = item.title;
		String renameJs = item.renameJs;
		String removeJs = item.removeJs;

		Div header = new Div();
		header.setClassName("project-item-header");

		Div left = new Div();
		left.setFloatLeft();
		left.setText(title);

		Div right = new Div();
		right.setStyle("text-align: right");

		// The icon and both buttons start with display: none, so only the title shows until their
		// style is changed.
		ImgHtml img = new ImgHtml("resources/img/lobby/icon-open-project.svg");
		img.setClassString("project-item-img svg_icon_16");
		img.setStyle("display: none;");

		if (renameJs != null) {
			// Buttons are created with id -1 and no name; only their image, tooltip text and
			// script identify them.
			ButtonDef buttonRename = new ButtonDef(-1, null, "resources/img/menu/rename.png",
					L.get(this.ln, "RenameWorkingDirH"));
			buttonRename.setClassname("project-item-button");
			buttonRename.setJavascript(JsFunctions.getStopEventCall() + renameJs);
			buttonRename.setStyle("display: none;");
			right.addElement(buttonRename);
		}

		if (removeJs != null) {
			ButtonDef buttonRemove = new ButtonDef(-1, null, "resources/img/common/delete-x-white.svg",
					L.get(this.ln, "Remove"));
			// The remove button uses an SVG image and is sized with setImageSvg16, while the
			// rename button keeps its PNG with setClassname.
			buttonRemove.setExtraClassName("project-item-button");
			buttonRemove.setImageSvg16();
			buttonRemove.setJavascript(JsFunctions.getStopEventCall() + removeJs);
			buttonRemove.setStyle("display: none;");
			right.addElement(buttonRemove);
		}

		right.addElement(img);

		header.addElement(left);
		header.addElement(right);

		return header;
	}

	/**
	 * A single item.
	 */
	private static class ProjectsListItem implements Comparable<ProjectsListItem> {

		String title;
		String location;
		String element;
		String target;
		String renameJs;
		String removeJs;

		public ProjectsListItem(String title, String location, String element, String target, String renameJs,
				String removeJs) {
			this.title = title;
			this.location = location;
			this.element = element;
			this.target = target;
			this.renameJs = renameJs;
			this.removeJs = removeJs;
		}

		@Override
		public int compareTo(ProjectsListItem other) {
			// Compares titles with String.compareTo, which orders by UTF-16 code units, so "Zeta"
			// comes before "alpha".
			return this.title.compareTo(other.title);
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ProjectsListItem [title=");
			builder.append(this.title);
			builder.append(",\n location=");
			builder.append(this.location);
			builder.append(",\n element=");
			builder.append(this.element);
			builder.append(",\n target=");
			builder.append(this.target);
			builder.append(",\n renameJs=");
			builder.append(this.renameJs);
			builder.append(",\n removeJs=");
			builder.append(this.removeJs);
			builder.append("]");
			return builder.toString();
		}

	}


	/**
	 * To be able to sort the list by title.
	 */
	private static class ListComparator implements Comparator<ProjectsListItem> {

		private Collator naturalComparator;

		public ListComparator(L.Ln ln) {
			// The collator comes from ComparatorUtils for the given Ln, so the sort order follows
			// that setting rather than raw character codes.
			this.naturalComparator = ComparatorUtils.getNaturalComparator(ln);
		}

		@Override
		public int compare(ProjectsListItem o1, ProjectsListItem o2) {
			// Only titles are compared, so items with equal titles keep their relative order under
			// Collections.sort.
			return this.naturalComparator.compare(o1.title, o2.title);
		}
	}

}
