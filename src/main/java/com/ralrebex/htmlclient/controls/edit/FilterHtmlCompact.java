/*
 * Renders a short filter summary for a flat filter group. Each setting becomes a selection list of
 * the values available for its attribute, optionally followed by a button opening a variants
 * target, plus a script that receives onChangeTarget. getElement chooses the layout by the number
 * of settings, and renderSetting and createSelectFilterAttribute build each line's controls. All
 * scripts are gathered in one collector appended at the end.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.TextHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.layout.HorzLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements FilterHtml compactly
 */
@Deprecated
public class FilterHtmlCompact extends BaseHtml implements IHasElement {

    private FilterGroupDef filterSettings;

    /**
     * Selectable values per attribute name; createSelectFilterAttribute looks up the attribute of
     * every rendered setting here.
     */
    private Map<String, List<String>> valuesAvailable;

    /**
     * onChangeTarget is substituted into each setting's script, while openVariantsTarget gets an
     * attribute parameter appended for the ... button.
     */
    private String onChangeTarget;

    private String openVariantsTarget;

    private List<String> keys;

    public FilterHtmlCompact(FilterGroupDef filterSettings, Map<String, List<String>> valuesAvailable, 
            String onChangeTarget, String openVariantsTarget) {
        super();

        this.filterSettings = filterSettings;

        this.valuesAvailable = valuesAvailable;

        this.onChangeTarget = onChangeTarget;
        this.openVariantsTarget = openVariantsTarget;
    }

    @Override
    public XElement getElement() {
        XElement div = new XElement("div");

        JsCollector js = new JsCollector();

        TextHtml filterText = new TextHtml("Filter: ");

        // A group with sub-groups is shown only as "...". More than one setting adds a connector
        // select (labels und and oder) and one line per setting. Exactly one setting shares a line
        // with the Filter: label. No settings renders only the script collector.
        if (filterSettings.hasSubgroups()) {
            div.addElement(new TextHtml("..."));
        } else {
            List<FilterSettingDef> settings = filterSettings.getSettingsCasted();
            if (settings.size() > 1) {
                SelectHtml select = new SelectHtml("filterType", "Filter-Modus", filterSettings != null ? filterSettings.getConnector().name() : "and");
                select.add("and", "und");
                select.add("or", "oder");

                HorzLayout lineOne = new HorzLayout(filterText.getElement(), select.getElement());
                div.addElement(lineOne);

                for (FilterSettingDef setting : filterSettings.getSettingsCasted()) {
                    HorzLayout line = new HorzLayout();
                    List<IHasElement> elements = renderSetting(div, setting, js);
                    line.add(elements);
                    div.addElement(line);
                }
            } else if (settings.size() == 1) {
                FilterSettingDef setting = filterSettings.getSettingsCasted().get(0);
                List<IHasElement> elements = renderSetting(div, setting, js);

                HorzLayout lineOne = new HorzLayout(filterText.getElement());
                lineOne.add(elements);
                div.addElement(lineOne);
            }
        }

        div.addElement(js);

        return div;
    }

    private List<IHasElement> renderSetting(XElement div, FilterSettingDef setting, JsCollector js) {
        String attributeName = setting.getAttributeName();

        String value = setting.getValue();

        List<IHasElement> list = new ArrayList<>();

        SelectHtml select = createSelectFilterAttribute(attributeName, value);
        list.add(select);

        // Only equals settings get the ... button, whose target is openVariantsTarget with an
        // attribute parameter naming this setting's attribute.
        if (setting.getMode() == AbstractFilterDef.FilterMode.equals) {
            String target = UrlUtils.appendParameter(openVariantsTarget, "attribute", setting.getAttributeName());
            ButtonInputHtml button = new ButtonInputHtml("...", target);
            list.add(button.getElement());
        }

        // Runs once per rendered setting, each time substituting that setting's attribute name and
        // the shared onChangeTarget into the template.
        js.addFileContent("controls/filter_fixed_values.js",
                "%ATTRIBUTE_NAME%", attributeName,
                "%ON_CHANGE_TARGET%", onChangeTarget);

        return list;
    }

    /**
     * The select is named filter_ plus the attribute name, has no label and preselects the
     * setting's current value; options follow the order of the list in valuesAvailable.
     */
    private SelectHtml createSelectFilterAttribute(String attributeName, String selected) {
        SelectHtml select = new SelectHtml("filter_" + attributeName, null, selected);
        for (String value : valuesAvailable.get(attributeName)) {
            select.add(value);
        }

        return select;
    }

}
