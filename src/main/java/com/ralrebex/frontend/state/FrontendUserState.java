/*
 * Holds the frontend's shared state in one eagerly created static instance: the current navigation
 * state, which is null until set, and one navigation tree settings object that lasts as long as
 * the instance. The static setter only forwards to that instance.
 */
package com.ralrebex.frontend.state;

import com.ralrebex.frontend.navigation.NavigationTreeSettings;
import com.ralrebex.frontend.navigation.state.NavigationState;

public class FrontendUserState {

	private static FrontendUserState singleton = new FrontendUserState();

	public static FrontendUserState getInstance() {
		return singleton;
	}

	public static void setCurrentNavigationStateStatic(NavigationState currentNavigationState) {
		getInstance().setCurrentNavigationState(currentNavigationState);
	}

	/**
	 * Current navigation state - the object representing the selected path in the tree of types and datasets.
	 */
	private NavigationState currentNavigationState = null;

	private final NavigationTreeSettings navigationTreeSettings = new NavigationTreeSettings();

	public void setCurrentNavigationState(NavigationState currentNavigationState) {
		this.currentNavigationState = currentNavigationState;
	}

	public NavigationState getCurrentNavigationState() {
		return currentNavigationState;
	}

	public NavigationTreeSettings getNavigationTreeSettings() {
		return navigationTreeSettings;
	}
}
