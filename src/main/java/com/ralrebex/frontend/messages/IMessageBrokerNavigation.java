/*
 * Contract for the implementation that MessageBrokerNavigation holds: showing a navigation state
 * with its records, and restoring the navigation state.
 */
package com.ralrebex.frontend.messages;

import com.ralrebex.common.data.Record;
import com.ralrebex.frontend.navigation.state.NavigationState;

import java.util.List;

public interface IMessageBrokerNavigation {
	void showNavigationState(NavigationState navigationState, List<Record> records);
	void restoreNavigationState();
}
