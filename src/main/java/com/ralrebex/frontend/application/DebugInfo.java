/*
 * Collects debug keys grouped by the simple class name of the handler that inserted them and
 * renders them as one string. ContextHandler.startNewRequest calls reset so that each request
 * starts empty.
 */
package com.ralrebex.frontend.application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Debug information
 */
public class DebugInfo {

	/**
	 * A TreeMap keeps the groups in sorted key order in the output. A null handler gets its own
	 * group.
	 */
	private Map<String, List<String>> inserts = new TreeMap<String, List<String>>();


	/**
	 * Constructor
	 */
	public DebugInfo() {
		super();
	}

	/**
	 * Reset
	 */
	public void reset() {
		inserts.clear();
	}

	public void addInsert(Class<?> handler, String key) {
		String handlerStr = "";
		if (handler != null) {
			handlerStr = handler.getSimpleName();
		}

		List<String> list = inserts.get(handlerStr);
		if (list == null) {
			list = new ArrayList<String>();
			inserts.put(handlerStr, list);
		}
		// Duplicate keys are kept, in insertion order.
		list.add(key);
	}

	public String getInsertsInfo(boolean multiline) {
		StringBuilder sb = new StringBuilder();

		int i = 0;
		for (Map.Entry<String, List<String>> insert : inserts.entrySet()) {
			if (i != 0) {
				if (multiline) {
					sb.append("\n");
				} else {
					sb.append(", ");
				}
			}

			// For example, group A with x and y and group B with z render as "#A=x|y, #B=z", or on
			// two lines when multiline is set.
			sb.append("#" + insert.getKey() + "=");
			int j = 0;
			for (String item : insert.getValue()) {
				if (j != 0) {
					sb.append("|");
				}

				sb.append(item);
				j++;
			}

			i++;
		}

		return sb.toString();
	}

}
