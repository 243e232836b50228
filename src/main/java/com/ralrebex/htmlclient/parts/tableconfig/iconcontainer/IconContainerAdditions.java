/*
 * Builds the icon strip for adding an addition to the canvas: one button whose click opens an edit
 * dialog, plus an included script. getElement wraps both spans in one IconContainer. Both spans
 * get their JavaScript from getJsCanvasEdit, so the button and canvas_edit.js open the same
 * dialog. That dialog loads its form from the _canvas_edit_addition content request. On confirm it
 * validates the form, calls addAddition with values read from the form, and then hides the generic
 * dialog.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.DialogToolHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon area for adding additions to the canvas
 */
public class IconContainerAdditions extends AbstractIconContainer {

	private static final String BUTTON_ADD = "icon_container_add_addition";

	public IconContainerAdditions(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		container.addContent(getIconAddHeading(contextBean));
		container.addContent(getCanvasJs(contextBean));

		return container.getElement();
	}

	private Span getIconAddHeading(ContextHandler contextBean) {
		Span span = new Span();

		L.Ln ln = contextBean.getLn();

		String imagePath = getIcon("add_addition.svg");
		String openDialogJs = getJsCanvasEdit(ln);

		// The label uses L.getDots, while the dialog title in getJsCanvasEdit uses L.get. The
		// click handler is the same dialog-opening script that getCanvasJs injects.
		ButtonDef icon = new ButtonDef(-1, BUTTON_ADD, imagePath, L.getDots(ln, "AdditionsAdd"));
		icon.setClassname("icon_container_icon");
		icon.getExtraAttributes().setOnClick(openDialogJs);
		CssConstantsUtil.applyInverse(icon, imagePath);
		span.addElement(icon.getElement());

		return span;
	}

	private Span getCanvasJs(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		Span span = new Span();

		String editJs = getJsCanvasEdit(ln);
		// The %ADDITION_EDIT% placeholder in canvas_edit.js is replaced with the dialog-opening
		// JavaScript, so the script carries the same dialog definition as the button.
		XElement js = JsCollector.getJsWithParameters("views/canvas_edit.js", 
			"%ADDITION_EDIT%", editJs);
		span.addElement(js);
		return span;
	}

	private String getJsCanvasEdit(L.Ln ln) {
		String hideDialogJs = JsUtil.getHideDialog("generic");

		Js.JsString titleSelect = Js.JsString.get("$getFormFieldValue('title')");

		// The confirm script runs in the order the calls are added: validation first, then
		// addAddition, then hiding the generic dialog.
		JsCalls addHeadingCalls = new JsCalls();
		addHeadingCalls.addJs(JsSubmit.getValidateJs());
		// addAddition gets the form's editindex and title, a null, four -1 values, and the header
		// and content colors. Each form value is wrapped as a Js.JsString expression that calls
		// $getFormFieldValue.
		addHeadingCalls.addJs(Js.getCall("addAddition", //
			Js.JsString.get("$getFormFieldValue('editindex')"), null, titleSelect, -1, -1, -1, -1, //
			Js.JsString.get("$getFormFieldValue('color_header')"), //
			Js.JsString.get("$getFormFieldValue('color_content')")));
		addHeadingCalls.addJs(hideDialogJs);

		// The content request gets one key/value pair, text with the literal ##TEXT##. The pair is
		// flattened into the varargs array in key, value order.
		List<String> values = new ArrayList<>();
		values.add("text");
		values.add("##TEXT##");
		String contentUrl = ContentTool.getContentRequestString("_canvas_edit_addition", (String) null,
			values.toArray(new String[0]));

		// Dialog settings carry the localized AdditionsAddEdit title, 500 and -1.
		DialogSettings settings = DialogSettings.get(L.get(ln, "AdditionsAddEdit"), 500, -1);
		return DialogToolHtml.getOpenDialogWithContentJS(contentUrl, addHeadingCalls.getJsCode(),
			settings);
	}

}
