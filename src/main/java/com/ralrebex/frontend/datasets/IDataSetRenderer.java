package com.ralrebex.frontend.datasets;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.show.ItemRenderSettings;

import java.util.List;
import java.util.Set;

/**
 * Interface for a helper class that renders a data set.
 */
public interface IDataSetRenderer {

	/**
	 * Render the data set elements as list
	 * 
	 * @param dataTables
	 *            tables and groups in the structure of groups information
	 * @param itemRenderSettings
	 *            rendering parameters for the set of items that are to be rendered
	 * @return list of XElements, each of which can be added to the parent element one-after-the-other. Note: the elements themselves are not wrapped by a container parent element.
	 */
	List<XElement> renderSet(DataTables dataTables, ItemRenderSettings itemRenderSettings);

	/**
	 * Positions, counted from 1 over all rendered items, where a blank block is inserted instead.
	 * Renderers that do not lay out single items ignore them.
	 */
	public void setSpacingSlots(Set<Integer> spacingSlots);

}
