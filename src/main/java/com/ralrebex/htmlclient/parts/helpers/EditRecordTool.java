/*
 * Builds edit forms for records as lists of DOM elements, for two kinds of types. System types
 * take their display config from system scope and their definition from SystemModule. Module types
 * use module scope and definitions from MiscDataAccess. The public methods resolve both by type
 * name and pass them to private builders that make the field table. Some then append a save/cancel
 * button bar built from clones of the given command, while others add hidden fields for ajax
 * updates. Field rendering and validation settings travel in an EditCtx, which the system-type
 * builder creates when none is passed.
 */
package com.ralrebex.htmlclient.parts.helpers;

import com.ralrebex.application.ApplicationConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.render.RenderHelper;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.edit.EditRecordComponent;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.edit.EditTableHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.edit.EditFormPart;
import com.ralrebex.htmlclient.parts.relation.ReferencePart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;

public class EditRecordTool {


    /**
     * The page context comes from the command's type and view name. No EditCtx is passed, so the
     * private builder creates a fresh one, and the button bar is appended after the field table.
     */
    public static List<XElement> getEditSystemTypeContent(Ln ln, Command command, Record record, String typeName,
            CommandParameters saveParameters, CommandParameters cancelParameters) throws Exception {

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(ApplicationConstants.Scope.system, typeName, true);
        TypeDefinition typeDefinition = SystemModule.getInstance().getTypeDefinition(typeName);
        PageContext pageContext = PageContext.create(command.getType(), command.getViewName());
        XElement editContent = getEditSystemTypeContent(ln, record, null, pageContext, typeDefinition, displayConfig);

        return getEditTypeContentWithButtons(ln, command, editContent, record, saveParameters, cancelParameters);
    }

    public static FormHtml getEditSystemTypeForm(ContextHandler contextHandler, Command saveCommand, Record record,
            String typeName, CommandParameters cancelParameters) throws Exception {
        // The form posts to the written save command; its save button runs a script that stores
        // the field values and then submits with POST.
        FormHtml form = new FormHtml("current_form", contextHandler.writeCommand(saveCommand));
        CommandParameters saveParameters = new CommandParameters(JsSubmit.getStoreValues((Object[]) null)
                + JsSubmit.getSubmitWithPost(null));
        // An invisible save command also hides the save button, since
        // getEditTypeContentWithButtons adds that button only when saveParameters is visible.
        if (!saveCommand.isVisible()) {
            saveParameters.setIsVisible(false);
        }

        List<XElement> dialogContent = EditRecordTool.getEditSystemTypeContent(contextHandler.getLn(), saveCommand, record,
                typeName, saveParameters, cancelParameters);

        for (Element content : dialogContent) {
            form.addContent(content);
        }
        return form;
    }

    /**
     * Used for edit page: only get content (form-table)
     */
    public static XElement getEditSystemTypeContentOnly(Ln ln, Command command, Record record, String typeName)
            throws Exception {
        return getEditSystemTypeContentOnly(ln, command, record, typeName, null);
    }

    /**
     * Used for edit page: only get content (form-table)
     */
    public static XElement getEditSystemTypeContentOnly(Ln ln, Command command, Record record, String typeName,
            EditCtx editCtx) throws Exception {

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(ApplicationConstants.Scope.system, typeName, true);
        TypeDefinition typeDefinition = SystemModule.getInstance().getTypeDefinition(typeName);

        // A null command is allowed here and gives a page context with null type and view name.
        String typeNameEdited = command != null ? command.getType() : null;
        String viewNameEdited = command != null ? command.getViewName() : null;
        PageContext pageContext = PageContext.create(typeNameEdited, viewNameEdited);

        return getEditSystemTypeContent(ln, record, editCtx, pageContext, typeDefinition, displayConfig);
    }


    public static List<XElement> getEditSystemTypeWithButtons(Ln ln, Command command, Command cancelCommand, Record record,
            String typeName) throws Exception {

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(ApplicationConstants.Scope.system, typeName, true);
        TypeDefinition typeDefinition = SystemModule.getInstance().getTypeDefinition(typeName);
        // Unlike the other system-type methods, this one uses EditFormPart, which receives both
        // commands, so no bar is built by getEditTypeContentWithButtons. The result is a
        // fixed-size one-element list.
        XElement editContent = getEditTypeForm(ln, command, cancelCommand, record, typeDefinition, displayConfig);

        return Arrays.asList(editContent);
    }

