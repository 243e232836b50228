package com.ralrebex.application.state;

import com.ralrebex.common.data.Record;

/**
 * Data store of named string values for one view.
 */
public class ViewContext {

	private String name;
	private Record root = new Record("viewContext");


	/**
	 * @param name
	 */
	public ViewContext(String name) {
		super();
		this.name = name;
	}

	/**
	 * This parameter shadows the view name field. It is the key of the stored value, not the name
	 * of the view.
	 */
	public String getValue(String name) {
		return root.getStringValue(name);
	}

	public void setValue(String name, String value) {
		root.setStringValue(name, value);
	}

	public String getName() {
		return name;
	}

}
