/*
 * Collects message strings in a list and returns them joined with newlines; addError keeps only
 * the text and drops the title.
 */
package com.ralrebex.web.beans.misc;

import com.ralrebex.common.misc.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Common bean for collecting messages.
 *
 */
@SuppressWarnings("all")
public class MessagesBean {

	private List<String> messages = new ArrayList<>();

	public String getInit() {
		return null;
	}

	public void addMessage(String message) {
		messages.add(message);
	}

	public String getMessages() {
		return Utils.join(messages, "\n");
	}

	public void addError(String title, String text) {
		addMessage(text);
	}

}
