/*
 * Converts the text keys used in configuration and persistence to and from the enums for attribute
 * types, Java value types, SQL types, access and history actions, and time ranges. The type and
 * action conversions are if/else chains over the enum or string. Any unmatched value ends in a
 * RuntimeException. Time ranges, access action strings and application data types instead use
 * static lookup maps, which the static initializer fills once. Reverse lookups scan those maps by
 * value and return null when nothing matches.
 */
package com.ralrebex.data;

import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 
 * Constants for the data layer
 */
public class DataConstants implements IConstants {

    /**
     * Java value family for an attribute's value; several attribute types collapse onto one
     * member, e.g. TIME and DATETIME both become DATE in getJavaDataType(AttributeDataType).
     */
    public static enum JavaDataType {
        DATE, LONG, BOOLEAN, STRING, DOUBLE
    }
    
    /**
     * Coarser set than AttributeDataType, with a single STRING member where AttributeDataType has
     * five string sizes; each member has a lower-case persistence string and a JavaDataType in the
     * maps filled by the static initializer.
     */
    public static enum ApplicationDataType {
        DATE, TIME, DATETIME, LONG, BOOLEAN, STRING, DOUBLE
    }

    /**
     * Persistence names matched by getTypeFromString and returned by getStringFromType; the two
     * methods are inverses, so a new name needs a branch in both.
     */
    public static final String TYPE_DATE = "date";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_DATETIME = "datetime";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_DOUBLE = "double";
    public static final String TYPE_BOOLEAN = "boolean";
    /**
     * The value is "string" despite the 500 in the constant name, and the same text is the
     * persistence string of ApplicationDataType.STRING, so "string" resolves to STRING_500 through
     * getTypeFromString but to STRING through getApplicationDataType(String).
     */
    public static final String TYPE_STRING_500 = "string";
    public static final String TYPE_STRING_4000 = "string4000";
    public static final String TYPE_STRING_MEDIUM = "stringMedium";
    public static final String TYPE_STRING_16_MB = "string16mb";
    public static final String TYPE_STRING_4_GB = "string4gb";

    /** Field content key for a field that provides all type names of user-specific types */
    public static final String FIELD_CONTENT_KEY_ALL_TYPES = "_usertypes_all";

    /**
     * Field content key for a field that provides all type names of "root" user-specific types, that
     * are types without parent.
     */
    public static final String FIELD_CONTENT_KEY_ALL_ROOT_TYPES = "_usertypes_root";

    /** Field content key for a field that provides all user roles */
    public static final String FIELD_CONTENT_KEY_ALL_USER_ROLES = "_user_roles_all";

    /** Field content key for a field that provides all types relevant for references */
    public static final String FIELD_CONTENT_KEY_FOR_REFERENCES = "_types_for_references";
    
    /** Field content key for a field that provides attributes for a given type */
    public static final String FIELD_CONTENT_KEY_TYPE_ATTRIBUTES = "_type_attributes";

    /**
     * Field content key for a field that provides attributes for a given type
     * (including unused, dynamic attributes)
     */
    public static final String FIELD_CONTENT_KEY_TYPE_ATTRIBUTES_WITH_EMPTY = "_type_attributes_with_empty";

    /**
     * Field content key for a field that provides attributes for a given type
     * (fully dynamic attributes)
     */
    @Deprecated
    public static final String FIELD_CONTENT_KEY_TYPE_ATTRIBUTES_DYNAMIC_SUPPORT = "_type_attributes_dynamic_support";

    /** 
     * Field content key for a field that provides the columns of a view 
     * plus the "form" of the view, optionally with additional column keys
     */
    public static final String FIELD_CONTENT_KEY_VIEW_COLUMNS_PLUS_FORM = "_view_columns_plus_form";

    /** Field content key for a field that provides all views for a given type */
    public static final String FIELD_CONTENT_KEY_ALL_VIEWS = "_views_all";
    
    /** XML root element key for export/import */
    public static final String IMPORT_EXPORT_ROOT_ELEMENT = "export";


    /*
     * Permissions
     */

    public static enum HistoryAction {
        /**
         * Same member names as AccessAction; getHistoryAction parses them from their upper-case
         * names and getHistoryActionPersistence writes them back with toString, so renaming a
         * member changes the stored text.
         */
        READ, CREATE, UPDATE, DELETE
    }

