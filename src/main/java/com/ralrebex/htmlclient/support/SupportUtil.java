/*
 * Adds the client-side row selection scripts to the current page. It builds the command that opens
 * a selected record, or a config record when asked. It fills that command's URL and the
 * multiselection flag into the config script, then adds the selection script itself.
 */
package com.ralrebex.htmlclient.support;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.frontend.application.ContextHandler;

public class SupportUtil implements IUtil {

  public static void addSelectionSupport (ContextHandler contextHandler, boolean multiselectionInPage,
    boolean applyForType, boolean isConfigRecords) {

    Command openCommand = new Command(CommandPath.SHOW_RECORD);
    if (isConfigRecords) {
      openCommand = new Command(CommandPath.SHOW_CONFIG_RECORD);
    }

    // add command open (use same as for open table record but keep 'fortype' value)
    String fortype = contextHandler.getCommand().getValue("type");
    // The current command's type is forwarded as fortype only when applyForType is set and the
    // request actually has a type.
    if (applyForType && fortype != null) {
      openCommand.setData("fortype", fortype);
    }

    // The placeholders in the config script are replaced with the written open command and with
    // the flag as "true" or "false". This script is added before selection_support.js.
    contextHandler.getJsCollectorPageContent().addFileContent("select/selection_support_config.js",
      "%OPEN_RECORD_URL%", contextHandler.writeCommand(openCommand),
      "%HAS_MULTISELECTION_SUPPORT%", multiselectionInPage + "");
    contextHandler.getJsCollectorPageContent().addFileContent("select/selection_support.js");
  }
}
