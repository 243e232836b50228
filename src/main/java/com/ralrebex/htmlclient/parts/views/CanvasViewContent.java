/*
 * Loads and emits a view's canvas layout. Saved configs under "view_options" supply header
 * additions ("page_additions") and item positions ("item_positions"), each parsed from a JSON
 * array into an ItemParameters. The page side adds two empty hidden fields, one addAddition call
 * per stored addition, and a call that attaches the canvas drag listeners.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordIdHash;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.frontend.controls.AdditionDef;
import com.ralrebex.frontend.controls.PositionDef;
import com.ralrebex.frontend.items.misc.ItemParameters;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

/**
 * Canvas part of view
 */
public class CanvasViewContent {

	/**
	 * Both hidden fields start with no value.
	 */
	public static Span getCanvasFields() {
		Span span = new Span();

		HiddenFieldHtml fieldPositions = new HiddenFieldHtml("_canvas_positions", null);
		span.addElement(fieldPositions);

		HiddenFieldHtml fieldAdditions = new HiddenFieldHtml("_page_additions", null);
		span.addElement(fieldAdditions);

		return span;
	}

	/**
	 * Emits one addAddition call per addition pair, in list order, with "-1" as the first
	 * argument.
	 */
	public static void addHeaderInit(JsCollector jsCollector, ItemParameters itemParameters) {
		JsCalls calls = new JsCalls();

		List<Pair<AdditionDef, PositionDef>> additions = itemParameters.getAdditions();
		for (Pair<AdditionDef, PositionDef> addition : additions) {

			AdditionDef first = addition.getFirst();
			PositionDef positionDef = addition.getSecond();

			String call = Js.getCall("addAddition", "-1", first.getComponent(), first.getTitle(),
					positionDef.getX(), positionDef.getY(), positionDef.getWidth(), positionDef.getHeight(),
					first.getColorHeader(), first.getColorContent());

			calls.addJs(call);

		}

		jsCollector.addSnippet(calls.getJsCode());
	}

	/**
	 * The itemParameters argument is not read; only the drag-listener call is added.
	 */
	public static void initCanvas(JsCollector jsCollector, ItemParameters itemParameters) {
		JsCalls calls = new JsCalls();
		calls.addJs(Js.getCall("canvasApplyDragListeners"));

		jsCollector.addSnippet(calls.getJsCode());
	}

	/**
	 * Additions are read first. If no item_positions record exists, the result holds only those
	 * additions.
	 */
	public static ItemParameters readItemParameters(IDataContext context, String viewName) {
		ItemParameters parameters = new ItemParameters();

		readPageAdditions(context, viewName, parameters);

		Record rowResult = ConfigPersistence.readConfig(context, "view_options", "item_positions",
				viewName);
		if (rowResult == null) {
			return parameters;
		}

		String config = rowResult.getStringValue("config");

		// Each record's indicator is turned into a RecordId, and its type name and id form the
		// hash that the x/y position is stored under.
		List<Record> records = JsonUtils.parseRecordsArray(config);
		for (Record record : records) {
			int x = getInt(record, "x");
			int y = getInt(record, "y");
			String indicator = record.getStringValue("indicator");

			RecordId recordId = RecordId.createFromIdentifier(indicator);
			RecordIdHash hash = RecordIdHash.create(recordId.getTypeName(), recordId.getId());

			parameters.add(hash, x, y);
		}

		return parameters;
	}

	/**
	 * Returns without change when no page_additions record exists. Otherwise each record becomes
	 * an AdditionDef with its position and size.
	 */
	private static void readPageAdditions(IDataContext context, String viewName, ItemParameters parameters) {
		Record rowResult = ConfigPersistence.readConfig(context, "view_options", "page_additions",
				viewName);
		if (rowResult == null) {
			return;
		}

		String config = rowResult.getStringValue("config");
		List<Record> records = JsonUtils.parseRecordsArray(config);

		for (Record record : records) {

			int x = getInt(record, "x");
			int y = getInt(record, "y");
			int width = getInt(record, "width");
			int height = getInt(record, "height");

			String component = record.getStringValue("component");
			String title = record.getStringValue("title");
			String colorH = record.getStringValue("colorheader");
			String colorC = record.getStringValue("colorcontent");

			AdditionDef def = new AdditionDef(component, title, colorH, colorC);
			parameters.addHeader(def, x, y, width, height);
		}
	}

	/**
	 * A missing value yields -1, so a record without "x" is placed at x = -1. Larger values are
	 * narrowed by intValue to their low 32 bits.
	 */
	private static int getInt(Record record, String name) {
		Long value = record.getLongValue(name);
		if (value == null) {
			return -1;
		}

		return value.intValue();
	}

}
