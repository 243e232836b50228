package com.ralrebex.frontend.list;

/**
 * Item of a list of values, e.g. used in the UI for select-boxes
 * 
 */
public class ListItem {
	
	/**
	 * Fields are package-private; selected starts false, so items are unselected unless set.
	 */
	String label;
	String value;
	boolean selected = false;

}
