/*
 * Holds one comment on a named attribute together with its author and update time; the values are
 * set only by the constructor and read through getters.
 */
package com.ralrebex.common.comment;

import java.util.Date;

public class ItemComment {

	private String attributeName;
	private String comment;
	private String user;
	private Date updated;

	public ItemComment(String attributeName, String comment, String user, Date updated) {
		this.attributeName = attributeName;
		this.comment = comment;
		this.user = user;
		this.updated = updated;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getComment() {
		return comment;
	}

	public String getUser() {
		return user;
	}

	public Date getUpdated() {
		return updated;
	}

	/**
	 * Multi-line debug form: every field after the first starts on a new line, and null fields
	 * print as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ItemComment [attributeName=");
		builder.append(attributeName);
		builder.append("\n comment=");
		builder.append(comment);
		builder.append("\n user=");
		builder.append(user);
		builder.append("\n updated=");
		builder.append(updated);
		builder.append("]");
		return builder.toString();
	}

}
