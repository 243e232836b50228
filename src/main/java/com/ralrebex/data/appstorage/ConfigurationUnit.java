/*
 * Wraps one unit type as a map key: equality and hash depend only on that type, and instances come
 * from create.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.data.appstorage.StorageConfig.ConfigurationUnitType;

/**
 * Key of a configuration unit in the storage configuration.
 */
public class ConfigurationUnit {

	private final ConfigurationUnitType type;

	private ConfigurationUnit(ConfigurationUnitType type) {
		this.type = type;
	}

	public static ConfigurationUnit create(ConfigurationUnitType type) {
		return new ConfigurationUnit(type);
	}

	@Override
	public int hashCode() {
		return type == null ? 0 : type.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Types are compared with ==, so units are equal only when they hold the same type object;
		// two null types count as equal, matching the hash of 0.
		return type == ((ConfigurationUnit) obj).type;
	}

	@Override
	public String toString() {
		return String.valueOf(type);
	}
}
