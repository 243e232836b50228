/*
 * Sorts records in memory. When DataUtils.useOrder allows it for the type, the id order comes from
 * the first _order_info record whose fortype matches the type name. Its order string is parsed
 * into ids by IdUtils.getIdsNoType. The records, the read settings and that id list, or null when
 * there is none, then go to DataUtils.orderRecords.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class DataAccessUtils
{
	public static void orderRecords(IReadDataSource readDataSource, List<Record> records, ReadSettings readSettings,
			String typeName) throws Exception
	{
		List<Long> idOrder = getIdsOrder(readDataSource, readSettings, typeName);

		DataUtils.orderRecords(records, readSettings, typeName, idOrder);
	}

	/**
	 * Returns null when ordering is not used for the type or no _order_info record matches. If
	 * several records match, only the first one's order string is used.
	 */
	private static List<Long> getIdsOrder(IReadDataSource readDataSource, ReadSettings readSettings, String typeName)
			throws Exception
	{
		// optional: order by reference order
		boolean useOrder = DataUtils.useOrder(readSettings, typeName);
		if (useOrder)
		{
			TypeDefinition typeDefinitionPositions = MiscDataAccess.getInstance()
				.getTypeDefinition("_order_info");
			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("fortype", typeName);

			SerializedList<Record> positionRecords = readDataSource.readRecordsNoSubtypes(typeDefinitionPositions,
				conditions, null);

			if (!positionRecords.isEmpty())
			{
				Record positionRecord = positionRecords.getFirst();
				String order = positionRecord.getStringValue("order");

				return IdUtils.getIdsNoType(order);
			}
		}

		return null;
	}
}
