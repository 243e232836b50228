/*
 * Converts one annotation into a settings record tied to a target table row, a user and a scope.
 * The annotation type decides which of its values are written to the "tag" and "details" columns.
 */
package com.ralrebex.htmlclient.parts.modify;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.annotation.ItemAnnotationUtil;
import com.ralrebex.common.data.Record;

/**
 * Persistence of annotations
 */
public class ItemAnnotationPersistence {

	/**
	 * COLOR stores the color as tag. ICON stores the icon as tag and the comment as details.
	 * COMMENT stores the comment as tag. LABEL stores the label as tag and the highlighting as
	 * details. Any other type leaves both columns null. The id is stored as given.
	 */
	public static Record asRecord(ItemAnnotation annotation, String loginName, String tableNameSettings, String scope,
			String tableName, Long id) {

		AnnotationType type = annotation.getAnnotationType();
		String typeString = ItemAnnotationUtil.getAnnotationTypeString(type);

		String content = null;
		String details = null;
		if (type == AnnotationType.COLOR) {
			content = annotation.getColor();
		}
		if (type == AnnotationType.ICON) {
			content = annotation.getIcon();
			details = annotation.getComment();
		}
		if (type == AnnotationType.COMMENT) {
			content = annotation.getComment();
		}

		if (type == AnnotationType.LABEL) {
			content = annotation.getLabel();
			details = annotation.getHighlighting();
		}

		Record record = new Record(tableNameSettings);
		record.setStringValue("scope", scope);
		record.setStringValue("settingtype", typeString);

		record.setStringValue("fortype", tableName);
		record.setLongValue("forid", id);

		record.setStringValue("tag", content);
		record.setStringValue("details", details);
		record.setStringValue("user", loginName);

		return record;
	}

}
