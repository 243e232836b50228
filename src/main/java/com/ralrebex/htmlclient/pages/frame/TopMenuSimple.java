/*
 * Builds the navigation part of the page header. applyPageTitle appends a title or breadcrumb link
 * to the caller's list, and addNavigationMenu appends a flyout of configured views plus a script
 * binding that opens it. getFlyoutNavigation builds that flyout in passes over the user's
 * navigation configs, using createSubitem and the create*Item helpers to turn each config into a
 * menu entry. The binding targets the id "_navigation_view_label", which applyPageTitle gives only
 * to the title link it builds outside record display when title text exists. Both public methods
 * only append to the given list and keep no state.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.common.misc.StringMap;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;

import java.util.ArrayList;
import java.util.List;

/**
 * Simpler version of Navigation Menu
 */
public class TopMenuSimple {

	/**
	 * Page Title
	 */
	public static void applyPageTitle(ContextHandler contextHandler, List<XElement> result) throws Exception {

		Command command = contextHandler.getCommand();
		PageTitle pageTitle = new PageTitle(contextHandler);

		Command showViewsSummary = new Command(CommandPath.SHOW_VIEWS);

		// On a record page the header becomes a breadcrumb back to the current view; with no
		// current view nothing is appended.
		if (CmdInfo.isShowRecord(command)) {
			ViewConfig currentView = contextHandler.getCurrentView();
			if (currentView != null) {
				boolean isDesignResponsive = contextHandler.isDesignResponsive();

				Command showView = new Command(CommandPath.SHOW_VIEW).setView(currentView.getName());
				LinkHtml link = new LinkHtml(currentView.getItemLabel(), contextHandler.writeCommand(showView));
				link.setClassString(StringUtils.joinSpace("content_title_link", "nav-item", "page-title-text"));
				setView(contextHandler, link);

				result.add(link.getElement());

				// Responsive designs get only the view link; otherwise a ">" step span and then
				// the page's own title text follow it.
				if (!isDesignResponsive) {
					Span separator = new Span(">");
					separator.setClassName("page_header_page_step");

					result.add(separator);

					Span titleSpan = new Span();
					titleSpan.addElement(pageTitle.getTextOnly());

					result.add(titleSpan);
				}
			}
		} else {
			Span titleSpan = pageTitle.getTextOnly();
			LinkHtml link = null;

			// Without title text, fall back to a link to the most recently shown view, but only if
			// that name still resolves to a view configuration; otherwise no element is added.
			if (titleSpan == null) {

				String mostRecentViewName = contextHandler.getMostRecentViewName();
				if (mostRecentViewName != null) {
					ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(mostRecentViewName);
					if (viewConfig != null) {
						Command showView = new Command(CommandPath.SHOW_VIEW).setView(mostRecentViewName);
						link = new LinkHtml(viewConfig.getItemLabel(), contextHandler.writeCommand(showView));
						link.setClassString(StringUtils.joinSpace("content_title_link", "page-title-text"));
						setView(link, mostRecentViewName);
					}
				}
			} else {
				link = new LinkHtml(titleSpan, contextHandler.writeCommand(showViewsSummary));
				// This id is what addNavigationMenu binds its flyout to.
				link.setId("_navigation_view_label");
				link.setClassString(StringUtils.joinSpace("content_title_link", "nav-item"));
				setView(contextHandler, link);
			}

			if (link != null) {
				result.add(link.getElement());
			}
		}
	}

	/**
	 * Navigation menu
	 */
	public static void addNavigationMenu(ContextHandler contextHandler, List<XElement> result) {

		// The same float name goes to the flyout and to the binding, which ties the title link to
		// this flyout.
		String floatName = "_navigation_items_float";

		Flyout flyout = getFlyoutNavigation(contextHandler.getLn(), floatName, contextHandler.getUsername());

		result.add(flyout.getElement());
		result.add(flyout.getSubitems());

		contextHandler.getJsCollectorNavigation().addBinding()
			.bindButtonToFloat("_navigation_view_label", floatName, null,
				JsConstants.Position.BOTTOM_RIGHT, true);
	}

