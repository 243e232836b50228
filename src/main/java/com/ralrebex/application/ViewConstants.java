/*
 * Names the parameter keys used by view definitions for layout options, and turns text into an
 * appearance type.
 */
package com.ralrebex.application;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants used for the view definitions that allow for various layout options
 */
public class ViewConstants implements IConstants {

	public enum AppearanceType {
		NORMAL, SEPARATED;

		/**
		 * Only the exact lowercase text "separated" yields SEPARATED; null, "normal", "Separated"
		 * and any other text give null, so parse never returns NORMAL.
		 */
		public static AppearanceType parse(String typeStr) {
			if (typeStr == null) {
				return null;
			}
			if ("separated".equals(typeStr)) {
				return SEPARATED;
			}
			return null;
		}
	}

	/**
	 * These key fields are static but not final, so any code can reassign them at run time.
	 */
	public static String ITEM_TYPE_PARAMETER = "view_item_type";
	public static String ITEM_ZOOM_PARAMETER = "view_item_zoom";
	public static String ITEM_IMAGE_PARAMETER = "view_item_image_mode";
	public static String ITEM_SIZE_PARAMETER = "view_item_size_mode";
	public static String ITEM_LAYOUT_PARAMETER = "view_item_layout_mode";
	public static String VARIANT_PARAMETER = "view_variant";
	public static String COLUMN_APPEARANCE_PARAMETER = "column_appearance_mode";
	public static String VIEW_SPECIAL_TYPE_CONTAINER = "container";
	public static String VIEW_SPECIAL_TYPE_VIEW_AREA = "view_area";
	public static String VIEW_CATEGORY = "view_category";
	public static String VIEW_SELECTION_TYPE = "view_selection_type";
	public static String VIEW_ARRANGE_TYPE = "view_arrange_type";
	public static String COPY_VIEW_CONFIGURATION = "copy_view_configuration";
	public static String TYPE_NAME = "type_name";

}
