/*
 * Builds the content of record edit pages: handle maps an insert name to the single-record edit
 * form, extra controls for editing users, or a form for adding several records as table rows. For
 * "edit" it runs the type, record and write-right checks, then builds a save command that carries
 * the parent command, the view name and the parent ids. It wraps an EditPage, first prepared by
 * prepareEdit, in a form together with the bar from getEditButtons. getEditButtons chooses a
 * cancel target from the current command and appends script buttons through addScripts. Both
 * addScripts and applyEditUser queue JavaScript in the context's end-of-file collector.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.util.SelectionUtil;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.ValidationUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.render.RenderHelper;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.MultiSelectionCheckboxesDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.common.PageContentCommon;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.fields.ExternalUrlFieldHtml;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.pages.EditPage;
import com.ralrebex.htmlclient.parts.add.AddRecordsPart;
import com.ralrebex.script.ScriptManager;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Insert handler to generate content for edit pages, for example for edit form, render lists, add new record
 */
public class PageContentsEdit extends AbstractPageContents {

    /**
     * Request context given at construction; all helpers below read the current command, type, id,
     * language and JavaScript collectors from it.
     */
    private ContextHandler contextBean;

    public PageContentsEdit(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // This line checks for a null command, but the "edit" branch and getEditButtons call
        // methods on the current command directly, so they need a command to be present.
        Command parentCommand = contextBean.getCommand() == null ? null : contextBean.getCommand().getContextCommand();

        if (insertName.equals("edit")) {
            Command command = contextBean.getCommand();

            String typeName = contextBean.getCurrentType();
            L.Ln ln = contextBean.getLn();
            // The record to edit is resolved from the command together with the current type and
            // id; its type name, not the current type, is used for the rights check and the save
            // command.
            RecordId recordEdited = SelectionUtil.getRecordEdited(command, typeName, contextBean.getCurrentId());
            Long idEdited = recordEdited.getId();
            String typeNameEdited = recordEdited.getTypeName();

            // Each guard returns the list as it stands at that point, so a failed check ends the
            // branch without building a form.
            if (!PageContentCommon.hasExistingType(result, command, ln)) {
                return result;
            }

            // when edit a given ID, then ID must exist
            if (idEdited != null && contextBean.isMissingRecordInPage()) {
                return result;
            }

            if (missingRightWrite(contextBean, result, typeNameEdited)) {
                return result;
            }

            // command to save parameter
            Command saveCommand = new Command(CommandPath.SAVE_RECORD).setType(typeNameEdited);

            // add command to propagate back to the same view later
            saveCommand.setContextCommand(parentCommand);

            // propagate view name
            String viewNameCommand = command.getValue("view");
            // Passing the view name on lets the save return to the same view; getEditButtons reads
            // the same "view" value to choose its cancel target.
            if (viewNameCommand != null) {
                saveCommand.setView(viewNameCommand);
            }

            // propagate parent
            saveCommand.setData("parenttype", contextBean.getCommand().getValue("parenttype"));
            saveCommand.setData("parentid", contextBean.getCommand().getValue("parentid"));

            if (idEdited != null) {
                saveCommand.setId(idEdited);
            }

            // The form posts the parent and save commands combined, so the saving request also
            // keeps the context to return to; parentCommand may be null here.
            Command fullCommand = Command.createCombination(parentCommand, saveCommand);

            // base form
            FormHtml form = new FormHtml(contextBean.writeCommand(fullCommand));

            // show form with fields
            EditPage page = new EditPage(contextBean, null, recordEdited, true);
            // This must run before page.getElement, because for user records it sets the extra
            // record values the page renders.
            prepareEdit(page);

            // The buttons are added before the fields, so the button bar sits above the form
            // content.
            form.addContent((IHasElement) getEditButtons());
            form.addContent((IHasElement) page.getElement());

            // append render form
            result.add(form.getElement());
        } else if (insertName.equals("edit_optional")) {
            // Only the "_users" type has optional edit content, the token login rows; every other
            // type gets an empty list.
            String currentType = contextBean.getCurrentType();

            // add access rights
            if (EqualsUtil.isEqual("_users", currentType)) {
                applyEditUser(result);
            }
        } else if (insertName.equals("add_records")) {
            // This id names the table body and is passed in the row request, so the target table
            // of each row added later is this one.
            String tableId = "add_records_table";

            // save command
            Command saveCommand = new Command(CommandConstants.Action.save, CommandConstants.Subject.records)
                    .setType(contextBean.getCurrentType());

            // base form
            FormHtml form = new FormHtml(contextBean.writeCommand(saveCommand));

            // show form with fields
            TypeDefinition typeDefinition = contextBean.getTypeDefinition();
            DisplayConfig displayConfig = contextBean.getDisplayConfig();

            // One column list drives the headers, the first row's fields, the save script and the
            // stored values, so all of them stay in the same order.
            List<String> columns = AddRecordsPart.getColumns(displayConfig, typeDefinition);

            XTable table = new XTable();
            table.setTableBodyId(tableId);

            // add table header
            for (String column : columns) {
                String colheading = displayConfig.getListConfig().getColumnNames().getValue(column);
                table.addHeader(colheading, null);
            }

            // general row
            RowHtml row = table.addRow();

            // add table column
            for (String column : columns) {
                FieldDefinition fieldDefinition =
                        RenderHelper.getFieldDefinition(contextBean.getLn(), typeDefinition, null, column);
                // The first row's fields get the name prefix "0_", which marks them as row zero.
                Element fieldElement =
                        EditFieldHtml.getFieldElement(null, fieldDefinition, null, new EditCtx().setNamePrefix("0_"))
                                .getElement();

                row.addValue(fieldElement);
            }

            // add button to add row
            String contentUrl =
                    ContentTool.getContentRequestString("add_records_row", contextBean.getCurrentType(), "number",
                            "'+applyXmlCounter, '" + tableId);
            // The quote in "'+applyXmlCounter, '" closes the single-quoted literal built here, so
            // the client-side applyXmlCounter value is joined into the request when the button is
            // clicked; "return false" stops the click from submitting the form.
            String addRowJs = "applyXml('" + contentUrl + "', true, null); return false;";
            ButtonInputHtml plusButton = new ButtonInputHtml(new CmdButton("+ Eintrag hinzufügen", "add_row", addRowJs));

            // The save script is generated from the column names, so it works on the same fields
            // that this form shows.
            String js = JsFunctions.getSaveJavascript("list/save_add_record.js", columns.toArray(new String[0]));

            // The scripts for reading values and for multi-selection controls go into the result
            // as their own element, ahead of the form.
            JsCollector collector = new JsCollector();
            collector.addRead().addReadValuesJs();
            collector.addFileContent("controls/multi_selection.js");
            collector.addSnippet(js);
            result.add(collector.getElement());

            // add buttons
            form.addContent(getAddRecordsButtons(columns));

            // spacer
            form.addContent(new SpaceHtml(15));

            // add form controls
            form.addContent(plusButton);
            form.addContent(table);
            // This field starts empty; the save button fills it through storeSaveMetadata before
            // the form is submitted.
            form.addContent(new HiddenFieldHtml("save_metadata", ""));

            // append render form
            result.add(form.getElement());
        }

        return result;
    }

