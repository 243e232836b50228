/*
 * Renders a deprecated panel list: a "panel-list" div containing a ul with one li per item. Items
 * are added through addListItemHref, which stores a target link, or addListItemOnclickJs, which
 * stores a null target plus an onclick script. getElement turns each item into a link followed by
 * an image. The ItemImage passed to the constructor applies to every item.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Href;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of lists.
 */
@Deprecated
public class PanelItemsList implements IHasElement {

	/**
	 * Which image to show next to items
	 */
	public enum ItemImage {
		ARROW_RIGHT,
		OPEN
	}

	private List<Item> items = new ArrayList<Item>();
	/**
	 * Defaults to ARROW_RIGHT, for which getElement assigns no file, so each image is created with
	 * a null source.
	 */
	private ItemImage image = ItemImage.ARROW_RIGHT;

	public PanelItemsList() {
	}

	public PanelItemsList(ItemImage image) {
		this.image = image;
	}

	@Override
	public XElement getElement() {

		Div div = new Div();
		div.setClassName("panel-list");

		Ul ul = new Ul();
		ul.setClassName("panel-list-ul");

		// only the OPEN image has a file, otherwise no image source is set
		String filename = null;
		if (this.image == ItemImage.OPEN) {
			filename = "resources/img/lobby/icon-open-project-gray.svg";
		}

		for (Item item : this.items) {
			Li li = new Li();

			// Every item gets an image with the same filename, which is null unless the image is
			// OPEN.
			ImgHtml img = new ImgHtml(filename);
			img.setClassString("panel-list-img svg_icon_16");

			// The link text is the title and the target is targetHref. For items added with
			// addListItemOnclickJs, the target is null and the onclick script is set on the next
			// lines instead.
			Href href = new Href(item.getTitleText(), item.getCommandStr());
			if (item.getOnclickJs() != null) {
				href.setOnclick(item.getOnclickJs());
			}
			// The image is added inside the link, after its title text.
			href.addElement(img);

			li.addElement(href);
			ul.addElement(li);
		}

		div.addElement(ul);

		return div;
	}

	public void addListItemHref(String titleText, String contentText, String targetHref) {
		this.items.add(new Item(titleText, contentText, targetHref, null));
	}

	public void addListItemOnclickJs(String titleText, String contentText, String onclickJs) {
		this.items.add(new Item(titleText, contentText, null, onclickJs));
	}

	/**
	 * True when neither add method has been called yet.
	 */
	public boolean isEmpty() {
		return this.items.isEmpty();
	}


	/**
	 * A single item.
	 */
	private static class Item {

		private String titleText;
		private String contentText;
		private String targetHref;
		private String onclickJs;

		/**
		 * Exactly one of targetHref and onclickJs is non-null, depending on which add method
		 * created the item.
		 */
		public Item(String titleText, String contentText, String targetHref, String onclickJs) {
			this.titleText = titleText;
			this.contentText = contentText;
			this.targetHref = targetHref;
			this.onclickJs = onclickJs;
		}

		/**
		 * @return the titleText
		 */
		public String getTitleText() {
			return this.titleText;
		}

		/**
		 * @return the contentText
		 */
		public String getContentText() {
			return this.contentText;
		}

		/**
		 * @return the targetHref
		 */
		public String getCommandStr() {
			return this.targetHref;
		}

		/**
		 * @return the onclickJs
		 */
		public String getOnclickJs() {
			return this.onclickJs;
		}

	}

}
