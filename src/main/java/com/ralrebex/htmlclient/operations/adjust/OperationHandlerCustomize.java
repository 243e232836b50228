/*
 * Handles two user-preference commands: switching list multi-selection on or off, and storing a
 * named user value. handle checks the command path and runs the matching private method. It keeps
 * the command that method returns in followingCommand and reports success. Any other request
 * returns a no-operation result and leaves followingCommand as it was, so getFollowingCommand is
 * only meaningful after a successful handle.
 */
package com.ralrebex.htmlclient.operations.adjust;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

public class OperationHandlerCustomize
  extends AbstractOperationHandler {

  private ContextHandler contextBean;
  private IJsBridge browser;
  private Command followingCommand;

  public OperationHandlerCustomize(ContextHandler contextBean, IJsBridge browser) {
    this.contextBean = contextBean;
    this.browser = browser;
  }

  @Override
  public ExecutionResult handle(Command command) {

    // A multi-selection save needs the multi_selection parameter; without it the request falls
    // through to the next path check and ends as no-operation.
    if (command.equalsPath(CommandPath.SAVE_MULTISELECTION_SETTING)) {

      String multiSelection = command.getValue("multi_selection");
      if (multiSelection != null) {
        followingCommand = handleSaveMultiselection(command);

        return ExecutionResult.getSuccess();
      }
    }
    if (command.equalsPath(CommandPath.SAVE_USER_VALUE)) {

      followingCommand = handleSaveUserValue(command);

      return ExecutionResult.getSuccess();
    }

    return ExecutionResult.getNoOperation();
  }

  private Command handleSaveMultiselection(Command command) {

    String multiSelection = command.getValue("multi_selection");
    // Only the exact text "yes" turns the flag on; "no", "YES" or any other value stores false.
    boolean checked = "yes".equals(multiSelection);

    // The flag is written twice: into the session's list record, and into the user's stored values
    // as the text "true" or "false".
    contextBean.getUserState().getListRecord().setBooleanValue("list_multi_selection", checked);

    UserDataAccess.getInstance().setUserValue(contextBean.getUsername(), "list_multi_selection", "" + checked);

    return new Command(CommandPath.SHOW_VIEW).setView(contextBean.getCurrentViewName());
  }

  private Command handleSaveUserValue(Command command) {

    String name = command.getValue("name");
    String value = command.getValue("value");

    UserDataAccess.getInstance().setUserValue(contextBean.getUsername(), name, value);

    Command nextCommand = command.getFollowingCommand();
    // When the request carries no following command, control goes to the project content.
    if (nextCommand == null) {
      nextCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);
    }
    return nextCommand;
  }

  @Override
  public Command getFollowingCommand() {
    return followingCommand;
  }

}
