/*
 * Renders the whole data set as one ViewTableHtml table. When a type is current, it takes the
 * render options, page context and sort link from the context. A missing display config for the
 * current type yields only an error message instead of the table.
 */
package com.ralrebex.frontend.datasets;

import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.list.TableRendererUtil;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.htmlclient.controls.table.ViewTableHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A helper class that renders a data set as table.
 */
public class TableDataSetRenderer implements IDataSetRenderer {

	/**
	 * Element id given to the rendered table.
	 */
	public static final String TABLE_ID = "table-view";

	private ContextHandler contextHandler;

	private String typeName;

	private boolean supportsEditing = true;

	private Locale locale;

	/**
	 * Passed through unchanged to the table as the columns to sum.
	 */
	private List<String> sumColumns;

	/* constructor */
	public TableDataSetRenderer(ContextHandler contextHandler, Locale locale, String typeName, boolean supportsEditing, List<String> sumColumns) {

		this.contextHandler = contextHandler;
		this.locale = locale;
		this.typeName = typeName;
		this.supportsEditing = supportsEditing;
		this.sumColumns = sumColumns;
	}

	@Override
	public List<XElement> renderSet(DataTables dataTables, ItemRenderSettings itemRenderSettings) {

		List<XElement> result = new ArrayList<XElement>();

		// A null locale is filled from the context and kept in the field for later calls.
		if (locale == null) {
			locale = contextHandler.getLocale();
		}

		// This local hides the field; it is set only from the context's current type and stays
		// null otherwise.
		String typeName = null;
		// Default options, used when there is no current type; drag is disabled in both cases.
		RenderOptions renderOptions = RenderOptionsFactory.getDefaultDragDisabled();

		if (contextHandler != null && contextHandler.getCurrentType() != null) {

			DisplayConfig displayConfig = contextHandler.getDisplayConfig();
			if (displayConfig == null) {
				Log.warning("Display configuration not available", contextHandler.getCurrentType());
				result.add(new Span(L.get(contextHandler.getLn(), "ErrorCannotShowContent")));
				return result;
			}

			String viewName = contextHandler.getCurrentViewName();

			// Options come from the type's display config for the current view, with the drag
			// image turned off afterwards.
			renderOptions = RenderOptionsFactory.create(displayConfig, viewName);
			renderOptions.setDragImageDisabled(true);

			typeName = contextHandler.getCurrentType();
		}

		// With no current type, the page context is created with a null type name.
		PageContext pageContext = PageContext.create(typeName, null);

		ViewTableHtml viewTable = new ViewTableHtml(dataTables, TABLE_ID, locale, sumColumns, renderOptions, pageContext);

		// Column headers become sort links only for renderers that support editing.
		if (supportsEditing) {
			String sortingLinkTarget = TableRendererUtil.getSortLinkTarget(typeName, null, null, contextHandler.getCurrentViewName());
			viewTable.setHeaderLinkPattern(sortingLinkTarget);
		}

		result.add(viewTable.getElement());

		return result;
	}

	/**
	 * Tables take no spacing slots; the call has no effect.
	 */
	@Override
	public void setSpacingSlots(Set<Integer> spacingSlots) {
	}

}
