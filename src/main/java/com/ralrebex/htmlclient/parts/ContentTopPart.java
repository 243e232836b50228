/*
 * Builds the title bar above the content area as a table layout whose right-hand cell holds a row
 * of icon containers and a side-menu toggle. getContentTop reads the command and type from the
 * shared context handler, and getViewDiff compares the stored view configuration with the user's
 * saved basics, sorting, filter and grouping state. If no diff can be built, or the command needs
 * a record the page lacks, the layout is returned with nothing added. Otherwise list views get
 * change, sort/filter/group, appearance and selection containers. Record pages get a details
 * container when the user may write the type. Both kinds get actions, with separator elements
 * between groups.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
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
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerActions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAppearance;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerChanges;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerDetails;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSelection;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSortFilterGroup;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainerSeparator;

/**
 * Show the top line for content in an HTML frame
 */
public class ContentTopPart {

	/**
	 * Shared by every method here as the source of the command, type, view name, user state,
	 * language and login.
	 */
	private ContextHandler contextBean;

	public ContentTopPart(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public XElement getContentTop() throws Exception {
		TableLayout layout = new TableLayout();
		layout.setClassName("title_content_box");

		Command command = contextBean.getCommand();
		String typeName = contextBean.getCurrentType();
		boolean hasListOptions = CmdInfo.isShowingView(command);
		boolean isShowRecord = CmdInfo.isShowRecord(command);

		// A null diff means there is no current view or no configuration for it, so no icons are
		// built at all.
		ViewDiff viewDiff = getViewDiff();
		if (viewDiff == null) {
			return layout.getElement();
		}

		if (CmdInfo.commandNeedsRecord(command, typeName) && contextBean.isMissingRecordInPage()) {
			return layout.getElement();
		}

		L.Ln ln = contextBean.getLn();
		// Only the details container depends on this write right; list icons and actions are shown
		// without it.
		boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);

		TableLayout contentRight = new TableLayout(false);
		contentRight.setClassName("icon_container_wrapper");

		if (hasListOptions) {

			IconContainerChanges changes = new IconContainerChanges(contextBean);
			changes.setViewDiff(viewDiff);
			addWrapped(changes, contentRight);

			// The changes container is always added for list views, but its trailing separator
			// appears only when the diff reports a change against the stored configuration.
			if (viewDiff.hasAnyChanges()) {
				contentRight.addElement(new IconContainerSeparator());
			}

			IconContainerSortFilterGroup sortFilterGroup = new IconContainerSortFilterGroup(contextBean);
			sortFilterGroup.setViewDiff(viewDiff);
			addWrapped(sortFilterGroup, contentRight);

			contentRight.addElement(new IconContainerSeparator());

			IconContainerAppearance viewTypes = new IconContainerAppearance(contextBean, false);
			viewTypes.setViewDiff(viewDiff);
			addWrapped(viewTypes, contentRight);

			contentRight.addElement(new IconContainerSeparator());
		}

		if (hasListOptions) {
			IconContainerSelection selection = new IconContainerSelection(contextBean, false);
			addWrapped(selection, contentRight);
		}

		if (CmdInfo.isShowRecord(command) && hasRightEdit) {
			IconContainerDetails details = new IconContainerDetails(contextBean);

			contentRight.addElement(details);

			// The separator after the details container is left out when it reports annotations.
			if (!details.hasAnnotations()) {
				contentRight.addElement(new IconContainerSeparator());
			}
		}

		// The actions container is shared by list views and single records, so it is built once
		// for either case.
		if (hasListOptions || isShowRecord) {

			IconContainerActions viewConfig = new IconContainerActions(contextBean, false);
			contentRight.addElement(viewConfig);

			contentRight.addElement(new IconContainerSeparator());
		}

		String imagePath = "resources/img/menu/icon-settings-sidemenu.svg";
		// The toggle is added whenever neither early return fired, even for commands that are
		// neither a list nor a record; its tooltip text comes from the user's language.
		ButtonDef icon = new ButtonDef(0, "_icon_open_side_menu", imagePath, L.get(ln, "SideMenuOpenClose"));
		icon.setClassname("icon_container_icon");
		icon.setJavascript(Js.getCall("toggleExtendedMenuVisible"));
		// The icon image path is passed to the CSS utility together with the button, so it matches
		// the path given to the ButtonDef.
		CssConstantsUtil.applyInverse(icon, imagePath);

		contentRight.add(icon);

		layout.add(contentRight.getElement(), true);

		return layout.getElement();
	}

	/**
	 * Wraps a container in a div of class icon_container; the details and actions containers are
	 * added without this wrapper.
	 */
	private void addWrapped(AbstractIconContainer container, TableLayout layout) {
		Div containerDiv = getWrapped(container);
		layout.addElement(containerDiv);
	}

	private Div getWrapped(IHasElement content) {
		Div wrapper = new Div();
		wrapper.setClassName("icon_container");
		wrapper.addElement(content);

		return wrapper;
	}

	/**
	 * Returns null when the context has no current view name or the configuration has no such
	 * view. Otherwise the stored view configuration is turned into a transient record as the
	 * diff's baseline. The user's basics, sorting, filter and grouping records for that view are
	 * then set as the state to compare. The state records are read before the configuration
	 * lookup, so they are fetched even when null is returned.
	 */
	private ViewDiff getViewDiff() {
		String viewName = contextBean.getCurrentViewName();
		if (viewName == null) {
			return null;
		}

		UserState userState = contextBean.getUserState();
		Record basics = userState.getBasics(viewName);
		Record grouping = userState.getGrouping(viewName);
		Record sort = userState.getSorting(viewName);
		Record filter = userState.getFilter(viewName);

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
}
