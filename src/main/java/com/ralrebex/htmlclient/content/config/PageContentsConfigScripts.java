/*
 * Produces the HTML element lists for the script pages: the script overview, the script editor,
 * and the result page shown after a script run. handle dispatches on the insert name, and
 * edit_script returns only a NoRight text unless the user may edit scripts. The overview has
 * ScriptManager read the scripts, then lays out Groovy, JavaScript and template scripts in three
 * floating columns grouped by ScriptFileUtil. It then adds an add button, usage information and
 * storage folders according to the user's run and edit rights. The result page takes the script's
 * output text, uploaded file names and file infos from values of the current command.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRightsUtil;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.ButtonSelectorListHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.FilesInUploadTool;
import com.ralrebex.htmlclient.pages.application.EditScriptPage;
import com.ralrebex.htmlclient.parts.script.ScriptsPart;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptFile;
import com.ralrebex.script.misc.ScriptFileUtil;
import com.ralrebex.script.util.ScriptUtils;

import ralrebex.system.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Page contents for scripts
 */
public class PageContentsConfigScripts extends AbstractPageContents {

  /**
   * Gives every builder its language, user login, session values, current command and command
   * writer; it is set once in the constructor.
   */
  private ContextHandler contextHandler;

  public PageContentsConfigScripts(ContextHandler contextHandler) {
    this.contextHandler = contextHandler;
  }

  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<>();
    if (insertName.equals("show_scripts")) {
      handleShowScripts(result);
    }
    else if (insertName.equals("edit_script")) {
      // The edit right is checked before the editor page is built; without it the list holds only
      // the NoRight span, and the method returns early.
      boolean hasRight = UserRightsUtil.hasRightEditScript(contextHandler.getUserLogin());
      if (!hasRight) {
        result.add(new Span(L.get(contextHandler.getLn(), "NoRight")));
        return result;
      }
      handleEditScript(result);
    }
    else if (insertName.equals("show_script_result")) {
      handleShowResult(result);
    }

