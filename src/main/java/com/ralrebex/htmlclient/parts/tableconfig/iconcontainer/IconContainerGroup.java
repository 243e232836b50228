/*
 * Returns an empty IconContainer. getElement reads the current type, the language and the command,
 * but adds no content in any case, including SHOW_COLUMNS_VIEW. getButton builds a command button
 * that can be disabled on request.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for list
 */
@Deprecated
public class IconContainerGroup extends AbstractViewIconContainer {

	public IconContainerGroup(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		contextBean.getCurrentType();

		contextBean.getLn();

		Command command = contextBean.getCommand();
		if (command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
		}

		return container.getElement();
	}

	/**
	 * The onclick writes the given command through contextBean.writeCommand. When disabled is true
	 * the button is set not enabled; otherwise its enablement is left at the ButtonDef default.
	 */
	private ButtonDef getButton(String text, String internalName, String imageFile, String disabledImageFile,
			Command command, boolean disabled) {
		ButtonDef icon = new ButtonDef(0, internalName, getIcon(imageFile), text);
		icon.setJavascript(JsUtil.getOnclickJs(contextBean.writeCommand(command)));
		icon.setClassname("icon_container_icon");
		if (disabled) {
			icon.setEnabled(false);
		}
		return icon;
	}

}
