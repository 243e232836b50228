package com.ralrebex.data.misc;

import java.util.List;

public class PositionsUtil
{
	/**
	 * Handle base position and insert position of moved IDs
	 * 
	 * @param orgList
	 * @param idsMoved
	 * @param insertAtId
	 * @param above
	 */
	public static void applyPositions(List<Long> orgList, List<Long> idsMoved, Long insertAtId, boolean above)
	{
		// Moves idsMoved as a block before or after insertAtId, in place; orgList must be
		// modifiable.
		int insertIndex = orgList.indexOf(insertAtId);
		if (insertIndex == -1)
		{
			// insert position id not found,
			// appended instead at the end

			orgList.removeAll(idsMoved);

			if (!above)
			{
				orgList.add(insertAtId);
			}

			orgList.addAll(idsMoved);

			if (above)
			{
				orgList.add(insertAtId);
			}
		}
		else
		{
			// insert on defined position

			if (!above)
			{
				insertIndex += 1;
			}

			// subList is a view, so removeAll on it also removes moved ids from orgList. The index
			// shifts down by the number of moved ids that stood before it. Example: [1,2,3,4,5],
			// move [2] below 4: index 3+1=4, one removed before it gives 3, result [1,3,4,2,5].
			List<Long> listStart = orgList.subList(0, insertIndex);
			int beforeSize = listStart.size();
			listStart.removeAll(idsMoved);
			int afterSize = listStart.size();
			int removedCount = beforeSize - afterSize;

			insertIndex -= removedCount;

			orgList.removeAll(idsMoved);
			orgList.addAll(insertIndex, idsMoved);
		}
	}
}
