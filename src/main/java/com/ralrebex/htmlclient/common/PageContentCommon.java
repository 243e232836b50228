package com.ralrebex.htmlclient.common;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;

import java.util.List;

/**
 * Common elements for page content creation
 */
public class PageContentCommon {

  /**
   * @param result to add message to
   * @param command to draw message for
   * @param ln language for html translation
   * @return true if the types of the command exist
   */
  public static boolean hasExistingType(List<XElement> result, Command command, L.Ln ln) {
    // The command type is checked first. fortype is checked only if the type is absent or exists,
    // so at most one missing type is reported.
    String typeName = command.getType();

    String missingTypeName = null;

    if (typeName != null) {
      if (!MiscDataAccess.getInstance().hasTypeDefinition(typeName)) {
        missingTypeName = typeName;
      }
    }
    if (missingTypeName == null) {
      String forType = command.getStringValue("fortype");
      if (forType != null) {
        if (!MiscDataAccess.getInstance().hasTypeDefinition(forType)) {
          missingTypeName = forType;
        }
      }
    }

    // A message is added only on failure. The method returns true when neither type nor fortype is
    // set.
    if (missingTypeName != null) {
      addTypeMissing(result, missingTypeName, ln);
      return false;
    }
    return true;
  }

  public static void addTypeMissing(List<XElement> result, String typeName, L.Ln ln) {
    // A null language falls back to English.
    if (ln == null) {
      ln = L.Ln.en;
    }
    Span span = new Span();
    span.setText(L.replaced(ln, "TypeDoesNotExist", typeName));
    result.add(span);
  }
}
