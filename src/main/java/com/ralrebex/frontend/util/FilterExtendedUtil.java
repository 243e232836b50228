/*
 * Turns a view's effective filter into ReadConditions for a type. The effective filter is the
 * filter record saved for the view in the user state, or else the view's configured filter.
 * createReadConditions walks the filter tree: each group becomes a nested condition set with its
 * connector, invert and no-result flags. Each setting is resolved against the type's attribute and
 * dispatched on its mode and data type to builders for equality, comparisons, lists, ranges, text
 * matching, multi-selection values and references. Handling of deleted records is applied last.
 */
package com.ralrebex.frontend.util;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.DataType;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.find.CountCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.misc.DeleteUtil;
import com.ralrebex.data.misc.date.DateRelativeUnits;
import com.ralrebex.data.misc.date.DateRelativeUtil;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class FilterExtendedUtil implements IUtil {

    /**
     * Resolves the view by name and falls back to the context's current view when forViewName is
     * null. An unknown view yields an empty group filter rather than null.
     */
    public static AbstractFilterDef getEffectiveFilter(ContextHandler contextBean, String forViewName) {
        ViewConfig viewConfig = null;
        if (forViewName == null) {
            forViewName = contextBean.getCurrentViewName();
        }
        viewConfig = ConfigAccess.getInstance().getViewConfiguration(forViewName);
        if (viewConfig != null) {
            return getEffectiveFilter(viewConfig, contextBean.getUserState());
        }

        return new FilterGroupDef();
    }

    /**
     * A filter record saved for this view in the user state takes precedence over the view's
     * configured filter.
     */
    public static FilterGroupDef getEffectiveFilter(ViewConfig viewConfig, UserState userState) {
        Record filterRecord = userState.getFilter(viewConfig.getName());
        if (filterRecord != null) {
            return new FilterGroupDef(filterRecord);
        } else {
            return viewConfig.getFilter();
        }
    }

    /**
     * Creates read conditions based on the current filter settings
     */
    public static ReadConditions createReadConditions(Ln ln, TypeDefinition typeDefinition, AbstractFilterDef filter,
            boolean showDeleted) {
        // A null filter skips condition building, so DeleteUtil receives null and only the
        // show-deleted setting shapes the result.
        ReadConditions normalFilter = null;
        if (filter != null) {
            normalFilter = createReadConditions(ln, typeDefinition, filter);
        }

        return DeleteUtil.applyShowDeleted(normalFilter, showDeleted);
    }

    /**
     * Recursively creates read conditions based on the current filter settings.
     */
    public static ReadConditions createReadConditions(Ln ln, TypeDefinition typeDefinition, AbstractFilterDef filter) {
        // The type name is needed only by the reference conditions, which match on the source
        // type.
        String typeName = typeDefinition.getName();

        // The group's connector becomes the first constructor flag, true for AND. Each child is
        // converted recursively, and children that return null, such as settings on unknown
        // attributes, are dropped. Example: an AND group with one valid setting and one on an
        // unknown attribute yields an AND set with one subcondition.
        if (filter instanceof FilterGroupDef group) {
            ReadConditions result = new ReadConditions(group.getConnector() == FilterConnector.and,
                    group.getInvert(), group.getNoResult());

            for (AbstractFilterDef setting : group.getSettings()) {
                ReadConditions conditions = createReadConditions(ln, typeDefinition, setting);
                if (conditions != null) {
                    result.addSubcondition(conditions);
                }
            }

            return result;

        } else if (filter instanceof FilterSettingDef setting) {
            ReadConditions result = null;

            String attributeName = setting.getAttributeName();
            String content = setting.getValue();

            // An unknown attribute is logged and yields null, so the enclosing group ignores the
            // setting instead of failing.
            TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
            if (attribute == null) {
                Log.warning("Attribute unknown", attributeName);
                return null;
            }

            // map name for special handling for system fields
            if (attribute.isInsertDateField()) {
                // Only the branches in this method that use attributeName see these short names.
                // handleEquals repeats the mapping itself, and the contains helpers use the
                // attribute's own name.
                attributeName = "cre";

            } else if (attribute.isUpdateDateField()) {
                attributeName = "upd";

            } else if (attribute.isDeleteDateField()) {
                attributeName = "del";
            }

            // These flags pick the type-specific builder in each mode. isDateTime comes from the
            // attribute rather than the data type and is passed to the date builders, which then
            // mark their conditions as date-time.
            DataType type = DataType.get(attribute.getDataType());

            boolean isString = type.isString();
            boolean isDate = type.isDate();
            boolean isTime = type.isTime();
            boolean isLong = type.isLong();
            boolean isBoolean = type.isBoolean();
            boolean isDouble = type.isDouble();

            boolean isDateTime = attribute.isDateTimeField();

            FilterMode filterMode = setting.getMode();

            if (filterMode == FilterMode.equals) {
                // Equality goes to a helper because multi-selection strings need a different set
                // of conditions.
                result = handleEquals(ln, attribute, content, type, isDateTime);

            } else if (filterMode == FilterMode.notEquals) {

                // individual condition
                if (isString || isDate || isTime || isLong || isBoolean || isDouble) {
                    // A set is created only for the six supported types. Any other type leaves
                    // result null, and the setting ends in the IllegalStateException below.
                    result = new ReadConditions(false);
                }
                // handle separately, because of the type-specific mechanisms
                if (isString) {
                    result.addStringIsNotCondition(attributeName, content);

                } else if (isDate) {
                    addDateConditionIfValid(ln, result, ConditionType.NOT_EQUALS, content, attributeName, isDateTime);

                } else if (isTime) {
                    addTimeConditionIfValid(ln, result, ConditionType.NOT_EQUALS, content, attributeName);

                } else if (isLong) {
                    // Longs and doubles are parsed by the shared utilities. Booleans are read
                    // through parseBooleanDefaultFalse.
                    result.addLongIsNotCondition(attributeName, LongUtil.parseLong(content));

                } else if (isBoolean) {
                    result.addBooleanIsNotCondition(attributeName,
                            BooleanUtil.parseBooleanDefaultFalse(content));

                } else if (isDouble) {
                    result.addDoubleIsNotCondition(attributeName,
                            DoubleUtil.parseDouble(content));
                }

            } else if (filterMode == FilterMode.equalGreater) {

                // individual condition
                if (isString || isDate || isTime || isDouble) {
                    // Greater-or-equal uses FROM_DATE as the bound for dates and times. Long and
                    // boolean attributes have no builder in this mode and reach the exception
                    // below.
                    result = new ReadConditions(false);
                }
                if (isString) {
                    result.addStringCondition(attributeName, content, ConditionType.EQUAL_OR_GREATER);

                } else if (isDate) {
                    addDateConditionIfValid(ln, result, ConditionType.FROM_DATE, content, attributeName, isDateTime);

                } else if (isTime) {
                    addTimeConditionIfValid(ln, result, ConditionType.FROM_DATE, content, attributeName);

                } else if (isDouble) {
                    result.addDoubleCondition(attributeName, DoubleUtil.parseDouble(content), ConditionType.EQUAL_OR_GREATER);
                }

            } else if (filterMode == FilterMode.greater) {

                // individual condition
                if (isString) {
                    // Strict greater exists only for strings and doubles. Any other type leaves
                    // result null.
                    result = new ReadConditions(false, false).addStringCondition(attributeName, content, ConditionType.GREATER);

                } else if (isDouble) {
                    result = new ReadConditions(false, false).addDoubleCondition(attributeName, DoubleUtil.parseDouble(content), ConditionType.GREATER);
                }

            } else if (filterMode == FilterMode.equalSmaller) {

                // individual condition
                if (isString || isDate || isTime || isDouble) {
                    // Mirrors the greater-or-equal branch, with TO_DATE as the bound for dates and
                    // times.
                    result = new ReadConditions(false);
                }
                if (isString) {
                    result.addStringCondition(attributeName, content, ConditionType.EQUAL_OR_SMALLER);

                } else if (isDate) {
                    addDateConditionIfValid(ln, result, ConditionType.TO_DATE, content, attributeName, isDateTime);

                } else if (isTime) {
                    addTimeConditionIfValid(ln, result, ConditionType.TO_DATE, content, attributeName);

                } else if (isDouble) {
                    result.addDoubleCondition(attributeName, DoubleUtil.parseDouble(content), ConditionType.EQUAL_OR_SMALLER);
                }

            } else if (filterMode == FilterMode.smaller) {

                // individual condition
                if (isString) {
                    result = new ReadConditions(false, false).addStringCondition(attributeName, content, ConditionType.SMALLER);

                } else if (isDouble) {
                    result = new ReadConditions(false, false).addDoubleCondition(attributeName, DoubleUtil.parseDouble(content), ConditionType.SMALLER);
                }

            } else if (filterMode == FilterMode.contains) {

                // The contains helpers return null for non-string attributes, which then triggers
                // the exception below.
                result = handleContains(typeName, attribute, content, isString);

            } else if (filterMode == FilterMode.containsOne) {

                result = handleContainsOne(typeName, attribute, content, isString);

            } else if (filterMode == FilterMode.containsNone) {

                result = handleContainsNone(typeName, attribute, content, isString);

            } else if (filterMode == FilterMode.in) {

                // individual condition
                result = new ReadConditions(false, false);
                // Content is a comma list, and each entry becomes its own equality condition in
                // one set, so "a,b" on a string gives two conditions. Long entries go through
                // Long.parseLong, so a non-numeric entry throws NumberFormatException. Other types
                // leave the set empty rather than null.
                List<String> allowedValues = StringUtils.split(content, ",");
                if (isString) {
                    for (String string: allowedValues) {
                        result.addStringIsCondition(attributeName, string);
                    }
                } else if (isLong) {
                    for (String string: allowedValues) {
                        result.addLongIsCondition(attributeName, Long.parseLong(string));
                    }
                }

            } else if (filterMode == FilterMode.range) {

                // Content is split into from and to parts. A date or time attribute gets FROM_DATE
                // and TO_DATE conditions in a set whose first flag is true. An empty part still
                // adds a condition with a null value. Other types leave result null.
                Pair<String, String> fromTo = FilterUtils.getDateRangeParts(content);
                if (isDate) {
                    result = new ReadConditions(true, false);
                    addDateConditionIfValid(ln, result, ConditionType.FROM_DATE, fromTo.getFirst(), attributeName, isDateTime);
                    addDateConditionIfValid(ln, result, ConditionType.TO_DATE, fromTo.getSecond(), attributeName, isDateTime);
                }
                if (isTime) {
                    result = new ReadConditions(true, false);
                    addTimeConditionIfValid(ln, result, ConditionType.FROM_DATE, fromTo.getFirst(), attributeName);
                    addTimeConditionIfValid(ln, result, ConditionType.TO_DATE, fromTo.getSecond(), attributeName);
                }
            }

            // startsWith and endsWith are checked after the chain above, in a separate test, and
            // apply only to strings.
            if (filterMode == FilterMode.startsWith) {
                if (isString) {
                    result = new ReadConditions(false, false).addStringCondition(attributeName, content, ConditionType.STARTS_WITH);
                }
            } else if (filterMode == FilterMode.endsWith) {
                if (isString) {
                    result = new ReadConditions(false, false).addStringCondition(attributeName, content, ConditionType.ENDS_WITH);
                }
            }

            // Any pair of mode and type without a builder ends here, for example greater on a date
            // attribute.
            if (result == null) {
                throw new IllegalStateException("Cannot create read condition: " + setting.getMode());
            }

            return result;
        }

        // A filter that is neither a group nor a setting yields null, and a parent group drops it.
        return null;
    }

    /**
     * Builds the equality condition. It maps the system date fields to cre, upd or del itself
     * because it receives the attribute rather than the mapped name.
     */
    private static ReadConditions handleEquals(Ln ln, TypeAttribute attribute, String content,
            DataType type, boolean isDateTime) {
        ReadConditions result = null;

        String attributeName = attribute.isInsertDateField() ? "cre"
                : attribute.isUpdateDateField() ? "upd"
                : attribute.isDeleteDateField() ? "del" : attribute.getName();

        // The branches below add to this set, except the non-empty multi-selection branch, which
        // replaces it.
        if (type.isAnyType()) {
            result = new ReadConditions(false);
        }

        // handle separately, because of the type-specific mechanisms
        if (type.isString()) {
            // For a multi-selection string, an empty selection adds a null string condition.
            // Otherwise a new set with first flag true holds one exact-match condition per
            // selected value plus a CountCondition with the number of values. Values x and y give
            // two exact conditions and a count of 2.
            if (FilterUtils.isMultiSelectionValue(attribute)) {
                List<String> values = FilterUtils.getMultiSelectionValues(attribute, content);
                if (values.isEmpty()) {
                    // deactivate
                    result.addStringIsCondition(attributeName, null);
                } else {
                    result = new ReadConditions(true);
                    for (String value : values) {
                        result.addStringEqualsExactCondition(attributeName, value);
                    }
                    CountCondition countCondition = new CountCondition(attributeName, values.size());
                    result.addCountCondition(countCondition);
                }
            } else {
                result.addStringIsCondition(attributeName, content);
            }

        } else if (type.isDate()) {
            addDateConditionIfValid(ln, result, ConditionType.EQUALS, content, attributeName, isDateTime);

        } else if (type.isTime()) {
            addTimeConditionIfValid(ln, result, ConditionType.EQUALS, content, attributeName);

        } else if (type.isLong()) {
            result.addLongIsCondition(attributeName, LongUtil.parseLong(content));

        } else if (type.isBoolean()) {
            result.addBooleanIsCondition(attributeName,
                    BooleanUtil.parseBooleanDefaultFalse(content));

        } else if (type.isDouble()) {
            result.addDoubleIsCondition(attributeName,
                    DoubleUtil.parseDouble(content));
        }

        return result;
    }

    /**
     * Returns null for non-strings. Each multi-selection value gets a contains-all condition.
     * References are matched through CONTAINS_ALL_VALUES reference subconditions. A plain string
     * gets one like condition on the content.
     */
    private static ReadConditions handleContains(String typeName, TypeAttribute attribute, String content,
            boolean isString) {
        if (isString) {
            String attributeName = attribute.getName();
            ReadConditions result = new ReadConditions(false, false);
            if (FilterUtils.isMultiSelectionValue(attribute)) {
                result = new ReadConditions(true);
                List<String> values = FilterUtils.getMultiSelectionValues(attribute, content);
                for (String value: values) {
                    result.addStringContainsAllCondition(attributeName, value);
                }
            } else if (attribute.isReference()) {
                result = new ReadConditions(true);
                addReferenceConditions(result, content, typeName, attributeName, ConditionType.CONTAINS_ALL_VALUES);
            } else {
                result.addStringLikeCondition(attributeName, content);
            }
            return result;
        }

        return null;
    }

    /**
     * Returns null for non-strings. Each multi-selection value adds a contains-one-value
     * condition, and references use CONTAINS_ONE_VALUE. A plain string attribute that is neither
     * of these gets back the empty set.
     */
    private static ReadConditions handleContainsOne(String typeName, TypeAttribute attribute, String content,
            boolean isString) {
        if (isString) {
            String attributeName = attribute.getName();
            ReadConditions result = new ReadConditions(false, false);
            if (FilterUtils.isMultiSelectionValue(attribute)) {
                List<String> values = FilterUtils.getMultiSelectionValues(attribute, content);
                for (String value: values) {
                    result.addStringContainsOneValueCondition(attributeName, value);
                }
            } else if (attribute.isReference()) {
                addReferenceConditions(result, content, typeName, attributeName, ConditionType.CONTAINS_ONE_VALUE);
            }
            return result;
        }

        return null;
    }

    /**
     * Returns null for non-strings. References use CONTAINS_NONE subconditions. Other strings
     * place an is-null check and a set of contains-none conditions under a wrapper whose first
     * flag is false. If the attribute is not multi-selection, or its selection is empty, an empty
     * set is returned instead.
     */
    private static ReadConditions handleContainsNone(String typeName, TypeAttribute attribute, String content,
            boolean isString) {
        if (isString) {
            String attributeName = attribute.getName();

            ReadConditions resultWrapper = new ReadConditions(false);

            if (attribute.isReference()) {
                ReadConditions result = new ReadConditions(true);
                addReferenceConditions(result, content, typeName, attributeName, ConditionType.CONTAINS_NONE);

                return result;
            } else {
                boolean hasValues = false;

                // empty
                ReadConditions conditionIsNull = new ReadConditions(false);
                conditionIsNull.addStringIsCondition(attributeName, null);

                // does not have specific values
                ReadConditions conditionsExcludedValues = new ReadConditions(false, true);
                if (FilterUtils.isMultiSelectionValue(attribute)) {
                    List<String> values = FilterUtils.getMultiSelectionValues(attribute, content);
                    for (String value: values) {
                        conditionsExcludedValues.addStringContainsNoneCondition(attributeName, value);
                    }

                    hasValues = ! values.isEmpty();
                }

                if (! hasValues) {
                    return new ReadConditions(false);
                }

                resultWrapper.addSubcondition(conditionIsNull);
                resultWrapper.addSubcondition(conditionsExcludedValues);

                return resultWrapper;
            }
        }

        return null;
    }

    /**
     * Empty text adds a condition with a null date. A relative expression is resolved by
     * DateRelativeUtil with a null base and takes its time-of-day flag from its units. Other text
     * is parsed in persistence format. If resolving or parsing gives null, nothing is added, so an
     * unreadable bound drops out without an error.
     */
    private static void addDateConditionIfValid(Ln ln, ReadConditions target, ConditionType type, String text,
            String attributeName, boolean isDateTime) {
        DateCondition condition = null;
        if (StringUtils.isEmpty(text)) {
            condition = new DateCondition(type, attributeName, null);
        } else {
            Date dateValue = null;
            boolean hasTimeOfDay = false;
            if (DateRelativeUtil.isRelativeDate(text)) {
                DateTime relative = DateRelativeUtil.getRelativeDate(null, text, isDateTime);
                if (relative != null) {
                    dateValue = relative.toDate();
                }

                hasTimeOfDay = DateRelativeUnits.hasTimeInDay(text);
            } else {
                dateValue = DateUtils.parseDateFromPersistence(text);
            }
            if (dateValue != null) {
                condition = new DateCondition(type, attributeName, dateValue);
                condition.setHasTimeOfDay(hasTimeOfDay);
                // Only date-time attributes set the date-time flag. Otherwise the condition keeps
                // its default.
                if (isDateTime) {
                    condition.setIsDateTime(true);
                }
            }
        }
        if (condition != null) {
            target.addDateCondition(condition);
        }
    }

    /**
     * Works like the date variant but parses the text as a persistence time. Every condition it
     * adds, including the one for empty text, is marked time-only. Unparsable text adds nothing.
     */
    private static void addTimeConditionIfValid(Ln ln, ReadConditions target, ConditionType type, String text,
            String attributeName) {
        DateCondition condition = null;
        if (StringUtils.isEmpty(text)) {
            condition = new DateCondition(type, attributeName, null);
        } else {
            Date timeParsed = DateUtils.parseTimeFromPersistence(text);
            if (timeParsed != null) {
                condition = new DateCondition(type, attributeName, timeParsed);
            }
        }
        if (condition != null) {
            condition.setIsTimeOnly(true);
            target.addDateCondition(condition);
        }
    }

    /**
     * Splits content by line into references and adds one subcondition per reference, each aimed
     * at the _reference type with the given condition type. User references match on reference
     * type user, source type, attribute and target id. Record references also match the target
     * type. Two lines in content give two subconditions.
     */
    private static void addReferenceConditions(ReadConditions target, String content, String typeName,
            String attributeName, ConditionType conditionType) {
        List<Reference> references = ReferencePersistence.fromSelection(StringUtils.splitByLine(content));

        for (Reference reference : references) {
            ReadConditions refConditions = new ReadConditions(true);
            refConditions.setForOtherTypeName(conditionType, "_reference");

            // A reference that is neither a user nor a record reference still adds its
            // subcondition, with no field conditions in it.
            if (reference.isUserReference()) {
                refConditions.addStringIsCondition("reference_type", "user");
                refConditions.addStringIsCondition("from_type", typeName);
                refConditions.addStringIsCondition("forattribute", attributeName);
                refConditions.addLongIsCondition("to_id", reference.getToId());

            } else if (reference.isRecordReference()) {
                refConditions.addStringIsCondition("reference_type", "record");
                refConditions.addStringIsCondition("from_type", typeName);
                refConditions.addStringIsCondition("forattribute", attributeName);
                refConditions.addStringIsCondition("to_type", reference.getToType());
                refConditions.addLongIsCondition("to_id", reference.getToId());
            }

            target.addSubcondition(refConditions);
        }
    }

}
