/*
 * Saves or clears the filter of the current view in the user state. handle acts only on
 * CONFIGURE_FILTER and checks save=yes before reset=yes, so a request with both saves. The chosen
 * method's return value becomes followingCommand. Saving parses a JSON filter structure and
 * converts its group values with the context's type definition and language, then closes the
 * dialog. Resetting stores an empty filter group and shows the view again in the main window.
 */
package com.ralrebex.htmlclient.operations.adjust;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterReaderUtil;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import org.json.JSONException;

public class OperationHandlerFilter
  extends AbstractOperationHandler {

  private ContextHandler contextBean;
  private IJsBridge browser;
  private Command followingCommand;

  public OperationHandlerFilter(ContextHandler contextBean, IJsBridge browser) {
    this.contextBean = contextBean;
    this.browser = browser;
  }

  @Override
  public ExecutionResult handle(Command command) {

    if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
      String save = command.getValue("save");
      String reset = command.getValue("reset");

      if ("yes".equals(save)) {
        followingCommand = handleSaveFilterConfiguration(command);

        return ExecutionResult.getSuccess();
      }
      else if ("yes".equals(reset)) {
        followingCommand = handleResetFilterConfiguration();

        return ExecutionResult.getSuccess();
      }
    }

    return ExecutionResult.getNoOperation();
  }

  private Command handleSaveFilterConfiguration(Command command) {

    String viewName = contextBean.getCurrentViewName();
    TypeDefinition typeDefinition = contextBean.getTypeDefinition();

    String json = command.getValue("filter_settings_all");
    try {
      // If the JSON cannot be parsed, the error is logged and the stored filter stays as it was;
      // the dialog still closes. A null parse result also leaves the stored filter untouched.
      FilterGroupDef filterGroupParsed = FilterReaderUtil.readFromJsonStructure(json);

      FilterUtils.convertGroupValues(typeDefinition, contextBean.getLn(), filterGroupParsed, false);

      if (filterGroupParsed != null) {
        contextBean.getUserState().setFilter(viewName, filterGroupParsed.asRecord());
      }
    }
    catch (JSONException e) {
      Log.error("Error parsing filter settings", e);
    }

    return new Command(CommandPath.CLOSE_DIALOG_ONLY);
  }

  private Command handleResetFilterConfiguration() {
    String viewName = contextBean.getCurrentViewName();

    // A new, empty FilterGroupDef stands for no filter; its record replaces the view's current
    // filter.
    FilterGroupDef filterGroup = new FilterGroupDef();
    contextBean.getUserState().setFilter(viewName, filterGroup.asRecord());

    // Unlike saving, which only closes the dialog, reset shows the view again in the main window.
    return new Command(CommandPath.SHOW_VIEW).setView(viewName).setInMainWindow(true);
  }

  @Override
  public Command getFollowingCommand() {
    return followingCommand;
  }

}
