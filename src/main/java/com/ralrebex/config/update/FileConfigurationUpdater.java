/*
 * Keeps a module's type and display configurations as record trees from a ContentReadWrite and
 * writes them back after each change. Type records are children named "type" and display records
 * children named "config", each identified by its "name" value, and lookups return the first
 * match. Type changes end in writeTypeConfigurations and display changes write the display
 * settings, with write failures logged rather than thrown. Renaming a type also rewrites reference
 * lists in every type's attribute edit fields and renames its display record.
 */
package com.ralrebex.config.update;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.readwrite.ContentReadWrite;

import java.util.ArrayList;
import java.util.List;

public class FileConfigurationUpdater implements IModuleConfigurationUpdater {

	/**
	 * Bounds the removal passes of deleteType and deleteDisplayConfiguration; each pass removes
	 * one record with the name, so one call removes at most ten duplicates.
	 */
	private static final int DELETE_MAX_COUNT = 10;

	private ContentReadWrite readWrite;

	public FileConfigurationUpdater(ContentReadWrite readWrite) {
		this.readWrite = readWrite;
	}

	@Override
	public Record getTypeConfiguration(String typeName) {
		// A null name returns null without reading storage.
		if (typeName == null) {
			return null;
		}

		Record record = readWrite.getTypesConfigurationRoot();
		List<Record> subRecords = record.getSubRecords("type");

		for (Record current : subRecords) {
			String currentName = current.getStringValue("name");
			if (!currentName.equals(typeName)) {
				continue;
			}

			return current;
		}

		return null;
	}

	@Override
	public void addTypeConfiguration(Record record) {
		Record root = readWrite.getTypesConfigurationRoot();
		// No check is made for an existing record with the same name, and lookups return the first
		// match.
		root.addSubrecord(record);

		writeTypeConfigurations();
	}

	@Override
	public void saveTypeConfiguration(String typeName, Record record) {
		Record root = readWrite.getTypesConfigurationRoot();

		// The replacement is appended at the end of the root's children, unlike
		// saveDisplayConfiguration, which keeps the old position.
		Record oldRecord = getTypeConfiguration(typeName);

		root.removeSubrecord(oldRecord);
		root.addSubrecord(record);

		writeTypeConfigurations();
	}

	@Override
	public void renameType(String typeName, String newTypeName) {
		Record oldRecord = getTypeConfiguration(typeName);
		// The type must exist, as the looked-up record is used without a null check.
		oldRecord.setStringValue("name", newTypeName);

		Record record = readWrite.getTypesConfigurationRoot();
		List<Record> subRecords = record.getSubRecords("type");
		// Every type, the renamed one included, is scanned, so references to itself are renamed
		// too.
		for (Record current : subRecords) {
			renameTypeInReferenceConfiguration(current, typeName, newTypeName);
		}

		writeTypeConfigurations();

		// The display record is renamed and written separately, after the type configuration has
		// been written.
		renameDisplayConfiguration(typeName, newTypeName);
	}

	@Override
	public void deleteTypeAttribute(String typeName, String attributeName) {
		Record type = getTypeConfiguration(typeName);
		// The attribute is found by its "name" value inside the type, which must exist.
		Record attribute = type.getSubRecordWithValue("attribute", "name", attributeName);

		type.removeSubrecord(attribute);

		writeTypeConfigurations();
	}

	@Override
	public void deleteType(String typeName) {
		Record root = readWrite.getTypesConfigurationRoot();

		// Each pass looks the name up again and removes the first match, stopping early once none
		// is left.
		for (int i = 0; i < DELETE_MAX_COUNT; i++) {
			Record typeRecord = getTypeConfiguration(typeName);
			if (typeRecord == null) {
				break;
			}

			root.removeSubrecord(typeRecord);
		}

		writeTypeConfigurations();
	}

	@Override
	public void writeTypeConfigurations() {
		try {
			this.readWrite.writeTypesConfiguration();
		} catch (Exception e) {
			// Failures are only logged, so callers cannot tell that the change was not persisted.
			Log.error("Error writing type configuration", readWrite, e);
		}
	}

	@Override
	public void setDisplayConfiguration(Record record) {
		Record root = readWrite.getDisplaySettingsRoot();

		String typeName = record.getStringValue("name");

		// Removing earlier records of the same name first keeps one display record per type; that
		// call also writes the display settings, so a successful set writes them twice.
		deleteDisplayConfiguration(typeName);
		root.addSubrecord(record);

		try {
			readWrite.writeDisplaySettingsConfiguration();
		} catch (Exception e) {
			Log.error("Error writing display configuration", readWrite, e);
		}
	}

