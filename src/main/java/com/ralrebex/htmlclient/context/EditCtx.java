/*
 * Holds the settings that steer how edit fields are built. These include flags for validation,
 * visibility, filter use and table-edit use, a name prefix and suffix, and the page context. It
 * also holds the language and locale, plus collections of hidden field names, type attributes and
 * references. Callers configure an instance through its setters and pass it on; some setters
 * return the instance for chaining, while the rest return void. Language and locale are set
 * together, and only through setLn.
 */
package com.ralrebex.htmlclient.context;

import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.dynamic.DynamicSettings;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.user.FieldUserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Editing context
 *
 */
public class EditCtx {

    /**
     * Whether validation is enabled.
     */
    private boolean validationEnabled = false;

    /**
     * Defaults to true. The other flags that start true are submitOnEnterForFields, showInfotext,
     * applyFocusFirstField and isEditExisting; every other flag starts false.
     */
    private boolean fieldVisible = true;

    private boolean dateFieldsReduced = false;

    private boolean submitOnEnterForFields = true;

    private boolean ignoreSections = false;

    private boolean showCompact = false;

    private boolean showInfotext = true;

    private boolean addEmptyValues = false;

    private boolean applyJsEscape = false;
    private boolean applyFocusFirstField = true;

    private boolean isInFilter = false;

    private boolean isInTableEdit = false;

    private boolean addListenerCall = false;

    private boolean useNameAsGiven = false;

    private boolean isEditExisting = true;

    /**
     * Prefix to put in front of the name of the field when creating the field HTML element
     */
    private String namePrefix = null;

    /**
     * Suffix to put after the name of the field when creating the field HTML element
     */
    private String nameSuffix = null;

    /**
     * Source for getTypeEdited; it stays null until one of the setPageContext overloads runs.
     */
    private PageContext pageContext;

    private String extraClassString = null;

    private com.ralrebex.common.data.Record uploadsAvailableRecord = null;

    /**
     * Filled by addHiddenFieldName in call order; since it is a list, repeated names are kept.
     */
    private List<String> hiddenFieldNames = new ArrayList<String>();

    /**
     * Maps attribute name to display name, kept sorted by name; adding the same name twice keeps
     * only the later display name.
     */
    private TreeMap<String, String> typeAttributeNames = new TreeMap<String, String>();

    private DynamicSettings dynamicSettings;

    /**
     * Created together with the instance, like extraAttributes below, so both getters never return
     * null and callers change the held object in place.
     */
    private FieldUserSettings fieldUserSettings = new FieldUserSettings();

    /**
     * Stays null, not empty, until setReferences is called, so readers of getReferences must allow
     * for null.
     */
    private List<Reference> references = null;

    private ExtraAttributes extraAttributes = new ExtraAttributes();

    /**
     * Kept in step with locale by setLn; this class has no separate locale setter.
     */
    private L.Ln ln;
    private Locale locale;

    public com.ralrebex.common.data.Record getUploadsAvailableRecord() {
        return uploadsAvailableRecord;
    }

    /**
     * Returns this so the call chains with the other fluent setters, e.g. new
     * EditCtx().setLn(ln).setNamePrefix(p).
     */
    public EditCtx setUploadsAvailableRecord(com.ralrebex.common.data.Record uploadsAvailableRecord) {
        this.uploadsAvailableRecord = uploadsAvailableRecord;
        return this;
    }

    public boolean getValidationEnabled() {
        return validationEnabled;
    }

    public EditCtx setValidationEnabled(boolean validationEnabled) {
        this.validationEnabled = validationEnabled;
        return this;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public EditCtx setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
        return this;
    }

    public EditCtx setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
        return this;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * Delegates to the page context's type name and returns null, rather than failing, when no
     * page context has been set.
     */
    public String getTypeEdited() {
        if (pageContext == null) {
            return null;
        }

        return pageContext.getTypeName();
    }

    public void addHiddenFieldName(String hiddenFieldName) {
        hiddenFieldNames.add(hiddenFieldName);
    }

    /**
     * Returns the live list, so changes made by the caller alter this context's hidden field
     * names.
     */
    public List<String> getHiddenFieldNames() {
        return hiddenFieldNames;
    }

    public DynamicSettings getDynamicSettings() {
        return dynamicSettings;
    }

    public void addTypeAttribute(String name, String displayName) {
        typeAttributeNames.put(name, displayName);
    }

    /**
     * Returns the live map, not a copy.
     */
    public TreeMap<String, String> getTypeAttributeNames() {
        return typeAttributeNames;
    }

    public FieldUserSettings getFieldUserSettings() {
        return fieldUserSettings;
    }

    public boolean getDateFieldsReduced() {
        return dateFieldsReduced;
    }

    public EditCtx setExtraClassString(String extraClassString) {
        this.extraClassString = extraClassString;
        return this;
    }

    public String getExtraClassString() {
        return extraClassString;
    }

    public EditCtx setDateFieldsReduced(boolean dateFieldsReduced) {
        this.dateFieldsReduced = dateFieldsReduced;
        return this;
    }

    public EditCtx setFieldVisible(boolean fieldVisible) {
        this.fieldVisible = fieldVisible;
        return this;
    }

    public boolean isFieldVisible() {
        return fieldVisible;
    }

