/*
 * Derives a label's size tier from its shape key alone, treating the rounded and flat variants of
 * each size alike.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.data.types.fields.helpers.LabelConfig.SizeLevel;

public class LabelConfigInfo {
	
	/**
	 * The constant is the receiver of equals, so a null or unknown shape falls through to null
	 * rather than throwing, while a null config does throw. For example "flat_big1" gives big1.
	 */
	public static SizeLevel getSizeLevel(LabelConfig config) {
		
		String shape = config.getShape();
		
		if (LabelConfig.SHAPE_ROUNDED_COMPACT.equals(shape)) {
			return SizeLevel.compact;
		} else if (LabelConfig.SHAPE_FLAT_COMPACT.equals(shape)) {
			return SizeLevel.compact;
		} else if (LabelConfig.SHAPE_ROUNDED_MEDIUM.equals(shape)) {
			return SizeLevel.medium;
		} else if (LabelConfig.SHAPE_FLAT_MEDIUM.equals(shape)) {
			return SizeLevel.medium;
		} else if (LabelConfig.SHAPE_ROUNDED_BIG1.equals(shape)) {
			return SizeLevel.big1;
		} else if (LabelConfig.SHAPE_FLAT_BIG1.equals(shape)) {
			return SizeLevel.big1;
		} else if (LabelConfig.SHAPE_ROUNDED_BIG2.equals(shape)) {
			return SizeLevel.big2;
		} else if (LabelConfig.SHAPE_FLAT_BIG2.equals(shape)) {
			return SizeLevel.big2;
		}
		
		return null;
	}

}
