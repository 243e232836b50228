/*
 * Reads the list multi-selection flag from the user state's list record, passing false as the
 * default.
 */
package com.ralrebex.frontend.application;

public class UserStateReader {

	private ContextHandler contextHandler;

	public UserStateReader(ContextHandler contextHandler) {
		this.contextHandler = contextHandler;
	}

	public boolean isListMultiSelection() {
		return contextHandler.getUserState().getListRecord().getBooleanValue("list_multi_selection", false);
	}

}