    /**
     * Get editable type content.
     */
    @Deprecated
    public static List<Element> getEditTypeContent(Ln ln, Command command, Record record, String typeName,
            List<String> attributesEdited, CommandParameters saveParameters, CommandParameters cancelParameters)
            throws Exception {

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(ApplicationConstants.Scope.module, typeName, true);
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        // No EditCtx is passed here, so no sections are skipped in the reduced table.
        XElement editContent = getEditTypeContentReduced(record, typeDefinition, displayConfig, attributesEdited, null);

        List<Element> result = new ArrayList<>();
        result.addAll(getEditTypeContentWithButtons(ln, command, editContent, record, saveParameters, cancelParameters));

        // The edited attribute names travel back comma-joined, so [name, size] becomes
        // "name,size"; selectedCellsAsText starts empty.
        result.add(new HiddenFieldHtml("attributesEdited", StringUtils.joinWithComma(attributesEdited)).getElement());
        result.add(new HiddenFieldHtml("selectedCellsAsText", "").getElement());

        return result;
    }

    /**
     * For ajax / js change (no buttons)
     */
    public static List<Element> getEditTypeValueContent(Command command, Record record, String typeName,
            List<String> attributesEdited, EditCtx editCtx) throws Exception {

        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(ApplicationConstants.Scope.module, typeName, true);
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        // This builds the same reduced table as the deprecated variant, but with the caller's
        // EditCtx and no button bar; the extra hidden field is sent empty.
        Element editContent = getEditTypeContentReduced(record, typeDefinition, displayConfig, attributesEdited, editCtx);

        List<Element> result = new ArrayList<>();
        result.add(editContent);

        result.add(new HiddenFieldHtml("attributesEdited", StringUtils.joinWithComma(attributesEdited)).getElement());
        result.add(new HiddenFieldHtml("GENERIC_FORM_HIDDEN_FIELD", "").getElement());

        return result;
    }

    public static XElement getEditValueField(Ln ln, IDataContext dataContext, Record record, String typeName,
            String attributeName) throws Exception {

        // Only the type name selects the display config here, unlike the scoped lookups elsewhere.
        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        // The FieldsSet supplies the value of the requested attribute, using the components of the
        // details config and raw render settings for ln.
        FieldsSet detailsTable = new FieldsSet(record, displayConfig.getDetailsConfig().getComponentsInContainer(),
                typeDefinition, displayConfig.getDisplayTexts(null), null, new RenderContext());

        detailsTable.setRenderSettings(RenderSettings.getRawForLn(ln));
        FieldData fieldData = detailsTable.getFieldData(attributeName);

        // The record's references are read into this context before the field is built, so record
        // must not be null. The field element then gets the attribute's definition, the FieldsSet
        // value and this context.
        EditCtx editCtx = new EditCtx();
        editCtx.setLn(ln);

        // references
        ReferencePart.readReferences(dataContext, editCtx, record.getRecordId());

        FieldDefinition fieldDefinition = RenderHelper.getFieldDefinition(ln, typeDefinition, null, attributeName);
        return EditFieldHtml.getFieldElement(null, fieldDefinition, fieldData.getValue(), editCtx).getElement();
    }

    /**
     * Returns editContent followed by a button bar. Save and cancel each come from their own clone
     * of command, and save has the save action set.
     */
    private static List<XElement> getEditTypeContentWithButtons(Ln ln, Command command, XElement editContent,
            Record record, CommandParameters saveParameters, CommandParameters cancelParameters)
            throws Exception {

        List<XElement> result = new ArrayList<>();
        result.add(editContent);

        // buttons

        Command saveCommand = command.cloneCommand().setAction(CommandConstants.Action.save)
                .applyCommandParameters(saveParameters);
        Command cancelCommand = command.cloneCommand().applyCommandParameters(cancelParameters);

        ButtonBar bar = new ButtonBar();

        // saveParameters is dereferenced here, so it must not be null; a null cancelParameters is
        // allowed and keeps the cancel button.
        if (saveParameters.isVisible()) {
            bar.addButton(new CmdButton(L.get(ln, "SaveButton"), "save_edit", saveCommand));
        }

        // The cancel button is left out only when cancelParameters exists and marks its command as
        // disabled.
        boolean cancelButtonVisible = true;
        if (cancelParameters != null && cancelParameters.getCommandIsDisabled()) {
            cancelButtonVisible = false;
        }
        if (cancelButtonVisible) {
            bar.addButton(new CmdButton(L.get(ln, "CancelButton"), "cancel_edit", cancelCommand));
        }

        result.add(new ButtonBarHtml(bar).getElement());

        return result;
    }

