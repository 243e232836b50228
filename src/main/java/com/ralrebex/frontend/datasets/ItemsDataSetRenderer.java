/*
 * Renders every record of every table as a block from the given item renderer, with each table
 * inside a group div that may carry a group title and container classes. addTableLevel handles sub
 * groups depth first before a level's own tables. A single position counter runs across all tables
 * of one renderSet call, so the spacing slots given to setSpacingSlots insert empty blocks at
 * chosen positions in the whole sequence.
 */
package com.ralrebex.frontend.datasets;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.frontend.items.misc.IItemRenderer;
import com.ralrebex.frontend.show.GroupTitleUtil;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A helper class that renders a data set as individual blocks/items.
 */
public class ItemsDataSetRenderer implements IDataSetRenderer {

	/**
	 * Height of a spacing block inserted at a spacing slot.
	 */
	private static final int ITEM_BLOCK_HEIGHT = 41;

	private ItemRenderSettings itemRenderSettings;

	/**
	 * 1-based positions that receive an empty block instead of a record; empty unless
	 * setSpacingSlots replaces it.
	 */
	private Set<Integer> spacingSlots = new HashSet<Integer>();

	private L.Ln ln;

	private IItemRenderer renderer;

	/**
	 * Next 1-based position in the whole set; each renderSet call resets it to 1, but it is not
	 * reset per table.
	 */
	private int positionCounter;

	/* constructor */
	public ItemsDataSetRenderer(L.Ln ln, IItemRenderer renderer) {
		this.ln = ln;
		this.renderer = renderer;
	}

	@Override
	public List<XElement> renderSet(DataTables dataTables, ItemRenderSettings itemRenderSettings) {

		List<XElement> result = new ArrayList<XElement>();

		this.itemRenderSettings = itemRenderSettings;

		positionCounter = 1;

		addTableLevel(dataTables, result, 1);

		return result;
	}

	private void addTableLevel(DataTables dataTables, List<XElement> result, int level) {

		// descend into sub groups
		for (DataTables subtable : dataTables.getSubtables()) {

			if (itemRenderSettings.getApplyGrouping()) {
				// Adds the sub group's title before its contents are rendered, only when grouping
				// is on.
				GroupTitleUtil.addTitleIfNoContent(subtable, result);
			}

			addTableLevel(subtable, result, level + 1);
		}

		for (DataTable dataTable : dataTables.getTables()) {

			Div groupDiv = new Div();

			if (itemRenderSettings.getApplyGrouping()) {

				groupDiv.setClassName(StringUtils.joinSpace("group_container", "group_area"));
			}

			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());

			boolean hasTitle = false;

			// determine whether group name is shown

			// the group name is shown if it is configured to be shown in general or we are not on first level
			boolean showCurrentGroupName = itemRenderSettings.getShowGroupNames() || level > 1;

			if (itemRenderSettings.getApplyGrouping() && showCurrentGroupName) {
				hasTitle = GroupTitleUtil.addTitleToDiv(groupDiv, dataTable);
			}

			Div tableDiv = new Div();
			String classNameContainer = null;
			if (itemRenderSettings.getInItemsContainer()) {

				// Adds the one-column class only when multiple columns are turned off.
				classNameContainer = StringUtils.joinSpace("items_container", !itemRenderSettings.getShowInMultipleColumns() ? "items_container_one_column" : null);
				tableDiv.setClassName(classNameContainer);
				// The type name attribute is set only when the items container class is used.
				tableDiv.setAttribute("typename", typeDefinition.getName());
			}
			if (itemRenderSettings.getPositionRelative()) {
				// This call replaces the class name, so the container classes are joined in again
				// to keep them.
				tableDiv.setClassName(StringUtils.joinSpace(classNameContainer, "items_container_position_relative"));
			}

			List<TableRow> rows = null;
			try {
				rows = dataTable.getRows();
			} catch (Exception e) {
				Log.error("Error reading rows", e);
				// A table whose rows cannot be read is left out, title included.
				continue;
			}

			if (!hasTitle) {

				// omit group if empty
				if (rows.isEmpty()) {
					// Only untitled empty tables are dropped; a titled empty table still shows its
					// title.
					continue;
				}
			}

			for (TableRow row : rows) {

				Record record = row.getRecord();

				ItemAnnotations annotations = row.getAnnotations();

				// skip positions before the current position that were marked to be spacing slots
				while (spacingSlots.contains(positionCounter)) {
					// For slots {2, 3} and records A and B: A takes position 1, spacers fill
					// positions 2 and 3, and B takes position 4. Slots after the last record get
					// no spacer.
					SpaceHtml space = new SpaceHtml(ITEM_BLOCK_HEIGHT);
					space.setExtraStyle("clear: both;");
					tableDiv.addElement(space);
					positionCounter++;
				}

				Div div = renderer.renderRecord(record, annotations);
				tableDiv.addElement(div);

				positionCounter++;
			}

			groupDiv.addElement(tableDiv);

			if (itemRenderSettings.getApplyGrouping()) {
				GroupHtmlTool.applyGroupInformation(dataTable.getGroupStack(), typeDefinition, groupDiv, null);
			}

			result.add(groupDiv);
		}
	}

	@Override
	public void setSpacingSlots(Set<Integer> spacingSlots) {

		// Replaces the set used by later renderSet calls; the given set is kept by reference and
		// read during rendering.
		this.spacingSlots = spacingSlots;
	}

}
