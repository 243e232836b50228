/*
 * Adds a collapsible file-uploads section to the extended menu for the current type and record,
 * and returns the uploads available in the user's session state. The section's expanded state is
 * read from the menu panel settings under SECTION_FILEUPLOAD. Per-file entries are delegated to
 * FilesInUploadTool together with prewritten remove and add commands. The rest of the content
 * depends on the environment: in the rich client createAllDiv adds a row of add-all and remove-all
 * buttons when uploads exist, or info texts when there are none. On the web a button opens an
 * upload window, with its own info texts when there are none.
 */
package com.ralrebex.htmlclient.parts.upload;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.content.frame.PageContentsExtMenu;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.FilesInUploadTool;
import com.ralrebex.htmlclient.parts.menuext.ExtMenuUtils;

import java.util.List;

/**
 * Extended Menu Upload Part
 */
public class ExtMenuUpload {

  /**
   * Key used both as the section id and to look up whether the panel is expanded.
   */
  public static final String SECTION_FILEUPLOAD = "fileupload";

  /**
   * Add file upload section to menu
   *
   * @return the available uploads, or null if there is no current type
   */
  public static List<Upload> addFileupload(ContextHandler contextBean, Div target) {
    // Without a current type nothing is added to target and null is returned, so callers must
    // check for null.
    String typeName = contextBean.getCurrentType();
    if (typeName == null) {
      return null;
    }
    L.Ln ln = contextBean.getLn();
    // The write right decides whether add buttons appear in createAllDiv and is passed on to the
    // file entries.
    boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);

    // start new section
    boolean expanded = PageContentsExtMenu.getMenuPanelExpanded(contextBean, SECTION_FILEUPLOAD);
    Div section = ExtMenuUtils.startSection(SECTION_FILEUPLOAD, L.get(contextBean.getLn(),
        "FileUploads"), true);
    // Content is collected in its own div and attached to the section only after every branch
    // below has run.
    Div sectionContent = ExtMenuUtils.getSectionContent(true, expanded);

    Command command = contextBean.getCommand();

    // The remove and add commands are bound to the current type and id, written once here, and
    // shared by every file entry.
    Command removeCommand = new Command(CommandPath.REMOVE_UPLOAD);
    removeCommand.setId(typeName, contextBean.getCurrentId());
    String removeStr = contextBean.writeCommand(removeCommand);

    Command addUploadCommand = new Command(CommandPath.ADD_ATTACHMENT);
    addUploadCommand.setId(typeName, contextBean.getCurrentId());
    String addUploadStr = contextBean.writeCommand(addUploadCommand);

    // uploaded files
    com.ralrebex.common.data.Record uploadsAvailableRoot = contextBean.getSessionBean().getUserState()
        .getUploadsAvailableRecord();
    // The list may be empty, which drives the info texts and the usage hint below.
    List<Upload> uploads = Upload.getAll(uploadsAvailableRoot);
    boolean hasUploads = !uploads.isEmpty();

    // all button
    boolean addAllOptions = Environment.isRichClient() && hasUploads;
    // In a rich client with, say, two uploads, the all-buttons row comes first and a line break
    // follows, ahead of the file entries.
    if (addAllOptions) {
      sectionContent.addElement(createAllDiv(contextBean, hasRightEdit));
      sectionContent.addElement(new Br());
    }

    // uploaded file entries
    FilesInUploadTool.applyUploadedInfo(uploads, contextBean.getLn(), sectionContent,
        removeStr, addUploadStr, CmdInfo.isShowRecord(contextBean.getCommand()), hasRightEdit);

