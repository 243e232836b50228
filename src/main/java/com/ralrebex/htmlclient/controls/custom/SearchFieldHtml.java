/*
 * Renders a search area div with a text field and an icon button, whose names are fixed public
 * constants. The title, the icon's target attribute, the icon script and the background flag are
 * set through setters before getElement. Each is applied only when it is set or true, and every
 * getElement call builds new elements from the current values.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.fields.TextFieldHtml;

/**
 * A search field.
 */
public class SearchFieldHtml implements IHasElement {

	/**
	 * Every instance uses this same name for its text field, and the icon button likewise shares
	 * BUTTON_NAME_SEARCH.
	 */
	public static final String SEARCH_FIELD_NAME = "_search_field_text";
	public final static String BUTTON_NAME_SEARCH = "_icon_search";

	private boolean withBg = false;
	private String title;
	private String icon;
	private String iconJavascript;
	private String iconTargetAttr;

	public SearchFieldHtml(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		// With withBg true, search_field_area_bg is passed along with search_field_area.
		div.setClassName(StringUtils.joinSpace("search_field_area", this.withBg ? "search_field_area_bg" : null));

		// search field
		TextFieldHtml searchField = new TextFieldHtml(SEARCH_FIELD_NAME, null, 12);
		searchField.addClass("search_field");
		searchField.addClass("default_context_menu_disabled");
		// The tooltip is set only when a title is present, whether it came from the constructor or
		// from setTitle.
		if (this.title != null) {
			searchField.setTitle(this.title);
		}
		div.addElement(searchField);

		// search icon
		ButtonDef iconButton = new ButtonDef(0, BUTTON_NAME_SEARCH, this.icon, null);
		iconButton.addExtraClassName("icon_search");
		iconButton.addExtraClassName("button_system_area");

		// A target attribute is added only when setIconTargetAttr was given a non-null value.
		if (this.iconTargetAttr != null) {
			iconButton.getExtraAttributes().add("target", this.iconTargetAttr);
		}

		// Without a script, the button keeps whatever behaviour ButtonDef gives it by default.
		if (this.iconJavascript != null) {
			iconButton.setJavascript(this.iconJavascript);
		}

		div.addElement(iconButton);

		return div;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param iconTargetAttr the iconTargetAttr to set
	 */
	public void setIconTargetAttr(String iconTargetAttr) {
		this.iconTargetAttr = iconTargetAttr;
	}

	/**
	 * @param iconJavascript the iconJavascript to set
	 */
	public void setIconJavascript(String iconJavascript) {
		this.iconJavascript = iconJavascript;
	}

	/**
	 * @param withBg if true a background bar is shown behind the search field
	 */
	public void setWithBg(boolean withBg) {
		this.withBg = withBg;
	}

}
