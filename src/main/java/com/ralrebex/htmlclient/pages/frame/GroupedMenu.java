/*
 * Renders the view navigation as grouped lists. getNavigationGroups asks NavigationAccess for the
 * groups that apply to the current user, type and view. Each group becomes an optional level-3
 * heading and a ul. Each li wraps a link to SHOW_VIEW for the item's name in a span whose class
 * marks whether that item is the selected one.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.navigation.NavigationAccess;
import com.ralrebex.frontend.navigation.NavigationGroup;
import com.ralrebex.frontend.navigation.NavigationItem;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class GroupedMenu {

	private ContextHandler contextBean;

	public GroupedMenu(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<Element> getElements() throws Exception {
		CommandHandler commandHandler = this.contextBean.getCommandHandler();

		List<Element> result = new ArrayList<Element>();

		List<NavigationGroup> groups = getNavigationGroups();

		for (NavigationGroup group : groups) {
			String groupName = group.getName();

			// A null or empty group name suppresses only the heading; the group's items are still
			// listed.
			if (groupName != null && !groupName.isEmpty()) {
				result.add(new HeadingHtml(groupName, 3, null).getElement());
			}

			Element items = new Element("ul");

			for (NavigationItem item : group.getItems()) {
				Element listItem = new Element("li");

				// Exactly one of the two classes is set per item, from item.isSelected(), so
				// styling can rely on every span carrying one of them.
				String classIdentifier = "notCurrentTab";
				if (item.isSelected()) {
					classIdentifier = "currentTab";
				}

				// The view is addressed by the item's name, while the visible text uses its label.
				Command command = new Command(CommandPath.SHOW_VIEW).setView(item.getName());
				listItem.addContent(new Element("span").setAttribute("class", classIdentifier).addContent(
					new Element("a").setAttribute("href", commandHandler.write(command)).setText(item.getLabel())));

				items.addContent(listItem);
			}
			result.add(items);
		}
		return result;
	}

	/**
	 * All three lookups come from the current context, so the returned groups, and the selected
	 * flags on their items, reflect the page being rendered.
	 */
	private List<NavigationGroup> getNavigationGroups() throws Exception {
		String loginName = this.contextBean.getUserLogin();
		String typeName = this.contextBean.getCurrentType();
		String viewName = this.contextBean.getCurrentViewName();

		return NavigationAccess.getInstance().getNavigationGroups(loginName, typeName, viewName);
	}

}
