/*
 * Describes a selection field whose options come from a SelectionValuesSet, which is copied along
 * with display settings from the detail configuration when one is given. Value lookups, both
 * localized value lists and key-to-display mappings, are delegated to that set. Selection mode and
 * arrangement are kept as raw strings and interpreted by exact comparison.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailImageSelectDefinition;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.List;
import java.util.Map;

public class ImageSelectDefinition extends FieldDefinition implements ISelectionField, IHasKeyBasedValues {

	private SelectionValuesSet valuesSet;
	private String selectionMode;
	private String arrangement;

	private String imageCss;
	private boolean isSystemField;

	public ImageSelectDefinition(String name, FieldDetailImageSelectDefinition fieldConfig) {
		super(name);

		// With a null configuration every field keeps its default (null or false), so the value
		// methods below need a configuration that supplied a values set.
		if (fieldConfig != null) {
			this.valuesSet = fieldConfig.getValuesSet();
			this.selectionMode = fieldConfig.getSelectionMode();
			this.arrangement = fieldConfig.getArrangement();
			this.imageCss = fieldConfig.getImageCss();
			this.isSystemField = fieldConfig.getIsSystemField();
		}
	}

	@Override
	public List<Pair<String, String>> getValues(Ln ln) {
		return valuesSet.getValues(ln);
	}
	
	@Override
	public String getValuesString() {
		return StringUtils.join(valuesSet.getValues());
	}

	/**
	 * Only the exact, case-sensitive string "single" counts; null or any other mode means not
	 * single.
	 */
	public boolean isSingleSelection() {
		return "single".equals(selectionMode);
	}

	/**
	 * Likewise, only "vertical" matches; null or any other value gives false.
	 */
	public boolean isArrangementVertical() {
		return "vertical".equals(arrangement);
	}

	public String getSelectionMode() {
		return selectionMode;
	}

	public boolean isSystemField() {
		return isSystemField;
	}

	public String getType() {
		return "ImageSelect";
	}

	public String getImageCss() {
		return imageCss;
	}
	
	public String getArrangement() {
		return arrangement;
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.ImageSelect;
	}

	@Override
	public String getDisplayValue(String key) {
		return valuesSet.getDisplayValue(key);
	}
	
	@Override
	public Map<String, String> getDisplayValues() {
		return valuesSet.getDisplayValues();
	}
}
