/*
 * Builds the filter configuration page for the current type. getFilterControl reads the effective
 * filter, hands it to FilterControlHtml when it is a FilterGroupDef, and wraps the control with
 * its stylesheet, scripts and a form that posts to the current command with save=yes. The
 * deprecated getElements builds a similar page as a list of elements, with one collapsible area
 * per attribute whose contents come from FilterContentUtil. Both read the filter through
 * FilterExtendedUtil and differ only in how the editor is laid out.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.edit.FilterContentUtil;
import com.ralrebex.htmlclient.controls.edit.FilterControlHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Page for configuration of settings for the filter
 */
public class FilterConfigPage {

    private ContextHandler contextBean;

    public FilterConfigPage(ContextHandler contextBean) {

        this.contextBean = contextBean;
    }

    public IHasElement getFilterControl() throws Exception {

        // Submitting the form repeats the current command with the extra data save=yes, which
        // marks the request as a save.
        Command configureFilterCommand = this.contextBean.getCommand().cloneCommand().setData("save", "yes");

        Div wrapper = new Div();
        wrapper.setStyle("padding: 2em;");

        CssCollector css = new CssCollector("filter/filter_configuration.css");
        wrapper.addElement(css);

        AbstractFilterDef effectiveFilter = FilterExtendedUtil.getEffectiveFilter(this.contextBean, null);
        FilterGroupDef filterGroup;
        // Only a filter group can be edited here; for any other kind of effective filter, or none,
        // the control receives null.
        if (effectiveFilter instanceof FilterGroupDef) {
            filterGroup = (FilterGroupDef) effectiveFilter;
        }
        else {
            filterGroup = null;
        }

        EditCtx editCtxFilter = new EditCtx();
        // The user's recently used icons, read from user or project settings, are passed on to the
        // field settings of the filter editor.
        editCtxFilter.getFieldUserSettings().setRecentIconsUsed(
                UserDataAccess.getInstance().getUserValueOrProjectUserValue(null, ProjectsManager.getCurrentName(), this.contextBean.getUsername(),
                        "recent_icons_used"));

        wrapper.addElement(JsCollector.getJs("visible/radio_button_binding_visible.js"));

        FilterControlHtml control = new FilterControlHtml(this.contextBean.getLn(), this.contextBean.getTypeDefinition(),
                this.contextBean.getDisplayConfig(), filterGroup, editCtxFilter);

        wrapper.addElement(control);

        // The control is added to the wrapper, not to the form; the form's only field here is the
        // hidden filter_settings_all, created without a value.
        FormHtml form = new FormHtml(this.contextBean.writeCommand(configureFilterCommand));

        HiddenFieldHtml valuesField = new HiddenFieldHtml("filter_settings_all", null);
        form.addElement(valuesField);

        wrapper.addElement(form);

        JsCollector js = new JsCollector();
        js.addEditing().addFormsJsLink();
        wrapper.addElement(js);

        return wrapper;
    }

    @Deprecated
    public List<XElement> getElements() throws Exception {

        AbstractFilterDef effectiveFilter = FilterExtendedUtil.getEffectiveFilter(this.contextBean, null);
        FilterGroupDef filterGroup;
        if (effectiveFilter instanceof FilterGroupDef) {
            filterGroup = (FilterGroupDef) effectiveFilter;
        }
        else {
            filterGroup = null;
        }

        // This flag drives collapsing: when the filter has settings, attributes without any start
        // hidden so the filtered ones stand out; with an empty or missing filter all areas start
        // open.
        boolean filterHasContent = filterGroup != null && filterGroup.hasContent();

        List<XElement> result = new ArrayList<XElement>();

        Command configureFilterCommand = this.contextBean.getCommand().cloneCommand().setData("save", "yes");

        FormHtml form = new FormHtml(this.contextBean.writeCommand(configureFilterCommand));

        Div wrapper = new Div();
        wrapper.setStyle("padding: 1em;");

        CssCollector css = new CssCollector("filter/filter_configuration.css");
        result.add(css.getElement());

        TypeDefinition typeDefinition = this.contextBean.getTypeDefinition();
        for (TypeAttribute attribute : typeDefinition.getAttributes()) {

            FieldDefinition fieldDefinition = attribute.getFieldDefinition();
            if (fieldDefinition == null) {
                continue;
            }

            // Without a filter group each attribute gets an empty settings list.
            List<FilterSettingDef> settings = filterGroup != null ? filterGroup.getSettingsForAttributeName(attribute.getName())
                    : new ArrayList<FilterSettingDef>();

            Div area = new Div();
            area.setClassName("filter-attribute-area");

            Div head = new Div(attribute.getDisplayName());
            head.setClassName("filter-attribute-area-head collapse-panel-head");

            Div contentArea = new Div();
            contentArea.setClassName("filter-attribute-area-content collapse-panel-content");
            if (filterHasContent && settings.isEmpty()) {
                contentArea.setDisplayNone();
            }

            HtmlContent content = FilterContentUtil.getContent(this.contextBean.getLn(), fieldDefinition, attribute, settings, new EditCtx());
            // An attribute for which no filter content exists is skipped entirely, heading
            // included, so it never appears in the list.
            if (content == null) {
                continue;
            }

            contentArea.addElement(content.getElement());

            area.addElement(head);
            area.addElement(contentArea);

            wrapper.addElement(area);
        }

        result.add(JsCollector.getJs("visible/radio_button_binding_visible.js"));

        form.addContent((IHasElement) wrapper);

        result.add(form.getElement());

        JsCollector js = new JsCollector();
        js.addFileContent("frame/util_misc.js");
        js.addFileContent("interaction/collapse_panels.js");
        result.add(js.getElement());

        js = new JsCollector();
        js.addEditing().addFormsJsLink();
        result.add(js.getElement());

        // The list holds, in order, the stylesheet, the radio-button script, the form, the
        // collapse-panel scripts and the editing scripts.
        return result;
    }

}
