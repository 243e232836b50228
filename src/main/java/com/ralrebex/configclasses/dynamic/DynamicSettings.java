/*
 * Collects the rules read from a record's "dynamic" subrecords, one DynamicSetting per subrecord,
 * in order.
 */
package com.ralrebex.configclasses.dynamic;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

public class DynamicSettings {

	private List<DynamicSetting> settings = new ArrayList<>();

	public void addSetting(DynamicSetting setting) {
		this.settings.add(setting);
	}

	public List<DynamicSetting> getSettings() {
		// Returns the live list, so changes by callers affect this instance.
		return settings;
	}

	public boolean hasContent() {
		return !settings.isEmpty();
	}

	/**
	 * Returns null rather than an empty instance when there are no "dynamic" subrecords, so
	 * callers must check for null.
	 */
	public static DynamicSettings readFromRecord(Record record) {

		DynamicSettings settings = new DynamicSettings();
		for (Record subrecord : record.getSubRecords("dynamic")) {
			settings.addSetting(new DynamicSetting(subrecord));
		}

		if (!settings.hasContent()) {
			return null;
		}

		return settings;
	}
}
