/*
 * Chooses how a data set is rendered. It returns a table renderer when the display settings ask
 * for tables, otherwise a chart renderer built from the effective chart config, otherwise an item
 * renderer that draws each record through a configured item layout.
 */
package com.ralrebex.frontend.datasets;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.IItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.frontend.items.misc.ItemParameters;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ItemsUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;

import java.util.Locale;

/**
 * Utility functions for preparing data sets for being rendered.
 */
public class DataSetUtil {

	public static IDataSetRenderer createDataSetRenderer(ContextHandler contextHandler, Locale locale, String typeName, DisplayModeSettings displaySettings, boolean supportsEditing, ItemParameters itemParameters) {

		boolean isTable = displaySettings.isRenderedInTables();
		boolean isChart = displaySettings.isChart();

		// Tables take precedence over charts when both flags are set.
		if (isTable) {

			return new TableDataSetRenderer(contextHandler, locale, typeName, supportsEditing, displaySettings.getSumColumns());
		}

		if (isChart) {

			ChartConfig chartConfig = ViewExtendedUtil.getEffectiveChartConfig(contextHandler);

			return new ChartsDataSetRenderer(chartConfig);
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		// The item layout comes from the type's configured show item, then the display config's
		// predefined one, then a default block built from the type definition and its details
		// config.
		ShowItem showItem = ConfigAccess.getInstance().getShowItem(null, typeName);
		if (showItem == null) {
			showItem = displayConfig.getShowItemPredefined();
		}

		if (showItem == null) {
			showItem = ItemsUtil.createDefaultBlockConfig(typeDefinition, displayConfig.getDetailsConfig());
		}

		// The show item supplies the title, text, image and info patterns; item type, zoom and
		// image visibility come from the display settings.
		ItemConfig config = new ItemConfig(displaySettings.getItemType(), displaySettings.getItemZoom(), displaySettings.getShowImage(), showItem.getTitlePattern(), showItem.getTextPattern(), showItem.getImageName(), showItem.getInfo());

		// apply additional settings
		config.setFixedSize(displaySettings.getFixedSize());


		config.setItemParameters(itemParameters);

		// The item renderer draws single records; ItemsDataSetRenderer arranges them into groups.
		IItemRenderer renderer = ItemsUtil.createItemRenderer(contextHandler, typeDefinition, config);

		return new ItemsDataSetRenderer(contextHandler.getLn(), renderer);
	}

}
