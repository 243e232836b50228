/*
 * Keeps one static, process-wide list of navigation states. Adding a state appends it unless it
 * equals the last one; it then becomes the current state in FrontendUserState and a change
 * broadcast is sent. getPreviousState returns the second-to-last entry, or null when there are
 * fewer than two.
 */
package com.ralrebex.frontend.navigation.state;

import com.ralrebex.frontend.messages.Broadcast;
import com.ralrebex.frontend.state.FrontendUserState;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NavigationStateManager {

	private static final List<NavigationState> navigationStates = new ArrayList<>();

	/**
	 * Returns the live list, so callers see later additions and can change it.
	 */
	public static List<NavigationState> getNavigationStates() {
		return navigationStates;
	}

	public static void addNavigationState(NavigationState state) {
		NavigationState last = getLastState();
		// On the first call last is null and equals returns false, so the first state is always
		// stored.
		if (state.equals(last)) {
			return;
		}

		navigationStates.add(state);

		FrontendUserState.setCurrentNavigationStateStatic(state);
		Broadcast.navigationStateChanged(state, null);
	}

	public static NavigationState getPreviousState() {
		// With three stored states the index is 1, the middle one; with one state it is -1 and
		// null is returned.
		int index = navigationStates.size() - 2;
		if (!navigationStates.isEmpty() && index >= 0) {
			return navigationStates.get(index);
		}
		return null;
	}

	public static NavigationState getLastState() {
		if (navigationStates.isEmpty()) {
			return null;
		}
		return navigationStates.get(navigationStates.size() - 1);
	}
}
