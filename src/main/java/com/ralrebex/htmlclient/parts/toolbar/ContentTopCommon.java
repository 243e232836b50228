/*
 * Static helpers shared by the desktop and mobile toolbars: they create the nested box and wrapper
 * layouts, wrap icon containers in styled divs, build the side-menu toggle, and compute the view
 * diff that decides whether a toolbar is filled at all.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.view.ViewDiff;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;

/**
 * Common parts for the top-most element with the title section.
 */
public class ContentTopCommon {

	public static TableLayout createContentBox() {
		TableLayout layout = new TableLayout();
		layout.setClassName("title_content_box");
		return layout;
	}

	public static TableLayout createIconWrapper() {
		TableLayout content = new TableLayout(false);
		content.setClassName("icon_container_wrapper");
		return content;
	}

	/**
	 * Nests a new icon wrapper inside a new content box and returns the wrapper, not the box.
	 */
	public static TableLayout createContent() {
		TableLayout layout = createContentBox();
		TableLayout content = createIconWrapper();
		layout.add(content);
		return content;
	}

	/**
	 * Returns null when no view is current or the view has no configuration; otherwise it compares
	 * the configured view, turned into a record, with the user's stored basics, sorting, filter
	 * and grouping state for that view.
	 */
	public static ViewDiff getViewDiff(ContextHandler contextBean) {
		String viewName = contextBean.getCurrentViewName();
		if (viewName == null) {
			return null;
		}

		UserState userState = contextBean.getUserState();
		Record basics = userState.getBasics(viewName);
		Record grouping = userState.getGrouping(viewName);
		Record sort = userState.getSorting(viewName);
		Record filter = userState.getFilter(viewName);

		/*
		 * Get diff, based of view config and view state elements
		 */
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
		if (viewConfig == null) {
			return null;
		}

		Record viewRecord = ViewConfigPersistence.asRecordTransient(viewConfig);

		ViewDiff diff = new ViewDiff(viewRecord);

		diff.setStateBasicRecord(basics);
		diff.setStateSortingRecord(sort);
		diff.setStateFilterRecord(filter);
		diff.setStateGroupingRecord(grouping);

		return diff;
	}

	public static ButtonDef getOpenMenuExtended(L.Ln ln) {
		String imagePath = "resources/img/menu/icon-settings-sidemenu.svg";
		// The label is the localized SideMenuOpenClose text, and a click runs the script
		// Js.getCall builds for toggleExtendedMenuVisible.
		ButtonDef icon = new ButtonDef(0, "_icon_open_side_menu", imagePath, L.get(ln, "SideMenuOpenClose"));
		icon.setClassname("icon_container_icon");
		icon.setJavascript(Js.getCall("toggleExtendedMenuVisible"));
		CssConstantsUtil.applyInverse(icon, imagePath);
		return icon;
	}

	public static void addIconContainerWrapped(AbstractIconContainer container, TableLayout layout) {
		Div containerDiv = getWrapped(container);
		layout.addElement(containerDiv);
	}

	/**
	 * Places any content that has an element into a div with class icon_container, the common
	 * frame for one toolbar section.
	 */
	public static Div getWrapped(IHasElement content) {
		Div wrapper = new Div();
		wrapper.setClassName("icon_container");
		wrapper.addElement(content);
		return wrapper;
	}

}
