/*
 * Renders the overview, filter and welcome inserts, plus the license pages. handle tests the name
 * in three separate if-chains. The names are distinct, so at most one branch runs, and an unknown
 * name returns an empty list. License data shows either paid-license details with a remove link,
 * or a buy link, the trial end and a license entry form. The usage view lists known users, opened
 * windows and active sessions, and getLicensesTable renders the record lists for the first two.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.system.AppSession;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.system.LicenseState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.renderer.DateRenderer;
import com.ralrebex.common.renderer.DateRendererRelative;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.pages.FilterPage;
import com.ralrebex.htmlclient.pages.OverviewPage;
import com.ralrebex.htmlclient.pages.application.WelcomePage;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class PageContentsMisc
  extends AbstractPageContents
{

  private ContextHandler contextBean;


  public PageContentsMisc(ContextHandler contextBean)
  {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName)
    throws Exception
  {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("overview")) {
      OverviewPage page = new OverviewPage(contextBean);
      result.addAll(page.getElements());
    } else if (insertName.equals("filter_variants_overview")) {
      FilterPage page = new FilterPage(contextBean);
      result.addAll(page.getElements());
    } else if (insertName.equals("info_application")) {
      WelcomePage.add(contextBean.getLn(), result);
    }

    if (insertName.equals("license_data")) {
      showLicenseData(result);
    } else if (insertName.equals("license_usage_button")) {
      showLicenseUsageButton(result);
    }

    if (insertName.equals("license_info")) {
      // Full details are used only when the current command is SHOW_NO_LICENSES. They show every
      // section even when it is empty, plus the reset-sessions button. Otherwise empty sections
      // are left out.
      boolean fullDetails = contextBean.getCommand().equalsPath(CommandPath.SHOW_NO_LICENSES);
      addLicensesInfo(result, fullDetails);
    } else if (insertName.equals("no_license_info")) {
      addNoLicenses(result);
    }
    return result;
  }

  private void showLicenseData(List<XElement> result)
    throws Exception
  {
    L.Ln ln = contextBean.getLn();

    UserLicense userLicense = AppStateUsers.get().getUserLicense();

    // A paid license gets a two-column label/value table. The Address label appears twice, once
    // for each address line.
    if (userLicense.hasPaidLicense()) {
      TableLayout layout = new TableLayout(2);
      layout.setClassName("table_default");

      layout.add(new Span(L.getColon(ln, "Edition")));
      if (userLicense.isEditionPro()) {
        layout.add(new Span(L.get(ln, "EditionPro")));
      } else if (userLicense.isEditionPersonal()) {
        layout.add(new Span(L.get(ln, "EditionPersonal")));
      }

      layout.add(new Span(L.getColon(ln, "Name")));
      layout.add(new Span(userLicense.getName()));

      layout.add(new Span(L.getColon(ln, "Address")));
      layout.add(new Span(userLicense.getAddress1()));

      layout.add(new Span(L.getColon(ln, "Address")));
      layout.add(new Span(userLicense.getAddress2()));

      layout.add(new Span(L.getColon(ln, "LicenseCount")));
      layout.add(new Span(userLicense.getCount() + ""));

      result.add(layout.getElement());

      Command command = new Command(CommandPath.RESET_LICENSE);
      // Removing the license is wrapped by Js.getConfirmIf with the ConfirmResetLicense text
      // before RESET_LICENSE is sent.
      String onclick = Js.getConfirmIf(L.get(ln, "ConfirmResetLicense"),
          contextBean.writeCommandOnclick(command));

      LinkHtml linkRemove = new LinkHtml(L.get(ln, "RemoveLicense"), "#");
      linkRemove.setOnclick(onclick);
      result.add(new Br().getElement());
      result.add(new Br().getElement());
      result.add(linkRemove.getElement());
    } else {
      // show expires information

      WebLinkHtml linkBuy = new WebLinkHtml(ln, L.get(ln, "TrialExpiredLink"),
          L.get(ln, "TrialOrderUrl"));
      linkBuy.applyInWindow();
      result.add(linkBuy.getElement());
      result.add(new Br().getElement());

      // The relative text compares now with the fixed LicenseManager.LICENSE_END in day scope. It
      // is appended after the localized TrialEnds text and a comma, and the whole line is shown in
      // bold.
      DateTime dateNow = DateTime.now();
      DateTime dateExpire = new DateTime(LicenseManager.LICENSE_END);

      String expireDays = DateRendererRelative.renderDateRelative(dateNow, dateExpire,
          DateConstants.RelativeScope.DAYS, ln);

      result.add(new Br().getElement());
      String expiresInfo1 = L.replaced(ln, "TrialEnds", DateUtils.renderDate(ln, LicenseManager.LICENSE_END));
      String expiresInfoFull = expiresInfo1 + ", " + expireDays;
      Span spanExpire = new Span(expiresInfoFull);
      spanExpire.setStyle("font-weight: bold;");
      result.add(spanExpire.getElement());
      result.add(new Br().getElement());

      // Entered license data is saved through SAVE_LICENSE_DATA from an empty record. Cancel
      // returns to SHOW_START.
      Command command = new Command(CommandPath.SAVE_LICENSE_DATA);
      CommandParameters commandCancel = new CommandParameters(CommandPath.SHOW_START);
      FormHtml editSystemTypeForm = EditRecordTool.getEditSystemTypeForm(contextBean, command,
          new Record(), "_add_licenses", commandCancel);
      result.add(editSystemTypeForm.getElement());
    }
  }

  private void showLicenseUsageButton(List<XElement> result)
    throws Exception
  {
    L.Ln ln = contextBean.getLn();

    // The button is only added when a project is open. isMissingProject receives the result list
    // for its own output.
    if (ChecksUtil.isMissingProject(ln, result)) {
      return;
    }

    Command command = new Command(CommandPath.SHOW_LICENSE_DATA);
    CmdButton button = new CmdButton(L.getDots(contextBean.getLn(), "LicenseData"), null, command);

    ButtonBar bar = new ButtonBar(button);
    ButtonBarHtml html = new ButtonBarHtml(bar);

    result.add(html.getElement());
  }


  private void addNoLicenses(List<XElement> result)
    throws Exception
  {
    L.Ln ln = contextBean.getLn();

    Div div = new Div();

    String message;
    UserLicense userLicense = AppStateUsers.get().getUserLicense();
    // For a paid license the limit message names the licensed count. Otherwise it uses the
    // anonymous-limit text.
    if (userLicense.hasPaidLicense()) {
      message = L.replaced(ln, "LicenseLimitReached", userLicense.getCount() + "");
    } else {
      message = L.get(ln, "LicenseLimitAnonymousReached");
    }
    InfotextHtml infotext = new InfotextHtml(message);

    div.addElement(infotext);

    result.add(div);
  }

  private void addLicensesInfo(List<XElement> result, boolean fullDetails)
    throws Exception
  {
    L.Ln ln = contextBean.getLn();

    if (ChecksUtil.isMissingProject(ln, result)) {
      return;
    }

    RenderSettings settings = RenderSettings.getForLnDatetime(ln);
    Date created;
    String dateStr;

    Div div = new Div();
    div.setStyle("display: inline-block;");

    // The first list feeds the known-users table and the second feeds the opened-windows table.
    // Only the second is allowed the license-data reset button.
    Pair<List<Record>, List<Record>> licenses = LicenseManager.getLicensesUsageOfProjectSeparated();
    List<AppSession> sessions = LicenseState.getSessions();

    if (fullDetails || !licenses.getFirst().isEmpty()) {
      HeadingHtml heading = new HeadingHtml(L.get(ln, "KnownUsersH"), 2);
      div.addElement(heading);

      getLicensesTable(ln, div, licenses.getFirst(), false);
    }

    if (fullDetails || !licenses.getSecond().isEmpty()) {
      HeadingHtml heading = new HeadingHtml(L.get(ln, "OpenedWindows"), 2);
      div.addElement(heading);

      getLicensesTable(ln, div, licenses.getSecond(), true);
    }

    if (fullDetails || !sessions.isEmpty()) {
      HeadingHtml heading = new HeadingHtml(L.get(ln, "ActiveSessions"), 2);
      div.addElement(heading);

      // A full-details view with no sessions still shows the heading, with a NoEntries note in
      // place of the table.
      if (sessions.isEmpty()) {
        InfotextHtml info = new InfotextHtml(L.get(ln, "NoEntries"));
        div.addElement(info);
      } else {
        XTable table = new XTable(false);
        table.setClassString("active_sessions_table");

        table.addHeader(L.get(ln, "Created"), false);
        table.addHeader(L.get(ln, "Id"), false);
        table.addHeader(L.get(ln, "UserAgent"), false);

        // Each session becomes one row of creation date, rendered in the user's date-time
        // settings, then session id and user agent.
        for (AppSession appSession : sessions) {
          created = appSession.getCreated();
          dateStr = DateRenderer.renderDate(created, settings);

          RowHtml row = table.addRow();
          row.addValue(dateStr);
          row.addValue(appSession.getSessionId());
          row.addValue(appSession.getUserAgent());
        }
        div.addElement(table);
      }

      // Resetting all sessions is only offered in the full-details view, after a 10-unit space.
      if (fullDetails) {
        Command command = new Command(CommandPath.RESET_ACTIVE_SESSIONS);
        CmdButton button = new CmdButton(L.get(ln, "ResetAllSessions"), null, command);
        ButtonBar bar = new ButtonBar(button);
        ButtonBarHtml html = new ButtonBarHtml(bar);

        div.addElement(new SpaceHtml(10));
        div.addElement(html);
      }
    }

    result.add(div);
  }

  /**
   * Renders a list of license usage records into the given div as a five-column table. It is
   * shared by the known-users and opened-windows sections.
   */
  public static void getLicensesTable(L.Ln ln, Div div, List<Record> records,
                                      boolean addButtonReset)
  {
    // An empty list yields a NoEntries note instead of a table, and never the reset button.
    if (records.isEmpty()) {
      InfotextHtml info = new InfotextHtml(L.get(ln, "NoEntries"));
      div.addElement(info);
      return;
    }
    RenderSettings settings = RenderSettings.getForLnDatetime(ln);
    Date created;
    String dateStr;

    XTable table = new XTable(false);
    table.setClassString("active_licenses_table");

    table.addHeader(L.get(ln, "Number"), false);
    table.addHeader(L.get(ln, "LastUpdateH"), false);
    table.addHeader(L.get(ln, "User"), false);
    table.addHeader(L.get(ln, "UserHash"), false);
    table.addHeader(L.get(ln, "LicenseHash"), false);

    boolean hasButtonReset = false;

    for (Record record : records) {
      created = record.getDateValue("created");
      dateStr = DateRenderer.renderDate(created, settings);

      // Any record created more than seven days before now enables the reset button. That only
      // takes effect when addButtonReset is true. For example, with now at day 10, a record from
      // day 2 qualifies and one from day 4 does not.
      DateTime oneWeekAgo = DateTime.now().minusDays(7);
      DateTime createdDateTime = new DateTime(created);
      if (createdDateTime.isBefore(oneWeekAgo)) {
        hasButtonReset = true;
      }

      RowHtml row = table.addRow();

      Double number = record.getDoubleValue("nr");
      String numberStr = "?";
      // nr is shown one higher than stored, so 0.0 becomes "1" and 4.0 becomes "5". A missing nr
      // shows "?".
      if (number != null) {
        numberStr = "" + (number.intValue() + 1);
      }

      row.addValue(numberStr);
      row.addValue(dateStr);
      row.addValue(record.getStringValue("user"));
      row.addValue(record.getStringValue("user_hash"));
      row.addValue(record.getStringValue("license_hash"));
    }
    div.addElement(table);

    if (addButtonReset && hasButtonReset) {
      Command command = new Command(CommandPath.RESET_LICENSE_DATA);
      CmdButton button = new CmdButton(L.get(ln, "LicenseDataReset"), null, command);
      ButtonBar bar = new ButtonBar(button);
      ButtonBarHtml html = new ButtonBarHtml(bar);

      div.addElement(html);
    }
  }

}
