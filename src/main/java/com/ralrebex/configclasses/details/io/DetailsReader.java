/*
 * Builds a tree of layout component configs from nested records. read picks a builder by the
 * record's type name. The section, tabs and tab builders call readChildren, which calls read again
 * for each subrecord, so nesting in the record becomes nesting in the tree. Each child is tied to
 * its parent in two ways: read sets the parent reference, and readChildren adds the whole child
 * list to that parent. Unknown type names produce null, and readChildren drops them.
 */
package com.ralrebex.configclasses.details.io;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.TabsConfig;

import java.util.ArrayList;
import java.util.List;

public class DetailsReader {

	/**
	 * Returns null for an unrecognised type name, or for a table without a container value, so
	 * callers must handle null. Only the "section" match ignores case, so "Section" is read but
	 * "Field" is not.
	 */
	public static AbstractComponentConfig read(Record config, AbstractComponentConfig parent) {

		String name = config.getTypeName();
		AbstractComponentConfig created = null;

		if ("section".equals(name.toLowerCase())) {
			created = readSection(config);
		} else if ("field".equals(name)) {
			created = readField(config);
		} else if ("fields".equals(name)) {
			created = readFields(config);
		} else if ("table".equals(name)) {
			// A table record with no "container" value creates nothing.
			String subtableTypeName = config.getStringValue("container");
			if (subtableTypeName != null) {
				created = new TableSectionConfig(config);
			}
		} else if ("tabs".equals(name)) {
			created = readTabs(config);
		} else if ("tab".equals(name)) {
			created = readTab(config, parent);
		}

		if (created != null) {
			created.setParent(parent);
		}

		return created;
	}

	/**
	 * Children of an unknown type are skipped, so the list may be shorter than the subrecords. The
	 * parent is both the parent reference of each child and the container the children are added
	 * to.
	 */
	private static List<AbstractComponentConfig> readChildren(Record config, AbstractComponentConfig parent) {

		List<AbstractComponentConfig> list = new ArrayList<>();
		for (Record subrecord : config.getSubrecords()) {
			AbstractComponentConfig newPart = read(subrecord, parent);
			if (newPart != null) {
				list.add(newPart);
			}
		}
		parent.addComponents(list);

		return list;
	}

	/**
	 * Reads the section information from a record
	 */
	public static EditSectionConfig readSection(Record config) {

		String sectionTitle = config.getStringValue("name");
		String path = config.getStringValue("path");
		String columnsStr = config.getStringValue("columns");
		// colCount may be null when "columns" is missing or is not a number; it is passed to the
		// section as it is.
		Integer colCount = IntegerUtil.parseInteger(columnsStr);

		EditSectionConfig section = new EditSectionConfig(sectionTitle, path, colCount);
		readChildren(config, section);

		return section;
	}

	public static TabsConfig readTabs(Record config) {

		String columnsStr = config.getStringValue("columns");
		Integer colCount = IntegerUtil.parseInteger(columnsStr);

		TabsConfig tabsConfig = new TabsConfig();
		// A missing or unparsable column count becomes width -1.
		tabsConfig.setWidth(colCount == null ? -1 : colCount.intValue());

		readChildren(config, tabsConfig);

		return tabsConfig;
	}

	public static TabConfig readTab(Record config, AbstractComponentConfig parent) {

		String title = config.getStringValue("title");
		TabConfig tabConfig = new TabConfig(title);

		readChildren(config, tabConfig);

		return tabConfig;
	}

	public static FieldConfig readField(Record config) {

		// The field name is the record's own text value, trimmed of surrounding spaces.
		String name = config.getStringValue().trim();
		boolean inNewRow = BooleanUtil.parseBooleanDefaultFalse(config.getStringValue("startRow"));
		Integer columns = IntegerUtil.parseInteger(config.getStringValue("columns"), 1);

		FieldConfig field = new FieldConfig(name);
		field.setInNewRow(inNewRow);
		// Falls back to width 1 if no Integer came back.
		field.setWidth(columns != null ? columns.intValue() : 1);

		return field;
	}

	public static ContainerComponentConfig readFields(Record config) {

		ContainerComponentConfig container = new ContainerComponentConfig();

		String fieldNamesStr = config.getStringValue();
		// Creates one field per comma-separated name; startRow and columns are not read for these
		// fields.
		List<String> fieldNames = StringUtils.splitByComma(fieldNamesStr);
		for (String fieldName : fieldNames) {
			FieldConfig field = new FieldConfig(fieldName);
			container.addComponent(field);
		}

		return container;
	}
}
