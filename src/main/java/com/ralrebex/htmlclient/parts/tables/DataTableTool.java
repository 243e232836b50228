/*
 * Builds a stand-alone record table inside a div from a type name and a list of records. The
 * overload taking a language object derives columns and header texts from the type definition and
 * display configuration and renders the table directly. It optionally puts a button bar with a
 * create button above the table, then pads the table with a border and trailing space. The
 * context-handler overload builds a DataTable with a records cache, tag records and reference
 * records. It delegates rendering to a read-only, table-mode NormalViewRenderer, with an optional
 * heading before the table and trailing space after it.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.html.basic.EmptyBorderHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;

import java.util.List;
import java.util.Map;

public class DataTableTool {

	/**
	 * onclickPattern is handed unchanged to the table renderer. The create button and its bar are
	 * only added when createJs is non-null, and they are placed before the bordered table in the
	 * div.
	 */
	@Deprecated
	public static XElement getDataTableSimple(L.Ln ln, String typeName, String title, List<Record> records, String onclickPattern, String createJs) {

		Div div = new Div();

		DataTable dataTable = getDataTableForRecords(typeName, title, records);
		DataTableRenderer html = new DataTableRenderer(ln, dataTable);
		html.setOnclickPattern(onclickPattern);
		
		if (createJs != null) {
			ButtonBarHtml buttonBar = new ButtonBarHtml();
			CmdButton createButton = new CmdButton("ANLEGEN", "add_entry", createJs);
			buttonBar.addButton(createButton);
			
			div.addContent(buttonBar.getElement());
		}
		
		div.addContent(new EmptyBorderHtml(html.getElement(), "1.5em").getElement());
		div.addContent(new SpaceHtml(40).getElement());

		return div;
	}

	/**
	 * Columns come from the type's list columns with a fallback. Header texts start as the
	 * capitalised column names, and the display configuration's texts are then added to them.
	 */
	@Deprecated
	private static DataTable getDataTableForRecords(String typeName, String title, List<Record> records) {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		List<String> columns = DisplayConfigInfo.getListColumnsWithFallback(typeDefinition, displayConfig, null);

		LookupMap columnDisplayTexts = ListUtils.getCapitalized(columns);
		columnDisplayTexts.addAll(displayConfig.getDisplayTexts(null));

		return new DataTable(null, typeDefinition, title, records, columns, columnDisplayTexts, columns, null);
	}

	/**
	 * Columns come from the main show list of the display configuration. An empty list falls back
	 * to the type's user attribute names. An empty set of display texts falls back to the type's
	 * display-name lookup.
	 */
	public static XElement getDataTableSimple(ContextHandler contextHandler, String typeName, String title, List<Record> records,
			List<Record> tagRecords, List<Record> referenceRecords) throws Exception {

		L.Ln ln = contextHandler.getLn();

		Div div = new Div();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		List<String> columns = displayConfig.getListConfig().getShowListForViewOrMain(null).getColumns();
		if (columns.isEmpty()) {
			columns = typeDefinition.getAttributeNamesUser();
		}

		if (title != null) {
			div.addElement(new HeadingHtml(title, 2));
		}

		LookupMap displayTexts = displayConfig.getDisplayTexts(ln);
		if (displayTexts.isEmpty()) {
			displayTexts = typeDefinition.getDisplayNamesLookup();
		}

		// Patterns from every display configuration are collected so that reference records can be
		// shown with their configured formats.
		Map<String, String> displayConfigPatterns = DisplayConfigInfo.getDisplayConfigPatterns(ConfigAccess.getInstance().getDisplayConfigs(null));

		RecordsCache recordsCache = new RecordsCache(contextHandler.createContext());

		DataTable dataTable = new DataTable(recordsCache, typeDefinition, null, records, columns, displayTexts, columns, null);
		dataTable.setTagRecords(tagRecords);
		dataTable.setReferenceRecords(referenceRecords, displayConfigPatterns);
		dataTable.setLn(contextHandler.getLn());

		// Rendering goes through NormalViewRenderer with editing turned off, so no context menu,
		// selection fields or table-head script are added; the display setting is a fresh
		// table-mode one.
		NormalViewRenderer renderer = new NormalViewRenderer(contextHandler, contextHandler.getLocale(), false,
				DisplayModeSettings.create(ViewMode.table), typeName);
		List<XElement> content = renderer.render(new DataTables(dataTable));
		div.addAll(content);

		div.addContent(new SpaceHtml(40).getElement());

		return div;
	}

}
