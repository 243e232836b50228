/*
 * Shows save and revert buttons for the current view. This requires three things: viewDiff reports
 * changes, the project configuration is editable, and a view is current. Each button writes its
 * own command, SAVE_VIEW_CHANGES or REVERT_VIEW_CHANGES, for the current view name through
 * contextBean.writeCommand. Revert appears whenever those three conditions hold, while save also
 * needs the user's modify-navigation right. If any condition fails, the returned container is
 * empty.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtState;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for saving or reverting view changes
 */
public class IconContainerChanges extends AbstractViewIconContainer {

	public IconContainerChanges(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		L.Ln ln = contextBean.getLn();

		// viewDiff is inherited, not declared here. A false result skips both buttons regardless
		// of the other checks.
		boolean hasChanges = viewDiff.hasAnyChanges();
		if (hasChanges && MenuExtState.isProjectConfigurationEditable() && contextBean.hasCurrentView()) {
			// Both buttons are built before the rights check, so a user without the right still
			// gets the revert button.
			ButtonDef saveChanges = getSaveChanges(contextBean.getCurrentViewName(), ln);
			ButtonDef revertChanges = getRevertChanges(contextBean.getCurrentViewName(), ln);

			boolean hasRightConfiguration = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
			// Save is added before revert, so it comes first when both are present.
			if (hasRightConfiguration) {
				container.addContent(saveChanges.getElement());
			}
			container.addContent(revertChanges.getElement());
		}

		return container.getElement();
	}

	private ButtonDef getRevertChanges(String viewName, L.Ln ln) {
		Command command = new Command(CommandPath.REVERT_VIEW_CHANGES).setView(viewName);
		ButtonDef icon = new ButtonDef(0, "_revert_view_changes", getIcon("revert.svg"), L.get(ln, "RevertChanges"));
		icon.setJavascript(JsUtil.getOnclickJs(contextBean.writeCommand(command)));
		icon.setClassname("icon_container_icon");
		return icon;
	}

	private ButtonDef getSaveChanges(String viewName, L.Ln ln) {
		Command command = new Command(CommandPath.SAVE_VIEW_CHANGES).setView(viewName);
		String js = JsUtil.getOnclickJs(contextBean.writeCommand(command));

		ButtonDef icon = new ButtonDef(0, "_save_view_changes", getIcon("check.svg"), L.get(ln, "SaveChanges"));
		// The trailing return false stops the browser's default click action after the command
		// script runs; the revert button's script has no such suffix.
		icon.setJavascript(js + "return false;");
		icon.setClassname("icon_container_icon");

		return icon;
	}

}
