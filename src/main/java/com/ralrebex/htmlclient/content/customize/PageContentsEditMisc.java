/*
 * Produces the page contents of several type-configuration screens, each chosen by insert name:
 * the misc form for the type icon, list tables of user actions or conditioned colors for the type
 * held in the session as "for type", and the detail and edit views of a single configuration
 * record. User actions and marker definitions are read through their persistence classes and
 * turned into Records. prepareRecords then swaps stored attribute names and show_in or show_icon
 * keys for display texts. The edit view runs three steps in a fixed order: it fills the script
 * selection lists, builds the form, then registers the page's JavaScript file. Back and cancel
 * buttons lead to the list command of the configuration type being shown.
 */
package com.ralrebex.htmlclient.content.customize;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRightsUtil;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.MarkerDefinition;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigConditionedMarkersPersistence;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.common.PageContentCommon;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;
import com.ralrebex.htmlclient.pages.DetailsPage;
import com.ralrebex.htmlclient.pages.EditPage;
import com.ralrebex.htmlclient.parts.buttons.EditConfigButtons;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageContentsEditMisc extends AbstractPageContents {

    /**
     * Source of the current command, type, language, session data and data context for every
     * insert.
     */
    private ContextHandler contextBean;


    public PageContentsEditMisc(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    /**
     * The insert names are all distinct, so one call produces at most one of the blocks below;
     * unknown names give an empty list.
     */
    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("edit-misc-configuration")) {
            String typeName = this.contextBean.getCurrentType();
            DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);

            List<String> iconShowFor = displayConfig.getIconShowFor();

            Record record = new Record();
            record.setStringValue("typeicon", displayConfig.getIcon());
            // The icon_show_for list is stored on the form record as one comma-joined string,
            // because the record holds string values.
            record.setStringValue("icon_show_for", StringUtils.joinWithComma(iconShowFor));

            // The misc form submits to EDIT_MISC.
            Command targetCommand = new Command(CommandPath.EDIT_MISC);

            FormHtml formHtml = EditRecordTool.getEditSystemTypeForm(this.contextBean,
                                                                     targetCommand,
                                                                     record,
                                                                     "_edit_type_misc",
                                                                     null);
            result.add(formHtml.getElement());
        }

        if (insertName.equals("edit-user-actions-configuration")) {
            addTableOfConfigs(result, CommandPath.EDIT_USER_ACTIONS);
        }
        else if (insertName.equals("edit_conditioned_colors")) {
            addTableOfConfigs(result, CommandPath.EDIT_CONDITIONED_COLORS);
        }

        if (insertName.equals("show_config_record")) {
            addShowConfigRecord(result);
        }
        else if (insertName.equals("edit_config_record")) {
            // The script lists of the _user_actions type definition are filled before the edit
            // form is built, and the record's JavaScript is registered after the form has been
            // added.
            prepareEditConfigRecord();
            addEditConfigRecord(result);
            addContentEditConfigRecord();
        }

        return result;
    }

    /**
     * Renders the button row, a table of either user actions or conditioned colors for the
     * session's for-type, and a hidden selected-rows field. When the table is empty, it adds
     * spacing and an info text.
     */
    private void addTableOfConfigs(List<XElement> result, CommandPath commandPath) throws Exception {
        L.Ln ln = this.contextBean.getLn();

        String currentType = this.contextBean.getCurrentType();
        IDataContext dataContext = this.contextBean.createContext();

        String typeName = null; 
        CommandPath contextCommandPath = null;

        boolean isUserActions = CommandPath.EDIT_USER_ACTIONS.equals(commandPath);
        boolean isConditionedColors = CommandPath.EDIT_CONDITIONED_COLORS.equals(commandPath);

        if (isUserActions) {
            contextCommandPath = CommandPath.EDIT_USER_ACTIONS;
            typeName = "_user_actions";
        }
        else if (isConditionedColors) {
            contextCommandPath = CommandPath.EDIT_CONDITIONED_COLORS;
            typeName = "_conditioned_colors";
        }
        // The fortype command value is checked only when the page's current type is the
        // configuration type itself. An unknown type adds the type-missing message and stops
        // before any buttons or table are added.
        String forTypeNameCommand = this.contextBean.getCommand().getStringValue("fortype");
        if (forTypeNameCommand != null && typeName.equals(currentType)) {
            // check type exists
            if (!MiscDataAccess.getInstance().hasTypeDefinition(forTypeNameCommand)) {
                PageContentCommon.addTypeMissing(result, forTypeNameCommand, ln);
                return;
            }
        }
        // The list content comes from the session's for-type name, not from the fortype command
        // value checked above.
        String forTypeName = this.contextBean.getForTypeNameInSession();

        // add buttons
        addListButtons(result, typeName, contextCommandPath, forTypeName);

        List<Record> records = null;

        if (isUserActions) {
            List<UserAction> userActions = ConfigUserActionsPersistence.readUserActions(dataContext, forTypeName);

            records = ConfigUserActionsPersistence.getUserActionsRecords(userActions);
        }
        else if (isConditionedColors) {
            // try-with-resources closes the handle whether reading succeeds or fails.
            try (DataHandle handle = DataHandle.create(dataContext)) {
                MarkerDefinitions definitions = ConfigConditionedMarkersPersistence.readMarkerDefinitions(handle,
                                                                                                          forTypeName);
                records = ConfigConditionedMarkersPersistence.getSystemTypeRecords(definitions);
            }
            catch (Exception e) {
                // A read failure is logged here instead of propagating, and an empty list is shown.
                Log.error("Error reading conditioned colors", e);
                records = new ArrayList<>();
            }
        }

        // Rewrites the record values in place, so the table shows display names rather than stored
        // keys.
        prepareRecords(records, typeName, forTypeName);

        // A separate context makes ShowRecords treat the configuration type as current, while the
        // for-type and language are copied over from this request.
        ContextHandler newContext = ContextState.getNewContext();

        newContext.getSessionBean().setCurrentType(typeName);
        newContext.getSessionBean().setForTypeName(forTypeName);
        newContext.getSessionBean().getSessionData().setLanguage(this.contextBean.getCurrentLanguageKey());

        // Configuration records are always listed in table mode.
        ShowRecords showRecords =
            new ShowRecords(newContext, DisplayModeSettings.create(ViewMode.table), typeName, false, false);
        showRecords.setRecords(records);

        List<XElement> rendered = showRecords.render();
        result.addAll(rendered);

        // The field name comes from ParamConstants for the configuration type, and the field
        // starts with a null value.
        HiddenFieldHtml selectionField = new HiddenFieldHtml(ParamConstants.getSelectedRowsFieldName(typeName), null);
        result.add(selectionField.getElement());

        // An empty table is followed by 20 units of spacing and the info text that matches the
        // configuration type.
        if (records.isEmpty()) {
            String infotext = null;

            if ("_conditioned_colors".equals(typeName)) {
                infotext = L.get(ln, "InfotextConditionedColoring");
            }
            else if ("_user_actions".equals(typeName)) {
                infotext = L.get(ln, "InfotextUserActions");
            }

            result.add(new SpaceHtml(20).getElement());
            InfotextHtml infotextHtml = new InfotextHtml(infotext);
            result.add(infotextHtml.getElement());
        }
    }

    /**
     * Adds the EditConfigButtons element for the configuration type, with its for-type set and its
     * JavaScript registered on the context, followed by 10 units of spacing.
     */
    private void addListButtons(List<XElement> result, String configType,
            CommandPath contextCommandPath,
            String forTypeName) {

        L.Ln ln = this.contextBean.getLn();

        ButtonBarHtml buttonBar = new ButtonBarHtml();
        buttonBar.setClassname("button-bar-flat");
        
        buttonBar.addButton(new ButtonBarSeparator(5));

        EditConfigButtons buttons = new EditConfigButtons(ln, configType,
                this.contextBean.getCommandHandler(),
                contextCommandPath);
        buttons.setForTypeName(forTypeName);
        buttons.registerJs(this.contextBean);
        result.add(buttons.getElement());

        result.add(new SpaceHtml(10).getElement());
    }

    /**
     * Which attribute holds a field name depends on the configuration type: "forattribute" for
     * user actions, "field" for conditioned colors. Each value is replaced by the for-type's
     * display name for that attribute, and is kept unchanged when no display name is found.
     */
    private void prepareRecords(List<Record> records, String typeName, String forTypeName) {
        L.Ln ln = this.contextBean.getLn();

        // display names
        TypeDefinition forTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(forTypeName);

        String fieldName = null;
        if ("_user_actions".equals(typeName)) {
            fieldName = "forattribute";
        }
        else if ("_conditioned_colors".equals(typeName)) {
            fieldName = "field";
        }

        // for attribute display name
        for (Record record : records) {
            String attrName = record.getStringValue(fieldName);
            String displayName = forTypeDefinition.getAttributeDisplayName(attrName);
            if (displayName != null) {
                record.setStringValue(fieldName, displayName);
            }
        }

        // for show_in and show_icon display names
        for (Record record : records) {
            replaceValue(record, "show_in", "context_menu",
                    L.get(ln, "ActionShowInContextMenu"));
            replaceValue(record, "show_in", "details",
                    L.get(ln, "ActionShowInDetails"));

            replaceValue(record, "show_icon", "context_menu",
                    L.get(ln, "ActionShowInContextMenu"));
            replaceValue(record, "show_icon", "details",
                    L.get(ln, "ActionShowInDetails"));
        }
    }

    /**
     * Replaces whole comma-separated tokens only. "context_menu,toolbar" becomes the
     * ActionShowInContextMenu text followed by "toolbar", joined by commas again. A token that
     * merely contains the placeholder is not changed, and a null value leaves the record
     * untouched.
     */
    private void replaceValue(Record record, String attributeName, String placeholder, String replaceText) {
        String value = record.getStringValue(attributeName);
        if (value == null) {
            return;
        }

        List<String> values = StringUtils.splitByComma(value);

        List<String> result = new ArrayList<>();

        for (String current : values) {
            if (placeholder.equals(current)) {
                result.add(replaceText);
            }
            else {
                result.add(current);
            }
        }

        String newValue = StringUtils.joinWithComma(result);
        record.setStringValue(attributeName, newValue);
    }

    /**
     * Reads the record named by the command's id and type, translates its values for display, and
     * sets it on the page information before the DetailsPage is created. The back button bar comes
     * first, followed by every content element of the details page.
     */
    private void addShowConfigRecord(List<XElement> result) throws Exception {
        IDataContext dataContext = this.contextBean.createContext();
        Command command = this.contextBean.getCommand();

        Long id = command.getIdFromString();

        String forTypeName = this.contextBean.getForTypeNameInSession();
        String typeName = command.getType();

        Record record = readRecordForType(dataContext, typeName, id);
        prepareRecords(Arrays.asList(record), typeName, forTypeName);
        this.contextBean.getPageInformation().setRecord(record);

        Div buttons = getDetailsButtonsBar();
        result.add(buttons);

        DetailsPage detailsPage = new DetailsPage(this.contextBean);
        List<IHasElement> content = detailsPage.getContent();
        for (IHasElement element : content) {
            result.add(element.getElement());
        }
    }

    /**
     * Applies only to _user_actions. It rebuilds the choices of the script_name_js and
     * script_name_groovy selection lists, each starting with an empty ("", "") entry. Both value
     * and label of each entry are the script's full path and file name.
     */
    private void prepareEditConfigRecord() {
        Command command = this.contextBean.getCommand();

        String loginName = this.contextBean.getUserLogin();
        String typeName = command.getType();
        if ("_user_actions".equals(typeName)) {
            TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

            SelectionListDefinition listJs = null;
            SelectionListDefinition listGroovy = null;
            
            boolean hasRightRun = UserRightsUtil.hasRightRunScript(loginName);

            TypeAttribute attribute = typeDefinition.getAttributeUser("script_name_js");
            FieldDefinition fieldDefinition = attribute.getFieldDefinition();
            // Both script fields must be selection lists; any other field definition fails here
            // with a ClassCastException.
            listJs = (SelectionListDefinition) fieldDefinition;
            
            TypeAttribute attributeGroovy = typeDefinition.getAttributeUser("script_name_groovy");
            FieldDefinition fieldDefinitionGroovy = attributeGroovy.getFieldDefinition();
            listGroovy = (SelectionListDefinition) fieldDefinitionGroovy;

            // Scripts are read again so the lists reflect the scripts currently present.
            ScriptManager.readScripts(true, null);
            boolean hidePredefined = ProjectsManager.getCurrentSettings().getHidePredefinedScripts();

            // This list holds JavaScript and Groovy files together; the loop sorts them into the
            // two lists, and a file that is neither is dropped.
            List<ScriptFile> jsFiles = ScriptManager.getJsAndGroovyFiles();

            List<Pair<String, String>> valuesJs = new ArrayList<Pair<String, String>>();
            List<Pair<String, String>> valuesGroovy = new ArrayList<Pair<String, String>>();
            valuesJs.add(Pair.get("", ""));
            valuesGroovy.add(Pair.get("", ""));
            for (ScriptFile jsFile : jsFiles) {
                // When the project hides predefined scripts, every system script is skipped,
                // whatever its language.
                if (hidePredefined && jsFile.isSystemScript()) {
                    continue;
                }
                
                // Groovy scripts are offered only to users with the run-script right.
                if (jsFile.isGroovy() && !hasRightRun) {
                    continue;
                }
                
                String pathFull = jsFile.getPathAndFile();
                Pair<String, String> entry = Pair.get(pathFull, pathFull);
                
                boolean isSystemScript = jsFile.isSystemScript();
                
                if (jsFile.isJavascript()) {
                    // System JavaScript files under the Examples folder are never offered for user
                    // actions, even when predefined scripts are shown.
                    if (isSystemScript && pathFull.startsWith("Examples" + FileUtils.getFileSeparatorCharacter())) {
                        // for user action, ignore examples
                        continue;
                    }
                    valuesJs.add(entry);
                }
                else if (jsFile.isGroovy()) {
                    valuesGroovy.add(entry);
                }
            }
            listJs.setConfigurationValues(valuesJs);
            listGroovy.setConfigurationValues(valuesGroovy);
        }
    }

    /**
     * Builds a form whose action combines the parent command with a SAVE_CONFIG_RECORD command.
     * The save command carries the edited record's type name, and carries its id only when the
     * record has one. The edit page works on that record id with the read record as its predefined
     * values, and sits below the save and cancel buttons.
     */
    private void addEditConfigRecord(List<XElement> result) throws Exception {
        IDataContext dataContext = this.contextBean.createContext();
        Command command = this.contextBean.getCommand();

        Long id = command.getIdFromString();

        Command parentCommand = this.contextBean.getCommand().getContextCommand();

        String typeName = command.getType();

        Record record = readRecordForType(dataContext, typeName, id);

        RecordId recordEdited = record.getRecordId();

        Long idEdited = recordEdited.getId();
        String typeNameEdited = recordEdited.getTypeName();

        Command saveCommand = new Command(CommandPath.SAVE_CONFIG_RECORD)
                .setType(typeNameEdited);
        saveCommand.setContextCommand(parentCommand);
        if (idEdited != null) {
            saveCommand.setId(idEdited);
        }

        // The parent command is also set as the save command's context before the two are
        // combined.
        Command fullCommand = Command.createCombination(parentCommand, saveCommand);

        FormHtml form = new FormHtml(this.contextBean.writeCommand(fullCommand));

        EditPage page = new EditPage(this.contextBean, null, recordEdited, true);
        page.setRecordPredefined(record);

        form.addContent((IHasElement) getEditButtons());
        form.addContent((IHasElement) page.getElement());

        result.add(form.getElement());
    }

    /**
     * A null id gives an empty record of the type, as does an id with no stored user action. A
     * marker definition is wrapped in a MarkerDefinitions set so the list converter can be reused,
     * and its first record is returned. Any other type yields null.
     */
    private Record readRecordForType(IDataContext dataContext, String typeName, Long id) {
        if (id == null) {
            return new Record(typeName);
        }

        if ("_user_actions".equals(typeName)) {
            UserAction userAction = ConfigUserActionsPersistence.readUserAction(dataContext, id);
            if (userAction == null) {
                return new Record(typeName);
            }
            return ConfigUserActionsPersistence.getUserActionsRecords(Arrays.asList(userAction)).get(0);
        }
        else if ("_conditioned_colors".equals(typeName)) {
            MarkerDefinition definition = ConfigConditionedMarkersPersistence.readDefinition(dataContext, id);
            MarkerDefinitions definitions = new MarkerDefinitions();
            definitions.add(definition);
            return ConfigConditionedMarkersPersistence.getSystemTypeRecords(definitions).get(0);
        }
        return null;
    }

    /**
     * Save is a submit button that runs the before-submit script and is disabled when
     * LicenseManager.EXPIRED_ALL is set. Cancel first resets page changes, then issues the context
     * command's path with that command's fortype value.
     */
    private XElement getEditButtons() {
        String jsBefore = JsSubmit.getBeforeSubmit(true, null);
        Command saveCommand = new Command(jsBefore);
        CmdButton saveButton = new CmdButton(L.get(this.contextBean.getLn(),
                "SaveButton"), "save_record", saveCommand);
        saveButton.setSubmitButton(true);
        if (LicenseManager.EXPIRED_ALL) {
            saveButton.setEnabled(false);
        }

        ButtonBar buttonBar = new ButtonBar();

        Command parentCommand = this.contextBean.getCommand().getContextCommand();
        String cancelLabel = L.get(this.contextBean.getLn(), "CancelButton");
        Command command = this.contextBean.getCommand();
        Command contextCommand = command.getContextCommand();
        CommandPath contextPath = contextCommand.getPath();
        String contextForType = contextCommand.getStringValue("fortype");
        Command cancelCommand = new Command(contextPath).setData("fortype", contextForType);
        CmdButton cancelButton = new CmdButton(cancelLabel, "cancel_save_record", cancelCommand);
        cancelButton.setJavascriptBefore(JsSubmit.getResetChangesJs());
        cancelButton.setParentCommand(parentCommand);

        buttonBar.addButton(saveButton);
        buttonBar.addButton(cancelButton);

        return new ButtonBarHtml(buttonBar).getElement();
    }

    /**
     * The details view shows only the back button, aligned from the left.
     */
    private Div getDetailsButtonsBar() throws Exception {
        Div div = new Div();

        ButtonBar buttonBar = new ButtonBar();

        CmdButton button = getButtonCancel();
        buttonBar.addButton(button);

        ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
        buttonBarHtml.setIsStartingFromLeft(true);

        div.addElement(buttonBarHtml);

        return div;
    }

    /**
     * The back target is the list command for the configuration type. The command's fortype value
     * is passed as "type", and page changes are reset before leaving.
     */
    private CmdButton getButtonCancel() {
        String onclickIgnoreChanges = JsSubmit.RESET_PAGE_CHANGES;

        Command parentCommand = this.contextBean.getCommand().getContextCommand();
        String backLabel = L.get(this.contextBean.getLn(), "GoBack");
        Command command = this.contextBean.getCommand();
        String typeName = command.getType();
        String fortype = command.getStringValue("fortype");

        CmdButton backButton = null;
        if ("_user_actions".equals(typeName)) {
            backButton = new CmdButton(backLabel, null, CommandPath.EDIT_USER_ACTIONS);
        }
        else if ("_conditioned_colors".equals(typeName)) {
            backButton = new CmdButton(backLabel, null, CommandPath.EDIT_CONDITIONED_COLORS);
        }

        backButton.addValues("type", fortype);
        backButton.setId("cancel_show_record");
        backButton.setJavascriptBefore(onclickIgnoreChanges);
        backButton.setParentCommand(parentCommand);

        return backButton;
    }

    /**
     * The extra script file is loaded only when a user action record is being edited.
     */
    private void addContentEditConfigRecord() {
        Command command = this.contextBean.getCommand();

        String typeName = command.getType();
        if ("_user_actions".equals(typeName)) {

            this.contextBean.getJsCollectorPageContent().addFileContent("configuration/config_edit_misc_record.js");
        }
    }
}
