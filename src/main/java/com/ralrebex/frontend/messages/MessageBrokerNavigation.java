/*
 * Static holder for one IMessageBrokerNavigation implementation; getInstance returns null until
 * setImplementation has been called.
 */
package com.ralrebex.frontend.messages;

public class MessageBrokerNavigation {
	
	private static IMessageBrokerNavigation instance;
	
	public static void setImplementation(IMessageBrokerNavigation instanceP) {
		instance = instanceP;
	}
	
	public static IMessageBrokerNavigation getInstance() {
		return instance;
	}

}
