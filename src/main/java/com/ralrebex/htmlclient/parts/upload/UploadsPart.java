/*
 * Renders the upload selection for the user's available uploads into a scratch Div and returns
 * only its first child; the boolean selects between a file list and a single file.
 */
package com.ralrebex.htmlclient.parts.upload;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.misc.FilesInUploadTool;

/**
 * Part for uploads area/section of extended menu
 */
public class UploadsPart {

  public static XElement getFileuploadsFor(ContextHandler contextHandler, boolean trueFileListFalseFile) {
    Div div = new Div();

    com.ralrebex.common.data.Record uploadsAvailableRoot = contextHandler.getUserState().getUploadsAvailableRecord();

    FilesInUploadTool.applyUploadSelection(uploadsAvailableRoot, div, trueFileListFalseFile);
    // Requires applyUploadSelection to have added at least one child, since get(0) on an empty
    // list throws IndexOutOfBoundsException.
    return (XElement) div.getChildren().get(0);
  }

}
