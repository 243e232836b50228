/*
 * Builds an img element with an optional CSS class and max-width and max-height limits. When a
 * link target is set, the image is wrapped in an anchor through LinkHtml instead. Sizes pass
 * through HtmlUtils.getPixelOrPercent before they are stored.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.html.BaseElement;

/**
 * <img src="...">
 * 
 *
 */
public class ImgHtml extends BaseElement implements IHasElement {

	private String src = null;
	private String linkTarget;
	/**
	 * Set directly, or by setSvg16 and setSvg20, each of which overwrites the previous value.
	 */
	private String classString = null;

	private String maxWidth;
	private String maxHeight;

	private ExtraAttributes extraAttributes = new ExtraAttributes();

	public ImgHtml(String src) {
		super();
		this.src = src;
	}

	public ImgHtml(String src, String linkTarget) {
		this(src);
		this.linkTarget = linkTarget;
	}

	@Override
    public XElement getElement() {
		XElement element = new XElement("img");

		if (src != null) {
			element.setAttribute("src", src);
		}

		if (classString != null) {
			element.setAttribute("class", classString);
		}

		// Width is written before height; with neither limit set, no style attribute is added at
		// all.
		String style = "";
		if (maxWidth != null) {
			style += "max-width: " + maxWidth + ";";
		}
		if (maxHeight != null) {
			style += "max-height: " + maxHeight + ";";
		}
		if (!style.isEmpty()) {
			element.setStyle(style);
		}

		// On this path applyConfig and the extra attributes are not applied; only the unwrapped
		// image gets them.
		if (linkTarget != null) {
			// image wrapped in a link
			return new LinkHtml(element, linkTarget).getElement();

		} else {
			applyConfig(element);
			extraAttributes.apply(element);
			
			return element;
		}
	}

	public ImgHtml setClassString(String classString) {
		this.classString = classString;
		return this;
	}

	public ImgHtml setSvg16() {
		this.classString = "svg_icon_16";
		return this;
	}

	public ImgHtml setSvg20() {
		this.classString = "svg_icon_20";
		return this;
	}

	public void setMaxWidth(String newWidth) {
		// The second argument differs between the width and height setters: true here, false for
		// height.
		this.maxWidth = HtmlUtils.getPixelOrPercent(newWidth, true);
	}

	public void setMaxWidth(int maxWidth) {
		// 200 becomes "200px" before it is normalised by the string setter.
		setMaxWidth(maxWidth + "px");
	}

	public void setMaxHeight(String newHeight) {
		this.maxHeight = HtmlUtils.getPixelOrPercent(newHeight, false);
	}

	public void setMaxHeight(int maxHeight) {
		setMaxHeight(maxHeight + "px");
	}

	public ExtraAttributes getExtraAttributes() {
		return extraAttributes;
	}

	public String getSrc() {
		return src;
	}

}
