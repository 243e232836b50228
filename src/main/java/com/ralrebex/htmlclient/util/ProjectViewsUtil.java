/*
 * Filters navigation entries down to the views that were copied, plus any group view or separator
 * sitting right next to such a view, and keeps their original order.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.data.copy.TransferResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProjectViewsUtil implements IUtil {

	@Deprecated
	public static List<NavConfig> getNewNavigationConfig(List<NavConfig> navConfigs, TransferResults allModulesResult)
	{
		List<String> views = allModulesResult.getViewsCopied();

		List<NavConfig> navConfigsNew = new ArrayList<NavConfig>();

		Set<Integer> viewPositions = new HashSet<Integer>();
		// The first pass records the indexes of the copied views, so the second pass can check the
		// neighbours of each group view or separator.
		int i = -1;
		for (NavConfig config : navConfigs)
		{
			String viewName = config.getName();

			i++;
			if (config.isView() && views.contains(viewName))
			{
				viewPositions.add(i);
			}
		}

		// Example: [separator, viewA, separator, viewB] with only viewA copied gives positions
		// {1}, so entries 0, 1 and 2 are kept and viewB is dropped.
		i = -1;
		for (NavConfig config : navConfigs)
		{
			boolean addView = false;
			i++;

			String name = config.getName();
			if (config.isView() && views.contains(name))
			{
				addView = true;
			}

			if (config.isGroupView() || config.isSeparator())
			{
				if (viewPositions.contains(i - 1) || viewPositions.contains(i + 1))
				{
					addView = true;
				}
			}

			if (!addView)
			{
				continue;
			}

			navConfigsNew.add(config);
		}

		return navConfigsNew;
	}

}