    /**
     * Builds the edit form's button bar in this order: save, cancel, then custom script buttons.
     * Cancel goes to the named view if the command has a "view" value, otherwise to the record's
     * detail page if there is a current id, otherwise to the most recent view command. A context
     * command for user configuration, or one whose type is a type-related configuration, overrides
     * all three and returns to that command's path with its "fortype" value.
     */
    private XElement getEditButtons() {

        // save
        String jsBefore = JsSubmit.getBeforeSubmit(true, null);
        // The command wraps the JavaScript that runs before submitting, and the button is marked
        // as the form's submit button.
        Command saveCommand = new Command(jsBefore);
        CmdButton saveButton = new CmdButton(L.get(contextBean.getLn(), "SaveButton"), "save_record", saveCommand);
        saveButton.setSubmitButton(true);

        // disable when expired
        if (LicenseManager.EXPIRED_ALL) {
            // The save button is disabled whenever LicenseManager.EXPIRED_ALL is set; cancel stays
            // enabled.
            saveButton.setEnabled(false);
        }

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.addButton(saveButton);

        Command parentCommand = contextBean.getCommand().getContextCommand();

        // cancel
        CmdButton cancelButton;
        String cancelLabel = L.get(contextBean.getLn(), "CancelButton");

        // cancel command when inside detail or list view (for showing a single record, not a views)
        Command command = contextBean.getCommand();
        Command contextCommand = command.getContextCommand();

        String targetViewName = contextBean.getCommand().getValue("view");
        // The view test comes first, so a command with view "orders" and a current id still
        // cancels to the "orders" view.
        if (targetViewName != null) {
            // command with view (view name)
            cancelButton = new CmdButton(cancelLabel, "cancel_save_record", CommandPath.SHOW_VIEW, "view",
                    targetViewName);
        } else if (contextBean.getCurrentIdString() != null) {
            /*
             * command with type and id (for a single record, could also be used for views)
             * back to detail page
             */
            cancelButton =
                    new CmdButton(cancelLabel, "cancel_save_record", CommandPath.SHOW_RECORD, "type", contextBean
                            .getCurrentType(), "id", contextBean.getCurrentIdString(), "parenttype", contextBean
                            .getParentTypeName(), "parentid", contextBean.getParentIdString());
        } else {
            /*
             * back to last view command
             */
            cancelButton =
                    new CmdButton(cancelLabel, "cancel_save_record", contextBean.getMostRecentViewCommand());
        }

        // This test runs last, so it replaces whatever cancel target was chosen above.
        if ( contextCommand != null &&
                (contextCommand.equalsPath(CommandPath.CONFIGURE_USERS)
                        || CmdInfo.isTypeRelatedConfig(contextCommand.getType())) ) {

            Command cancelCommand =
                    new Command(contextCommand.getPath()).setData("fortype", contextCommand.getStringValue("fortype"));

            cancelButton = new CmdButton(cancelLabel, "cancel_save_record", cancelCommand);
        }

        // The reset script runs before the page is left, and the parent command is attached so the
        // cancel keeps the surrounding context.
        cancelButton.setJavascriptBefore(JsSubmit.getResetChangesJs());
        cancelButton.setParentCommand(parentCommand);

        buttonBar.addButton(cancelButton);

        // custom actions
        addScripts(buttonBar);

        return new ButtonBarHtml(buttonBar).getElement();
    }