    public L.Ln getLn() {
        return ln;
    }

    public Locale getLocale() {
        // Null until setLn has been called.
        return locale;
    }

    /**
     * Also derives the locale from the language through L.getLocale, so the two values are always
     * set together.
     */
    public EditCtx setLn(L.Ln ln) {
        this.ln = ln;
        this.locale = L.getLocale(ln);
        return this;
    }

    public boolean getSubmitOnEnterForFields() {
        return submitOnEnterForFields;
    }

    /**
     * This setter and every setter below it return void, unlike the fluent setters above, so they
     * cannot be chained.
     */
    public void setSubmitOnEnterForFields(boolean submitOnEnterForFields) {
        this.submitOnEnterForFields = submitOnEnterForFields;
    }

    public void setIgnoreSections(boolean ignoreSections) {
        this.ignoreSections = ignoreSections;
    }

    public boolean getIgnoreSections() {
        return ignoreSections;
    }

    public void setShowCompact(boolean showCompact) {
        this.showCompact = showCompact;
    }

    public boolean getShowCompact() {
        return showCompact;
    }

    /**
     * Builds a new PageContext from the type and view names through PageContext.create, replacing
     * any context set before.
     */
    public void setPageContext(String typeName, String viewName) {
        this.pageContext = PageContext.create(typeName, viewName);
    }

    /**
     * Stores the given context as it is; passing null makes getTypeEdited return null again.
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    /**
     * Its getter is isInFilter(), further down, rather than a get-prefixed name like most flags
     * here.
     */
    public void setIsInFilter(boolean isInFilter) {
        this.isInFilter = isInFilter;
    }

    public ExtraAttributes getExtraAttributes() {
        return extraAttributes;
    }

    public void setAddEmptyValues(boolean addEmptyValues) {
        this.addEmptyValues = addEmptyValues;
    }

    public boolean getAddEmptyValues() {
        return addEmptyValues;
    }

    public void setUseNameAsGiven(boolean useNameAsGiven) {
        this.useNameAsGiven = useNameAsGiven;
    }

    public boolean getUseNameAsGiven() {
        return useNameAsGiven;
    }

    public void setAddListenerCall(boolean addListenerCall) {
        this.addListenerCall = addListenerCall;
    }

    public boolean getAddListenerCall() {
        return addListenerCall;
    }

    public void setIsInTableEdit(boolean isInTableEdit) {
        this.isInTableEdit = isInTableEdit;
    }

    public boolean isInTableEdit() {
        return isInTableEdit;
    }

    public void setApplyJsEscape(boolean applyJsEscape) {
        this.applyJsEscape = applyJsEscape;
    }

    public boolean getApplyJsEscape() {
        return applyJsEscape;
    }

    public void setApplyFocusFirstField(boolean applyFocusFirstField) {
        this.applyFocusFirstField = applyFocusFirstField;
    }

    public boolean getApplyFocusFirstField() {
        return applyFocusFirstField;
    }

    public void setShowInfotext(boolean showInfotext) {
        this.showInfotext = showInfotext;
    }

    public boolean getShowInfotext() {
        return showInfotext;
    }

    public boolean isInFilter() {
        return isInFilter;
    }

    public void setReferences(List<Reference> references) {
        this.references = references;
    }

    public List<Reference> getReferences() {
        return references;
    }

    public void setIsEditExisting(boolean isEditExisting) {
        this.isEditExisting = isEditExisting;
    }

    public boolean isEditExisting() {
        return isEditExisting;
    }

    /**
     * Builds a multi-line dump with one field per line after the first. showInfotext,
     * addEmptyValues, applyJsEscape, applyFocusFirstField, addListenerCall, useNameAsGiven,
     * isEditExisting, references, extraAttributes and locale are not printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EditCtx [validationEnabled=");
        builder.append(validationEnabled);
        builder.append(",\n fieldVisible=");
        builder.append(fieldVisible);
        builder.append(",\n dateFieldsReduced=");
        builder.append(dateFieldsReduced);
        builder.append(",\n submitOnEnterForFields=");
        builder.append(submitOnEnterForFields);
        builder.append(",\n ignoreSections=");
        builder.append(ignoreSections);
        builder.append(",\n showCompact=");
        builder.append(showCompact);
        builder.append(",\n isInFilter=");
        builder.append(isInFilter);
        builder.append(",\n isInTableEdit=");
        builder.append(isInTableEdit);
        builder.append(",\n namePrefix=");
        builder.append(namePrefix);
        builder.append(",\n nameSuffix=");
        builder.append(nameSuffix);
        builder.append(",\n pageContext=");
        builder.append(pageContext);
        builder.append(",\n extraClassString=");
        builder.append(extraClassString);
        builder.append(",\n uploadsAvailableRecord=");
        builder.append(uploadsAvailableRecord);
        builder.append(",\n hiddenFieldNames=");
        builder.append(hiddenFieldNames);
        builder.append(",\n typeAttributeNames=");
        builder.append(typeAttributeNames);
        builder.append(",\n dynamicSettings=");
        builder.append(dynamicSettings);
        builder.append(",\n fieldUserSettings=");
        builder.append(fieldUserSettings);
        builder.append(",\n ln=");
        builder.append(ln);
        builder.append("]");
        return builder.toString();
    }

}
