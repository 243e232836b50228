package com.ralrebex.data.types.fields;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSelectionListDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.List;
import java.util.Map;

/**
 * Definition for a field that allows selecting a single value of a list of values.<br>
 * The values are shown by a select list.
 *
 */
public class SelectionListDefinition extends FieldDefinition implements ISelectionField, IHasKeyBasedValues {

	/**
	 * The entry source can be a key, to which the value list is bound.<br>
	 * Or the entry source can be set as a direct list of values which are entered
	 * on the field configuration.
	 */
	private ENTRY_SOURCE entrySource;

	/**
	 * Key of pre-configured list
	 */
	private String key;

	private SelectionValuesSet valuesSet;

	/**
	 * Currently selected value.
	 */
	private String valueSelected;

	/**
	 * A null fieldConfig leaves entrySource, key and valuesSet null, and the value accessors then
	 * fail until a values set exists.
	 */
	public SelectionListDefinition(String name, FieldDetailSelectionListDefinition fieldConfig) {
		super(name);

		if (fieldConfig != null) {
			String key = fieldConfig.getKey();
	
			if (key == null) {
				this.entrySource = ENTRY_SOURCE.FIXED_VALUES;
			} else {
				this.entrySource = ENTRY_SOURCE.CONFIGURATION;
				this.key = key;
			}
	
			this.valuesSet = fieldConfig.getValuesSet();
			
			// translated is not declared in this class and is only set when a config is present.
			this.translated = fieldConfig.isTranslated();
		}
	}

	public SelectionListDefinition setValueSelected(String valueSelected) {
		this.valueSelected = valueSelected;
		return this;
	}

	/**
	 * @return The selection values from the values set.
	 */
	@Override
	public List<Pair<String, String>> getValues(L.Ln ln) {
		return valuesSet.getValues(ln);
	}

	/**
	 * @return The selection values joined as a string
	 */
	public String getValuesString() {
		return StringUtils.join(this.valuesSet.getValues());
	}

	/**
	 * Also switches the source to FIXED_VALUES, so the entries count as directly given values even
	 * if they came from a keyed list; the key itself is kept.
	 */
	public void setConfigurationValues(List<Pair<String, String>> values) {
		this.valuesSet.setValues(values);
		this.entrySource = ENTRY_SOURCE.FIXED_VALUES;
	}

	public ENTRY_SOURCE getEntrySource() {
		return entrySource;
	}

	public void setEntrySource(ENTRY_SOURCE entrySource) {
		this.entrySource = entrySource;
	}

	public String getKey() {
		return key;
	}

	/**
	 * key must not be null, so call this only for the CONFIGURATION source.
	 */
	public boolean isSystemPopulatedKey() {
		return key.startsWith(SystemConstants.SYSTEM_TYPES_PREFIX);
	}

	@Override
	public String getType() {
		return "SingleSelectionList";
	}

	public String getValueSelected() {
		return valueSelected;
	}

	/**
	 * Sorting is read from the values set here, not held as a field as in the multi-selection
	 * variants.
	 */
	public boolean getValuesSorted() {
		return valuesSet.getValuesAreSorted();
	}

	/**
	 * Overwrites, in place, each record's stored value of the attribute with its display value.
	 * Only a selection list fed from a non-system keyed configuration is affected. A missing
	 * attribute or field definition, other field types, fixed values and system-populated keys
	 * leave the records untouched.
	 */
	@Deprecated
	public static void applyReplacedValue(List<Record> records,
			TypeDefinition typeDefinition, String attributeName) {
		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);

		if (attribute == null || attribute.getFieldDefinition() == null) {
			return;
		}
		
		if (!attribute.getFieldDefinition().isSelectionList()) {
			return;
		}

		// The cast assumes isSelectionList is true only for this class; otherwise it throws
		// ClassCastException.
		SelectionListDefinition selectionList = (SelectionListDefinition) attribute.getFieldDefinition();

		if (selectionList.getEntrySource() != ENTRY_SOURCE.CONFIGURATION) {
			return;
		}

		// Checked after the entry source, because the constructor picks CONFIGURATION only when a
		// key is present.
		if (selectionList.isSystemPopulatedKey()) {
			return;
		}

		for (Record record : records) {
			String value = record.getStringValue(attributeName);
			// Afterwards the record holds display text instead of the stored value, so each record
			// list should pass through this only once.
			String realValue = selectionList.valuesSet.getDisplayValue(value);
			record.setStringValue(attributeName, realValue);
		}
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.SelectionList;
	}

	@Override
	public String getDisplayValue(String storedValue) {
		return this.valuesSet.getDisplayValue(storedValue);
	}

	@Override
	public Map<String, String> getDisplayValues() {
		return this.valuesSet.getDisplayValues();
	}

}
