/*
 * Reads the references held by records of one type and gives each reference its display text.
 * readReferences loads the records through the supplied handle, or through a short-lived handle
 * created from the data context, and maps them per id with ReferenceUtil. renderReferences then
 * renders every reference once, using a single list of all users.
 */
package com.ralrebex.application.read;

import com.ralrebex.application.show.ShowReferences;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;

import java.util.List;
import java.util.Map;

public class ReferencesReader {

	public static ReferenceSet readReferences(DataHandle handle, IDataContext dataContext, L.Ln ln, String typeName, List<Long> ids) {
		
		List<Record> result = null;
		// A supplied handle is reused and left open; otherwise try-with-resources closes the
		// handle it creates.
		if (handle != null) {
			try {
				result = ReferenceReadUtil.readReferencesFromRecords(handle, typeName, ids);
			} catch (Exception e) {
				Log.error("Failed to read references (handle)", typeName, ids);
				// Any read failure is logged and yields an empty set, so callers get an empty set
				// rather than an exception.
				return new ReferenceSet();
			}
		} else {
			try (DataHandle change = DataHandle.create(dataContext)) {
				result = ReferenceReadUtil.readReferencesFromRecords(change, typeName, ids);
			} catch (Exception e) {
				Log.error("Failed to read references", typeName, ids);
				return new ReferenceSet();
			}
		}

		Map<Long, ReferenceList> references = ReferenceUtil.getReferences(result);

		return renderReferences(handle, dataContext, ln, references);
	}

	public static ReferenceSet renderReferences(DataHandle handle, IDataContext dataContext, L.Ln ln, Map<Long, ReferenceList> references) {
		
		ReferenceSet referenceSet = new ReferenceSet();
		referenceSet.addAll(references);

		// Users are read once and shared by every reference rendered below.
		List<User> users = RightPersistence.readUsersAll(handle);

		for (Reference reference : referenceSet.getAllAsList().getReferences()) {
			ShowReferences.renderDisplayText(ln, reference, handle, dataContext, users);
		}

		return referenceSet;
	}
}
