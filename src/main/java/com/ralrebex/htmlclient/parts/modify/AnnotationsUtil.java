package com.ralrebex.htmlclient.parts.modify;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility for annotations
 */
public class AnnotationsUtil implements IUtil {

	/**
	 * Not referenced in this file.
	 */
	public enum ModeAdd {

		/** A new annotation is added, does not change existing ones */
		ADD,

		/**
		 * A field is changed, all previous changes of that field are again changed to the new value, other attributes
		 * changed differently are unaffected. Else they are added.
		 */
		CHANGE,

		/** All existing settings of that type are removed and the data is added as a new single value */
		REPLACE
	}

	/**
	 * Returns null, not an empty list, when id is null. A null settingType matches every setting
	 * type stored for the item.
	 */
	public static List<Record> readAnnotationRecords(IDataContext dataContext, String tablename, Long id, String settingType)
			throws Exception {
		if (id == null) {
			return null;
		}

		// Read relevant settings
		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("fortype", tablename);
		condition.addLongIsCondition("forid", id);
		if (settingType != null) {
			condition.addStringIsCondition("settingtype", settingType);
		}

		return DataHandle.readRecords(dataContext, "_usersetting", condition);
	}

	/**
	 * Unlike readAnnotationRecords, this takes the table name from the type definition and returns
	 * an empty list if that definition is missing. It never filters by settingtype.
	 */
	public static List<Record> readTagRecords(IDataContext dataContext, String tablename, long id)
			throws Exception {
		TypeDefinition typeDefinitionSettings = MiscDataAccess.getInstance().getTypeDefinition("_usersetting");
		if (typeDefinitionSettings == null) {
			// the settings type definition is missing
			Log.warning("Type missing", "_usersetting");
			return new ArrayList<>();
		}

		// Read relevant settings

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", tablename);
		conditions.addLongIsCondition("forid", id);

		return DataHandle.readRecords(dataContext, typeDefinitionSettings.getName(), conditions);
	}

	/**
	 * Returns null when the text does not parse as a JSON array. Returns an empty list when no
	 * entry survives. Entries that are not objects are skipped.
	 */
	public static List<ItemAnnotation> readAnnotations(String json) {

		List<ItemAnnotation> result = new ArrayList<>();

		JSONArray parseArray = JsonUtils.parseArray(json);
		if (parseArray == null) {
			return null;
		}
		for (Object obj : parseArray) {
			if (!(obj instanceof JSONObject)) {
				continue;
			}
			JSONObject jsonObj = (JSONObject) obj;

			String typeString = JsonUtils.getString(jsonObj, "type");
			String color = JsonUtils.getString(jsonObj, "color");
			String icon = JsonUtils.getString(jsonObj, "icon");
			String label = JsonUtils.getString(jsonObj, "label");
			String comment = JsonUtils.getString(jsonObj, "comment");
			String highlightString = JsonUtils.getString(jsonObj, "highlighting");

			AnnotationType type = ModuleTypeConstants.getAnnotationType(typeString);

			String content = null;
			String details = null;
			String highlighting = null;

			// A color of "none" counts as empty, so it is dropped the same way as a missing color.
			if (type == AnnotationType.COLOR) {
				// do not store empty settings
				if (StringUtils.isEmpty(color) || color.equals("none")) {
					continue;
				}
				content = color;
			}
			// For icons the comment is kept as details next to the icon.
			if (type == AnnotationType.ICON) {
				// do not store empty settings
				if (StringUtils.isEmpty(icon)) {
					continue;
				}
				content = icon;
				details = comment;
			}
			if (type == AnnotationType.COMMENT) {
				// do not store empty settings
				if (StringUtils.isEmpty(comment)) {
					continue;
				}
				content = comment;
			}
			// A label is kept if either the text or the highlighting is set, so content may be
			// null here.
			if (type == AnnotationType.LABEL) {
				// do not store empty settings
				if (StringUtils.isEmpty(label) && StringUtils.isEmpty(highlightString)) {
					continue;
				}
				content = label;
				highlighting = highlightString;
			}

			// Any type other than these four is added with null content, details and highlighting.
			ItemAnnotation annotation = ItemAnnotation.get(type, content, details, highlighting);
			result.add(annotation);
		}

		return result;
	}

}
