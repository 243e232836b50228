/*
 * Orders data tables by where their title appears in a given list of titles.
 */
package com.ralrebex.dataclasses.util;

import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.dataclasses.table.DataTables;

import java.util.Comparator;
import java.util.List;

public class DataTablesComparator implements Comparator<DataTables>
{
	private List<String> titleOrder = null;

	public DataTablesComparator(List<String> titleOrder)
	{
		this.titleOrder = titleOrder;
	}

	@Override
	public int compare(DataTables data1, DataTables data2)
	{
		String title1 = data1.getTitleValue();
		String title2 = data2.getTitleValue();

		// indexOf gives -1 for a title not in the list, so every unlisted table gets the same
		// index; a null list throws here.
		int index1 = this.titleOrder.indexOf(title1);
		int index2 = this.titleOrder.indexOf(title2);

		return CompareUtil.compareInt(index1, index2);
	}

}
