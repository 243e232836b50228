/*
 * Builds the right-hand block of a page header: a right-floated one-row table with a notification
 * counter and, when the current project has users, the user name, an avatar and a profile flyout.
 * getPageHeaderUser creates the outer div and the row, and calls addNotificationContent to fill
 * the first entry. It then adds the name and avatar and the flyout from getFlyoutProfile. Both the
 * name id and the avatar id are bound to the flyout id through the page's JS collector, so these
 * three id strings must stay in step with the ids set on the elements.
 */
package com.ralrebex.htmlclient.parts.helpers;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

public class PageUserTool {

	private static final String BUTTON_NAME_NOTIFICATIONS = "_icon_notifications";

	public static Div getPageHeaderUser(ContextHandler contextBean, boolean canAddTopSpace) throws Exception {

		// Configuration commands add an extra config CSS class to the outer div and to the user
		// name.
		boolean isConfiguration = CmdInfo.isConfiguration(contextBean.getCommand());

		Div right = new Div();
		right.setClassName(StringUtils.joinSpace("page_header_info",
			(isConfiguration ? "page_header_info_config" : null)));

		L.Ln ln = contextBean.getLn();

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setStyle("float: right;");
		RowHtml row = table.addRow();

		Div notificationsDiv = new Div();
		// The notifications div is added to the row even when addNotificationContent leaves it
		// empty, for example with no project or a count of zero.
		addNotificationContent(contextBean, notificationsDiv);
		row.addValue(notificationsDiv);

		String userDisplayName = null;
		String userTitle = null;
		String userImage = null;
		// The user part is built only when a current project exists and its settings say it has
		// users; otherwise the block holds just the table with notifications.
		if (ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentConfiguration().getProjectSettings()
			.getProjectHasUsers()) {

			if (contextBean.isUserLoggedIn()) {
				userDisplayName = contextBean.getSessionBean().getUserDisplayName();

				// Only logged-in users get an avatar image. Anonymous users see the localized
				// "UserProfile" label and no image, which leads to the top padding below when
				// canAddTopSpace is set.
				userImage = "resources/img/frame/user.svg";
				// The tooltip is the localized app name and internal version in parentheses, with
				// a leading space.
				userTitle = " (" + L.get(ln, "AppName") + " " + L.get(ln, "AppVersionInternal") + ")";
			} else {
				userDisplayName = L.get(ln, "UserProfile");
				userTitle = " (" + L.get(ln, "AppName") + " "
					+ L.get(ln, "AppVersionInternal") + ")";
			}

			String usernameId = "_user_profile_text";
			String userAvatarId = "_user_profile_avatar";
			String profileFloatId = "_user_profile_items";

			Div userNameDiv = new Div(userDisplayName);
			if (userTitle != null) {
				userNameDiv.setAttribute("title", userTitle);
			}
			userNameDiv.setId(usernameId);
			userNameDiv.setClassName(StringUtils.joinSpace("page_header_info_username",
				(isConfiguration ? "page_header_info_config_username" : null)));
			CellHtml nameCell = row.addCell();
			nameCell.setStyle("vertical-align: middle; padding-right: 1em;");
			nameCell.addContent(userNameDiv);

			if (userImage != null) {
				ImgHtml img = new ImgHtml(userImage);
				img.setId(userAvatarId);
				img.setClassString("svg_icon_24");
				row.addValue(img);
			} else if (canAddTopSpace) {
				// provide spacing on top if there is no image
				right.setStyle("padding-top: 0.8em;");
			}

			// The flyout is added to the outer div before the table, so it comes first in the
			// output.
			right.addElement(getFlyoutProfile(contextBean, profileFloatId));
			// Two bindings are made, one per trigger id, so a click on either the name or the
			// avatar opens the same flyout below and to the left.
			contextBean.getJsCollectorPageContent().addBinding().bindButtonToFloat(usernameId, profileFloatId, null,
				JsConstants.Position.BOTTOM_LEFT, true);
			contextBean.getJsCollectorPageContent().addBinding().bindButtonToFloat(userAvatarId, profileFloatId, null,
				JsConstants.Position.BOTTOM_LEFT, true);
		}

		right.addElement(table);

		return right;
	}

	/**
	 * Queries the notification count only when a current project exists. With a count of zero or
	 * less the parent is left untouched. Otherwise it appends a "(n)" text and a bell button that
	 * sends the show-notifications command.
	 */
	public static void addNotificationContent(ContextHandler contextBean, Div parent) throws Exception {

		int notificationsCount = 0;
		if (ProjectsManager.hasCurrentInstance()) {
			notificationsCount = AuxDataAccess.getInstance().getNotificationsCount();
		}
		if (notificationsCount > 0) {
			String imageName = "bell.svg";

			String notificationInfoClass = null;
			// The bell icon depends on the command: configuration pages use bell_config plus an
			// extra CSS class, lobby pages use bell_dark, and all other pages use bell.
			if (CmdInfo.isConfiguration(contextBean.getCommand())) {
				imageName = "bell_config.svg";
				notificationInfoClass = "notification-info-config";
			} else if (CmdInfo.isLobbyPage(contextBean.getCommand())) {
				imageName = "bell_dark.svg";
			}

			ButtonDef notificationsIcon = new ButtonDef(0, BUTTON_NAME_NOTIFICATIONS,
				PageTool.getIcon(contextBean, imageName), L.get(contextBean.getLn(), "Notifications"));
			notificationsIcon.setCommandString(contextBean.writeCommand(new Command(CommandPath.SHOW_NOTIFICATIONS)));
			notificationsIcon.setStyle("background-color: transparent; padding: 3px; border: 0px;");
			notificationsIcon.setImageSvg16();

			// For a count of 3 this renders "(3)". The text is added before the icon, so it
			// appears to the icon's left.
			Div notificationTextDiv = new Div("(" + notificationsCount + ")");
			notificationTextDiv.setClassName(StringUtils.joinSpace("notification-info", notificationInfoClass));

			parent.addElement(notificationTextDiv);
			parent.addElement(notificationsIcon);
		}
	}

	/**
	 * Fills the flyout with a logout item for logged-in users or a login item otherwise. A
	 * Settings item is added when the user is logged in or the app runs as a web application, so
	 * the flyout holds one or two items.
	 */
	private static Flyout getFlyoutProfile(ContextHandler contextBean, String profileFloatId) {

		L.Ln ln = contextBean.getLn();

		Flyout flyout = new Flyout(L.get(ln, "UserProfile"), profileFloatId);

		Command command;
		CmdItem button;

		if (contextBean.isUserLoggedIn()) {

			command = new Command(CommandPath.LOGOUT);
			button = new CmdItem(L.get(ln, "Logout"), null, "_button_logout", "resources/img/lobby/house.svg", command);
			button.setImageClass("svg_icon_14");
			flyout.addItem(button);
		} else {

			command = new Command(CommandPath.SHOW_LOGIN_PROJECT);
			button = new CmdItem(L.get(ln, "Login"), null, "_button_login", "resources/img/lobby/house.svg", command);
			button.setImageClass("svg_icon_14");
			flyout.addItem(button);
		}

		if (contextBean.isUserLoggedIn() || Environment.isWeb()) {

			// show preferences for logged in users and even anonymous users in web application
			command = new Command(CommandPath.LOGIN_PREFERENCES);
			button = new CmdItem(L.get(ln, "Settings"), null, "_button_user_prefs", null, command);
			flyout.addItem(button);
		}

		return flyout;
	}
}
