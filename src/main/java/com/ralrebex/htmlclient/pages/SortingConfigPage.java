/*
 * Renders the sort configuration page for the type held by the ContextHandler. The page has a
 * panel for the chosen sort criteria, a panel with a button for each sortable column, a post form
 * with two hidden fields, and a script. The current sort settings are not rendered as HTML.
 * Instead, each one becomes an attributeSelected call that replaces %INIT_SORT_SELECTION% in
 * config_sorting.js. The form posts the current command with "save" set to "yes".
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.content.SectionTitleHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Page to configure sorting
 *
 */
public class SortingConfigPage {

    /**
     * Supplies the language, type definition, display configuration, current command and command
     * writing used by every method here.
     */
    private ContextHandler contextBean;

    public SortingConfigPage(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    public List<XElement> getElements() throws Exception {

        SortSettings sortSettings = SortingExtendedUtil.getEffectiveSorting(contextBean);

        TypeDefinition typeDefinition = contextBean.getTypeDefinition();
        DisplayConfig displayConfig = contextBean.getDisplayConfig();

        List<XElement> result = new ArrayList<XElement>();

        // Builds the form target from the current command with "save" set to "yes".
        Command configureSortingCommand =
            contextBean.getCommand()
                .cloneCommand()
                .setData("save", "yes");

        FormHtml form = new FormHtml(contextBean.writeCommand(configureSortingCommand));

        Div guiElements = new Div();
        guiElements.setStyle("padding: 1em;");

        CssCollector css = new CssCollector("sort/sorting_configuration.css");
        result.add(css.getElement());

        // The selected-criteria area comes first, then a 16-unit space, then the available
        // columns.
        guiElements.addElement(createAttributesSelected(sortSettings));
        guiElements.addElement(new SpaceHtml(16));
        guiElements.addElement(createAttributesList(typeDefinition,  displayConfig));

        StringBuilder sb = new StringBuilder();
        // Emits one call per existing criterion in stored order. The call passes "null" where the
        // buttons pass the clicked element, then the attribute name, then "true" or "false" for
        // the direction.
        for (SortSetting setting : sortSettings.getSettings()) {
            Js.JsString ascending = Js.JsString.get("true");
            if (!setting.isAsc()) {
                ascending = Js.JsString.get("false");
            }
            sb.append(Js.getCall("attributeSelected", Js.JsString.get("null"), setting.getAttributeName(), ascending));
            sb.append("\n");
        }

        // Both hidden fields are created without a value.
        form.addContent(new HiddenFieldHtml("sortingAttributeNames", null));
        form.addContent(new HiddenFieldHtml("sortingAttributeModes", null));

        result.add(guiElements);
        result.add(form.getElement());

        JsCollector js = new JsCollector();
        // The collected calls replace the %INIT_SORT_SELECTION% placeholder, and with no sort
        // settings the placeholder becomes an empty string.
        js.addFileContent("sort/config_sorting.js",  "%INIT_SORT_SELECTION%", sb.toString());

        result.add(js.getElement());

        return result;
    }

    /**
     * Returns the selected list div empty, and entries for the current criteria come from the
     * attributeSelected calls built in getElements.
     */
    private Div createAttributesSelected(SortSettings sortSettings) {

        L.Ln ln = contextBean.getLn();

        Div div = new Div(null, "sorting-attributes-selected-area");

        SectionTitleHtml section = new SectionTitleHtml(L.get(ln, "SortOrderH"));

        Div list = new Div();
        list.setClassName("sorting-attributes-selected-list");

        div.addElement(section);
        div.addElement(list);

        return div;
    }

    private Div createAttributesList(TypeDefinition typeDefinition, DisplayConfig displayConfig) {

        L.Ln ln = contextBean.getLn();

        // Columns follow the order that DisplayConfigInfo derives from the type and display
        // configuration.
        List<String> columns = DisplayConfigInfo.getColumnsSorted(typeDefinition, displayConfig);

        Div div = new Div(null, "sorting-attributes-available-area");

        SectionTitleHtml section = new SectionTitleHtml(L.get(ln, "Columns"));

        Div list = new Div();
        list.setClassName("sorting-attributes-available-list");

        int i = 0;

        for (String attributeName : columns) {

            TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
            // Unknown names and unsortable field classes are skipped without using up a position,
            // so positions stay consecutive: for columns a, b (unsortable) and c, a gets 0 and c
            // gets 1.
            if (attribute == null) {
                continue;
            }

            if (!FieldDefinitionInfo.isSortable(attribute.getFieldDefinitionClass())) {
                continue;
            }

            list.addElement(createButtonAttribute(attribute, i));
            i++;
        }

        div.addElement(section);
        div.addElement(list);

        return div;
    }

    private ButtonHtml createButtonAttribute(TypeAttribute attribute, int position) {

        L.Ln ln = contextBean.getLn();

        String name = attribute.getName();

        ButtonHtml button = new ButtonHtml(attribute.getDisplayName());
        button.setTitle(L.get(ln, "AddSortCriteriaTT"));
        button.getStyleAttributes().setClassname("sorting-attribute-button");
        button.getExtraAttribute().add("attribute", name);
        // The click handler passes the button itself and the attribute name, and ends with "return
        // false;" to cancel the button's default action.
        button.getExtraAttribute().setOnClick(Js.getCall("attributeSelected", Js.JsString.JQ_THIS, name) + "return false;");
        button.getExtraAttribute().add("position", "" + position);

        return button;
    }

}
