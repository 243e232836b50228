/*
 * Builds a hover-revealed dropdown as a single list item. The item shows a separator and a ">>>"
 * marker, and inline jQuery handlers show the cssmenu list on mouseover and hide it on mouseout.
 * Navigation groups are looked up for the current user login, type and view. Every item of every
 * group becomes a link whose command is chosen by its view mode.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.A;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.navigation.NavigationAccess;
import com.ralrebex.frontend.navigation.NavigationGroup;
import com.ralrebex.frontend.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Top menu with submenu
 */
public class TopMenuOnRequest {

    /**
     * Supplies the command handler and the login, type and view used for the navigation lookup.
     */
    private ContextHandler contextBean;

    public TopMenuOnRequest(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    public List<XElement> getElements() throws Exception {

        List<XElement> result = new ArrayList<>();
        CommandHandler commandHandler = contextBean.getCommandHandler();

        // <li onmouseover="$('.cssmenu').show();" onmouseout="$('.cssmenu').hide();" style="cursor: pointer;">
        XElement liForMouseover = new XElement("li");

        liForMouseover.addContent(new Element("span").setText("").setAttribute("class", "MenuSeparator"));

        // The handlers select by class, so any element with class cssmenu on the page is shown or
        // hidden, not only this list.
        liForMouseover.setAttribute("onmouseover", "$('.cssmenu').show();");
        liForMouseover.setAttribute("onmouseout", "$('.cssmenu').hide();");
        liForMouseover.setStyle("cursor: pointer;");

        Element spanForMouseover = new Element("span");
        spanForMouseover.setAttribute("class", "notCurrentTab");
        spanForMouseover.setText(">>>");

        liForMouseover.addContent(spanForMouseover);

        result.add(liForMouseover);

        List<NavigationGroup> groups = getNavigationGroups();

        Element menuUl = new Element("ul");
        menuUl.setAttribute("class", "cssmenu");
        menuUl.setAttribute("id", "cssmenu");

        for (NavigationGroup group : groups) {
            List<NavigationItem> navigationItems = group.getItems();

            for (NavigationItem item : navigationItems) {

                if (!item.isSecondaryItem()) {
                }

                Command command = null;

                // View modes map to commands: edit_in_table gives EDIT_IN_TABLE with no view name;
                // overview gives SHOW_OVERVIEW, access_history gives SHOW_RECENT_IN_PROJECT, and
                // any other mode gives SHOW_VIEW, each carrying the item's name as the view.
                if (item.getViewMode() == ViewMode.edit_in_table) {
                    command = new Command(CommandPath.EDIT_IN_TABLE);

                } else if (item.getViewMode() == ViewMode.overview) {
                    command = new Command(CommandPath.SHOW_OVERVIEW)//
                        .setView(item.getName());

                } else if (item.getViewMode() == ViewMode.access_history) {
                    command = new Command(CommandPath.SHOW_RECENT_IN_PROJECT)//
                        .setView(item.getName());

                } else {
                    command = new Command(CommandPath.SHOW_VIEW)//
                        .setView(item.getName());
                }

                // Item-specific extra data is attached before the command is written, so it
                // becomes part of the link's href.
                command.addData(item.getExtraData());

                Li li = new Li();
                A a = new A(null, item.getLabel());
                a.setAttribute("href", commandHandler.write(command));
                li.addContent(a);

                menuUl.addContent(li);
            }
        }

        // The list is attached after the loop; the returned list already holds liForMouseover, so
        // the result includes the filled dropdown.
        liForMouseover.addContent(menuUl);

        return result;
    }

    private List<NavigationGroup> getNavigationGroups() throws Exception {

        String loginName = contextBean.getUserLogin();
        String typeName = contextBean.getCurrentType();
        String viewName = contextBean.getCurrentViewName();

        return NavigationAccess.getInstance().getNavigationGroups(loginName, typeName, viewName);
    }
}