    public static enum AccessAction {
        READ, CREATE, UPDATE, DELETE
    }

    public static enum ChangeAction {
        RECORD_CREATE, RECORD_UPDATE, ANNOTATION, ATTACHMENT
    }
    

    /*
     * Conversion: Data type
     */

    public static AttributeDataType getTypeFromString(String typeString) {

        // A null string yields null rather than an exception, while any other unmatched text,
        // including a different letter case such as "Date", throws a RuntimeException.
        if (typeString == null) {
            return null;
        }

        if (typeString.equals(TYPE_DATE)) {
            return AttributeDataType.DATE;
        }

        else if (typeString.equals(TYPE_TIME)) {
            return AttributeDataType.TIME;
        }

        else if (typeString.equals(TYPE_DATETIME)) {
            return AttributeDataType.DATETIME;
        }

        else if (typeString.equals(TYPE_LONG)) {
            return AttributeDataType.LONG;
        }

        else if (typeString.equals(TYPE_DOUBLE)) {
            return AttributeDataType.DOUBLE;
        }

        else if (typeString.equals(TYPE_BOOLEAN)) {
            return AttributeDataType.BOOLEAN;
        }

        else if (typeString.equals(TYPE_STRING_500)) {
            return AttributeDataType.STRING_500;
        }

        else if (typeString.equals(TYPE_STRING_4000)) {
            return AttributeDataType.STRING_4000;
        }

        else if (typeString.equals(TYPE_STRING_MEDIUM)) {
            return AttributeDataType.STRING_MEDIUM;
        }

        else if (typeString.equals(TYPE_STRING_16_MB)) {
            return AttributeDataType.STRING_16_MB;
        }

        else if (typeString.equals(TYPE_STRING_4_GB)) {
            return AttributeDataType.STRING_4_GB;
        }

        else {
            throw new RuntimeException("Invalid type: " + typeString);
        }

    }

