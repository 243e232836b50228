package com.ralrebex.web.request;

/**
 * Source of the request parameters of a page, by name.
 */
public interface IRequestParamProvider {

	String getParameter(String name);

}
