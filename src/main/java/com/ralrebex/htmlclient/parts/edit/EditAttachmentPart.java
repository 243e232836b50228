/*
 * Renders the form for editing an attachment's info. The id string is parsed and the attachment
 * record is loaded, then that record fills the system type "_attachment-edit-info" form, with no
 * command attached.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

public class EditAttachmentPart {

	/**
	 * Get edit dialog for the attachment info
	 *
	 * @param ln
	 * @param dataContext
	 * @param idStr
	 * @return
	 * @throws Exception
	 */
	public static XElement editAttachmentInfo( L.Ln ln, IDataContext dataContext, String idStr ) throws Exception {
		Long id = LongUtil.parseLong( idStr );

		Record record = null;

		// The try-with-resources closes the data handle before the form is built, so only the
		// loaded record is used after this block.
		try ( DataHandle dataHandle = DataHandle.create( dataContext ) ) {
			record = AttachmentsUtil.getAttachmentRecord( dataHandle, id );
		}

		return EditRecordTool.getEditSystemTypeContentOnly( ln, null, record, "_attachment-edit-info" );
	}

}
