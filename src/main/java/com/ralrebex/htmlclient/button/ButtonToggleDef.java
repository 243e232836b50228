/*
 * Renders a toggle button whose on/off class is switched in the browser by a toggleButton script
 * call, which can also be told to write the selection into a named field. It reuses text, id,
 * title, style, name, enabled and extraClassName from ButtonDefBase but lays out its own content.
 * The constructor joins the given id list once with joinWithComma, and every click call receives
 * that string.
 */
package com.ralrebex.htmlclient.button;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

public class ButtonToggleDef extends ButtonDefBase {

	private static String classNameOff = "togglebutton_off";
	private static String classNameOn = "togglebutton_on";

	protected String image;
	protected String imageDeselected;
	protected String disabledImage;

	private String imageClassName = null;
	private boolean preselected = false;

	private String allIdsString;
	private String fieldForSelection = null;

	public ButtonToggleDef(String text, String id, String image, List<String> allIds) {
		super();
		this.text = text;
		this.id = id;
		this.image = image;

		this.allIdsString = StringUtils.joinWithComma(allIds);
	}

	protected XElement getButtonElement() {
		XElement button = new XElement("button");
		if (title != null) {
			button.setAttribute("title", title);
		}

		// The initial class is togglebutton_on only when the button is preselected. The same two
		// class names are also passed to the script call.
		String initialClass = preselected ? classNameOn : classNameOff;
		if (extraClassName != null) {
			button.setAttribute("class", initialClass + " " + extraClassName);
		}
		else {
			button.setAttribute("class", initialClass);
		}

		if (style != null) {
			button.setAttribute("style", style);
		}
		if (id != null) {
			button.setAttribute("id", id);
		}
		if (name != null) {
			button.setAttribute("name", name);
		}
		if (!enabled) {
			button.setDisabled();
		}

		// fieldForSelection stays null unless setFieldForSelection or a ToggleButtonGroup sets it.
		// The trailing return false; stops the default button action.
		button.setOnclick(getSelectJs(id, allIdsString, fieldForSelection) + "return false;");

		XElement img = new XElement("img");
		// The img element is always built but is attached only when an image is set. The line
		// break before the text is likewise added only when both image and text exist.
		if (image != null) {
			if (!enabled && disabledImage != null) {
				img.setAttribute("src", disabledImage);
			}
			else {
				img.setAttribute("src", image);
			}
			if (imageClassName != null) {
				img.setAttribute("class", imageClassName);
			}
			button.addContent(img);
		}

		if (text != null) {
			if (image != null) {
				button.addElement(new BrHtml());
			}

			XElement span = new XElement("span");
			span.setStyle("padding-top: -2px;");
			span.setText(text);
			button.addContent(span);
		}

		return button;
	}

	public void setFieldForSelection(String fieldForSelection) {
		this.fieldForSelection = fieldForSelection;
	}

	public void setImageClassName(String imageClassName) {
		this.imageClassName = imageClassName;
	}

	public void setDisabledImage(String disabledImage) {
		this.disabledImage = disabledImage;
	}

	public void setPreselected(boolean preselected) {
		this.preselected = preselected;
	}

	/**
	 * It is public and static so the same click script can be built without a ButtonToggleDef
	 * instance.
	 */
	public static String getSelectJs(String id, String allIdsString, String fieldForSelection) {
		return Js.getCall("toggleButton", id, classNameOff, classNameOn, allIdsString,
			fieldForSelection);
	}

	@Override
	public XElement getElement() {
		return getButtonElement();
	}

}
