/*
 * Builds the DOM elements for the named page inserts about views. handle compares the insert name
 * against fixed keys and appends the matching output to a fresh list. Each insert reads its inputs
 * from the ContextHandler given at construction (current command, user, language, current view)
 * and hands rendering to listing, area or arrange parts. The types-selection test sits outside the
 * else-if chain, but its key matches none of the chain's keys, so a call fills the list from at
 * most one branch; an unknown name returns an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.application.project.config.ViewGroup;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.parts.config.EditModulePart;
import com.ralrebex.htmlclient.parts.views.ArrangeViewsContent;
import com.ralrebex.htmlclient.parts.views.ShowViewsAreaContentFree;
import com.ralrebex.htmlclient.parts.views.ViewListing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Handle generation of dynamic content for the named inserts concerning views
 */
public class PageContentsViews extends AbstractPageContents {

	/**
	 * Request context that every insert reads from; set once in the constructor.
	 */
	private ContextHandler contextBean;

	public PageContentsViews(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {
		// Unknown insert names pass every test and leave this list empty, so callers get an empty
		// list and never null.
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("view_types_selection")) {
			applyShowTypesSelection(result);
		}

		if (insertName.equals("show_views_group")) {
			applyShowViewsGroup(result);
		} else if (insertName.equals("show_views")) {
			applyShowViews(result);
		} else if (insertName.equals("show_views_area")) {
			applyShowViewsArea(result);
		} else if (insertName.equals("arrange_views_content")) {
			applyArrangeViewsContent(result);
		}

		return result;
	}

	/**
	 * Builds a clickable image whose onclick target is the command as serialized by the context;
	 * addSpace adds a CSS class, e.g. true gives "clickable_image horizontal_space".
	 */
	private ImgHtml getLinkButton(String imagePath, String tooltip, Command command, boolean addSpace) {
		String targetBlocks = contextBean.writeCommand(command);
		ImgHtml imgBlocks = new ImgHtml(imagePath);
		imgBlocks.setTitle(tooltip);
		imgBlocks.setOnclickTarget(targetBlocks);
		imgBlocks.setClassString("clickable_image" + (addSpace ? " horizontal_space" : ""));
		return imgBlocks;
	}

	private void applyShowViewsGroup(List<XElement> result) {
		// The parent view name comes from the "view" parameter of the current command; that
		// parent's child view configs form one group, shown as a single-group listing.
		String groupViewName = contextBean.getCommand().getStringValue("view");
		List<ViewConfig> viewConfigurations = ConfigAccess.getInstance()
				.getViewConfigurationsForParent(groupViewName);
		ViewGroup group = ViewGroup.create(viewConfigurations);

		ViewListing listing = new ViewListing(contextBean, Arrays.asList(group));
		result.add(listing.getElement());
	}

	/**
	 * Adds a heading, then one ViewGroup per module in the order of the sorted module names, each
	 * holding only the views the user may read.
	 */
	private void applyShowViews(List<XElement> result) {

		HeadingHtml heading = new HeadingHtml(L.get(contextBean.getLn(), "ViewsInProject"), 1);
		result.add(heading.getElement());
		result.add(new SpaceHtml(20).getElement());

		List<ViewGroup> viewGroups = new ArrayList<ViewGroup>();

		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(contextBean.getUsername());
		List<ViewConfig> viewConfigsAll = ConfigAccess.getInstance().getViewConfigsAll(null);

		List<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance().getTypeRegister()
				.getTypeDefinitionsRootOnly();
		// Maps module names to the view configs that belong to them, derived from all view configs
		// and the root type definitions.
		Map<String, List<ViewConfig>> configsInForModules = ViewConfigInfo.getViewConfigsInForModules(
				viewConfigsAll, typeDefinitions);

		List<String> modulesNamesSorted = EditModulePart.getModulesNamesSorted(contextBean.createContext());
		for (String moduleName : modulesNamesSorted) {
			// The module name is normalized first so that it matches the keys of the map built
			// above.
			moduleName = ModuleTypeConstants.applyDefaultModule(moduleName);

			List<ViewConfig> viewConfigs = configsInForModules.get(moduleName);
			// A module with no entry is logged and skipped, so it gets no group; a module whose
			// views are all filtered out below still gets an empty group with a heading.
			if (viewConfigs == null) {
				Log.warning("No view configs in module", moduleName);
				continue;
			}
			// Reorders the list in place by the user's nav configs before filtering, so the
			// visible subset keeps that order.
			ViewConfigInfo.orderViewConfigs(viewConfigs, navConfigs);

			// do right filtering for available views
			List<ViewConfig> viewConfigsVisible = new ArrayList<ViewConfig>();
			for (ViewConfig viewConfig : viewConfigs) {
				// Views on a type that the user has no read right for are dropped.
				if (missingRightRead(contextBean, viewConfig.getTypeName())) {
					continue;
				}

				viewConfigsVisible.add(viewConfig);
			}

			String moduleNameHeading = moduleName;
			// The heading is the module name with a capital first letter; a null name stays null.
			if (moduleNameHeading != null) {
				moduleNameHeading = StringUtils.startWithCapital(moduleNameHeading);
			}

			ViewGroup viewGroup = new ViewGroup(viewConfigsVisible, moduleNameHeading);
			viewGroups.add(viewGroup);
		}

		ViewListing listing = new ViewListing(contextBean, viewGroups);
		result.add(listing.getElement());
	}