	@Override
	public void deleteDisplayConfiguration(String typeName) {
		Record root = readWrite.getDisplaySettingsRoot();

		for (int i = 0; i < DELETE_MAX_COUNT; i++) {
			Record configRecord = getDisplayConfiguration(typeName);
			if (configRecord == null) {
				break;
			}

			root.removeSubrecord(configRecord);
		}

		try {
			readWrite.writeDisplaySettingsConfiguration();
		} catch (Exception e) {
			Log.error("Error writing display configuration", readWrite, e);
		}
	}

	@Override
	public void saveDisplayConfiguration(String typeName, Record record) {
		Record root = readWrite.getDisplaySettingsRoot();

		Record oldRecord = getDisplayConfiguration(typeName);
		// The position is kept so the replacement takes the old record's place; a record at index
		// 2 stays at index 2.
		int index = root.indexOf(oldRecord);

		root.removeSubrecord(oldRecord);
		root.addSubrecord(record, index);

		try {
			readWrite.writeDisplaySettingsConfiguration();
		} catch (Exception e) {
			Log.error("Error writing display configuration", readWrite, e);
		}
	}

	@Override
	public Record getDisplayConfiguration(String typeName) {
		if (typeName == null) {
			return null;
		}

		Record record = readWrite.getDisplaySettingsRoot();
		List<Record> subRecords = record.getSubRecords("config");

		for (Record current : subRecords) {
			String currentName = current.getStringValue("name");
			if (!currentName.equals(typeName)) {
				continue;
			}

			return current;
		}

		return null;
	}

	private void writeDisplayConfigurations() {
		try {
			this.readWrite.writeDisplaySettingsConfiguration();
		} catch (Exception e) {
			Log.error("Error writing type configuration", readWrite, e);
		}
	}

	@Override
	public void clearContent() {
		Record types = readWrite.getTypesConfigurationRoot();
		// Only the in-memory roots are cleared; nothing is written.
		types.clear();

		Record displaySettings = readWrite.getDisplaySettingsRoot();
		displaySettings.clear();
	}

	@Override
	public Record getExportFormat() {
		Record newRoot = new Record();

		List<Record> typeConfigs = getTypeConfigurations();
		List<Record> displayConfigs = getDisplayConfigurations();

		Record typeRoot = new Record("_types");
		for (Record config : typeConfigs) {
			// Each record goes through createCopy before being attached under "_types" or
			// "_display".
			typeRoot.addSubrecord(config.createCopy());
		}

		Record displayRoot = new Record("_display");
		for (Record config : displayConfigs) {
			displayRoot.addSubrecord(config.createCopy());
		}

		newRoot.addSubrecord(typeRoot);
		newRoot.addSubrecord(displayRoot);

		return newRoot;
	}

	/**
	 * Returns a new list holding the live type records, not copies.
	 */
	private List<Record> getTypeConfigurations() {
		List<Record> result = new ArrayList<Record>();

		Record record = readWrite.getTypesConfigurationRoot();
		List<Record> subRecords = record.getSubRecords("type");

		for (Record current : subRecords) {
			result.add(current);
		}

		return result;
	}

	private List<Record> getDisplayConfigurations() {
		List<Record> result = new ArrayList<Record>();

		Record record = readWrite.getDisplaySettingsRoot();
		List<Record> subRecords = record.getSubRecords("config");

		for (Record current : subRecords) {
			result.add(current);
		}

		return result;
	}

	private void renameDisplayConfiguration(String typeName, String newTypeName) {
		Record oldRecord = getDisplayConfiguration(typeName);
		// A type without a display record is left as is, and nothing is written.
		if (oldRecord == null) {
			return;
		}
		oldRecord.setStringValue("name", newTypeName);

		writeDisplayConfigurations();

	}

	/**
	 * Rename type name in configuration options of references
	 * 
	 * @param typeConfig
	 * @param typeName
	 * @param newTypeName
	 */
	private void renameTypeInReferenceConfiguration(Record typeConfig, String typeName, String newTypeName) {
		List<Record> attributeRecords = typeConfig.getSubRecords("attribute");

		for (Record attributeRecord : attributeRecords) {
			Record editFieldConfig = attributeRecord.getSubRecord("editField");
			if (editFieldConfig == null) {
				continue;
			}

			String referenceTypes = editFieldConfig.getStringValue("referenceTypes");
			if (referenceTypes == null) {
				continue;
			}

			// Example: "A,B,C" with B renamed to X becomes [A,C] and then [A,C,X], joined as
			// "A,C,X", so the new name moves to the end.
			List<String> types = StringUtils.splitByComma(referenceTypes);

			// remove drops only the first occurrence, and attributes that don't list the old name
			// are left unchanged.
			boolean removed = types.remove(typeName);
			if (!removed) {
				continue;
			}

			types.add(newTypeName);

			String newReferencesValue = StringUtils.joinWithComma(types);
			editFieldConfig.setStringValue("referenceTypes", newReferencesValue);
		}
	}

}
