/*
 * Builds a compact, read-only list of the current group-by settings, one right-floated line each.
 * Clicking any line runs the configureJs action through JsUtil.getInWindowOnclickJs. Each line
 * shows the group-by attribute, a localized time unit in parentheses when the mode is a time
 * range, and Descending when the sort order is explicitly descending. An optional italic hint is
 * shown instead when nothing is grouped.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;

/**
 * Creates HTML for a compact view of the grouping settings
 */
public class GroupingPanelCompact extends BaseHtml implements IHasElement {

	private GroupSettings groupSettings;
	private String configureJs;
	private boolean showHintUnconfigured;
	private boolean useScrollbox = true;

	private L.Ln ln;

	public GroupingPanelCompact(GroupSettings groupSettings, String configureJs, boolean showHintUnconfigured, L.Ln ln) {
		super();

		this.groupSettings = groupSettings;
		this.configureJs = configureJs;
		this.showHintUnconfigured = showHintUnconfigured;
		this.ln = ln;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		if (useScrollbox) {
			div.setClassName("scrollbox-compact");
		}

		// One onclick script is built once and shared by every line and by the hint.
		String editOnclickJs = JsUtil.getInWindowOnclickJs(configureJs, Environment.isWeb(), 600, 550);

		for (GroupBySetting setting : groupSettings.getSettings()) {
			Div settingDiv = new Div();

			String mode = setting.getMode();
			String timeString = "";
			// The mode is tested from year down to minute, and the first match wins. A mode
			// matching none leaves timeString empty, so no parentheses are added. Example: groupBy
			// created with month mode and descending order gives created (Month) Descending in the
			// user's language.
			if (DataConstants.isTimeRange(DateUtils.TimeRange.Year, mode)) {
				timeString = L.get(ln, "Year");
			} else if (DataConstants.isTimeRange(DateUtils.TimeRange.Month, mode)) {
				timeString = L.get(ln, "Month");
			} else if (DataConstants.isTimeRange(DateUtils.TimeRange.Week, mode)) {
				timeString = L.get(ln, "Week");
			} else if (DataConstants.isTimeRange(DateUtils.TimeRange.Day, mode)) {
				timeString = L.get(ln, "Day");
			} else if (DataConstants.isTimeRange(DateUtils.TimeRange.Hour, mode)) {
				timeString = L.get(ln, "Hour");
			} else if (DataConstants.isTimeRange(DateUtils.TimeRange.Minute, mode)) {
				timeString = L.get(ln, "Minute");
			}

			if (!timeString.isEmpty()) {
				timeString = " (" + timeString + ")";
			}

			String orderString = "";
			// Only an explicit false adds Descending; null and true both show no order text.
			if (setting.getAscending() != null && setting.getAscending() == false) {
				orderString = " " + L.get(ln, "Descending");
			}

			settingDiv.setText(setting.getGroupBy() + timeString + orderString);
			settingDiv.setStyle("cursor: pointer; color: #666; float: right; clear:both;");
			settingDiv.setOnclick(editOnclickJs);

			div.addElement(settingDiv);
		}

		// The hint needs both the flag and an empty settings list, so it never appears alongside
		// settings.
		if (showHintUnconfigured && groupSettings.isEmpty()) {
			Div settingDiv = new Div();
			settingDiv.setText(L.get(ln, "InfoGrouping"));
			settingDiv.setStyle("cursor: pointer; font-style: italic; color: #666; float: right;");
			settingDiv.setOnclick(editOnclickJs);

			div.addElement(settingDiv);
		}

		return div;
	}

}