	/**
	 * Navigation (Views) as Flyout
	 */
	private static Flyout getFlyoutNavigation(L.Ln ln, String floatName, String username) {
		Flyout flyout = new Flyout(L.get(ln, "Views"), floatName);
		flyout.setArrowPosition(Flyout.ArrowPosition.TOP_LEFT);

		// Three passes follow: collect entries for the "more" group, add top-level entries, then
		// hang child views under the top-level entry named as their parent.
		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(username);
		StringMap<CmdItem> rootItems = new StringMap<>();
		OrderedMap<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAllMap();

		List<NavConfig> extItems = new ArrayList<NavConfig>();

		for (NavConfig navConfig : navConfigs) {
			if (navConfig.isVisibleInNavigationMore()) {
				extItems.add(navConfig);
			}
		}

		// add root items
		for (NavConfig navConfig : navConfigs) {

			if (!navConfig.isVisibleInNavigation()) {
				continue;
			}

			String viewName = navConfig.getName();

			// With includeNonRoot false, a view that declares a parent yields null here and is
			// skipped, so it can appear only as a child in the next pass.
			CmdItem item = createSubitem(navConfig, viewConfigs, false);
			if (item == null) {
				continue;
			}

			rootItems.add(viewName, item);
			flyout.addItem(item);
		}

		// add sub items
		for (NavConfig navConfig : navConfigs) {

			if (!navConfig.isVisibleInNavigation()) {
				continue;
			}
			if (!navConfig.isView()) {
				continue;
			}

			String viewName = navConfig.getName();

			ViewConfig viewConfig = viewConfigs.get(viewName);
			if (viewConfig == null) {
				continue;
			}

			if (!viewConfig.hasParentItem()) {
				continue;
			}

			// Only top-level entries are found here, so a view whose parent is itself a child
			// view, or is not visible in navigation, is left out of the menu.
			CmdItem parent = rootItems.get(viewConfig.getParentItem());
			if (parent == null) {
				continue;
			}

			CmdItem item = createItem(viewConfig);
			parent.addSubitem(item);
		}

		if (!extItems.isEmpty()) {

			// "more..." button
			String idMore = "_navitem__more";
			// The "..." entry has no command or icon and only holds the extra entries; those are
			// built with includeNonRoot true, so child views are listed flat beside the rest.
			CmdItem itemMore = new CmdItem("...", null, idMore, null, (String) null);
			flyout.addItem(itemMore);

			for (NavConfig navConfig : extItems) {

				CmdItem item = createSubitem(navConfig, viewConfigs, true);
				if (item != null) {
					itemMore.addSubitem(item);
				}
			}
		}

		return flyout;
	}

	/**
	 * @param includeNonRoot
	 *          If true, non-root (nested) views are included
	 */
	private static CmdItem createSubitem(NavConfig navConfig, OrderedMap<ViewConfig> viewConfigs,
		boolean includeNonRoot) {

		String viewName = navConfig.getName();
		CmdItem item = null;

		// Returns null for a view missing from the configured views, for a view with a parent when
		// includeNonRoot is false, and for a config that is neither view, group nor separator;
		// callers skip null.
		if (navConfig.isView()) {

			ViewConfig viewConfig = viewConfigs.get(viewName);
			if (viewConfig != null) {

				boolean hasParent = viewConfig.hasParentItem();

				if (includeNonRoot || !hasParent) {
					item = createItem(viewConfig);
				}
			}
		} else if (navConfig.isGroupView()) {

			item = createGroupItem(navConfig);

		} else if (navConfig.isSeparator()) {

			item = createSeparatorItem(navConfig);

		}

		return item;
	}

	private static CmdItem createItem(ViewConfig viewConfig) {

		String viewName = viewConfig.getName();
		// Entry ids are "_navitem_" plus the view name, e.g. view "orders" gives
		// "_navitem_orders"; the entry opens the view through SHOW_VIEW.
		String id = "_navitem_" + viewName;
		String icon = viewConfig.getViewItemIcon();
		String path = ImgBasicConstants.getIcon(icon);

		String title = viewConfig.getItemLabel();

		Command command = new Command(CommandPath.SHOW_VIEW);
		command.setView(viewConfig.getName());

		return new CmdItem(title, null, id, path, command);
	}

	private static CmdItem createGroupItem(NavConfig navConfig) {

		String viewName = navConfig.getName();
		String id = "_navitem_" + viewName;

		String title = navConfig.getTitle();

		// Groups share the id scheme but open SHOW_VIEWS_GROUP with the group name as the view,
		// and carry no icon.
		Command command = new Command(CommandPath.SHOW_VIEWS_GROUP);
		command.setView(viewName);

		return new CmdItem(title, null, id, null, command);
	}

	private static CmdItem createSeparatorItem(NavConfig navConfig) {

		String title = navConfig.getTitle();
		// A separator without a title is shown as "---".
		if (title == null) {
			title = "---";
		}

		return new CmdItem(title);
	}

	/**
	 * Tags the link with an "itemname" attribute naming the current view; does nothing when no
	 * view is current.
	 */
	private static void setView(ContextHandler contextHandler, LinkHtml linkHtml) {
		ViewConfig currentView = contextHandler.getCurrentView();
		if (currentView != null) {
			setView(linkHtml, currentView.getName());
		}
	}

	private static void setView(LinkHtml linkHtml, String viewName) {
		linkHtml.getExtraAttributes().add("itemname", viewName);
	}
}
