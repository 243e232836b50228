/*
 * Renders a data set as a columns view. It picks a separated or a standard columns layout from the
 * appearance type in the display settings. It then registers the record context menu and adds
 * hidden selection fields for the first valid type name. The returned list starts with the columns
 * element, and prerendered content is ignored.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ColumnsViewHtml;
import com.ralrebex.frontend.show.ColumnsViewSeparatedHtml;
import com.ralrebex.htmlclient.parts.contextmenu.DataSetContextMenu;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnsViewRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private DisplayModeSettings displaySettings;

	public ColumnsViewRenderer(ContextHandler contextHandler, DisplayModeSettings displaySettings) {
		this.contextHandler = contextHandler;
		this.displaySettings = displaySettings;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		// Both layouts are used through the shared element interface. Only the SEPARATED
		// appearance selects the separated layout; any other value, including null, gives the
		// standard one.
		IHasElement columnsViewRenderer = null;
		if (this.displaySettings.getAppearanceType() == ViewConstants.AppearanceType.SEPARATED) {
			columnsViewRenderer = new ColumnsViewSeparatedHtml(this.contextHandler, tables, this.displaySettings);
		}
		else {
			columnsViewRenderer = new ColumnsViewHtml(this.contextHandler, tables, this.displaySettings);
		}
		result.add(columnsViewRenderer.getElement());

		DataSetContextMenu contextMenu = new DataSetContextMenu(this.contextHandler);
		contextMenu.addContextMenuRecords();

		SelectionSupportUtil.addSelectionHiddenFields(this.contextHandler, result, Arrays.asList(tables.getFirstValidTypeName()));

		return result;
	}

	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}
}
