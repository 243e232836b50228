/*
 * Builds a details table element from the row groups of a fields set by passing them, with the
 * stored language, to a DetailsTableHtml.
 */
package com.ralrebex.htmlclient.controls.details.table;

import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.html.details.DetailsTableHtml;

/**
 * Construct a details table html element
 */
public class DetailsTableHtmlCreator
  implements IHasElement
{
  private L.Ln ln;
  private FieldsSet dataTable;

  public DetailsTableHtmlCreator(L.Ln ln, FieldsSet dataTable)
  {
    super();
    this.ln = ln;
    this.dataTable = dataTable;
  }

  @Override
  public XElement getElement()
  {
    DetailsTableHtml table;

    try
    {
      // The row groups are read from the fields set on every call, not when the object is
      // constructed.
      table = new DetailsTableHtml(ln, dataTable.getTableRowGroups());
    }
    catch (Exception e)
    {
      Log.error("Error", e);
      // Any failure while building is logged and turns into null, so callers must handle a missing
      // element.
      return null;
    }
    return table.getElement();
  }
}
