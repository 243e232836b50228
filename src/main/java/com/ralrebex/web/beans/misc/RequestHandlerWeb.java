package com.ralrebex.web.beans.misc;

import com.ralrebex.application.request.IRequestHandler;
import com.ralrebex.application.state.SessionHandler;

/**
 * Web implementation of request handler.
 *
 */
public class RequestHandlerWeb implements IRequestHandler {

	/**
	 * Constructor
	 *
	 * @param sessionBean not used
	 */
	public RequestHandlerWeb(SessionHandler sessionBean) {
		super();
	}

	/**
	 * Forward to login page; does nothing in the web implementation.
	 */
	@Override
	public void forwardToLogin() {
	}

}
