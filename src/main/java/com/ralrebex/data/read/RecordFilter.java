/*
 * Decides in memory whether records satisfy a tree of read conditions, and filters record lists by
 * that decision. filterRecords wraps each record in a value provider and calls matches. For
 * conditions on another type name, matches asks the read data source; otherwise it evaluates the
 * level's own conditions through matchesConditionLevel and walks the nested subconditions
 * recursively only when that level gives no decision. Each condition is sent by its kind (date,
 * string, double, boolean, count or plain equality) to a matching helper, results are combined
 * with AND or OR short-circuiting, and the level's invert flag is applied last. All methods are
 * static and keep no state.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.common.renderer.DateRenderer;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.IValueProvider;
import com.ralrebex.data.filter.RecordValueProvider;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordFilter {

    /**
     * Used in matchesString to frame multi-selection strings on both sides, so that a value is
     * matched as whole comma-delimited entries rather than as a bare substring.
     */
    private static final String MULTISELECTION_VALUES_SEPARATOR = ",";

    /**
     * Returns a new list with the matching records in their original order and leaves the input
     * list unchanged; an empty input gives an empty result.
     */
    public static List<Record> filterRecords(List<Record> records, ReadConditions conditions,
            IReadDataSource readDataSource) {
        List<Record> result = new ArrayList<>();
        for (Record record : records) {
            boolean matches = matches(record, conditions, readDataSource);
            if (matches) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Returns true when conditions is null, and also when neither the condition level nor the
     * subconditions reach a decision, so an empty condition tree accepts every record.
     */
    public static boolean matches(IValueProvider valueProvider, ReadConditions conditions,
            IReadDataSource readDataSource) {

        if (conditions == null) {
            return true;
        }

        // conditions for other types are evaluated by reading the records of that type
        if (conditions.isForOtherTypeName() && readDataSource != null) {
            // On this path the answer comes only from the count of records found in the other
            // type; this level's invert flag and subconditions are not consulted. Without a data
            // source the conditions fall through to ordinary evaluation below.
            return applyOtherTypeName(valueProvider.getId(), conditions, readDataSource);
        }

        // for these conditions apply NOT
        boolean invert = conditions.getInvert();

        // A null result means the parent checks passed and the level has no attribute conditions
        // of its own, so the decision moves to the subconditions.
        Boolean basicMatch = matchesConditionLevel(valueProvider, conditions);
        if (basicMatch == null) {
            Boolean subconditionsMatch = matchesSubconditions(valueProvider, conditions, readDataSource);
            if(subconditionsMatch == null) {
                // no match decision can be made
                return true;
            }
            return applyInvert(subconditionsMatch, invert);
        }

        // Once this level has decided on its own, the subconditions are never evaluated; their
        // presence is only logged.
        if (conditions.hasSubconditions()) {
            Log.error("Has conditions and subconditions", conditions);
        }

        return applyInvert(basicMatch, invert);
    }

    /**
     * @return null if no match decision can be made, otherwise the match value (true, false).
     */
    private static Boolean matchesSubconditions(IValueProvider valueProvider, ReadConditions conditions,
            IReadDataSource readDataSource) {
        // The same AND/OR flag that combines this level's conditions also combines its
        // subconditions.
        boolean and = conditions.isAnd();

        List<ReadConditions> subconditions = conditions.getSubconditions();
        // An empty list gives null, which matches turns into an accepting true.
        if (subconditions.isEmpty()) {
            return null;
        }

        // Each subcondition is fully evaluated through matches, including its own invert flag and
        // nesting. AND stops at the first false and OR at the first true; for example, OR over the
        // results false, true returns true at the second entry without evaluating later ones.
        for (ReadConditions subcondition : subconditions) {
            boolean submatch = matches(valueProvider, subcondition, readDataSource);
            if ((!submatch) && and) {
                return false;
            }
            if (submatch && (!and)) {
                return true;
            }
        }
        // Reaching this point means that under AND every entry matched, and under OR none did.
        if (and) {
            return true;
        }
        return false;
    }

    private static boolean applyInvert(boolean result, boolean invert) {
        if (invert) {
            return !result;
        }
        return result;
    }

    /**
     * Reads the records of the named type that satisfy a copy of the conditions and turns their
     * count into a match by condition type: CONTAINS_ONE_VALUE and CONTAINS_ALL_VALUES need at
     * least one record, CONTAINS_NONE needs none, and any other type gives false.
     */
    private static boolean applyOtherTypeName(Long id, ReadConditions conditions, IReadDataSource readDataSource) {
        String otherTypeName = conditions.getForOtherTypeName();
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(otherTypeName);

        // The extra from_id condition below is added to the object returned by cloneThis, not to
        // the conditions passed in.
        ReadConditions conditionsFull = conditions.cloneThis();
        ConditionType conditionType = conditions.getConditionType();

        // For the "_reference" type the read is narrowed to rows whose from_id equals the id of
        // the value being tested.
        if ("_reference".equals(otherTypeName)) {
            // from_id is a special attribute not part of
            // regular attributes, so can not use like normal
            // conditions
            conditionsFull.addLongIsCondition("from_id", id);
        }

        SerializedList<Record> readResult = null;
        try {
            // A read failure is logged and counted as no match, whatever the condition type.
            readResult = readDataSource.readRecordsNoSubtypes(typeDefinition, conditionsFull, null);
        }
        catch (Exception e) {
            Log.error("Failed to read other records", e);
            return false;
        }

        List<Record> recordsFound = readResult.getList();
        int count = recordsFound.size();

        // Example: with 3 records found, CONTAINS_ONE_VALUE gives true and CONTAINS_NONE gives
        // false; with 0 found it is the other way round.
        if ((conditionType == ConditionType.CONTAINS_ONE_VALUE)
                || (conditionType == ConditionType.CONTAINS_ALL_VALUES)) {
            return count > 0;
        }
        else if (conditionType == ConditionType.CONTAINS_NONE) {
            return count == 0;
        }
        else {
            return false;
        }
    }

    /**
     * @return NULL, if one cannot decide if there is a match or not. True or False if a decision can be made.
     */
    private static Boolean matchesConditionLevel(IValueProvider valueProvider, ReadConditions conditions) {
        // Parent type name and parent id are checked first, and a mismatch returns false even when
        // the level has no attribute conditions. Null is returned only when both parent checks
        // pass or are unset and there are no attribute conditions.
        List<AbstractCondition> allConditions = conditions.getAllConditions();

        // logic: all AND-combined conditions must match,
        // and then one condition of OR-combined conditions
        boolean and = conditions.isAnd();

        // parent-id and parent-type
        if (conditions.getParentTypeName() != null) {
            boolean parentNameMatches = EqualsUtil.equalsNullSafe(conditions.getParentTypeName(),
                valueProvider.getParentName());
            if (!parentNameMatches) {
                return false;
            }
        }
        if (conditions.getParentId() != null) {
            boolean parentMatches = EqualsUtil.equalsNullSafe(conditions.getParentId(), valueProvider.getParentId());
            if (!parentMatches) {
                return false;
            }
        }

        if (allConditions.isEmpty()) {
            return null;
        }

        // Each condition reads its own value from the provider; the pseudo attribute "id" comes
        // from getId instead of getValue.
        for (AbstractCondition condition : allConditions) {
            Object recordValue = null;
            if ("id".equals(condition.getAttributeName())) {
                recordValue = valueProvider.getId();
            }
            else {
                // Only a time-only date condition asks the provider for a time value; every other
                // condition passes false.
                boolean isTime = condition.isDateCondition() ? ((DateCondition) condition).isTimeOnly() : false ;
                recordValue = valueProvider.getValue(condition.getAttributeName(), condition.getDataType(),
                    isTime);
            }

            // The typed blocks below run in order, and the first one that sets match decides. A
            // condition that no block handles ends in IllegalArgumentException.
            Boolean match = null;

            // dates
            if (match == null) {
                if (condition.isDateCondition()) {
                    DateCondition dateCondition = (DateCondition) condition;
                    // matchesDate returns a primitive, so a date condition is always decided here
                    // and the later blocks are skipped.
                    match = matchesDate(dateCondition, (Date) recordValue);
                }
            }

            // strings
            if (match == null) {
                if (condition.isStringCondition()) {
                    String attributeName = condition.getAttributeName();
                    // A condition on parenttype is still evaluated as a string, only with a
                    // warning; parent types are checked through getParentTypeName at the top of
                    // this method.
                    if ("parenttype".equals(attributeName)) {
                        Log.warning("Do not use conditions for matching parent types", attributeName);
                    }

                    // matchesString returns null for string condition types it does not handle,
                    // which lets the later blocks try them.
                    match = matchesString(condition, recordValue);
                }
            }

            // doubles
            if (match == null) {
                if (condition.isDoubleCondition()) {
                    // A double condition whose type is not listed here leaves match null and falls
                    // through to the plain equality block.
                    if (condition.getType() == ConditionType.GREATER) {
                        match = DoubleUtil.isGreater(condition.getValueObject(), recordValue);
                    }
                    else if (condition.getType() == ConditionType.SMALLER) {
                        match = DoubleUtil.isSmaller(condition.getValueObject(), recordValue);
                    }
                    else if (condition.getType() == ConditionType.EQUAL_OR_SMALLER) {
                        boolean equals = EqualsUtil.equalsNullSafe(condition.getValueObject(), recordValue);
                        boolean smaller = DoubleUtil.isSmaller(condition.getValueObject(), recordValue);
                        match = (equals || smaller);
                    }
                    else if (condition.getType() == ConditionType.EQUAL_OR_GREATER) {
                        boolean equals = EqualsUtil.equalsNullSafe(condition.getValueObject(), recordValue);
                        boolean greater = DoubleUtil.isGreater(condition.getValueObject(), recordValue);
                        match = (equals || greater);
                    }
                    else if (condition.getType() == ConditionType.CONTAINS_TEXT) {
                        // The number is rendered with the condition's language settings and
                        // searched without regard to case, so the text is matched against the
                        // displayed form, not the raw double.
                        String doubleRendered = Utils.renderValue(recordValue,
                            RenderSettings.getForLn(condition.getLn()));
                        match = StringUtils.containsIgnoreCase(doubleRendered, condition.getTextValue());
                    }
                }
            }

            // booleans
            if (match == null) {
                if (condition.isBooleanCondition()) {
                    // A missing or non-Boolean value on either side counts as false. A record
                    // without the attribute therefore matches IS false and fails IS true.
                    Boolean valueOfFilter = condition.getValueObject() instanceof Boolean
                            ? (Boolean) condition.getValueObject()
                            : null;
                    if (valueOfFilter == null) {
                        valueOfFilter = false;
                    }
                    Boolean valueOfRecord = recordValue instanceof Boolean ? (Boolean) recordValue : null;
                    if (valueOfRecord == null) {
                        valueOfRecord = false;
                    }

                    // Boolean condition types other than IS and NOT_EQUALS leave match null.
                    if (condition.isIsCondition()) {
                        match = EqualsUtil.equalsNullSafe(valueOfFilter, valueOfRecord);
                    }
                    else if (condition.getType() == ConditionType.NOT_EQUALS) {
                        match = !EqualsUtil.equalsNullSafe(valueOfFilter, valueOfRecord);
                    }
                }
            }

            // count
            if (match == null) {
                if (condition.isCountCondition()) {
                    match = matchesCount(condition, recordValue);
                }
            }

            // all other comparisons
            if (match == null) {
                // Fallback for the remaining kinds: only IS and NOT_EQUALS are handled, by
                // null-safe equality of the raw objects.
                if (condition.isIsCondition()) {
                    match = EqualsUtil.equalsNullSafe(condition.getValueObject(), recordValue);
                }
                else if (condition.getType() == ConditionType.NOT_EQUALS) {
                    match = !EqualsUtil.equalsNullSafe(condition.getValueObject(), recordValue);
                }
            }

            if (match == null) {
                throw new IllegalArgumentException("Unknown condition: " + condition);
            }

            // AND returns at the first failing condition and OR at the first matching one; for
            // example, OR over false, true, false returns true at the second condition.
            if (and && (!match)) {
                return false;
            }
            if ((!and) && match) {
                return true;
            }
        }

        if (and) {
            // in case of AND-combination: all matched
            return true;
        }

        // in case of OR-combination: none has matched
        return false;
    }

    /**
     * An empty filter string is turned into null for IS, NOT_EQUALS, STARTS_WITH and ENDS_WITH, so
     * IS with empty text compares against null. LIKE, LIKE_IGNORE_CASE and the multi-selection
     * types use the raw condition value instead. Any type not handled returns null.
     */
    private static Boolean matchesString(AbstractCondition condition, Object recordValue) {
        String conditionValue = (String) condition.getValueObject();
        String valueOfFilter = conditionValue;
        if ((valueOfFilter != null) && (valueOfFilter.isEmpty())) {
            valueOfFilter = null;
        }
        ConditionType type = condition.getType();
        Boolean match = null;
        // The cast needs the provider to return a String or null for a string condition; any other
        // type throws ClassCastException here.
        String recordValueStr = (String) recordValue;

        if (condition.isIsCondition()) {
            match = EqualsUtil.equalsNullSafe(valueOfFilter, recordValue);
        }
        else if (type == ConditionType.NOT_EQUALS) {
            match = !EqualsUtil.equalsNullSafe(valueOfFilter, recordValue);
        }
        else if (type == ConditionType.LIKE) {
            // contains in exact case
            match = Utils.containsNullSafe(recordValueStr, conditionValue);
        }
        else if (type == ConditionType.LIKE_IGNORE_CASE) {
            // contains in any case
            match = StringUtils.containsIgnoreCase(recordValueStr, conditionValue);
        }
        if (type == ConditionType.STARTS_WITH) {
            match = StringUtils.startWith(recordValueStr, valueOfFilter);
        }
        else if (type == ConditionType.ENDS_WITH) {
            match = StringUtils.endsWith(recordValue, valueOfFilter);
        }
        if ((type == ConditionType.CONTAINS_ALL_VALUES) || (type == ConditionType.CONTAINS_EQUALS_EXACT)
                || (type == ConditionType.CONTAINS_ONE_VALUE) || (type == ConditionType.CONTAINS_NONE)) {

            // Both sides are framed by commas so whole entries are compared. Record "a,b,c"
            // becomes ",a,b,c," and condition "b" becomes ",b,", which is contained. Condition
            // "a,c" becomes ",a,c,", which is not contained, because the joined sequence must
            // appear as it is.
            String conditionValuePrepared = MULTISELECTION_VALUES_SEPARATOR + conditionValue
                    + MULTISELECTION_VALUES_SEPARATOR;
            // A null record value stays null rather than being concatenated into ",null,".
            String recordValuePrepared = null;
            if (recordValueStr != null) {
                recordValuePrepared = MULTISELECTION_VALUES_SEPARATOR + recordValueStr
                        + MULTISELECTION_VALUES_SEPARATOR;
            }

            if ((type == ConditionType.CONTAINS_ALL_VALUES) || (type == ConditionType.CONTAINS_EQUALS_EXACT)
                    || (type == ConditionType.CONTAINS_ONE_VALUE)) {
                // either all values, or any single selected value must be contained,
                // also applies for a single selected value
                match = Utils.containsNullSafe(recordValuePrepared, conditionValuePrepared);
            }
            if (type == ConditionType.CONTAINS_NONE) {
                match = Utils.containsNullSafe(recordValuePrepared, conditionValuePrepared);
            }
        }
        return match;
    }

    /**
     * IS and NOT_EQUALS compare only the day for date-time conditions without a time of day and
     * compare exactly otherwise; a null record value is always compared exactly. FROM_DATE and
     * TO_DATE treat a null condition date as no limit and a null record date as failing.
     * CONTAINS_TEXT renders the record date in the format for its kind (date-time, time-only or
     * plain date) and language.
     */
    private static boolean matchesDate(DateCondition dateCondition, Date recordValue) {
        Date conditionDate = dateCondition.getValueObject();

        ConditionType conditionType = dateCondition.getType();
        String textValue = dateCondition.getTextValue();

        Boolean match = null;
        if (dateCondition.isIsCondition()) {
            if (recordValue == null) {
                match = DateUtils.isEqual(conditionDate, recordValue);
            }
            else {
                if (dateCondition.isDateTime()) {
                    if (dateCondition.getHasTimeOfDay()) {
                        match = DateUtils.isEqual(conditionDate, recordValue);
                    }
                    else {
                        match = DateUtils.isInDay(conditionDate, recordValue);
                    }
                }
                else {
                    match = DateUtils.isEqual(conditionDate, recordValue);
                }
            }
        }
        else if (conditionType == ConditionType.NOT_EQUALS) {
            if (recordValue == null) {
                match = !DateUtils.isEqual(conditionDate, recordValue);
            }
            else {
                if (dateCondition.isDateTime()) {
                    if (dateCondition.getHasTimeOfDay()) {
                        match = !DateUtils.isEqual(conditionDate, recordValue);
                    }
                    else {
                        match = !DateUtils.isInDay(conditionDate, recordValue);
                    }
                }
                else {
                    match = !DateUtils.isEqual(conditionDate, recordValue);
                }
            }
        }
        else if (conditionType == ConditionType.FROM_DATE) {
            if (conditionDate == null) {
                // no limit
                match = true;
            }
            else if ((recordValue == null) && (conditionDate != null)) {
                // value has no date, filter requires date
                match = false;
            }
            else {
                match = DateUtils.isEqualOrAfter(conditionDate, recordValue);
            }
        }
        else if (conditionType == ConditionType.TO_DATE) {
            if (conditionDate == null) {
                // no limit
                match = true;
            }
            else if ((recordValue == null) && (conditionDate != null)) {
                // value has no date, filter requires date
                match = false;
            }
            else {
                if (dateCondition.isDateTime()) {
                    if (dateCondition.getHasTimeOfDay()) {
                        match = DateUtils.isEqualOrBefore(recordValue, conditionDate);
                    }
                    else {
                        match = DateUtils.isEqualOrBeforeDateTime(recordValue, conditionDate);
                    }
                }
                else {
                    match = DateUtils.isEqualOrBefore(recordValue, conditionDate);
                }
            }
        }
        else if (conditionType == ConditionType.CONTAINS_TEXT) {
            String dateRendered = null;
            if (dateCondition.isDateTime()) {
                dateRendered = DateRenderer.renderDate(recordValue,
                    RenderSettings.getForLnDatetime(dateCondition.getLn()));
            }
            else if (dateCondition.isTimeOnly()) {
                dateRendered = DateRenderer.renderDate(recordValue,
                        RenderSettings.getForLnTime(dateCondition.getLn()));
            }
            else {
                dateRendered = DateRenderer.renderDate(recordValue,
                    RenderSettings.getForLn(dateCondition.getLn()));
            }

            // The search uses the condition's text value, not its Date value object, and ignores
            // case.
            match = StringUtils.containsIgnoreCase(dateRendered, textValue);
        }

        return match;
    }

    /**
     * Splits the record's string value at commas and compares the number of entries with the
     * condition's Integer value; for example, "a,b,c" gives three entries and matches a condition
     * value of 3.
     */
    private static Boolean matchesCount(AbstractCondition condition, Object recordValue) {
        Integer conditionValue = (Integer) condition.getValueObject();

        String recordValueStr = (String) recordValue;
        List<String> values = StringUtils.splitByComma(recordValueStr);

        return conditionValue == values.size();
    }

    /**
     * Adapter used by filterRecords so records take the same IValueProvider path as any other
     * provider.
     */
    private static boolean matches(Record record, ReadConditions conditions, IReadDataSource readDataSource) {
        return matches(new RecordValueProvider(record), conditions, readDataSource);
    }
}
