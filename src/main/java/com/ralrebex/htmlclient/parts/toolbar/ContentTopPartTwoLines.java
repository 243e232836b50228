/*
 * Builds a two-part header for a view's content area inside an outer layout with class
 * "title_content_box". The left table holds the padded page title and the vertically centred
 * subheader. The right table holds the extended and main table-configuration areas, each wrapped
 * in a DataConfigArea, and then a marker div for the collapsed extended menu. The ContextHandler
 * from the constructor feeds the title and both configuration parts.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.pages.frame.PageTitle;
import com.ralrebex.htmlclient.parts.tableconfig.DataConfigArea;
import com.ralrebex.htmlclient.parts.tableconfig.TableConfigExt;
import com.ralrebex.htmlclient.parts.tableconfig.TableConfigMain;

import java.util.List;

/**
 * Top 2 rows at top of view content area
 *
 * @deprecated
 */
@Deprecated
public class ContentTopPartTwoLines {

  private ContextHandler contextBean;

  public ContentTopPartTwoLines(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Left and right tables are built completely first, then added to the outer layout in that
   * order.
   */
  public XElement getContentTop(XElement subheader) throws Exception {
    TableLayout layout = new TableLayout(true);
    layout.setClassName("title_content_box");

    TableLayout contentLeft = new TableLayout(true);
    contentLeft.setClassName("content-top-table");
    {
      Div titleDiv = new Div();
      titleDiv.setStyle("padding-left: 1.1em;");
      // All title elements are added in one call to a div whose left padding sets them off from
      // the table edge.
      titleDiv.addAll(getPageTitle());

      contentLeft.addElement(titleDiv);
      // The subheader is middle-aligned vertically within its row, unlike the title div.
      contentLeft.addElementVerticalAlignMiddle(subheader);
    }

    layout.addElement(contentLeft);

    // The right table is created with false where the other layouts pass true.
    TableLayout contentRight = new TableLayout(false);
    {
      // ext part
      TableConfigExt ext = new TableConfigExt(contextBean);
      // The extended configuration part is added before the main part, which sets their order in
      // the right table.
      DataConfigArea extArea = new DataConfigArea(ext);
      contentRight.addElement(extArea);

      // main part
      TableConfigMain main = new TableConfigMain(contextBean);
      DataConfigArea configMain = new DataConfigArea(main);
      contentRight.addElement(configMain);

      Div divOpenMenu = new Div();
      // Id and class share the name "menu_extended_collapsed", so lookups by either one find this
      // div.
      divOpenMenu.setAttribute("id", "menu_extended_collapsed");
      divOpenMenu.setClassName("menu_extended_collapsed");

      contentRight.add(divOpenMenu);
    }

    // The right table goes in as its built element with the flag set to true, while the left table
    // was added as a layout.
    layout.add(contentRight.getElement(), true);

    return layout.getElement();
  }

  private List<XElement> getPageTitle() throws Exception {
    PageTitle pageTitle = new PageTitle(contextBean);
    return pageTitle.getElements();
  }

}