    // add link to upload window (web only)
    if (Environment.isWeb()) {
      // The upload page command carries the current record id and start_upload set to yes, and is
      // written into an open_window call so the button opens it in a named window.
      Command uploadPageTarget = new Command(CommandPath.UPLOAD);
      uploadPageTarget.setId(typeName, contextBean.getCurrentId());
      uploadPageTarget.setData("start_upload", "yes");

      Command addAttachmentCommand = new Command();
      addAttachmentCommand.setJavascript("open_window('"
          + contextBean.writeCommand(uploadPageTarget) + "', 'uploadWindow', 600, 400);");

      CmdButton buttonAddUploads = new CmdButton(L.getDots(ln, "UploadFile"), "upload_file",
          addAttachmentCommand);
      buttonAddUploads.setClassname("button-style-default");
      sectionContent.addElement(buttonAddUploads);

      // none info
      if (!hasUploads) {
        // On the web each info text is preceded by a spacer; the rich-client branch below puts a
        // spacer after each one.
        InfotextHtml info1 = new InfotextHtml(L.get(ln, "UploadNoneWebInfo1"));
        InfotextHtml info2 = new InfotextHtml(L.get(ln, "UploadNoneWebInfo2"));

        sectionContent.addElement(new SpaceHtml(5));
        sectionContent.addElement(info1);

        sectionContent.addElement(new SpaceHtml(5));
        sectionContent.addElement(info2);
      }
    }

    // none info for rich client
    if (Environment.isRichClient()) {
      if (!hasUploads) {
        InfotextHtml info1 = new InfotextHtml(L.get(ln, "UploadNoneInfo1"));
        InfotextHtml info2 = new InfotextHtml(L.get(ln, "UploadNoneInfo2"));

        // Both rich-client texts share the same tooltip.
        info1.setTitle(L.get(ln, "UploadNoneInfoTT"));
        info2.setTitle(L.get(ln, "UploadNoneInfoTT"));

        sectionContent.addElement(info1);
        sectionContent.addElement(new SpaceHtml(5));
        sectionContent.addElement(info2);
        sectionContent.addElement(new SpaceHtml(5));
      }
    }

    // usage infotext
    if (hasUploads && CmdInfo.isShowingView(command)) {
      // The usage hint shows only when uploads exist and the current command is showing a view.
      InfotextHtml info = new InfotextHtml(L.get(ln, "UploadsUseInfo"));
      sectionContent.addElement(info);
    }

    // ensure not empty
    if (sectionContent.getChildren().size() == 0) {
      sectionContent.addElement(new Span( " "));
    }

    section.addElement(sectionContent);

    target.addElement(section);

    // On this path the list is never null, though it may be empty.
    return uploads;
  }

  /**
   * Builds a one-row table: the add-all button only with the write right while a record is shown,
   * and the remove-all button in every case.
   */
  private static XElement createAllDiv(ContextHandler contextBean, boolean hasRightEdit) {
    XTable table = new XTable();

    RowHtml row = table.addRow();

    String typeName = contextBean.getCurrentType();
    L.Ln ln = contextBean.getLn();

    // Both conditions must hold; a user with write rights who is on a view, not a record, gets
    // only the remove button.
    if (hasRightEdit && CmdInfo.isShowRecord(contextBean.getCommand())) {
      Command addUploadsCommand = new Command(CommandPath.ADD_ALL_ATTACHMENTS);
      addUploadsCommand.setId(typeName, contextBean.getCurrentId());

      CmdButton buttonAddUploads = new CmdButton("<< " + L.get(ln, "Attachments"), "add_uploads",
          addUploadsCommand);
      buttonAddUploads.setClassname("button-style-default button-style-smaller");
      row.addValue(buttonAddUploads);
    }

    Command removeUploadsCommand = new Command(CommandPath.REMOVE_UPLOADS);
    removeUploadsCommand.setId(typeName, contextBean.getCurrentId());

    CmdButton buttonRemoveUploads = new CmdButton(L.get(ln, "RemoveAllH"), "remove_uploads",
        removeUploadsCommand);
    buttonRemoveUploads.setClassname("button-style-default button-style-smaller");
    // The remove button's cell is right-aligned, so it sits apart from the add button when both
    // appear.
    CellHtml cell = row.addValue(buttonRemoveUploads);
    cell.setStyle("text-align: right");

    return table.getElement();
  }

}
