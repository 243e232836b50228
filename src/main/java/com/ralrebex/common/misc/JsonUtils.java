package com.ralrebex.common.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilities for handling json
 */
public class JsonUtils {

	/**
	 * Parse a json string
	 * 
	 * @param json a valid json object
	 * @return a json object, or null
	 */
	public static JSONObject parse(String json) {
		JSONObject rootObj = null;

		try {
			// Invalid text is logged and yields null instead of an exception.
			rootObj = new JSONObject(json);
			return rootObj;
		}
		catch (JSONException parseExecption) {
			Log.warning("Failed to parse json", json);
			return null;
		}
	}

	/**
	 * Get a string value
	 * 
	 * @param obj
	 * @param name
	 * @return string value, or null
	 */
	public static String getString(JSONObject obj, String name) {
		// A missing key and a JSON null both give null. A present value of an unconvertible type
		// is not caught here, and the library's exception propagates.
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.getString(name);
		}
		return null;
	}

	/**
	 * Get a double value
	 * 
	 * @param obj
	 * @param name
	 * @return double value, or null
	 */
	public static Double getDouble(JSONObject obj, String name) {
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.getDouble(name);
		}
		return null;
	}

	/**
	 * Get a boolean
	 * 
	 * @param obj
	 * @param name
	 * @return boolean value, or null
	 */
	public static Boolean getBoolean(JSONObject obj, String name) {
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.getBoolean(name);
		}
		return null;
	}

	/**
	 * Get a long
	 * 
	 * @param obj
	 * @param name
	 * @return long value, or null 
	 */
	public static Long getLong(JSONObject obj, String name) {
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.getLong(name);
		}
		return null;
	}

	/**
	 * Get the json value of the given name
	 * 
	 * @param obj
	 * @param name
	 * @return
	 */
	public static Object getValue(JSONObject obj, String name) {
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.get(name);
		}
		return null;
	}

	/**
	 * Get the array of the given name
	 * 
	 * @param obj
	 * @param name
	 * @return JSON array, or null
	 */
	public static JSONArray getArray(JSONObject obj, String name) {
		// Like the other getters, a JSON null gives null.
		if (obj.has(name)) {
			if (obj.isNull(name)) {
				return null;
			}
			return obj.getJSONArray(name);
		}
		return null;
	}

	/**
	 * Parse a json string
	 * 
	 * @param json a valid json array
	 * @return a json array, or null
	 */
	public static JSONArray parseArray(String json) {
		if (json == null) {
			return null;
		}
		JSONArray arr = null;

		try {
			arr = new JSONArray(json);
			return arr;
		}
		catch (JSONException parseExecption) {
			Log.warning("Failed to parse json array", json);
			return null;
		}
	}

	/**
	 * @param jsonArrayString
	 * @return list of records
	 */
	public static List<Record> parseRecordsArray(String jsonArrayString) {
		// Never returns null: null or invalid input gives an empty list.
		JSONArray arr = parseArray(jsonArrayString);
		if (arr == null) {
			return new ArrayList<>();
		}
		return readArray(arr);
	}

	/**
	 * Read records in an array
	 * 
	 * @param arr
	 * @return list of records
	 */
	public static List<Record> readArray(JSONArray arr) {
		List<Record> records = new ArrayList<>();

		for (int i = 0; i < arr.toList().size(); i++) {
			// Every element must be a JSON object, otherwise the cast throws.
			JSONObject obj = (JSONObject) arr.get(i);
			Record parsed = readRecord(obj);
			records.add(parsed);
		}

		return records;
	}

	/**
	 * The "type" key becomes the record type rather than a value, and it must hold a string.
	 * Integer and Long values are stored as long values. Everything else is stored as its string
	 * form, so 2.5 becomes "2.5" and true becomes "true".
	 */
	private static Record readRecord(JSONObject obj) {
		Set<String> keys = obj.keySet();
		String type = null;
		if (obj.has("type")) {
			type = (String) obj.get("type");
		}

		Record newRecord = new Record(type);

		for (String key : keys) {
			Object value = obj.get(key);

			if (key.equals("type")) {
				continue;
			}

			if (value instanceof Integer) {
				newRecord.setLongValue(key, Long.valueOf((Integer) value));
				continue;
			}
			if (value instanceof Long) {
				newRecord.setLongValue(key, (Long) value);
				continue;
			}
			if (value == null) {
				newRecord.setStringValue(key, null);
				continue;
			}
			newRecord.setStringValue(key, "" + value);
		}

		return newRecord;
	}

	/**
	 * @param jsonObject
	 * @return
	 */
	public static String asJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		// Pretty-printed with an indent of two spaces.
		return jsonObject.toString(2);
	}

	/**
	 * @param jsonArray
	 * @return
	 */
	public static String asJson(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		return jsonArray.toString(2);
	}

	/**
	 * Convert the records to a json string
	 * 
	 * @param records
	 *            list of records
	 * @return string in json format
	 */
	public static String recordsAsJson(List<Record> records) {
		JSONArray arr = recordsToJsonArr(records);
		return asJson(arr);
	}

	/**
	 * Each subrecord becomes one field named by its type name, and a repeated type name overwrites
	 * the earlier field. Integer and Long values are stored as Long. With org.json, putting a null
	 * value leaves the field absent.
	 */
	private static JSONObject asJsonObj(Record record) {
		JSONObject obj = new JSONObject();
		for (Record sub : record.getSubrecords()) {
			Object value = sub.getValue();

			Long longConverted = convertToLong(value);

			if (longConverted != null) {
				obj.put(sub.getTypeName(), longConverted);
				continue;
			}
			if (value instanceof String) {
				obj.put(sub.getTypeName(), value);
				continue;
			}

			obj.put(sub.getTypeName(), value);
		}
		return obj;
	}

	/**
	 * Convert the records to a JSON array
	 * 
	 * @param records
	 * @return JSON array
	 */
	public static JSONArray recordsToJsonArr(List<Record> records) {
		JSONArray arr = new JSONArray();

		for (Record record : records) {
			JSONObject obj = asJsonObj(record);
			arr.put(obj);
		}

		return arr;
	}

	/**
	 * Find the object in the array that has a field with a certain value
	 * 
	 * @param items the json array
	 * @param needleName search the first object that has this field name
	 * @param needleValue the value of the filed where the search stops
	 * @return object found, or null
	 */
	public static JSONObject findInArray(JSONArray items, String needleName, int needleValue) {
		// Returns the first match. The library's get throws if an element lacks the field, and a
		// non-object element fails the cast. The comparison is on the int-narrowed value.
		for (Object item : items) {
			JSONObject obj = (JSONObject) item;
			Object value = obj.get(needleName);
			Long longConverted = convertToLong(value);

			if ((longConverted != null) && (needleValue == longConverted.intValue())) {
				return obj;
			}
		}

		return null;
	}

	/**
	 * Convert the object to a long
	 * 
	 * @param value
	 * @return a long, or null
	 */
	protected static Long convertToLong(Object value) {
		// Only Long and Integer convert. Doubles and numeric strings give null.
		if (value instanceof Long) {
			return (Long) value;
		}
		if (value instanceof Integer) {
			return Long.valueOf((Integer) value);
		}
		return null;
	}

	/**
	 * Get values from an array json string
	 * 
	 * @param json json array, alternating value: key, value, ...
	 * @param allowNullValues true if null entries should be included at all
	 * @return map with the parsed values
	 */
	public static Map<String, String> getValuesFromJson(String json, boolean allowNullValues) {
		// Expects a flat array of name, value, name, value. ["a","1","b",null] gives {a=1, b=null}
		// when nulls are allowed. With nulls skipped, a name whose value is null is dropped with
		// it, so ["a",null,"b","2"] gives {b=2}. A trailing name without a value is dropped.
		Map<String, String> settings = new HashMap<String, String>();

		if ((json == null) || (json.isEmpty())) {
			return settings;
		}
		if ("null".equals(json)) {
			return settings;
		}

		JSONArray parsedArr = null;
		try {
			parsedArr = new JSONArray(json);
		}
		catch (JSONException e) {
			Log.error("Error reading dialog settings", e);
			return settings;
		}

		String currentName = null;
		for (Object obj : parsedArr) {
			boolean isNull = obj == null;
			if (!isNull) {
				isNull = JSONObject.NULL.equals(obj);
			}
			if (!allowNullValues && isNull) {
				currentName = null;
				continue;
			}

			String strValue = null;
			if (!isNull) {
				// A non-string element stops parsing, and the pairs collected so far are returned.
				if (!(obj instanceof String)) {
					Log.error("Cannot handle value that is not a string", json);
					return settings;
				}
				strValue = (String) obj;
			}

			if (currentName == null) {
				currentName = strValue;
				continue;
			}

			settings.put(currentName, strValue);
			currentName = null;
		}

		return settings;
	}

	/**
	 * Escape a string for json output
	 * 
	 * @param value the original string
	 * @return escaped string
	 */
	public static String escapeForJson(String value) {
		// Uses Commons Lang escaping; null input gives null.
		return StringEscapeUtils.escapeJson(value);
	}

}
