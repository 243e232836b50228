/*
 * Builds the e-mail pages: an overview of stored messages grouped by state, and the form that
 * starts a mailing. The overview reads all "_message" records with a system write context. It
 * counts them by their "state" value and shows one link per state to the matching message view,
 * followed by a start-mailing button. The start form renders the "_start_mailing" system type with
 * buttons, then lists each attribute of the context's type definition next to its placeholder
 * text.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.constants.MessageConstants;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.List;

public class PageContentsEmail extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsEmail(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Insert names other than "show_emails" and "start_mailing" give an empty list.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("show_emails")) {

      showEmailsOverview(result);

    } else if (insertName.equals("start_mailing")) {

      addStartMailing(result);
    }

    return result;
  }

  // --------------------------------------------------

  private void showEmailsOverview(List<XElement> result) throws Exception {

    Ln ln = contextBean.getLn();

    XTable table = new XTable();
    table.setClassString("content-table");

    // The records are read once and then counted three times in memory by countRecords.
    List<Record> emailRecords = DataHandle.readRecords(DataContext.createSystemWriteContext(), "_message", null);

    // Each label gets its count in parentheses; five records in state "created" give the new-state
    // text followed by " (5)".
    String newText = L.get(ln, "EmailStateNew") + " (" + countRecords(emailRecords, "created") + ")";
    String readyText = L.get(ln, "EmailStateReady") + " (" + countRecords(emailRecords, "queued") + ")";
    String sentText = L.get(ln, "EmailStateSent") + " (" + countRecords(emailRecords, "done") + ")";

    // Each link command opens the view for its state: created, queue and done, in the same order
    // as the three counts.
    Command commandCreated = new Command(CommandPath.SHOW_VIEW).setView(MessageConstants.VIEW_CREATED);
    Command commandQueued = new Command(CommandPath.SHOW_VIEW).setView(MessageConstants.VIEW_QUEUE);
    Command commandDone = new Command(CommandPath.SHOW_VIEW).setView(MessageConstants.VIEW_DONE);

    LinkHtml linkNew = new LinkHtml(newText, contextBean.writeCommand(commandCreated));
    LinkHtml linkReady = new LinkHtml(readyText, contextBean.writeCommand(commandQueued));
    LinkHtml linkSent = new LinkHtml(sentText, contextBean.writeCommand(commandDone));

    RowHtml addRow = table.addRow();
    addRow.addValue(linkNew);

    addRow = table.addRow();
    addRow.addValue(linkReady);

    addRow = table.addRow();
    addRow.addValue(linkSent);

    // Start Mailing Button
    Command commandStartMailing = new Command(CommandPath.START_MAILING);
    // The start button sits in a fourth row, below the three state links.
    ButtonBar buttonBar = new ButtonBar(new CmdButton(L.get(ln, "StartMailing"), null, commandStartMailing));
    ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);

    addRow = table.addRow();
    addRow.addValue(buttonBarHtml.getElement());

    result.add(table.getElement());
  }

  /**
   * Counts records whose "state" equals the given state using a null-safe comparison, so records
   * without a state match only a null argument; an empty list gives 0.
   */
  private int countRecords(List<Record> records, String state) {
    int result = 0;
    for (Record record : records) {
      String current = record.getStringValue("state");
      if (EqualsUtil.equalsNullSafe(current, state)) {
        result++;
      }
    }

    return result;
  }

  private void addStartMailing(List<XElement> result) {

    // The form submits START_MAILING and carries the most recent view name along.
    Command command = new Command(CommandPath.START_MAILING).setView(contextBean.getMostRecentViewName());
    // An empty record, so the form starts without values.
    Record record = new Record();
    try {
      List<XElement> editForm = EditRecordTool.getEditSystemTypeWithButtons(
          contextBean.getLn(), command, null, record, "_start_mailing");
      result.addAll(editForm);

    } catch (Exception e) {
      Log.error("Error creating form", e);
    }

    StringBuilder sb = new StringBuilder();

    // Each attribute becomes one line "display name: placeholder", and all lines go into a single
    // info text below the form.
    TypeDefinition typeDefinition = contextBean.getTypeDefinition();
    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      sb.append(attribute.getDisplayName() + ": " + BasicConstants.getAsPlaceholderText(attribute.getName()));
      sb.append("\n");
    }

    InfotextHtml infotext = new InfotextHtml(sb.toString());
    result.add(infotext.getElement());
  }

}
