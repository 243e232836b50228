package com.ralrebex.htmlclient.command;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;

import java.util.List;

/**
 * Utilities for handling commands
 */
public class CommandUtil implements IUtil {


  /**
   * @return numeric IDs in a command
   */
  public static List<Long> getIdsFromCommand(Command command) {

    String selectedRows = command.getValue("selectedRows");
    String draggedRow = command.getValue("draggedRow");
    String idsString = command.getValue("ids");
    // "ids" takes precedence over selectedRows and draggedRow, and only the ids of its first type
    // are returned.
    if (idsString != null) {
      return IdUtils.getIdsOfFirstType(idsString);
    }

    String idStr = selectedRows;

    // draggedRow is used only when selectedRows is null or empty.
    if (selectedRows == null || selectedRows.isEmpty()) {
      idStr = draggedRow;
    }

    return IdUtils.getIdsFromSelectionString(idStr);
  }

  /**
   * @return type derived from main command and possible ids parameter
   */
  public static String getTypeFromCommand(Command command) {
    String idsString = command.getValue("ids");
    // This uses the same precedence as getIdsFromCommand: a present "ids" value overrides the
    // command's own type.
    if (idsString != null) {
      return IdUtils.getFirstType(idsString);
    } else {
      return command.getType();
    }
  }

  /**
   * If there is a command in a URL then return its string, otherwise return null.
   * The command starts after the first > (or its encoded form %3E) that is placed before the first =.
   *
   * @param location the URL
   * @return command string from URL
   */
  public static String getCommandString(String location) {

    // location must not be null. With no "=" the index is -1, so no command is found and null is
    // returned.
    int equalsIndex = location.indexOf("=");

    Pair<Integer, String> found = StringUtils.getFirstIndexOf(location, "%3E", ">");

    Integer commandStartIndex = found.getFirst();
    // For "app>show_view?view=x" the ">" comes before the "=", so the result is
    // "show_view?view=x".
    if (commandStartIndex != null && commandStartIndex < equalsIndex) {
      // The found marker's own length is skipped: 3 characters for "%3E" and 1 for ">".
      return location.substring(commandStartIndex + found.getSecond().length());
    }
    return null;
  }


}
