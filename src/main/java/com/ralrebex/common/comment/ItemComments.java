/*
 * Collects comments in insertion order and filters them by attribute name; getComments exposes the
 * live backing list, so changes made through it affect later lookups.
 */
package com.ralrebex.common.comment;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemComments {

	private List<ItemComment> comments = new ArrayList<ItemComment>();

	public void addComment(String attributeName, String comment, String user, Date updated) {
		ItemComment newComment = new ItemComment(attributeName, comment, user, updated);
		comments.add(newComment);
	}

	public List<ItemComment> getComments() {
		return comments;
	}

	public List<ItemComment> getForAttribute(String attributeName) {
		// Each call builds a fresh list, possibly empty, in the order the comments were added.
		List<ItemComment> result = new ArrayList<ItemComment>();
		for (ItemComment comment : comments) {
			if (EqualsUtil.isEqual(attributeName, comment.getAttributeName())) {
				result.add(comment);
			}
		}
		return result;
	}

}
