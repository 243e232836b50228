/*
 * Helpers for exports: they turn request parameters into ExportSettings, adjust those settings to
 * the loaded data, set the Word page layout, build a record reader and choose a filename.
 * getSettings runs first on the raw command; prepare needs the loaded tables and runs before
 * rendering, as ExportExcel does. getReader and prepareDocument then read the settings produced by
 * those steps.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.word.WordDocument;
import com.ralrebex.application.word.util.SheetType;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.meta.RecordReader;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.parts.helpers.PageTitleTool;

import java.util.List;

public class ExportUtil implements IUtil {

	/**
	 * Blank parameters are normalized: the sheet falls back to the localized default, while
	 * templates, directory and filename become null.
	 */
	public static ExportSettings getSettings(L.Ln ln, IValueSource command) {

		ExportSettings settings = new ExportSettings();

		String groupsMode = command.getStringValue("groupsMode");

		boolean selectionOnly = command.getValueAsBoolean("selectionOnly", false);

		Long marginLeft = command.getValueAsLong("marginleft");
		Long marginRight = command.getValueAsLong("marginright");
		Long marginTop = command.getValueAsLong("margintop");
		Long marginBottom = command.getValueAsLong("marginbottom");
		String sheetword = command.getStringValue("sheetword");
		String templateword = command.getStringValue("templateword");
		String templateexcel = command.getStringValue("templateexcel");

		if (StringUtils.isNotAValue(sheetword)) {
			sheetword = L.get(ln, "ExportDefaultSheet");
		}

		templateword = StringUtils.nullIfNotAValue(templateword);
		templateexcel = StringUtils.nullIfNotAValue(templateexcel);

		String orientation = command.getStringValue("orientation");

		// Only the exact strings "portrait" and "landscape" set an orientation; "auto", anything
		// else or a missing value leaves the settings' default.
		if (getOrientationStr(ExportSettings.ExportOrientation.PORTRAIT).equals(orientation)) {
			settings.setOrientation(ExportSettings.ExportOrientation.PORTRAIT);
		}

		if (getOrientationStr(ExportSettings.ExportOrientation.LANDSCAPE).equals(orientation)) {
			settings.setOrientation(ExportSettings.ExportOrientation.LANDSCAPE);
		}

		settings.setMargins(marginLeft, marginRight, marginTop, marginBottom);
		settings.setSheetWord(sheetword);
		settings.setTemplateWord(templateword);
		settings.setTemplateExcel(templateexcel);
		settings.setGroupsMode(groupsMode);

		String directory = command.getStringValue("directory");
		String filename = command.getStringValue("filename");

		boolean fileOverwrite = command.getValueAsBoolean("overwrite", false);

		if (StringUtils.isNotAValue(directory)) {
			directory = null;
		}

		if (StringUtils.isNotAValue(filename)) {
			filename = null;
		}

		settings.setDirectory(directory);
		settings.setFilename(filename);
		settings.setFileOverwrite(fileOverwrite);

		// Ids are read only when selection-only is requested, so otherwise they stay unset.
		if (selectionOnly) {
			String ids = command.getStringValue("ids");
			settings.setIds(ids);
		}

		return settings;
	}

	/**
	 * Prepare fields in ExportSettings, based on data
	 */
	public static void prepare(DataTables tables, ExportSettings settings) throws Exception {

		// A null settings object makes this a no-op.
		if (settings == null) {
			return;
		}

		// The groups mode is derived from the data only when the request gave none.
		if (settings.getGroupsMode() == null) {
			settings.setGroupsMode(tables.hasAnyGroupsRec());
		}

		// A requested annotation output is turned off when no row at any level has non-empty
		// annotations.
		if (settings.getAddAnnotations()) {

			boolean hasAnnotations = hasAnnotations(tables);

			if (!hasAnnotations) {
				settings.setAddAnnotations(false);
			}
		}
	}

	/**
	 * Landscape is used when asked for explicitly, or for list exports under AUTO; in landscape
	 * the sheet's width and height swap, so widthPoints 600 and heightPoints 800 become width 800
	 * and height 600.
	 */
	public static void prepareDocument(WordDocument wordDocument, ExportSettings settings, boolean isList) throws Exception {

		ExportSettings.ExportOrientation orientationSetting = settings.getOrientation();
		String sheet = settings.getSheetWord();

		if (sheet == null) {
			sheet = settings.getSheetWordFallback();
		}

		boolean landscape = false;

		if (orientationSetting == ExportSettings.ExportOrientation.LANDSCAPE) {
			landscape = true;
		}

		if (isList) {
			if (orientationSetting == ExportSettings.ExportOrientation.AUTO) {
				landscape = true;
			}
		}

		int width = -1;
		int height = -1;

		SheetType sheetType = SheetType.get(sheet);

		if (landscape) {
			width = sheetType.heightPoints;
			height = sheetType.widthPoints;
		} else {
			width = sheetType.widthPoints;
			height = sheetType.heightPoints;
		}

		long marginLeft = settings.getMarginLeft();
		long marginRight = settings.getMarginRight();
		long marginTop = settings.getMarginTop();
		long marginBottom = settings.getMarginBottom();

		wordDocument.setPageLayout(landscape, width, height, marginLeft, marginRight, marginTop, marginBottom);
	}

	public static RecordReader getReader(ContextHandler contextHandler, ExportSettings settings) {

		RecordReader reader = new RecordReader(contextHandler, false);

		// Selection-only exports restrict the query to the filter built from the stored ids.
		if (settings.getSelectionOnly()) {
			reader.getRecordQuery().setFilter(FilterUtils.getFilter(settings.getIds()));
		}

		return reader;
	}

	/**
	 * With a current record id, the page title is used, made into a valid filename; a null title
	 * or an exception gives the default. Without an id, the view's item label is used, or the
	 * default if the view has no configuration.
	 */
	public static String getFilename(ContextHandler contextHandler, String defaultFilename) {

		String viewName = contextHandler.getCurrentViewName();
		Long id = contextHandler.getCurrentId();

		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		if (id != null) {

			try {
				String pageTitle = PageTitleTool.getPageTitle(contextHandler);

				if (pageTitle == null) {
					return defaultFilename;
				}

				return FileUtils.getValidFilenameOrChange(pageTitle);

			} catch (Exception e) {
				Log.error("Error reading page title", e);
			}

			return defaultFilename;
		}

		if (viewConfig != null) {
			return FileUtils.getValidFilenameOrChange(viewConfig.getItemLabel());
		}

		return defaultFilename;
	}

	/**
	 * Gives the request strings that getSettings compares against; null or any other value gives
	 * null.
	 */
	public static String getOrientationStr(ExportSettings.ExportOrientation orientation) {

		if (orientation == ExportSettings.ExportOrientation.AUTO) {
			return "auto";
		}

		if (orientation == ExportSettings.ExportOrientation.PORTRAIT) {
			return "portrait";
		}

		if (orientation == ExportSettings.ExportOrientation.LANDSCAPE) {
			return "landscape";
		}

		return null;
	}


	/**
	 * Checks for annotations in records, at any level
	 */
	private static boolean hasAnnotations(DataTables tables) throws Exception {

		for (DataTable table : tables.getTables()) {

			List<TableRow> rows = table.getRows();

			for (TableRow row : rows) {

				ItemAnnotations annotations = row.getAnnotations();

				if (annotations != null && !annotations.isEmpty()) {
					return true;
				}
			}
		}

		for (DataTables subtables : tables.getSubtables()) {

			boolean result = hasAnnotations(subtables);

			if (result) {
				return true;
			}
		}

		return false;
	}

}