    /**
     * A null or unlisted type falls to the final branch and throws; all three temporal types map
     * to DATE and all five string sizes map to STRING.
     */
    public static JavaDataType getJavaDataType(AttributeDataType type) {

        if (type == AttributeDataType.DATE) {
            return JavaDataType.DATE;
        }

        else if (type == AttributeDataType.TIME) {
            return JavaDataType.DATE;
        }

        else if (type == AttributeDataType.DATETIME) {
            return JavaDataType.DATE;
        }

        else if (type == AttributeDataType.LONG) {
            return JavaDataType.LONG;
        }

        else if (type == AttributeDataType.DOUBLE) {
            return JavaDataType.DOUBLE;
        }

        else if (type == AttributeDataType.STRING_500) {
            return JavaDataType.STRING;
        }

        else if (type == AttributeDataType.STRING_4000) {
            return JavaDataType.STRING;
        }

        else if (type == AttributeDataType.STRING_MEDIUM) {
            return JavaDataType.STRING;
        }

        else if (type == AttributeDataType.STRING_16_MB) {
            return JavaDataType.STRING;
        }

        else if (type == AttributeDataType.STRING_4_GB) {
            return JavaDataType.STRING;
        }

        else if (type == AttributeDataType.BOOLEAN) {
            return JavaDataType.BOOLEAN;
        }

        else {
            throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * @param type - data type
     * 
     * @return - String representation of the data type
     */
    public static String getStringFromType(AttributeDataType type) {

        // Inverse of getTypeFromString: each branch returns the constant that getTypeFromString
        // matches, so a round trip gives back the same member, e.g. STRING_4000 becomes
        // "string4000" and parses back to STRING_4000.
        if (type == AttributeDataType.DATE) {
            return TYPE_DATE;
        }

        else if (type == AttributeDataType.TIME) {
            return TYPE_TIME;
        }

        else if (type == AttributeDataType.DATETIME) {
            return TYPE_DATETIME;
        }

        else if (type == AttributeDataType.LONG) {
            return TYPE_LONG;
        }

        else if (type == AttributeDataType.DOUBLE) {
            return TYPE_DOUBLE;
        }

        else if (type == AttributeDataType.STRING_500) {
            return TYPE_STRING_500;
        }

        else if (type == AttributeDataType.STRING_4000) {
            return TYPE_STRING_4000;
        }

        else if (type == AttributeDataType.STRING_MEDIUM) {
            return TYPE_STRING_MEDIUM;
        }

        else if (type == AttributeDataType.STRING_16_MB) {
            return TYPE_STRING_16_MB;
        }

        else if (type == AttributeDataType.STRING_4_GB) {
            return TYPE_STRING_4_GB;
        }

        else if (type == AttributeDataType.BOOLEAN) {
            return TYPE_BOOLEAN;
        }

        else {
            throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * Returns a java.sql.Types code: STRING_500 and STRING_4000 become VARCHAR, the three larger
     * string sizes become LONGVARCHAR, and DATETIME becomes TIMESTAMP; null throws through the
     * final branch.
     */
    public static int getSqlType(AttributeDataType type) {

        if (type == AttributeDataType.DATE) {
            return java.sql.Types.DATE;
        }

        else if (type == AttributeDataType.TIME) {
            return java.sql.Types.TIME;
        }

        else if (type == AttributeDataType.DATETIME) {
            return java.sql.Types.TIMESTAMP;
        }
        
        else if (type == AttributeDataType.LONG) {
            return java.sql.Types.BIGINT;
        }

        else if (type == AttributeDataType.DOUBLE) {
            return java.sql.Types.DOUBLE;
        }

        else if (type == AttributeDataType.STRING_500) {
            return java.sql.Types.VARCHAR;
        }

        else if (type == AttributeDataType.STRING_4000) {
            return java.sql.Types.VARCHAR;
        }

        else if (type == AttributeDataType.STRING_MEDIUM) {
            return java.sql.Types.LONGVARCHAR;
        }

        else if (type == AttributeDataType.STRING_16_MB) {
            return java.sql.Types.LONGVARCHAR;
        }

        else if (type == AttributeDataType.STRING_4_GB) {
            return java.sql.Types.LONGVARCHAR;
        }

        else if (type == AttributeDataType.BOOLEAN) {
            return java.sql.Types.BOOLEAN;
        }

        else {
            throw new RuntimeException("Invalid type: " + type);
        }
    }

    /*
     * Conversion: Action
     */

    public static AccessAction getChangeAction(String actionString) {

        // Matching is exact and case-sensitive, so "create" throws a RuntimeException; a null
        // argument fails on the equals call with a NullPointerException before any branch is
        // chosen.
        if (actionString.equals("CREATE")) {
            return AccessAction.CREATE;
        }

        else if (actionString.equals("UPDATE")) {
            return AccessAction.UPDATE;
        }

        else if (actionString.equals("DELETE")) {
            return AccessAction.DELETE;
        }

        else if (actionString.equals("READ")) {
            return AccessAction.READ;
        }

        else {
            throw new RuntimeException("Invalid action: " + actionString);
        }
    }

    /**
     * Only CREATE, UPDATE and DELETE have a text; READ reaches the final branch and throws, so
     * callers must not pass READ.
     */
    public static String getChangeActionText(L.Ln ln, AccessAction action) {

        if (action == AccessAction.CREATE) {
            // The text comes from L.get with the given language and a fixed key;
            // getHistoryActionText uses the same three keys.
            return L.get(ln, "Created");
        }

        else if (action == AccessAction.UPDATE) {
            return L.get(ln, "Changed");
        }

        else if (action == AccessAction.DELETE) {
            return L.get(ln, "Deleted");
        }

        else {
            throw new RuntimeException("Invalid action: " + action);
        }
    }


    /*
     * Conversion: History action
     */

    public static HistoryAction getHistoryAction(String actionString) {

        // Same parsing rules as getChangeAction: exact upper-case names, a RuntimeException for
        // any other text and a NullPointerException for null.
        if (actionString.equals("CREATE")) {
            return HistoryAction.CREATE;
        }

        else if (actionString.equals("UPDATE")) {
            return HistoryAction.UPDATE;
        }

        else if (actionString.equals("DELETE")) {
            return HistoryAction.DELETE;
        }

        else if (actionString.equals("READ")) {
            return HistoryAction.READ;
        }

        else {
            throw new RuntimeException("Invalid action: " + actionString);
        }
    }

    /**
     * Uses the enum name, e.g. UPDATE becomes "UPDATE", which getHistoryAction parses back to the
     * same member.
     */
    public static String getHistoryActionPersistence(HistoryAction action) {
        return action.toString();
    }

    /**
     * As in getChangeActionText, READ has no text and throws.
     */
    public static String getHistoryActionText(L.Ln ln, HistoryAction action) {

        if (action == HistoryAction.CREATE) {
            return L.get(ln, "Created");
        }

        else if (action == HistoryAction.UPDATE) {
            return L.get(ln, "Changed");
        }

        else if (action == HistoryAction.DELETE) {
            return L.get(ln, "Deleted");
        }

        else {
            throw new RuntimeException("Invalid action: " + action);
        }
    }

    
    /*
     * Type checks
     */

    public static boolean isStringType(AttributeDataType type) {
        // True for each of the five string sizes; any other type, or null, gives false rather than
        // an exception.
        if (   type == AttributeDataType.STRING_500
            || type == AttributeDataType.STRING_4000
            || type == AttributeDataType.STRING_MEDIUM
            || type == AttributeDataType.STRING_16_MB
            || type == AttributeDataType.STRING_4_GB
            ) {
            return true;
        }

        else {
            return false;
        }
    }

    /**
     * Only the 16 MB and 4 GB sizes count here; STRING_MEDIUM is excluded, although getSqlType
     * also maps it to LONGVARCHAR.
     */
    public static boolean isLongStringType(AttributeDataType type) {
        if (   type == AttributeDataType.STRING_16_MB
            || type == AttributeDataType.STRING_4_GB
            ) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isDateType(AttributeDataType type) {
        // DATE and DATETIME count as date types but TIME does not, although getJavaDataType maps
        // all three to JavaDataType.DATE; a DATETIME attribute is therefore both a date type and a
        // date-and-time type.
        if (type == AttributeDataType.DATE || type == AttributeDataType.DATETIME) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isDateAndTimeType(AttributeDataType type) {
        if (type == AttributeDataType.DATETIME) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isTimeType(AttributeDataType type) {
        if (type == AttributeDataType.TIME) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isLongType(AttributeDataType type) {
        if (type == AttributeDataType.LONG) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isBooleanType(AttributeDataType type) {
        if (type == AttributeDataType.BOOLEAN) {
            return true;
        }

        else {
            return false;
        }
    }

    public static boolean isDoubleType(AttributeDataType type) {
        if (type == AttributeDataType.DOUBLE) {
            return true;
        }

        else {
            return false;
        }
    }


    /*
     * Time Range constants
     */

    /** Key: TimeRange value, Value: String key */
    private static Map<DateUtils.TimeRange, String> TIME_PERIOD_CONFIG_STRINGS = new HashMap<DateUtils.TimeRange, String>();

    /** Key: AccessAction value, Value: String key (upper case) */
    private static Map<AccessAction, String> ACCESS_ACTION_STRINGS = new HashMap<AccessAction, String>();

    /** Key: ApplicationDataType value, Value: Persistence key (lower case) */
    private static Map<ApplicationDataType, String> APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS = new HashMap<ApplicationDataType, String>();

    /** Key: ApplicationDataType value, Value: JavaDataType key */
    private static Map<ApplicationDataType, JavaDataType> JAVA_TYPE_FOR_APPLICATION_TYPE = new HashMap<ApplicationDataType, JavaDataType>();

    static {
        // The maps are filled once when the class initializes, before any static method here can
        // run; within each of the first three maps the values are distinct, which the reverse
        // scans below rely on.
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Year, "year");
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Month, "month");
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Week, "week");
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Day, "day");
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Hour, "hour");
        TIME_PERIOD_CONFIG_STRINGS.put(DateUtils.TimeRange.Minute, "minute");

        // Stores the enum names verbatim, so getChangeActionString(UPDATE) returns "UPDATE", the
        // same text getChangeAction accepts.
        ACCESS_ACTION_STRINGS.put(AccessAction.READ, "READ");
        ACCESS_ACTION_STRINGS.put(AccessAction.CREATE, "CREATE");
        ACCESS_ACTION_STRINGS.put(AccessAction.UPDATE, "UPDATE");
        ACCESS_ACTION_STRINGS.put(AccessAction.DELETE, "DELETE");

        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.DATE, "date");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.TIME, "time");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.DATETIME, "datetime");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.LONG, "long");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.BOOLEAN, "boolean");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.STRING, "string");
        APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.put(DataConstants.ApplicationDataType.DOUBLE, "double");

        // Three application types share JavaDataType.DATE, so this map cannot be inverted by value
        // alone; the private getApplicationDataType(JavaDataType) handles that case first.
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.DATE, JavaDataType.DATE);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.TIME, JavaDataType.DATE);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.DATETIME, JavaDataType.DATE);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.LONG, JavaDataType.LONG);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.BOOLEAN, JavaDataType.BOOLEAN);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.STRING, JavaDataType.STRING);
        JAVA_TYPE_FOR_APPLICATION_TYPE.put(DataConstants.ApplicationDataType.DOUBLE, JavaDataType.DOUBLE);
    }

    /**
     * An unknown configString gives a null found value and therefore false; a null timeRange fails
     * with a NullPointerException on equals.
     */
    public static boolean isTimeRange(DateUtils.TimeRange timeRange, String configString) {
        DateUtils.TimeRange found = getTimeRange(configString);
        return timeRange.equals(found);
    }

    /**
     * @param configString
     * 
     * @return - the Time Range found for that string, else null
     */
    public static DateUtils.TimeRange getTimeRange(String configString) {

        // Reverse lookup by linear scan; since the six values are distinct, at most one entry
        // matches. A null configString never equals a stored value, so null is returned.
        for (Entry<DateUtils.TimeRange, String> entry : TIME_PERIOD_CONFIG_STRINGS.entrySet()) {
            if (entry.getValue().equals(configString)) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * @param timeRange
     * 
     * @return - the configuration String, that represents the given enum value
     */
    public static String getTimeRangeConfigString(DateUtils.TimeRange timeRange) {
        // Returns null for any TimeRange that the static initializer did not register.
        return TIME_PERIOD_CONFIG_STRINGS.get(timeRange);
    }

    /**
     * @param configString
     * 
     * @return - true if found, else false
     */
    public static boolean isTimeRange(String configString) {
        // Checks the values, not the keys: "week" gives true, while "Week" gives false.
        return TIME_PERIOD_CONFIG_STRINGS.containsValue(configString);
    }

    public static String getChangeActionString(AccessAction changeAction) {
        // Returns null for a null action, since no null key is stored.
        return ACCESS_ACTION_STRINGS.get(changeAction);
    }

    public static String getPersistenceString(JavaDataType javaDataType) {
        // Two-step lookup: the Java type is first mapped to an application type, whose persistence
        // string is then returned; e.g. LONG gives ApplicationDataType.LONG and then "long", and
        // DATE gives "date". If no application type is found, the lookup with null returns null.
        ApplicationDataType applicationDataType = getApplicationDataType(javaDataType);
        return APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.get(applicationDataType);
    }

    /**
     * @param javaDataTypeStr
     * 
     * @return - the application data type for that persistence string, else null
     */
    public static ApplicationDataType getApplicationDataType(String javaDataTypeStr) {
        // Scans the persistence strings, e.g. "datetime" gives DATETIME, while an unknown or null
        // string gives null.
        for (Entry<ApplicationDataType, String> entry : APPLICATION_DATA_TYPE_PERSISTENCE_STRINGS.entrySet()) {
            if (entry.getValue().equals(javaDataTypeStr)) {
                return entry.getKey();
            }
        }

        return null;
    }

    public static JavaDataType getJavaDataType(ApplicationDataType applicationType) {
        // Every ApplicationDataType member is registered in the static initializer, so only a null
        // argument yields null.
        return JAVA_TYPE_FOR_APPLICATION_TYPE.get(applicationType);
    }

    private static ApplicationDataType getApplicationDataType(JavaDataType javaDataType) {
        // DATE is answered directly because DATE, TIME and DATETIME all map to JavaDataType.DATE
        // and HashMap iteration order is unspecified; without this branch the scan could return
        // TIME or DATETIME, and getPersistenceString would give "time" or "datetime" for a date.
        if (javaDataType == JavaDataType.DATE) {
            return ApplicationDataType.DATE;
        }

        // Every other Java type belongs to exactly one application type, so the scan has a single
        // match; null matches none and returns null.
        for (Entry<ApplicationDataType, JavaDataType> entry : JAVA_TYPE_FOR_APPLICATION_TYPE.entrySet()) {
            if (entry.getValue().equals(javaDataType)) {
                return entry.getKey();
            }
        }

        return null;
    }

}
