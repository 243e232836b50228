/*
 * Renders the current sort settings as a compact stack of right-aligned entries. Each entry shows
 * the attribute name, plus a suffix when the order is not ascending. Every entry, and the
 * localized placeholder shown when there are no settings, runs the same configure script on click.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;

import java.util.ArrayList;
import java.util.List;

public class SortingPanelCompact extends BaseHtml implements IHasElement {

    private SortSettings sortSettings;
    private String configureJs;
    private boolean useScrollbox = true;
    private L.Ln language;

    public SortingPanelCompact(SortSettings sortSettings, String configureJs, L.Ln language) {
        this.sortSettings = sortSettings;
        this.configureJs = configureJs;
        this.language = language;
    }

    @Override
    public XElement getElement() {

        Div div = new Div();
        if (useScrollbox) {
            div.setClassName("scrollbox-compact");
        }

        // The click script is built once and shared by every entry and by the placeholder.
        String editOnclickJs = JsUtil.getInWindowOnclickJs(configureJs, Environment.isWeb(), 600, 550);

        // A null sortSettings is treated like an empty list, so the placeholder is shown.
        List<SortSetting> settings = new ArrayList<>();
        if (sortSettings != null) {
            settings = sortSettings.getSettings();
        }

        for (SortSetting setting : settings) {

            Div settingDiv = new Div();
            String modeString = "";
            // Ascending adds nothing; any other order appends " (abst.)", e.g. "Name (abst.)".
            if (setting.isAsc()) {
                modeString = "";
            } else {
                modeString = " (abst.)";
            }
            settingDiv.setText(setting.getAttributeName() + modeString);
            // clear:both places each right-floated entry on its own line instead of beside the
            // previous one.
            settingDiv.setStyle("cursor: pointer; color: #666; float: right; clear:both;");
            settingDiv.setOnclick(editOnclickJs);
            div.addElement(settingDiv);
        }

        // Runs only when the loop above added no entries.
        if (settings.isEmpty()) {
            Div settingDiv = new Div();
            settingDiv.setText(L.get(language, "InfoSorting"));
            settingDiv.setStyle("cursor: pointer; font-style: italic; color: #666; float: right;");
            settingDiv.setOnclick(editOnclickJs);
            div.addElement(settingDiv);
        }

        return div;
    }
}
