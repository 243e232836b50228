/*
 * Fills navigation insertion points with the elements of the frame menu classes, and returns an
 * empty list for unknown names. The top menu appears only when the user's navigation setting
 * allows it and a project instance exists. Otherwise a placeholder span is returned. The drop area
 * and its add-view button are only added for users whose login has the right to modify navigation.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.pages.frame.GroupedContentMenu;
import com.ralrebex.htmlclient.pages.frame.TopMenuOnRequest;
import com.ralrebex.htmlclient.pages.frame.TopMenuPrimSec;
import com.ralrebex.htmlclient.pages.frame.TopMenuSubgroups;
import com.ralrebex.htmlclient.pages.frame.TreeMenu;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;

import java.util.ArrayList;
import java.util.List;

public class PageContentsNavigation
  extends AbstractPageContents
{

  private ContextHandler contextBean;


  public PageContentsNavigation(ContextHandler contextBean)
  {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName)
    throws Exception
  {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("topmenu")) {
      // The menu is hidden only when the user's stored navigation_visible value equals "false".
      // Any other outcome of that check keeps it visible.
      boolean visible = !UserDataAccess.getInstance().getUserValueEquals(
          null, contextBean.getUsername(), "navigation_visible", "false");
      if (visible && ProjectsManager.hasCurrentInstance()) {
        TopMenuPrimSec topMenu = new TopMenuPrimSec(contextBean);
        for (XElement listItem : topMenu.getElements()) {
          result.add(listItem);
        }
      } else {
        // When hidden, or when no project is open, an empty span is inserted rather than leaving
        // the list empty.
        result.add(new Span());
      }

    } else if (insertName.equals("topmenu-on-request")) {
      TopMenuOnRequest topMenu = new TopMenuOnRequest(contextBean);
      for (XElement listItem : topMenu.getElements()) {
        result.add(listItem);
      }
    } else if (insertName.equals("grouped-menu")) {
      // The grouped menu is given "group" and "title" as the names to group by and to label with.
      GroupedContentMenu menu = new GroupedContentMenu(contextBean, "group", "title");
      for (XElement listItem : menu.getElements()) {
        result.add(listItem);
      }
    } else if (insertName.equals("tree-menu")) {
      // The separator is written as \| so that, read as a regular expression, it matches a literal
      // pipe rather than acting as alternation.
      TreeMenu menu = new TreeMenu(contextBean, "title", "category_path", "\\|");
      for (XElement listItem : menu.getElements()) {
        result.add(listItem);
      }
    } else if (insertName.equals("menu-grouped-type")) {
      TopMenuSubgroups menu = new TopMenuSubgroups(contextBean);
      result.addAll(menu.getElements());
    } else if (insertName.equals("topmenu-drop-area")) {
      boolean hasRightConfigure = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
      if (hasRightConfigure) {
        // The drop area container is added before the add-view button, so it comes first in the
        // inserted markup.
        addDroparea(result);
        addNewViewButton(contextBean, result);
      }
    }
    return result;
  }

  private void addDroparea(List<XElement> result)
  {
    Div div = new Div();
    div.setClassName("droparea_container");

    result.add(div.getElement());
  }

  private static void addNewViewButton(ContextHandler contextBean, List<XElement> result)
  {
    Div div = new Div();
    div.setClassName("nav-add-view");

    // The add-view menu item is only used for its JavaScript, which becomes the onclick of the div
    // holding the add icon.
    CmdItem addViewItem = MenuExtViewMgmt.addView(contextBean, true);
    div.setOnclick(addViewItem.getJavascript());

    ImgHtml img = new ImgHtml("resources/img/common/add-black.svg");
    div.addElement(img);

    result.add(div.getElement());
  }
}
