/*
 * Orders records by the sort levels of a single ReadSetting, comparing one column after another
 * until a level tells the two records apart. Each level picks a typed getter from its Java data
 * type and maps the attribute name to a field name when field type information is present.
 * Descending levels flip the sign of the result. For strings, CompareUtil settles any case with a
 * null value, and an English natural collator decides between two non-null values.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.types.fields.helpers.FieldTypeInformation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Comparator for records, with multiple levels of sortation.
 */

public class RecordsComparator implements Comparator<Record> {

    /**
     * Built once for English and shared by every instance and every string sort level.
     */
    private static Collator STRING_NATURAL_COMPARATOR_EN = ComparatorUtils
            .getNaturalComparator(L.Ln.en);

    /**
     * Held as a list, but the constructor adds exactly one setting and compare reads only the
     * first entry.
     */
    private List<ReadSetting> settings;

    /**
     * Constructor
     * 
     * @param setting
     */
    public RecordsComparator(ReadSetting setting) {
        this.settings = new ArrayList<ReadSetting>();
        this.settings.add(setting);
    }

    @Override
    public int compare(Record record1, Record record2) {

        // Without settings every pair counts as equal, so a stable sort such as List.sort keeps
        // the input order.
        if (this.settings == null) {

            return 0;
        }

        if (this.settings.isEmpty()) {

            return 0;
        }

        ReadSetting setting = this.settings.get(0);
        FieldTypeInformation fieldTypes = setting.getFieldTypes();

        for (SortSetting sort : setting.getSortSettingsList()) {
            int answer = 0;

            DataConstants.JavaDataType dataType = sort.getJavaDataType();

            String column = sort.getAttributeName();
            if (fieldTypes != null) {
                column = fieldTypes.getFieldName(column, true);
            }

            // A null data type falls back to string comparison; a type not matched by any branch
            // leaves answer at 0, so that level never separates records.
            if (dataType == null || dataType == DataConstants.JavaDataType.STRING) {

                answer = compareStrings(record1, record2, column);

            } else if (dataType == DataConstants.JavaDataType.LONG) {

                answer = compareLong(record1, record2, column);

            } else if (dataType == DataConstants.JavaDataType.DOUBLE) {

                answer = compareDouble(record1, record2, column);

            } else if (dataType == DataConstants.JavaDataType.DATE) {

                answer = compareDate(record1, record2, column);

            } else if (dataType == DataConstants.JavaDataType.BOOLEAN) {

                answer = compareBoolean(record1, record2, column);
            }

            // An id sort replaces the column result computed above with a comparison of record
            // ids, and it still honours the level's direction.
            if (sort.isSortById()) {
                answer = Utils.compareNullSafe(record1.getId(), record2.getId());
            }

            // A zero result moves on to the next level; for example, with levels name ascending
            // then date descending, two records with equal names are ordered with the later date
            // first.
            if (answer != 0) {
                if (sort.isAsc()) {
                    return answer;
                } else {
                    return -answer;
                }
            }
        }

        return 0;
    }

    private int compareStrings(Record record1, Record record2, String column) {

        String value1 = record1.getStringValue(column);
        String value2 = record2.getStringValue(column);

        // Settles the order when at least one value is null.
        int answer = CompareUtil.compareNullOnly(value1, value2);
        if (!CompareUtil.isValidResult(answer)) {
            // both values are not null
            answer = STRING_NATURAL_COMPARATOR_EN.compare(value1, value2);
        }

        return answer;
    }

    private int compareLong(Record record1, Record record2, String column) {

        Long value1 = record1.getLongValue(column);
        Long value2 = record2.getLongValue(column);

        // Nulls are handled by Utils.compareNullSafe, the same helper the double, date and boolean
        // levels use.
        int answer = Utils.compareNullSafe(value1, value2);
        return answer;
    }

    private int compareDouble(Record record1, Record record2, String column) {

        Double value1 = record1.getDoubleValue(column);
        Double value2 = record2.getDoubleValue(column);

        int answer = Utils.compareNullSafe(value1, value2);
        return answer;
    }

    private int compareDate(Record record1, Record record2, String column) {

        Date value1 = record1.getDateValue(column);
        Date value2 = record2.getDateValue(column);

        int answer = Utils.compareNullSafe(value1, value2);
        return answer;
    }

    private int compareBoolean(Record record1, Record record2, String column) {

        Boolean value1 = record1.getBooleanValue(column);
        Boolean value2 = record2.getBooleanValue(column);

        int answer = Utils.compareNullSafe(value1, value2);
        return answer;
    }

}
