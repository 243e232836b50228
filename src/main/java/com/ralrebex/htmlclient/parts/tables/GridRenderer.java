/*
 * Renders an editable grid for the data set using GridEditPage. The result holds the elements of
 * an empty edit dialog first, followed by the elements of the grid table, all built with fixed
 * element ids. Prerendered content is ignored.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.pages.GridEditPage;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.List;

public class GridRenderer implements IContentRenderer {

	private ContextHandler contextHandler;

	public GridRenderer(ContextHandler contextHandler) {
		this.contextHandler = contextHandler;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {
		String dialogId = "edit_attributes_dialog";
		String contentId = "edit_attributes_content";
		String tableId = "grid-table";

		List<XElement> result = new ArrayList<XElement>();

		GridEditPage gridEdit = new GridEditPage(this.contextHandler);
		result.addAll(gridEdit.getEditDialogEmpty(dialogId, contentId));
		result.addAll(gridEdit.getElement(tableId));

		return result;
	}
	
	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}

}
