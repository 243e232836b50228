/*
 * Steps through display modes (view mode, item type, item zoom) of a view forwards or backwards,
 * and lowers a zoom the current combination does not allow. findSetting repeatedly takes the
 * neighbouring candidate from getOtherCandidate and stops at the first that hasSetting accepts.
 * hasSetting is the one table of allowed combinations, keyed by arrange type, view mode, item type
 * and zoom, and applyItemZoomFallback checks against the same table. Every candidate is built with
 * DisplayMode.get from the current ViewConfig and the unchanged view variant.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.configclasses.constants.ConfigConstants.ViewArrangeType;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.project.module.ViewVariant;

import java.util.List;

/**
 * Switching view modes
 */
public class SwitchViewsUtil {

	/**
	 * The loop has no bound: it ends only when a candidate passes hasSetting. The starting mode is
	 * returned only if the sequence of candidates comes back round to it.
	 */
	public static DisplayMode findSetting(DisplayMode mode, boolean next) {

		DisplayMode current = mode;

		while (true) {

			current = getOtherCandidate(current, next);

			ViewMode viewMode = current.getViewMode();
			ItemType itemType = current.getItemType();
			ItemZoom itemZoom = current.getItemZoom();

			boolean hasSetting = hasSetting(current.getViewConfigCurrent().getArrangeType(), viewMode, itemType,
					itemZoom);

			if (hasSetting) {
				break;
			}
		}

		return current;
	}

	/**
	 * Apply fallback for item zoom
	 */
	public static void applyItemZoomFallback(DisplayMode mode) {

		ViewMode viewMode = mode.getViewMode();
		ItemType itemType = mode.getItemType();
		ItemZoom itemZoom = mode.getItemZoom();
		ViewArrangeType arrangeType = mode.getViewConfigCurrent().getArrangeType();

		// An allowed combination is left unchanged.
		boolean hasSetting = hasSetting(arrangeType, viewMode, itemType, itemZoom);
		if (hasSetting) {
			return;
		}

		// Calendar modes go straight to ZOOM_1, which hasSetting accepts for calendars unless the
		// arrange type is MANUAL.
		if (viewMode.isCalendar()) {
			mode.setItemZoom(ItemZoom.ZOOM_1);
			return;
		}

		// Searches from the entry just before the current zoom towards index 0 of the zoom list
		// and takes the first accepted zoom. If the zoom is not in the list (indexOf gives -1) or
		// nothing is accepted, the mode keeps its zoom.
		List<ItemZoom> zoomList = ItemZoom.getZoomList();

		int currentIndex = zoomList.indexOf(itemZoom);
		for (int i = currentIndex - 1; i >= 0; i--) {

			ItemZoom found = ListUtils.getOrNull(zoomList, i);
			if (found != null) {

				boolean hasSettingFound = hasSetting(arrangeType, viewMode, itemType, found);
				if (hasSettingFound) {
					mode.setItemZoom(found);
					return;
				}
			}

		}

	}

	/**
	 * A MANUAL arrange type rejects tables, charts, calendars and details, and unknown view modes
	 * are rejected. Example: in items mode FLEX at ZOOM_3 is rejected, while BRICK at ZOOM_3
	 * passes every check and reaches the final true.
	 */
	public static boolean hasSetting(ViewArrangeType arrangeType, ViewMode viewMode, ItemType itemType,
			ItemZoom itemZoom) {

		if (viewMode.isTable()) {

			if (arrangeType == ViewArrangeType.MANUAL) {
				return false;
			}

			if (itemZoom == ItemZoom.ZOOM_1) {
				return true;
			}

			return false;

		} else if (viewMode.isNormal() || viewMode.isItems() || viewMode.isColumnsView()) {

			// Normal, items and columns views share these rules; an item type not tested below is
			// allowed at every zoom.
			if (itemType == ItemType.LINES) {
				if (itemZoom == ItemZoom.ZOOM_4 || itemZoom == ItemZoom.ZOOM_5) {
					return false;
				}
			}

			if (itemType == ItemType.BRICK) {
				if (itemZoom == ItemZoom.ZOOM_4) {
					return false;
				}
			}

			if (itemType == ItemType.VERTICAL) {
				if (itemZoom == ItemZoom.ZOOM_5) {
					return false;
				}
			}

			if (itemType == ItemType.FLEX) {
				if (itemZoom == ItemZoom.ZOOM_1 || itemZoom == ItemZoom.ZOOM_2) {
					return true;
				}
				return false;
			}

			if (itemType == ItemType.CHART) {

				if (arrangeType == ViewArrangeType.MANUAL) {
					return false;
				}

				if (itemZoom == ItemZoom.ZOOM_1) {
					return true;
				}
				return false;
			}

			return true;

		} else if (viewMode.isCalendar()) {

			if (arrangeType == ViewArrangeType.MANUAL) {
				return false;
			}

			if (itemZoom == ItemZoom.ZOOM_1 || itemZoom == ItemZoom.ZOOM_2) {
				return true;
			}
			return false;

		} else if (viewMode.isDetails()) {

			if (arrangeType == ViewArrangeType.MANUAL) {
				return false;
			}

			if (itemZoom == ItemZoom.ZOOM_1) {
				return true;
			}

			return false;
		}

		return false;
	}

