/*
 * Switches the handler to the application users config data context only when the type name is a
 * user or role type, and otherwise leaves it unchanged.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.frontend.application.ContextHandler;

public class DataContextUtil {

	public static void setDifferentDataContext(ContextHandler contextHandler, String typeName)
	{
		if (CmdInfo.isUserOrRoleType(typeName))
		{
			contextHandler.setDifferentDataContext(DataContext.createAppUsersConfig());
		}
	}

}