    private static XElement getEditSystemTypeContent(Ln ln, Record record, EditCtx editCtx, PageContext pageContext,
            TypeDefinition typeDefinition, DisplayConfig displayConfig)
            throws Exception {

        Div div = new Div();

        // A caller's EditCtx is reused and changed in place, so the caller sees these settings;
        // only a null context is replaced by a fresh one.
        if (editCtx == null) {
            editCtx = new EditCtx();
        }

        editCtx.setPageContext(pageContext);
        editCtx.setValidationEnabled(true);
        editCtx.setLn(ln);
        // A null record, or one without an id, is edited as a new record.
        editCtx.setIsEditExisting(record != null && record.hasId());

        // Each translated display text of the type is registered in the context under its
        // attribute name.
        for (Map.Entry<String, String> entry : displayConfig.getDisplayTexts(ln).getData().entrySet()) {
            editCtx.addTypeAttribute(entry.getKey(), entry.getValue());
        }

        RenderContext renderContext = new RenderContext(ln);
        EditRecordComponent editRecordTable = new EditRecordComponent(record, displayConfig, typeDefinition, renderContext);

        EditTableHtml editTableHtml = new EditTableHtml(editRecordTable.getFormContents(), null, editCtx);
        div.addContent(editTableHtml.createElement());

        // hidden attributes

        for (TypeAttribute hiddenAttribute : editRecordTable.getHiddenAttributes()) {

            // Hidden attributes are not part of the form table but are still emitted as field
            // elements holding the record's current string value.
            String hiddenValue = record.getStringValue(hiddenAttribute.getName());
            HtmlContent fieldElement = EditFieldHtml.getFieldElement(null, hiddenAttribute.getFieldDefinition(), hiddenValue,
                    editCtx);
            XElement hiddenFieldElement = fieldElement.getElement();

            div.addContent(hiddenFieldElement);
        }

        // The closing script calls refreshChangeListener only if a function by that name exists on
        // the page.
        div.addElement(JsCollector.getSnippedWrapped(Js.getCallIfExisting("refreshChangeListener")));

        return div;
    }

    /**
     * Use for type edit page / dialog
     */
    private static XElement getEditTypeForm(Ln ln, Command command, Command cancelCommand, Record record,
            TypeDefinition typeDefinition, DisplayConfig displayConfig) throws Exception {

        EditRecordComponent editRecordTable = new EditRecordComponent(record, displayConfig, typeDefinition, new RenderContext(
                ln));

        EditFormPart editTableHtml = new EditFormPart(ln, editRecordTable.getFormContents(), command, cancelCommand);
        return editTableHtml.createElement();
    }


    /**
     * For ajax edit (no titles)
     */
    private static XElement getEditTypeContentReduced(Record record, TypeDefinition typeDefinition,
            DisplayConfig displayConfig, List<String> attributesEdited, EditCtx editCtx) throws Exception {

        // This render context has no language, unlike the full builders. Only the names in
        // attributesEdited are included, laid out in a single column.
        EditRecordComponent editRecordTable = new EditRecordComponent(record, displayConfig, typeDefinition, new RenderContext());
        editRecordTable.addAttributeNamesOnly(attributesEdited);
        if (editCtx != null) {
            // Sections listed by the EditCtx are skipped; with a null context, none are.
            editRecordTable.setIgnoreSections(editCtx.getIgnoreSections());
        }

        EditTableHtml editTableHtml = new EditTableHtml(editRecordTable.getFieldGroupsSingleColumn(), editCtx);
        return editTableHtml.createElement();
    }

}
