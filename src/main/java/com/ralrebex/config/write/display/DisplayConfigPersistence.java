/*
 * Converts a display configuration tree into nested Record objects for writing. The DisplayConfig
 * converter builds a "config" record, attaches a "layout" record built from the details, then adds
 * one "infotext" record for each info text with content. Components are sent by runtime type to
 * per-type converters. Sections and tabs pass their children back to addRecords, which recurses,
 * so the record tree follows the component tree except that container components are flattened
 * away.
 */
package com.ralrebex.config.write.display;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.TabsConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;

import java.util.List;
import java.util.Map;

public class DisplayConfigPersistence {

  public static Record asRecord(DisplayConfig config) {
    Record record = new Record("config");
    // The type name becomes an attribute of the root element rather than a child value.
    record.setStringValue("name", config.getTypeName()).setWriteAsAttribute();
    record.setStringValue("title", config.getTitle());
    record.setStringValue("displayPattern", config.getDisplayPattern());
    record.setStringValue("icon", config.getIcon());

    // The iconShowFor list is stored as a single string built by StringUtils.joinWithComma, not as
    // separate child records.
    record.setStringValue("iconShowFor", StringUtils.joinWithComma(config.getIconShowFor()));

    record.setStringValue("image", config.getImage());
    record.setStringValue("description", config.getDescription());

    DisplayConfigDetails detailsConfig = config.getDetailsConfig();
    Record detailsRecord = asRecord(detailsConfig);

    record.addSubrecord(detailsRecord);

    // Null or empty texts are skipped, so only entries with content produce an "infotext" child,
    // whose "for" attribute holds the map key.
    for (Map.Entry<String, String> infotext : config.getInfotexts().getData().entrySet()) {
      String content = infotext.getValue();
      if (content != null && !content.isEmpty()) {
        String heading = infotext.getKey();
        Record newRecord = new Record("infotext", content);
        newRecord.setStringValueAsAttribute("for", heading);
        record.addSubrecord(newRecord);
      }
    }
    return record;
  }

  public static Record asRecord(DisplayConfigDetails config) {
    Record record = new Record("layout");

    // The details contribute only their parts, which become direct children of the "layout" record
    // once containers are flattened.
    List<AbstractComponentConfig> parts = config.getParts();
    addRecords(record, parts);

    return record;
  }

  public static Record asRecord(EditSectionConfig config) {
    Record record = new Record("section");
    // A null heading leaves out the name attribute, while columns is always written as the width
    // in text form, e.g. width 2 gives columns="2".
    if (config.getHeading() != null) {
      record.addAttribute("name", config.getHeading());
    }
    record.addAttribute("columns", config.getWidth() + "");

    List<AbstractComponentConfig> components = config.getComponents();
    addRecords(record, components);

    return record;
  }

  /**
   * Walks the list in order. A ContainerComponentConfig adds no record of its own: its children
   * are spliced into the same parent by recursion, so containers nested at any depth end up flat
   * under parent. Every other component goes through the type dispatcher and is appended.
   */
  private static void addRecords(Record parent, List<AbstractComponentConfig> components) {
    for (AbstractComponentConfig part : components) {
      if (part instanceof ContainerComponentConfig) {
        addRecords(parent, part.getComponents());
      } else {
        Record subrecord = asRecord(part);
        parent.addSubrecord(subrecord);
      }
    }
  }

  /**
   * Picks the converter by runtime type, and the cast selects the specific overload. A component
   * type that matches no branch throws IllegalStateException naming the component.
   */
  public static Record asRecord(AbstractComponentConfig config) {
    if (config instanceof EditSectionConfig) {
      return asRecord((EditSectionConfig) config);
    } else if (config instanceof TableSectionConfig) {
      return asRecord((TableSectionConfig) config);
    } else if (config instanceof FieldConfig) {
      return asRecord((FieldConfig) config);
    } else if (config instanceof TabsConfig) {
      return asRecord((TabsConfig) config);
    } else if (config instanceof TableSectionConfig) {
      return asRecord((TableSectionConfig) config);
    } else {
      throw new IllegalStateException("Invalid component: " + config);
    }
  }

  public static Record asRecord(FieldConfig config) {
    Record record = new Record("field");
    // The field name is the record's own value, not a named child.
    record.setStringValue(config.getName());
    // startRow is written only when true, and columns only when the width differs from 1, so a
    // field with default settings becomes a bare field element, while width 3 adds columns="3" as
    // an attribute.
    if (config.getInNewRow()) {
      record.setBooleanValue("startRow", config.getInNewRow()).setWriteAsAttribute();
    }
    if (config.getWidth() != 1) {
      record.setStringValue("columns", config.getWidth() + "").setWriteAsAttribute();
    }
    return record;
  }

  public static Record asRecord(TabsConfig config) {
    Record record = new Record("tabs");

    record.addAttribute("width", config.getWidth() + "");

    // Each tab becomes one "tab" child in list order, and each tab flattens its own components
    // through addRecords.
    for (TabConfig tab : config.getTabs()) {

      Record subrecord = asRecord(tab);

      record.addSubrecord(subrecord);
    }
    return record;
  }

  public static Record asRecord(TabConfig config) {
    Record record = new Record("tab");
    record.addAttribute("title", config.getTitle());

    List<AbstractComponentConfig> components = config.getComponents();
    addRecords(record, components);

    return record;
  }

  public static Record asRecord(TableSectionConfig config) {
    Record record = new Record("table");
    // The table points to its contained type by type name. Its columns are joined into one string,
    // and the column names use their own persistence string form.
    record.setStringValue("container", config.getTypeName());

    record.setStringValue("title", config.getHeading());
    record.setStringValue("columns", StringUtils.joinWithComma(config.getColumns()));
    record.setStringValue("columnNames", config.getColumnNames().getPersistenceString());
    record.setStringValue("orderColumn", config.getOrderColumn());

    return record;
  }

}
