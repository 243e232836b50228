/*
 * Renders the top menu as a DOM tree: a div with id cssmenu holding a ul of list items, each with
 * at most one nested ul for its subitems, built from the menuItems list. In the web environment a
 * login box with greeting and logout link is appended. Rendering also queues context menu scripts
 * into the navigation JS collector, replacing the placeholder %SHOW_VIEWS_SUMMARY% with the
 * written SHOW_VIEWS command and choosing a read-only script when the project configuration cannot
 * be edited.
 */
package com.ralrebex.htmlclient.pages.base;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.Strong;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Create the top menu
 * 
 */
public class TopMenuBase {

	protected ContextHandler contextBean;

	/**
	 * Starts empty and is only read here, so getElements renders an empty ul until the list is
	 * filled by a subclass or caller.
	 */
	protected List<NavMenuItem> menuItems = new ArrayList<NavMenuItem>();

	public TopMenuBase(ContextHandler contextBean) {
		super();

		this.contextBean = contextBean;
	}

	@Deprecated
	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		Div menuDiv = new Div();
		menuDiv.setAttribute("id", "cssmenu");

		Ul ulMain = new Ul();
		ulMain.setFloatLeft();

		for (NavMenuItem item : menuItems) {
			Li listItem = createListitem(item);

			List<NavMenuItem> subitems = item.getSubitems();
			// An item without children gets no inner ul, only its own link.
			if (!subitems.isEmpty()) {
				Ul ul = new Ul();
				for (NavMenuItem subitem : subitems) {
					Li sublistItem = createListitem(subitem);
					ul.addElement(sublistItem);
				}
				listItem.addElement(ul);
			}
			ulMain.addElement(listItem);
		}
		menuDiv.addElement(ulMain);

		if (Environment.isWeb()) {
			Div loginInfo = getLoginInfo();
			menuDiv.addElement(loginInfo);
		}

		result.add(menuDiv);

		// The common script is always added, then either the editable or the read-only variant;
		// both receive the same command string for the placeholder.
		Command showViewsSummary = new Command(CommandPath.SHOW_VIEWS);

		String jsSource = "frame/context_menu_views.js";
		if (!ProjectsManager.getCurrentInstance().isProjectConfigurationEditable()) {
			jsSource = "frame/context_menu_views_readonly.js";
		}

		contextBean.getJsCollectorNavigation().addFileContent("frame/context_menu_views_common.js", "%SHOW_VIEWS_SUMMARY%",
				contextBean.writeCommand(showViewsSummary));
		contextBean.getJsCollectorNavigation().addFileContent(jsSource, "%SHOW_VIEWS_SUMMARY%",
				contextBean.writeCommand(showViewsSummary));

		return result;
	}

	/**
	 * Builds the class string by appending parts. Example: a selected item with a selected child
	 * and extra class "menuitem-containerlist" gives "active subitem-selected
	 * menuitem-containerlist"; an unselected item with only a selected child gives "
	 * subitem-selected" with a leading space.
	 */
	private Li createListitem(NavMenuItem item) {

		CommandHandler commandHandler = contextBean.getCommandHandler();

		Li listItem = new Li();

		String selectedClassString = "";
		if (item.isSelected()) {
			selectedClassString = "active";
		}
		if (item.getChildItemSelected()) {
			selectedClassString += " subitem-selected";
		}

		if (item.getExtraClassName() != null) {
			selectedClassString += " " + item.getExtraClassName();
		}

		Command command = item.getCommand();
		String commandString = commandHandler.write(command);
		// A null command string is logged as critical, but the anchor is still created with that
		// href value.
		if (commandString == null) {
			Log.critical("No command found for command", item.getCommand());
		}

		listItem.setAttribute("class", selectedClassString);
		listItem.addContent(new Element("a").setAttribute("href", commandString).setText(item.getLabel()));

		return listItem;
	}

	@Deprecated
	private Div getLoginInfo() {
		L.Ln ln = contextBean.getLn();

		String userDisplayName = contextBean.getSessionBean().getUserDisplayName();

		Div loginInfo = new Div();
		loginInfo.setAttribute("class", "login_info");

		// The greeting appears only when a display name is known; the logout link is added in
		// every case.
		if (userDisplayName != null) {
			loginInfo.addElement(new Span(L.get(ln, "Welcome") + ", "));
			loginInfo.addElement(new Strong(userDisplayName));
		}

		loginInfo.addElement(new LinkHtml("[ " + L.get(ln, "Logout") + " ]", "LoginPage.xhtml?logout=1")
				.setClassString("logoutLink").getElement());

		return loginInfo;
	}
}
