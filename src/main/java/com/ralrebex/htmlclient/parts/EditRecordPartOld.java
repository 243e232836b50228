/*
 * Builds an edit table for a record of the type named editedRecordName. getElement gets an
 * EditRecordComponent from getTableDef, which combines the type definition with the display config
 * for the scope. It renders the component's form contents through EditTableHtml and appends a
 * script built from context.js. A missing display config stops rendering with an
 * IllegalStateException.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.ApplicationConstants.Scope;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.edit.EditRecordComponent;
import com.ralrebex.htmlclient.html.edit.EditTableHtml;
import com.ralrebex.htmlclient.html.js.JsFiles;

import org.jdom2.Element;

@Deprecated
public class EditRecordPartOld {

	private ContextHandler contextBean;

	private Record record;

	private String editedRecordName;

	private Scope scope;

	public EditRecordPartOld(ContextHandler contextBean, Scope scope, Record record, String editedRecordName) {

		this.contextBean = contextBean;
		this.scope = scope;
		this.record = record;
		this.editedRecordName = editedRecordName;
	}

	/**
	 * @return
	 * @throws Exception
	 */
	public XElement getElement() throws Exception {

		// create data for edit table
		EditRecordComponent editTable = getTableDef();

		EditTableHtml editTableHtml = new EditTableHtml(editTable.getFormContents(), null, null);
		XElement element = editTableHtml.createElement();

		element.addContent(getContextJs());

		return element;
	}

	/**
	 * @return
	 * @throws Exception
	 */
	private EditRecordComponent getTableDef() throws Exception {

		// The type definition and display config are both looked up by the same type name. Only
		// the display config is checked for null.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(editedRecordName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(scope, editedRecordName, true);

		if (displayConfig == null) {
			throw new IllegalStateException("Layoutkonfiguration nicht gefunden: " + editedRecordName);
		}

		return new EditRecordComponent(record, displayConfig, typeDefinition, new RenderContext());
	}

	/**
	 * @return
	 */
	private Element getContextJs() {

		// add initialization code for edit context
		Element javascript = new Element("script");
		javascript.setAttribute("type", "text/javascript");
		// The %values% placeholder in the script is replaced with the initialization text built
		// below.
		String jsContext = JsFiles.getJsFile("context.js");

		StringBuilder sb = new StringBuilder();
		// For a current type "x", this yields result[0] = 'type###x';, which is the only value set
		// in result.
		sb.append("result[0] = 'type###" + contextBean.getCurrentType() + "';");

		jsContext = jsContext.replace("%values%", sb.toString());

		javascript.setText(jsContext);

		return javascript;
	}

}
