/*
 * Holds one filter condition made of an attribute name, a mode and a value, and converts it
 * between several forms. A setting is built from a Record with name, mode and value entries, from
 * explicit arguments, or through the deprecated parsers. Those parsers split text such as "a>=5"
 * or "a_EQUAL_GREATER_5" at a mode separator. asRecord writes the same three entries back, taking
 * the mode text from FilterSettingInfo, which also parses mode text for the Record constructor and
 * setModeString. isEqual compares all three fields, while matches ignores the value.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.filter.info.FilterSettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A single filter setting: attribute, mode and value
 * 
 */
public class FilterSettingDef extends AbstractFilterDef {

	/**
	 * Both stay null after the no-argument constructor, and after the deprecated string
	 * constructor when no separator is found.
	 */
	private String attributeName;
	private String value;

	/**
	 * Used when no mode is given, e.g. by the no-argument constructor.
	 */
	private FilterMode mode = FilterMode.contains;

	/**
	 * Display separators recognised by the deprecated string constructor. The two text operators
	 * are padded with spaces, so "a STARTS_WITH b" is found but "aSTARTS_WITHb" is not.
	 */
	public static final String NOT_EQUALS_STR = "!=";
	public static final String EQUALS_STR = "=";
	public static final String CONSTAINS_STR = "~";
	public static final String IN_LIST_STR = " IN ";
	public static final String EQUAL_GREATER_STR = ">=";
	public static final String GREATER_STR = ">";
	public static final String EQUAL_SMALLER_STR = "<=";
	public static final String SMALLER_STR = "<";
	public static final String RANGE_STR = "<==>";
	public static final String STARTS_WITH = " STARTS_WITH ";
	public static final String ENDS_WITH = " ENDS_WITH ";

	/**
	 * URL-safe counterparts used by fromUrlString and getUrlSeparatorString. startsWith and
	 * endsWith have no entry here.
	 */
	private static final String NOT_EQUALS_URL_STR = "_ISNOT_";
	private static final String EQUALS_URL_STR = "_IS_";
	private static final String CONSTAINS_URL_STR = "_CONTAINS_";
	private static final String IN_LIST_URL_STR = "_INLIST_";
	private static final String EQUAL_GREATER_URL_STR = "_EQUAL_GREATER_";
	private static final String GREATER_URL_STR = "_GREATER_";
	private static final String EQUAL_SMALLER_URL_STR = "_EQUAL_SMALLER_";
	private static final String SMALLER_URL_STR = "_SMALLER_";
	private static final String RANGE_URL_STR = "_RANGE_";

	public FilterSettingDef() {
	}

	/**
	 * Reads the entries name, mode and value, which are the same keys asRecord writes. When
	 * getModeForString yields null for the mode text, the default contains is kept.
	 */
	public FilterSettingDef(Record record) {
		this.attributeName = record.getStringValue("name");
		String modeStr = record.getStringValue("mode");
		FilterMode modeFromStr = FilterSettingInfo.getModeForString(modeStr);
		if (modeFromStr != null) {
			this.mode = modeFromStr;
		}
		this.value = record.getStringValue("value");
	}

	/**
	 * 
	 * @param value
	 *            (can be null)
	 */
	public FilterSettingDef(String attributeName, FilterMode mode, String value) {
		this.attributeName = attributeName;
		this.mode = mode;
		this.value = value;
	}

	public String getModeDisplayString(L.Ln ln) {
		return FilterSettingInfo.getModeDisplayString(ln, this.mode);
	}

	/**
	 * Unknown text leaves the current mode unchanged.
	 */
	public void setModeString(String text) {
		FilterMode modeFromStr = FilterSettingInfo.getModeForString(text);
		if (modeFromStr != null) {
			this.mode = modeFromStr;
		}
	}

	/**
	 * Two settings are equal only when attribute, mode and value all match, with null equal to
	 * null.
	 */
	@Override
	public boolean isEqual(AbstractFilterDef otherDef) {
		// instanceof is false for null, so a null argument returns false rather than throwing.
		if (!(otherDef instanceof FilterSettingDef)) {
			return false;
		}
		FilterSettingDef other = (FilterSettingDef) otherDef;

		if (!(EqualsUtil.equalsNullSafe(attributeName, other.attributeName))) {
			return false;
		}
		if (mode != other.mode) {
			return false;
		}
		if (!(EqualsUtil.equalsNullSafe(value, other.value))) {
			return false;
		}

		return true;
	}

