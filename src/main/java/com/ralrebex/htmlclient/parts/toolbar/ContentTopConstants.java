/*
 * Image file names for view modes and item types, used to pick toolbar shortcut icons; a mode or
 * type without an entry gets null from these maps.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ViewMode;

import java.util.HashMap;
import java.util.Map;

public class ContentTopConstants {

	/**
	 * Map from view mode to image name
	 */
	public static final Map<ViewMode, String> VIEW_MODE_IMAGES;
	static {
		// Only four view modes have images; the mobile table shortcut looks up ViewMode.table
		// here.
		VIEW_MODE_IMAGES = new HashMap<ViewMode, String>();
		VIEW_MODE_IMAGES.put(ViewMode.table, "table.png");
		VIEW_MODE_IMAGES.put(ViewMode.calendar, "calendar.png");
		VIEW_MODE_IMAGES.put(ViewMode.details, "details.png");
		VIEW_MODE_IMAGES.put(ViewMode.documents, "documents.png");
	}

	/**
	 * Map from item type to image name
	 */
	public static final Map<ItemType, String> ITEM_TYPE_IMAGES;
	static {
		// LINES and CARDS are the item types the mobile shortcuts look up.
		ITEM_TYPE_IMAGES = new HashMap<ItemType, String>();
		ITEM_TYPE_IMAGES.put(ItemType.LINES, "lines.png");
		ITEM_TYPE_IMAGES.put(ItemType.CARDS, "cards.png");
		ITEM_TYPE_IMAGES.put(ItemType.VERTICAL, "vertical.png");
		ITEM_TYPE_IMAGES.put(ItemType.SQUARE, "square.png");
		ITEM_TYPE_IMAGES.put(ItemType.BRICK, "brick.png");
		ITEM_TYPE_IMAGES.put(ItemType.FLEX, "flex.png");
		ITEM_TYPE_IMAGES.put(ItemType.CHART, "chart.png");
	}

}
