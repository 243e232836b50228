/*
 * Deprecated interface whose single method asks implementers to forward to login.
 */
package com.ralrebex.application.request;

@Deprecated
public interface IRequestHandler {

	void forwardToLogin();

}
