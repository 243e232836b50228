/*
 * Builds the desktop toolbar shown above the content: an outer content box holding one icon
 * wrapper, whose icon containers depend on the current command, view and user rights. Only the
 * empty box is returned when no view diff can be built or when the command needs a record the page
 * lacks. Sections are appended in a fixed order: navigation editing for canvas or views area, list
 * changes, sort and filter, appearance, selection, record details, actions, then the side-menu
 * toggle. One BoolModel is shared by three checks, so the navigation right is looked up once.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.model.BoolModel;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.view.ViewDiff;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerActions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAdditions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAppearance;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerCanvas;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerChanges;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerDetails;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSelection;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSortFilterGroup;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainerSeparator;

public class ContentTopPart {

	private ContextHandler contextBean;

	public ContentTopPart(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Returns the outer box; the icon wrapper is attached to it only after both early returns have
	 * been passed.
	 */
	public XElement getContentTop() throws Exception {
		L.Ln ln = contextBean.getLn();

		TableLayout layout = ContentTopCommon.createContentBox();

		Command command = contextBean.getCommand();
		String typeName = contextBean.getCurrentType();

		boolean hasListOptions = CmdInfo.isShowingView(command);
		boolean isShowRecord = CmdInfo.isShowRecord(command);
		ViewConfig viewConfig = contextBean.getCurrentView();
		boolean isCanvas = viewConfig != null && viewConfig.isCanvas();

		boolean isViewsArea = command.equalsPath(CommandPath.SHOW_VIEWS_AREA);

		// Null when there is no current view name or no view configuration for it, and then the
		// toolbar stays empty.
		ViewDiff viewDiff = ContentTopCommon.getViewDiff(contextBean);
		if (viewDiff == null) {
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

		boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);

		/*
		 * Order config buttons, sort, filter, grouping, view type, ...
		 */
		TableLayout content = ContentTopCommon.createIconWrapper();

		// Starts without a value; the first readRightModifyNavigation call fills it and the later
		// calls reuse it.
		BoolModel rightModifyNavigation = new BoolModel();

		// Example: for a canvas view and a user with the right, the additions come first, then the
		// canvas icons, then a separator; in the views area alone only the additions and the
		// separator appear.
		if (isCanvas || isViewsArea) {
			readRightModifyNavigation(rightModifyNavigation);
			if (rightModifyNavigation.isTrue()) {
				IconContainerAdditions canvas = new IconContainerAdditions(contextBean);
				ContentTopCommon.addIconContainerWrapped(canvas, content);
			}
		}

		if (isCanvas) {
			readRightModifyNavigation(rightModifyNavigation);
			if (rightModifyNavigation.isTrue()) {
				IconContainerCanvas canvas = new IconContainerCanvas(contextBean);
				ContentTopCommon.addIconContainerWrapped(canvas, content);
			}
		}

		if (isCanvas || isViewsArea) {
			readRightModifyNavigation(rightModifyNavigation);
			if (rightModifyNavigation.isTrue()) {
				content.addElement(new IconContainerSeparator());
			}
		}

		if (hasListOptions) {
			IconContainerChanges changes = new IconContainerChanges(contextBean);
			changes.setViewDiff(viewDiff);
			ContentTopCommon.addIconContainerWrapped(changes, content);

			// The changes container gets a separator after it only when the view state differs
			// from its configuration.
			if (viewDiff.hasAnyChanges()) {
				content.addElement(new IconContainerSeparator());
			}

			/*
			 * Sort and Filter section
			 */
			IconContainerSortFilterGroup sortFilterGroup = new IconContainerSortFilterGroup(contextBean);
			ContentTopCommon.addIconContainerWrapped(sortFilterGroup, content);

			content.addElement(new IconContainerSeparator());

			/*
			 * Appearance section
			 */
			IconContainerAppearance viewTypes = new IconContainerAppearance(contextBean, false);
			ContentTopCommon.addIconContainerWrapped(viewTypes, content);

			content.addElement(new IconContainerSeparator());
		}

		if (hasListOptions) {
			IconContainerSelection selection = new IconContainerSelection(contextBean, false);
			ContentTopCommon.addIconContainerWrapped(selection, content);
		}

		/*
		 * Record details
		 */
		if (CmdInfo.isShowRecord(command)) {
			// Record details need write rights on the current type, and the separator after them
			// is dropped when the details report annotations.
			if (hasRightEdit) {
				IconContainerDetails details = new IconContainerDetails(contextBean);
				content.addElement(details);
				
				if (!details.hasAnnotations()) {
					content.addElement(new IconContainerSeparator());
				}
			}
		}

		if (hasListOptions || isShowRecord) {
			IconContainerActions viewActions = new IconContainerActions(contextBean, false);
			content.addElement(viewActions);

			content.addElement(new IconContainerSeparator());
		}

		// The side-menu toggle comes last in every toolbar that gets past the early returns.
		ButtonDef icon = ContentTopCommon.getOpenMenuExtended(ln);
		content.add(icon);

		layout.add(content.getElement(), true);

		return layout.getElement();
	}

	/**
	 * Reads the modify-navigation right on demand: if the model already holds a value from an
	 * earlier call, that value is kept and the user rights are not queried again.
	 */
	private void readRightModifyNavigation(BoolModel valueModel) {
		if (valueModel.hasValue()) {
			return;
		}

		boolean rightModifyNavigation = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
		valueModel.setValue(rightModifyNavigation);
	}

}
