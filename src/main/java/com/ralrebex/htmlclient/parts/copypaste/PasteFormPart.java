/*
 * Builds a div holding an HTML form that posts a paste-records command for the given record type.
 * A fresh context handler carries the type name as its command. That same handler writes the save
 * command into the form and is passed to the DocumentCreator that loads the XHTML page template.
 * The form collects, in order, a stylesheet, the template's root element and a script that loads
 * the paste form code and adds submit handling.
 */
package com.ralrebex.htmlclient.parts.copypaste;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.parser.DocumentCreator;
import com.ralrebex.htmlclient.state.ContextState;

import org.jdom2.Element;

/**
 * Form for paste rows via clipboard
 */
@Deprecated
public class PasteFormPart {

	public static XElement getPasteForm(String typeName) throws Exception {

		// main element
		Div div = new Div();

		Command saveCommand = new Command(CommandPath.PASTE_RECORDS);

		ContextHandler contextHandler = ContextState.getNewContext();
		// The new context's command holds only the type name; the same handler is used for
		// writeCommand below and for the DocumentCreator, so both see this type.
		contextHandler.setCommand(new Command().setType(typeName));

		// add main form
		FormHtml form = new FormHtml("paste_form", contextHandler.writeCommand(saveCommand));

		// add style
		CssCollector cssCollector = new CssCollector("copypaste/paste_form.css");
		form.addContent(cssCollector);

		// add main container
		DocumentCreator creator = new DocumentCreator("copypaste/PasteFormPage.xhtml", null, null, contextHandler);
		Element root = creator.getFullDocument().getRootElement();
		// JDOM allows an element only one parent, so the root is detached from its template
		// document before being placed under the form.
		root.detach();
		form.addContent(root);

		// script
		JsCollector jsCollector = new JsCollector();
		jsCollector.addFileContent("copypaste/paste_form.js");
		// addStorePost is chained on the result of addSubmit, and its flag follows whether the
		// environment is the web one.
		jsCollector.addSubmit().addStorePost(Environment.isWeb());
		form.addContent(jsCollector);

		// add form
		div.addContent(form.getElement());

		return div;
	}

}
