/*
 * Keeps a map from source ids to destination ids for each type name; addIdMapping fills it, and
 * getIdMapped looks ids up and falls back to null or to the unchanged id.
 */
package com.ralrebex.data.copy;

import java.util.HashMap;
import java.util.Map;

/**
 * Mappings from source to destination ids
 * 
 */
public class IdMappings {

	private Map<String, Map<Long, Long>> typesIdMapping = new HashMap<>();

	public IdMappings() {
	}

	/**
	 * A second mapping for the same type and source id replaces the first.
	 */
	public void addIdMapping(String typeName, long before, long after) {
		Map<Long, Long> map = typesIdMapping.get(typeName);

		if (map == null) {
			map = new HashMap<>();
			typesIdMapping.put(typeName, map);
		}

		map.put(before, after);
	}

	/**
	 * Example: with 5→12 stored for a type, 5 gives 12, and 7 gives 7, or null when nullOnNotFound
	 * is set.
	 */
	public Long getIdMapped(String typeName, long before, boolean nullOnNotFound) {
		Map<Long, Long> map = typesIdMapping.get(typeName);

		if (map == null) {
			if (nullOnNotFound) {
				return null;
			} else {
				return before;
			}
		}

		Long found = map.get(before);

		if (found == null) {
			if (nullOnNotFound) {
				return null;
			} else {
				return before;
			}
		}

		return found;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IdMappings [typesIdMapping=");
		builder.append(this.typesIdMapping);
		builder.append("]");
		return builder.toString();
	}

}
