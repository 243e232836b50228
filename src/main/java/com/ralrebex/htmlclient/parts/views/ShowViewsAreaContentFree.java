/*
 * Builds the elements of a views area whose boxes can be moved freely. The elements are a
 * stylesheet link, a container with one entry and record count per navigation item, a hidden
 * positions field, and script snippets. getElements fixes the order: stored box positions are
 * pushed into showViewsPositionsInit and restored before the boxes are made visible and
 * distributed, and header initialisation from the view's item parameters comes last. The context,
 * user state, language, user name and view name set in the constructor are shared by every private
 * builder.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.items.misc.ItemParameters;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Show views area content, where the boxes can be freely moved
 */
public class ShowViewsAreaContentFree extends ShowViewsAreaBase {

	private IDataContext dataContext;
	private UserState userState;
	private L.Ln ln;
	private String username;
	private String viewName;

	public ShowViewsAreaContentFree(IDataContext dataContext, UserState userState, L.Ln ln, String username,
			String viewName) {

		this.dataContext = dataContext;
		this.userState = userState;
		this.ln = ln;
		this.username = username;
		this.viewName = viewName;
	}

	/**
	 * The position script is added before the make-visible script, so in the output
	 * showViewsRestorePositions is called ahead of showViewsMakeVisible and
	 * showViewsDistributeViews.
	 */
	public List<XElement> getElements() {

		List<XElement> result = new ArrayList<>();

		result.add(CssCollector.getFileLinked("views_area.css", true));

		result.add(createData().getElement());

		result.add(createFields().getElement());

		readPositions(result);

		makeVisibleAndDistribute(result);

		readAdditions(result);

		return result;
	}

	private Span createFields() {

		Span span = new Span();

		// The field is created with a null value; only its name identifies it.
		HiddenFieldHtml field = new HiddenFieldHtml("_views_area_positions", null);
		span.addElement(field);

		return span;
	}

	/**
	 * The stored layout is looked up under "view_options", "views_area" and this area's view name.
	 * With no stored record nothing is added, so neither the push statements nor the restore call
	 * are emitted.
	 */
	private void readPositions(List<XElement> result) {

		Record positionsRecord = ConfigPersistence.readConfig(dataContext, "view_options",
				"views_area", viewName);
		if (positionsRecord == null) {
			return;
		}

		String positionsJson = positionsRecord.getStringValue("config");

		List<Record> positions = JsonUtils.parseRecordsArray(positionsJson);

		StringBuilder sb = new StringBuilder();

		// Each stored entry becomes one statement, e.g. viewname "a", x 10, y 20, width 300,
		// height 200 gives showViewsPositionsInit.push({...}); with those five keys. A missing
		// number becomes -1 through getInt.
		for (Record position : positions) {
			int x = getInt(position, "x");
			int y = getInt(position, "y");
			int width = getInt(position, "width");
			int height = getInt(position, "height");
			// This local shadows the viewName field: it is the boxed view's name, not the area's.
			String viewName = position.getStringValue("viewname");

			JSONObject obj = new JSONObject();
			obj.put("viewname", viewName);
			obj.put("x", x);
			obj.put("y", y);
			obj.put("width", width);
			obj.put("height", height);

			sb.append("showViewsPositionsInit.push(");
			sb.append(JsonUtils.asJson(obj));
			sb.append(");\n");
		}

		// The restore call is appended even when the stored array is empty.
		sb.append(Js.getCall("showViewsRestorePositions"));

		XElement jsContent = JsCollector.getSnippedWrapped(sb.toString());
		result.add(jsContent);
	}

	private void makeVisibleAndDistribute(List<XElement> result) {

		StringBuilder sb = new StringBuilder();
		sb.append(Js.getCall("showViewsMakeVisible"));
		sb.append(Js.getCall("showViewsDistributeViews"));

		XElement jsContent = JsCollector.getSnippedWrapped(sb.toString());
		result.add(jsContent);
	}

	private void readAdditions(List<XElement> result) {

		ItemParameters itemParameters = CanvasViewContent.readItemParameters(dataContext, viewName);

		JsCollector collector = new JsCollector();
		CanvasViewContent.addHeaderInit(collector, itemParameters);

		result.add(collector.getElement());
	}

	/**
	 * Walks the user's navigation configs in order and adds one free-placement entry per remaining
	 * view. Each entry carries the number of records matching that view's effective filter.
	 */
	private Div createData() {

		Div div = new Div();
		div.setClassName("views_area_container items_container_position_relative");

		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(username);

		for (NavConfig navConfig : navConfigs) {

			String name = navConfig.getName();
			// The area's own view is skipped, so it never lists itself.
			if (EqualsUtil.isEqual(name, viewName)) {
				continue;
			}

			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(name);

			// Views without a configuration, separators and group views get no entry.
			if (navConfig.isView() && viewConfig == null) {
				continue;
			} else if (navConfig.isSeparator()) {
				continue;
			} else if (navConfig.isGroupView()) {
				continue;
			}

			// The filter is resolved against the current user state, so counts can differ per
			// user.
			FilterGroupDef filter = FilterExtendedUtil.getEffectiveFilter(viewConfig, userState);

			String typeName = viewConfig.getTypeName();
			int count;
			// The count is 0 for a filter flagged as having no result and -1 when reading fails.
			count = readCount(typeName, filter);

			addItem(div, navConfig, viewConfig, "views_area_entry_free", count);
		}

		return div;
	}

	/**
	 * Counts by reading every matching record and taking the list size, so the cost grows with the
	 * number of matches.
	 */
	private int readCount(String typeName, FilterGroupDef filter) {

		ReadSetting readSettings = new ReadSetting(true);

		/*
		 * No results
		 */
		if (filter != null && filter.getNoResult()) {
			// Short-circuits before the type definition is loaded or any read is made.
			return 0;
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		ReadConditions conditions = FilterExtendedUtil.createReadConditions(ln, typeDefinition, filter, false);
		try {
			List<Record> records = DataHandle.readRecords(this.dataContext, typeName, conditions, readSettings);

			return records.size();

		} catch (Exception e) {
			// The error is logged and -1 returned, so the caller can tell a failure from an empty
			// result.
			Log.error("Error reading record count", e);
			return -1;
		}
	}

	/**
	 * A missing value gives -1. Values outside the int range are narrowed by intValue, keeping
	 * only the low 32 bits.
	 */
	private static int getInt(Record record, String name) {

		Long longValue = record.getLongValue(name);
		if (longValue == null) {
			return -1;
		}
		return longValue.intValue();
	}

}
