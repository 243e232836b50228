/*
 * Produces the HTML elements to insert for a named placeholder in a page.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;

import java.util.List;

public interface IPageContentProvider {

	List<XElement> handle(String insertName) throws Exception;

}
