/*
 * Builds the HTML fragments of the page where a data type's form is designed, selected by the
 * insert name passed to handle and returned as a list of elements. Every fragment reads language,
 * current type, command, session values and user state from the ContextHandler given at
 * construction. Some fragments (selection restore, group flyout binding, preview help dialog) push
 * JavaScript into the context's page-content or end-of-file collectors rather than returning it,
 * so those collectors must be written out after handle runs. The JS fragment loads the client
 * scripts whose functions (editField, setComponentWidth, gotoFieldGroup and so on) the toolbar
 * icons built here call. An insert name matching no branch yields an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.data.EditFieldsTable;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.constants.ValidationConstants;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.fields.system.LabelConfigControl;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.edit.EditConstants;
import com.ralrebex.htmlclient.html.edit.details.EditDetailsHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.pages.DetailsPage;
import com.ralrebex.htmlclient.pages.EditPage;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Page Contents for the Edit Details Page
 */
public class PageContentsEditDetails extends AbstractPageContents {

  /**
   * Shared request context; every fragment builder reads its state through this and writes
   * commands and JS through it.
   */
  private ContextHandler contextBean;

  public PageContentsEditDetails(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Matches insertName with exact, case-sensitive equals; the branches sit in several separate if
   * chains, but since all names differ at most one branch adds elements per call.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {
    List<XElement> result = new ArrayList<>();

    // Add-type step: a form posting EDIT_DETAILS_ADD_TYPE, wrapped around a button bar, heading
    // and info text.
    if (insertName.equals("edit-details-type-form")) {
      Command command = new Command(CommandPath.EDIT_DETAILS_ADD_TYPE);
      FormHtml form = new FormHtml("form_add_type", contextBean.writeCommand(command));
      Div content = new Div();
      String inputValidationJs = "";
      // The checks are prefixed to submitPost in the same click handler, so an empty #modules or
      // #menu-item-text raises an alert and the return false stops the post before submitPost
      // runs.
      inputValidationJs += "if ($('#modules').val() == '') { alert('Bitte wählen Sie das Modul aus.'); return false; }";
      inputValidationJs += "if ($('#menu-item-text').val() == '') { alert('Bitte tragen Sie einen Titel für den Menüpunkt ein.'); return false; }";
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.addButton(new CmdButton(L.get(contextBean.getLn(), "AddButton"), "button_edit_details_save", inputValidationJs+"submitPost(this);return false;"));
      buttonBar.addButton(new CmdButton(L.get(contextBean.getLn(), "CancelButton"), "cancel", new Command(CommandPath.SHOW_START)));
      ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
      content.addElement(buttonBarHtml);
      content.addElement(new HeadingHtml("Datentyp in Modul anlegen", 1));
      content.addElement(new InfotextHtml("Bitte legen Sie in diesem ersten Schritt den Namen für den neuen Datentyp und das Zielmodul fest."));

      form.addContent((IHasElement) content);

      result.add(form.getElement());
    }

    // Same client checks as the form branch, but only the button bar is returned, under a
    // different button name, with no form around it.
    if (insertName.equals("edit-details-type-buttons")) {
      String inputValidationJs = "";
      inputValidationJs += "if ($('#modules').val() == '') { alert('Bitte wählen Sie das Modul aus.'); return false; }";
      inputValidationJs += "if ($('#menu-item-text').val() == '') { alert('Bitte tragen Sie einen Titel für den Menüpunkt ein.'); return false; }";
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.addButton(new CmdButton(L.get(contextBean.getLn(), "AddButton"), "button_edit_details_type_save", inputValidationJs+"submitPost(this);return false;"));
      buttonBar.addButton(new CmdButton(L.get(contextBean.getLn(), "CancelButton"), "cancel", new Command(CommandPath.SHOW_START)));
      ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
      result.add(buttonBarHtml.getElement());
    }
    else if (insertName.equals("edit-details-field-types")) {
      result.add(getFieldTypeButtons());
    }

    if (insertName.equals("edit-details-css")) {
      CssCollector collector = new CssCollector("edit/edit_details.css");
      result.add(collector.getElement());
    }

    else if (insertName.equals("edit-details-breadcrumb")) {
      // A breadcrumb is produced only for subtypes; for a root type nothing is added and the list
      // stays empty.
      String typeName = contextBean.getCurrentType();
      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

      if (typeDefinition.hasParent()) {
        Div div = getBreadcrumb(typeDefinition, contextBean.getCurrentParentType());
        result.add(div.getElement());
      }
    }
    else if (insertName.equals("edit-details-form-options")) {
      String typeName = contextBean.getCurrentType();
      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

      // The session keeps a comma-separated list of types created in this session; for example
      // "a,b" with current type "b" and session flag create set to true shows the options row,
      // while type "c" or create false shows nothing.
      List<String> typesNamesSession = StringUtils.splitByComma(contextBean.getSessionValue("_types_created_in_session"));
      if (typesNamesSession.contains(typeName)) {
        boolean create = contextBean.getSessionValueBoolean("create");
        if (create) {
          Div div = getFormOptionsRow(contextBean.getLn(), typeDefinition.isRootType());
          result.add(div);
        }
      }
    }
    else if (insertName.equals("edit-details-content-options")) {
      Div div = getContentOptions();
      result.add(div.getElement());
    }

    else if (insertName.equals("edit-details-content")) {
      // The label-config float is added first so it precedes the form content in the returned
      // list.
      addLabelConfigFloat(result);
      getEditDetailsContent(result);
    }
    else if (insertName.equals("edit-details-js")) {
      Command command = contextBean.getCommand();
      // The stored field group index is substituted for %FIELD_GROUP_INDEX%; when no index has
      // been stored it falls back to 0, the first group in the flyout.
      Long fieldGroup = contextBean.getSessionBean().getUserState().getEditDetailsRecord().getLongValue("edit_details_group_index");
      if (fieldGroup == null) {
        fieldGroup = 0L;
      }
      JsCollector collector = new JsCollector();
      collector.addFileContent("edit/edit_details_values.js", "%FIELD_GROUP_INDEX%", "" + fieldGroup);
      collector.addFileContent("edit/edit_details.js");
      collector.addFileContent("edit/edit_details_validation.js");
      collector.addFileContent("edit/edit_details_label_config.js");
      // Reserved names are injected into the client-side name validation so the browser can reject
      // them before submit.
      collector.addFileContent("validation/name_validation.js", "%RESERVED_NAMES_INIT%", ValidationConstants.getReservedNamesJs());
      // The generic drag-drop script is specialized by replacing its function name, dragged class
      // and start selector, so items with class label_config_item are dragged from their
      // .label_config_change_order handle.
      collector.addFileContent("interaction/dragdrop_generic.js",
                                 "DRAG_DROP_FUNCTION_NAME", "configLabelInitDrag",
                                 "%DRAGGED_CLASS%", "label_config_item",
                                 "%DRAG_START_SELECTOR%", ".label_config_change_order");
      collector.addSnippet(EditConstants.getJsConstants());
      collector.addFileContent("navigation/command_writer_common.js");
      collector.addFileContent("contextmenu/context_menu_edit_details.js");

      // Exactly one platform-specific command writer is added for web or rich client; in any other
      // environment neither is included.
      if (Environment.isWeb()) {
        collector.addFileContent("navigation/command_writer_web.js");
      }
      else if (Environment.isRichClient()) {
        collector.addFileContent("navigation/command_writer_richclient.js");
      }

      // When the command names a field that was being edited, a deferred call to
      // editFieldOfAttributeName with that name is added so the page reopens that field's edit
      // dialog after loading.
      String fieldEdited = command.getStringValue("field_edited");
      if (fieldEdited != null) {
        String editFieldJs = Js.getCall("editFieldOfAttributeName", fieldEdited);
        collector.addSnippet(JsUtil.runCodeLater("showDialogWithContentAndTarget", editFieldJs, true));
      }
      result.add(collector.getElement());
    }

    if (insertName.equals("edit-details-preview")) {
      // unset id, if start-form is shown afterwards
      contextBean.getSessionBean().setCurrentId(null);

      // The preview renders an edit page for a new record (null id) of the current type, with
      // names prefixed by PREVIEW- so they differ from the editor's own element names.
      L.Ln ln = contextBean.getLn();
      EditPage page = new EditPage(contextBean,
              null,
              RecordId.create(contextBean.getCurrentType(), null),
              false);
      page.setNamePrefix("PREVIEW-", true);
      result.add(page.getElement());

      DetailsPage detailsPage = new DetailsPage(contextBean);
      // Subtype tables are appended after the preview form for a record that does not exist yet.
      result.addAll(detailsPage.getSubtypeTables(null, true));

      DisplayConfig displayConfigOfType = ConfigAccess.getInstance().getDisplayConfigOfType(contextBean.getCurrentType(), true);
      // If the type's details config has no form content, a help info dialog is queued in the
      // end-of-file collector.
      if (!displayConfigOfType.getDetailsConfig().hasFormContent()) {
        contextBean.getJsCollectorEndOfFile().addSnippet(DialogTool.createOpenInfodialogSnippet(ln, L.get(ln, "EditFormHelp")));
      }
    }


    // Lists every type of every user module, each as a label div followed by a button that opens
    // EDIT_DETAILS for that type.
    if (insertName.equals("buttons_edit_details")) {
      for (ContentInst module : ProjectsManager.getCurrentInstance().getUserModules()) {
        List<String> typeNames = module.getTypeRegister().getTypeNames();
        for (String typeName : typeNames) {
          result.add(new Div("Datentyp: " + typeName).getElement());
          Command command = new Command(CommandPath.EDIT_DETAILS).setType(typeName);
          ButtonInputHtml button = new ButtonInputHtml("Bearbeiten: " + typeName, contextBean.writeCommand(command));
          result.add(button.getElement());
        }
      }
    }
    return result;
  }

  private void addLabelConfigFloat(List<XElement> result) throws Exception {
    Div configFloat = LabelConfigControl.getConfigFloat(contextBean.getLn());
    result.add(configFloat);
  }

  /**
   * Uses the type from the current command, not the context's current type; without a type only
   * the placeholder hint is returned.
   */
  private void getEditDetailsContent(List<XElement> result) throws Exception {
    Command command = contextBean.getCommand();
    String typeName = command.getType();

    boolean addPlaceholder = false;

    if (typeName != null) {
      // Form fields are added before applySelection, whose client selector starts from the
      // edit_details_root element produced here.
      result.add(getFormFields(typeName));

      // check if there is data shown
      boolean hasUserFields = MiscDataAccess.getInstance().getTypeHasAttributes(typeName);
      // Root sections are checked on the context's display config; without one a placeholder is
      // added so a new section can still be created.
      boolean hasRootSection = DisplayConfigInfo.hasRootSections(contextBean.getDisplayConfig());

      applySelection(hasUserFields);

      if (!hasRootSection) {
        // there is no data, always allow creating new section, in order to show content area
        addPlaceholder = true;
      }
    }
    else {
      addPlaceholder = true;
    }

    // if there is nothing to show, show a hint
    if (addPlaceholder) {
      result.add(EditDetailsHtml.getFormFieldsPlaceholder(contextBean.getLn()));
    }
  }

  /**
   * Chooses the initial client selection: a stored comma-separated path of steps wins; otherwise
   * the first .details_value element is selected when the type has attributes; otherwise no
   * selection snippet is queued.
   */
  private void applySelection(boolean hasUserFields) {
    String pathSelected = contextBean.getUserState().getEditDetailsRecord().getStringValue("edit_details_selection");
    String selectJs = null;
    if (pathSelected != null) {
      List<String> steps = StringUtils.splitByComma(pathSelected);
      // Each path step is resolved from the edit_details_root element by matching against
      // edit_identifier, giving a JS expression that setNewSelection receives.
      String selector = JsUtil.getFindElementUsingSteps("edit_details_root", steps, "edit_identifier");
      selectJs = "setNewSelection("+selector+");";
    }

    if (selectJs == null) {
      if (hasUserFields) {
        selectJs = "var detailsValueFields = $('.details_value'); setNewSelection(detailsValueFields[0]);";
      }
    }

    if (selectJs != null) {
      contextBean.getJsCollectorPageContent().addSnippet(selectJs);
    }
  }

  /**
   * Renders the editable form from an empty record of the type: ShowDetailsCommon supplies the
   * fields table, the user's tab selection for the current type picks the visible tabs, and the
   * root gets class edit_details_root for selection lookups.
   */
  private XElement getFormFields(String type) throws Exception {
    com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record(type);

    L.Ln ln = contextBean.getLn();
    RecordId recordId = contextBean.createRecordIdFromRequestSession();

    ShowDetailsCommon detailsBean = new ShowDetailsCommon(ln, recordId, contextBean.getCurrentContext());
    EditFieldsTable detailsPage = detailsBean.getEditDetailsDataForRecord(record);

    String tabSelectionsStr = contextBean.getUserState().getTabSelection(contextBean.getCurrentType());
    DisplayCtx displayCtx = DisplayCtx.get(contextBean.getLn(), tabSelectionsStr);
    EditDetailsHtml editDetailsHtml = new EditDetailsHtml(contextBean.getLn(), detailsPage.getDetailsContent(), displayCtx, true);
    editDetailsHtml.setClassName("edit_details_root");
    return editDetailsHtml.getElement();
  }

  /**
   * Cancel goes to SHOW_START for a create form and to SHOW_TABLE_VIEW otherwise.
   */
  private ButtonBar getFormButtonsRow(L.Ln ln, String titleFieldName, boolean createForm) {
    CommandPath cancelTarget = CommandPath.SHOW_TABLE_VIEW;
    if (createForm) {
      cancelTarget = CommandPath.SHOW_START;
    }

    String resetPageChangesJs = "resetPageChanges();";

    // Save runs in this order: store the title field value, validate, disable the button against
    // double clicks, then submit by POST; moving submit earlier would send the form without the
    // stored title or validation.
    JsCalls jsCalls = new JsCalls();
    jsCalls.addJs(JsSubmit.getStoreValues(titleFieldName));
    jsCalls.addJs(JsSubmit.getValidateJs());
    jsCalls.addJs(JsSubmit.DISABLE_ON_CLICK);
    jsCalls.addJs(JsSubmit.getSubmitWithPost(null));

    CmdButton buttonSave = new CmdButton(L.get(ln, "SaveButton"), null, "_button_save_type", "resources/img/common/icon-tick-white.svg", (Command)null);
    buttonSave.setIsBorderless();
    buttonSave.setJavascript(jsCalls.getJsCodeFalse());
    buttonSave.setImageDefaultSvg();
    buttonSave.setExtraClassName("button-selected");

    CmdButton buttonCancel = new CmdButton(L.get(ln, "CancelButton"), null, "cancel", null, new Command(cancelTarget));
    buttonCancel.setIsBorderless();
    // Page changes are reset on the client before the cancel command runs, so unsaved edits are
    // discarded.
    buttonCancel.setJavascriptBefore(resetPageChangesJs);
    buttonCancel.setExtraClassName("button-selected");

    ButtonBar buttonBar = new ButtonBar();
    buttonBar.addButton(buttonSave);
    buttonBar.addButton(buttonCancel);

    return buttonBar;
  }

  /**
   * Wraps the options in a form posting SAVE_TYPE_BASICS; root types get the title field with save
   * and cancel, subtypes only a back button to the parent form.
   */
  private Div getFormOptionsRow(L.Ln ln, boolean isRootType) {
    Div div = new Div();
    div.setStyle("height: 7em; padding-top: 1.0em;");

    Command saveCommand = new Command(CommandPath.SAVE_TYPE_BASICS);
    FormHtml form = new FormHtml("_save_type_basics_form", contextBean.writeCommand(saveCommand));

    if (isRootType) {
      addFormButtonsRootType(ln, form);
    }
    else {
      addFormButtonsSubType(ln, form);
    }

    Div divLeft = new Div();
    divLeft.addElement(form);
    div.addElement(divLeft);

    return div;
  }

  /**
   * The title field starts with the session value edit_details_title if present, else the
   * configured title; for example config "Orders" with session value "Customer orders" shows
   * "Customer orders".
   */
  private void addFormButtonsRootType(L.Ln ln, FormHtml form) {

    String titleFieldName = "_title_save_type";

    DisplayConfig config = ConfigAccess.getInstance().getDisplayConfigOfType(contextBean.getCurrentType(), true);
    String sessionValueTitle = contextBean.getSessionValue("edit_details_title");
    String title = config.getTitle();
    if (sessionValueTitle != null) {
      title = sessionValueTitle;
    }
    TextFieldHtml formTitleField = new TextFieldHtml(titleFieldName, title, 25);
    formTitleField.addClass("field_dashed_border");

    // Passing true makes cancel return to the start page, since this row is only shown while a
    // type is being created.
    ButtonBar buttonBar = getFormButtonsRow(ln, titleFieldName, true);

    ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
    buttonBarHtml.setClassname("button-bar-flat-small");
    form.addElement(buttonBarHtml);

    Div titleDiv = new Div();
    titleDiv.addElement(new Span(L.getColon(ln, "Title")));
    titleDiv.addElement(formTitleField);

    form.addElement(new Br());
    form.addElement(titleDiv);
  }

  /**
   * The back button opens EDIT_DETAILS for the parent type; its label uses the parent's configured
   * title, or the raw parent type name when no display config is found.
   */
  private void addFormButtonsSubType(L.Ln ln, FormHtml form) {

    String parentType = contextBean.getCurrentParentType();
    Command command = new Command(CommandPath.EDIT_DETAILS);
    command.setType(parentType);

    String parentTypeDisplayName = parentType;
    DisplayConfig parentTypeConfig = ConfigAccess.getInstance().getDisplayConfigOfType(parentType, true);
    if (parentTypeConfig != null) {
      parentTypeDisplayName = parentTypeConfig.getTitle();
    }

    CmdButton buttonMainForm = new CmdButton(L.getColSp(ln, "Form") + parentTypeDisplayName, null, "_back_button", "resources/img/arrows/arrow_back_white.svg", command);
    buttonMainForm.setIsBorderless();
    buttonMainForm.setImageClassName("svg_icon_default");
    buttonMainForm.setExtraClassName("button-selected");

    ButtonBar buttonBar = new ButtonBar();
    buttonBar.addButton(buttonMainForm);

    ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
    buttonBarHtml.setClassname("button-bar-flat-small");
    form.addElement(buttonBarHtml);
  }

  /**
   * The parent's title is clickable and opens the parent in the editor; the subtype's title
   * follows a " > " separator as plain text. Both display configs are dereferenced without a null
   * check.
   */
  private Div getBreadcrumb(TypeDefinition typeDefinition, String parentTypeName) {

    DisplayConfig parentDisplayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(parentTypeName, true);
    DisplayConfig subtypeDisplayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeDefinition.getName(), true);

    Command editParent = new Command(CommandPath.EDIT_DETAILS).setType(parentTypeName);

    Div div = new Div();
    div.setStyle("padding: 1em 0.5em 1em 1.5em; margin-bottom: 0.3em; background-color: white;");
    Span main = new Span();
    main.setStyle("cursor: pointer; font-weight: bold;");
    main.setText(parentDisplayConfig.getTitle());
    main.setOnclick(contextBean.writeCommandOnclick(editParent));
    Span subtype = new Span();
    subtype.setText(subtypeDisplayConfig.getTitle());

    div.addElement(main);
    div.addElement(new Span(" > "));
    div.addElement(subtype);

    return div;
  }

