/*
 * Callback that Broadcast.navigationStateChanged invokes on each registered listener, passing the
 * navigation state and its records.
 */
package com.ralrebex.frontend.messages;

import com.ralrebex.common.data.Record;
import com.ralrebex.frontend.navigation.state.NavigationState;

import java.util.List;

public interface INavigationListener {

	void afterShowNavigationState(NavigationState navigationState, List<Record> records);

}
