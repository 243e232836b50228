/*
 * Renders a hidden span holding a text field seven wide. Pressing Enter in the field calls
 * applyQuickAccess with the field's current value, and this binding is registered through the
 * end-of-file script collector.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.misc.Js;

public class QuickAccessField implements IHasElement {

	/**
	 * The same name is used for the field, in the key binding and in the $getValue call, so all
	 * three must agree.
	 */
	private static final String TEXT_FIELD_NAME = "_quick_access";
	private ContextHandler contextHandler;

	public QuickAccessField(ContextHandler contextHandler) {
		this.contextHandler = contextHandler;
	}

	@Override
	public XElement getElement() {

		Span span = new Span();
		span.setId("_quick_access_area");
		span.setClassName("quick_access_area");
		span.setStyle("display: none;");

		TextFieldHtml text = new TextFieldHtml(
				TEXT_FIELD_NAME, 
				null, 
				7);
		text.addClass("quick_access_field");
		String js = Js.getCall("applyQuickAccess", Js.JsString.get("$getValue('" + TEXT_FIELD_NAME + "')"));

		contextHandler.getJsCollectorEndOfFile().addBinding().bindEnterJs(TEXT_FIELD_NAME, js);

		span.addElement(text);

		return span;
	}

}
