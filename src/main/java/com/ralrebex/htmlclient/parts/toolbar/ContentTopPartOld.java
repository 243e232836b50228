/*
 * Builds the top block of a view's content area as a table layout whose single cell holds the page
 * title elements followed by the caller's subheader. The ContextHandler given to the constructor
 * is kept and used by every builder here, and getContentTop is the entry point that pulls in
 * getPageTitle. A separate private builder makes a compact sorting panel for the current view, or
 * an empty span when no view configuration is found.
 */
package com.ralrebex.htmlclient.parts.toolbar;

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
 * Top 2 rows at top of view content area
 *
 * @deprecated
 */
@Deprecated
public class ContentTopPartOld {

  /**
   * Request context that supplies the page title, the current view name, the language and the
   * command writer.
   */
  private ContextHandler contextBean;

  public ContentTopPartOld(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Adds one cell holding the title elements and then the subheader, so the subheader follows the
   * title inside the same cell.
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

  @SuppressWarnings("unused")
  private XElement getSortingPanel() throws Exception {
    // The view name is read once for the configuration lookup and again when the command is bound
    // to the view.
    String viewName = contextBean.getCurrentViewName();
    ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

    // The configure command opens in a window and asks for three arrays back: the sorting
    // attribute names, their display names and their modes.
    Command configureCommand = new Command(CommandPath.CONFIGURE_SORTING).setInWindow();
    configureCommand.setData().arrays_returned(Utils.array("sortingAttributeNames",
        "sortingAttributeDisplayNames", "sortingAttributeModes"));
    configureCommand.setView(contextBean.getCurrentViewName());

    // The command is written to a JavaScript string before the configuration check, so the panel
    // gets it ready to attach.
    String configureJs = contextBean.writeCommand(configureCommand);

    // Without a view configuration no panel is built and an empty Span is returned, so the caller
    // still gets an element.
    if (viewConfig != null) {
      // The effective sorting comes from the context, not from the view configuration itself.
      SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);

      SortingPanelCompact sortingPanel = new SortingPanelCompact(sorting, configureJs, contextBean
          .getLn());

      return sortingPanel.getElement();
    }

    return new Span();
  }

}
