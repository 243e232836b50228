package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of pairs. Can be used as an ordered mapping, where also entries with equal keys are valid.
 * 
 */
public class ListOfPairs {

	private List<Pair<String, String>> content;

	/**
	 * Constructor
	 */
	public ListOfPairs() {
		// Duplicate keys are allowed and insertion order is kept. getContent hands out this live
		// list, so edits to it change this object.
		this.content = new ArrayList<Pair<String, String>>();
	}

	/**
	 * Add a value to the list
	 * 
	 * @param key
	 * @param value
	 */
	public void add(String key, String value) {
		content.add(new Pair<>(key, value));
	}

	/**
	 * Add a value to the list
	 * 
	 * @param value
	 */
	public void add(Pair<String, String> value) {
		content.add(value);
	}

	/**
	 * @return the content of the list
	 */
	public List<Pair<String, String>> getContent() {
		return content;
	}

}
