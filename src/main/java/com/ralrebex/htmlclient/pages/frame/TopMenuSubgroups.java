/*
 * Builds one list element for the top menu from the navigation groups of the current user, type
 * and view. getElements walks every item of every group and adds an entry linking to
 * SHOW_TABLE_VIEW for that item, styled "currentTab" when the item is selected and "notCurrentTab"
 * otherwise. For an item with a groupBy attribute, a nested list is appended to the main list only
 * when it has content. The context handler given to the constructor is the only state and supplies
 * both the command writer and the navigation lookup.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.navigation.NavigationAccess;
import com.ralrebex.frontend.navigation.NavigationGroup;
import com.ralrebex.frontend.navigation.NavigationItem;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TopMenuSubgroups {

  /**
   * Supplies the command handler and the login, type and view name used for the group lookup.
   */
  private ContextHandler contextBean;

  public TopMenuSubgroups(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  public List<XElement> getElements() throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    CommandHandler commandHandler = contextBean.getCommandHandler();

    Ul ulMain = new Ul();

    List<NavigationGroup> groups = getNavigationGroups();
    for (NavigationGroup group : groups) {

      for (NavigationItem item : group.getItems()) {
        item.getTypeName();
        String groupBy = item.getGroupBy();

        String classIdentifier = "notCurrentTab";
        if (item.isSelected()) {
          classIdentifier = "currentTab";
        }

        Li li = new Li();
        {
          Command commandParent = new Command(CommandPath.SHOW_TABLE_VIEW);
          commandParent.setView(item.getName());

          li.addElement(new LinkHtml(item.getLabel(), commandHandler.write(commandParent))
              .setClassString(classIdentifier));
        }
        ulMain.addContent(li);

        if (groupBy != null) {

          ReadConditions readConditions = new ReadConditions();
          // The read conditions ask for the distinct values of the groupBy attribute.
          readConditions.setUniqueAttributeName(groupBy);

          List<com.ralrebex.common.data.Record> records = new ArrayList<>();

          Ul ul = new Ul();
          for (com.ralrebex.common.data.Record record : records) {

            String groupValue = record.getStringValue(groupBy);
            // Records with a null or empty value for the groupBy attribute are skipped.
            if (groupValue == null || groupValue.equals("")) {
              continue;
            }

            new FilterSettingDef(groupBy, AbstractFilterDef.FilterMode.equals, groupValue);

          }

          if (ul.hasContent()) {
            ulMain.addElement(ul);
          }
        }
      }
    }

    result.add(ulMain);

    return result;
  }

  /**
   * Get the navigations groups, with information which currentItem is selected.
   */
  private List<NavigationGroup> getNavigationGroups() throws Exception {

    String loginName = contextBean.getUserLogin();
    String typeName = contextBean.getCurrentType();
    String viewName = contextBean.getCurrentViewName();

    // Passing the current type and view lets the returned items carry their selected state.
    return NavigationAccess.getInstance().getNavigationGroups(loginName, typeName, viewName);
  }
}
