/*
 * Writes records into the key-value file through the state's strategy, storing each record's
 * encoded bytes under its key. addRecord assigns the type's next id when none is set. updateRecord
 * rewrites in place when the size is unchanged and otherwise moves the data. replaceRecord deletes
 * and then adds.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.content.TocEntry;

public class KeyValueUpdateUtil {

	public static void addRecord(KeyValueDataSourceState state, Record record) throws Exception {
		if (record.getId() == null) {
			String typeName = record.getTypeName();
			long nextId = state.getStrategy().getNextId(typeName);

			record.setId(nextId);
		}

		String key = KeyValueUtil.getKey(record);

		BinPart part = BinWriter.getBinPart(record);

		state.getStrategy().addValue(key, part.getBytes());
	}

	public static void updateRecord(KeyValueDataSourceState state, Record record) throws Exception {
		String key = KeyValueUtil.getKey(record);

		byte[] existingPart = state.getStrategy().getBinPart(key);
		int existingPartLength = existingPart.length;

		BinPart newData = BinWriter.getBinPart(record);
		int newDataLength = newData.getLength();

		// same length, update is easy
		if (newDataLength == existingPartLength) {
			state.getStrategy().updateValue(key, newData.getBytes());
			return;
		}

		// find new position in file

		int keyLength = key.length();
		TocEntry emptyPosition = state.getStrategy().findGoodPosition(keyLength, newDataLength);
		// With no free position fitting the key and data lengths, the old value is deleted and the
		// bytes are added as a new value.
		if (emptyPosition == null) {
			state.getStrategy().deleteValue(key);
			state.getStrategy().addValue(key, newData.getBytes());
			return;
		}

		// The old entry is deleted before the found position is filled with the new bytes.
		state.getStrategy().deleteValue(key);
		state.getStrategy().replaceData(emptyPosition, key, newData.getBytes());
	}

	public static void replaceRecord(KeyValueDataSourceState state, Record record) throws Exception {
		deleteRecord(state, record);
		addRecord(state, record);
	}

	public static String deleteRecord(KeyValueDataSourceState state, Record recordToDelete) throws Exception {
		String key = KeyValueUtil.getKey(recordToDelete);
		state.getStrategy().deleteValue(key);

		return key;
	}

}
