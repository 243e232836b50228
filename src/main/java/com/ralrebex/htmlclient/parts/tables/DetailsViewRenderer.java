/*
 * Renders a data set as a details view by wrapping the single element built from the tables,
 * context handler and display settings in a one-element list. Unlike the other renderers, it adds
 * no context menu or selection fields, and prerendered content is ignored.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.parts.details.DetailsViewHtml;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.List;

public class DetailsViewRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private DisplayModeSettings displaySettings;

	public DetailsViewRenderer(ContextHandler contextHandler, DisplayModeSettings displaySettings) {
		this.contextHandler = contextHandler;
		this.displaySettings = displaySettings;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		DetailsViewHtml detailsView = new DetailsViewHtml(this.contextHandler, tables, this.displaySettings);

		result.add(detailsView.getElement());

		return result;
	}
	
	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}

}
