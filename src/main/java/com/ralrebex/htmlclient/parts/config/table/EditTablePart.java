/*
 * Builds the edit form segment for a table field by passing an empty Record and the
 * "_edit_table_field" key to EditRecordTool. It then appends one script element to that segment
 * holding edit_table_field.js, edit_visibility.js and a readFieldConfig call passed through
 * JsUtil.wrapInTimout, and returns the segment.
 */
package com.ralrebex.htmlclient.parts.config.table;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import org.jdom2.Element;

public class EditTablePart {


	public static Element editField(L.Ln ln, Command ownerCommand) throws Exception {
		Record record = new Record();

		Element segment = EditRecordTool.getEditSystemTypeContentOnly(ln, ownerCommand, record,
			"_edit_table_field");

		JsCollector jsCollector = new JsCollector();

		jsCollector.addFileContent("edit/edit_table_field.js");

		jsCollector.addFileContent("edit/edit_visibility.js");

		String readDataJs = Js.getCall("readFieldConfig");
		jsCollector.addSnippet(JsUtil.wrapInTimout(readDataJs));

		segment.addContent(jsCollector.getElement());

		return segment;
	}

}
