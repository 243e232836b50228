package com.ralrebex.data.config;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * All defined attribute value markers from one view
 *
 */
public class MarkerDefinitions {

	private List<MarkerDefinition> markerDefinitions = new ArrayList<>();

	/**
	 * @param colorDefinitions
	 */
	public void set(MarkerDefinitions colorDefinitions) {
		// Replaces the existing definitions with the other list's definitions. The same definition
		// objects end up in both lists.
		List<MarkerDefinition> newDefinitions = new ArrayList<>(colorDefinitions.markerDefinitions);
		markerDefinitions.clear();
		markerDefinitions.addAll(newDefinitions);
	}

	/**
	 * @param colorDefinition
	 */
	public void add(MarkerDefinition colorDefinition) {
		markerDefinitions.add(colorDefinition);
	}

	/**
	 * Remove the given values from a color definition
	 * 
	 * @param attributename
	 * @param values
	 */
	public void removeValues(String attributename, List<String> values) {
		Iterator<MarkerDefinition> iterator = markerDefinitions.iterator();
		while (iterator.hasNext()) {
			MarkerDefinition currentDefinition = iterator.next();

			String fieldName = currentDefinition.getFieldName();
			// Only definitions for the named attribute are changed.
			if (EqualsUtil.isDifferent(fieldName, attributename)) {
				continue;
			}
			Set<String> definitionValues = currentDefinition.getValues();
			// Checked before removal so that a definition that held no values to begin with is
			// kept rather than dropped.
			boolean hasValues = !definitionValues.isEmpty();
			currentDefinition.getValues().removeAll(values);
			if (hasValues && definitionValues.isEmpty()) {
				// all values were removed
				// remove this color definition from list, as all values where deleted
				iterator.remove();
			}
		}
	}

	/**
	 * @return definitions
	 */
	public List<MarkerDefinition> getDefinitions() {
		// Returns the live list, so changes by callers affect this object.
		return markerDefinitions;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MarkerDefinitions [");
		builder.append("markerDefinitions=\n").append(markerDefinitions);
		builder.append("]");
		return builder.toString();
	}

}
