/*
 * Renders records as a nested list built from a delimited group attribute. getElements reads the
 * records, splits each record's groupName value on the separator into path steps, walks or creates
 * one MenuLevel per step below root and stores the record on the last level; createGroupHtml then
 * turns the tree into nested Ul/Li elements with a count per entry. The root field is never reset,
 * so each getElements call adds to the tree left by earlier calls.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.list.ReadRecordsCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreeMenu {

  private ContextHandler contextBean;
  private String titleAttribute, groupName, separator;
  private MenuLevel root;

  public TreeMenu(ContextHandler contextBean, String titleAttribute, String groupName, String separator) {
    root = new MenuLevel();

    this.contextBean = contextBean;
    this.titleAttribute = titleAttribute;
    this.groupName = groupName;
    this.separator = separator;
  }

  public List<XElement> getElements() throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    ReadRecordsCommon readRecords = new ReadRecordsCommon(contextBean);
    List<com.ralrebex.common.data.Record> records = readRecords.getRecords(null, null);

    for (com.ralrebex.common.data.Record record : records) {
      // A record with a null or empty group value gets no steps and is stored on the root, whose
      // records are not rendered.
      List<String> steps = getSteps(record, groupName, separator);
      MenuLevel level = getOrCreateMenuLevel(steps);
      level.addRecord(record);
    }

    result.add(createGroupHtml(root));

    return result;
  }

  private XElement createGroupHtml(MenuLevel level) {

    Ul ul = new Ul();
    for (MenuLevel subLevel : level.getSubLevels()) {
      Li li = new Li();

      li.setText(subLevel.getName());

      Span span = new Span();
      span.setAttribute("class", "menu-item-count");
      // The count covers only records whose path ends at this level; e.g. values "A/B" and "A/C"
      // with separator "/" give "A (0)" with children "B (1)" and "C (1)".
      span.setText(" (" + subLevel.getRecords().size() + ")");

      li.addContent(span);

      if (!subLevel.getSubLevels().isEmpty()) {
        XElement child = createGroupHtml(subLevel);
        li.addContent(child);
      }

      ul.addContent(li);
    }

    return ul;
  }

  private MenuLevel getOrCreateMenuLevel(List<String> steps) {

    MenuLevel current = root;
    for (String step : steps) {
      // Children are matched by exact name, so entry order follows the first record seen for each
      // step.
      MenuLevel subLevel = current.getSubLevel(step);

      if (subLevel == null) {
        subLevel = new MenuLevel();
        subLevel.setName(step);
        current.addSubLevel(subLevel);
      }

      current = subLevel;
    }

    return current;
  }

  private List<String> getSteps(com.ralrebex.common.data.Record record, String groupName, String separator) {

    List<String> result = new ArrayList<String>();

    String name = record.getStringValue(groupName);

    if (name == null || name.isEmpty()) {
      return result;
    }

    // String.split treats the separator as a regular expression and drops trailing empty strings;
    // "A//B" with "/" yields A, an empty step, and B.
    String[] parts = name.split(separator);

    result.addAll(Arrays.asList(parts));

    return result;
  }

  /**
   * A tree node: its name (null only for root), child levels in insertion order, and the records
   * whose path ends here.
   */
  private static class MenuLevel {

    private String name;
    private List<MenuLevel> subLevels;
    private List<com.ralrebex.common.data.Record> records;

    public MenuLevel() {
      subLevels = new ArrayList<>();
      records = new ArrayList<>();
    }

    public MenuLevel getSubLevel(String name) {

      for (MenuLevel current : subLevels) {
        if (current.getName().equals(name)) {
          return current;
        }
      }

      return null;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void addSubLevel(MenuLevel subLevel) {
      this.subLevels.add(subLevel);
    }

    public void addRecord(com.ralrebex.common.data.Record record) {
      this.records.add(record);
    }

    public List<MenuLevel> getSubLevels() {
      return subLevels;
    }

    public List<com.ralrebex.common.data.Record> getRecords() {
      return records;
    }
  }
}
