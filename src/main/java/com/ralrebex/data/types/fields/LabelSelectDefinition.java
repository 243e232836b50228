/*
 * Describes a label-based selection field built from an optional detail configuration. The
 * constructor copies the selection mode, the arrangement and the label list from that
 * configuration. getValues turns each label into a value/display pair, and the two boolean checks
 * compare the stored strings with fixed literals.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailLabelSelectDefinition;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition for a field that allows selecting one or more values out of a list of values.<br>
 * The values are presented by labels.
 *
 */
public class LabelSelectDefinition extends FieldDefinition implements ISelectionField {

	private String selectionMode;

	private String arrangement;

	/**
	 * Starts as an empty list, so getValues returns an empty result when no configuration is
	 * passed; the constructor replaces it with whatever list the configuration returns.
	 */
	private List<LabelConfig> labelConfigs = new ArrayList<>();

	public LabelSelectDefinition(String name, FieldDetailLabelSelectDefinition fieldConfig) {
		super(name);

		if (fieldConfig != null) {
			this.selectionMode = fieldConfig.getSelectionMode();
			this.arrangement = fieldConfig.getArrangement();

			this.labelConfigs = fieldConfig.getLabelConfigs();
		}
	}

	@Override
	public List<Pair<String, String>> getValues(L.Ln ln) {
		// Keeps the order of the labels; the language argument is not used, so the display texts
		// are returned as configured.
		List<Pair<String, String>> result = new ArrayList<>();
		for (LabelConfig labelConfig : labelConfigs) {
			Pair<String, String> pair = Pair.get(labelConfig.getValue(),labelConfig.getDisplay());
			result.add(pair);
		}
		return result;
	}

	public boolean isSingleSelection() {
		// Any mode other than exactly "single", including null when no configuration was given,
		// counts as multiple selection.
		return "single".equals(selectionMode);
	}

	public boolean isArrangementVertical() {
		// A null arrangement or any value other than exactly "vertical" counts as not vertical.
		return "vertical".equals(arrangement);
	}

	public String getSelectionMode() {
		return selectionMode;
	}

	@Override
	public String getType() {
		return "LabelSelect";
	}

	public String getArrangement() {
		return arrangement;
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.LabelSelect;
	}

	public List<LabelConfig> getLabelConfigs() {
		return labelConfigs;
	}

}
