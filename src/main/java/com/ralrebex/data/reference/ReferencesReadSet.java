/*
 * Turns stored reference records into display-ready references, each holding a rendered label and
 * the record it came from. For user references, all users are read on first need within a
 * getRecordStrings call and then shared. For record references, the target comes from the shared
 * RecordsCache and is rendered with the display pattern configured for its type. Type definitions
 * come from a cache that lives as long as this object. References whose target record is not found
 * are dropped from the result.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.reference.Reference.ReferenceType;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads referenced users and records and renders the display texts of references.
 */
public class ReferencesReadSet {

	private L.Ln ln;

	private RecordsCache recordsCache;

	public ReferencesReadSet(L.Ln ln, RecordsCache recordsCache) {
		super();
		this.ln = ln;
		this.recordsCache = recordsCache;
	}

	/**
	 * Supplies type definitions by type name through MiscDataAccess; the ObjectCache holds them
	 * for this instance.
	 */
	private ObjectCache<TypeDefinition> typeDefinitionCache = new ObjectCache<TypeDefinition>(
			new ObjectCache.ICacheValueProvider<TypeDefinition>() {

				@Override
				public TypeDefinition getValue(String typeName) {

					return MiscDataAccess.getInstance().getTypeDefinition(typeName);
				}
			});

	public List<Reference> getRecordStrings(List<Record> referenceRecords,
			Map<String, String> displayConfigPatterns) {

		List<Reference> result = new ArrayList<Reference>();
		// Created empty on each call, so the first user reference triggers the user read and later
		// ones in the same call reuse that list.
		ValueModel<List<User>> usersModel = new ValueModel<List<User>>();

		for (Record refRecord : referenceRecords) {

			Reference reference = getRecordString(
					this.recordsCache, this.ln, usersModel, this.typeDefinitionCache, refRecord, displayConfigPatterns);
			if (reference == null) {
				continue;
			}

			result.add(reference);
		}

		return result;
	}

	private static Reference getRecordString(RecordsCache recordsCache, L.Ln ln,
			ValueModel<List<User>> usersModel, ObjectCache<TypeDefinition> typeDefinitionCache,
			Record referenceRecord, Map<String, String> displayConfigPatterns) {

		Long toId = referenceRecord.getLongValue("to_id");
		String referenceTypeStr = referenceRecord.getStringValue(
				"reference_type");
		ReferenceType type = ReferencePersistence.getReferenceType(referenceTypeStr);

		if (type == ReferenceType.USER) {

			// users are read once and shared for all references
			List<User> users = usersModel.getValue();
			if (usersModel.isEmpty()) {
				users = RightPersistence.readUsersAll(null);
				usersModel.setValue(users);
			}

			String label = ReferenceRenderer.renderUserDisplayText(users, toId);

			return new Reference(type, label, referenceRecord);
		}

		// A null type, from a reference_type other than "user" or "record", is handled like a
		// record reference, but the returned Reference keeps the null type.
		if (type == null || type == ReferenceType.RECORD) {

			String toType = referenceRecord.getStringValue("to_type");

			Record recordOfReference = null;
			try {
				recordOfReference = recordsCache.getRecord(RecordId.create(toType, toId));
			} catch (Exception e) {
				Log.warning("Unable to read referenced record", toType, toId);
				// A failed read still yields a reference with a placeholder label, so the caller
				// keeps it in the list.
				return new Reference(type, "##Not readable##", referenceRecord);
			}

			if (recordOfReference != null) {

				// displayConfigPatterns must not be null once a record reference is reached. A
				// type without a pattern gets the "(...)" label and is not rendered.
				String pattern = displayConfigPatterns.get(toType);
				if (pattern == null) {
					return new Reference(type, "(...)", referenceRecord);
				}

				TypeDefinition typeDefinition = typeDefinitionCache.getEntry(toType);
				String rendered = ReferenceUtil.renderReferenceFromPattern(ln,
						pattern, recordOfReference, typeDefinition);

				return new Reference(type, rendered, referenceRecord);
			}
		}

		// Reached when the cache returns no record for the target; getRecordStrings skips the
		// null, so the reference is left out.
		return null;
	}

}