    /**
     * Builds the save and cancel bar for the add-records form. Save runs three steps in order: it
     * fills the "save_metadata" hidden field, stores the values of the given attributes and then
     * submits the form, so the stored data is in place before submission. Cancel returns to the
     * view of the current type.
     */
    private ButtonBarHtml getAddRecordsButtons(List<String> attributeNames) {
        String storeValuesJs = JsSubmit.getStoreValues(attributeNames.toArray());

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.addButton(
                new CmdButton(L.get(contextBean.getLn(), "SaveButton"), "save_record",
                        "storeSaveMetadata('save_metadata'); " + storeValuesJs + " form.submit();"));

        CmdButton cancelButton =
                new CmdButton(L.get(contextBean.getLn(), "CancelButton"), "cancel_save_record",
                        CommandPath.SHOW_VIEW, "type", contextBean.getCurrentType());
        buttonBar.addButton(cancelButton);

        return new ButtonBarHtml(buttonBar);
    }

    /**
     * Adds a row with the token login URL field and a second row with a button that calls the
     * client-side generateToken function; "return false" keeps that click from submitting the edit
     * form. validate.js is added through addFileContentOnce, while the two rights scripts use
     * addFileContent. The empty label cell in the second row places the button under the field.
     */
    private void applyEditUser(List<XElement> result) {
        L.Ln ln = contextBean.getLn();

        // add js files
        contextBean.getJsCollectorEndOfFile().addFileContentOnce("misc/validate.js");
        contextBean.getJsCollectorEndOfFile().addFileContent("rights/validate_user.js");
        contextBean.getJsCollectorEndOfFile().addFileContent("rights/edit_user.js");

        XTable table = new XTable(false);
        table.setStyle("margin-left: 0.8em;");
        RowHtml row = null;

        ExternalUrlFieldHtml field = new ExternalUrlFieldHtml("_token_url", null, 90);

        row = table.addRow();
        row.addValue(L.getColon(ln, "LoginWithToken")).setClassString("form_label_td");
        row.addValue(field).setClassString("form_value_td");

        CmdButton button = new CmdButton(null, L.get(ln, "ButtonGenerate"), null,
                "resources/img/common/icon-asterisk.svg", Js.getCall("generateToken") + "return false;");
        button.setClassname(StringUtils.joinSpace("flat-button-light", "button_borderless_small"));

        row = table.addRow();
        row.addValue("").setClassString("form_label_td");
        row.addValue(button).setClassString("form_value_td");

        result.add(table.getElement());
    }

