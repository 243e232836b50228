/*
 * Builds the mobile toolbar directly in an icon wrapper, without the outer content box the desktop
 * version uses. It takes the same early exits as the desktop toolbar: when there is no view diff,
 * or a needed record is missing from the page, the wrapper comes back empty. Otherwise it adds
 * only selection, record details and actions, in that order, passing true where the desktop passes
 * false.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.view.ViewDiff;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerActions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerDetails;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSelection;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainerSeparator;

/**
 * The top-most element with the title section.
 * 
 * This displays variants depending on the application state.
 * 
 * This is the version for the mobile viewport.
 */
public class ContentTopMobile {

	private ContextHandler contextBean;

	public ContentTopMobile(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public XElement getContentTop() throws Exception {

		// The wrapper itself is returned on every path, and it is empty when an early exit is
		// taken.
		TableLayout layout = ContentTopCommon.createIconWrapper();

		Command command = contextBean.getCommand();
		String typeName = contextBean.getCurrentType();

		boolean hasListOptions = CmdInfo.isShowingView(command);
		boolean isShowRecord = CmdInfo.isShowRecord(command);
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
		 * Selection, record details and action buttons
		 */
		if (hasListOptions) {
			IconContainerSelection selection = new IconContainerSelection(contextBean, true);
			ContentTopCommon.addIconContainerWrapped(selection, layout);
		}
		
		// Details are shown only to users with write rights on the type, and a separator follows
		// unless the details carry annotations.
		if (CmdInfo.isShowRecord(command)) {
			if (hasRightEdit) {
				IconContainerDetails details = new IconContainerDetails(contextBean);
				layout.addElement(details);
				
				if (!details.hasAnnotations()) {
					layout.addElement(new IconContainerSeparator());
				}
			}
		}

		if (hasListOptions || isShowRecord) {
			// Unlike the desktop toolbar, no separator or side-menu toggle follows the actions.
			IconContainerActions viewConfig = new IconContainerActions(contextBean, true);
			layout.addElement(viewConfig);
		}

		return layout.getElement();
	}

}
