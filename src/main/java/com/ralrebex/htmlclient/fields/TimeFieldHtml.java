/*
 * Renders a text input inside a div and registers a script that calls timepicker() on that input
 * through HtmlContent.ensureJsFileAdded, using the target and the div. When a date is given, its
 * time is pre-filled using DateUtils.renderTimeInternational. The input's name and id are both the
 * field name.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.misc.Js;

import org.joda.time.DateTime;

/**
 * HTML time input field
 */
public class TimeFieldHtml extends FormElement implements IHasElement, IEditField {

	private DateTime date;

	private HtmlContent target;

	private L.Ln ln;


	public TimeFieldHtml(L.Ln ln, HtmlContent target, String name, DateTime date) {
		this.ln = ln;
		this.target = target;
		this.name = name;
		this.date = date;
	}

	@Override
	public XElement getElement() {
		XElement div = new XElement("div");

		String id = this.name;

		// The input class is added to this field's own classes before configure(element) runs. The
		// configure call here takes no class argument, unlike the other fields.
		addClass(INPUTFIELD_CLASS);

		XElement element = new XElement("input");
		element.setAttribute("type", "text");
		element.setAttribute("name", id);
		element.setAttribute("id", id);

		configure(element);

		String jsString = getTimePickerCall(id);

		if (this.date != null) {
			String value = DateUtils.renderTimeInternational(this.date.toDate());
			element.setAttribute("value", value);
		}
		div.addContent(element);

		HtmlContent.ensureJsFileAdded(this.target, null, jsString, div);

		return div;
	}

	/**
	 * Builds the selector for the field and then appends ".timepicker();". For the name "start",
	 * this gives Js.getField("start") followed by ".timepicker();".
	 */
	private String getTimePickerCall(String name) {
		String selector = Js.getField(name);

		String result = selector + ".timepicker();";

		return result;
	}

}