    /**
     * Collect values for special types to get displayed correctly in form
     */
    private void prepareEdit(EditPage page) throws Exception {
        // Only user records are changed here, and only when the page has a loaded record; for
        // other types, or when no record is loaded, the page is left as it is.
        String typeName = contextBean.getCurrentType();
        if ("_users".equals(typeName)) {
            com.ralrebex.common.data.Record recordEdited = contextBean.getPageInformation().getRecord();
            if (recordEdited != null) {
                String loginNameEdited = recordEdited.getStringValue("login");

                // update the type selection options depending on the existing types
                TypeDefinition typeDefinition = MiscDataAccess.getInstance()
                        .getTypeDefinition("_users");
                TypeAttribute attributeUser =
                        typeDefinition.getAttributeUser("type_access");
                FieldDefinition fieldDefinition = attributeUser.getFieldDefinition();
                // The cast requires the "type_access" attribute to use a multi-selection checkbox
                // field; any other field type throws ClassCastException.
                MultiSelectionCheckboxesDefinition checkboxes =
                        (MultiSelectionCheckboxesDefinition) fieldDefinition;

                // get existing access rights for user
                List<String> selections = new ArrayList<String>();
                List<Pair<String, String>> newValues = new ArrayList<Pair<String, String>>();

                try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {
                    // Only rights whose action is read, write and delete and that are granted to
                    // the edited login are read.
                    ReadConditions readConditions = new ReadConditions(true);
                    readConditions.addStringIsCondition("action",
                            RightPersistence.getPersistenceString(Right.RightType.READ_AND_WRITE_AND_DELETE));
                    readConditions.addStringIsCondition("foruser", loginNameEdited);

                    List<com.ralrebex.common.data.Record> rightRecords = handle.readRecords("_user-right",
                            readConditions);
                    // Each right's "fortype" becomes an option, with the type name in both parts
                    // of the pair, and a selected entry. Rights on "orders" and "customers" give
                    // those two options and the value "orders\ncustomers"; two rights for the same
                    // type give a duplicate option.
                    for (com.ralrebex.common.data.Record record : rightRecords) {
                        String createdTypeName = record.getStringValue("fortype");
                        newValues.add(Pair.get(createdTypeName, createdTypeName));

                        selections.add(createdTypeName);
                    }
                }
                // This runs after the handle is closed and sets the checkbox options to the types
                // read above; with no matching rights, both lists are empty.
                checkboxes.setValues(newValues);

                com.ralrebex.common.data.Record recordValues = new com.ralrebex.common.data.Record();
                recordValues.setStringValue("type_access",
                        StringUtils.joinNewline(selections));
                // The newline-joined selections reach the page as the extra value of
                // "type_access", next to the record being edited.
                page.setExtraRecordValues(recordValues);
            }
        }
    }

