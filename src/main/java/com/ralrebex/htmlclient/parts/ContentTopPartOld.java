/*
 * Builds a one-row table layout with a single div holding the page title elements followed by a
 * subheader passed in by the caller. A private helper builds a compact sorting panel from the
 * effective sorting and a command that opens sorting configuration in a window.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.controls.edit.SortingPanelCompact;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.pages.frame.PageTitle;

import java.util.List;

/**
 * Show the top line for content in HTML frame
 */
@Deprecated
public class ContentTopPartOld {

	private ContextHandler contextBean;

	public ContentTopPartOld(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * The subheader is appended after the title elements, inside the same div.
	 */
	public XElement getContentTop(XElement subheader) throws Exception {
		TableLayout layout = new TableLayout(true);

		Div contentLeft = new Div();
		contentLeft.addContent(getPageTitle());
		contentLeft.addContent(subheader);

		layout.addElement(contentLeft);

		layout.setColWidths("50%", "15%", "15%", "5%");
		return layout.getElement();
	}

	private List<XElement> getPageTitle() throws Exception {
		PageTitle pageTitle = new PageTitle(contextBean);
		return pageTitle.getElements();
	}

	/**
	 * Prepares the script of a configure-sorting command for the current view, then builds the
	 * panel from the effective sorting. It returns an empty span when the view has no
	 * configuration, although the command script is written before that check.
	 */
	private XElement getSortingPanel() throws Exception {
		String viewName = contextBean.getCurrentViewName();
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		Command configureCommand = new Command(CommandPath.CONFIGURE_SORTING).setInWindow();
		// The command asks for three arrays back, holding sorting attribute names, display names
		// and modes.
		configureCommand.setData().arrays_returned(
				Utils.array("sortingAttributeNames", "sortingAttributeDisplayNames", "sortingAttributeModes"));

		configureCommand.setView(contextBean.getCurrentViewName());
		String configureJs = contextBean.writeCommand(configureCommand);

		if (viewConfig != null) {
			SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);
			SortingPanelCompact sortingPanel = new SortingPanelCompact(sorting, configureJs, contextBean.getLn());
			return sortingPanel.getElement();
		}

		return new Span();
	}

}
