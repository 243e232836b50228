/*
 * Builds the configuration sections for one module. Each public getter returns the elements for
 * one section, and parentId is handed on to the section builders. Request values such as "add",
 * "typeNameEdited" and "displaySettingEdited" decide which editor parts each section includes. The
 * work goes to edit-page objects that are created anew on each call, so no section state lives
 * here. The jsCollector is shared: the constructor and getDisplaySettings both add script content
 * to it, so read it through getJsCollector only after the section getters have run.
 */
package com.ralrebex.htmlclient.pages.configuration;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.pages.configuration.details.DataTypesEditPage;
import com.ralrebex.htmlclient.pages.configuration.details.DetailsEditPage;
import com.ralrebex.htmlclient.pages.configuration.details.DisplaySettingsEditPage;
import com.ralrebex.htmlclient.pages.configuration.details.ViewsEditPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit page for a module
 */
public class ModulePage extends BaseHtml {

    private ContextHandler contextBean;
    private ContentInst module;

    /**
     * A single collector per page instance; script content added by any section accumulates here.
     */
    private JsCollector jsCollector = new JsCollector();

    public ModulePage(ContextHandler contextBean, ContentInst module) {
        this.contextBean = contextBean;
        this.module = module;

        // Runs during construction so the common scripts are in the collector before any section
        // adds its own.
        addCommonJs();
    }

    private void addCommonJs() {
        jsCollector.addFileContent("edit_table.js");
        jsCollector.addFileContent("misc/debug.js");

        jsCollector.addRead().addReadValuesJs();
    }

    /**
     * Returns an empty list; parentId is not used.
     */
    public List<XElement> getBasics(String parentId) throws Exception {

        return new ArrayList<>();
    }

    public List<XElement> getDataTypesList(String parentId) {

        List<XElement> list = new ArrayList<>();

        DetailsEditPage details = new DetailsEditPage(contextBean, module);

        list.add(details.getShowDataTypesList(parentId));

        return list;
    }

    public List<XElement> getEditType(String parentId) throws Exception {

        List<XElement> list = new ArrayList<>();

        DetailsEditPage details = new DetailsEditPage(contextBean, module);

        // Only the presence of "add" matters; any value, even an empty one, shows the edit
        // content.
        String add = contextBean.getRequestData().getValue("add");

        if (add != null) {
            list.addAll(details.getEditTypeContent());
        }

        return list;
    }

    public XElement getDataTypesListButtons(String parentId) {

        XElement div = new XElement("div");

        Command command = contextBean.getRequestData().createCommand();
        // Drops typeNameEdited from the command before the button is built. The "add" request then
        // carries no type name, and no type editor is opened beside the new-type form.
        command.removeData("typeNameEdited");

        ButtonBar buttonBar = new ButtonBar(
            new CmdButton("Neu...", "add_type", command)
                .addValues("add", "yes"));

        ButtonBarHtml html = new ButtonBarHtml(buttonBar);

        div.addContent(html.getElement());

        return div;
    }

    public List<XElement> getEditTypeOverview(String parentId) {

        List<XElement> list = new ArrayList<>();

        // May be null when no type is being edited; it is passed on unchanged.
        String nameEdited = contextBean.getRequestData().getValue("typeNameEdited");

        DetailsEditPage details = new DetailsEditPage(contextBean, module);

        list.add(details.getEditTypeOverview(nameEdited, parentId));

        return list;
    }

    public List<XElement> getEditAttribute(String parentId) {

        List<XElement> list = new ArrayList<>();

        String typeNameEdited = contextBean.getRequestData().getValue("typeNameEdited");
        String attributeNameEdited = contextBean.getRequestData().getValue("attributeNameEdited");
        String sectionEdited = contextBean.getRequestData().getValue("sectionEdited");

        DetailsEditPage details = new DetailsEditPage(contextBean, module);

        // The arguments go in the order type, section, attribute, which differs from the order in
        // which they are read above.
        list.add(details.getEditAttribute(typeNameEdited, sectionEdited, attributeNameEdited, parentId));

        return list;
    }

    /**
     * Elements are added in this order: list, buttons, then the type editor, then the new-type
     * form. Both forms appear when typeNameEdited and "add" are both present.
     */
    public List<XElement> getDataTypes(String parentId) {

        List<XElement> list = new ArrayList<>();

        DataTypesEditPage details = new DataTypesEditPage(contextBean, module);

        list.add(details.getShowDataTypesList(parentId));

        list.add(details.getButtons(parentId));

        String nameEdited = contextBean.getRequestData().getValue("typeNameEdited");
        if (nameEdited != null) {
            list.add(details.getEditDataType(parentId, nameEdited));
        }

        String add = contextBean.getRequestData().getValue("add");
        if (add != null) {
            list.add(details.getNewType(parentId));
        }

        return list;
    }

    /**
     * Unlike the other sections, these scripts are returned as separate elements rather than added
     * to the shared collector.
     */
    public List<XElement> getDataTypesJavascripts() {

        List<XElement> list = new ArrayList<>();

        list.add(getJavascriptElement("controls/multi_selection_simple.js"));
        list.add(getJavascriptElement("configuration/types.js"));

        return list;
    }

    public List<XElement> getDisplaySettings(String parentId) {

        List<XElement> list = new ArrayList<>();

        // Added to the shared collector, which is also handed to DisplaySettingsEditPage so it can
        // add its own scripts.
        jsCollector.addFileContent("controls/multi_selection_simple.js");

        DisplaySettingsEditPage details = new DisplaySettingsEditPage(contextBean, module, jsCollector);

        list.add(details.getSettingsList(parentId));

        list.add(details.getButtons(parentId));

        // This section keys its editor on "displaySettingEdited" rather than "typeNameEdited".
        String nameEdited = contextBean.getRequestData().getValue("displaySettingEdited");
        if (nameEdited != null) {
            list.add(details.getEditView(parentId, nameEdited));
        }

        String add = contextBean.getRequestData().getValue("add");
        if (add != null) {
            list.add(details.getNewView(parentId));
        }

        return list;
    }

    public List<XElement> getViews(String parentId) {

        List<XElement> list = new ArrayList<>();

        ViewsEditPage details = new ViewsEditPage(contextBean, module);

        list.add(details.getViewsList(parentId));

        list.add(details.getButtons(parentId));

        String add = contextBean.getRequestData().getValue("add");
        if (add != null) {
            list.add(details.getNewView(parentId));
        }

        return list;
    }

    /**
     * Returns the same instance that the constructor and getDisplaySettings filled.
     */
    public JsCollector getJsCollector() {
        return jsCollector;
    }
}
