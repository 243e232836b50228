/*
 * Holds a tree of search conditions for records. Each node keeps typed lists of attribute
 * conditions (string, long, double, boolean, date, count) plus nested ReadConditions, along with
 * and, invert and no-result flags for that level. Callers build a node through the add methods,
 * which append to the lists and only log a warning when data conditions and subconditions are
 * mixed on one node; mixing is never rejected. Readers then query the node through the
 * has-methods, the is-condition extractors and the list getters, which hand out the live lists
 * rather than copies. cloneThis copies the flags and the parent id but shares the condition
 * instances.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions to find records.
 */
public class ReadConditions implements Serializable {

    /**
     * Fixed stream identifier; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -828698569074800520L;

    /**
     * Comparison kinds used both for single conditions and, through conditionType, for a whole
     * node; getSeparatorString maps only some of them to text for toString.
     */
    public enum ConditionType {
        EQUALS, NOT_EQUALS, FROM_DATE, TO_DATE, LIKE, LIKE_IGNORE_CASE, STARTS_WITH, ENDS_WITH, GREATER, SMALLER, EQUAL_OR_GREATER,
        EQUAL_OR_SMALLER, RANGE,
        GROUP,
        CONTAINS_TEXT,
        CONTAINS_ONE_VALUE, CONTAINS_ALL_VALUES, CONTAINS_EQUALS_EXACT, CONTAINS_NONE
    }

    /**
     * "and" or "or" (if true -> all conditions at this level must apply (and), if false at least one (OR))
     */
    private boolean and = true;

    /**
     * "invert" - if the whole condition should be inverted
     */
    private boolean invert = false;

    /**
     * "noResult" - if there should be no result at all for this condition (empty record list)
     */
    private boolean noResult = false;

    /**
     * remember the parent id (optional)
     */
    private RecordId parentId = new RecordId();

    /**
     * Each typed list holds conditions of one value type; getAllConditions concatenates them in
     * the order string, long, double, date, boolean, count.
     */
    private List<StringCondition> stringConditions = new ArrayList<>();

    private List<LongCondition> longConditions = new ArrayList<>();

    private List<DoubleCondition> doubleConditions = new ArrayList<>();

    private List<BooleanCondition> booleanConditions = new ArrayList<>();

    private List<DateCondition> dateConditions = new ArrayList<>();

    /**
     * Nested nodes, each carrying its own flags; addSubcondition and the add methods only log when
     * this list and the data lists are both non-empty.
     */
    private List<ReadConditions> subconditions = new ArrayList<>();

    private List<CountCondition> countConditions = new ArrayList<>();

    /**
     * optional: remember the unique attribute name (if there is a unique name for this inquiry)
     */
    private String uniqueAttributeName = null;

    /**
     * Node-level comparison kind, set together with forOtherTypeName by setForOtherTypeName or
     * alone by setConditionType, and copied by cloneThis.
     */
    private ConditionType conditionType = null;

    /**
     * A non-null value marks this node as aimed at another type; isForOtherTypeName tests only
     * this field, not conditionType.
     */
    private String forOtherTypeName = null;

    public ReadConditions() {
        super();
    }

    /**
     * Shortcut for a node with one long is-condition; the subcondition warning cannot fire here
     * because that list is still empty.
     */
    public ReadConditions(String attributeName, Long value) {
        super();
        addLongIsCondition(attributeName, value);
    }

    public ReadConditions(boolean and) {
        this.and = and;
    }

    public ReadConditions(boolean and, boolean invert) {
        this.and = and;
        this.invert = invert;
    }

    /**
     * Sets all three node flags; cloneThis uses this constructor to carry them over.
     */
    public ReadConditions(boolean and, boolean invert, boolean noResult) {
        this.and = and;
        this.invert = invert;
        this.noResult = noResult;
    }

