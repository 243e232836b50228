/*
 * Builds the HTML edit form for one record, used both for a new record (no id) and an existing
 * one. getElement obtains the record and its form layout from EditRecordCommon, then layers
 * optional values onto the record in a fixed order: extra values, the effective view filter for
 * new records, then predefined group steps. It next fills an EditCtx with language, validation,
 * upload and page-context settings, renders the form through EditTableHtml and appends hidden
 * fields and scripts. The setters only take effect if called before getElement.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.misc.RecordModifyUtil;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.edit.EditRecordComponent;
import com.ralrebex.frontend.pages.EditRecordCommon;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.edit.EditTableHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFiles;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.relation.ReferencePart;
import com.ralrebex.htmlclient.util.DataContextUtil;
import com.ralrebex.htmlclient.util.ModifyRecordUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import org.jdom2.Element;

/**
 * Element to display the edit form with values for one record.
 * <p>
 * This is shown for editing and adding an entry.
 */
public class EditPage {

    private ContextHandler contextBean = null;

    private RecordId rootRecordId = null;
    private boolean validationEnabled = false;

    private boolean canEditSubtype = true;
    private boolean isPreview = false;
    private String viewEdited = null;
    private String namePrefix = null;
    private String groupStepsPredefined;
    private boolean useGroupOfElement;

    private Record extraRecordValues = null;
    private Record recordPredefined = null;

    public EditPage(ContextHandler contextBean, String viewEdited, RecordId recordId,
            boolean validationEnabled) {

        this.contextBean = contextBean;
        this.rootRecordId = recordId;
        this.validationEnabled = validationEnabled;
        this.viewEdited = viewEdited;

        // Creating an EditPage already switches the handler's data context to the current type,
        // before getElement is ever called.
        DataContextUtil.setDifferentDataContext(contextBean, contextBean.getCurrentType());
    }

    public XElement getElement() throws Exception {

        // A null id marks a new entry; it decides below whether view settings are applied and
        // whether the form counts as editing an existing record.
        Long id = this.rootRecordId.getId();

        EditRecordCommon editRecordCommon = new EditRecordCommon(this.contextBean, this.canEditSubtype);

        // The predefined record, if set, is handed to EditRecordCommon together with the root id;
        // the returned component supplies the record, its form contents and the hidden attributes
        // used further down.
        EditRecordComponent editTable = editRecordCommon.getEditRecordTable(this.contextBean.getLn(), this.rootRecordId, this.recordPredefined);
        Record record = editTable.getRecord();

        if (this.extraRecordValues != null) {
            // Extra values overwrite what the loaded record holds, and are applied before filter
            // and group values, which can in turn overwrite them.
            RecordUtils.applyValuesOverwrite(this.extraRecordValues, record, null);
        }

        // create a record with values according to view settings (for new entries only)
        if (id == null) {

            AbstractFilterDef filter = FilterExtendedUtil.getEffectiveFilter(this.contextBean, null);
            if (filter != null) {

                String currentType = this.contextBean.getCurrentType();
                String recordType = record.getTypeName();
                // The filter describes the current type, so it is applied only when the record is
                // of that same type; a record of another type is left as loaded.
                if (EqualsUtil.isEqual(currentType, recordType)) {

                    ModifyRecordUtil.applyViewSettings(this.contextBean.getLn(),
                            this.contextBean.getCurrentType(), record, filter.getAsGroup(),
                            new HashSet<String>());

                }
            }
        }

        if (this.groupStepsPredefined != null) {

            TypeDefinition typeDefinition = this.contextBean.getTypeDefinition();

            // groupStepsPredefined is a JSON object of attribute names to values; with
            // useGroupOfElement it is written straight into the record, otherwise only attributes
            // named by the effective grouping are taken, with type conversion.
            if (this.useGroupOfElement) {

                Map<String, String> groupSteps = JsonUtils
                        .getValuesFromJson(this.groupStepsPredefined, true);
                RecordModifyUtil.applyValuesToRecord(record, groupSteps, typeDefinition);
            }
            else {

                applyGroupSettings(record, typeDefinition);
            }
        }

        EditCtx editCtx = new EditCtx();
        editCtx.setNamePrefix(this.namePrefix);
        editCtx.setLn(this.contextBean.getLn());
        editCtx.setValidationEnabled(this.validationEnabled);
        editCtx.setUploadsAvailableRecord(this.contextBean.getSessionBean().getUserState()
                .getUploadsAvailableRecord());
        editCtx.setIsEditExisting(id != null);
        if (this.isPreview) {
            editCtx.setApplyFocusFirstField(false);
        }

        // The edited type is resolved by fallback: the command's "fortype" value, then the
        // record's "fortype" attribute, then the type name kept in the session; the first one that
        // leaves a non-null type edited wins.
        editCtx.setPageContext(this.contextBean.getCommand().getValue("fortype"), null);
        if (editCtx.getTypeEdited() == null) {
            // when adding new item
            editCtx.setPageContext(record.getStringValue("fortype"), null);
            if (editCtx.getTypeEdited() == null) {
                // maybe we have a subtype of an existing type, to extend?
                editCtx.setPageContext(this.contextBean.getForTypeNameInSession(), null);
            }
        }

        // Hidden attributes are registered by name in the edit context before the form is
        // rendered; their field elements are appended after the table further down.
        for (TypeAttribute hiddenAttribute : editTable.getHiddenAttributes()) {
            editCtx.addHiddenFieldName(hiddenAttribute.getName());
        }

        editCtx.getFieldUserSettings().setRecentIconsUsed(
                UserDataAccess.getInstance().getUserValueOrProjectUserValue(null,
                        ProjectsManager.getCurrentName(), this.contextBean.getUsername(),
                        "recent_icons_used"));

        // References of the record are read into the edit context before rendering, so the form
        // can show them.
        ReferencePart.readReferences(this.contextBean.createContext(), editCtx,
                record.getRecordId());

        String tabSelectionsStr = this.contextBean.getUserState().getTabSelection(
                this.contextBean.getCurrentType());
        // The user's saved tab selection for the current type decides the display context, so the
        // form opens on the tabs last chosen.
        DisplayCtx displayCtx = DisplayCtx.get(this.contextBean.getLn(), tabSelectionsStr);

        ContainerDetailsContent formContents = editTable.getFormContents();
        EditTableHtml editTableHtml = new EditTableHtml(formContents, displayCtx, editCtx);

        Div div = editTableHtml.createElement();

        for (TypeAttribute hiddenAttribute : editTable.getHiddenAttributes()) {

            XElement hiddenFieldElement = EditFieldHtml.getFieldElement(null,
                    hiddenAttribute.getFieldDefinition(), null, editCtx).getElement();

            div.addContent(hiddenFieldElement);
        }

        // The view name travels back with the submitted form as the hidden field "view".
        if (this.viewEdited != null) {
            HiddenFieldHtml hiddenFieldView = new HiddenFieldHtml("view", this.viewEdited);
            div.addElement(hiddenFieldView);
        }

        // Scripts go last, after all fields: the context script, a call to refreshChangeListener
        // only if the page defines it, and the shared script functions.
        div.addContent(getContextJs());

        div.addElement(JsCollector.getSnippedWrapped(Js.getCallIfExisting("refreshChangeListener")));
        div.addElement(JsCollector.getJs("script/script_functions.js"));

        return div;
    }

