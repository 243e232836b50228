/*
 * Renders a read-only summary of a filter group tree as nested, indented divs. The constructor
 * keeps the group returned by createCopy on the given settings. getElement runs value conversions
 * on that stored group, then returns either a localized placeholder when it has no content or a
 * table whose single cell holds the criteria built by addFilterRec. The recursion shares two
 * IntModel objects: a criteria counter that caps output across the whole tree, and a depth level
 * that sets the left indent of criteria and connectors.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.IFilterDef;
import com.ralrebex.data.filter.info.FilterDefInfo;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

public class ShowFilterSettings extends BaseHtml implements IHasElement {

    private TypeDefinition typeDefinition;
    private FilterGroupDef filterGroupRoot;
    private String configureJs;
    private boolean useScrollbox = true;
    private boolean usePlaceholder = true;
    private boolean addOnclick = true;
    private L.Ln ln;

    /**
     * The limit applies to the whole tree, not to each group, because every recursive call shares
     * one counter.
     */
    private static final int MAX_CRITERIA_COUNT = 15;

    public ShowFilterSettings(TypeDefinition typeDefinition, FilterGroupDef filterSettings, String configureCommand,
            L.Ln ln) {

        this.typeDefinition = typeDefinition;
        // getElement runs its conversions on this stored group, not on the filterSettings argument
        // itself.
        this.filterGroupRoot = filterSettings.createCopy();
        this.configureJs = configureCommand;
        this.ln = ln;
    }

    @Override
    public XElement getElement() {

        Div div = new Div();
        if (useScrollbox) {
            div.setClassName("scrollbox-compact");
        }

        // The conversions run before the content check and the rendering, so the criteria built
        // below show the display form of each value.
        FilterUtils.convertGroupValues(typeDefinition, ln, filterGroupRoot, true);
        FilterUtils.convertGroupValuesForDisplay(typeDefinition, ln, filterGroupRoot, true);

        // For an empty tree the result is the bare div: it holds placeholder text when
        // usePlaceholder is set, and has no content otherwise.
        if (!filterGroupRoot.hasContent()) {
            if (usePlaceholder) {
                div.setStyle("cursor: pointer; font-style: italic; color: #666;");
                div.setText(L.get(ln, "InfoFiltering"));
                // The click handler is added only when addOnclick is set and a configure command
                // was supplied; a null command leaves the placeholder inert.
                if (addOnclick && configureJs != null) {
                    div.setOnclick(JsUtil.getInWindowOnclickJs(configureJs, Environment.isWeb(), 600, 550));
                }
            }
            return div;
        }

        // The criteria sit in one table cell 98% wide inside the optional scrollbox div.
        XTable table = new XTable();
        table.setClassString("filter-table-layout");
        RowHtml row = table.addRow();
        CellHtml cell = row.addCell();
        cell.setWidth("98%");

        Div filterContent = new Div();
        filterContent.setClassName("filter-content");

        // IntModel objects are passed so that the recursive calls change shared values: counter
        // counts criteria in the whole tree, and level is the current nesting depth, starting at
        // 0.
        IntModel counter = new IntModel();
        IntModel level = new IntModel();
        addFilterRec(filterContent, filterGroupRoot, counter, level);

        cell.addContent(filterContent);

        div.addElement(table);

        return div;
    }

    public void setUseScrollbox(boolean useScrollbox) {
        this.useScrollbox = useScrollbox;
    }

    public void setUsePlaceholder(boolean usePlaceholder) {
        this.usePlaceholder = usePlaceholder;
    }

    public void setAddOnclick(boolean addOnclick) {
        this.addOnclick = addOnclick;
    }

    // ---------- private ----------

    private void addFilterRec(Div target, FilterGroupDef filterGroup, IntModel counter, IntModel level) {

        // itemCounter counts only this group's items and decides whether a connector is needed, so
        // a connector comes before every item except the first, e.g. "A, AND, B, AND, C".
        IntModel itemCounter = new IntModel();

        for (IFilterDef item : filterGroup.getSettings()) {

            // Once the limit has been reached, enclosing groups stop as well.
            if (counter.getValue() >= MAX_CRITERIA_COUNT) {
                return;
            }

            Div filterCriteria = null;

            // add connector
            if (!itemCounter.isZero()) {
                Div content;
                // Connectors are indented one level deeper than the criteria of their group, e.g.
                // at depth 0 the criteria sit at 0px and the connectors at 8px.
                content = createConnector(filterGroup.getConnector(), level.getValue() + 1);
                target.addElement(content);
            }

            if (item instanceof FilterSettingDef) {
                FilterSettingDef setting = (FilterSettingDef)item;
                String value = setting.getValue();
                // A null value is shown as an empty value span rather than failing when the span
                // is built.
                if (value == null) {
                    value = "";
                }

                String attributeDisplayName = typeDefinition.getAttributeDisplayName(setting.getAttributeName());

                filterCriteria = createFilterCriteria(attributeDisplayName, setting.getMode(),
                        setting.getModeDisplayString(ln), value, level.getValue());

                // The counter is incremented before the check. With a limit of 15, only 14
                // criteria are shown and the 15th becomes "...". The return leaves the current
                // group; enclosing groups stop at the check at the top of their loop.
                counter.incrementInt();
                if (counter.getValue() >= MAX_CRITERIA_COUNT) {
                    target.addElement(new Span("..."));
                    return;
                }

                target.addElement(filterCriteria);
            }

            // level is raised only around the recursive call, so the nested group's items indent
            // 8px further; the decrement runs even when the nested call stopped at the limit.
            if (item instanceof FilterGroupDef) {
                level.incrementInt();
                addFilterRec(target, (FilterGroupDef)item, counter, level);
                level.decrementInt();
            }

            // Groups count as items too, so a nested group that follows a criterion gets a
            // connector before it.
            itemCounter.incrementInt();
        }
    }

    /**
     * The span with the connector class holds the mode display string that addFilterRec passes in
     * as connector.
     */
    private Div createFilterCriteria(String attributeName, AbstractFilterDef.FilterMode mode, String connector,
            String value, Integer level) {

        // Each level adds 8px of indent, e.g. level 2 gives "margin-left: 16px".
        int indent = level * 8;
        String style = "margin-left: " + indent + "px";

        Div filterCriteria = new Div();
        filterCriteria.setStyle(style);
        filterCriteria.setClassName("filter-criteria");

        filterCriteria.addElement(new Span(attributeName, "filter-criteria-name"));
        filterCriteria.addElement(new Span(connector, "filter-criteria-connector"));
        filterCriteria.addElement(new Span(value, "filter-criteria-value"));

        return filterCriteria;
    }

    /**
     * Uses the same filter-criteria class as a criterion row, but holds a single span with the
     * localized connector text from FilterDefInfo.
     */
    private Div createConnector(AbstractFilterDef.FilterConnector filterConnector, Integer level) {
        int indent = level * 8;
        String style = "margin-left: " + indent + "px";

        Div connectorDiv = new Div();
        connectorDiv.setStyle(style);
        connectorDiv.setClassName("filter-criteria");

        String connectorText = FilterDefInfo.getConnectorDisplayText(ln, filterConnector);

        connectorDiv.addElement(new Span(connectorText, "filter-criteria-connector"));

        return connectorDiv;
    }

}
