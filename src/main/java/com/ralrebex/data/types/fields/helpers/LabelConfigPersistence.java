/*
 * Converts label configurations between LabelConfig objects and JSON using the same five keys:
 * fromJson reads an array of objects, asJson writes a whole list back as an indented array, and
 * asJsObj writes a single entry as an indented object.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelConfigPersistence {

	/**
	 * Never returns null: a null string, or one for which JsonUtils.parseArray returns null,
	 * yields an empty list, and every array element must be a JSON object or the cast fails.
	 */
	public static List<LabelConfig> fromJson(String config) {

		List<LabelConfig> labelConfigs = new ArrayList<LabelConfig>();

		if (config == null) {
			return labelConfigs;
		}

		JSONArray parseArray = JsonUtils.parseArray(config);
		if (parseArray == null) {
			return labelConfigs;
		}

		for (Object obj : parseArray) {
			JSONObject jsonObject = (JSONObject) obj;

			String value = JsonUtils.getString(jsonObject, "value");
			String display = JsonUtils.getString(jsonObject, "display");
			
			String shape = JsonUtils.getString(jsonObject, "shape");
			
			String color = JsonUtils.getString(jsonObject, "color");
			String textColor = JsonUtils.getString(jsonObject, "textColor");

			// Entries with no value, display, color or textColor are dropped; shape is not
			// checked, so an entry holding only a shape is skipped too.
			if (StringUtils.isNotAValue(value) && StringUtils.isNotAValue(display)
					 && StringUtils.isNotAValue(color)
					&& StringUtils.isNotAValue(textColor)) {
				continue;
			}
			LabelConfig labelConfig = new LabelConfig(value, display, shape, color, textColor);
			labelConfigs.add(labelConfig);
		}

		return labelConfigs;
	}

	public static String asJson(List<LabelConfig> configs) {
		JSONArray arr = new JSONArray();
		for (LabelConfig config : configs) {
			JSONObject obj = new JSONObject();
			// With org.json, putting a null value removes the key, so null fields are left out of
			// the output rather than written as null.
			obj.put("value", config.getValue());
			obj.put("display", config.getDisplay());
			obj.put("shape", config.getShape());
			obj.put("color", config.getColor());
			obj.put("textColor", config.getTextColor());
			arr.put(obj);
		}
		return arr.toString(2);
	}

	public static String asJsObj(LabelConfig config) {

		JSONObject obj = new JSONObject();
		obj.put("value", config.getValue());
		obj.put("display", config.getDisplay());
		obj.put("shape", config.getShape());
		obj.put("color", config.getColor());
		obj.put("textColor", config.getTextColor());
		return obj.toString(2);
	}

}
