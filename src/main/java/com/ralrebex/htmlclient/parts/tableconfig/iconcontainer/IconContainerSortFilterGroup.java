/*
 * Builds the row of filter, grouping and sorting buttons for a list view. getContent first stores
 * the current type in typeNameEdited and checks whether the view is a container view. It then
 * fills a one-row table with three cells, one from each helper. Each helper reads the effective
 * setting, puts it into the button tooltip and wires the button to open a configuration command in
 * a window of fixed size. getElement places the table inside a Div. If a helper throws, the error
 * is logged and the table is returned with only the cells added before the failure.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.details.GroupConfigUtil;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.update.FilterGroupTransform;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.group.GroupsUtil;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the container with view state information, and functions for view buttons.
 */
public class IconContainerSortFilterGroup extends AbstractViewIconContainer {

    /**
     * Set by getContent before the helpers run; getFilterPanel uses it as the command type, so it
     * is null if getFilterPanel is reached any other way.
     */
    private String typeNameEdited = null;

    public IconContainerSortFilterGroup(ContextHandler contextBean) {
        super(contextBean);
    }

    @Override
    public XElement getElement() {

        Div wrapper = new Div();
        IconContainer container = new IconContainer();

        XElement content = getContent();
        container.addContent(content);

        wrapper.addElement(content);

        return wrapper.getElement();
    }

    public XElement getContent() {

        contextBean.getLn();

        XTable table = new XTable();
        table.setClassString("icon_container");

        typeNameEdited = contextBean.getCurrentType();

        boolean isContainerView = contextBean.getCurrentView().isContainerView();

        RowHtml row = table.addRow();

        // A single try covers all three cells, so an exception in getFilterPanel also drops the
        // grouping and sorting cells, while the table is still returned.
        try {
            row.addValue(getFilterPanel(isContainerView));
            row.addValue(getGroupingConfig());
            row.addValue(getSortingPanel());
        }
        catch (Exception e) {
            Log.error("Error", e);
        }

        return table.getElement();
    }

    private XElement getFilterPanel(boolean isContainerView) throws Exception {

        L.Ln ln = contextBean.getLn();

        // active filter text
        FilterGroupDef filter = (FilterGroupDef) FilterExtendedUtil.getEffectiveFilter(contextBean,
            contextBean.getCurrentViewName());

        // Starts with the localized Filter label; a colon, a newline and the filter's displayable
        // text are added only when a filter exists and has content, so an empty filter shows the
        // bare label.
        StringBuilder filterText = new StringBuilder();
        filterText.append(L.get(ln, "Filter"));
        if (filter != null && filter.hasContent()) {
            filterText.append(": \n");
            filterText.append(FilterGroupTransform.getAsDisplayableText(ln, contextBean.getCurrentType(), filter));
        }

        // command to open in window
        Command command = new Command(CommandPath.CONFIGURE_FILTER);
        // Lists filter_settings_all as the value the configuration command returns.
        command.setData().values_returned(Utils.array("filter_settings_all"));
        command.setType(typeNameEdited);
        command.setView(contextBean.getCurrentViewName());
        // The reset label is URL-encoded as UTF-8, while the title is passed unencoded.
        command.setData("resetButton", UrlUtils.encodeUrlUTF8(L.get(ln, "ResetFilter")));
        command.setData("title", L.get(ln, "ConfigureFilter"));

        // The size 900 by 650 is set on the command and repeated for getInWindowOnclickJs; the two
        // must be changed together.
        command.setInWindow(900, 650);
        String javascript = contextBean.writeCommand(command);
        javascript = JsUtil.getInWindowOnclickJs(javascript, Environment.isWeb(), 900, 650);

        Div div = new Div();
        String image = getIcon("icon-filter.svg");
        ButtonDef icon =
            new ButtonDef(0, "_icon_filtering", image, filterText.toString());
        icon.setClassname("icon_container_icon");
        icon.setImageSvg14();
        icon.setJavascript(javascript);
        // In a container view the button is disabled, and its tooltip is replaced by
        // ContainerListFilterTT, which hides the filter summary.
        icon.setEnabled(!isContainerView);
        CssConstantsUtil.applyInverse(icon, image);
        if (isContainerView) {
            icon.setTitle(L.get(ln, "ContainerListFilterTT"));
        }

        div.addElement(icon);

        return div.getElement();
    }

