/*
 * Builds the icon menus of a page, picking the kind by the insert name passed to handle: a full
 * vertical record menu, a reduced horizontal one, or a configuration menu. The methods read the
 * current type, id, command, language, login and session from the ContextHandler given at
 * construction. Rights from UserRights and command checks from CmdInfo decide which buttons appear
 * and whether they are enabled. The private add methods append CmdButton elements to a shared Div
 * through addButton, which resolves icon paths and adds a line break after each button in vertical
 * mode. The container list button also puts a floating panel into the result and binds the button
 * to it with JavaScript.
 */
package com.ralrebex.htmlclient.content.frame;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.navigation.NavigationItem;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.misc.SubmitTool;
import com.ralrebex.htmlclient.operations.operators.ViewOperations;
import com.ralrebex.htmlclient.parts.containers.ContainerActions;
import com.ralrebex.htmlclient.util.Names;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Produces menu elements for page insert points; each instance is tied to one ContextHandler and
 * reads its request state on every call.
 */
public class PageContentsMenu extends AbstractPageContents {

  private ContextHandler contextBean;
  /**
   * Names are scoped to "menu"; contentNames is its "content" subgroup and supplies the float ids,
   * while names supplies the button names.
   */
  private Names names = new Names("menu");
  private Names contentNames = names.getSubgroup("content");

  /**
   * Name of a client-side function; Js.getCall builds a call to it, which is put in front of the
   * selection-based submit scripts in addOpen, addEdit and addDelete.
   */
  private static final String JS_UPDATE_SELECTION_FIELD = "updateSelectionHiddenField";

  public PageContentsMenu(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * The three insert names are checked independently, so an unknown name returns an empty list;
   * for example "menu-reduced" runs addMenuDefault with reduced set to true.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("menu-default")) {
      addMenuDefault(result, false);
    }

    if (insertName.equals("menu-reduced")) {
      addMenuDefault(result, true);
    }

    if (insertName.equals("menu-default-configuration")) {
      { // add space at left
        // The filler div is left out only when the command path equals CONFIGURE_USERS; otherwise
        // it holds a single no-break space.
        boolean addSpace = true;

        // skip on work area "Users"
        if (contextBean.getCommand().equalsPath(CommandPath.CONFIGURE_USERS)) {
          addSpace = false;
        }

        if (addSpace) {
          Div div = new Div();
          div.setAttribute("class", "filled_space");
          div.setText("\u00a0");
          result.add(div);
        }
      }

      Div images = new Div();
      images.setAttribute("class", "menu_left_icons_div");

      String typeName = contextBean.getCurrentType();
      String currentId = contextBean.getCurrentIdString();
      L.Ln language = contextBean.getLn();
      Command command = contextBean.getCommand();

      // NEW
      {
        // The add command is combined with the current command, and its enabled flag comes from
        // CmdInfo.isAddEnabled for that current command.
        Command commandAdd = new Command(CommandPath.ADD_RECORD).setType(typeName);
        addButton(images, L.get(language, "CreateButton"), "add_record", "add.png", "add_disabled.png",
            Command.createCombination(command, commandAdd).setEnabled(CmdInfo.isAddEnabled(command)), null, false,
            true);
      }
      // EDIT

      {
        // Edit targets the record currently shown, identified by the current type and id string.
        Command commandEdit = new Command(CommandPath.EDIT_RECORD).setId(typeName, currentId);
        addButton(images, L.get(language, "EditButton"), "edit_record", "highlighter.png", "highlighter_disabled.png",
            Command.createCombination(command, commandEdit).setEnabled(CmdInfo.isEditEnabled(command)), null, false,
            true);
      }

      // DELETE
      addDelete(images, true);

      // add listener
      JsCollector js = new JsCollector("listener/menuListener.js");
      // The listener script goes in as its own element before the icon div, whereas addMenuDefault
      // adds the same file to the page's shared menu collector.
      result.add(js.getElement());

      result.add(images);
    }

