/*
 * Prepares the settings dialog shown before records are duplicated. The dialog is pre-filled with
 * default choices and rendered from the system type "_duplicate_records_settings" without a
 * command.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

public class DuplicatePart {

	/**
	 * Get dialog for record duplication settings
	 *
	 * @param ln
	 * @return
	 * @throws Exception
	 */
	public static XElement getEditDuplicateRecordDialog( L.Ln ln ) throws Exception {
		// Defaults: copy subtypes, annotations and history, and keep attachments as references.
		Record values = new Record();
		values.setBooleanValue( "duplicate_subtypes", true );
		values.setBooleanValue( "duplicate_annotations", true );
		values.setBooleanValue( "duplicate_history", true );
		values.setStringValue( "attachments", "use_references" );

		return EditRecordTool.getEditSystemTypeContentOnly( ln, null, values,
			"_duplicate_records_settings" );
	}

}