	@Override
	public AbstractFilterDef createCopy() {
		// Strings are immutable, so sharing them leaves the copy independent of later setter calls
		// on this object.
		FilterSettingDef copy = new FilterSettingDef(this.attributeName, this.mode, this.value);
		return copy;
	}

	@Override
	public Record asRecord() {
		// The root is named filter. Mode and name are flagged to be written as attributes, and
		// value is written as a plain sub-record.
		Record record = new Record("filter");
		Record modeRecord = record.addSubRecord("mode").setWriteAsAttribute();
		Record attributeRecord = record.addSubRecord("name").setWriteAsAttribute();
		Record valueRecord = record.addSubRecord("value");

		String modeString = getModeString();
		modeRecord.setStringValue(modeString);
		attributeRecord.setStringValue(this.attributeName);
		valueRecord.setStringValue(this.value);

		return record;
	}

	/**
	 * Unlike isEqual, the value is ignored here. The other setting's attribute name must not be
	 * null.
	 */
	public boolean matches(FilterSettingDef other) {
		return (other.attributeName.equals(this.attributeName) && other.mode == this.mode);
	}

	public void setMode(FilterMode mode) {
		this.mode = mode;
	}

	/**
	 * A setting has no children, and each call returns a fresh empty list, so anything added to it
	 * is not kept.
	 */
	@Override
	public List<AbstractFilterDef> getSettings() {
		return new ArrayList<AbstractFilterDef>();
	}

	@Override
	public List<FilterSettingDef> getSettingsCasted() {
		// Typed variant of getSettings, which also returns a fresh empty list on every call.
		return new ArrayList<FilterSettingDef>();
	}

	@Override
	public boolean isSetting() {
		return true;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String input) {
		this.value = input;
	}

	public FilterMode getMode() {
		return mode;
	}

	public String getModeString() {
		// This is the mode text that asRecord writes under the mode entry.
		return FilterSettingInfo.getModeString(this.mode);
	}

	@Override
	public String toString() {
		// Example: attribute a with value 5 gives a=="5" followed by the mode. A null value
		// appears as "null" inside the quotes.
		return this.attributeName + "==\"" + this.value + "\", mode=" + this.mode;
	}

	@Deprecated
	public FilterSettingDef(String fullString) {
		String splitStr = null;

		// Order matters because separators contain each other. "!=" and "<==>" contain "=". "<==>"
		// also contains ">=" and "<=". For "a>=5", checking ">" first would give attribute "a" and
		// value "=5".
		if (fullString.contains(NOT_EQUALS_STR)) {
			mode = FilterMode.notEquals;
			splitStr = NOT_EQUALS_STR;
		}
		else if (fullString.contains(RANGE_STR)) {
			mode = FilterMode.range;
			splitStr = RANGE_STR;
		}

		else if (fullString.contains(EQUAL_GREATER_STR)) {
			mode = FilterMode.equalGreater;
			splitStr = EQUAL_GREATER_STR;
		}
		else if (fullString.contains(GREATER_STR)) {
			mode = FilterMode.greater;
			splitStr = GREATER_STR;
		}

		else if (fullString.contains(EQUAL_SMALLER_STR)) {
			mode = FilterMode.equalSmaller;
			splitStr = EQUAL_SMALLER_STR;
		}
		else if (fullString.contains(SMALLER_STR)) {
			mode = FilterMode.smaller;
			splitStr = SMALLER_STR;
		}
		else if (fullString.contains(EQUALS_STR)) {
			mode = FilterMode.equals;
			splitStr = EQUALS_STR;
		}
		else if (fullString.contains(CONSTAINS_STR)) {
			mode = FilterMode.contains;
			splitStr = CONSTAINS_STR;
		}
		else if (fullString.contains(IN_LIST_STR)) {
			mode = FilterMode.in;
			splitStr = IN_LIST_STR;
		}

		// STARTS_WITH and ENDS_WITH are tested outside the chain above, so either one replaces any
		// earlier match.
		if (fullString.contains(STARTS_WITH)) {
			mode = FilterMode.startsWith;
			splitStr = STARTS_WITH;
		}

		else if (fullString.contains(ENDS_WITH)) {
			mode = FilterMode.endsWith;
			splitStr = ENDS_WITH;
		}

		if (splitStr == null) {
			// Every branch above sets mode, so reaching here means none matched. The setting then
			// keeps a null attribute and value, with mode contains.
			Log.warning("Cannot read filter setting", fullString, splitStr);
			return;
		}

		// String.split reads splitStr as a regular expression. None of the separators contain
		// regex metacharacters, so they match literally.
		String[] splitted = fullString.split(splitStr, 2);
		// Example: " a >= 5 " gives attribute "a" and value "5" after trimming.
		this.attributeName = splitted[0].trim();
		// split with a limit of 2 keeps the rest of the value. "name=" yields ["name", ""], so the
		// value becomes "".
		if (splitted.length > 1) {
			this.value = splitted[1].trim();
		}
		else {
			this.value = "";
		}
	}