	private void applyShowViewsArea(List<XElement> result) {

		// The area content is built for the view currently in context, together with the user's
		// state, language and name.
		String viewName = contextBean.getCurrentViewName();

		ShowViewsAreaContentFree content = new ShowViewsAreaContentFree(contextBean.createContext(),
				contextBean.getUserState(), contextBean.getLn(), contextBean.getUsername(), viewName);
		result.addAll(content.getElements());
	}

	private void applyArrangeViewsContent(List<XElement> result) {
		// The view name comes from the command here, not from the current-view accessor that the
		// area insert uses.
		String viewName = contextBean.getCommand().getViewName();

		ArrangeViewsContent content = new ArrangeViewsContent(contextBean.getLn(), contextBean.getUsername(),
				viewName);
		result.addAll(content.getElements());
	}

	/*
	 * Buttons to switch between table, list and grid display of the current view
	 */
	@Deprecated
	private void applyShowTypesSelection(List<XElement> result) {
		// Buttons appear only when the current command shows a view, a record or a grid; otherwise
		// nothing is added.
		boolean showingView = CmdInfo.isShowingView(contextBean.getCommand());
		boolean showingDetails = CmdInfo.isShowRecord(contextBean.getCommand());
		boolean showingGrid = CmdInfo.isShowingGrid(contextBean.getCommand());

		L.Ln ln = contextBean.getLn();

		if (showingView || showingDetails || showingGrid) {
			String viewName = contextBean.getCurrentViewName();

			String userDesign = UserDataAccess.getInstance().getUserValue(null, contextBean.getUsername(),
					"user_design");
			String imgPrefix = "";
			// Only the "design_blue2" design switches to a design subfolder, e.g.
			// "img/views/design_blue2/table.png"; any other value gives "img/views/table.png".
			if (userDesign != null && "design_blue2".equals(userDesign)) {
				imgPrefix = userDesign + "/";
			}

			// Without a current view name, the table command carries no view.
			Command command = new Command(CommandPath.SHOW_TABLE_VIEW);
			if (viewName != null) {
				command.setView(viewName);
			}
			ImgHtml button = getLinkButton("img/views/" + imgPrefix + "table" + ".png", "Tabelle", command, true);
			result.add(button.getElement());

			Command listCommand;
			// The list button shows the named view, or falls back to the table view of the current
			// type when no view name is set.
			if (viewName != null) {
				listCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
			} else {
				listCommand = new Command(CommandPath.SHOW_TABLE_VIEW).setType(contextBean.getCurrentType());
			}
			button = getLinkButton("img/views/" + imgPrefix + "align_justify-36" + ".png", "Liste", listCommand,
					true);
			result.add(button.getElement());

			command = new Command(CommandPath.EDIT_IN_GRID);
			if (viewName != null) {
				command.setView(viewName);
			}
			button = getLinkButton("img/views/" + imgPrefix + "week_view-50" + ".png",
					L.get(ln, "EditInGridButtonTT"), command, true);
			result.add(button.getElement());

			// Three non-breaking spaces separate the buttons from the content that follows.
			result.add(new Span("\u00a0\u00a0\u00a0"));
		}
	}

}
