/*
 * Changes how the current view groups its records, on up to three levels, and the order of groups
 * within one level. The result is stored as the view's grouping in the user state. handle
 * dispatches on four command paths, and each handler's returned command is kept in
 * followingCommand. Configuring builds new level settings from the request but keeps each level's
 * existing group order. Arranging and resetting edit the order of a single level of the effective
 * grouping. createNewGroupOrder merges the groups shown on the current page with the stored order,
 * then places a moved group first, last or after a neighbour.
 */
package com.ralrebex.htmlclient.operations.adjust;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.project.module.details.GroupConfigUtil;
import com.ralrebex.configclasses.project.module.details.ParamConstantsGrouping;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.ArrayList;
import java.util.List;

public class OperationHandlerGroup
  extends AbstractOperationHandler {

  private ContextHandler contextBean;
  private IJsBridge browser;
  private Command followingCommand;

  public OperationHandlerGroup(ContextHandler contextBean, IJsBridge browser) {
    this.contextBean = contextBean;
    this.browser = browser;
  }

  @Override
  public ExecutionResult handle(Command command) {

    if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {

      // The first-level attribute marks a configuration save. It is checked before reset, so a
      // request carrying both is treated as a save.
      String groupBy = command.getValue(ParamConstantsGrouping.GROUP_BY_ATTR_1);
      String reset = command.getValue("reset");

      if (groupBy != null) {
        followingCommand = handleConfigureGroup(command);

        return ExecutionResult.getSuccess();
      }
      else if ("yes".equals(reset)) {
        followingCommand = handleResetGroup();

        return ExecutionResult.getSuccess();
      }
    }
    if (command.equalsPath(CommandPath.ARRANGE_GROUPS)) {

      followingCommand = handleArrangeGroups(command);

      return ExecutionResult.getSuccess();
    }
    if (command.equalsPath(CommandPath.ARRANGE_GROUP)) {

      followingCommand = handleArrangeGroup(command);

      return ExecutionResult.getSuccess();
    }
    if (command.equalsPath(CommandPath.RESET_GROUPS)) {

      followingCommand = handleResetGroups(command);

      return ExecutionResult.getSuccess();
    }

    return ExecutionResult.getNoOperation();
  }

  private Command handleConfigureGroup(Command command) {

    String viewName = contextBean.getCurrentViewName();
    // The effective grouping is read before the new settings are built, so that its per-level
    // group orders can be copied onto them.
    GroupSettings currentGrouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);

    // Each level is read from the request on its own and may be null; applyOrder skips null
    // levels.
    GroupBySetting settingLevel1 = GroupConfigUtil.createFromSource(command, 1);
    GroupBySetting settingLevel2 = GroupConfigUtil.createFromSource(command, 2);
    GroupBySetting settingLevel3 = GroupConfigUtil.createFromSource(command, 3);

    // keep the group order of the current grouping
    applyOrder(settingLevel1, 0, currentGrouping);
    applyOrder(settingLevel2, 1, currentGrouping);
    applyOrder(settingLevel3, 2, currentGrouping);

    contextBean.getUserState().setGrouping(
      viewName, ViewConfigPersistence.asRecord(new GroupSettings(settingLevel1, settingLevel2, settingLevel3)));

    return new Command(CommandPath.CLOSE_DIALOG_ONLY);
  }

  private Command handleResetGroup() {
    String viewName = contextBean.getCurrentViewName();

    // Persisting a null GroupSettings clears the view's grouping.
    contextBean.getUserState().setGrouping(viewName, ViewConfigPersistence.asRecord((GroupSettings) null));

    return new Command(CommandPath.SHOW_VIEW).setView(viewName).setInMainWindow(true);
  }

  private void applyOrder(GroupBySetting setting, int level, GroupSettings currentGrouping) {
    // With no current grouping, or no setting at that level, the new setting keeps the order
    // createFromSource gave it. Otherwise the order is copied from the same index (0 for level 1),
    // even if the grouping attribute changed.
    if (setting == null || currentGrouping == null)
      return;

    GroupBySetting currentSettingOfLevel = currentGrouping.getSetting(level);
    if (currentSettingOfLevel != null) {
      setting.setGroupOrder(currentSettingOfLevel.getGroupOrder());
    }
  }

  private Command handleArrangeGroups(Command command) {

    String viewName = contextBean.getCurrentViewName();

    // grouplevel must be present and name a configured level, since both the value and the setting
    // it selects are dereferenced.
    Long grouplevel = command.getValueAsLong("grouplevel");

    String groups = command.getValue("groups");
    // The groups parameter arrives backslash-escaped. It is unescaped, split into keys, then
    // joined with newlines, the form that splitByLine later reads back.
    groups = EscapeUtils.unescapeBackslashes(groups);
    List<String> groupsList = StringUtils.toKeyList(groups);

    GroupSettings effectiveGrouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);

    String orderPersistenceString = StringUtils.joinNewline(groupsList);
    GroupBySetting groupBySetting = effectiveGrouping.getSetting(grouplevel.intValue());
    groupBySetting.setGroupOrder(orderPersistenceString);

    // The whole effective grouping, including the levels that were not changed, is written back as
    // the view's user grouping.
    contextBean.getUserState().setGrouping(viewName, ViewConfigPersistence.asRecord(effectiveGrouping));

    // refresh
    return new Command(CommandPath.SHOW_VIEW).setView(viewName);
  }

  private Command handleArrangeGroup(Command command) {

    String viewName = contextBean.getCurrentViewName();

    Long grouplevel = command.getValueAsLong("grouplevel");

    GroupSettings effectiveGrouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);
    GroupBySetting groupBySetting = effectiveGrouping.getSetting(grouplevel.intValue());

    // The new order depends on the groups of the currently shown page, read from the context's
    // page data.
    List<String> newGroupOrder = createNewGroupOrder(command, groupBySetting, contextBean);

    groupBySetting.setGroupOrder(StringUtils.joinNewline(newGroupOrder));

    contextBean.getUserState().setGrouping(viewName, ViewConfigPersistence.asRecord(effectiveGrouping));

    // refresh
    return new Command(CommandPath.SHOW_VIEW).setView(viewName);
  }

  private Command handleResetGroups(Command command) {
    String viewName = contextBean.getCurrentViewName();

    Long grouplevel = command.getValueAsLong("grouplevel");

    GroupSettings effectiveGrouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);
    GroupBySetting groupBySetting = effectiveGrouping.getSetting(grouplevel.intValue());

    // An empty string drops the manual order for this level only; the other levels keep theirs.
    groupBySetting.setGroupOrder("");

    contextBean.getUserState().setGrouping(viewName, ViewConfigPersistence.asRecord(effectiveGrouping));

    // refresh
    return new Command(CommandPath.SHOW_VIEW).setView(viewName);
  }

  @Override
  public Command getFollowingCommand() {
    return followingCommand;
  }

  /**
   * Create a new group sort order based on a group change requests (i.e. switching / moving of a group within a group level)
   */
  public static List<String> createNewGroupOrder(Command command, GroupBySetting groupBySetting,
    ContextHandler contextBean) {

    // The request names the moved group, plus the neighbours it was dropped between. A false
    // hasfirst or hassecond flag nulls that neighbour: a drop at the top has no first, and a drop
    // at the end has no second.
    Long grouplevel = command.getValueAsLong("grouplevel");
    String firstGroup = command.getValue("first");
    String secondGroup = command.getValue("second");
    String groupMoved = command.getValue("moved");
    boolean hasFirst = command.getValueAsBoolean("hasfirst");
    boolean hasSecond = command.getValueAsBoolean("hassecond");

    if (!hasFirst) {
      firstGroup = null;
    }
    if (!hasSecond) {
      secondGroup = null;
    }

    // convert empty strings to a non-breaking space placeholder

    if (hasFirst) {
      // Empty names become a non-breaking space, the same placeholder used below for null group
      // names, and are then passed through getWithParagraphSigns.
      if (firstGroup.isEmpty()) {
        firstGroup = "\u00a0";
      }
      firstGroup = StringUtils.getWithParagraphSigns(firstGroup);
    }
    if (hasSecond) {
      if (secondGroup.isEmpty()) {
        secondGroup = "\u00a0";
      }
      secondGroup = StringUtils.getWithParagraphSigns(secondGroup);
    }
    // The moved group has no presence flag and must always be sent.
    if (groupMoved.isEmpty()) {
      groupMoved = "\u00a0";
    }
    groupMoved = StringUtils.getWithParagraphSigns(groupMoved);

    String groupOrder = groupBySetting.getGroupOrder();

    List<String> groupNamesOfPage = new ArrayList<String>();

    // collect the group names in current page order
    Record pageMetainfo = contextBean.getPageData("view-groups");
    if (pageMetainfo != null) {
      List<Record> groupsOfPage = pageMetainfo.getSubRecords("group_" + grouplevel);
      for (Record groupRecord : groupsOfPage) {
        String value = groupRecord.getStringValue();
        groupNamesOfPage.add(value);
      }
    }

    // set initial group order: page groups not yet ordered first, then the stored order
    List<String> groupsList = new ArrayList<String>();
    // Example: a stored order B,C with page groups A,B,D gives A,D,B,C. Page groups missing from
    // the stored order come first, in page order, followed by the full stored order.
    if (StringUtils.isValue(groupOrder)) {
      List<String> groupOrderList = StringUtils.splitByLine(groupOrder);
      for (String groupName : groupNamesOfPage) {
        if (groupName == null) {
          groupName = "\u00a0";
        }
        if (!groupOrderList.contains(groupName)) {
          groupsList.add(groupName);
        }
      }
      groupsList.addAll(groupOrderList);
    }
    else {
      groupsList.addAll(groupNamesOfPage);
    }

    // create new ordering
    List<String> newGroupOrder = new ArrayList<String>();
    // With both neighbours given, the moved group goes directly after first and second is not
    // consulted. Neither branch below runs, because both flags are set.
    if (hasFirst && hasSecond) {
      // insert it between other two
      addBetween(groupsList, newGroupOrder, firstGroup, groupMoved);
    }
    // Example: from A,B,C, moving C with no first gives C,A,B, and moving A with no second gives
    // B,C,A.
    if (!hasFirst) {
      // add it first
      ListUtils.addIfNotExisting(newGroupOrder, groupMoved);
      // add all others
      addKnownGroups(groupsList, newGroupOrder, groupMoved);
    }
    else if (!hasSecond) {
      // add all others first
      addKnownGroups(groupsList, newGroupOrder, groupMoved);
      // add it last
      ListUtils.addIfNotExisting(newGroupOrder, groupMoved);
    }
    return newGroupOrder;
  }

  /**
   * Copies groups in order, turning null into the placeholder and leaving out skip and any
   * duplicates.
   */
  private static void addKnownGroups(List<String> groupsList, List<String> targetList, String skip) {
    for (String group : groupsList) {
      if (group == null) {
        group = "\u00a0";
      }
      if (EqualsUtil.equalsNullSafe(group, skip)) {
        continue;
      }
      ListUtils.addIfNotExisting(targetList, group);
    }
  }

  /**
   * Example: known A,B,C with first A and moved C gives A,C,B. If first never matches, moved is
   * not added at all.
   */
  private static void addBetween(List<String> groupsKnown, List<String> targetList, String first, String moved) {
    for (String group : groupsKnown) {
      if (group == null) {
        group = "\u00a0";
      }
      if (EqualsUtil.equalsNullSafe(group, moved)) {
        continue;
      }
      ListUtils.addIfNotExisting(targetList, group);
      if (EqualsUtil.equalsNullSafe(group, first)) {
        ListUtils.addIfNotExisting(targetList, moved);
      }
    }
  }

}
