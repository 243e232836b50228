/*
 * Has a single method that builds a new JDOM element on every call.
 */
package com.ralrebex.htmlclient.controls.custom;

import org.jdom2.Element;

public class ListRemovable {

	public Element getElement() {
		return new Element("");
	}

}
