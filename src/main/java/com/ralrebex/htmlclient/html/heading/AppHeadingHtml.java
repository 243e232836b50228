/*
 * Builds a heading element from text, a level and either an explicit class name or a heading type.
 * The first constructor sets only the type and the second only the class name, and getElement
 * chooses the tag from the level and the styling from whichever of the two is set.
 */
package com.ralrebex.htmlclient.html.heading;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;

/**
 * Html for headings, related to application
 */
public class AppHeadingHtml extends BaseHtml implements IHasElement {

	public enum HeadingType {
		MAIN_SECTION, SECTION1, LINE_DOTTED1, INFO_AREA_HEADING,

		/**
		 * heading in content of lobby
		 */
		LOBBY_HEADING_1,

		/**
		 * heading in content of lobby
		 */
		LOBBY_HEADING_2,

		/**
		 * heading in content of lobby
		 */
		LOBBY_HEADING_3
	}

	private String text;
	private int level;
	private HeadingType type;
	private String classname;

	public AppHeadingHtml(String text, int level, HeadingType type) {
		this.text = text;
		this.level = level;
		this.type = type;
	}

	public AppHeadingHtml(String text, int level, String classname) {
		this.text = text;
		this.level = level;
		this.classname = classname;
	}

	@Override
	public XElement getElement() {
		// A null or empty text becomes a non-breaking space and is written back to the field, so
		// the element never has empty text and later calls see the replacement.
		if ((text == null) || text.isEmpty()) {
			text = "\u00a0";
		}
		XElement element = null;
		// Level -1 selects a Div; any other value becomes a tag "h" plus the level, e.g. 2 gives
		// "h2", with no range check.
		if (level == -1) {
			element = new Div();
		} else {
			element = new XElement("h" + level);
		}
		element.setText(text);

		// An explicit class name wins over the type. The three lobby types set an inline style
		// instead of a class, and a null type with no class name leaves the element unstyled.
		if (classname != null) {
			element.setClassName(classname);
		} else {
			if (HeadingType.MAIN_SECTION == type) {
				element.setClassName("heading_main_section");
			} else if (HeadingType.SECTION1 == type) {
				element.setClassName("heading_section1");
			} else if (HeadingType.LINE_DOTTED1 == type) {
				element.setClassName("structure1");
			} else if (HeadingType.INFO_AREA_HEADING == type) {
				element.setClassName("heading_info_area");
			} else if (HeadingType.LOBBY_HEADING_1 == type) {
				element.setStyle("font-size: 2.2em;");
			} else if (HeadingType.LOBBY_HEADING_2 == type) {
				element.setStyle("font-size: 1.8em;");
			} else if (HeadingType.LOBBY_HEADING_3 == type) {
				element.setStyle("padding-top: 1.1em; font-size: 1.4em;");
			}
		}

		return element;
	}

}
