package com.ralrebex.data.group;

import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Three group by settings
 * 
 */
public class GroupSettings implements ICloneable<GroupSettings> {

	//
	// statics
	//

	public static final int SETTINGS_COUNT = 3;


	//
	// members
	//

	private List<GroupBySetting> settings = new ArrayList<>();


	//
	// constructor
	//

	/**
	 * constructor
	 */
	public GroupSettings() {
	}

	/**
	 * @param setting1
	 */
	public GroupSettings(GroupBySetting setting1) {
		// Null settings are dropped, so the list never contains null. With (a, null, c), c ends up
		// at index 1, not 2.
		addSetting(setting1);
	}

	/**
	 * @param setting1
	 * @param setting2
	 * @param setting3
	 */
	public GroupSettings(GroupBySetting setting1, GroupBySetting setting2, GroupBySetting setting3) {
		addSetting(setting1);
		addSetting(setting2);
		addSetting(setting3);
	}


	//
	// own methods
	//

	/**
	 * Add a group settings
	 * 
	 * @param setting
	 */
	public void addSetting(GroupBySetting setting) {
		if (setting == null) {
			return;
		}

		settings.add(setting);
	}

	/**
	 * Update data types
	 * 
	 * @param type
	 */
	public void applyDataTypes(TypeDefinition type) {
		for (GroupBySetting setting : settings) {
			// Every group-by attribute must exist on the type (user or special); the result is
			// used without a null check.
			TypeAttribute attribute = type.getAttributeUserAndSpecial(setting.getGroupBy());
			setting.setDataType(attribute.getJavaDataType());
		}
	}

	/**
	 * Apply group display values
	 * 
	 * @param type
	 */
	public void applyGroupDisplayValues(TypeDefinition type) {
		for (GroupBySetting setting : settings) {
			String groupAttributeKey = setting.getGroupBy();

			// Only user attributes are looked up here, so special attributes never get display
			// values. Unknown attributes are skipped.
			TypeAttribute attribute = type.getAttributeUser(groupAttributeKey);
			if (attribute == null) { // TODO: log if does not exist
				continue;
			}
			if (!FieldDefinitionInfo.hasKeyBaseValues(attribute)) {
				continue;
			}

			FieldDefinition fieldDefinition = attribute.getFieldDefinition();
			// Relies on hasKeyBaseValues having confirmed that this field definition implements
			// IHasKeyBasedValues.
			IHasKeyBasedValues hasKeyValues = (IHasKeyBasedValues) fieldDefinition;

			Map<String, String> displayValues = hasKeyValues.getDisplayValues();
			setting.setGroupDisplayValues(displayValues);
		}
	}


	//
	// getter / setter
	//

	public boolean isEmpty() {
		return this.settings.isEmpty();
	}

	/**
	 * Returns the live list. Changes made through it affect this object.
	 */
	public List<GroupBySetting> getSettings() {
		return settings;
	}

	/**
	 * get the setting at the given index
	 * 
	 * @return the setting, otherwise null if none exists at the index
	 */
	public GroupBySetting getSetting(int index) {
		// Handles only indexes past the end. A negative index throws from List.get.
		if (settings.size() <= index) {
			return null;
		}

		return settings.get(index);
	}

	@Deprecated
	public GroupBySetting getGroupSettingFirst() {
		if (settings.isEmpty()) {
			return null;
		}
		return settings.get(0);
	}


	//
	// public methods
	//

	@Override
	public GroupSettings getClone() {
		GroupSettings copy = new GroupSettings();

		// Each setting is cloned, so the copy shares no GroupBySetting instances with this object.
		for (GroupBySetting setting : this.settings) {
			copy.addSetting(setting.getClone());
		}

		return copy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GroupSettings");

		for (GroupBySetting setting : settings) {
			sb.append("\n");
			sb.append(" ");
			sb.append(setting);
		}

		return sb.toString();
	}

}