    /**
     * Clone filter attributes from other condition
     */
    public void addFilterConditions(ReadConditions other) {
        // A null source leaves this object unchanged.
        if (other == null) {
            return;
        }
        // Appends rather than replaces, so existing conditions stay and the same condition
        // instances end up in both objects. Flags, parent id, unique name and conditionType are
        // not taken over, and no mixing warning is logged since the add helpers are bypassed.
        this.stringConditions.addAll(other.stringConditions);
        this.dateConditions.addAll(other.dateConditions);
        this.longConditions.addAll(other.longConditions);
        this.doubleConditions.addAll(other.doubleConditions);
        this.booleanConditions.addAll(other.booleanConditions);
        this.countConditions.addAll(other.countConditions);
        this.subconditions.addAll(other.subconditions);
    }

    /**
     * Uses the two-argument StringCondition constructor, leaving the comparison kind to that
     * constructor's default; returns this so calls can be chained.
     */
    public ReadConditions addStringIsCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value));
        return this;
    }

    public ReadConditions addStringCondition(String attributeName, String value, ConditionType conditionType) {
        addStringCondition(new StringCondition(attributeName, value, conditionType));
        return this;
    }

    public ReadConditions addStringIsNotCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.NOT_EQUALS));
        return this;
    }

    /**
     * Unlike the is and is-not adders, this and the following typed string adders return void, so
     * they cannot be chained.
     */
    public void addStringLikeCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.LIKE));
    }

    public void addStringContainsAllCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.CONTAINS_ALL_VALUES));
    }

    public void addStringContainsOneValueCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.CONTAINS_ONE_VALUE));
    }

    public void addStringContainsNoneCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.CONTAINS_NONE));
    }
    
    public void addStringEqualsExactCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.CONTAINS_EQUALS_EXACT));
    }

    public void addStringLikeIgnoreCaseCondition(String name, String value) {
        addStringCondition(new StringCondition(name, value, ConditionType.LIKE_IGNORE_CASE));
    }

    /**
     * Adds one condition per pair in list order, with first as attribute name and second as value;
     * an empty list adds nothing and a null list throws NullPointerException from the loop.
     */
    public ReadConditions addStringIsConditionsAll(List<Pair<String, String>> isConditions) {
        for (Pair<String, String> isCondition : isConditions) {
            addStringCondition(new StringCondition(isCondition.getFirst(), isCondition.getSecond()));
        }
        return this;
    }

    public ReadConditions addLongIsCondition(String name, Long value) {
        addLongCondition(new LongCondition(name, value));
        return this;
    }

    public ReadConditions addLongIsNotCondition(String name, Long value) {
        addLongCondition(new LongCondition(name, value, ConditionType.NOT_EQUALS));
        return this;
    }

    public ReadConditions addDoubleIsCondition(String name, Double value) {
        addDoubleCondition(new DoubleCondition(name, value));
        return this;
    }

    public ReadConditions addDoubleCondition(String attributeName, Double value, ConditionType conditionType) {
        addDoubleCondition(new DoubleCondition(attributeName, value, conditionType));
        return this;
    }

    /**
     * Every double adder ends here, so the subcondition warning is checked once per added
     * condition.
     */
    public ReadConditions addDoubleCondition(DoubleCondition condition) {
        checkAddSingleCondition();
        this.doubleConditions.add(condition);
        return this;
    }

    public ReadConditions addDoubleIsNotCondition(String name, Double value) {
        addDoubleCondition(new DoubleCondition(name, value, ConditionType.NOT_EQUALS));
        return this;
    }

    public ReadConditions addBooleanIsCondition(String name, Boolean value) {
        addBooleanCondition(new BooleanCondition(name, value));
        return this;
    }

    public ReadConditions addBooleanIsNotCondition(String name, Boolean value) {
        addBooleanCondition(new BooleanCondition(name, value, ConditionType.NOT_EQUALS));
        return this;
    }

    /**
     * Date and count conditions are taken as ready-built objects; there are no name/value
     * shortcuts for them here.
     */
    public ReadConditions addDateCondition(DateCondition dateCondition) {
        checkAddSingleCondition();
        this.dateConditions.add(dateCondition);
        return this;
    }

    public ReadConditions addCountCondition(CountCondition countCondition) {
        checkAddSingleCondition();
        this.countConditions.add(countCondition);
        return this;
    }

    /**
     * Common path for every string adder; the warning check runs before the add but never blocks
     * it.
     */
    private void addStringCondition(StringCondition condition) {
        checkAddSingleCondition();
        this.stringConditions.add(condition);
    }

    private void addLongCondition(LongCondition condition) {
        checkAddSingleCondition();
        this.longConditions.add(condition);
    }

    private void addBooleanCondition(BooleanCondition condition) {
        checkAddSingleCondition();
        this.booleanConditions.add(condition);
    }

    /**
     * Only logs; the caller still adds the condition, so a node can hold both data conditions and
     * subconditions.
     */
    private void checkAddSingleCondition() {
        if (!this.subconditions.isEmpty()) {
            Log.warning("The condition has subconditions");
        }
    }

    /**
     * Mirrors checkAddSingleCondition from the other side: logs when data conditions already
     * exist, then adds anyway.
     */
    public void addSubcondition(ReadConditions newSubcondition) {
        if (hasDataCondition()) {
            Log.warning("The condition has data conditions");
        }
        this.subconditions.add(newSubcondition);
    }

    /**
     * Writes into the RecordId created with this object instead of replacing it;
     * hasParentCondition reads getId and getTypeName of that same object.
     */
    public void setParentId(String typeName, Long parentId) {
        this.parentId.setName(typeName);
        this.parentId.setId(parentId);
    }

    public void setUniqueAttributeName(String uniqueAttributeName) {
        this.uniqueAttributeName = uniqueAttributeName;
    }

    /**
     * @return the stringConditions that are isCondition
     */
    public List<Pair<String, String>> getStringIsConditions() {
        // Returns a new list of name/value pairs for entries whose isIsCondition is true, in
        // insertion order; the pairs do not carry the condition type.
        List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
        for (StringCondition condition : this.stringConditions) {
            if (condition.isIsCondition()) {
                result.add(new Pair<String, String>(condition.getAttributeName(), condition.getValueObject()));
            }
        }
        return result;
    }

    /**
     * Get a string is condition for a specific attribute name (the first found)
     */
    public StringCondition getStringIsCondition(String name) {
        // Linear scan returning the first match, or null if none; name must not be null because
        // equals is called on it.
        for (StringCondition condition : this.stringConditions) {
            if (condition.isIsCondition() && name.equals(condition.getAttributeName())) {
                return condition;
            }
        }
        return null;
    }

    /**
     * Same first-match scan as getStringIsCondition, over the long list; null when nothing
     * matches.
     */
    public LongCondition getLongIsCondition(String name) {
        for (LongCondition condition : this.longConditions) {
            if (condition.isIsCondition() && name.equals(condition.getAttributeName())) {
                return condition;
            }
        }
        return null;
    }

    /**
     * Get all 'is' conditions (and removes 'AND / OR' information)
     */
    public List<AbstractCondition> getAllIsConditions() {

        // Result order is strings, then longs, then dates; double, boolean and count conditions
        // and all subconditions are left out, so any and/or nesting is lost.
        List<AbstractCondition> result = new ArrayList<>();

        // Strings come from the pairs of getStringIsConditions, so each entry here is a new object
        // rather than the stored one.
        for (Pair<String, String> entry : getStringIsConditions()) {
            result.add(new StringCondition(entry.getFirst(), entry.getSecond()));
        }

        // Only long is-conditions are included. Each is rebuilt from name and value only.
        for (LongCondition condition : this.longConditions) {
            if (condition.isIsCondition()) {
                result.add(new LongCondition(condition.getAttributeName(), condition.getValueObject()));
            }
        }

        // Date is-conditions are added as the stored instances, not copies, so changing one
        // changes this object as well.
        for (DateCondition entry : getDateConditions()) {
            if (entry.isIsCondition()) {
                result.add(entry);
            }
        }

        return result;
    }

    /**
     * @return all longConditions as pairs of attribute name and value
     */
    @Deprecated
    public List<Pair<String, Long>> getLongIsConditions() {
        // Unlike getStringIsConditions there is no isIsCondition filter here: every long condition
        // becomes a pair, whatever its type.
        List<Pair<String, Long>> result = new ArrayList<Pair<String, Long>>();
        for (LongCondition condition : this.longConditions) {
            result.add(new Pair<String, Long>(condition.getAttributeName(), condition.getValueObject()));
        }
        return result;
    }

    /**
     * Get all data conditions (without sub conditions)
     */
    public List<AbstractCondition> getAllConditions() {

        // The list is new, but its entries are the stored condition objects; a node that holds
        // only subconditions yields an empty list.
        List<AbstractCondition> result = new ArrayList<>();

        result.addAll(this.stringConditions);
        result.addAll(this.longConditions);
        result.addAll(this.doubleConditions);
        result.addAll(this.dateConditions);
        result.addAll(this.booleanConditions);
        result.addAll(this.countConditions);

        return result;
    }

    /**
     * @return the uniqueAttributeName
     */
    public String getUniqueAttributeName() {
        return uniqueAttributeName;
    }

    public Long getParentId() {
        return parentId.getId();
    }

    public String getParentTypeName() {
        return parentId.getTypeName();
    }

    public boolean hasParentCondition() {
        // parentId is created in the field initializer and never replaced, so it is not null here;
        // a parent condition exists once either getter returns a non-null value.
        return parentId.getId() != null || parentId.getTypeName() != null;
    }

    public boolean hasSubconditions() {
        return !this.subconditions.isEmpty();
    }

    /**
     * Check if any condition is on this level.
     * 
     * @return true if the condition has any condition (data or subconditions)
     */
    public boolean hasCondition() {
        // True when any data list or the subcondition list is non-empty; the noResult flag is not
        // considered here.
        if (!hasDataCondition()) {
            if (this.subconditions.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean hasConditionOrNoResult() {
        if (hasCondition()) {
            return true;
        }
        // Lets a node with no conditions still count when it is flagged to produce no result.
        return this.noResult;
    }

    public boolean hasDataCondition() {
        // Only the six typed lists are checked; subconditions do not count as data conditions.
        if (this.stringConditions.isEmpty()
                && this.longConditions.isEmpty()
                && this.doubleConditions.isEmpty()
                && this.booleanConditions.isEmpty()
                && this.dateConditions.isEmpty()
                && this.countConditions.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * String representation
     */
    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * String representation
     * 
     * @param level
     *            Nesting level
     */
    public String toString(int level) {

        // Level 0 gets a header with the and flag; nested levels omit it, and invert and noResult
        // are never printed.
        StringBuilder sb = new StringBuilder();
        if (level == 0) {
            sb.append("Conditions");
            sb.append(" and=");
            sb.append(this.and);
            sb.append(":");
        }
        // Example: a top-level node with one string EQUALS condition name with value x yields the
        // header, a line break, one space of indent, then name='x'. A node with only noResult set
        // prints NONE.
        if (!hasCondition()) {
            sb.append(" NONE");
        } else {

            // Strings
            write(this.stringConditions, sb, "'", level);

            // string version of longs
            List<Pair<String, String>> longIsConditionsAsString = new ArrayList<>();
            for (LongCondition condition : this.longConditions) {
                longIsConditionsAsString.add(
                        new Pair<String, String>(condition.getAttributeName(), "" + condition.getValueObject()));
            }
            write(longIsConditionsAsString, sb, "=", "", level);

            List<Pair<String, String>> doubleIsConditionsAsString = new ArrayList<>();
            for (DoubleCondition condition : this.doubleConditions) {
                doubleIsConditionsAsString.add(
                        new Pair<String, String>(condition.getAttributeName(), "" + condition.getValueObject()));
            }
            write(doubleIsConditionsAsString, sb, "=", "", level);

            // Booleans are indented at this level, while the date and count lines below get one
            // extra space through level + 1.
            for (BooleanCondition condition : this.booleanConditions) {
                newLine(sb, level);
                sb.append(condition.getAttributeName() + " = " + condition.getValueObject());
            }

            for (DateCondition dateCondition : this.dateConditions) {
                newLine(sb, level + 1);
                sb.append(dateCondition.toString());
            }

            for (CountCondition countCondition : this.countConditions) {
                newLine(sb, level + 1);
                sb.append(countCondition.toString());
            }

            // sub conditions
            int i = 0;
            // Each subcondition renders into its own fresh builder, so its first line gets
            // indentation but no leading line break; an explicit line break is added only between
            // sibling subconditions.
            for (ReadConditions subcondition : this.getSubconditions()) {
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(subcondition.toString(level + 1));
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * The separator comes from getSeparatorString; for a type it does not map, such as
     * CONTAINS_TEXT, it is null, and StringBuilder appends the text null.
     */
    private void write(List<StringCondition> conditions, StringBuilder sb, String delimiter, int level) {
        for (StringCondition condition : conditions) {
            String separator = getSeparatorString(condition.getType());
            write(condition.getAttributeName(), condition.getValueObject(), sb, separator, delimiter, level);
        }
    }

    private void write(List<Pair<String, String>> conditions, StringBuilder sb, String separator, String delimiter,
            int level) {
        for (Pair<String, String> condition : conditions) {
            write(condition.firstvalue, condition.secondvalue, sb, separator, delimiter, level);
        }
    }

    /**
     * Delimiters wrap only non-null values, so a null prints bare, for example name!=null rather
     * than name!='null'.
     */
    private void write(String attributeName, Object value, StringBuilder sb, String separator, String delimiter,
            int level) {
        newLine(sb, level);
        sb.append(attributeName);
        sb.append(separator);
        if (value != null) {
            sb.append(delimiter);
        }
        sb.append(value);
        if (value != null) {
            sb.append(delimiter);
        }
    }

    /**
     * Starts a new line unless the builder is still empty, then indents with level + 1 spaces, so
     * level 0 gives one space and level 2 gives three.
     */
    private void newLine(StringBuilder sb, int level) {
        if (sb.length() > 0) {
            sb.append("\n");
        }
        for (int i = 0; i < level + 1; i++) {
            sb.append(" ");
        }
    }

    public ReadConditions cloneThis() {
        ReadConditions result = new ReadConditions(this.and, this.invert, this.noResult);
        // The copy gets its own RecordId with the same values, so setParentId on one does not
        // change the other.
        result.setParentId(this.getParentTypeName(), this.getParentId());
        result.uniqueAttributeName = this.uniqueAttributeName;
        result.conditionType = this.conditionType;
        result.forOtherTypeName = this.forOtherTypeName;
        // This is a shallow copy. The condition lists are new, but the condition objects and
        // subconditions in them are the same instances as in this object.
        result.addFilterConditions(this);
        return result;
    }


    /**
     * @return the stringConditions
     */
    public List<StringCondition> getStringConditions() {
        // Returns the live list, not a copy; adding to it directly skips the warning in
        // checkAddSingleCondition.
        return stringConditions;
    }
    /**
     * @param stringConditions the stringConditions to set
     */
    public void setStringConditions(List<StringCondition> stringConditions) {
        // This and the other list setters store the given list itself, so later adds land in the
        // caller's list and the caller's changes show here.
        this.stringConditions = stringConditions;
    }

    public void setAnd(boolean and) {
        this.and = and;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setNoResult(boolean noResult) {
        this.noResult = noResult;
    }

    /**
     * @return the longConditions
     */
    public List<LongCondition> getLongConditions() {
        return longConditions;
    }
    /**
     * @param longConditions the longConditions to set
     */
    public void setLongConditions(List<LongCondition> longConditions) {
        this.longConditions = longConditions;
    }

    /**
     * @param doubleConditions
     *            the doubleConditions to set
     */
    public void setDoubleConditions(List<DoubleCondition> doubleConditions) {
        this.doubleConditions = doubleConditions;
    }

    /**
     * @param booleanConditions
     *            the booleanConditions to set
     */
    public void setBooleanConditions(List<BooleanCondition> booleanConditions) {
        this.booleanConditions = booleanConditions;
    }

    public void setDateConditions(List<DateCondition> dateConditions) {
        this.dateConditions = dateConditions;
    }
    
    public void setCountConditions(List<CountCondition> countConditions) {
        this.countConditions = countConditions;
    }
    
    /**
     * @return the dateConditions
     */
    public List<DateCondition> getDateConditions() {
        return dateConditions;
    }

    /**
     * @return the doubleConditions
     */
    public List<DoubleCondition> getDoubleConditions() {
        return doubleConditions;
    }

    /**
     * @return the booleanConditions
     */
    public List<BooleanCondition> getBooleanConditions() {
        return booleanConditions;
    }

    /**
     * @return the countConditions
     */
    public List<CountCondition> getCountConditions() {
        return countConditions;
    }
    
    /**
     * @return the and
     */
    public boolean isAnd() {
        return and;
    }

    public boolean getInvert() {
        return this.invert;
    }

    public boolean getNoResult() {
        return this.noResult;
    }

    /**
     * @return the subconditions
     */
    public List<ReadConditions> getSubconditions() {
        return subconditions;
    }

    /**
     * Replaces the list reference; later addSubcondition calls append to the given list.
     */
    public void setSubconditions(List<ReadConditions> subconditions) {
        this.subconditions = subconditions;
    }

    /**
     * Sets both node-level fields at once; a null name makes isForOtherTypeName false even when
     * conditionType is set.
     */
    public void setForOtherTypeName(ConditionType conditionType, String forOtherTypeName) {
        this.conditionType = conditionType;
        this.forOtherTypeName = forOtherTypeName;
    }

    /**
     * @return the forOtherTypeName
     */
    public String getForOtherTypeName() {
        return forOtherTypeName;
    }

    public boolean isForOtherTypeName() {
        return this.forOtherTypeName != null;
    }

    public void setConditionType(ConditionType conditionType) {
        this.conditionType = conditionType;
    }

    /**
     * @return the conditionType
     */
    public ConditionType getConditionType() {
        return conditionType;
    }

    /**
     * Maps comparison types to the infix text used by toString. LIKE and LIKE_IGNORE_CASE share ~,
     * STARTS_WITH and ENDS_WITH carry surrounding spaces, and any other type, including FROM_DATE,
     * TO_DATE, GROUP, the CONTAINS kinds and null, yields null.
     */
    private static String getSeparatorString(ConditionType mode) {
        if (mode == ConditionType.EQUALS) {
            return "=";
        }
        if (mode == ConditionType.NOT_EQUALS) {
            return "!=";
        }
        if (mode == ConditionType.EQUAL_OR_GREATER) {
            return ">=";
        }
        if (mode == ConditionType.GREATER) {
            return ">";
        }
        if (mode == ConditionType.EQUAL_OR_SMALLER) {
            return "<=";
        }
        if (mode == ConditionType.SMALLER) {
            return "<";
        }
        if (mode == ConditionType.RANGE) {
            return "<==>";
        }
        if (mode == ConditionType.LIKE || mode == ConditionType.LIKE_IGNORE_CASE) {
            return "~";
        }

        if (mode == ConditionType.STARTS_WITH) {
            return " STARTS_WITH ";
        }
        if (mode == ConditionType.ENDS_WITH) {
            return " ENDS_WITH ";
        }

        return null;
    }

}
