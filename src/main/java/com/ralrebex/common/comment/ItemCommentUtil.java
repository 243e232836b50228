/*
 * Builds an ItemComments collection from tag records, keeping only those whose settingtype is
 * record_comment and mapping scope, details, user and updated onto each comment.
 */
package com.ralrebex.common.comment;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.DateUtils;

import java.util.Date;
import java.util.List;

public class ItemCommentUtil {

	public static final String TAGS_SETTINGTYPE_RECORD_COMMENT = "record_comment";

	public static ItemComments getComments(List<Record> tagRecords) {
		// A null list yields null rather than an empty collection, so callers must check for it.
		if (tagRecords == null) {
			return null;
		}
		ItemComments result = new ItemComments();

		for (Record tag : tagRecords) {
			String settingType = tag.getStringValue("settingtype");
			if (!TAGS_SETTINGTYPE_RECORD_COMMENT.equals(settingType)) {
				continue;
			}
			String attributeName = tag.getStringValue("scope");
			String comment = tag.getStringValue("details");

			String user = tag.getStringValue("user");
			String updatedString = tag.getStringValue("updated");
			Date updated = null;
			// A missing updated value leaves the date null instead of calling the parser.
			if (updatedString != null) {
				updated = DateUtils.parseDatetimeFromPersistence(updatedString);
			}

			result.addComment(attributeName, comment, user, updated);
		}

		return result;
	}

}
