/*
 * Builds the parts of the file-upload popup page: the upload form with an optional subdirectory
 * field, hidden fields for the target attribute, and the page script. Upload state lives in the
 * uploads record of the session's user state. The script reads the attribute name, the
 * single-field value and the first "upload" sub-record from it, and a "start_upload" value in the
 * command clears that record first. When an upload is present the script passes it to the opener
 * window or reloads it, then closes the popup; otherwise it clicks the file input at once.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.UploadFormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.layout.GridLayout;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

public class PageContentsFile extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsFile(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * The three checks are independent ifs, but since the names differ only one of them can add
   * content.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("file_upload_forms")) {

      // Two-column grid whose first cell is the label for the path input.
      GridLayout layout = new GridLayout(2, new Span("Unterverzeichnis (optional):"));

      InputFieldHtml fieldPath = new InputFieldHtml("file-path");

      layout.add(fieldPath);

      // The grid becomes the body of the upload form named "upload_image".
      UploadFormHtml upload = new UploadFormHtml("upload_image", layout.getElement());

      result.add(upload.getElement());
    }

    if (insertName.equals("file_upload_hidden_fields")) {

      addUploadHiddenFields(result);
    }

    if (insertName.equals("file_upload_js")) {

      addUploadPageJs(result);
    }

    return result;
  }

  // ----------

  @Deprecated
  private static XElement handleFileList(L.Ln ln, boolean recent) {
    return null;
  }

  private void addUploadHiddenFields(List<XElement> result) {

    Command command = contextBean.getCommand();

    // Both values come straight from the command and are echoed unchanged as hidden fields of the
    // same names.
    String attributeName = command.getStringValue("attributeName");
    String singlefield = command.getStringValue("singlefield");

    HiddenFieldHtml field1 = new HiddenFieldHtml("attributeName", attributeName);
    HiddenFieldHtml field2 = new HiddenFieldHtml("singlefield", singlefield);

    result.add(field1.getElement());
    result.add(field2.getElement());
  }

  private void addUploadPageJs(List<XElement> result) {

    StringBuilder sb = new StringBuilder();

    String startUploadNow = contextBean.getCommand().getStringValue("start_upload");
    // The reset runs before getUploadedFileRecord, so an upload left in the session from an
    // earlier run is not picked up.
    if (StringUtils.isValue(startUploadNow)) {
      getResetUploadedFileRecord();
    }

    Record uploadedFile = getUploadedFileRecord();

    SessionData sessionData = contextBean.getSessionBean().getSessionData();
    UserState userState = sessionData.getUserState();
    Record uploads = userState.getUploadsRecord();

    // These values come from the session's uploads record, not from the command as in
    // addUploadHiddenFields.
    String attributeName = uploads.getStringValue("attributeName");
    String singlefield = uploads.getStringValue("singlefield");

    sb.append("$(document).ready(function() {\n");

    if (hasUploadedFile()) {

      // hasUploadedFile checks the same lookup as uploadedFile, so uploadedFile is not null here;
      // a non-null single-field value passes the file name to opener.fileSelected, otherwise the
      // opener is reloaded.
      if (singlefield != null) {
        sb.append(Js.getCall("opener.fileSelected", attributeName, uploadedFile.getStringValue("filename")));
      } else {
        sb.append("window.opener.location.reload();\n");
      }
      sb.append("window.close();\n");
      // The popup closes itself and the ready handler stops right after.
      sb.append("return false;\n");

    } else {

      // No upload yet: the first input inside #uploadbutton is focused and clicked so the file
      // chooser opens.
      sb.append(
          "var button = $('#uploadbutton'); var input = button.find('input'); $(input[0]).focus().trigger('click');\n");
    }

    sb.append("});\n");

    result.add(JsCollector.getSnippedWrapped(sb.toString()));
  }

  private boolean hasUploadedFile() {
    return getUploadedFileRecord() != null;
  }

  /**
   * Returns the first "upload" sub-record, or null when there is none; the loop returns on its
   * first pass.
   */
  private Record getUploadedFileRecord() {

    SessionData sessionData = contextBean.getSessionBean().getSessionData();
    Record uploads = sessionData.getUserState().getUploadsRecord();

    for (Record upload : uploads.getSubRecords("upload")) {
      return upload;
    }

    return null;
  }

  /**
   * Clears the uploads record held in the session's user state, in place.
   */
  private void getResetUploadedFileRecord() {

    SessionData sessionData = contextBean.getSessionBean().getSessionData();
    Record uploads = sessionData.getUserState().getUploadsRecord();

    uploads.clear();
  }

}
