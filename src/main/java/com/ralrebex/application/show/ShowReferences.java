/*
 * Computes the display text of a reference and stores it back on that reference. renderDisplayText
 * chooses by reference kind: record references go to renderRecordDisplayText, and user references
 * are rendered by ReferenceRenderer from the given users list and the target id.
 * renderRecordDisplayText takes the target type's display pattern and type definition, reads the
 * target record, and renders the text from the pattern.
 */
package com.ralrebex.application.show;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L.Ln;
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

import java.util.List;

public class ShowReferences {

	/**
	 * Render all the correct values
	 * 
	 * @param ln
	 * @param reference
	 * @param handle
	 *            (may be null)
	 * @param dataContext
	 *            (may be null)
	 * @param users
	 *            (may be null)
	 */
	public static void renderDisplayText(Ln ln, Reference reference, DataHandle handle,
			IDataContext dataContext, List<User> users) {

		// Stays null for a reference that is neither a record nor a user reference, so null is
		// then set as its display text.
		String displayText = null;

		if (reference.isRecordReference()) {

			displayText = renderRecordDisplayText(ln, handle, dataContext, reference);

		} else if (reference.isUserReference()) {
			displayText = ReferenceRenderer.renderUserDisplayText(users, reference.getToId());
		}

		reference.setDisplayText(displayText);
	}

	public static String renderRecordDisplayText(Ln ln, DataHandle handle, IDataContext dataContext,
			Reference reference) {

		String toType = reference.getToType();
		RecordId userRecord = RecordId.create(toType, reference.getToId());

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(toType);
		DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(toType, true);
		String pattern = DisplayConfigInfo.getDisplayConfigPattern(displayConfig);

		com.ralrebex.common.data.Record record = null;
		try {
			// A non-null handle is used first; dataContext is only used when handle is null.
			if (handle != null) {
				record = handle.readRecord(userRecord);
			} else {
				record = DataHandle.readRecord(dataContext, userRecord);
			}
		} catch (Exception e) {
			// A failed read is logged and gives null instead of throwing.
			Log.error("Failed to read record, for reference display", e);
			return null;
		}

		return ReferenceUtil.renderReferenceFromPattern(ln, pattern, record, typeDefinition);
	}
}