    private XElement getGroupingConfig() {
        L.Ln ln = contextBean.getLn();

        // active grouping text
        GroupSettings grouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);

        StringBuilder groupingText = new StringBuilder();
        groupingText.append(L.get(ln, "Grouping"));
        if (grouping != null && !grouping.isEmpty()) {
            groupingText.append(": \n");
            groupingText.append(GroupsUtil.getAsDisplayableText(ln, contextBean.getCurrentType(), grouping));
        }

        // command to configure grouping, attributes of the three grouping levels
        List<String> valuesReturned = new ArrayList<>();
        // Collects the attribute names of grouping levels 1, 2 and 3, in level order, as the form
        // values to return.
        valuesReturned.addAll(GroupConfigUtil.getAttrNames(1));
        valuesReturned.addAll(GroupConfigUtil.getAttrNames(2));
        valuesReturned.addAll(GroupConfigUtil.getAttrNames(3));

        // setInWindow(true) is followed by setInWindow(800, 550), which sets the size; the onclick
        // wrapper repeats the same size.
        Command command = new Command(CommandPath.CONFIGURE_GROUPING).setInWindow(true);

        command.setData().values_returned_forms(valuesReturned.toArray(new String[0]));
        command.setView(contextBean.getCurrentViewName());
        command.setData("resetButton", UrlUtils.encodeUrlUTF8(L.get(ln, "ResetGrouping")));
        command.setData("title", L.get(ln, "ConfigureGrouping"));

        command.setInWindow(800, 550);

        String javascript = contextBean.writeCommand(command);
        javascript = JsUtil.getInWindowOnclickJs(javascript, Environment.isWeb(), 800, 550);

        String iconPath = getIcon("icon-group.svg");
        ButtonDef icon = new ButtonDef(0, "_icon_grouping", iconPath, groupingText.toString());
        icon.setClassname("icon_container_icon");
        icon.setImageSvg14();
        icon.setJavascript(javascript);
        CssConstantsUtil.applyInverse(icon, iconPath);

        // Returned without a Div wrapper, unlike the filter and sorting buttons.
        return icon.getElement();
    }

    private XElement getSortingPanel() throws Exception {

        Div div = new Div();

        L.Ln ln = contextBean.getLn();

        SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);

        StringBuilder sortingText = new StringBuilder();
        sortingText.append(L.get(ln, "Sorting"));
        if (sorting != null && !sorting.isEmpty()) {
            sortingText.append(": \n");
            sortingText.append(SortUtils.getAsDisplayableText(ln, contextBean.getCurrentType(), sorting));
        }

        Command sortingCommand = new Command(CommandPath.CONFIGURE_SORTING);

        sortingCommand.setData("resetButton", UrlUtils.encodeUrlUTF8(L.get(ln, "ResetSorting")));
        // Three returned values: the sort attribute names, their display names and their modes.
        sortingCommand
            .setData()
            .values_returned(
                Utils.array("sortingAttributeNames", "sortingAttributeDisplayNames", "sortingAttributeModes"));
        sortingCommand.setView(contextBean.getCurrentViewName());
        sortingCommand.setData("title", L.get(ln, "ConfigureSorting"));

        // The size 380 by 570 must stay equal to the size passed to getInWindowOnclickJs below.
        sortingCommand.setInWindow(380, 570);
        String javascript = contextBean.writeCommand(sortingCommand);
        javascript = JsUtil.getInWindowOnclickJs(javascript, Environment.isWeb(), 380, 570);

        String iconPath = getIcon("icon-sort.svg");
        ButtonDef icon = new ButtonDef(0, "_icon_sorting", iconPath, sortingText.toString());
        icon.setClassname("icon_container_icon");
        icon.setImageSvg14();
        icon.setJavascript(javascript);
        CssConstantsUtil.applyInverse(icon, iconPath);

        div.addElement(icon);

        return div;
    }

}
