/*
 * A fixed table of paper formats for Word export, each entry pairing a keyword and display title
 * with two width/height pairs, the first pair matching the well-known millimetre sizes (A4 is 210
 * by 297). The static block fills the shared list once, when the class loads, and get searches
 * that list by keyword.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

public class SheetType {

	/**
	 * Both fallback values are keywords present in the table, so get finds an entry for each.
	 */
	public static String SHEET_WORD_FALLBACK_DE = "A4";

	public static String SHEET_WORD_FALLBACK_EN = "letter";

	public static double mm2Point = 2.837;

	public String keyword;

	public String title;

	public int widthUser;

	public int heightUser;

	public int widthPoints;

	public int heightPoints;

	/**
	 * Public and mutable; get scans it in insertion order and returns the first keyword match.
	 */
	public static List<SheetType> sheetTypes = new ArrayList<>();
	static {
		// keyword ; title ; width ; height ; widthPoints ; heightPoints
		sheetTypes.add(new SheetType("A0", "A0", 841, 1189, 2384, 3371));
		sheetTypes.add(new SheetType("A1", "A1", 594, 841, 1685, 2384));
		sheetTypes.add(new SheetType("A2", "A2", 420, 594, 1190, 1684));
		sheetTypes.add(new SheetType("A3", "A3", 297, 420, 842, 1190));
		sheetTypes.add(new SheetType("A4", "A4", 210, 297, 595, 842));
		sheetTypes.add(new SheetType("A5", "A5", 148, 210, 420, 595));
		sheetTypes.add(new SheetType("executive", "Executive", 184, 267, 540, 720));
		sheetTypes.add(new SheetType("letter", "Letter", 216, 279, 612, 792));
		sheetTypes.add(new SheetType("legal", "Legal", 216, 356, 612, 1008));
		sheetTypes.add(new SheetType("invoice", "Invoice", 140, 216, 396, 612));
		// Ledger is the only entry whose width exceeds its height.
		sheetTypes.add(new SheetType("ledger", "Ledger", 432, 279, 1224, 792));
		sheetTypes.add(new SheetType("tabloid", "Tabloid", 279, 432, 792, 1224));
		sheetTypes.add(new SheetType("B4", "B4", 250, 353, 729, 1032));
		sheetTypes.add(new SheetType("B5", "B5", 176, 250, 516, 729));
	}

	private SheetType(String keyword, String title, int widthUser, int heightUser, int widthPoint,
		int heightPoints) {
		this.keyword = keyword;
		this.title = title;
		this.widthUser = widthUser;
		this.heightUser = heightUser;
		this.widthPoints = widthPoint;
		this.heightPoints = heightPoints;
	}

	/**
	 * Linear search that compares only keyword, not title.
	 */
	public static SheetType get(String keyword) {
		for (SheetType sheet : sheetTypes) {
			if (EqualsUtil.isEqual(keyword, sheet.keyword)) {
				return sheet;
			}
		}
		// Reached when no entry's keyword matches the argument.
		return null;
	}

}
