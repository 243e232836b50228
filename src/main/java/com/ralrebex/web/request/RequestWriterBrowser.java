package com.ralrebex.web.request;

import com.ralrebex.application.request.IRequestWriter;
import com.ralrebex.data.misc.EnvironmentUtils;

import java.net.MalformedURLException;

/**
 * Request writer of the web client: uploaded files are reached through the files servlet.
 */
public class RequestWriterBrowser implements IRequestWriter {

	/**
	 * The file name is appended directly, e.g. "files?filename=" + "a.png".
	 */
	@Override
	public String getUploadsPrefix() throws MalformedURLException {
		return EnvironmentUtils.getFullFilePath("", null);
	}

}