  /**
   * Assembles four icon groups in fixed order: add, move/edit/delete, column width, and
   * tabs/subtype.
   */
  private Div getContentOptions() {
    Div div = new Div();

    L.Ln ln = contextBean.getLn();

    String typeName = contextBean.getCurrentType();
    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

    // ADD
    IconContainer container = getContentOptionsAdd(ln);
    div.addElement(container);

    // MOVE / DELETE
    container = getContentOptionsMoveDelete(ln);
    div.addElement(container);

    // SELECT COLUMN WIDTH
    container = getContentOptionsColumnWidth(ln);
    div.addElement(container);

    // OTHER
    container = getContentOptionsSpecial(ln, typeDefinition);
    div.addElement(container);

    return div;
  }

  /**
   * The add icons call client functions directly; the second argument of editField distinguishes
   * adding after (false) from adding before (true) the selection.
   */
  private IconContainer getContentOptionsAdd(L.Ln ln) {
    IconContainer container = new IconContainer();
    container.setStyle("margin-right: 18px;");

    ButtonDef icon = new ButtonDef(0, "_add_field", "resources/img/edit/icon-add.svg",
            L.get(ln, "AddField"));
    icon.setJavascript("editField(false, false);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    icon = new ButtonDef(0, "_add_before", "resources/img/edit/icon-add-before.svg",
            L.get(ln, "AddFieldBefore"));
    icon.setJavascript("editField(false, true);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    icon = new ButtonDef(0, "_add_section", "resources/img/edit/icon-add-section.svg",
            L.get(ln, "AddSection"));
    icon.setJavascript("editSection(false);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    return container;
  }

  /**
   * These icons start disabled, since they act on a selected element; move up and down navigate to
   * MOVE_FIELD with the direction and the clicked path appended.
   */
  private IconContainer getContentOptionsMoveDelete(L.Ln ln) {
    IconContainer container = new IconContainer();
    container.setStyle("margin-right: 18px;");

    ButtonDef icon = null;
    Command command;

    command = new Command(CommandPath.MOVE_FIELD);
    command.setData("direction", "up");
    icon = new ButtonDef(0, "_move_up_selection", "resources/img/edit/icon-arrow-up.svg",
                         L.get(ln, "MoveUp"));
    icon.setEnabled(false);
    icon.setJavascript(getOnclickWithPath(command));
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    command = new Command(CommandPath.MOVE_FIELD);
    command.setData("direction", "down");
    icon = new ButtonDef(0, "_move_down_selection", "resources/img/edit/icon-arrow-down.svg",
                         L.get(ln, "MoveDown"));
    icon.setEnabled(false);
    icon.setJavascript(getOnclickWithPath(command));
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    icon = new ButtonDef(0, "_edit_selection", "resources/img/common/edit-black.svg",
                         L.get(ln, "Edit"));
    icon.setEnabled(false);
    icon.setJavascript("editSelection();");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());
    icon = new ButtonDef(0, "_delete_selection", "resources/img/common/delete-black.svg",
                         L.get(ln, "Delete"));
    icon.setEnabled(false);
    icon.setJavascript("deleteSelection();");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    return container;
  }

