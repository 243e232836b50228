/*
 * Deprecated holder of one static post entry point, which takes a context handler, command and
 * session data and returns null.
 */
package com.ralrebex.htmlclient.xml;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.frontend.application.ContextHandler;

@Deprecated
public class XmlPostRequest {

	public static String doPost(ContextHandler contextHandler, Command command, SessionData sessionData) throws Exception {
		return null;
	}
	
}
