/*
 * Places each day's records into rows of a grid whose columns are days, so that a record starting
 * on a day covers that column and the next blockWidth - 1 columns in one row. The constructor runs
 * the whole placement once. blockedCells holds every covered cell, and recordCells holds only the
 * row where each record starts. getBlockedCellsOfDay then reports the rows a day must leave empty
 * because records from earlier days still cover them.
 */
package com.ralrebex.frontend.show.timeline;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.MapUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class TimelineLayout {

	/**
	 * Map column index -> row indexes
	 */
	private Map<Integer, Set<Integer>> blockedCells = new TreeMap<>();

	/** Row indexes where a record starts, per day */
	private Map<Integer, Set<Integer>> recordCells = new TreeMap<>();

	private int blockWidth;
	private Map<Integer, List<Record>> recordsInDays;

	public TimelineLayout(TreeMap<Integer, List<Record>> recordsInDays, int blockWidth) {
		this.recordsInDays = recordsInDays;
		this.blockWidth = blockWidth;
		readBlockedSlots();
	}

	private void readBlockedSlots() {
		for (Entry<Integer, List<Record>> entry : recordsInDays.entrySet()) {
			Integer day = entry.getKey();
			List<Record> records = entry.getValue();

			int recordCount = records.size();
			// yPos restarts at 1 for each day but not between records of the same day. Example
			// with blockWidth 3: day 1 puts its two records in rows 1 and 2, covering columns 1 to
			// 3; day 2 finds rows 1 and 2 covered and takes row 3.
			int yPos = 1;
			for (int i = 0; i < recordCount; i++) {
				while (!recordFits(day, yPos)) {
					yPos++;
				}
				applyItem(day, yPos);
			}
		}
	}

	private boolean isBlockedPosition(int day, int yIndex) {
		Set<Integer> blocked = blockedCells.get(day);
		if (blocked != null) {
			if (blocked.contains(yIndex)) {
				return true;
			}
		}
		return false;
	}

	private boolean recordFits(int day, int yIndex) {
		// Checks columns day to day + blockWidth - 1 in one row; with blockWidth 0 or less no
		// column is checked, so every row fits.
		for (int i = 0; i < blockWidth; i++) {
			int xIndex = day + i;
			boolean blocked = isBlockedPosition(xIndex, yIndex);
			if (blocked) {
				return false;
			}
		}
		return true;
	}

	private void applyItem(int day, int yIndex) {
		for (int i = 0; i < blockWidth; i++) {
			int dayPos = day + i;
			MapUtils.addToSet(blockedCells, dayPos, yIndex);
		}
		MapUtils.addToSet(recordCells, day, yIndex);
	}

	private String dump() {
		StringBuilder sb = new StringBuilder();
		for (Entry<Integer, Set<Integer>> entry : blockedCells.entrySet()) {
			int day = entry.getKey();
			Set<Integer> blocked = entry.getValue();
			sb.append(day);
			sb.append(": ");
			sb.append(blocked);
			sb.append("\n");
		}
		return sb.toString();
	}

	public Set<Integer> getBlockedCellsOfDay(int day) {
		// Covered rows minus this day's own start rows; for day 2 in the example above this gives
		// {1, 2}.
		Set<Integer> result = new HashSet<>();

		Set<Integer> blocked = blockedCells.get(day);
		Set<Integer> recordPositions = recordCells.get(day);
		if (blocked != null) {
			result.addAll(blocked);
		}
		if (recordPositions != null) {
			result.removeAll(recordPositions);
		}

		return result;
	}
}
