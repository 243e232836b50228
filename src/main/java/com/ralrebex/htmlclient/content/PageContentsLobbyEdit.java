/*
 * Builds the rename-type dialog contents and the lobby start buttons, and drives opening an
 * existing project. handle adds the rename form, and outside web mode the dialog head. The static
 * button helpers share the id constants and pick a screenshot by language. openExistingFile
 * renders a clickable label that issues OPEN_FILE. handleOpenExistingFile shows a native chooser,
 * opens the chosen project and returns the command that displays it, or null if the user cancels.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.dialog.DialogParts;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PageContentsLobbyEdit
  extends AbstractPageContents
{

  private ContextHandler contextBean;

  /**
   * The float-over and button ids come in one pair per start mode. Only the button ids are used in
   * this class, by the two add...Button methods.
   */
  public static final String startWithTableFloatId = "floatover_start_with_table";
  public static final String startWithTableButtonId = "button_start_with_table_id";

  public static final String startWithFormFloatId = "floatover_start_with_form";
  public static final String startWithFormButtonId = "button_start_with_form_id";


  public PageContentsLobbyEdit(ContextHandler contextBean)
  {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName)
    throws Exception
  {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("rename_type")) {
      addRenameType(result);
    } else if (insertName.equals("rename_type_head") && !Environment.isWeb()) {
      addRenameTypeHead(result);
    }
    return result;
  }

  private void addRenameType(List<XElement> result)
    throws Exception
  {
    // The old and new names both start as the current command's type, so the form opens prefilled
    // with the unchanged name for the user to edit.
    Record record = new Record();
    record.setStringValue("old_type_name", contextBean.getCommand().getType());
    record.setStringValue("new_type_name", contextBean.getCommand().getType());

    Command saveCommand = new Command(CommandPath.RENAME_TYPE);

    // The form submits the RENAME_TYPE command. The record above supplies only the initial field
    // values.
    FormHtml form = new FormHtml("_rename_type_form", contextBean.writeCommand(saveCommand));

    XElement element = EditRecordTool.getEditSystemTypeContentOnly(
        contextBean.getLn(), saveCommand, record, "_rename_type");
    form.addElement(element);
    result.add(form.getElement());
  }

  private void addRenameTypeHead(List<XElement> result)
    throws Exception
  {
    L.Ln ln = contextBean.getLn();

    XElement dialogHead = DialogParts.getDialogHead("resources/img/application/rename_type.svg",
        L.get(ln, "RenameType"), null);
    result.add(dialogHead);
  }

  public static void addStartWithTableButton(L.Ln ln, Div div)
    throws IOException
  {
    // Button index 0, with a screenshot image in the user's language. The extra class ignore_hover
    // is added before the element is built.
    ButtonDef button = new ButtonDef(0, startWithTableButtonId, getStartWithListImage(ln), null);
    button.setExtraClassName("ignore_hover");

    div.addElement(button.getElement());
  }

  public static void addStartWithFormButton(L.Ln ln, Div div)
    throws IOException
  {
    ButtonDef button = new ButtonDef(0, startWithFormButtonId,
        getStartWithFormImage(ln), null);
    button.setExtraClassName("ignore_hover");

    div.addElement(button.getElement());
  }


  /**
   * German screenshots are used for L.Ln.de and English ones for every other language. The table
   * variant below follows the same rule.
   */
  private static String getStartWithFormImage(L.Ln ln)
  {
    if (ln == L.Ln.de) {
      return "resources/img/lobby/de/start_with_form_screen.png";
    } else {
      return "resources/img/lobby/en/start_with_form_screen.png";
    }
  }

  private static String getStartWithListImage(L.Ln ln)
  {
    if (ln == L.Ln.de) {
      return "resources/img/lobby/de/start_with_table_screen.png";
    } else {
      return "resources/img/lobby/en/start_with_table_screen.png";
    }
  }


  public static void openExistingFile(ContextHandler contextBean, List<XElement> result)
    throws IOException
  {
    Command command = new Command(CommandPath.OPEN_FILE);

    // In the macOS sandbox a directory is loaded rather than a file. The label text matches the
    // chooser that handleOpenExistingFile shows in that case.
    String textKey;
    if (Environment.isMacDesktopSandbox()) {
      textKey = "LoadExistingDirectory";
    } else {
      textKey = "LoadExistingFile";
    }
    Span span = new Span(L.getDots(contextBean.getLn(), textKey));
    span.setStyle("font-weight: bold;color: #666; cursor: pointer;");
    // The click sends OPEN_FILE through the context's onclick writer instead of following a link.
    span.setOnclick(contextBean.writeCommandOnclick(command));
    result.add(span);
  }

  /**
   * @return the command to show the opened project, or null if nothing was selected
   */
  public static Command handleOpenExistingFile(L.Ln ln)
  {
    // In the sandbox the user picks a directory, starting from the working directory. Elsewhere
    // the user picks a .ap or .apl file, starting from the current working file or directory.
    // Cancelling either chooser returns null before any project is opened.
    if (Environment.isMacDesktopSandbox()) {
      File directoryPreset = SystemInst.getWorkingDirectoryOnly();
      String path = MessageDialogs.instance.showSelectDirectoryDialog(L.get(ln, "ChooseDirectory"),
          L.get(ln, "ChooseDirectoryTitle"), directoryPreset);
      if (path == null) {
        return null;
      }
      File pathObj = new File(path);
      ApplicationInst.openProjectInDirectory(pathObj);
    } else {
      File fileOrDirectory = ApplicationInst.getWorkingFileOrDirectory();
      String fileEndingsText = "*.ap; *.apl";
      File fileSelected = MessageDialogs.instance.showSelectFileDialog(L.get(ln, "OpenFile"),
          fileOrDirectory, L.get(ln, "SupportedFileFormats"), fileEndingsText);
      if (fileSelected == null) {
        return null;
      }

      ApplicationInst.openProjectInFile(fileSelected);
    }

    // This is reached only after a project has been opened in one of the two branches.
    return new Command(CommandPath.OPEN_PROJECT_CONTENT);
  }

}
