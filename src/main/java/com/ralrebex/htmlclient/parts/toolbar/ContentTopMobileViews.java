/*
 * Builds the mobile view-configuration panel for commands that show a view. After the shared early
 * exits it fills an icon wrapper with view shortcuts, appearance, list changes and sort and filter
 * sections, with separators between them, and ends with a close button. The shortcut buttons carry
 * commands built here: one switches to table mode and two switch the item type at a fixed zoom.
 * Each button's enabled state follows its command.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewContentMode;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.frontend.view.ViewDiff;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAppearance;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerChanges;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSortFilterGroup;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainerSeparator;

/**
 * The top element for the mobile views.
 * Shows the controls for the views.
 */
public class ContentTopMobileViews {

	private ContextHandler contextBean;

	public ContentTopMobileViews(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public XElement getContentTop() throws Exception {

		TableLayout layout = ContentTopCommon.createContentBox();

		Command command = contextBean.getCommand();
		String typeName = contextBean.getCurrentType();

		boolean hasListOptions = CmdInfo.isShowingView(command);
		ViewDiff viewDiff = ContentTopCommon.getViewDiff(contextBean);
		// Unlike the other toolbars, a command that shows no view also yields the empty box here.
		if (viewDiff == null || !hasListOptions) {
			return layout.getElement();
		}

		/*
		 * Show no buttons if the command needs a record that is missing in the page
		 */
		if (CmdInfo.commandNeedsRecord(command, typeName)) {
			if (contextBean.isMissingRecordInPage()) {
				return layout.getElement();
			}
		}

		// Shortcuts, appearance, changes and sort and filter all go into this wrapper, which is
		// attached to the box at the end.
		TableLayout content = ContentTopCommon.createIconWrapper();

		/*
		 * Shortcuts section
		 */
		if (hasListOptions) {
			
			addViewShortcuts(content);
			
			content.addElement(new IconContainerSeparator());

			/*
			 * Appearance section
			 */
			IconContainerAppearance viewTypes = new IconContainerAppearance(contextBean, true);
			ContentTopCommon.addIconContainerWrapped(viewTypes, content);

			content.addElement(new IconContainerSeparator());

			/*
			 * Changes section
			 */
			IconContainerChanges changes = new IconContainerChanges(contextBean);
			changes.setViewDiff(viewDiff);
			ContentTopCommon.addIconContainerWrapped(changes, content);

			// A separator follows the changes section only when the view state has changes.
			if (viewDiff.hasAnyChanges()) {
				content.addElement(new IconContainerSeparator());
			}

			/*
			 * Sort and Filter section
			 */
			IconContainerSortFilterGroup sortFilterGroup = new IconContainerSortFilterGroup(contextBean);
			ContentTopCommon.addIconContainerWrapped(sortFilterGroup, content);
		}

		/*
		 * Button to close entire config menu
		 */
		addButtonClose(content);

		layout.add(content.getElement(), true);

		return layout.getElement();
	}

	/**
	 * Add the standard view shortcuts
	 * 
	 * @param layout
	 */
	private void addViewShortcuts(TableLayout layout) {
		L.Ln ln = contextBean.getLn();
		Div div = new Div();
		div.setStyle("vertical-align: middle;");

		// The effective mode of the current view is the base for the item-type commands, and the
		// arrange type decides whether table mode is offered.
		ViewMode currentViewMode = ViewExtendedUtil.getEffectiveViewMode(contextBean);
		ConfigConstants.ViewArrangeType arrangeType = contextBean.getCurrentView().getArrangeType();
		Command table = getCommandTable(arrangeType);
		Command lines = getCommandItemType(currentViewMode, ItemType.LINES, ItemZoom.ZOOM_2);
		Command cards = getCommandItemType(currentViewMode, ItemType.CARDS, ItemZoom.ZOOM_2);

		addButton(div, ContentTopConstants.VIEW_MODE_IMAGES.get(ViewMode.table), table,
				L.get(ln, "ShortcutViewModeTable"));
		addButton(div, ContentTopConstants.ITEM_TYPE_IMAGES.get(ItemType.LINES), lines,
				L.get(ln, "ShortcutViewModeLines"));
		addButton(div, ContentTopConstants.ITEM_TYPE_IMAGES.get(ItemType.CARDS), cards,
				L.get(ln, "ShortcutViewModeCards"));

		// All three shortcut buttons share one wrapped div, so they form a single toolbar section.
		Div wrapped = ContentTopCommon.getWrapped(div);
		layout.addElement(wrapped);
	}

	/**
	 * Add button to close the entire view config menu
	 * 
	 * @param layout
	 */
	private void addButtonClose(TableLayout layout) {
		// A click sends a session update that sets the value named show_view_config to false.
		Command commandShow = new Command(CommandPath.UPDATE_SESSION_VALUE);
		commandShow.setData("name", "show_view_config");
		commandShow.setData("value", "false");

		// The button has only an image and no label, and it gets the borderless, icon-scaling
		// style.
		ButtonDef button = new ButtonDef(null, null, null, "resources/img/common/delete-gray-smaller.svg", null);
		button.setClassname("button_borderless");
		button.addExtraClassName("icon_scaling");
		button.setJavascript(contextBean.writeCommandOnclick(commandShow));

		layout.addElement(button);
	}

	private void addButton(Div div, String imageName, Command command, String tooltip) {
		// Example: imageName table.png resolves through
		// ImgConstants.getAppImage("menu/table.png").
		String imgPath = ImgConstants.getAppImage("menu/" + imageName);
		ButtonDef button = new ButtonDef(null, null, null, imgPath, null);

		// A command marked disabled, such as the table command for an arrange type without table
		// mode, yields a disabled button.
		button.setEnabled(command.isEnabled());
		button.setClassname("icon_container_icon");
		// The command is written out as a client command string and wrapped into onclick script.
		button.setJavascript(JsUtil.getOnclickJs(contextBean.writeCommand(command)));
		button.setStyle("padding-left: 4px; padding-right: 4px;");
		button.setTitle(tooltip);
		div.addElement(button);
	}

	/**
	 * Get the command for the table mode, given the arrange type
	 * 
	 * @param arrangeType
	 * @return
	 */
	private Command getCommandTable(ConfigConstants.ViewArrangeType arrangeType) {
		// Requests table view mode, table content mode and an empty item type.
		Command command = new Command(CommandPath.CONFIGURE_VIEW);
		command.setData().view_mode(ViewMode.getPersistenceString(ViewMode.table));
		command.setData().view_content_mode(ViewContentMode.getPersistenceString(ViewContentMode.TABLE));
		command.setData().view_item_type("");

		// Disabled when CmdInfo reports that table mode is not available for this arrange type.
		if (!CmdInfo.isAvailableForArrange(arrangeType, ViewMode.table)) {
			command.setEnabled(false);
		}

		return command;
	}

	/**
	 * Builds the item-type switch from the current command through Commands.getCommandItemType and
	 * then sets the zoom; the shortcuts pass ZOOM_2 for both lines and cards.
	 */
	private Command getCommandItemType(ViewMode currentViewMode, ItemType itemType, ItemZoom itemZoom) {
		Command currentCommand = contextBean.getCommand();
		Command command = Commands.getCommandItemType(
				currentCommand,
				currentViewMode,
				itemType);

		command.setData().view_item_zoom(ItemZoom.getPersistenceString(itemZoom));

		return command;
	}

}
