/*
 * Renders a data set as a canvas of positioned items. Item parameters are read for the current
 * view, and each item is rendered through a data-set renderer with relative positioning and no
 * grouping. An empty result is replaced by a placeholder container so the canvas still has an
 * element. When editing is supported, the record context menu and selection hidden fields are
 * added. The canvas fields span is always appended, and the header and canvas init scripts go to
 * the end-of-file script collector with the same item parameters.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.datasets.DataSetUtil;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.items.misc.ItemParameters;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.htmlclient.parts.contextmenu.DataSetContextMenu;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;
import com.ralrebex.htmlclient.parts.views.CanvasViewContent;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CanvasViewRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private boolean supportsEditing = true;
	private DisplayModeSettings displaySettings;
	private String mainType;
	private Locale locale;

	/**
	 * A null mainType falls back to the context handler's current type, so the data-set renderer
	 * always gets a type name.
	 */
	public CanvasViewRenderer(ContextHandler contextHandler, Locale locale, boolean supportsEditing, DisplayModeSettings displaySettingsNew, String mainType) {
		this.contextHandler = contextHandler;
		this.locale = locale;
		this.supportsEditing = supportsEditing;
		this.displaySettings = displaySettingsNew;
		if (mainType == null) {
			this.mainType = contextHandler.getCurrentType();
		}
		else {
			this.mainType = mainType;
		}
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		IDataContext context = this.contextHandler.createContext();
		// The same item parameters feed the data-set renderer and both end-of-file init scripts,
		// so they are read once here from a fresh data context.
		ItemParameters itemParameters = CanvasViewContent.readItemParameters(context, this.contextHandler.getCurrentViewName());

		ItemRenderSettings itemSettings = ItemRenderSettings.get(false, false);
		itemSettings.setPositionRelative(true);
		itemSettings.setApplyGrouping(false);

		IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(this.contextHandler, this.locale, this.mainType,
				this.displaySettings, this.supportsEditing, itemParameters);

		List<XElement> contentRendered = dataSetRenderer.renderSet(tables, itemSettings);

		// An empty render still yields exactly one element: an empty div carrying the
		// relative-position container class.
		if (contentRendered.isEmpty()) {
			// insert placeholder

			Div placeholderDiv = new Div();
			placeholderDiv.setClassName("items_container_position_relative");

			result.add(placeholderDiv);
		}
		else {
			result.addAll(contentRendered);
		}

		if (this.supportsEditing) {
			DataSetContextMenu contextMenu = new DataSetContextMenu(this.contextHandler);
			contextMenu.addContextMenuRecords();

			SelectionSupportUtil.addSelectionHiddenFields(this.contextHandler, result, Arrays.asList(tables.getFirstValidTypeName()));
		}

		Span canvasFields = CanvasViewContent.getCanvasFields();
		result.add(canvasFields);

		CanvasViewContent.addHeaderInit(this.contextHandler.getJsCollectorEndOfFile(), itemParameters);
		CanvasViewContent.initCanvas(this.contextHandler.getJsCollectorEndOfFile(), itemParameters);

		return result;
	}
	
	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}
}
