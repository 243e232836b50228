/*
 * Builds the HTML element lists for two named inserts of the project configuration area: the
 * project settings page and a strip of navigation buttons above configuration pages. handle picks
 * the builder by insert name. The settings page first checks for a missing project. It then adds a
 * heading, a row with the project name and a rename button, and an edit form filled from the
 * current project's settings. One right check decides whether the rename button and the save
 * command appear. The button strip adds user-management or system buttons depending on which kind
 * of configuration command is current, and marks the button of the current page as selected.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.info.InfoHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Page contents for the configuration section
 */
public class PageContentsConfigProject extends AbstractPageContents {

  /**
   * Supplies language, user login, current command, user state and the command writer to every
   * builder method; it is set once in the constructor.
   */
  private ContextHandler contextBean;

  public PageContentsConfigProject(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName) throws Exception {
    List<XElement> result = new ArrayList<>();
    if (insertName.equals("configure_project")) {
      addConfigureProject(result);
    }
    else if (insertName.equals("configure_project_buttons")) {
      addConfigureButtons(result);
    }

    return result;
  }

  private void addConfigureProject(List<XElement> result) throws Exception {
    Ln ln = contextBean.getLn();
    // The check receives the result list itself; when it reports errors the method returns at
    // once, so no heading, rename row or form is added.
    boolean hasErrors = ChecksUtil.isMissingProject(ln, result);
    if (hasErrors) {
      return;
    }

    // This single decision controls three things: the rename button, the visibility of the save
    // command, and the trailing no-right notice.
    boolean hasRightForConfiguration = UserRights.hasRightEditContentForProject(contextBean.getUserLogin());

    HeadingHtml heading = new HeadingHtml(L.get(ln, "ProjectBasicSettings"), 1);
    InfotextHtml info = new InfotextHtml(L.get(ln, "SettingsCurrentProject"));

    result.add(heading.getElement());
    result.add(info.getElement());

    addRenameProject(result, hasRightForConfiguration);
    // the rename dialog's Ok checks its mandatory field (validateDialogInput)
    contextBean.getJsCollectorEndOfFile().addFileContentOnce("misc/validate.js");

    String typeName = "_project_configuration";

    ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
    Record record = new Record();
    // The current project's settings are copied into a fresh Record, whose values fill the form.
    projectSettings.applyToRecord(record);

    CommandParameters cancelParameters = new CommandParameters(CommandPath.PROJECT_CONFIGURATION);
    // Cancel targets the same configuration path but is marked as disabled.
    cancelParameters.setCommandIsDisabled(true);

    // Save posts to the same PROJECT_CONFIGURATION path with save=yes, which sets it apart from
    // the plain page request. It is hidden rather than left out when the right is missing, so the
    // form is still shown.
    Command command = new Command(CommandPath.PROJECT_CONFIGURATION).setData("save", "yes");
    command.setIsVisible(hasRightForConfiguration);

    FormHtml form = EditRecordTool.getEditSystemTypeForm(contextBean, command, record, typeName, cancelParameters);
    result.add(form.getElement());

    // Without the right the form stays on the page, and this notice explains that editing is not
    // possible.
    if (!hasRightForConfiguration) {
      result.add(InfoHtml.getInfoNotPossible(L.get(ln, "NoRightToEdit")));
    }
  }