    return result;
  }

  /**
   * Works out rights and command flags, then appends buttons in a fixed order: add, add in dialog,
   * edit, delete, container list, edit in table, history and open. Reduced mode lays them out in a
   * row and drops several of them.
   */
  private void addMenuDefault(List<XElement> result, boolean reduced) throws Exception {
    Div contentDiv = new Div();
    contentDiv.setAttribute("class", "menu_left_icons_div");

    String typeName = contextBean.getCurrentType();
    String viewOfRequest = contextBean.getCommand().getValue("view");
    Command command = contextBean.getCommand();
    L.Ln ln = contextBean.getLn();
    String loginName = contextBean.getUserLogin();

    // types with available options
    boolean showAnyOptions = !CmdInfo.isDatatypeConfiguration(command) && !CmdInfo.isCreateNewTable(command);

    // check if the requested record exists
    if (CmdInfo.commandNeedsRecord(command, typeName)) {
      // When the command needs a record and the page lacks it, the empty icon div is returned
      // before any rights are read, and no listener script is added.
      if (contextBean.isMissingRecordInPage()) {
        // display empty menu
        result.add(contentDiv);
        return;
      }
    }

    if (!showAnyOptions) {
      XElement placeholder = new Div();
      result.add(placeholder);
      return;
    }

    boolean isFindValue = CmdInfo.isFindValue(command);

    boolean hasRightConfiguration = UserRights.hasRightModifyNavigation(loginName);
    boolean hasRightEdit = UserRights.hasRightWriteForType(loginName, typeName);
    boolean hasRightDelete = UserRights.hasRightDeleteForType(loginName, typeName);

    // This collector is shared with the rest of the page, so the listener file content is added to
    // it at the end instead of being placed in result.
    JsCollector js = contextBean.getJsCollectorMenu();

    // Adding needs the write right. For find value, canAdd and canDelete are forced to true after
    // the rights checks. Example: on a find value page, a user without the delete right gets
    // canDelete false at the rights check, then true again here.
    boolean canAdd = hasRightEdit;
    boolean addEnabled = CmdInfo.isAddEnabled(command);
    boolean editOrganiseEnabled = CmdInfo.isEditOrganiseEnabled(command);
    boolean isView = CmdInfo.isShowingView(command);
    boolean canDelete = CmdInfo.isDeleteEnabled(command);
    // Edit is offered for edit-organise or find value commands, and only with the write right.
    boolean canEdit = (editOrganiseEnabled || isFindValue) && hasRightEdit;
    // Edit in table starts out as whether a view is shown and is cleared when the user lacks the
    // write right.
    boolean tableEditEnabled = isView;
    // In vertical mode addButton puts a line break after each button; reduced mode leaves them
    // side by side.
    boolean vertical = !reduced; // vertical vs horizontal
    boolean isMobileDevice = contextBean.getSessionData().getIsMobileDevice();

    if (!hasRightEdit) {
      addEnabled = false;
      tableEditEnabled = false;
    }

    if (!hasRightDelete) {
      canDelete = false;
    }

    // modify for find value
    if (isFindValue) {
      canAdd = true;
      canDelete = true;
    }

    // modify for reduced, simpler mode
    if (reduced) {
      if (isView) {
        canEdit = false;
      }
      if (!addEnabled) {
        canAdd = false;
      }
      hasRightConfiguration = false; // no lists
    }

    // edit_record or add_record
    {
      if (canAdd) {
        // create new record
        Command commandAdd = new Command(CommandPath.ADD_RECORD).setType(typeName).setEnabled(addEnabled);
        if (viewOfRequest != null) {
          // transfer view
          commandAdd.setView(viewOfRequest);
        }

        // The fourth argument is "y" when Environment.isWeb() is true, otherwise "n"; the
        // add-in-dialog shortcut differs only in the second flag.
        String shortcut = L.getShortcut(ln, true, false, false, Environment.isWeb() ? "y" : "n");
        addButton(contentDiv, L.get(ln, "CreateButton") + " " + shortcut, "add_record", "add.svg", "add.svg", commandAdd,
            null, !addEnabled, vertical);

        if (!reduced) {
          // create new record in dialog
          boolean enableAddInDialog = addEnabled && !CmdInfo.isEditingInForm(command);
          addAddInDialog(contentDiv, enableAddInDialog, vertical, viewOfRequest);
        }
      }

      // In reduced mode this separator follows the add group even when no add button was added.
      if (reduced) {
        addSeparator(contentDiv);
      }

      if (canEdit) {
        addEdit(contentDiv, vertical);
      }
    }

    // delete
    if (canDelete) {
      // The separator after delete is added only together with the delete button.
      addDelete(contentDiv, vertical);

      addSeparator(contentDiv);
    }

    // add to container view list
    if (editOrganiseEnabled && hasRightConfiguration) {
      // Requires edit-organise and the configuration right; addButtonItemcontainer also checks
      // that the configuration is editable.
      addButtonItemcontainer(result, contentDiv, js);
    }

    // tableEditEnabled already includes both that a view is shown and the write right.
    if (editOrganiseEnabled && tableEditEnabled) {
      addSeparator(contentDiv);

      addEditInTable(contentDiv, reduced, vertical);
    }

    // The history button needs a record id built from request or session, but the separator is
    // added even when none can be built.
    if (CmdInfo.isShowRecord(command)) {
      addSeparator(contentDiv);

      RecordId recordId = contextBean.createRecordIdFromRequestSession();
      if (recordId != null) {
        Command commandHistory = new Command(CommandPath.SHOW_HISTORY);
        commandHistory.setRecordIdValues(recordId);

        String buttonName = names.getButtonName("changehistory");
        addButton(contentDiv, L.get(ln, "ChangeHistory"), buttonName, "history.svg", "history.svg", commandHistory,
            null, false, vertical);
      }
    }

    // The open button is offered only on mobile devices, and only for views in full mode.
    if (isMobileDevice) {
      if (isView && !reduced) {
        addOpen(contentDiv, vertical);
      }
    }

    result.add(contentDiv);

    // add listener
    js.addFileContent("listener/menuListener.js");
  }

  /**
   * Builds a flyout with its arrow on the left and one SHOW_VIEW item per navigation item, in list
   * order, labelled with each item's label.
   */
  private Flyout getViewsFlyout(String flyoutName, List<NavigationItem> items) {
    Flyout flyout = new Flyout(null, flyoutName);
    flyout.setArrowPosition(Flyout.ArrowPosition.LEFT);

    for (NavigationItem item : items) {
      Command command = new Command(CommandPath.SHOW_VIEW);
      command.setView(item.getName());
      flyout.addItem(item.getLabel(), null, null, null, command);
    }

    return flyout;
  }

  /**
   * Adds nothing unless the configuration is editable. Otherwise it adds the button with no
   * command and the disabled flag set, and, when a type is present, the floating panel and a
   * binding that ties the button to it at the top-right position.
   */
  private void addButtonItemcontainer(List<XElement> result, Div contentDiv, JsCollector js) throws Exception {
    boolean ifcontainerlistEnabled = false;

    if (isConfigurationEditable()) {
      ifcontainerlistEnabled = true;
    }

    if (!ifcontainerlistEnabled) {
      return;
    }

    String buttonName = names.getButtonName("move_record");
    String floatName = contentNames.getFloatName("move_record");

    addButton(contentDiv, L.get(contextBean.getLn(), "AddToContainerList"), buttonName, "icon-containerlist.svg",
        "icon-containerlist.svg", null, null, true, true);

    // float only when a type is present
    if (contextBean.hasType()) {
      // The float div goes straight into result, outside the icon div.
      result.add(getFloatoverAddToContainer(floatName));
      js.addBinding().bindButtonToFloat(buttonName, floatName, null, JsConstants.Position.TOP_RIGHT, true);
    }
  }

  /**
   * The button carries no command. Its script opens a generic dialog that loads edit_record
   * content for the current type and sends it to the SAVE_RECORD url; the dialog title is the
   * CreateInDialogButton text.
   */
  private void addAddInDialog(Div parent, boolean addEnabled, boolean vertical, String viewOfRequest) {
    String typeName = contextBean.getCurrentType();
    L.Ln ln = contextBean.getLn();

    String shortcut = L.getShortcut(ln, true, true, false, Environment.isWeb() ? "y" : "n");

    Command commandSave = new Command(CommandPath.SAVE_RECORD).setType(typeName).setEnabled(addEnabled);
    if (viewOfRequest != null) {
      // transfer view
      commandSave.setView(viewOfRequest);
    }

    String contentUrl = ContentTool.getContentRequestString("edit_record", contextBean.getCurrentType());

    String saveTargetUrl = contextBean.writeCommand(commandSave);
    String saveJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl, saveTargetUrl,
        L.get(ln, "CreateInDialogButton"), false);

    addButton(parent, L.get(ln, "CreateInDialogButton") + " " + shortcut, "add_record_in_dialog", "add_dialog.svg",
        "add_dialog.svg", null, saveJs, null, !addEnabled, vertical);
  }

  /**
   * The SHOW_RECORD command is created disabled and serves as the url target. Its script first
   * calls the selection update function, then submits the selection and returns false.
   */
  private void addOpen(Div parent, boolean vertical) {
    L.Ln ln = contextBean.getLn();

    Command commandOpen = new Command(CommandPath.SHOW_RECORD).setEnabled(false);
    String targetUrl = contextBean.writeCommand(commandOpen);
    String beforeJavascript = Js.getCall(JS_UPDATE_SELECTION_FIELD);
    String openJs = SubmitTool.getSubmitSelection(targetUrl) + " return false;";
    commandOpen.setJavascript(beforeJavascript + openJs);
    addButton(parent, L.get(ln, "Open"), "open_record", "open.svg", "open.svg", commandOpen, null, false, vertical);
  }

  /**
   * The first matching case decides the button. Show record gives a direct edit of the current id;
   * a view submits the selected rows of the type; find value submits the selection; anything else
   * gets a disabled dummy command.
   */
  private void addEdit(Div parent, boolean vertical) {
    String typeName = contextBean.getCurrentType();
    String currentId = contextBean.getCurrentIdString();
    L.Ln language = contextBean.getLn();
    Command current = contextBean.getCommand();

    String filename = "edit.svg";
    if (CmdInfo.isShowRecord(current)) {
      Command commandEdit = new Command(CommandPath.EDIT_RECORD).setId(typeName, currentId);

      // transfer parent
      if (contextBean.getTypeDefinition().hasParent()) {
        // Parent id and type are copied from the current command into the edit command when the
        // type definition has a parent.
        commandEdit.addData("parentid", contextBean.getCommand().getValue("parentid"));
        commandEdit.addData("parenttype",
            contextBean.getCommand().getValue("parenttype"));
      }

      addButton(parent, L.get(language, "EditButton"), "edit_record", filename, filename, commandEdit, null, false,
          vertical);
    } else if (CmdInfo.isShowingView(current)) {
      // edit record via selection
      Command commandEdit = new Command(CommandPath.EDIT_RECORD).setEnabled(false);
      // The view name is set before writeCommand, so it is in place when the url is written.
      commandEdit.setView(contextBean.getCurrentViewName());

      String editTargetUrl = contextBean.writeCommand(commandEdit);
      String editJavascript = SubmitTool.getSubmitSelectedRowsJs(typeName, editTargetUrl) + "return false;";
      commandEdit.setJavascript(editJavascript);

      addButton(parent, L.get(language, "EditButton"), "edit_record", filename, filename, commandEdit, null, false,
          vertical);
    } else if (CmdInfo.isFindValue(current)) {
      // Same pattern as addOpen: update the selection, then submit it to the EDIT_RECORD url and
      // return false.
      Command commandEdit = new Command(CommandPath.EDIT_RECORD).setEnabled(false);

      String deleteTargetUrl = contextBean.writeCommand(commandEdit);
      String beforeJavascript = Js.getCall(JS_UPDATE_SELECTION_FIELD);
      String javascript = SubmitTool.getSubmitSelection(deleteTargetUrl) + " return false;";
      commandEdit.setJavascript(beforeJavascript + javascript);

      addButton(parent, L.get(language, "EditButton"), "edit_record", filename, filename, commandEdit, null, false,
          vertical);
    } else {
      // dummy command for disabled button
      Command dummyCommand = new Command(CommandPath.EDIT_RECORD).setEnabled(false);

      addButton(parent, L.get(language, "EditButton"), "edit_record", filename, filename, dummyCommand, null, false,
          vertical);
    }
  }

  /**
   * The first button reopens the current view with add=true. In full mode a second button opens a
   * dialog with add_in_table content and submits the generic form to the EDIT_IN_TABLE url.
   */
  private void addEditInTable(Div parent, boolean reduced, boolean vertical) {
    L.Ln ln = contextBean.getLn();
    Command currentCommand = contextBean.getCommand();

    boolean disabled = false;

    // edit in table
    {
      Command showAndEditCommand = new Command(CommandPath.SHOW_VIEW);
      showAndEditCommand.setView(contextBean.getCurrentViewName());
      showAndEditCommand.setData("add", "true");

      // The shortcut shows the localized enter key; the dialog variant differs only in the second
      // flag.
      String shortcut = L.getShortcut(ln, true, false, false, L.get(ln, "L_SHORTCUT_ENTER"));
      String title = L.get(ln, "AddInTable") + " " + shortcut;
      addButton(parent, title, "_show_and_edit_in_table", "edit_in_table_white.svg", "edit_in_table_white.svg",
          showAndEditCommand, null, null, false, vertical);
    }

    if (!reduced) {
      // edit in table / dialog
      {
        if (CmdInfo.isShowingView(currentCommand) && currentCommand.valueEquals("add", "true")) {
          // already in edit mode
          disabled = true;
        }

        Command command2 = new Command(CommandPath.EDIT_IN_TABLE).setData("for_view",
            contextBean.getCurrentViewName());

        String contentUrl = ContentTool.getContentRequestString("add_in_table", contextBean.getCurrentType(), "view",
            contextBean.getCurrentViewName());

        // prepare submit
        String addJs = DialogTool.getOpenGenericDialogWithSubmitJS(L.get(ln, "CreateButton"), contentUrl,
            contextBean.writeCommand(command2), "store();" + JsSubmit.getSubmitWithPost("$('#generic_form')"));

        String shortcut = L.getShortcut(ln, true, true, false, L.get(ln, "L_SHORTCUT_ENTER"));
        String title = L.get(ln, "AddInTableDialog") + " " + shortcut;
        addButton(parent, title, "_add_in_table_dialog", "edit_in_table_dialog_white.svg",
            "edit_in_table_dialog_white.svg", null, addJs + "return false;", null, disabled, vertical);
      }
    }
  }

  /**
   * Picks the icon, tooltip and confirm keys from the logical-delete setting and the show_deleted
   * session flag, then builds either a single-record delete or a selection delete. Example: with
   * logical delete on and show_deleted true, the icon is delete_undo.svg and the undo keys are
   * used.
   */
  private void addDelete(Div parent, boolean vertical) {
    String typeName = contextBean.getCurrentType();
    String currentId = contextBean.getCurrentIdString();
    L.Ln ln = contextBean.getLn();
    Command command = contextBean.getCommand();

    String shortcut = "(" + L.get(ln, "KeyDelete") + ")";

    String filename = "delete.svg";
    String confirmDeleteSingleKey = "L_CONFIRM_DELETE_ROW";
    String confirmDeleteMultipleKey = "L_CONFIRM_DELETE_ROWS";

    String buttonTooltip = L.get(ln, "DeleteButtonTT");

    boolean showDeleted = contextBean.getSessionValueBoolean("show_deleted");

    boolean logicalDelete = ProjectsManager.getCurrentSettings().getDeleteLogical();
    if (logicalDelete) {
      if (showDeleted) {
        filename = "delete_undo.svg";
        buttonTooltip = L.get(ln, "DeleteUndoButtonTT");
        confirmDeleteSingleKey = "L_CONFIRM_UNDO_DELETE_ROW_LOGICAL";
        confirmDeleteMultipleKey = "L_CONFIRM_UNDO_DELETE_ROWS_LOGICAL";
      } else {
        buttonTooltip = L.get(ln, "DeleteButtonLogicalTT");
        confirmDeleteSingleKey = "L_CONFIRM_DELETE_ROW_LOGICAL";
        confirmDeleteMultipleKey = "L_CONFIRM_DELETE_ROWS_LOGICAL";
      }
    }

    if (CmdInfo.isShowRecord(command)) {
      Command commandDelete = new Command(CommandPath.DELETE_RECORD).setId(typeName, currentId);

      // transfer parent
      if (contextBean.getTypeDefinition().hasParent()) {
        // Parent type and id are taken from the current command when the type definition has a
        // parent.
        commandDelete.setData("parenttype", command.getParentTypeName());
        commandDelete.setData("parentid", "" + command.getParentIdFromString());
      }

      // On a single record under logical delete, a record already marked deleted switches the
      // single confirm key to undo, even when show_deleted is off.
      com.ralrebex.common.data.Record record = contextBean.getPageInformation().getRecord();

      if (logicalDelete) {
        if (record != null) {
          if (record.isDeletedRecord()) {
            confirmDeleteSingleKey = "L_CONFIRM_UNDO_DELETE_ROW_LOGICAL";
          }
        }
      }

      // The key is inserted unquoted, so the script refers to a JavaScript variable of that name,
      // which must exist on the page.
      String confirmJs = "if (confirm(" + confirmDeleteSingleKey + ")) ";

      addButton(parent, buttonTooltip + " " + shortcut, "delete_record", filename, filename, commandDelete, confirmJs,
          false, vertical);

    } else if (CmdInfo.isShowingRecords(command)) {
      // The storage state time comes from the meta data source for the current context and is
      // rendered with milliseconds as the "time" value.
      IMetaDataSource metaDataSource = MiscDataAccess.getInstance()
          .getMetaDataSourceForContext(contextBean.createContext());
      DateTime storageStateDateTime = metaDataSource.getStorageStateDateTime();
      // storage state time is sent along with the delete request
      Command deleteCommand = new Command(CommandPath.DELETE_RECORDS).setEnabled(false);
      deleteCommand.setData("time", DateUtils.renderDateTimeMs(storageStateDateTime.toDate()));

      String deleteTargetUrl = contextBean.writeCommand(deleteCommand);
      String beforeJavascript = Js.getCall(JS_UPDATE_SELECTION_FIELD);
      // The message is chosen by the selection count at click time: with 3 rows selected, the
      // multiple key's text with %1% replaced by 3; with 1 row, the single key. The script runs
      // the selection update, then the confirm, then the submit.
      String textVarStr = "var CONFIRM_TEXT = (getSelectionRowCount() > 1) ? "
          + confirmDeleteMultipleKey + ".replace('%1%', getSelectionRowCount()) : " + confirmDeleteSingleKey + "; ";
      String confirmJavascript = textVarStr + "if(confirm(CONFIRM_TEXT))";
      String deleteJavascript = SubmitTool.getSubmitSelection(deleteTargetUrl) + " return false;";
      deleteCommand.setJavascript(beforeJavascript + confirmJavascript + deleteJavascript);
      addButton(parent, buttonTooltip + " " + shortcut, "delete", filename, filename, deleteCommand, null, false,
          vertical);

    } else {
      // Any other command gets no delete button, only a logged warning.
      Log.warning("Cannot add delete button for command", command);
    }
  }

  /**
   * Overload without a replacement script, so the button keeps its command.
   */
  private void addButton(Div parent, String tooltip, String internalName, String imageFile, String disabledImageFile,
      Command command, String javascriptBefore, boolean disabled, boolean vertical) {
    addButton(parent, tooltip, internalName, imageFile, disabledImageFile, command, null, javascriptBefore, disabled,
        vertical);
  }

  /**
   * When javascript is given, the button gets it and a null command; otherwise it gets the
   * command. Icons come from menu/, prefixed by the design name when that design is in
   * CUSTOM_MENU_ICONS_DESIGNS; for example, design "d" with add.svg gives "menu/d/add.svg". A null
   * design falls back to design_default.
   */
  private void addButton(Div parent, String tooltip, String internalName, String imageFile, String disabledImageFile,
      Command command, String javascript, String javascriptBefore, boolean disabled, boolean vertical) {

    String userDesign = contextBean.getCurrentDesign();
    if (userDesign == null) {
      userDesign = "design_default";
    }

    String imgPrefix = "";
    // Only the enabled image's extension picks the icon class; the disabled image is assumed to
    // match it.
    boolean isSvg = imageFile.endsWith(".svg");

    if (DesignConstants.CUSTOM_MENU_ICONS_DESIGNS.contains(userDesign)) {
      imgPrefix = userDesign + "/";
    }

    CmdButton button = new CmdButton(null, tooltip, internalName, ImgConstants.getAppImage("menu/" + imgPrefix
        + imageFile), javascript != null ? null : command);
    if (javascript != null) {
      button.setJavascript(javascript);
    }
    if (javascriptBefore != null) {
      button.setJavascriptBefore(javascriptBefore);
    }
    button.setDisabledImage(ImgConstants.getAppImage("menu/" + imgPrefix + disabledImageFile));
    button.setClassname("menu_button");
    if (isSvg) {
      button.setImageClassName("menu_icon_svg");
    } else {
      button.setImageClassName("menu_icon");
    }
    // A false flag leaves the button's enabled state as CmdButton sets it; this flag can only
    // disable.
    if (disabled) {
      button.setEnabled(false);
    }

    parent.addElement(button);

    if (vertical) {
      parent.addElement(new BrHtml());
    }
  }

  /**
   * Returns an empty float div when there is no current view. Otherwise it adds a Remove entry for
   * a container view, then one add entry per container view config, skipping the view's own list,
   * with a remove-and-add entry when in a container view. It then adds entries for the candidates
   * from findContainerNames.
   */
  private Div getFloatoverAddToContainer(String floatName) throws Exception {

    // These image paths are used as given, not resolved through ImgConstants like the menu icons.
    String IMG_ADD = "resources/img/menu/layers_add.svg";
    String IMG_REMOVE_AND_ADD = "resources/img/menu/layers_add_remove.svg";

    Div div = new Div();
    div.setClassName("floating-over");
    div.setAttribute("id", floatName);

    L.Ln ln = contextBean.getLn();
    ViewConfig viewConfig = contextBean.getCurrentView();

    if (viewConfig == null) {
      return div;
    }

    String viewConfigName = viewConfig.getName();
    boolean isContainerView = viewConfig.isContainerView();

    List<ViewConfig> viewConfigsContainers = ConfigAccess.getInstance().getViewConfigsContainers();

    DisplayConfig displayConfig = ConfigAccess.getInstance()
        .getDisplayConfigOfType(contextBean.getCurrentType(), true);
    String typeLabel = ViewOperations.getTypeLabelForView(displayConfig, viewConfig);

    if (isContainerView) {
      div.addElement(createButtonMoveToList(L.get(contextBean.getLn(), "Remove"), null,
          "resources/img/common/delete-black.svg", L.replaced(ln, "RemoveFromContainerList", viewConfig.getItemLabel()),
          "remove", null, null));
      div.addElement(new Br());
      div.addElement(new SpaceHtml(8));
    }

    for (ViewConfig config : viewConfigsContainers) {

      if (isContainerView) {
        // skip own list
        if (viewConfigName.equals(config.getName())) {
          continue;
        }
      }

      String configLabel = config.getItemLabel();

      div.addElement(createButtonMoveToList(configLabel, null, IMG_ADD,
          L.replaced(ln, "AddToContainerListParam", configLabel), "add", config.getName(), null));

      if (isContainerView) {
        div.addElement(createButtonMoveToList(configLabel, null, IMG_REMOVE_AND_ADD,
            L.replaced(ln, "RemoveAndAddToContainerList", configLabel), "remove_and_add", config.getName(), null));
      }

      div.addElement(new Br());
    }

    // The spacing is added whenever any container view config exists, even if the only one was
    // skipped as the current view's own list.
    if (!viewConfigsContainers.isEmpty()) {
      div.addElement(new SpaceHtml(8));
    }

    List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
    List<ViewOperations.ContainerCandidate> containerNames = ViewOperations.findContainerNames(contextBean.getCurrentType(),
        typeLabel, viewConfigs,  4);

    // Each candidate's number is passed as the target view number, unlike the existing container
    // entries, which pass null.
    for (ViewOperations.ContainerCandidate candidate : containerNames) {

      String newContainerName = candidate.getName();
      String buttonLabel = candidate.getLabel();
      String number = "" + candidate.getNumber();

      div.addElement(createButtonMoveToList(buttonLabel, null, IMG_ADD,
          L.replaced(ln, "AddToContainerListParam", buttonLabel), "add", newContainerName, number));

      if (isContainerView) {
        div.addElement(createButtonMoveToList(buttonLabel, null, IMG_REMOVE_AND_ADD,
            L.replaced(ln, "RemoveAndAddToContainerList", buttonLabel), "remove_and_add", newContainerName, number));
      }

      div.addElement(new Br());
    }

    return div;
  }

  /**
   * Builds a SAVE_SETTING command for the add-tags setting with tag type colorize, user scope and
   * the given tag, and returns the script that submits the selected rows of the command's type to
   * it.
   */
  @Deprecated
  private String createColorizeItemJs(String tagType) {

    Command command = new Command(CommandPath.SAVE_SETTING).setData().setting("add-tags");
    command = command.setData("tag-type", "colorize");
    command = command.setData("scope", "user");
    command = command.setData("tag", tagType);
    String targetUrl = contextBean.writeCommand(command);
    return SubmitTool.getSubmitSelectedRowsJs(command.getType(), targetUrl);
  }

  /**
   * Makes a borderless button whose script comes from ContainerActions; the modes used here are
   * remove, add and remove_and_add, and targetView and targetViewNumber may be null.
   */
  private CmdButton createButtonMoveToList(String buttonText, String buttonId, String buttonImg, String tooltipText,
      String mode, String targetView, String targetViewNumber) {
    String js = ContainerActions.createMoveToListItemJs(contextBean, mode, targetView, targetViewNumber);

    CmdButton button = new CmdButton(buttonText, tooltipText, buttonId, buttonImg, js);
    button.setIsBorderless();
    button.setImageSvg20();
    button.setExtraClassName("button_menu_collections");

    return button;
  }

  /**
   * Returns false when there is no current project; otherwise both the environment and the current
   * project must allow configuration editing.
   */
  private boolean isConfigurationEditable() {
    if (ProjectsManager.getCurrentInstance() == null) {
      return false;
    }
    return Environment.isConfigurationEditable()
        && ProjectsManager.getCurrentInstance().isProjectConfigurationEditable();
  }

  /**
   * The separator is a div holding a no-break space with the menu_separator class.
   */
  private void addSeparator(Div parent) {
    Div emptyDiv = new Div("\u00a0");
    emptyDiv.setClassName("menu_separator");
    parent.addElement(emptyDiv);
  }

}
