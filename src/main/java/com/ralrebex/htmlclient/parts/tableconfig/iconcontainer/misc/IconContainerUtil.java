/*
 * Reports whether configuration may be edited, which requires both the environment and the current
 * project to allow it.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;

public class IconContainerUtil {

  public static boolean isConfigurationEditable() {

    // With no current project the result is false, and the project check below is never reached.
    if (ProjectsManager.getCurrentInstance() == null) {
      return false;
    }

    return Environment.isConfigurationEditable()
        && ProjectsManager.getCurrentInstance().isProjectConfigurationEditable();
  }

}