    /**
     * Copies group values from the JSON into the record for each group-by setting of the effective
     * grouping, and does nothing when no grouping is in effect. Values are converted per data
     * type; a date or boolean that fails to parse leaves the attribute unchanged.
     */
    private void applyGroupSettings(Record record, TypeDefinition typeDefinition) {

        GroupSettings effectiveGrouping = GroupingExtendedUtil.getEffectiveGrouping(this.contextBean);
        if (effectiveGrouping == null) {
            return;
        }

        // apply the group settings from example
        Map<String, String> groupSteps = JsonUtils.getValuesFromJson(this.groupStepsPredefined, true);
        for (GroupBySetting groupBySetting : effectiveGrouping.getSettings()) {

            String groupByAttributeName = groupBySetting.getAttributeName();
            String value = groupSteps.get(groupByAttributeName);

            JavaDataType dataType = groupBySetting.getDataType();
            if (dataType == JavaDataType.DATE) {

                Date dateParsed = DateUtils.parseDateFromPersistence(value);
                // A value that is not a persisted date is tried as a persisted time before it is
                // given up.
                if (dateParsed == null) {
                    dateParsed = DateUtils.parseTimeFromPersistence(value);
                }
                if (dateParsed != null) {
                    record.setDateValue(groupByAttributeName, dateParsed);
                }
            }
            else if (dataType == JavaDataType.BOOLEAN) {

                Boolean booleanParsed = BooleanRenderer.parseRenderedValueOrNull(value);
                if (booleanParsed != null) {
                    record.setBooleanValue(groupByAttributeName, booleanParsed);
                }
            }
            else {

                // For number fields a parsable value is re-rendered with all digits in the user's
                // language; if parsing fails the raw string is kept.
                if (dataType == JavaDataType.DOUBLE) {

                    TypeAttribute attribute = typeDefinition.getAttributeUser(groupByAttributeName);
                    if (attribute != null && attribute.isNumberField()) {
                        Double parsed = DoubleUtil.parseDouble(value);
                        if (parsed != null) {
                            value = DoubleRenderer.renderAllDigits(parsed, this.contextBean.getLn());
                        }
                    }
                }

                // An attribute missing from the JSON yields a null value here, which is written to
                // the record as it is.
                record.setStringValue(groupByAttributeName, value);
            }
        }

    }

    /**
     * Fills the context.js template by replacing its %values% placeholder with a statement that
     * sets result[0] to "type###" followed by the current type name, and wraps the result in a
     * script element.
     */
    private Element getContextJs() {

        Element javascript = new Element("script");
        javascript.setAttribute("type", "text/javascript");

        String jsContext = JsFiles.getJsFile("context.js");

        StringBuilder sb = new StringBuilder();
        sb.append("result[0] = 'type###" + this.contextBean.getCurrentType() + "';");

        jsContext = jsContext.replace("%values%", sb.toString());

        javascript.setText(jsContext);
        return javascript;
    }

    public void setCanEditSubtype(boolean canEditSubtype) {
        this.canEditSubtype = canEditSubtype;
    }

    /**
     * Preview mode stops the form from focusing its first field.
     */
    public void setNamePrefix(String namePrefix, boolean isPreview) {
        this.namePrefix = namePrefix;
        this.isPreview = isPreview;
    }

    /**
     * The first argument holds the group steps as JSON, not a single name; useGroupOfElement
     * chooses between applying it directly and mapping it through the effective grouping.
     */
    public void setGroupStepsPredefined(String groupNamePredefined, boolean useGroupOfElement) {
        this.groupStepsPredefined = groupNamePredefined;
        this.useGroupOfElement = useGroupOfElement;
    }

    public void setExtraRecordValues(Record extraRecordValues) {
        this.extraRecordValues = extraRecordValues;
    }

    public void setRecordPredefined(Record recordPredefined) {
        this.recordPredefined = recordPredefined;
    }

}
