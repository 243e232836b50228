/*
 * Renders a disabled text field named "column_names", 80 wide, for the insert name
 * "edit-table-column-names"; any other name gives an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.TextFieldHtml;

import java.util.ArrayList;
import java.util.List;

public class PageContentsEditTable extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsEditTable(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("edit-table-column-names")) {

      FrontendConfiguration.getDisplayConfigOfType(contextBean.getCurrentType());

      String columnNames = null;

      // The field is created with a null value and then disabled, so it is shown read-only.
      TextFieldHtml field = new TextFieldHtml("column_names", columnNames, 80);
      field.setDisabled(true);

      result.add(field.getElement());
    }

    return result;
  }
}
