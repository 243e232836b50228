/*
 * Interface for an uploads prefix; building it may throw MalformedURLException.
 */
package com.ralrebex.application.request;

import java.net.MalformedURLException;

public interface IRequestWriter {

	String getUploadsPrefix() throws MalformedURLException;

}