	@Deprecated
	public static FilterSettingDef fromUrlString(String urlString) {
		FilterSettingDef def = new FilterSettingDef();

		String splitStr = null;
		FilterMode mode = null;
		// A longer separator is tried before any shorter one it contains, such as "_ISNOT_" before
		// "_IS_" and "_EQUAL_GREATER_" before "_GREATER_". Example: "price_EQUAL_GREATER_10" gives
		// attribute price, value 10 and mode equalGreater.
		if (urlString.contains(NOT_EQUALS_URL_STR)) {
			mode = FilterMode.notEquals;
			splitStr = NOT_EQUALS_URL_STR;
		}
		else if (urlString.contains(RANGE_URL_STR)) {
			mode = FilterMode.range;
			splitStr = RANGE_URL_STR;
		}
		else if (urlString.contains(EQUAL_GREATER_URL_STR)) {
			mode = FilterMode.equalGreater;
			splitStr = EQUAL_GREATER_URL_STR;
		}
		else if (urlString.contains(GREATER_URL_STR)) {
			mode = FilterMode.greater;
			splitStr = GREATER_URL_STR;
		}
		else if (urlString.contains(EQUAL_SMALLER_URL_STR)) {
			mode = FilterMode.equalSmaller;
			splitStr = EQUAL_SMALLER_URL_STR;
		}
		else if (urlString.contains(SMALLER_URL_STR)) {
			mode = FilterMode.smaller;
			splitStr = SMALLER_URL_STR;
		}
		else if (urlString.contains(EQUALS_URL_STR)) {
			mode = FilterMode.equals;
			splitStr = EQUALS_URL_STR;
		}
		else if (urlString.contains(CONSTAINS_URL_STR)) {
			mode = FilterMode.contains;
			splitStr = CONSTAINS_URL_STR;
		}
		else if (urlString.contains(IN_LIST_URL_STR)) {
			mode = FilterMode.in;
			splitStr = IN_LIST_URL_STR;
		}

		String[] splitted = urlString.split(splitStr, 2);
		// Unlike the string constructor, neither part is trimmed, so surrounding spaces stay in
		// the attribute and the value.
		def.attributeName = splitted[0];
		if (splitted.length > 1) {
			def.value = splitted[1];
		}
		else {
			def.value = "";
		}
		// Replaces the contains default left by the no-argument constructor.
		def.mode = mode;
		return def;
	}

	@Deprecated
	private String getUrlSeparatorString() {
		// Maps each mode back to the separator that fromUrlString reads for it. For example, range
		// gives "_RANGE_" and in gives "_INLIST_".
		if (this.mode == FilterMode.equals) {
			return EQUALS_URL_STR;
		}
		else if (this.mode == FilterMode.notEquals) {
			return NOT_EQUALS_URL_STR;
		}
		else if (this.mode == FilterMode.equalGreater) {
			return EQUAL_GREATER_URL_STR;
		}
		else if (this.mode == FilterMode.greater) {
			return GREATER_URL_STR;
		}
		else if (this.mode == FilterMode.equalSmaller) {
			return EQUAL_SMALLER_URL_STR;
		}
		else if (this.mode == FilterMode.smaller) {
			return SMALLER_URL_STR;
		}
		else if (this.mode == FilterMode.contains) {
			return CONSTAINS_URL_STR;
		}
		else if (this.mode == FilterMode.in) {
			return IN_LIST_URL_STR;
		}
		else if (this.mode == FilterMode.range) {
			return RANGE_URL_STR;
		}
		// Modes without a URL separator, such as startsWith and endsWith, are written with the
		// equals separator.
		return EQUALS_URL_STR;
	}

}
