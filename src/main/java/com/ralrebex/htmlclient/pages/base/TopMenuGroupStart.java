/*
 * Holds the label that starts a named group of menu items, set once in the constructor.
 */
package com.ralrebex.htmlclient.pages.base;

/**
 * Menu item group
 * 
 */
public class TopMenuGroupStart  {

	private String label;
	
	private boolean collapsed = false;;

	public TopMenuGroupStart(String label) {
		super();

		this.label = label;
	}


	public String getLabel() {
		return label;
	}




}
