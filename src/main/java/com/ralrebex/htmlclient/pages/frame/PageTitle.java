/*
 * Builds the page-title elements and, when allowed, registers a context-menu script for the title.
 * getElements returns an optional type icon followed by the title text div. The menu script is
 * added to the context's navigation script collector rather than to the returned list. It is
 * skipped when project configuration is not editable, for configuration, create-new and find-value
 * commands, and when the user has neither the write right for the current type nor the
 * navigation-modify right. getTextOnly returns only the title text as a span, or null when there
 * is no title.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.parts.helpers.PageTitleTool;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtState;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtViewMgmt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates page title elements
 */
public class PageTitle {

	private ContextHandler contextBean;

	public PageTitle(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<XElement> getElements() throws Exception {
		Command command = this.contextBean.getCommand();

		List<XElement> result = new ArrayList<XElement>();

		// The icon is added only when a type is current, its display config exists, iconShowFor
		// contains "page" and PageTitleTool supplies an icon.
		if (this.contextBean.hasType()) {
			// add icon to title
			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(
				this.contextBean.getCurrentType(), false);

			if (displayConfig != null) {
				List<String> iconShowFor = displayConfig.getIconShowFor();
				if (iconShowFor.contains("page")) {
					String icon = PageTitleTool.getWindowIcon(this.contextBean);
					if (icon != null) {
						ImgHtml img = new ImgHtml(ImgBasicConstants.getIcon(icon));
						// Two classes are set, one for the 16-pixel icon size and one for
						// title-specific placement.
						img.setClassString("pixel_icon_16" + " " + "page-title-icon");
						result.add(img.getElement());
					}
				}
			}
		}

		// add text to title
		Div divTitle = new Div();
		divTitle.setAttribute("class", "page-title-text");
		divTitle.setText(PageTitleTool.getPageTitle(this.contextBean));
		result.add(divTitle);

		// Returning here still gives the icon and text; only the context-menu script is left out.
		if (!MenuExtState.isProjectConfigurationEditable() || // any view modification blocked
			CmdInfo.isConfiguration(command) ||
			CmdInfo.isCreateNewContent(command) || CmdInfo.isFindValue(command)) {
			// don't give context menu
			return result;
		}

		String userLogin = this.contextBean.getUserLogin();

		boolean hasRightWrite = false;
		boolean hasRightNavigation = false;

		// Rights are looked up only when a current view exists. Otherwise both stay false, which
		// also keeps viewConfig non-null wherever getName is called below.
		ViewConfig viewConfig = this.contextBean.getCurrentView();
		if (viewConfig != null) {
			hasRightWrite = UserRights.hasRightWriteForType(userLogin, this.contextBean.getCurrentType());
			hasRightNavigation = UserRights.hasRightModifyNavigation(userLogin);
		}

		if (hasRightNavigation || hasRightWrite) {
			String viewName = viewConfig.getName();

			CmdItem deleteViewItem = MenuExtViewMgmt.deleteView(this.contextBean, false);

			// Placeholders in context_menu_page_title.js are replaced with generated scripts and
			// values. The two rights are inserted as "true" or "false", so the client script can
			// show only the allowed entries.
			Map<String, String> replacements = new HashMap<String, String>();
			replacements.put("%CHANGE_TITLE%", MenuExtViewMgmt.changeTableTitle(contextBean).getJavascript());
			replacements.put("%VIEW_NAME%", viewName);
			replacements.put("%DELETE_VIEW%", deleteViewItem.getJavascript());
			replacements.put("%HAS_RIGHT_NAVIGATION%", "" + hasRightNavigation);
			replacements.put("%HAS_RIGHT_WRITE%", "" + hasRightWrite);

			this.contextBean.getJsCollectorNavigation().addFileContent(
				"contextmenu/context_menu_page_title.js", replacements);
		}

		return result;
	}

	public Span getTextOnly() throws Exception {
		String titleText = PageTitleTool.getPageTitle(this.contextBean);

		// A missing title yields null instead of an empty span, so callers must check before
		// adding it.
		if (titleText == null) {
			return null;
		}

		Span span = new Span();
		span.setAttribute("class", "page-title-text");
		span.setText(titleText);

		return span;
	}

}
