/*
 * Renders a data set in the standard list or table form. It creates a data-set renderer for the
 * shown type and renders the tables with default item settings taken from the display settings.
 * When editing is supported, it also registers the record context menu and adds hidden selection
 * fields for the first valid type name. It then queues a table-head context menu script whose
 * entries open the list layout dialog, edit conditioned colours, reset sorting and find
 * duplicates.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.datasets.DataSetUtil;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.parts.contextmenu.DataSetContextMenu;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NormalViewRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private boolean supportsEditing = true;
	private DisplayModeSettings displaySettings;
	private String typeShown;
	private Locale locale;

	/**
	 * Two null arguments get defaults: a null typeShown becomes the context handler's current
	 * type, and null display settings become a fresh table-mode setting. This means render never
	 * reads null from these fields.
	 */
	public NormalViewRenderer(ContextHandler contextHandler, Locale locale, boolean supportsEditing, DisplayModeSettings displaySettingsNew, String typeShown) {
		this.contextHandler = contextHandler;
		this.locale = locale;
		this.supportsEditing = supportsEditing;
		this.displaySettings = displaySettingsNew;
		if (typeShown == null) {
			this.typeShown = contextHandler.getCurrentType();
		}
		else {
			this.typeShown = typeShown;
		}

		if (this.displaySettings == null) {
			this.displaySettings = DisplayModeSettings.create(ViewMode.table);
		}
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		// The trailing null leaves item parameters unset. Group names and multiple columns come
		// from the display settings instead.
		IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(this.contextHandler, this.locale, this.typeShown,
				this.displaySettings, this.supportsEditing, null);

		result.addAll(dataSetRenderer.renderSet(tables,
				ItemRenderSettings.getDefault(this.displaySettings.getShowGroupNames(), this.displaySettings.getShowMultipleColumns())));

		if (this.supportsEditing) {
			DataSetContextMenu contextMenu = new DataSetContextMenu(this.contextHandler);
			contextMenu.addContextMenuRecords();

			SelectionSupportUtil.addSelectionHiddenFields(this.contextHandler, result, Arrays.asList(tables.getFirstValidTypeName()));

			addContextmenuTable(this.contextHandler);
		}

		return result;
	}

	/**
	 * Adds the context menu script for the table head.
	 */
	private static void addContextmenuTable(ContextHandler contextHandler) {

		L.Ln ln = contextHandler.getLn();

		// Type and view are read from the context handler, not from typeShown, so the menu always
		// targets the current view and type, even when another type was rendered.
		String typeName = contextHandler.getCurrentType();
		String viewName = contextHandler.getCurrentViewName();

		Command editListConfig = new Command(CommandPath.EDIT_LIST_CONFIG);
		editListConfig.setData("name", viewName);

		// The list-layout dialog gets the view name twice: in the command data and as a view
		// parameter.
		String extraParameters = ContentTool.getParametersString("view", viewName);
		String openDialogJS = DialogTool.getOpenDialogJsForTypeForm(contextHandler, editListConfig,
				"edit_list_config", extraParameters, "_list_edit_layout_of_view", null, DialogSettings.get(L.get(ln, "ModifiyList"), 750, -1));

		Command commandConditionedColors = new Command(CommandPath.EDIT_CONDITIONED_COLORS).setType(typeName);

		Command commandResetSorting = new Command(CommandPath.CONFIGURE_SORTING).setView(viewName);
		commandResetSorting.setData("reset", "yes");

		SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextHandler);

		// A null effective sorting counts as no sorting, so the flag stays false. A non-empty
		// sorting makes it true.
		boolean hasSorting = false;
		if (sorting != null) {
			hasSorting = !sorting.isEmpty();
		}

		Command findDuplicates = new Command(CommandPath.SHOW_VIEW);
		findDuplicates.setView(viewName);
		// The name data is the literal text __attributename__, not a real attribute name.
		findDuplicates.setData("name", "__attributename__");
		findDuplicates.setType(typeName);

		String commandResetSortingStr = contextHandler.writeCommand(commandResetSorting);

		// Each key is a %...% token in context_menu_table_head.js that is paired with its value
		// here. The duplicates entry uses the onclick form of the command, while the colour and
		// sorting entries use the plain written command.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("%EditListLayout%", L.get(ln, "EditListLayout"));
		parameters.put("%EditConditionedColors%", L.get(ln, "EditConditionedColors"));
		parameters.put("%EDIT_LIST_LAYOUT%", openDialogJS);
		parameters.put("%EDIT_CONDITIONED_COLORS%", contextHandler.writeCommand(commandConditionedColors));
		parameters.put("%RESET_SORTING%", commandResetSortingStr);
		parameters.put("%HAS_SORTING%", "" + hasSorting);
		parameters.put("%FIND_DUPLICATES%", contextHandler.writeCommandOnclick(findDuplicates));

		// The script goes to the page-content collector, not to the end-of-file collector used by
		// the canvas renderer.
		contextHandler.getJsCollectorPageContent().addFileContent("contextmenu/context_menu_table_head.js", parameters);
	}

	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
		// no support for prerendered content for normal view
	}

}
