/*
 * Builds the page parts for editing a type's dynamic settings, chosen by insert name. The first is
 * a bar of three buttons that open the list layout, form and block structure editors for the
 * current type. The second is a bar with one button that creates a "_dynamic" record tied to the
 * current type through "fortype". The third is a table of the "_dynamic" records whose "fortype"
 * equals the current type; any other name returns an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * Insert handler for editing the dynamic settings of a type
 */
@Deprecated
public class PageContentsEditDynamic extends AbstractPageContents {

    /**
     * Request context given at construction; every branch takes the current type from it.
     */
    private ContextHandler contextBean;

    public PageContentsEditDynamic(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        if (insertName.equals("edit-dynamic-buttons")) {
            String typeName = contextBean.getCurrentType();

            ButtonBar buttonBar = new ButtonBar();
            buttonBar.addButton(new CmdButton("Liste", "button_edit_list", new Command(CommandPath.EDIT_LIST_LAYOUT)
                    .setType(typeName)));

            buttonBar.addButton(new CmdButton("Formular", "button_edit_form",
                    new Command(CommandPath.EDIT_DETAILS).setType(typeName)));

            buttonBar.addButton(new CmdButton("Blockansicht", "button_edit_block_view",
                    new Command(CommandPath.EDIT_BLOCKS_STRUCTURE).setType(typeName)));

            ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
            result.add(buttonBarHtml.getElement());
        } else if (insertName.equals("edit-dynamic-modify-buttons")) {
            ButtonBar buttonBar = new ButtonBar();
            // The new record's "fortype" is preset to the current type, which is the field the
            // "edit-dynamic" list filters on.
            buttonBar
                    .addButton(new CmdButton("Anlegen", "button_add_dynamic",
                            new Command(CommandPath.EDIT_RECORD).setType("_dynamic")
                                    .addData("fortype", contextBean.getCurrentType())));

            ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
            result.add(buttonBarHtml.getElement());
        } else if (insertName.equals("edit-dynamic")) {
            String typeName = contextBean.getCurrentType();

            // Only "_dynamic" records whose fortype equals the current type are shown, rendered in
            // table mode with the context's language and locale.
            FilterGroupDef filter = new FilterGroupDef();
            filter.addFilterSetting(new FilterSettingDef("fortype",
                    AbstractFilterDef.FilterMode.equals, typeName));

            ShowRecords showRecords =
                    new ShowRecords(contextBean.getLn(), null, "_dynamic", filter,
                            DisplayModeSettings.create(ViewMode.table), contextBean.getLocale(), false);
            List<XElement> rendered = showRecords.render();

            // All rendered elements are appended in the order ShowRecords returns them.
            result.addAll(rendered);
        }

        return result;
    }
}