	/**
	 * Produces the neighbour of a mode without checking it. Charts, tables and details move
	 * between fixed modes; items and calendars first step through zooms. Items then move on to the
	 * next or previous item type, and after that to another view mode.
	 */
	private static DisplayMode getOtherCandidate(DisplayMode modeCurrent, boolean next) {

		ViewMode viewMode = modeCurrent.getViewMode();
		ItemType itemType = modeCurrent.getItemType();
		ItemZoom itemZoom = modeCurrent.getItemZoom();
		ViewVariant viewVariant = modeCurrent.getViewVariant();

		/*
		 * All types and item zooms
		 */
		List<ItemType> itemTypesAll = ItemType.getItemTypesAll();
		List<ItemZoom> itemZooms = ItemZoom.getZoomList();

		/*
		 * The current view config parameter values
		 */
		ViewConfig viewConfig = modeCurrent.getViewConfigCurrent();

		/*
		 * Set defaults
		 */
		if (viewMode.isNormal()) {
			// Normal mode is treated as items, so any candidate built from it carries
			// ViewMode.items.
			viewMode = ViewMode.items;
		}

		boolean isItems = viewMode.isItems() || viewMode.isColumnsView();
		boolean isTable = viewMode.isTable();
		boolean isCalendar = viewMode.isCalendar();
		boolean isDetails = viewMode.isDetails();

		// A chart counts as its own stop between details and table, whatever its zoom.
		boolean isChart = isItems && itemType == ItemType.CHART;

		/*
		 * Decide alternatives
		 */
		if (isTable && !next) {
			// Going forward from a table falls through: there is no zoom change or item type for
			// tables, so the view mode changes.
			return DisplayMode.get(viewConfig, ViewMode.items, ItemType.CHART, ItemZoom.ZOOM_1, viewVariant);
		}

		if (isDetails) {
			if (next) {
				return DisplayMode.get(viewConfig, ViewMode.items, ItemType.CHART, ItemZoom.ZOOM_1, viewVariant);
			} else {
				return DisplayMode.get(viewConfig, ViewMode.calendar, ItemType.CARDS, ItemZoom.ZOOM_2, viewVariant);
			}
		}

		if (isChart) {
			if (next) {
				return DisplayMode.get(viewConfig, ViewMode.table, null, null, viewVariant);
			} else {
				return DisplayMode.get(viewConfig, ViewMode.details, null, ItemZoom.ZOOM_1, viewVariant);
			}
		}

		/*
		 * Get for item type
		 */
		if (itemZoom == null) {
			ItemZoom newItemZoom;
			if (next) {
				newItemZoom = ListUtils.getFirst(itemZooms);
			} else {
				newItemZoom = ListUtils.getLast(itemZooms);
			}
			return DisplayMode.get(viewConfig, viewMode, itemType, newItemZoom, viewVariant);
		}

		// A zoom missing from the list gives index -1, so next moves to 0 and previous to -2,
		// which counts as the previous group.
		int zoomIndex = itemZooms.indexOf(itemZoom);
		if (next) {
			zoomIndex += 1;
		} else {
			zoomIndex -= 1;
		}

		boolean prevGroup = zoomIndex < 0;
		boolean nextGroup = zoomIndex >= itemZooms.size();

		/*
		 * Zoom settings
		 */
		boolean tryZoomChange = false;

		if (isItems || isCalendar) {
			tryZoomChange = true;
		}

		// Only items and calendars change zoom in place while the new index stays inside the list.
		if (tryZoomChange && !nextGroup && !prevGroup) {
			return DisplayMode.get(viewConfig, viewMode, itemType, itemZooms.get(zoomIndex), viewVariant);
		}

		/*
		 * Try next item type
		 */
		if (isItems) {
			ItemType itemTypeChanged = null;
			ItemZoom itemZoomNew = null;

			// On leaving the zoom range, the neighbouring item type starts at ZOOM_1 going forward
			// or ZOOM_5 going back. With no neighbouring type (null), control falls through to a
			// view mode change.
			if (nextGroup) {
				itemTypeChanged = ListUtils.getNextOrNull(itemTypesAll, itemType);
				itemZoomNew = ItemZoom.ZOOM_1;
			}
			if (prevGroup) {
				itemTypeChanged = ListUtils.getPreviousOrNull(itemTypesAll, itemType);
				itemZoomNew = ItemZoom.ZOOM_5;
			}
			if (itemTypeChanged != null) {
				return DisplayMode.get(viewConfig, viewMode, itemTypeChanged, itemZoomNew, viewVariant);
			}
		}

		/*
		 * Change view mode
		 */

		// determine new mode
		ViewMode viewModeNew = getOtherViewMode(viewMode, next);

		// keep prior item type
		ItemType itemTypeNew = itemType;
		ItemZoom itemZoomNew = null;

		// Entering items or columns view starts at the first item type going forward or the last
		// going back. Other modes keep the previous item type.
		if (viewModeNew == ViewMode.items || viewModeNew == ViewMode.columns_view) {
			if (next) {
				itemTypeNew = ListUtils.getFirst(itemTypesAll);
			} else {
				itemTypeNew = ListUtils.getLast(itemTypesAll);
			}
		}

		if (next) {
			itemZoomNew = ListUtils.getFirst(itemZooms);
		} else {
			itemZoomNew = ListUtils.getLast(itemZooms);
		}

		/*
		 * Table view
		 */
		if (viewModeNew == ViewMode.table) {
			// clear item type
			itemTypeNew = null;
			itemZoomNew = ItemZoom.ZOOM_1;
		}

		return DisplayMode.get(viewConfig, viewModeNew, itemTypeNew, itemZoomNew, viewVariant);
	}

	private static ViewMode getOtherViewMode(ViewMode viewMode, boolean next) {

		return ViewMode.findViewMode(viewMode, next);
	}
}
