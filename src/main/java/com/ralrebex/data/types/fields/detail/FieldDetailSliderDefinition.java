/*
 * Describes a slider with numeric bounds parsed from the string entries "min" and "max", plus an
 * optional preselection and a unit string.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailSliderDefinition extends FieldDetailDefinition {

    private double fromValue;

    private double toValue;

    private Double preselection;

    private String unit;

    public FieldDetailSliderDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.Slider;

        // The bounds fall back to 1 and 10. Preselection gets null as its fallback, which is why
        // it is a boxed Double while the bounds are primitives.
        this.fromValue = baseRecord.getDoubleValueParsedFromString("min", 1d);

        this.toValue = baseRecord.getDoubleValueParsedFromString("max", 10d);

        this.preselection = baseRecord.getDoubleValueParsedFromString("preselection", null);

        this.unit = baseRecord.getStringValue("unit");
    }

    public double getFromValue() {
        return fromValue;
    }

    public double getToValue() {
        return toValue;
    }

    public Double getPreselection() {
        return preselection;
    }

    public String getUnit() {
        return unit;
    }

}