  /**
   * Width icons start disabled and call setComponentWidth with 1, 2 or 3 columns for the selected
   * component.
   */
  private IconContainer getContentOptionsColumnWidth(L.Ln ln) {
    IconContainer container = new IconContainer();
    container.setStyle("margin-right: 18px;");

    ButtonDef icon = new ButtonDef(0, "_one_column", "resources/img/edit/icon-column-one.svg",
            L.get(ln, "SetWidthOneColumn"));
    icon.setEnabled(false);
    icon.setJavascript("setComponentWidth(1);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    icon = new ButtonDef(0, "_two_columns", "resources/img/edit/icon-column-two.svg",
            L.get(ln, "SetWidthTwoColumns"));
    icon.setEnabled(false);
    icon.setJavascript("setComponentWidth(2);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    icon = new ButtonDef(0, "_three_columns", "resources/img/edit/icon-column-three.svg",
            L.get(ln, "SetWidthThreeColumns"));
    icon.setEnabled(false);
    icon.setJavascript("setComponentWidth(3);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    return container;
  }

  /**
   * Tabs can always be added; the subtype icon is offered only for types that have no parent.
   */
  private IconContainer getContentOptionsSpecial(L.Ln ln, TypeDefinition typeDefinition) {
    IconContainer container = new IconContainer();

    ButtonDef icon = new ButtonDef(0, "_add_tabarea", "resources/img/edit/add_tabs.svg",
            L.get(ln, "AddTabs"));
    icon.setJavascript("editTabs(false);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    if (!typeDefinition.hasParent()) {
      icon = new ButtonDef(0, "_add_subtype", "resources/img/edit/add_subtype.svg",
              L.get(ln, "AddSubtype"));
      icon.setJavascript("editSubtype(false);");
      icon.setClassname("icon_container_icon icon_container_icon_background");
      container.addContent(icon.getElement());
    }

    return container;
  }

  /**
   * Field type chooser: previous and next arrows step through groups, the middle text button opens
   * a flyout of groups, and an empty container with id _field_types_area is added last.
   */
  private Div getFieldTypeButtons() {
    Div div = new Div();

    final L.Ln ln = contextBean.getLn();

    String groupsButtonName = "_field_group_selection";
    String groupsFloatName = "_field_group_selection_list";

    IconContainer container = new IconContainer();

    ButtonDef icon;
    icon = new ButtonDef(0, "_field_group_prev", "resources/img/edit/icon-arrow-left.svg",
            L.get(ln, "PreviousGroup"));
    icon.setJavascript("gotoFieldGroup(false);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    // The middle button has an empty label, and its id equals its name so the float binding below
    // can attach to it.
    ButtonDef groupSelected = new ButtonDef("", groupsButtonName, null);
    groupSelected.setId(groupsButtonName);
    groupSelected.setExtraClassName("icon_container_texticon icon_container_icon_background");
    groupSelected.setStyle("min-width: 130px");
    container.addContent(groupSelected.getElement());

    icon = new ButtonDef(0, "_field_group_next", "resources/img/edit/icon-arrow-right.svg",
            L.get(ln, "NextGroup"));
    icon.setJavascript("gotoFieldGroup(true);");
    icon.setClassname("icon_container_icon icon_container_icon_background");
    container.addContent(icon.getElement());

    div.addElement(container);

    div.addElement(new SpaceHtml(-1, 0));

    div.addElement(getFlyoutFieldTypeGroups(ln, groupsFloatName));

    // Binds the middle button to the groups flyout, which opens at the bottom-right.
    contextBean.getJsCollectorPageContent().addBinding().bindButtonToFloat(groupsButtonName, groupsFloatName, null,
            JsConstants.Position.BOTTOM_RIGHT, true);

    container = new IconContainer();
    container.setId("_field_types_area");
    div.addElement(container);

    return div;
  }

  /**
   * Group indexes 0 to 3 match the items' order, and each item's Command is built from a JS string
   * that switches to that group.
   */
  private Flyout getFlyoutFieldTypeGroups(L.Ln ln, String floatName) {
    Flyout flyout = new Flyout(null, floatName);
    flyout.addItem(L.get(ln, "L_FIELDS_SELECTED"), null, null, null, new Command(getGroupJs(0)));
    flyout.addItem(L.get(ln, "L_FIELDS_TEXT_FIELDS"), null, null, null, new Command(getGroupJs(1)));
    flyout.addItem(L.get(ln, "L_FIELDS_SELECTION"), null, null, null, new Command(getGroupJs(2)));
    flyout.addItem(L.get(ln, "L_FIELDS_SHOW"), null, null, null, new Command(getGroupJs(3)));
    return flyout;
  }

  /**
   * For example, index 2 yields "fieldGroupIndex = 2;" followed by the generated updateFieldTypes
   * call.
   */
  private String getGroupJs(int index) {
    String javascript = "fieldGroupIndex = " + index + ";";
    javascript += Js.getCall("updateFieldTypes");
    return javascript;
  }

  /**
   * Builds a JS string expression rather than a fixed URL: a command URL of "cmd?x" becomes
   * "'cmd?x&path=' + pathClicked", so the client appends the clicked path at click time before
   * navigating.
   */
  private String getOnclickWithPath(Command command) {
    String target = "'" + contextBean.writeCommand(command);
    target += "&path=' + pathClicked";
    return Js.newlocationWithSemicolonNoColons(target);
  }
}
