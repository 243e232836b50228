/*
 * Answers state questions used to enable menu items: whether the context command shows a view, and
 * whether configuration may be edited, both globally and for the current project.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.frontend.application.ContextHandler;

public class MenuExtState {

	public static boolean isShowViewNotRichClient(ContextHandler contextBean) {
		Command contextCommand = contextBean.getCommand();
		return CmdInfo.isShowingView(contextCommand);
	}

	@Deprecated
	public static boolean isConfigurationEditable() {
		return Environment.isConfigurationEditable()
				&& isProjectConfigurationEditable();
	}

	
	public static boolean isProjectConfigurationEditable() {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		// Without a current project instance, editing is reported as not allowed.
		if (projectInst == null) {
			return false;
		}
		return projectInst.isProjectConfigurationEditable();
	}

}
