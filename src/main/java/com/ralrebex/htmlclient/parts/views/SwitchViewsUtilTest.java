/*
 * Unit tests that pin down the stepping order of SwitchViewsUtil.findSetting, which takes the
 * current DisplayMode and a direction flag and returns the neighbouring mode. Fixed modes are
 * built once as static fields from two view configs and shared by every test, and each test makes
 * one step and checks the result through check. With true, the asserted steps go from table to
 * item lines, up through the line zooms, from lines zoom 3 to flex, and from cards zoom 5 to the
 * calendar. With false, the steps go back, for example from table to chart and from chart to
 * details.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;

import org.junit.Assert;
import org.junit.Test;

public class SwitchViewsUtilTest {

	private static ViewConfig viewConfigDefault = new ViewConfig("test_view_config");
	/**
	 * Has the same name as the default config but uses manual arrangement, so any difference in
	 * the results comes from the arrange type alone.
	 */
	private static ViewConfig viewConfigArrangeManual;

	static {
		// Static initializers run in textual order, so this block completes before
		// MODE_ARRANGE_MANUAL_ITEM_CARDS_5 below reads the field.
		viewConfigArrangeManual = new ViewConfig("test_view_config");
		viewConfigArrangeManual.setArrangeType(ConfigConstants.ViewArrangeType.MANUAL);
	}

	/**
	 * Table mode is built without an item type, and the trailing argument is null for every mode
	 * in this class.
	 */
	private static DisplayMode MODE_TABLE_1 = DisplayMode.get(
			viewConfigDefault, ViewMode.table, null, ItemZoom.ZOOM_1, null);

	private static DisplayMode MODE_ITEM_LINES_1 = DisplayMode.get(
			viewConfigDefault, ViewMode.items, ItemType.LINES, ItemZoom.ZOOM_1, null);

	private static DisplayMode MODE_ITEM_LINES_3 = DisplayMode.get(
			viewConfigDefault, ViewMode.items, ItemType.LINES, ItemZoom.ZOOM_3, null);

	private static DisplayMode MODE_ITEM_CARDS_5 = DisplayMode.get(
			viewConfigDefault, ViewMode.items, ItemType.CARDS, ItemZoom.ZOOM_5, null);

	/**
	 * The chart mode has no zoom, yet stepping back from it still yields zoom 1 for details.
	 */
	private static DisplayMode MODE_ITEM_CHART = DisplayMode.get(
			viewConfigDefault, ViewMode.items, ItemType.CHART, null, null);

	private static DisplayMode MODE_ARRANGE_MANUAL_ITEM_CARDS_5 = DisplayMode.get(
			viewConfigArrangeManual, ViewMode.items, ItemType.CARDS, ItemZoom.ZOOM_5, null);

	@Test
	public void findSetting_TabelleZuItems() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_TABLE_1, true);
		check(result, ViewMode.items, ItemType.LINES, ItemZoom.ZOOM_1);
	}

	@Test
	public void findSetting_LinesZoom1_Zoom2() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ITEM_LINES_1, true);
		check(result, ViewMode.items, ItemType.LINES, ItemZoom.ZOOM_2);
	}

	@Test
	public void findSetting_LinesZoom3_FlexZoom1() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ITEM_LINES_3, true);
		check(result, ViewMode.items, ItemType.FLEX, ItemZoom.ZOOM_1);
	}

	@Test
	public void findSetting_CardsZoom5_Kalender() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ITEM_CARDS_5, true);
		check(result, ViewMode.calendar, ItemType.CARDS, ItemZoom.ZOOM_1);
	}

	/**
	 * Under manual arrangement, the forward step from cards zoom 5 wraps to lines zoom 1 instead
	 * of going to the calendar as it does with the default config.
	 */
	@Test
	public void findSetting_ArrangeManual_CardsZoom5_LinesZoom1() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ARRANGE_MANUAL_ITEM_CARDS_5, true);
		check(result, ViewMode.items, ItemType.LINES, ItemZoom.ZOOM_1);
	}

	/**
	 * The backward step under manual arrangement only lowers the zoom, from 5 to 4, and keeps
	 * cards.
	 */
	@Test
	public void findSetting_ArrangeManualZurueck_CardsZoom5_CardsZoom4() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ARRANGE_MANUAL_ITEM_CARDS_5, false);
		check(result, ViewMode.items, ItemType.CARDS, ItemZoom.ZOOM_4);
	}

	/**
	 * Going back from table zoom 1 lands on the chart with zoom 1, even though MODE_ITEM_CHART
	 * itself carries no zoom.
	 */
	@Test
	public void findSetting_Zurueck_TableZoom1_Diagramm() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_TABLE_1, false);
		check(result, ViewMode.items, ItemType.CHART, ItemZoom.ZOOM_1);
	}

	@Test
	public void findSetting_Zurueck_Diagramm_Details() {
		DisplayMode result = SwitchViewsUtil.findSetting(MODE_ITEM_CHART, false);
		check(result, ViewMode.details, null, ItemZoom.ZOOM_1);
	}

	/**
	 * Compares only the view mode, item type and zoom, not the view config of the result, so a
	 * null expected type or zoom must match a null getter value.
	 */
	private void check(DisplayMode result, ViewMode viewMode, ItemType itemType, ItemZoom itemZoom) {
		Assert.assertEquals(viewMode, result.getViewMode());
		Assert.assertEquals(itemType, result.getItemType());
		Assert.assertEquals(itemZoom, result.getItemZoom());
	}
}
