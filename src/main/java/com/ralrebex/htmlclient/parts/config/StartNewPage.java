/*
 * Builds the start-new page: an info text and a form whose action is the SAVE_AS command.
 * getTargetSetting lays out the rows through NewOrSaveAs in a fixed order: target buttons, file
 * picker or the macOS directory-and-name pickers, the hidden MyData row, then file formats without
 * SQL. It then appends the info panels, hidden fields, CSS and scripts after the form in the same
 * div. The ContextHandler given to the constructor supplies the language, view contexts, command
 * URL and end-of-file script collector.
 */
package com.ralrebex.htmlclient.parts.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.personal.PersonalDataInfo;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StartNewPage {

  private ContextHandler contextBean;

  public StartNewPage(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  public Div getInfotext() {
    Div div = new Div();

    L.Ln ln = contextBean.getLn();
    InfotextHtml info = new InfotextHtml(L.get(ln, "StartNewInfo"));
    div.addElement(info);

    return div;
  }

  public Div getTargetSetting() {
    L.Ln ln = contextBean.getLn();

    Div div = new Div();
    XTable main = new XTable();
    main.setWidth100percent(false);

    RowHtml row;

    // An empty full-width row comes before the heading row.
    row = main.addRow();
    row.setColSpan(2);

    row = main.addRow();
    row.addValue(new HeadingHtml(L.get(ln, "Storage"), 2));
    row.setColSpan(2);

    // Home is allowed and SQL is off, so only the home and single-file targets appear.
    NewOrSaveAs.addSaveTarget(contextBean, main, ln, true,
        L.getMandatoryColon(ln, "SaveIn"), false);

    // MacOS Sandbox: In addition to single file, also consider directory
    if (Environment.isMacDesktopSandbox()) {
      String directoryPreselection = null;

      NewOrSaveAs.addDescription(contextBean, main, ln, L.get(ln, "MacSelectDirectory"),
          "storage_path_info1");
      NewOrSaveAs.addSelectDirectory(contextBean, main, ln, directoryPreselection);

      NewOrSaveAs.addDescription(contextBean, main, ln, L.get(ln, "MacEnterFilename"),
          "storage_path_info2");
      NewOrSaveAs.addSelectFilenameOnly(contextBean, main, ln, null);
    } else {
      // Outside the sandbox, the picker is prefilled with the current working file or directory
      // and left editable.
      String singleFileOrDirectory = ApplicationInst.getWorkingFileOrDirectoryString();
      NewOrSaveAs.addSelectFile(contextBean, main, ln, singleFileOrDirectory, true);
    }

    addMyDataInfo(contextBean, main, ln);

    // Passing false for sql leaves out the sqlite and jdbc format buttons.
    NewOrSaveAs.addStorageIcons(contextBean, main, ln, false);

    Command saveCommand = new Command(CommandPath.SAVE_AS);
    FormHtml form = new FormHtml("edit_type_form", contextBean.writeCommand(saveCommand));
    form.addContent(main);
    div.addElement(form);

    List<XElement> result = new ArrayList<XElement>();

    // Detail for select boxes
    result.add(NewOrSaveAs.getInfoAreasSaveTarget(ln).getElement());
    result.add(NewOrSaveAs.getInfoAreasStorage(ln).getElement());
    result.add(NewOrSaveAs.getHiddenFields().getElement());

    // Script for button select
    contextBean.getJsCollectorEndOfFile().addSnippet(
        ButtonToggleDef.getSelectJs(NewOrSaveAs.SAVE_TARGET_HOME, NewOrSaveAs.getTargetButtonIdsStr(),
            NewOrSaveAs.FIELD_SAVE_TARGET));

    result.add(CssCollector.getFileLinked("interaction.css"));
    // Focuses personal_title, the text field built by addMyDataInfo in its hidden row.
    String activateFieldJs = JsUtil.getFocusFieldInTimeout("#personal_title");
    NewOrSaveAs.addJsSaveCommon(result);
    result.add(JsCollector.getSnippedWrapped(activateFieldJs));

    div.addAll(result);

    return div;
  }

  /**
   * Adds hidden row mydata_row, which proposes a new workspace directory. With next number 1, the
   * title is the plain MyData text and the path is the user config directory itself. With 3, the
   * title gets " 3" and the path becomes the config directory's child mydata3. The absolute path
   * is appended to the info text on a new line.
   */
  private static void addMyDataInfo(ContextHandler contextHandler, XTable table, L.Ln ln) {
    RowHtml row = table.addRow("mydata_row");
    row.setStyle("display: none;");

    InfotextHtml info = new InfotextHtml(L.getColon(ln, "StartNewCreateWorkspaceDirectory"));
    info.setStyleExtraStrong(true);

    PersonalDataInfo personalDataInfo = ApplicationInst.getPersonalDataInfo();
    int newNumber = personalDataInfo.getNextDirectoryNumber();

    String myDataTitle = L.get(ln, "MyData");
    if (newNumber > 1) {
      myDataTitle += " " + newNumber;
    }

    File newPath = Environment.getUserConfigDir();
    if (newNumber > 1) {
      newPath = new File(Environment.getUserConfigDir(), "mydata" + newNumber);
    }

    info.setInfotext(info.getInfotext() + "\n" + newPath.getAbsolutePath());

    TextFieldHtml titleField = new TextFieldHtml("personal_title", myDataTitle, 30);

    Div contentDiv = new Div();
    contentDiv.setStyle("padding-bottom: 1em;");
    contentDiv.addElement(info);
    contentDiv.addElement(titleField);
    row.addValue("\u00a0");
    row.addValue(contentDiv);
  }

}
