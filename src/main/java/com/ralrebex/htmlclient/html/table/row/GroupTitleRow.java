package com.ralrebex.htmlclient.html.table.row;

/**
 * Row for a group that has a group title
 */
public class GroupTitleRow implements IRow {

	private String title;

	/**
	 * The title is stored as given; null is not rejected here.
	 */
	public GroupTitleRow(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
