package com.ralrebex.common.constant;

import com.ralrebex.common.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Names: basic naming and field names.
 */
public class N {

	/** Field prefix */
	public static String FLD = "fld_";

	/**
	 * @param name an field name of an multi field
	 * @param counter The counter
	 *
	 * @return The name with a added counter
	 */
	public static String getFieldNameCounted(String name, int counter) {
	    // Example: "size" and 2 give "size__2".
	    return name + "__" + counter;
	}

	/**
	 * @param fieldname
	 * @param modifier
	 *
	 * @return Field name plus modifier
	 */
	public static String getFieldPartName(String fieldname, String modifier) {
		return fieldname + "__" + modifier;
	}

	public static String getUniqueName(String modulename, String fieldname, String modifier) {
		return modulename + "__" + fieldname + "__" + modifier;
	}

	/**
	 * Add virtual field marker to given name.
	 *
	 * @param fieldname
	 * @return
	 */
	public static String getFormFieldName(String fieldname) {
		// An existing prefix is removed first, so the marker is never doubled: "a" and "fld_a"
		// both give "fld_a".
		if (fieldname.startsWith(FLD)) {
			fieldname = fieldname.substring(FLD.length());
		}
		return FLD + fieldname;
	}

	/**
	 * @param prefix
	 * @param fieldname
	 * @return a jsp form field name in the style e.g. "fld_NAME_PREFIX__fid__5"
	 */
	public static String getFormFieldName(String prefix, String fieldname) {
		// A null prefix is treated as empty. The fieldname must not be null.
		if (prefix == null) {
			prefix = "";
		}
		// Placeholders such as "%name%" are returned without prefix or marker. A lone "%" also
		// matches, since it both starts and ends with the marker.
		if (fieldname.startsWith(BasicConstants.PLACEHOLDER_TEXT_CHARACTER) &&
				fieldname.endsWith(BasicConstants.PLACEHOLDER_TEXT_CHARACTER)) {
			return fieldname;
		}

		// Example: prefix "p_" and "x" give "fld_p_x".
		return getFormFieldName(prefix + fieldname);
	}

	/**
	 * @param prefix
	 * @param fieldname
	 * @param modifier
	 * @return a jsp form field name in the style e.g. "fld_NAME_PREFIX__fid__5__doublesize"
	 */
	public static String getFormFieldName(String prefix, String fieldname, String modifier) {
		String name = getFormFieldName(prefix, fieldname);
		// A null modifier adds no "__" suffix.
		if (modifier != null) {
			name = name + "__" + modifier;
		}
		return name;
	}

	/**
	 * Remove the virtual field marker from the given name. If no marker was contained, the original name is returned.
	 *
	 * @param fieldname
	 * @return original name
	 */
	public static String removeFormFieldMarker(String fieldname) {
		// Only one leading marker is removed, so "fld_fld_a" gives "fld_a".
		if (fieldname.startsWith(FLD)) {
			return fieldname.substring(FLD.length());
		}
		return fieldname;
	}

	/**
	 * Returns a new map and leaves the input unchanged. When keys collapse to the same name, e.g.
	 * "fld_a" and "a", the entry seen first wins. Later ones are only logged.
	 */
	public static <T extends Object> Map<String,T> removeFormFieldMarker(Map<String, T> mapOfValues) {
		Map<String,T> result = new HashMap<>();
		for (Map.Entry<String,T> entry: mapOfValues.entrySet()) {
			String name = removeFormFieldMarker(entry.getKey());
			if (result.containsKey(name)) {
				// conflict, will be ignored
				T existingValue = result.get(name);
				Log.debug("Value for field already exists, skipped",
						entry.getKey(), name, "existingValue='" + existingValue + "'",
						"toadd='" + entry.getValue() + "'");
			}
			else {
				result.put(name, entry.getValue());
			}
		}
		return result;
	}

}
