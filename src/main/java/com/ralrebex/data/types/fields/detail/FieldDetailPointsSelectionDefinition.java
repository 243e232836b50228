/*
 * Describes a points selection field. The range bounds, step size, point type and color are kept
 * as strings read from the record, and a show-all flag is parsed from a string. Values from a
 * "values" sub-record are still parsed into pairs. create() builds one in code by constructing
 * from an empty Record and then overwriting the range and appearance fields.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FieldDetailPointsSelectionDefinition extends FieldDetailDefinition {

    @Deprecated
    private List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();

    private String pointType;

    private String pointColor;

    private String fromValue;

    private String toValue;

    private String stepSize;

    private boolean showAllPoints;
    
    public FieldDetailPointsSelectionDefinition(Record baseRecord) {
        super(baseRecord);

        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            // Blank or absent text leaves values as the empty list from field initialization.
            String valuesStr = valuesRecord.getStringValue();
            if (valuesStr != null && !valuesStr.trim().isEmpty()) {
                this.values = StringUtils.toPairListFromLinesOrComma(valuesRecord.getStringValue());
            }
        }

        this.pointType = baseRecord.getStringValue("point_type");

        this.pointColor = baseRecord.getStringValue("point_color");

        this.fromValue = baseRecord.getStringValue("from_value");

        this.toValue = baseRecord.getStringValue("to_value");
        
        this.stepSize = baseRecord.getStringValue("step_size");
        
        // Read through the string-to-boolean parser with false as the fallback, unlike the
        // getBooleanValueParsed calls used by several other definitions.
        this.showAllPoints = baseRecord.getStringAsBooleanValue("show_all_points", false);

        this.fieldType = FieldTypeEnum.PointsSelection;
    }

    public List<Pair<String, String>> getValues() {
        return values;
    }

    public String getPointType() {
        return pointType;
    }

    public String getPointColor() {
        return pointColor;
    }

    public String getFromValue() {
        return fromValue;
    }

    public String getToValue() {
        return toValue;
    }

    public String getStepSize() {
        return stepSize;
    }

    public boolean getShowAllPoints() {
        return showAllPoints;
    }
    
    /**
     * The values list and showAllPoints are not touched here, so they keep what the constructor
     * read from the empty record.
     */
    public static FieldDetailPointsSelectionDefinition create(String pointType, String pointColor, int from, int to, int stepSize) {
        FieldDetailPointsSelectionDefinition result = new FieldDetailPointsSelectionDefinition(new Record());

        result.pointType = pointType;
        result.pointColor = pointColor;
        // Integers become decimal strings by concatenation, so create("star", "red", 1, 5, 1)
        // stores fromValue "1", toValue "5" and stepSize "1".
        result.fromValue = ""+from;
        result.toValue = ""+to;
        result.stepSize = ""+stepSize;

        return result;
    }

}