    /**
     * Turns the type's configured user actions into JavaScript: form-add scripts run on document
     * ready, and form-execute scripts become functions that extra buttons call. Actions with
     * neither flag, or with no script name, are skipped.
     */
    private void addScripts(ButtonBar buttonBar) {
        L.Ln ln = contextBean.getLn();
        String typeName = contextBean.getCurrentType();

        IDataContext dataContext = contextBean.createContext();

        List<UserAction> userActions = ConfigUserActionsPersistence.readUserActions(dataContext, typeName);
        boolean firstButton = true;
        boolean scriptsUpdated = false;
        for (UserAction userAction : userActions) {
            boolean formAddScript = userAction.isFormAddScript();
            boolean formExecuteScript = userAction.isFormExecuteScript();

            if (!formAddScript && !formExecuteScript) {
                continue;
            }

            String scriptname = userAction.getScriptJs();
            if (scriptname == null) {
                continue;
            }

            // update scripts
            if (!scriptsUpdated) {
                ScriptManager.readScripts(false, null);
                scriptsUpdated = true;
            }

            // get script to execute
            String scriptCode = ScriptManager.getScriptText(scriptname);
            // When the script text is missing, the action still produces code: an alert naming the
            // missing file, with the name escaped for a single-quoted JavaScript string.
            if (scriptCode == null) {
                scriptCode = "alert(\"" + L.get(ln, "FileMissing") + ": "
                        + EscapeUtils.escapeForJavascriptSinglequoted(scriptname) + "\");";
            } else {
                scriptCode += "\n";
            }

            // get error message when something goes wrong executing the script
            String scriptNameJs = JsUtil.escapeForJsString(scriptname);
            // The try/catch wrapper uses this message, which names the script escaped for a
            // JavaScript string.
            String errorMessage = L.get(ln, "ErrorInScript") + ": " + scriptNameJs;

            // execute after pane rendering on startup
            if (formAddScript) {
                // wrap function
                String wrapTryCatch = JsUtil.wrapInTryCatch(scriptCode, errorMessage);
                String wrapDocumentReady = JsUtil.wrapInDocumentReady(wrapTryCatch);

                // add to javascript file
                contextBean.getJsCollectorEndOfFile().addSnippet(wrapDocumentReady);
            }

            // execute on button
            else if (formExecuteScript) {
                String label = userAction.getLabel();

                // append a random unique string to function name to make sure that when the same script is called
                // on two or more buttons, these functions do not collide but instead remain separate
                String randomString = StringUtils.getRandomString(12);
                // For example, the script "report" used on two buttons gives "report__" followed
                // by two different 12-character suffixes, and each name is then passed through
                // makeValidObjectName.
                String functionNameNotReplaced = scriptname + "__" + randomString;

                // function name and code
                String functionName = ValidationUtil.makeValidObjectName(functionNameNotReplaced);
                String wrapTryCatch = JsUtil.wrapInTryCatch(scriptCode, errorMessage);

                String functionDef = JsUtil.wrapInFunction(functionName, wrapTryCatch);

                // The function is emitted to the end-of-file collector, while the button only
                // calls it by name.
                contextBean.getJsCollectorEndOfFile().addSnippet(functionDef);

                String buttonJs = Js.getCall(functionName);

                // One separator of width 10 is placed before the first script button, setting the
                // script buttons apart from save and cancel.
                if (firstButton) {
                    buttonBar.addButton(new ButtonBarSeparator(10));
                    firstButton = false;
                }

                String image = null;
                // The icon is shown only when the action asks for it in details and has an icon
                // set.
                if (userAction.showIconInDetails() && userAction.getIcon() != null) {
                    image = ImgBasicConstants.getIcon(userAction.getIcon());
                }

                CmdButton button = new CmdButton(label, null, image, false);
                button.setTextInRowWithImage(true);
                // Returning false keeps the button from submitting the edit form.
                button.setJavascript(buttonJs + "return false;");
                button.setClassname(StringUtils.joinSpace("button-variable-width", "button-style-gray"));

                buttonBar.addButton(button);
            }
        }
    }
}
