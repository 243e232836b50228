package com.ralrebex.htmlclient.check;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;

import java.util.List;

/**
 * Utilities for generating check messages
 */
public class ChecksUtil {

  /**
   * @param ln language for translation of message
   * @param result modify result to add in-project-failure message
   * @return true if there is a project open
   */
  public static boolean hasProject(L.Ln ln, List<XElement> result) {
    // This is the inverse of isMissingProject, with the same side effect of adding the message
    // when no project is open.
    return !isMissingProject(ln, result);
  }

  /**
   * @param ln language for translation of message
   * @param result modify result to add in-project-failure message
   * @return true if missing in-project
   */
  public static boolean isMissingProject(L.Ln ln, List<XElement> result) {
    // The result list is changed only when no current instance exists. Otherwise it is left
    // untouched.
    if (!ProjectsManager.hasCurrentInstance()) {
      Span span = new Span(L.get(ln, "NoApplicationOpened"));
      result.add(span.getElement());
      return true;
    }
    return false;
  }

}
