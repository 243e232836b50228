/*
 * Moves reference attributes between a record's shadow values and separate _reference records.
 * readRecordModifications marks every reference attribute of each record as a shadow value.
 * applyRecordModifications later takes each reference attribute that has a shadow value, queues
 * deletion of the existing _reference records for that record and attribute, and queues inserts
 * for new ones parsed line by line from the shadow string. Both methods look up type definitions
 * by type name through an ObjectCache created for the call.
 */
package com.ralrebex.data.process.prepare;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

public class RecordSaveMisc {

	/**
	 * Mark the reference attributes of the records as shadow values.
	 * 
	 * @param records
	 * @throws Exception
	 */
	public static void readRecordModifications(List<Record> records) throws Exception {
		// The provider fetches a type definition from MiscDataAccess by the type name used as the
		// cache key.
		ObjectCache<TypeDefinition> types = new ObjectCache<TypeDefinition>(
				new ObjectCache.ICacheValueProvider<TypeDefinition>() {
			@Override
			public TypeDefinition getValue(String key) {
				return MiscDataAccess.getInstance().getTypeDefinition(key);
			}
		});

		for (Record record : records) {
			TypeDefinition typeDefinition = types.getEntry(record.getTypeName());
			List<TypeAttribute> userAttributes = typeDefinition.getUserAttributes();
			for (TypeAttribute attribute : userAttributes) {
				// Only reference attributes are marked; other user attributes keep their normal
				// values.
				if (!attribute.isReference()) {
					continue;
				}

				String attributeName = attribute.getName();
				record.setIsShadowValue(attributeName);	
			}
		}
	}

	/**
	 * Apply the shadow values of reference attributes as reference records.
	 * 
	 * @param handle
	 * @param records
	 * @throws Exception
	 */
	public static void applyRecordModifications(DataHandle handle, List<Record> records) throws Exception {
		ObjectCache<TypeDefinition> types = new ObjectCache<TypeDefinition>(
				new ObjectCache.ICacheValueProvider<TypeDefinition>() {
			@Override
			public TypeDefinition getValue(String key) {
				return MiscDataAccess.getInstance().getTypeDefinition(key);
			}
		});

		for (Record record : records) {
			TypeDefinition typeDefinition = types.getEntry(record.getTypeName());

			List<TypeAttribute> userAttributes = typeDefinition.getUserAttributes();
			for (TypeAttribute attribute : userAttributes) {
				if (!attribute.isReference()) {
					continue;
				}

				String attributeName = attribute.getName();
				boolean hasShadowValue = record.hasShadowValue(attributeName);
				// Attributes without a shadow value are skipped, so their existing _reference
				// records stay untouched.
				if (!hasShadowValue) {
					continue;
				}

				String value = record.getShadowStringValue(attributeName);
				applyReferenceValue(handle, record, attribute, value);
			}
		}
	}

	private static void applyReferenceValue(DataHandle handle, Record record, TypeAttribute attribute,
			String value) throws Exception {
		String typeName = record.getTypeName();
		String attributeName = attribute.getName();

		List<String> lines = new ArrayList<String>();
		// A null value is not split and leaves the line list empty; existing references are
		// deleted either way.
		if (value != null) {
			lines = StringUtils.splitByLine(value);
		}

		// Matches the references owned by this attribute of this record: same source type, source
		// id and attribute name.
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("from_type", typeName);
		conditions.addLongIsCondition("from_id", record.getId());
		conditions.addStringIsCondition("forattribute", attributeName);

		List<Record> existingRecords = handle.readRecords("_reference", conditions);
		for (Record existingRecord : existingRecords) {
			// Old references are queued for deletion before the new ones are inserted, so the
			// parsed lines replace the old set instead of adding to it.
			handle.addDelete(existingRecord.getRecordId(), false);
		}

		List<Reference> references = ReferencePersistence.fromSelection(lines);
		for (Reference reference : references) {
			// The references built from the lines do not carry their owner, so source type and id
			// are set here before conversion to a record.
			reference.setFromType(typeName);
			reference.setFromId(record.getId());
			
			Record refRecord = ReferencePersistence.asRecord(reference);
			handle.addInsertIgnoreHistory(refRecord);
		}
	}
}
