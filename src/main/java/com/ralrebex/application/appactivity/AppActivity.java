package com.ralrebex.application.appactivity;

import java.util.Date;

/**
 * One activity of a user, dated at creation
 */
public class AppActivity {

	private Date date = new Date();

	private String text;

	public Date getDate() {
		return date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
