/*
 * Picks the record a command refers to by trying several selection parameters of the command in a
 * fixed order, then the session id.
 */
package com.ralrebex.application.util;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.IdUtils;

import java.util.List;

/**
 * Selection
 */
public class SelectionUtil implements IUtil {

  /**
   * Precedence is the type's selected-rows field, then the "ids" parameter, then the first entry
   * of "_SELECTION_FULL", then idOfSession. For example, with no selected rows, no ids and
   * idOfSession 7, the result is (type, 7). It never returns null; the last fallback carries a
   * null id.
   */
  public static RecordId getRecordEdited(Command command, String type, Long idOfSession) {
    List<Long> ids = IdUtils.getIdsFromSelectionString(command.getValue(ParamConstants.getSelectedRowsFieldName(type)));
    if(!ids.isEmpty()) {
      return RecordId.create(type, ids.get(0));
    }
    Long id = IdUtils.getFirstIdParsed(command.getValue("ids"), type);
    if(id != null) {
      return RecordId.create(type, id);
    }

    // get first selection
    String selection = command.getValue("_SELECTION_FULL");
    if(selection != null) {
      String firstType = IdUtils.getFirstType(selection);
      Long firstId = IdUtils.getFirstIdParsed(selection, firstType);
      // Both parts are required because the full selection can name a type other than the
      // requested one, and that type is used in the result.
      if(firstType != null && firstId != null) {
        return RecordId.create(firstType, firstId);
      }
    }

    if(idOfSession != null) {
      return RecordId.create(type, idOfSession);
    }

    return RecordId.create(type, null);
  }

}
