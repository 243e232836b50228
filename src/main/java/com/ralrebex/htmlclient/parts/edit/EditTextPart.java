/*
 * Renders the form for editing one item of a text list stored in a record attribute, followed by
 * the script that handles the edit. An index of -1 leaves the form empty. Any other index
 * pre-fills the title and text from that item of the stored list.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.fields.texts.TextListItem;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

public class EditTextPart {

	public static Div getEditTextItemForm( L.Ln ln, IDataContext dataContext, Command command, String typeName,
			String id, String attributeName, String indexStr ) throws Exception {
		Record record = new Record();

		// The id must be numeric or Long.parseLong throws. indexStr is parsed with -1 as the
		// default.
		Long recordId = Long.parseLong( id );
		int indexEdited = IntegerUtil.parseInteger( indexStr, -1 );

		if ( indexEdited != -1 ) {

			Record existingRecord = DataHandle.readRecord( dataContext, RecordId.create( typeName, recordId ) );

			String expressionString = existingRecord.getStringValue( attributeName );

			TextListHtml sectionsText = new TextListHtml( expressionString );

			// An index of 2 picks the third item of the parsed list, and its title and text fill
			// the form fields "title" and "text".
			TextListItem itemEdited = sectionsText.getItems().get( indexEdited );

			record.setStringValue( "title", itemEdited.getTitle() );
			record.setStringValue( "text", itemEdited.getText() );
		}

		// The command is given the type name before the form is built from it.
		command.setType( typeName );

		Div div = new Div();

		// load form
		XElement content = EditRecordTool.getEditSystemTypeContentOnly( ln, command, record,
				"_edit_text_item" );
		div.addContent( content );

		// load event handlers for editing the item
		div.addContent( JsCollector.getJs( "controls/text_list_edit_item.js" ) );

		return div;
	}

}