  private void addRenameProject(List<XElement> result, boolean hasRightForConfiguration) {
    Ln ln = contextBean.getLn();
    Div title = new Div(L.getColSp(ln, "Project") + ProjectsManager.getCurrentName());
    title.setStyle("padding: 1.2em 0.4em; font-size: 1.6em; font-weight: bold;");

    // Extra query for the rename dialog: system type _rename_project and new_name prefilled with
    // the current name. The name is URL-encoded as UTF-8 so that characters such as & or spaces
    // cannot split the query; for example A&B is sent as new_name=A%26B.
    StringBuilder parameters = new StringBuilder();
    parameters.append("&system_type=");
    parameters.append("_rename_project");
    parameters.append("&").append("new_name");
    parameters.append("=");
    parameters.append(UrlUtils.encodeUrlUTF8(ProjectsManager.getCurrentName()));

    Command commandRename = new Command(CommandPath.RENAME_PROJECT);
    // JavaScript that opens the rename dialog with a form whose submit goes to the RENAME_PROJECT
    // command; the button runs it on click.
    String renameJs = DialogTool.getOpenDialogJsWithForm(XmlRequestCommon.SYSTEM_TYPE_CONTENT,
        contextBean.writeCommand(commandRename), null, parameters.toString(),
        DialogSettings.get(L.get(ln, "RenameProjectH"),
            -1, -1));

    CmdButton button = new CmdButton(null, L.get(ln, "RenameProjectH"), null, "resources/img/menu/rename.png",
        renameJs);
    button.setStyle("margin-left: 1.0em;");

    // The button is always built, but its element is passed only when the right is present;
    // otherwise the layout receives null in its place.
    XElement buttonElement = null;
    if (hasRightForConfiguration) {
      buttonElement = button.getElement();
    }

    HorzDivsLayout layout = new HorzDivsLayout(title.getElement(), buttonElement);
    result.add(layout.getElement());
  }

  private void addConfigureButtons(List<XElement> result) {
    Ln ln = contextBean.getLn();
    Command currentCommand = contextBean.getCommand();

    // On the project basics page nothing is added, not even the bordered container.
    if (CmdInfo.isProjectBasics(currentCommand)) {
      return;
    }

    Div div = new Div();
    div.setStyle("border-bottom: 1px solid #DFDFDF;");

    // configure users
    if (CmdInfo.isConfigurationUsers(currentCommand)) {
      boolean hasRightManageUsers = UserRights.hasRightManageUsers(contextBean.getUserLogin());
      // Without the manage right, a true manage_users_initial flag in the rights record still
      // unlocks both buttons. The null check is needed because unboxing a missing Boolean would
      // throw.
      if (!hasRightManageUsers) {
        // special case to gain access to rights (only for "initial" user allowed to make this menu available)
        Record rightsRecord = contextBean.getUserState().getRightsRecord();
        Boolean manageUsersInitial = rightsRecord.getBooleanValue("manage_users_initial");
        if (manageUsersInitial != null && manageUsersInitial) {
          hasRightManageUsers = true;
        }
      }

      if (hasRightManageUsers) {
        Command command = new Command(CommandPath.CONFIGURE_USER_OPTIONS);
        FlatButton button = new FlatButton(null, L.get(ln, "ManageUserOptions"), contextBean.writeCommand(command));
        button.setBigger(true);
        button.addClass("flat-button-gray");
        // A button is selected when its path equals the current command's path, so the page being
        // shown is highlighted.
        button.setSelected(currentCommand.equalsPath(command.getPath()));
        div.addElement(button);

        command = new Command(CommandPath.CONFIGURE_USERS);
        button = new FlatButton(null, L.get(ln, "ManageUsers"), contextBean.writeCommand(command));
        button.setBigger(true);
        button.addClass("flat-button-gray");
        button.setSelected(currentCommand.equalsPath(command.getPath()));
        div.addElement(button);
      }
    }

    // project system
    if (CmdInfo.isProjectSystem(currentCommand)) {
      // License usage is left out in the Mac desktop sandbox, while the system basics button is
      // added for every project-system command.
      if (!Environment.isMacDesktopSandbox()) {
        Command command = new Command(CommandPath.SHOW_LICENSE_USAGE);
        FlatButton button = new FlatButton(null, L.get(ln, "LicenseUsage"), contextBean.writeCommand(command));
        button.setBigger(true);
        button.addClass("flat-button-gray");
        button.setSelected(currentCommand.equalsPath(command.getPath()));
        div.addElement(button);
      }

      // manage system basics
      Command command = new Command(CommandPath.MANAGE_SYSTEM_BASICS);
      FlatButton button = new FlatButton(null, L.get(ln, "ManageSystemBasics"), contextBean.writeCommand(command));
      button.setBigger(true);
      button.addClass("flat-button-gray");
      button.setSelected(currentCommand.equalsPath(command.getPath()));
      div.addElement(button);
    }

    // The container is added even when neither branch added a button, so every command other than
    // project basics gets exactly one element here.
    result.add(div.getElement());
  }

}
