/*
 * Turns a ViewConfig into Record form in two shapes. asRecordTransient builds a "view" record in
 * which the filter, grouping and sort settings are nested subrecords. asRecord builds a "_view"
 * record in which those same parts are serialized to strings and stored as plain values. Both
 * share the field mapping of asRecordCommon, which also embeds an options record as a string.
 * createCopy depends on asRecord, so a field that asRecord leaves out is lost in the copy.
 */
package com.ralrebex.config.write.views;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.details.GroupConfigUtil;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;

public class ViewConfigPersistence {

  public static Record asRecordTransient(ViewConfig config) {
    Record viewRecord = new Record("view");

    viewRecord.setStringValue("type", config.getTypeName());
    asRecordCommon(config, viewRecord);
    // expand_menu_present is written only in the transient form, never by asRecord.
    viewRecord.setStringValue("expand_menu_present", config.isExpandMenuPresent() + "");
    // A filter that yields no record is left out entirely instead of adding an empty child.
    if (config.getFilter() != null) {
      Record filterRecord = config.getFilter().asRecord();
      if (filterRecord != null) {
        viewRecord.addSubrecord(filterRecord);
      }
    }

    // The group child is always added; with null settings it is an empty "group" record.
    Record groupRecord = asRecord(config.getGroupSettings());
    viewRecord.addSubrecord(groupRecord);

    if (config.getSortSettings() != null) {
      viewRecord.addSubrecord(config.getSortSettings().asRecord());
    }

    return viewRecord;
  }

  public static Record asRecord(ViewConfig config) {
    Record record = new Record("_view");

    record.setStringValue("fortype", config.getTypeName());
    asRecordCommon(config, record);

    if (config.getFilter() != null) {
      Record filterRecord = config.getFilter().asRecord();
      if (filterRecord != null) {
        // Filter, group and sort are turned into text through RecordIOUtils, so this form holds
        // them as string values. Group is always written, while filter and sort are written only
        // when present.
        String filterString = RecordIOUtils.getAsString(filterRecord, true);
        record.setStringValue("filter", filterString);
      }
    }

    Record groupRecord = asRecord(config.getGroupSettings());
    String groupString = RecordIOUtils.getAsString(groupRecord, true);
    record.setStringValue("group", groupString);

    SortSettings sortSettings = config.getSortSettings();
    if (sortSettings != null) {
      Record sortingRecord = sortSettings.asRecord();
      String sortingString = RecordIOUtils.getAsString(sortingRecord, true);
      record.setStringValue("sort", sortingString);
    }

    return record;
  }

  public static void asRecordCommon(ViewConfig config, Record record) {
    String viewMode = config.getViewMode();
    record.setStringValue("name", config.getName());
    record.setStringValue("parent_item", config.getParentItem());
    record.setStringValue("label", config.getItemLabel());
    record.setStringValue("view_mode", viewMode);
    record.setStringValue("view_content_mode", config.getViewContentMode());
    record.setStringValue("column_appearance_mode", config.getColumnAppearanceMode());

    // view_item_type is kept only for the "normal" and "columns_view" modes. Any other mode,
    // including null, writes the key explicitly with a null value.
    if (("normal".equals(viewMode))
        || ("columns_view".equals(viewMode))) {
      record.setStringValue("view_item_type", config.getItemType());
    } else {
      record.setStringValue("view_item_type", null);
    }
    record.setStringValue("view_item_zoom", config.getItemZoom());
    record.setStringValue("item_size_mode", config.getItemSizeMode());
    record.setStringValue("item_layout_mode", config.getItemLayoutMode());
    record.setStringValue("view_color", config.getViewItemColor());
    record.setStringValue("view_icon", config.getViewItemIcon());

    record.setStringValue("link_mode", config.getLinkModeString());
    // Boolean and sum flags are stored in their text form, such as "true" or "false".
    record.setStringValue("visible_in_navigation", config.getVisible().getVisibleInNavigation() + "");
    record.setStringValue("visible_in_menu", config.getVisible().getVisibleInNavigationMore() + "");
    record.setStringValue("description", config.getDescription());

    record.setStringValue("view_title_add_sum", config.getAddSum() + "");

    // The options record is nested as a serialized string rather than as a subrecord.
    Record optionsRecord = getOptionsRecord(config);
    record.setStringValue("options", RecordIOUtils.getAsString(optionsRecord, true));

    // Maps the navigation special type to its stored name. Any type not listed, or null, leaves
    // special_type null.
    String specialType = null;
    if (config.getSpecialType() == ConfigConstants.NavigationSpecialType.CONTAINER) {
      specialType = "note_list";
    } else if (config.getSpecialType() == ConfigConstants.NavigationSpecialType.GROUP) {
      specialType = "group";
    } else if (config.getSpecialType() == ConfigConstants.NavigationSpecialType.VIEW_AREA) {
      specialType = "view_area";
    } else if (config.getSpecialType() == ConfigConstants.NavigationSpecialType.SEPARATOR) {
      specialType = "separator";
    }

    record.setStringValue("special_type", specialType);
  }

  public static Record asRecord(GroupSettings settings) {
    Record record = new Record("group");

    if (settings != null) {
      // Group levels are numbered from 1 in list order, so the second setting is applied with
      // index 2. Null settings produce an empty group record.
      int i = 1;
      for (GroupBySetting setting : settings.getSettings()) {
        GroupConfigUtil.applyToRecord(setting, record, i, true);
        i++;
      }
    }

    return record;
  }

  /**
   * Copies by round trip: the config is serialized with asRecord and read back through
   * ViewConfig.read, so only persisted fields carry over.
   */
  public static ViewConfig createCopy(ViewConfig other) {
    Record record = asRecord(other);

    return ViewConfig.read(record);
  }

  private static Record getOptionsRecord(ViewConfig config) {
    Record record = new Record("options");

    // view_content_mode is repeated here as well as in the top-level record.
    record.setStringValue("view_content_mode", config.getViewContentMode());
    record.setStringValue("view_variant", config.getViewVariant());

    record.setStringValue("parameter_day", config.getDayAttribute());
    record.setStringValue("parameter_time", config.getTimeAttribute());

    ConfigConstants.ViewArrangeType arrangeMode = config.getArrangeType();
    // The arrange mode is written only for AUTO and MANUAL. Any other value, including null,
    // leaves mode_arrange out.
    if (arrangeMode == ConfigConstants.ViewArrangeType.AUTO) {
      record.setStringValue("mode_arrange", "auto");
    } else if (arrangeMode == ConfigConstants.ViewArrangeType.MANUAL) {
      record.setStringValue("mode_arrange", "manual");
    }

    return record;
  }

}
