/*
 * Loads per-view group colour settings from stored configuration into a DisplayModeSettings, and
 * later applies them to table headings. Subclasses call readPageAdjustments first, so the
 * adjustments are registered before applyHeaderAdjustments and other lookups on the same settings
 * search them by attribute name and group value.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.meta.GroupAdjustment;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseViewHtml {

    protected void readPageAdjustments(IDataContext context, String viewName, DisplayModeSettings displaySettings) {

        // The config is looked up under "view_options"/"page_adjustments" and keyed by the view
        // name. A missing record means the view has no adjustments, and the settings are left
        // unchanged.
        com.ralrebex.common.data.Record configRecord = ConfigPersistence.readConfig(context, "view_options", "page_adjustments", viewName);
        if (configRecord == null) {
            return;
        }

        String json = configRecord.getStringValue("config");

        JSONObject jsonObject = JsonUtils.parse(json);
        // The JSON is expected to be an object with a "groups" array whose entries carry
        // attribute, groupvalue and colour fields. Without the array nothing is added.
        JSONArray groupsArr = JsonUtils.getArray(jsonObject, "groups");

        if (groupsArr == null) {
            return;
        }

        List<com.ralrebex.common.data.Record> groupRecords = JsonUtils.readArray(groupsArr);

        for (com.ralrebex.common.data.Record record : groupRecords) {
            String attribute = record.getStringValue("attribute");
            String groupvalue = record.getStringValue("groupvalue");
            String color = record.getStringValue("color");
            String colorHeader = record.getStringValue("color_header");
            String colorContent = record.getStringValue("color_content");

            // The last constructor argument is always passed as null here.
            GroupAdjustment adjustment = new GroupAdjustment(attribute, groupvalue, color, colorHeader, colorContent, null);
            displaySettings.addGroupAdjustment(adjustment);
        }
    }

    protected void applyHeaderAdjustments(DisplayModeSettings displaySettings, TableHeadingHtml heading, String attributeName, String groupValueStr) {
        // The lookup uses the attribute name and the persisted group value, matching the
        // "attribute" and "groupvalue" keys read in readPageAdjustments.
        GroupAdjustment groupAdjustment = displaySettings.getGroupAdjustment(attributeName, groupValueStr);
        if (groupAdjustment != null) {
            heading.getStyleAttributes().setStyle("background-color: " + groupAdjustment.getColorHeader() + ";");
            // The colours are also exposed as extra attributes on the heading; addIfNotNull leaves
            // each one out when that colour is not configured.
            heading.getExtraAttributes().addIfNotNull("colorheader", groupAdjustment.getColorHeader());
            heading.getExtraAttributes().addIfNotNull("colorcontent", groupAdjustment.getColorContent());
        }
    }

}
