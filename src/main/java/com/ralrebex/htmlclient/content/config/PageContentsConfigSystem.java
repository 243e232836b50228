/*
 * Renders the system administration page for the manage_system_basics insert: the error log and
 * the main log file, system information, performance figures and, when enabled, recorded user
 * activity. handle calls addLogfiles, which appends each section to one shared result list in that
 * fixed order. Each log file is shown with its path and size and its content in a read-only style
 * text area, followed by a script call that scrolls that area down. If a log file's text area
 * cannot be built, a link to the log directory is shown in its place. Sections that are switched
 * off or have no data return without adding anything.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.appactivity.AppActivity;
import com.ralrebex.application.appactivity.AppStateActivity;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.performance.Measures;
import com.ralrebex.common.performance.PerformanceMeasures;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PageContentsConfigSystem extends AbstractPageContents {

    private ContextHandler contextBean;

    /**
     * Shared base style for every text area on this page; callers append a height and other
     * settings.
     */
    private static final String TEXTAREA_STYLE = "font-family: monospace; width: 92%;";

    public PageContentsConfigSystem(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("manage_system_basics")) {
            addLogfiles(result);
        }

        return result;
    }

    /**
     * The order of the calls sets the order of the sections on the page.
     */
    private void addLogfiles(List<XElement> result) {
        addLogfile(result);
        addSysteminfo(result);
        addPerformance(result);
        // User activity is only shown when the system configuration has activity tracking enabled.
        if (AppStateSystem.get().getSystemConfiguration().getTrackUserActivity()) {
            addUserActivity(result);
        }
    }

    private void addPerformance(List<XElement> result) {
        L.Ln ln = contextBean.getLn();
        // Fixed element id for the performance text area.
        String TEXT_ID = "_performance_text";

        // When measuring is inactive nothing is added, not even the heading.
        if (Measures.isInactive()) {
            return;
        }

        String performanceInfo = PerformanceMeasures.getSummary();

        HeadingHtml heading = new HeadingHtml(L.get(ln, "Performance"), 2);
        result.add(heading.getElement());

        TextAreaHtml area = new TextAreaHtml(
            TEXT_ID,
            performanceInfo,
            -1,
            20);
        // Turns off line wrapping so long lines scroll sideways instead of breaking.
        area.addCustomAttribute("wrap", "off");
        area.setStyle(TEXTAREA_STYLE + " height: 15vh;");
        result.add(area.getElement());
    }

    private void addUserActivity(List<XElement> result) {
        L.Ln ln = contextBean.getLn();

        // Activities are grouped by user name in the map read below.
        AppStateActivity userActivity = ApplicationInst.getUserActivity();

        Div container = new Div();
        container.setStyle("padding: 0.5em 1.2em;");

        Span spanTitle = new Span(L.getColon(contextBean.getLn(), "UserActivity"));
        spanTitle.setStyle("font-weight: bold;");
        container.addElement(spanTitle);

        Set<Map.Entry<String, List<AppActivity>>> userEntries = userActivity.getUserActivities().entrySet();
        for (Map.Entry<String, List<AppActivity>> entry : userEntries) {
            String username = entry.getKey();
            List<AppActivity> activities = entry.getValue();

            // Users with a null activity list are skipped, so they get no name line either.
            if (activities == null) {
                continue;
            }

            Span userSpan = new Span(username);
            container.addElement(userSpan);
            container.addElement(new Br());
            for (AppActivity activity : activities) {
                // Each line shows the date rendered for the current language, a dash and the
                // activity text, followed by a line break.
                String activityText =
                    DateUtils.renderDatetime(ln, activity.getDate()) + " - " + activity.getText();
                Span activitySpan = new Span(activityText);
                container.addElement(activitySpan);
                container.addElement(new Br());
            }
        }

        result.add(container.getElement());
    }

    private void addSysteminfo(List<XElement> result) {
        String systemInfo = SystemUtil.getSystemInfo(null, null);

        HeadingHtml heading = new HeadingHtml(L.get(contextBean.getLn(), "SystemInformation"), 2);
        TextAreaHtml textarea = new TextAreaHtml(
            null,
            systemInfo,
            -1,
            17);
        textarea.setStyle(TEXTAREA_STYLE);
        textarea.addCustomAttribute("wrap", "off");

        // Heading and text area are wrapped in one div, and that div is added to the result.
        Div container = new Div();
        container.addElement(heading);
        container.addElement(textarea);

        result.add(container);
    }

    /**
     * Shows the error log first and then the main log, each with its own counter so their text
     * area ids differ, then a reset button and a spacer.
     */
    private void addLogfile(List<XElement> result) {
        L.Ln ln = contextBean.getLn();

        // The counters give the ids _logfile_text_2 and _logfile_text_1; if they were equal, both
        // scroll scripts would target the same element.
        addLogfile(result, Log.getFileErrors(), 2, L.get(ln, "LogFileErrors"), "30vh");

        File logFile = Log.getLogFullFile();
        addLogfile(result, logFile, 1, L.get(ln, "LogFile"), "40vh");

        Command commandReset = new Command(CommandPath.RESET_LOGFILE);

        CmdButton resetLogfile = new CmdButton(L.get(ln, "ResetLogfilesH"), null, commandReset);

        ButtonBar bar = new ButtonBar(resetLogfile);
        ButtonBarHtml buttonBar = new ButtonBarHtml(bar);
        result.add(buttonBar.getElement());

        result.add(new SpaceHtml(18).getElement());
    }

    /**
     * Appends heading, path and size, the content area (or a fallback link) and a scroll script
     * for one file; height sets the CSS height of the text area.
     */
    private void addLogfile(List<XElement> result, File logFile, int counter, String headingText, String height) {
        L.Ln ln = contextBean.getLn();
        // The id ties the text area to the scrollDown call at the end of this method.
        final String TEXT_ID = "_logfile_text_" + counter;

        Log.debug("Reading log file", logFile.getAbsolutePath());

        HeadingHtml heading = new HeadingHtml(headingText, 2);
        result.add(heading.getElement());

        // Content stays null when the file does not exist or reading fails; the error is logged
        // and the section is still rendered.
        String logFileContent = null;
        try {
            if (logFile.exists()) {
                logFileContent = FileUtils.readFile(logFile);
            }
        } catch (IOException e) {
            Log.error("Error reading log file", e);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(logFile.getAbsolutePath());
        sb.append(", ");
        // File.length() is in bytes and gives 0 for a missing file; for example, 2048 bytes
        // becomes 2.0 before being passed to renderKb.
        sb.append(DoubleUtil.renderKb(logFile.length() / 1024.0));

        InfotextHtml infotextLogfile = new InfotextHtml(sb.toString());
        result.add(infotextLogfile.getElement());

        TextAreaHtml area = new TextAreaHtml(
            TEXT_ID,
            logFileContent,
            -1,
            40);
        area.addCustomAttribute("wrap", "off");
        area.setStyle(TEXTAREA_STYLE + " height: " + height + "; margin-top: 0.5em;");

        // Building the element may throw; the exception is caught so the page still renders, and
        // the null check below switches to the fallback.
        XElement textareaElement = null;
        try {
            textareaElement = area.getElement();
        } catch (Exception e) {
            Log.warning("Cannot show log file", e.getMessage());
        }

        if (textareaElement == null) {
            // log file cannot be shown in the text area -> link to its directory instead
            LinkHtml linkDir = new LinkHtml(
                L.get(ln, "LogFileNotShowableLink"),
                UrlUtils.createAbsoluteLinksPath(logFile.getParentFile().getAbsolutePath()));
            result.add(linkDir.getElement());
        } else {
            result.add(textareaElement);
        }

        // Added in both branches; it scrolls the element with TEXT_ID down to the newest log
        // lines.
        result.add(JsCollector.getSnippedWrapped(Js.getCall("scrollDown", TEXT_ID)));
    }

}
