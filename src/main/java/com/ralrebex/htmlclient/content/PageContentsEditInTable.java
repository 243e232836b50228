/*
 * Builds the page fragments for editing a type's records in a table, chosen by the insert name
 * passed to handle. For "create-table" it reads the current view's records, loads their references
 * by record id, and hands both to an EditTableContent. For "records_view_edit" it renders an empty
 * edit table only when the command asks to add. Each call reads the type, language and command
 * from the shared ContextHandler, and "create-table" writes the view name back into it before any
 * records are read.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.read.ReferencesReader;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.content.EditTableContent;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.meta.RecordReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageContentsEditInTable extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsEditInTable(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Returns an empty list for any other insert name, and also when there is no current type or the
   * project check fails.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("create-table")) {

      String typeName = contextBean.getCurrentType();
      // With no current type there is nothing to read, so the still empty result is returned at
      // once.
      if (typeName == null) {
        return result;
      }

      // The result list is passed to the check, and that same list is returned when the check
      // reports a missing project.
      if (ChecksUtil.isMissingProject(contextBean.getLn(), result)) {
        return result;
      }

      Ln ln = contextBean.getLn();
      Command command = contextBean.getCommand();

      String viewName = command.getValue("view");
      // The single "create" flag is passed as both boolean arguments of the EditTableContent
      // constructor below.
      boolean createTable = command.getValueAsBoolean("create");

      // Stored in the context before readRecords runs, which builds its RecordReader from this
      // same context.
      contextBean.setCurrentView(viewName);

      // --- read records ---
      List<Record> records = readRecords();
      // The ids of the records just read decide which references are loaded, and the resulting map
      // is keyed by record id.
      List<Long> ids = RecordUtils.getRecordIds(records);
      Map<Long, ReferenceList> references =
          ReferencesReader.readReferences(null, contextBean.createContext(), ln, typeName, ids).getId2References();

      EditTableContent content = new EditTableContent(typeName, ln, createTable, createTable);
      content.setForViewName(viewName);
      content.setRecords(records);
      content.setReferences(references);

      // In create mode the first field gets no focus, and a help info dialog is queued as a script
      // snippet for the end of the page.
      if (createTable) {
        content.setFocusFirstField(false);

        contextBean.getJsCollectorEndOfFile().addSnippet(
            DialogTool.createOpenInfodialogSnippet(ln, L.get(ln, "EditTableHelp")));
      }

      result.add(content.getElement());

    } else if (insertName.equals("records_view_edit")) {

      Command command = contextBean.getCommand();

      String add = command.getValue("add");
      String typeName = contextBean.getCurrentType();

      // Only the exact text "true" shows the add form; a missing value or any other text yields an
      // empty span.
      if ("true".equals(add)) {

        // When missingRightWrite reports no write right for the type, whatever it put into the
        // result list is returned without a table.
        if (missingRightWrite(contextBean, result, typeName)) {
          return result;
        }

        EditTableContent content = new EditTableContent(typeName, contextBean.getLn(), false, false);
        content.setForViewName(contextBean.getCurrentViewName());

        result.add(content.getElement());
        result.add(new SpaceHtml(30).getElement());

      } else {
        // An empty span stands in for the form so the insert still gets one element.
        result.add(new Span(""));
      }
    }

    return result;
  }

  // --------------------------------------------------

  private List<Record> readRecords() throws Exception {
    // Returns only the record list of the query result built from the shared context; the rest of
    // the result is dropped.
    RecordReader reader = new RecordReader(contextBean, false);
    RecordQueryResult recordQueryResult = reader.read();
    return recordQueryResult.getRecords();
  }

}
