/*
 * Loads the references held by the given records of one type and fills in each reference's display
 * text for the given language. The records are read inside a DataHandle that is closed before any
 * rendering starts. The references are then collected into one ReferenceSet, and each one is
 * passed to ShowReferences.renderDisplayText with a shared EditCtx and a single list of all users.
 */
package com.ralrebex.frontend.show;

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
import com.ralrebex.htmlclient.context.EditCtx;

import java.util.List;
import java.util.Map;

public class ReferencesReader {
	
	public static ReferenceSet readReferences(IDataContext dataContext, L.Ln ln, String typeName, List<Long> ids) {
		
		List<Record> records = null;
		
		try (DataHandle data = DataHandle.create(dataContext);) {
			records = ReferenceReadUtil.readReferencesFromRecords(data, typeName, ids);
		} catch (Exception e) {
			// A read failure is logged with the type and ids and answered with an empty set
			// instead of an exception.
			Log.error("Failed to read references", typeName, ids);
			return new ReferenceSet();
		}
		EditCtx renderContext = new EditCtx();
		renderContext.setLn(ln);
		Map<Long, ReferenceList> referencesLists = ReferenceUtil.getReferences(records);
		ReferenceSet references = new ReferenceSet();
		references.addAll(referencesLists);

		// All users are read once here, not once per reference, and user references are resolved
		// from this list.
		List<User> users = RightPersistence.readUsersAll(null);
		for (Reference ref : references.getAllAsList().getReferences()) {
			ShowReferences.renderDisplayText(ref, dataContext, users, renderContext);
		}
		return references;
	}
}
