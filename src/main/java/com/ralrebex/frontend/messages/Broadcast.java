/*
 * Keeps a static list of navigation listeners shared by the whole class. navigationStateChanged
 * passes the new state and its records to each listener in the order they were added.
 */
package com.ralrebex.frontend.messages;

import com.ralrebex.common.data.Record;
import com.ralrebex.frontend.navigation.state.NavigationState;

import java.util.ArrayList;
import java.util.List;

public class Broadcast {

	/**
	 * Listeners stay registered for the life of the class, and adding the same one twice makes it
	 * be called twice.
	 */
	private static List<INavigationListener> navigationListeners = new ArrayList<INavigationListener>();

	public static void addNavigationListener(INavigationListener listener) {
		navigationListeners.add(listener);
	}

	public static void navigationStateChanged(NavigationState navigationState, List<Record> records) {
		for (INavigationListener listener : navigationListeners) {
			listener.afterShowNavigationState(navigationState, records);
		}
	}

}
