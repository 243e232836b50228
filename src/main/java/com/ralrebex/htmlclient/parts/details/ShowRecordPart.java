/*
 * Static helpers that render single pieces of a record for the HTML client. One renders the value
 * of one attribute of a record given by type name and id string. The other renders the attachments
 * ordering form for the record identified by the request session. The value helper reads the
 * record, pre-renders just that attribute with a display context built without a tab selection,
 * then lets RecordRenderer add the value into a new div. A failure while reading the record is
 * logged and yields null instead of an exception.
 */
package com.ralrebex.htmlclient.parts.details;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.IRecordProvider;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.show.RecordRenderer;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part for rendering a record field.
 * 
 */
public class ShowRecordPart {
	
	public static XElement getRecordValueElement(Ln ln, ContextHandler contextHandler, String typeName,
			String idString, String attributeName) throws Exception {
		
		Div target = new Div();
		
		Record record;
		try {
			// The id string is parsed with LongUtil.parseLong; any failure of the parse or the
			// read is logged and makes the method return null.
			record = DataHandle.readRecord(contextHandler.createContext(), RecordId.create(typeName, LongUtil.parseLong(idString)));
		} catch (Exception e) {
			Log.error("Error reading record", e);
			return null;
		}
		
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		// The attribute is looked up with getAttributeUser under the given name and is the only
		// one pre-rendered below.
		TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
		
		DisplayCtx displayCtx = DisplayCtx.get(ln, null);

		PrerenderedContent prerendered = new PrerenderedContent();
		
		IRecordProvider recordProvider = new IRecordProvider() {
				@Override
				public Record getRecord() throws Exception {
					// The record is assigned only once on the success path, since the catch branch
					// returns, so it is effectively final and can be captured here; pre-rendering
					// reuses it without reading again.
					return record;
				}
			};
		// Pre-rendering gets its own data context, separate from the one used for the read above.
		IDataContext dataContext = contextHandler.createContext();
		// Prerendering uses the same record id as the value record, built from typeName and idString.
		RecordId recordId = RecordId.create(typeName, LongUtil.parseLong(idString));
		PrerenderContent.addPrerenderedContent(ln, recordId, dataContext, displayCtx, recordProvider, Arrays.asList(attribute), prerendered);
		
		RecordRenderer.addRecordValueRendered(ln, prerendered, record, attribute, typeName, target);
		
		return target;
	}


	public static XElement getRecordAttachmentsOrder(Ln ln, ContextHandler contextHandler) throws Exception {
		
		// el: _attachments-order
		
		IDataContext dataContext = contextHandler.createContext();		
		List<Attachment> attachments = AttachmentsUtil.readAttachments(null, dataContext, contextHandler.createRecordIdFromRequestSession());

		List<Pair<String, String>> attachmentEntries = new ArrayList<>();
		// Each entry uses the filename as both value and title, so "a.pdf" becomes the pair
		// ("a.pdf", "a.pdf").
		for (Attachment attachment : attachments) {
			String filename = attachment.getFilename();
			String title = filename;
			Pair<String, String> attachmentEntry = Pair.get(filename, title);
			attachmentEntries.add(attachmentEntry);
		}
		
		String attachmentsStr = StringUtils.join(attachmentEntries);

		Record formRecord = new Record();
		// The joined entries are stored in the "attachments" field of a fresh, unsaved record that
		// only feeds the form.
		formRecord.setStringValue("attachments", attachmentsStr);
		
		// The form is rendered as content only for the system type "_attachments-order".
		return EditRecordTool.getEditSystemTypeContentOnly(ln, null, formRecord, "_attachments-order");
	}
}
