/*
 * Builds commands and JavaScript snippets for the HTML client. getShowViewGeneric chooses which
 * view to show. getEditAnnotationsJs combines a save-setting command, an ids query fragment and
 * dialog settings into JavaScript that opens the annotation dialog. The fragments close and reopen
 * a double-quoted JavaScript string, so getSelectedRows() or getSelectionIndicator() is evaluated
 * in the browser.
 */
package com.ralrebex.htmlclient.command;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.misc.DialogSettings;

/**
 * Creator for more specific commands
 */
public class CmdCreatorExt {

  /**
   * Tries the current view, then the most recent view, then the first view available to the
   * logged-in user. If all three are null, it returns a start-page command.
   */
  public static Command getShowViewGeneric(ContextHandler contextHandler) {
    String nextView = contextHandler.getCurrentViewName();
    if (nextView == null) {
      nextView = contextHandler.getMostRecentViewName();
    }
    if (nextView == null) {
      ViewConfig nextViewConfig = ProjectInfo.getFirstViewAvailable(contextHandler.getUserLogin(), null);
      if (nextViewConfig != null) {
        nextView = nextViewConfig.getName();
      }
    }
    if (nextView != null) {
      return new Command(CommandPath.SHOW_VIEW).setView(nextView);
    } else {
      return new Command(CommandPath.SHOW_START);
    }
  }

  /**
   * @return javascript for edit annotations
   */
  public static String getEditAnnotationsJs(ContextHandler contextHandler, String typeName, boolean fromSelection, RecordId parentRecordId) {
    L.Ln ln = contextHandler.getLn();

    String selectedRowsJs = getSelectedJs(contextHandler, fromSelection);

    Command command = getSettingCommand(typeName, fromSelection);
    command.setData().setting("_edit-record-annotations");
    if (parentRecordId != null) {
      command.setData("parenttype", parentRecordId.getTypeName());
      command.setData("parentid", parentRecordId.getIdString());
    }

    // The ids fragment from getSelectedJs is passed next to the written command, and the dialog
    // gets the translated "ModifyAnnotations" title.
    return DialogTool.getOpenDialogJsWithForm("edit_record_annotations",
        contextHandler.writeCommand(command), typeName, selectedRowsJs, DialogSettings.get(
            L.get(ln, "ModifyAnnotations"), 500, -1));
  }

  private static String getSelectedJs(ContextHandler contextHandler, boolean fromSelection) {
    String typeName = contextHandler.getCurrentType();
    Long id = contextHandler.getCurrentId();

    // With fromSelection, the ids come from the browser's selection indicator. Otherwise they come
    // from the current type and id: for example, type "Task" and id 42 give "&ids=Task:42".
    if (fromSelection) {
      return getSelectedIndicatorJs();
    } else {
      return getCurrentIdJs(typeName, id);
    }
  }

  private static Command getSettingCommand(String typeName, boolean fromSelection) {
    Command command = new Command(CommandPath.SAVE_SETTING);
    command.setType(typeName);
    // Only the non-selection case adds single-record=true to the command data.
    if (!fromSelection) {
      command.setData("single-record", "true");
    }
    return command;
  }

  private static String getCurrentIdJs(String typeName, long id) {
    return "&ids=" + typeName + ":" + id;
  }

  public static String getSelectedRowsJs(String typeName) {
    String selectedRowsParameter = ParamConstants.getSelectedRowsFieldName(typeName);
    // The result looks like &name="+getSelectedRows()+". The quotes end the surrounding JavaScript
    // string, append the function's result and reopen the string, so the fragment must sit inside
    // a double-quoted string.
    return "&" + selectedRowsParameter + "=\"+getSelectedRows()+\"";
  }

  public static String getSelectedIndicatorJs() {
    // Uses the same string-splicing pattern as getSelectedRowsJs, but with the fixed parameter
    // name ids.
    return "&ids=" + "\"+ getSelectionIndicator()+\"";
  }

}
