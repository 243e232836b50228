/*
 * Describes how records of one type are read: sort settings, group-by settings, an optional
 * attribute limit and field type information. The adders return this so calls can be chained.
 * Static factories build common setups such as ids-only or attribute-limited reads. getForType
 * picks a setting out of a ReadSettings collection by type name and falls back on an untyped one,
 * and createReadSettings turns records holding by and mode values into one sorted setting each.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.helpers.FieldTypeInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings regarding the ordering of the read records and attribute limit, see
 * {@link ReadSettings}.
 */
public class ReadSetting implements Serializable {

	private static final long serialVersionUID = -2700266761745637443L;

	/**
	 * This single shared instance limits reads to ids and turns ordering off through the chained
	 * setUseOrder. Because getIdsOnly hands out this same object, any change made to it is seen by
	 * every caller.
	 */
	private static final ReadSetting IDS_ONLY_NO_ORDER_INFO = new ReadSetting(true).setUseOrder(false);
	
	private String typeName;
	private SortSettings sortSettings = new SortSettings();
	private List<GroupBySetting> groupBySettings = new ArrayList<GroupBySetting>();
	/**
	 * This stays null unless the idsOnly constructor is called with true or getAttributesOnly
	 * builds the setting.
	 */
	private AttributeLimit readLimit = null;
	private FieldTypeInformation fieldTypes = new FieldTypeInformation();
	
	public ReadSetting() {}
	
	public ReadSetting(boolean idsOnly) {
		if (idsOnly) {
			readLimit = new AttributeLimit();
			readLimit.setIdOnly(true);			
		}
	}
	
	public ReadSetting(String sortColumn, String sortOrder) {
		addSortSetting(sortColumn, sortOrder);
	}

	public ReadSetting(String typeName) {
		this.typeName = typeName;
	}
	
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public ReadSetting addSortSetting(String orderColumn, String sortOrder) {
		sortSettings.add(new SortSetting(orderColumn, sortOrder));
		return this;
	}

	public ReadSetting addSortSetting(String orderColumn, boolean ascending, DataConstants.JavaDataType javaDataType) {
		sortSettings.add(new SortSetting(orderColumn, ascending, javaDataType));
		return this;
	}

	public ReadSetting addSortSettingStringAsc(String orderColumn) {
		sortSettings.add(new SortSetting(orderColumn, true, DataConstants.JavaDataType.STRING));
		return this;
	}

	public void setSortSettings(SortSettings newSettings) {
		// A null argument is replaced by empty sort settings, so this setter never leaves
		// sortSettings null.
		if (newSettings == null) {
			sortSettings = new SortSettings();
		}
		else {
			sortSettings = newSettings;
		}
	}

	public void setGroupBySettings(List<GroupBySetting> groupBySettings) {
		this.groupBySettings = groupBySettings;
	}
	
	public ReadSetting addGroupBySetting(GroupBySetting setting) {
		groupBySettings.add(setting);
		return this;
	}

	public ReadSetting addSortSetting(SortSetting setting) {
		sortSettings.add(setting);
		return this;
	}

	public AttributeLimit getReadLimit() {
		return readLimit;
	}

	/**
	 * @return The first defined group by setting, or null.
	 */
	public GroupBySetting getGroupBy() {
		// Only the first entry is used, so with G1 and G2 added in that order, G1 is returned.
		if (groupBySettings.isEmpty()) {
			return null;
		}
		return groupBySettings.get(0);
	}

	public List<SortSetting> getSortSettingsList() {
		if (sortSettings == null) {
			return new ArrayList<SortSetting>();
		}
		return sortSettings.getSettings();
	}

	public SortSettings getSortSettings() {
		return sortSettings;
	}

	public boolean getUseOrder() {
		if (sortSettings == null) {
			return false;
		}
		return sortSettings.getUseOrder();
	}

	public ReadSetting setUseOrder(boolean useOrder) {
		if (sortSettings == null) {
			return this;
		}
		sortSettings.setUseOrder(useOrder);
		return this;
	}

