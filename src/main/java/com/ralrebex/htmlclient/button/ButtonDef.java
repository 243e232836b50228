/*
 * Builds the HTML element for a command button from the state kept in ButtonDefBase, the image
 * settings kept in ButtonImageInfo and any ExtraAttributes. The constructors and setters only
 * store values. getElement reads all of that state when it is called, so every setting must be
 * made before it.
 */
package com.ralrebex.htmlclient.button;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.button.base.ButtonImageInfo;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.misc.Js;

public class ButtonDef extends ButtonDefBase {

	private ButtonImageInfo imageInfo = new ButtonImageInfo();
	private ExtraAttributes extraAttributes = new ExtraAttributes();

	/**
	 * Image button without text and without target; the first parameter only distinguishes the signature.
	 */
	public ButtonDef(int dummy, String id, String image, String title) {
		// Because the fourth argument is null, this resolves to the text/title/image/target
		// constructor, so the button has no text and no script. That constructor passes null as
		// id, which is why the id is set afterwards.
		this(null, title, image, null);
		this.id = id;
	}

	public ButtonDef(String text, String commandString) {
		super(text, commandString);
	}

	public ButtonDef(String text, String name, String javascript) {
		super(text, name, javascript);
	}

	public ButtonDef(String text, String id, String image, boolean hasSubmenu) {
		this.text = text;
		this.id = id;
		this.hasSubmenu = hasSubmenu;
		imageInfo.setImage(image);
	}

	public ButtonDef(String text, String title, String name, String image, String javascript) {
		this(text, name, image, false);
		this.title = title;
		this.javascript = javascript;
	}

	/**
	 * A non-null target yields the output of Js.newlocationWithSemicolon followed by return
	 * false;, which stops the default button action. A null target leaves the script unset.
	 */
	public ButtonDef(String text, String title, String image, String target) {
		this(text, null, image, false);
		this.title = title;
		if (target != null) {
			this.javascript = Js.newlocationWithSemicolon(target) + "return false;";
		}
	}

	protected XElement getButtonElement() {
		XElement button = null;
		// Only a submit button without an image becomes an input element. A submit button with an
		// image still renders as a button so that it can hold the img child.
		if (submitButton && !imageInfo.hasImage()) {
			button = new XElement("input");
			button.setAttribute("type", "submit");
		}
		else {
			button = new XElement("button");
		}

		if (id != null) {
			button.setAttribute("id", id);
		}
		if (name != null) {
			button.setAttribute("name", name);
		}
		if (title != null) {
			button.setAttribute("title", title);
		}
		if (!enabled) {
			button.setDisabled();
		}

		if (style != null) {
			button.setStyle(style);
		}

		// The extra class name wins even when the button is selected. selectedClassname is added
		// only when no extra class name is set.
		if (extraClassName != null) {
			button.setAttribute("class", StringUtils.joinSpace(classname, extraClassName));
		}
		else if (selected) {
			button.setAttribute("class", StringUtils.joinSpace(classname, selectedClassname));
		}
		else if (classname != null) {
			button.setAttribute("class", classname);
		}

		if (commandString != null) {
			button.setOnclick(Js.newlocationWithSemicolon(commandString));
		}

		// This step runs after the command handler. When a command string and a script are both
		// set, setOnclick is called twice, the second time with javascriptBefore joined ahead of
		// javascript.
		if (javascript != null || javascriptBefore != null) {
			button.setOnclick(StringUtils.join(javascriptBefore, javascript));
		}
		extraAttributes.apply(button);

		if (imageInfo.hasImage()) {
			XElement img = new XElement("img");
			if (!enabled && imageInfo.hasDisabledImage()) {
				img.setAttribute("src", imageInfo.getDisabledImage());
			}
			else {
				img.setAttribute("src", imageInfo.getImage());
			}
			if (imageInfo.isTextInRowWithImage()) {
				img.setFloatLeft();
			}
			if (imageInfo.hasImageClassName()) {
				img.setAttribute("class", imageInfo.getImageClassName());
			}
			if (imageInfo.hasImageStyle()) {
				img.setAttribute("style", imageInfo.getImageStyle());
			}
			button.addContent(img);

			if (text != null) {
				if (!imageInfo.isTextInRowWithImage()) {
					button.addElement(new BrHtml());
				}
				XElement span = new XElement("span");
				span.setStyle("padding-top: -2px;");
				span.setText(text);
				button.addContent(span);
			}
		}

		// A submit button always gets its text as the value attribute. For example, a submit
		// button with an image and the text Save renders img, br and span Save, plus value Save.
		// Plain element text is set only when there is no image.
		if (text != null) {
			if (submitButton) {
				button.setAttribute("value", text);
			}
			else if (!imageInfo.hasImage()) {
				button.setText(text);
			}
		}

		return button;
	}

	public ButtonDef setImageClassName(String imageClassName) {
		imageInfo.setImageClassName(imageClassName);
		return this;
	}

	public void setDisabledImage(String disabledImage) {
		this.imageInfo.setDisabledImage(disabledImage);
	}

	public ButtonDef setTextInRowWithImage(boolean textInRowWithImage) {
		this.imageInfo.setTextInRowWithImage(textInRowWithImage);
		return this;
	}

	public void setImageStyle(String imageStyle) {
		this.imageInfo.setImageStyle(imageStyle);
	}

	/**
	 * These shortcuts only pick a fixed class for the img element through setImageClassName, and a
	 * later call replaces an earlier one.
	 */
	public void setImageDefaultSvg() {
		setImageClassName("svg_icon_default");
	}

	public void setImageSvg14() {
		setImageClassName("svg_icon_14");
	}

	public void setImageSvg16() {
		setImageClassName("svg_icon_16");
	}

	public void setImageSvg20() {
		setImageClassName("svg_icon_20");
	}

	public void setImageSvg24() {
		setImageClassName("svg_icon_24");
	}

	public ExtraAttributes getExtraAttributes() {
		return extraAttributes;
	}

	@Override
	public XElement getElement() {
		return getButtonElement();
	}

}
