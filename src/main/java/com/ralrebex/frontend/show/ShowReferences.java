/*
 * Computes the display text of a single reference and stores it on that reference. Record
 * references are rendered by reading the target record and applying the display pattern configured
 * for its type. User references are looked up in a user list supplied by the caller. For any other
 * kind of reference, the display text is set to null.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.context.EditCtx;

import java.util.List;

public class ShowReferences {

	public static void renderDisplayText(Reference reference, IDataContext dataContext, List<User> users, EditCtx renderContext) {
		 
		String displayText = null;
		if (reference.isRecordReference()) {
			displayText = renderRecordDisplayText(dataContext, renderContext, reference);
			
		} else if (reference.isUserReference()) {
			displayText = ReferenceRenderer.renderUserDisplayText(users, reference.getToId());
		}
		// This runs for every kind of reference, so an unhandled kind or a failed record read
		// overwrites any earlier text with null.
		reference.setDisplayText(displayText);
	}

	/**
	 * Builds the target RecordId from the reference's type and id, fetches that type's definition
	 * and display pattern, reads the record, and renders the pattern in the context's language;
	 * returns null if the read throws.
	 */
	public static String renderRecordDisplayText(IDataContext dataContext, EditCtx renderContext, Reference reference) {
		String toType = reference.getToType();
		RecordId id = RecordId.create(toType, reference.getToId());

		// The definition and pattern are fetched before the read, so they are looked up even when
		// the read then fails.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(toType);
		DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(toType, true);
		String pattern = DisplayConfigInfo.getDisplayConfigPattern(displayConfig);
			
		Record record = null;
		try {
			record = DataHandle.readRecord(dataContext, id);
		} catch (Exception e) {
			Log.error("Failed to read record, for reference display", e);
			return null;
		}
		
		String displayText = ReferenceUtil.renderReferenceFromPattern(renderContext.getLn(), pattern, record, 
				typeDefinition);
		return displayText;
	}
}
