/*
 * Builds a label selection field from a Record by decoding the JSON stored under "config" into
 * LabelConfig entries. The selection mode and arrangement are kept as raw strings.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.helpers.LabelConfigPersistence;

import java.util.ArrayList;
import java.util.List;

public class FieldDetailLabelSelectDefinition extends FieldDetailDefinition {

    private String selectionMode;

    private String arrangement;

    private List<LabelConfig> labelConfigs = new ArrayList<>();

    public FieldDetailLabelSelectDefinition(Record baseRecord) {
        super(baseRecord);

        String config = baseRecord.getStringValue("config");
        // The parsed configs are appended to the list created at field initialization, so the
        // field is never left null by this step.
        labelConfigs.addAll(LabelConfigPersistence.fromJson(config));

        this.selectionMode = baseRecord.getStringValue("selection_mode");

        this.arrangement = baseRecord.getStringValue("arrangement");

        this.fieldType = FieldTypeEnum.LabelSelect;
    }


    public String getSelectionMode() {
        return selectionMode;
    }

    public String getArrangement() {
        return arrangement;
    }

    /**
     * Returns the live list, so changes made by a caller show up in this definition.
     */
    public List<LabelConfig> getLabelConfigs() {
        return labelConfigs;
    }

}