	public boolean getOrderIsAscending() {
		if (sortSettings == null) {
			return true;
		}
		return sortSettings.getOrderIsAscending();
	}

	public List<GroupBySetting> getGroupBySettings() {
		return groupBySettings;
	}

	public FieldTypeInformation getFieldTypes() {
		return fieldTypes;
	}

	public void setFieldTypes(TypeDefinition typeDefinition) {
		// This replaces the default empty field type information with information derived from the
		// given type definition.
		this.fieldTypes = TypeDefinitionInfo.getFieldTypeInformation(typeDefinition);
	}

	// STATIC //

	public static ReadSetting createSorting(String sortColumn, boolean ascending, DataConstants.JavaDataType dataType, boolean useOrderInfo) {
		ReadSetting readSettings = new ReadSetting();
		SortSetting sortSetting = new SortSetting(sortColumn, ascending, dataType);
		readSettings.addSortSetting(sortSetting);
		readSettings.setUseOrder(useOrderInfo);
		return readSettings;
	}

	/**
	 * No sort column is added here; the method only switches the use of order on and records
	 * whether that order is ascending.
	 */
	public static ReadSetting createSortingUseOrder(boolean useOrderAscending) {
		ReadSetting readSettings = new ReadSetting();
		readSettings.getSortSettings().setUseOrder(true);
		readSettings.getSortSettings().setOrderIsAscending(useOrderAscending);
		return readSettings;
	}

	public static ReadSetting getIdsOnly() {
		return IDS_ONLY_NO_ORDER_INFO;
	}

	public static ReadSetting getAttributesOnly(String... attributeNames) {
		ReadSetting readSetting = new ReadSetting();
		// Each given name is added to a fresh limit, so a call with no names leaves an empty limit
		// that AttributeLimit treats as including every attribute.
		readSetting.readLimit = new AttributeLimit();
		for (String attributeName : attributeNames) {
			readSetting.readLimit.addAttributeOnly(attributeName);
		}
		return readSetting;
	}
	
	/**
	 * Return the setting for the given type, or null. In case only one
	 * setting is available without type, this is returned.
	 */
	public static ReadSetting getForType(ReadSettings allReadSettings, String typeName) {
		if (allReadSettings == null) {
			return null;
		}
		List<ReadSetting> settingsList = allReadSettings.getSettings();
		if (settingsList.size() == 1) {
			if (settingsList.get(0).getTypeName() == null) {
				return settingsList.get(0);
			}
		}
		// Entries are checked in order, and the first untyped one wins even over a later exact
		// match. For settings [A, untyped, B] and typeName B, the untyped setting is returned, and
		// a null typeName with only typed entries gives null.
		for (ReadSetting settings : settingsList) {
			if (settings.getTypeName() == null) {
				return settings;
			}
			if (settings.getTypeName().equals(typeName)) {
				return settings;
			}
		}
		return null;
	}

    public static List<ReadSetting> createReadSettings(List<Record> settings) {
        List<ReadSetting> result = new ArrayList<ReadSetting>();
        // Each record yields one setting with a single sort setting built from its by and mode
        // strings and no type name, and the result keeps the input order.
        for (Record orderConfig : settings) {
            String by = orderConfig.getStringValue("by");
            String mode = orderConfig.getStringValue("mode");
            ReadSetting sortSettings = new ReadSetting(by, mode);
            result.add(sortSettings);
        }

        return result;
    }

	@Override
	public String toString() {
		// The type name, sort, group-by and limit settings are each written on separate lines, and
		// field types are left out.
		StringBuilder builder = new StringBuilder();
		builder.append("ReadSettings [typeName=");
		builder.append(typeName);
		builder.append(",\n sortSettings=");
		builder.append(sortSettings);
		builder.append(",\n groupBySettings=");
		builder.append(groupBySettings);
		builder.append(",\n readLimit=");
		builder.append(readLimit);
		builder.append("]");
		return builder.toString();
	}

}
