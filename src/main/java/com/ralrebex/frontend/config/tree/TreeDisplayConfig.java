/*
 * Builds a tree display configuration from a config record. Heading, icon, type name and layout
 * details are read once into final fields, and the conditions sub-record becomes Condition
 * objects. matches requires every condition to accept a record, so a config without conditions
 * matches any record. The only condition read is hasName, which compares the record's type name
 * with the configured name.
 */
package com.ralrebex.frontend.config.tree;

import com.ralrebex.common.data.Record;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;

import java.util.ArrayList;
import java.util.List;

public class TreeDisplayConfig {

	private final List<Condition> conditions = new ArrayList<>();

	private final String heading;

	private final String icon;

	private final String typeName;

	private final DisplayConfigDetails detailsConfig;

	public TreeDisplayConfig(Record config) {
		this.heading = config.getStringValue("title");
		this.icon = config.getStringValue("icon");
		this.typeName = config.getStringValue("type");

		this.detailsConfig = new DisplayConfigDetails(config.getSubRecord("layout"));

		Record conditionsRecord = config.getSubRecord("conditions");
		String hasName = conditionsRecord.getStringValue("hasName");
		// A missing hasName adds no condition, so this config then matches every record.
		if (hasName != null) {
			// HasNameCondition is an inner class, so it is created bound to this config.
			conditions.add(this.new HasNameCondition(hasName));
		}
	}

	public String getHeading() {
		return heading;
	}

	public String getIcon() {
		return icon;
	}

	public DisplayConfigDetails getDetailsConfig() {
		return detailsConfig;
	}

	/**
	 * True if the record fulfils all conditions
	 */
	public boolean matches(Record record) {
		// Stops at the first failing condition.
		for (Condition condition : conditions) {
			if (!condition.matches(record)) {
				return false;
			}
		}

		return true;
	}

	public String getTypeName() {
		return typeName;
	}

	public abstract static class Condition {

		public abstract boolean matches(Record record);
	}

	public class HasNameCondition extends Condition {

		private final String name;

		public HasNameCondition(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		@Override
		public boolean matches(Record record) {
			return name.equals(record.getTypeName());
		}

	}

}
