package com.ralrebex.data.read;

import com.ralrebex.common.misc.EqualsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A database can be read with specific settings regarding sorting and read
 * limits. These settings are grouped in this class. The settings are called
 * ReadSetting because they include all settings for a specific type.
 */
public class ReadSettings implements Serializable {

	private static final long serialVersionUID = 1791621832348182322L;

	/**
	 * Shared instance; adding to it or calling set on it changes it for all callers of getIdsOnly.
	 */
	private static final ReadSettings IDS_ONLY = new ReadSettings(true);

	private List<ReadSetting> settings = new ArrayList<ReadSetting>();

	public ReadSettings() {
	};

	public ReadSettings(boolean idsOnly) {
		settings.add(new ReadSetting(idsOnly));
	}

	public void add(ReadSetting setting) {
		settings.add(setting);
	}

	/**
	 * A null argument leaves the current settings unchanged. newSettings must not be this object,
	 * since the list is cleared before copying and would end up empty.
	 */
	public void set(ReadSettings newSettings) {
		if (newSettings == null) {
			return;
		}
		settings.clear();
		settings.addAll(newSettings.settings);
	}

	/**
	 * The entries are copied into this object's own list, so later changes to the given list do
	 * not affect it.
	 */
	public void set(List<ReadSetting> newSettings) {
		settings.clear();
		settings.addAll(newSettings);
	}

	/**
	 * @return The correct read settings for the type, or null
	 */
	public ReadSetting getForType(String typeName) {
		// Returns the first entry whose type name matches; unlike ReadSetting.getForType, there is
		// no fallback to an untyped entry.
		for (ReadSetting setting : settings) {
			if (EqualsUtil.isEqual(setting.getTypeName(), typeName)) {
				return setting;
			}
		}
		return null;
	}

	public boolean isEmpty() {
		return settings.isEmpty();
	}

	public List<ReadSetting> getSettings() {
		return settings;
	}

	// STATIC //

	/**
	 * @return Shared settings that read only the record ids.
	 */
	public static ReadSettings getIdsOnly() {
		return IDS_ONLY;
	}
	
	public static ReadSettings get(ReadSetting... values) {
		ReadSettings settings = new ReadSettings();
		settings.set(Arrays.asList(values));
		return settings;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReadSettings: ");
		builder.append(settings);
		return builder.toString();
	}
}
