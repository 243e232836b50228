/*
 * Renders a checkbox as a span that holds one image. The checked flag chooses between the two
 * image paths and is also written to the span's field_value attribute.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

public class CheckboxImageHtml extends BaseHtml implements IHasElement {

	private boolean checked;
	private String checkedImage;
	private String uncheckedImage;

	public CheckboxImageHtml(boolean checked, String checkedImage, String uncheckedImage) {
		this.checked = checked;
		this.checkedImage = checkedImage;
		this.uncheckedImage = uncheckedImage;
	}

	@Override
	public XElement getElement() {
		Span span = new Span();
		span.setClassName("field_checkbox");
		// The state is written as text apart from the image. For example, checked=true gives
		// field_value="1" and the checkedImage source, while false gives "0" and uncheckedImage.
		span.setAttribute("field_value", (this.checked ? "1" : "0"));

		String imgSrc = this.checked ? this.checkedImage : this.uncheckedImage;
		ImgHtml img = new ImgHtml(imgSrc);
		img.setClassString("svg_icon_24");
		span.addElement(img);
		return span;
	}

}