    return result;
  }

  private void handleShowScripts(List<XElement> result) {
    boolean hasRightRun = UserRightsUtil.hasRightRunScript(contextHandler.getUserLogin());
    boolean hasRightEdit = UserRightsUtil.hasRightEditScript(contextHandler.getUserLogin());
    // Scripts are read before addScriptsExisting asks ScriptManager for the Groovy, JavaScript and
    // template file lists, so this call must stay ahead of it.
    ScriptManager.readScripts(true, null);

    // The script columns are shown to every user, even one with neither right; only the sections
    // below depend on rights.
    addScriptsExisting(result);

    if (hasRightRun || hasRightEdit) {
      // The clearing paragraph ends the floated columns so that later content starts below them
      // rather than beside them. It is added only when something follows. With only the run right
      // the order is: clear, space, apply info. With the edit right it is: clear, space, add
      // button, space, apply info, storage info.
      result.add(new P().setStyle("clear: both;").getElement());
      result.add(new SpaceHtml(15).getElement());
    }

    if (hasRightEdit) {
      addButtonAdd(result);
      result.add(new SpaceHtml(15).getElement());
    }

    if (hasRightRun || hasRightEdit) {
      addScriptApplyInfo(result);
    }

    if (hasRightEdit) {
      addScriptStorageInfo(result);
    }
  }

  /**
   * Three columns float left side by side: Groovy, JavaScript, then templates. The first two carry
   * right padding as spacing, and the last has none.
   */
  private void addScriptsExisting(List<XElement> result) {
    Ln ln = contextHandler.getLn();

    Div div1 = new Div();
    Div div2 = new Div();
    Div div3 = new Div();

    div1.setStyle("padding-right: 4em;float: left;");
    div2.setStyle("padding-right: 4em;float: left;");
    div3.setStyle("float: left;");

    HeadingHtml headingGroovy = new HeadingHtml(L.get(ln, "ScriptsGroovy"), 2);
    HeadingHtml headingJs = new HeadingHtml(L.get(ln, "ScriptsJs"), 2);
    HeadingHtml headingTemplates = new HeadingHtml(L.get(ln, "ScriptsTemplates"), 2);

    // This project setting is passed to the grouping of all three columns alike.
    boolean hidePredefined = ProjectsManager.getCurrentSettings().getHidePredefinedScripts();

    boolean hasRightEdit = UserRightsUtil.hasRightEditScript(contextHandler.getUserLogin());

    div1.addElement(headingGroovy);

    div1.addElement(new Br());

    Map<String, List<ScriptFile>> groups = ScriptFileUtil.getScriptGroups(ScriptManager.getGroovyFiles(),
        hidePredefined);
    addScriptGroups(ln, div1, groups, hasRightEdit);

    div2.addElement(headingJs.getElement());

    div2.addElement(new Br());

    Map<String, List<ScriptFile>> jsGroups = ScriptFileUtil.getScriptGroups(ScriptManager.getJsFiles(),
        hidePredefined);
    addScriptGroups(ln, div2, jsGroups, hasRightEdit);

    div3.addElement(headingTemplates.getElement());

    div3.addElement(new Br());

    Map<String, List<ScriptFile>> templateGroups = ScriptFileUtil.getScriptGroups(ScriptManager.getTemplateFiles(),
        hidePredefined);
    addScriptGroups(ln, div3, templateGroups, hasRightEdit);

    result.add(div1);
    result.add(div2);
    result.add(div3);
  }

  private void addScriptApplyInfo(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    Span infotextIntroduction = new Span();

    WebLinkHtml linkCenter = new WebLinkHtml(ln, L.get(ln, "ScriptHelpCenterLink"),
        L.get(ln, "ScriptHelpCenterLinkTarget"));
    // The help center link is opened in a window, and it is placed after the introduction text,
    // whose newlines are turned into br tags.
    linkCenter.applyInWindow();

    infotextIntroduction.addContent(HtmlUtils.newlinesToBrTags(L.get(ln, "ScriptsIntroduction")));

    result.add(infotextIntroduction.getElement());
    result.add(new Br().getElement());
    result.add(linkCenter.getElement());

    HeadingHtml heading = new HeadingHtml(L.get(ln, "ScriptsApply"), 2);
    result.add(heading.getElement());

    InfotextHtml infotext = new InfotextHtml(L.get(ln, "ScriptsApplyInfo"));
    result.add(infotext.getElement());

    Command command = new Command(CommandPath.EDIT_USER_ACTIONS);
    // The user-actions editor command carries the type currently in context, so it opens for that
    // type.
    command.setType(contextHandler.getCurrentType());

    LinkHtml linkUserAction = new LinkHtml(L.getDots(ln, "EditUserActions"), contextHandler.writeCommand(command));
    result.add(linkUserAction.getElement());
  }

  private void addScriptStorageInfo(List<XElement> result) {
    addStorageInfoApplication(result);
    result.add(new Br().getElement());
    result.add(new Br().getElement());
    addStorageInfoPredefined(result);
  }

  private void addButtonAdd(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    Command commandAdd = new Command(CommandPath.ADD_SCRIPT);

    // The system type parameter _add_new_script matches the form name passed to the dialog below,
    // and the dialog submits to ADD_SCRIPT.
    String parameters = ContentTool.getParametersString(XmlRequestCommon.SYSTEM_TYPE_PARAM,
        "_add_new_script");

    String openDialogJs = DialogTool.getOpenDialogJsWithForm(XmlRequestCommon.SYSTEM_TYPE_CONTENT,
        contextHandler.writeCommand(commandAdd), "_add_new_script", parameters,
        DialogSettings.get(L.get(ln, "ScriptAdd"), -1, -1));

    ButtonBarHtml buttonBar = new ButtonBarHtml();
    CmdButton buttonAdd = new CmdButton(L.getDots(ln, "ScriptAdd"), null, openDialogJs);
    buttonAdd.setClassname("button-style-smaller button-style-gray");
    buttonAdd.setStyle("margin-top: 0.4em;");
    buttonBar.addButton(buttonAdd);

    result.add(buttonBar.getElement());
    result.add(new Br().getElement());
  }

  private void addStorageInfoApplication(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    File dirScripts = ApplicationInst.getWorkingDirectoryScripts();
    File dirScriptsTemplates = ApplicationInst.getWorkingDirectoryScriptTemplates();

    HeadingHtml heading = new HeadingHtml(L.get(ln, "ScriptStorage"), 2);
    String targetWorkdir = UrlUtils.createAbsoluteLinksPath(dirScripts.getAbsolutePath());
    String targetWorkdirTemplates = UrlUtils.createAbsoluteLinksPath(dirScriptsTemplates.getAbsolutePath());

    // For a directory that does not exist the link target becomes null and the link gets a
    // does-not-exist hint, so the path is still listed but has no target.
    boolean dirScriptsExists = dirScripts.exists();
    boolean dirTemplatesExists = dirScriptsTemplates.exists();
    if (!dirScriptsExists) {
      targetWorkdir = null;
    }
    if (!dirTemplatesExists) {
      targetWorkdirTemplates = null;
    }

    PathLinkHtml linkWorkdir = new PathLinkHtml(ln, dirScripts.getAbsolutePath(), null, targetWorkdir);
    PathLinkHtml linkWorkdirTemplates = new PathLinkHtml(ln, dirScriptsTemplates.getAbsolutePath(), null,
        targetWorkdirTemplates);
    if (!dirScriptsExists) {
      linkWorkdir.setDoesNotExistHint(true);
    }
    if (!dirTemplatesExists) {
      linkWorkdirTemplates.setDoesNotExistHint(true);
    }

    Span spanWorkdir = new Span(dirScripts.getAbsolutePath());
    Span spanWorkdirTemplates = new Span(dirScriptsTemplates.getAbsolutePath());

    result.add(heading.getElement());
    result.add(new Span(L.getColon(ln, "ScriptStorageWorkdir")));
    result.add(new Br().getElement());
    // In the web environment only the plain path text is shown; elsewhere the PathLinkHtml is
    // used. Both are built either way.
    if (Environment.isWeb()) {
      result.add(spanWorkdir.getElement());
    }
    else {
      result.add(linkWorkdir.getElement());
    }
    result.add(new Br().getElement());
    if (Environment.isWeb()) {
      result.add(spanWorkdirTemplates.getElement());
    }
    else {
      result.add(linkWorkdirTemplates.getElement());
    }
  }

  private void addStorageInfoPredefined(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    // Predefined application script folders come from ScriptManager's static fields. In the web
    // environment a localized notice takes the place of both paths.
    File dirApplicationScripts = ScriptManager.applicationScriptsDir;
    File dirApplicationScriptTemplates = ScriptManager.applicationScriptTemplatesDir;

    result.add(new Span(L.getColon(ln, "ScriptStorageApplication")));
    result.add(new Br().getElement());
    if (Environment.isWeb()) {
      result.add(new Span(L.get(ln, "ScriptStorageInWeb")));
    }
    else {
      // Link targets here are formed by putting a file-URL prefix before the absolute path. Unlike
      // the working directories, there is no existence check or hint.
      String targetApplication = "file:////" + dirApplicationScripts.getAbsolutePath();
      String targetApplicationTemplates = "file:////" + dirApplicationScriptTemplates.getAbsolutePath();

      PathLinkHtml linkApplication = new PathLinkHtml(ln, dirApplicationScripts.getAbsolutePath(), null,
          targetApplication);
      PathLinkHtml linkTemplateApplication = new PathLinkHtml(ln, dirApplicationScriptTemplates.getAbsolutePath(),
          null, targetApplicationTemplates);

      result.add(linkApplication.getElement());
      result.add(new Br().getElement());
      result.add(linkTemplateApplication.getElement());
    }
  }

  /**
   * Each map entry becomes one ButtonSelectorListHtml of script buttons, added to the column in
   * the map's iteration order. An entry with no usable key gets no heading.
   */
  private void addScriptGroups(Ln ln, Div div, Map<String, List<ScriptFile>> groups, boolean hasRightEdit) {
    for (Map.Entry<String, List<ScriptFile>> entry : groups.entrySet()) {
      ButtonSelectorListHtml selector = new ButtonSelectorListHtml();
      selector.setClickable(false);
      selector.setEditButton(true);

      String groupLabel = entry.getKey();
      for (ScriptFile file : entry.getValue()) {
        Command command = new Command(CommandPath.EDIT_SCRIPT);
        // The edit command identifies the script by its path and file name, stored under the key
        // script.
        command.setData("script", file.getPathAndFile());

        String label = file.getLabel();
        String pathToFile = file.getPathToFile();
        File parentDir;
        // The parent folder is the scripts working directory joined with the file's relative path;
        // for example, pathToFile reports gives <workdir>/reports. A null path uses the working
        // directory itself. In the web environment it is always null.
        if (pathToFile != null) {
          parentDir = new File(ApplicationInst.getWorkingDirectoryScripts(), file.getPathToFile());
        }
        else {
          parentDir = ApplicationInst.getWorkingDirectoryScripts();
        }
        if (Environment.isWeb()) {
          parentDir = null;
        }

        // Files ending in .docx or .xlsx, in any letter case, never get an edit command, even with
        // the edit right. Other files get one only when the user has the edit right. addButton
        // itself still receives hasRightEdit unchanged.
        boolean activateEdit = hasRightEdit;
        String filepath = file.getPathAndFile();
        if (filepath.toLowerCase().endsWith(".docx")) {
          activateEdit = false;
        }
        if (filepath.toLowerCase().endsWith(".xlsx")) {
          activateEdit = false;
        }

        AreaButton button = ScriptsPart
            .addButton(ln, selector, label, null, parentDir, file.isSystemScript(), hasRightEdit);
        if (activateEdit) {
          button.setEditCommand(command);
        }
      }

      // A named group gets a spacer of 10 followed by a level-3 heading above its buttons.
      if (StringUtils.isValue(groupLabel)) {
        HeadingHtml groupHeading = new HeadingHtml(entry.getKey(), 3);
        div.addElement(new SpaceHtml(10));
        div.addElement(groupHeading);
      }
      div.addElement(selector);
    }
  }

  private void handleEditScript(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    String viewName = contextHandler.getMostRecentViewName();
    // The font size is read as a raw session string, which may be absent, and is passed on without
    // parsing.
    String fontSizeStr = contextHandler.getSessionValue("scripts_font_size");
    EditScriptPage page = new EditScriptPage(ln, contextHandler.getCommand(), viewName, fontSizeStr);
    result.add(page.getElement());
  }

  private void handleShowResult(List<XElement> result) {
    Ln ln = contextHandler.getLn();
    Command command = contextHandler.getCommand();
    // Go back returns to the most recently shown view.
    Command buttonBack = new Command(CommandPath.SHOW_VIEW);
    buttonBack.setView(contextHandler.getMostRecentViewName());
    String text = command.getValue("script_result");
    String scriptUploads = command.getValue("script_uploads");
    String fileInfoStr = command.getValue("script_fileinfo");

    ButtonBarHtml bar = new ButtonBarHtml();
    CmdButton button = new CmdButton(L.get(ln, "GoBack"), null, buttonBack);
    bar.addButton(button);

    // The text area is always built but added only at the end, and only when the result text has a
    // value.
    TextAreaHtml textarea = new TextAreaHtml(null, text, -1, -1);
    textarea.setStyle("width: 90%; min-height: 40vh; background-color: transparent; border: 1px solid #eee;");

    result.add(bar.getElement());
    result.add(new Br().getElement());

    if (scriptUploads != null) {
      // script_uploads holds file names joined by pipes. The separator is given as \\|, the regex
      // form of a literal pipe, so a.txt|b.csv yields two links. Each link points to the temporary
      // upload target and opens in a new window.
      List<String> uploadFilenames = StringUtils.split(scriptUploads, "\\|");

      Span newUploadsInfo = new Span(L.getColon(ln, "ScriptResultUploads"));
      result.add(newUploadsInfo.getElement());
      result.add(new Br().getElement());
      for (String filename : uploadFilenames) {
        String target = FilesInUploadTool.getLinkTargetTemp(filename);
        LinkHtml link = new LinkHtml(filename, target);
        link.setStyle("padding: 0.8em 1em; display: inline-block; background-color: #efefef; margin-top: 0.3em;");
        link.setInNewWindow(true);

        result.add(link.getElement());
        result.add(new Br().getElement());
      }
      result.add(new Br().getElement());
    }
    if (fileInfoStr != null) {
      Span span = new Span(L.getColon(ln, "ScriptResultFileInfos"));
      result.add(span.getElement());
      result.add(new Br().getElement());

      // File infos are parsed from the script_fileinfo string. Each one becomes a path link to its
      // absolute location, with its parent directory shown.
      List<FileInfo> infos = ScriptUtils.getFileinfos(fileInfoStr);
      for (FileInfo info : infos) {
        String linkTarget = UrlUtils.createAbsoluteLinksPath(info.getFullPath());
        String fileParentPath = info.getParentPath();

        PathLinkHtml field = new PathLinkHtml(ln, info.getPresentationString(), null, linkTarget);
        field.showDirectory(fileParentPath);

        result.add(field.getElement());
        result.add(new Br().getElement());
      }
    }

    // Without result text the page ends after the back button and any upload or file sections.
    if (StringUtils.isValue(text)) {
      Span span = new Span(L.getColon(ln, "ScriptResult"));
      result.add(span.getElement());
      result.add(new Br().getElement());
      result.add(new Br().getElement());

      result.add(textarea.getElement());
    }
  }

}
