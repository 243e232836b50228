/*
 * Counts how many records of a type list a given filename in one attribute.
 */
package com.ralrebex.application.operations;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;

import java.util.List;

public class RecordUploadsUtil {

	public static int getCountFileUsed(DataHandle handle, String typeName, String attributeName, String filename)
			throws Exception {
		ReadConditions conditions = new ReadConditions();
		// The like condition narrows the read to candidate records, reading only this attribute. A
		// record is counted only if its vertical-line separated list holds the exact filename, so
		// "a.png" counts in "a.png|b.png" but "xa.png" alone never counts.
		conditions.addStringLikeCondition(attributeName, filename);

		List<Record> records = handle.readRecords(typeName, conditions, ReadSetting.getAttributesOnly(attributeName));

		int count = 0;
		for (Record record : records) {
			String value = record.getStringValue(attributeName);
			List<String> values = StringUtils.splitByVertLine(value);
			if (values.contains(filename)) {
				count++;
			}
		}

		return count;
	}

}
