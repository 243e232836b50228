package com.ralrebex.frontend.items.misc;

import com.ralrebex.common.data.RecordIdHash;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.frontend.controls.AdditionDef;
import com.ralrebex.frontend.controls.PositionDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Configuration of the positions of one page.
 */
public class ItemParameters {

	/**
	 * Keyed by record id hash; adding the same id again replaces its position.
	 */
	private HashMap<RecordIdHash, PositionDef> itemPositions = new HashMap<>();
	
	/**
	 * Keeps insertion order and allows duplicate headers.
	 */
	private List<Pair<AdditionDef, PositionDef>> additions = new ArrayList<>();
	
	
	/**
	 * @param recordId
	 * @param x
	 * @param y
	 */
	public void add(RecordIdHash recordId, int x, int y) {
		// Record positions carry only x and y; width and height are stored as -1.
		PositionDef position = new PositionDef(x, y, -1, -1);
		itemPositions.put(recordId, position);
	}
	
	
	/**
	 * @param header
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void addHeader(AdditionDef header, int x, int y, int width, int height) {
		PositionDef position = new PositionDef(x, y, width, height);
		additions.add(Pair.get(header, position));
	}
	
	
	/**
	 * @param recordId
	 * @return the position of the record, or null if none is set
	 */
	public PositionDef get(RecordIdHash recordId) {

		return itemPositions.get(recordId);
	}
	
	
	public boolean hasItemPositions() {
		return !itemPositions.isEmpty();
	}
	
	
	/**
	 * @return the pairs of header (of region) and respective position.
	 */
	public List<Pair<AdditionDef, PositionDef>> getAdditions() {
		// Returns the internal list, so changes made by callers affect these parameters.
		return additions;
	}
	
}
