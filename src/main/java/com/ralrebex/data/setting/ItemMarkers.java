/*
 * Collects item markers in insertion order; getColorRgb reports only the first marker's colour, or
 * null when none were added.
 */
package com.ralrebex.data.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * A number of item markers
 */
public class ItemMarkers {

	private List<ItemMarker> markers = new ArrayList<ItemMarker>();

	/**
	 * @param marker
	 */
	public void add(ItemMarker marker) {
		markers.add(marker);
	}

	public List<ItemMarker> getMarkers() {
		return markers;
	}

	public String getColorRgb() {
		if (markers.isEmpty()) {
			return null;
		} else {
			return markers.get(0).getColorRgb();
		}
	}

}
