/*
 * Changes record sorting in two places: the sort settings of a view held in the user state, and
 * the sorting stored per user for a subtype list on a record. handle dispatches on SAVE_SORTING,
 * CONFIGURE_SORTING and RESET_SORTING, stores the handler's result in followingCommand and returns
 * success. Unmatched requests return no-operation. Every handler returns a command that shows the
 * record or view again, or closes the dialog.
 */
package com.ralrebex.htmlclient.operations.adjust;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.List;

public class OperationHandlerSort
  extends AbstractOperationHandler {

  private ContextHandler contextBean;
  private IJsBridge browser;
  private Command followingCommand;

  public OperationHandlerSort(ContextHandler contextBean, IJsBridge browser) {
    this.contextBean = contextBean;
    this.browser = browser;
  }

  @Override
  public ExecutionResult handle(Command command) {

    if (command.equalsPath(CommandPath.SAVE_SORTING)) {
      followingCommand = handleSaveSortSetting(command);

      return ExecutionResult.getSuccess();
    }

    if (command.equalsPath(CommandPath.CONFIGURE_SORTING)) {
      String save = command.getValue("save");
      String reset = command.getValue("reset");

      // save=yes is checked before reset=yes, so a request carrying both saves.
      if ("yes".equals(save)) {
        followingCommand = handleConfigureSort(command);

        return ExecutionResult.getSuccess();
      }
      else if ("yes".equals(reset)) {
        followingCommand = handleResetSort();

        return ExecutionResult.getSuccess();
      }
    }

    if (command.equalsPath(CommandPath.RESET_SORTING)) {
      // A subtype reset needs the subtype parameter; without it the request ends as no-operation.
      String subtypeName = command.getValue("subtype");
      if (subtypeName != null) {
        followingCommand = handleResetSubtypeSorting(command);

        return ExecutionResult.getSuccess();
      }
    }

    return ExecutionResult.getNoOperation();
  }

  private Command handleSaveSortSetting(Command command) {

    String attributeName = command.getValue("attribute");

    String typeName = contextBean.getCurrentType();
    String viewName = command.getValue("view");

    // The view parameter picks the target. With no view, the sorting belongs to a subtype list on
    // the current record, which SHOW_RECORD redisplays. With a view, the sorting belongs to that
    // view.
    Command nextCommand = null;
    if (viewName == null) {
      nextCommand = new Command(CommandPath.SHOW_RECORD).setType(typeName).setId(contextBean.getCurrentId());
    }
    else {
      nextCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
    }

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
    TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
    // An attribute whose field definition is not sortable is ignored and the page is simply shown
    // again. An attribute name missing from the type (null) is not rejected here.
    if (attribute != null && !FieldDefinitionInfo.isSortable(attribute.getFieldDefinitionClass())) {
      return nextCommand;
    }

    if (viewName == null) {
      String subtypeName = command.getValue("subtype");
      String desc = command.getValue("desc");

      try {
        // desc of exactly "true" stores "desc", anything else "asc". Storage errors are logged and
        // the record is still shown again.
        UserSettingsUtil.storeSorting(contextBean.getUsername(), typeName, subtypeName, attributeName,
          "true".equals(desc) ? "desc" : "asc");
      }
      catch (Exception e) {
        Log.error("Error storing sort setting", e);
      }
    }
    else {
      SortSettings settings = SortingExtendedUtil.getEffectiveSorting(contextBean);
      if (settings != null) {
        // The clicked attribute is inserted at index 0, always ascending; nothing is stored if
        // there is no effective sorting.
        settings.add(0, createSortSetting(attributeName));

        contextBean.getUserState().setSorting(viewName, settings.asRecord());
      }
      else {
        Log.warning("Failed to store sort setting, for attribute", attributeName);
      }
    }

    return nextCommand;
  }

  private SortSetting createSortSetting(String attributeName) {
    return new SortSetting(attributeName, "asc");
  }

  private Command handleConfigureSort(Command command) {

    String viewName = contextBean.getCurrentViewName();

    String namesStr = command.getValue("sortingAttributeNames");
    String modesStr = command.getValue("sortingAttributeModes");

    SortSettings settings = new SortSettings();

    List<String> names = StringUtils.split(namesStr);
    List<String> modes = StringUtils.split(modesStr);
    // Names and modes are read as parallel lists, so modes needs at least as many entries as
    // names. Example: names a,b with modes true,x add a with true and b with false, since only the
    // exact text "true" sets the flag.
    for (int i = 0; i < names.size(); i++) {
      String name = names.get(i);
      String mode = modes.get(i);

      settings.add(name, "true".equals(mode));
    }

    contextBean.getUserState().setSorting(viewName, settings.asRecord());

    return new Command(CommandPath.CLOSE_DIALOG_ONLY);
  }

  private Command handleResetSort() {
    String viewName = contextBean.getCurrentViewName();

    // An empty SortSettings record replaces the view's sorting.
    SortSettings settings = new SortSettings();
    contextBean.getUserState().setSorting(viewName, settings.asRecord());

    return new Command(CommandPath.SHOW_VIEW).setView(viewName).setInMainWindow(true);
  }

  private Command handleResetSubtypeSorting(Command command) {

    String parentTypeName = contextBean.getCurrentType();
    Long parentId = contextBean.getCurrentId();

    String subtypeName = command.getStringValue("subtype");

    try {
      // A null attribute and a null direction are stored to clear this user's sorting for the
      // subtype under the parent type.
      UserSettingsUtil.storeSorting(contextBean.getUsername(), parentTypeName, subtypeName, null, null);
    }
    catch (Exception e) {
      Log.error("Error storing sort setting", e);
    }

    Command showRecordCommand = new Command(CommandPath.SHOW_RECORD);
    // The parent record is shown again by its type and id, taken from the context before the
    // reset.
    showRecordCommand.setId(parentTypeName, parentId);
    return showRecordCommand;
  }

  @Override
  public Command getFollowingCommand() {
    return followingCommand;
  }

}
