/*
 * Counts how many records of a type list a given file name in a string attribute that holds names
 * separated by vertical lines. A like-condition on the attribute selects candidate records, and
 * only that attribute is read. Each candidate's value is then split and matched exactly.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;

import java.util.List;

public class RecordUploadsUtil {

	public static int getCountFileUsed(DataHandle dataHandle,
			String typeName, String attributeName, String filename) throws Exception {

		ReadConditions conditions = new ReadConditions();
		conditions.addStringLikeCondition(attributeName, filename);

		List<Record> records = dataHandle.readRecords(
			typeName, conditions, ReadSetting.getAttributesOnly(attributeName));

		int count = 0;
		for (Record record : records) {
			String value = record.getStringValue(attributeName);

			List<String> values = StringUtils.splitByVertLine(value);
			// Splitting into entries counts only whole names, and each record adds at most one
			// even if the name is listed twice.
			if (values.contains(filename)) {
				count = count + 1;
			}
		}

		return count;
	}

}
