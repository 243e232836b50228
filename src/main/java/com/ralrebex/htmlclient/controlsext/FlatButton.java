/*
 * Renders a button element of type button that always has the flat-button class. When the element
 * is built it adds classes for the bigger variant, the extra class name, the selected state and a
 * background image, then inline width, background image and extra style. The onclick comes from
 * the command string if there is one, otherwise from the plain javascript, and javascriptBefore is
 * joined in front of it.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.misc.Js;

/**
 * A flat button with text, optionally with a background image
 */
public class FlatButton extends ButtonDef {

	private String imgFile;
	private String width;
	private String extraStyle;
	private boolean bigger = false;

	/**
	 * Collects the class names: init adds flat-button in both constructors, and getElement adds
	 * the rest each time it runs.
	 */
	private StyleAttributes styleAttributes = new StyleAttributes();

	public FlatButton(String name, String text, String imgFile, String javascript, String width) {
		super(text, name, javascript);
		this.imgFile = imgFile;
		this.width = width;
		init();
	}

	/**
	 * This constructor sets no image and no width, so neither inline style is written unless
	 * setImgFile is called later.
	 */
	public FlatButton(String name, String text, String linkTarget) {
		super(text, linkTarget);
		this.name = name;
		init();
	}

	private void init() {
		styleAttributes.addClass("flat-button");
	}

	public void setBigger(boolean bigger) {
		this.bigger = bigger;
	}

	public void addClass(String classname) {
		styleAttributes.addClass(classname);
	}
	
	public void setImgFile(String imgFile) {
		this.imgFile = imgFile;
	}

	public void setExtraStyle(String extraStyle) {
		this.extraStyle = extraStyle;
	}

	@Override
	public XElement getElement() {

		if (bigger) {
			styleAttributes.addClass("flat-button-bigger");
		}
		if (extraClassName != null) {
			styleAttributes.addClass(extraClassName);
		}

		XElement element = new XElement("button");

		// Extra attributes are applied before the type, class, name and id attributes that are set
		// below.
		getExtraAttributes().apply(element);

		element.setAttribute("type", "button");
		if (!enabled) {
			element.setDisabled();
		}

		if (text != null) {
			element.setText(text);
		}
		if (title != null) {
			element.setAttribute("title", title);
		}
		if (selected) {
			styleAttributes.addClass(selectedClassname);
		}

		if (imgFile != null) {
			styleAttributes.addClass("flat-button-with-background");
		}

		String classString = styleAttributes.getClassesString();
		if (classString != null) {
			element.setAttribute("class", classString);
		}

		String onclick = null;

		if (javascript != null) {
			onclick = javascript;
		}
		// A command string takes priority and replaces any plain javascript with a location
		// change.
		if (commandString != null) {
			onclick = Js.newlocationWithSemicolon(commandString);
		}
		// javascriptBefore is joined in front through StringUtils.join, even when onclick is still
		// null at this point.
		if (javascriptBefore != null) {
			onclick = StringUtils.join(javascriptBefore, onclick);
		}
		if (onclick != null) {
			element.setOnclick(onclick);
		}

		// The name is also used as the id.
		if (name != null) {
			element.setAttribute("name", name);
			element.setAttribute("id", name);
		}

		// For example, a width of "10em" and an image of "b.png" give "width:
		// 10em;background-image: url('b.png');" followed by any extra style.
		StringBuilder style = new StringBuilder();
		if (width != null) {
			style.append("width: " + width + ";");
		}
		if (imgFile != null) {
			style.append("background-image: url('" + imgFile + "');");
		}
		if (extraStyle != null) {
			style.append(extraStyle);
		}
		if (style.length() > 0) {
			element.setStyle(style.toString());
		}

		return element.getElement();
	}

}
