/*
 * Renders a link to a file or directory path inside a one-row table, optionally followed by a
 * copy-to-clipboard button and a does-not-exist note. When showDirectory has been given a
 * directory, getElement instead builds a two-row table with file and directory labels, each row
 * holding such a link. The constructor fixes the display text, the copied text and the href,
 * deriving each null one from another. The other setters only set flags that getElement reads. The
 * static getButtonCopy is also used by WebLinkHtml to build its clipboard button.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

public class PathLinkHtml implements IHasElement {

    /**
     * Language handle used for every label and tooltip.
     */
    private L.Ln ln;
    
    private String linkText;
    private String linkTarget;
    /**
     * Placed in the link itself as its target; linkTarget is the text the copy button puts on the
     * clipboard.
     */
    private String linkTargetSystem;
    private String tooltipText;
    /**
     * When this is not null, getElement builds the two-row file and directory layout.
     */
    private String pathOnly = null;
    private String classString;

    private boolean inNewWindow = false;
    private boolean useCopyButton = true;
    private boolean doesNotExistHint = false;

    /**
     * Create a link at the path, using <code>linkTarget</code> as link destination
     */
    public PathLinkHtml(L.Ln ln, String linkText, String linkTarget, String linkTargetSystem) {
        this.ln = ln;

        // A null target falls back to the display text. A null system target falls back to the
        // target itself on the web, and otherwise to the absolute links path built by UrlUtils.
        // Example: new PathLinkHtml(ln, "a.txt", null, null) on the web both links to and copies
        // "a.txt".
        if (linkTarget == null) {
            linkTarget = linkText;
        }
        if (linkTargetSystem == null) {
            if (Environment.isWeb()) {
                linkTargetSystem = linkTarget;
            } else {
                linkTargetSystem = UrlUtils.createAbsoluteLinksPath(linkTarget);
            }
        }
        this.linkText = linkText;
        this.linkTarget = linkTarget;
        this.linkTargetSystem = linkTargetSystem;
    }

    public void applyInWindow() {
        this.inNewWindow = true;
    }
    
    /**
     * Show directory of the path as well
     */
    public void showDirectory(String pathOnly) {
        this.pathOnly = pathOnly;
    }

    /**
     * The copy button should not be shown
     */
    public void hideCopyButton() {
        this.useCopyButton = false;
    }

    public void setClassString(String classString) {
        this.classString = classString;
    }
    
    public void setDoesNotExistHint(boolean doesNotExistHint) {
        this.doesNotExistHint = doesNotExistHint;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    @Override
    public XElement getElement() {
        if (this.pathOnly == null) {
            return getLink(this.linkText, this.linkTargetSystem, this.linkTarget ,this.tooltipText);
        } else {
            return showWithPath();
        }
    }

    /**
     * @return true, if a link to a local file or directory can be clicked
     */
    public boolean showingLink() {
        // True if either the operating system allows file links or the environment is the web.
        boolean useLink = false;
        if (Environment.osAllowsFilelinks()) {
            useLink = true;
        }
        if (Environment.isWeb()) {
            useLink = true;
        }
        return useLink;
    }
    
    /**
     * Builds one row: the link, then the copy button if it is enabled and not on the web, then the
     * bracketed does-not-exist label if flagged. linkCopied is what the copy button puts on the
     * clipboard, which can differ from the href.
     */
    private XElement getLink(String text, String linkTargetSystem, String linkCopied, String tooltipText) {
        XTable table = new XTable(false);
        RowHtml row = table.addRow();

        // details link + button
        LinkHtml link = new LinkHtml(text, linkTargetSystem, tooltipText);
        link.setInNewWindow(this.inNewWindow);
        if (classString != null) {
            link.setClassString(this.classString);
        }
        row.addValue(link);

        // On the web the copy button is always left out, whatever useCopyButton says.
        if (this.useCopyButton && (!Environment.isWeb())) {
            XElement buttonCopy = getButtonCopy(ln, linkCopied);
            row.addValue(buttonCopy);
        }
        
        // The flag is read on every getLink call, so in the two-row layout both the file row and
        // the directory row show the note.
        if (this.doesNotExistHint) {
            Span dirMissingInfo = new Span(L.brackets(ln, "PathDirectoryDoesNotExist"));
            row.addValue(dirMissingInfo);
        }

        return table.getElement();
    }

    /**
     * Version showing the path
     */
    private XElement showWithPath() {
        XTable table = new XTable(false);
        table.setClassString("path_link_table");

        final String CSS_LABELS = "display: inline-block; padding: 4px 0px 6px; 0px";
        
        // row for file
        RowHtml row = table.addRow();
        Span spanTitle = new Span(L.getColon(ln, "ShowPathFile"));
        spanTitle.setStyle(CSS_LABELS);
        row.addValue(spanTitle);

        // The file row reuses getLink, so it holds its own nested table with the copy button and
        // note.
        XElement link = getLink(this.linkText, this.linkTargetSystem, this.linkTarget, this.tooltipText);
        row.addValue(link);

        // row for directory path

        if (this.pathOnly != null) {
            // The directory link always goes through the absolute links path, even on the web,
            // unlike the file link. It has no tooltip, and copying it yields the raw directory
            // string.
            String linkTargetPathSystem = UrlUtils.createAbsoluteLinksPath(this.pathOnly);
            XElement linkPath = getLink(this.pathOnly, linkTargetPathSystem, this.pathOnly, null);

            row = table.addRow();
            Span spanTitleDir = new Span(L.getColon(ln, "ShowPathDirectory"));
            spanTitleDir.setStyle(CSS_LABELS);
            row.addValue(spanTitleDir);
            row.addValue(linkPath);
        }

        return table.getElement();
    }



    /**
     * Button to copy to clipboard
     */
    public static XElement getButtonCopy(L.Ln ln, String text) {
        // filepath to execute it as js from java
        String textUrl = EscapeUtils.escapeBackslashes(text);
        
        // The click script hides every copied notice on the page and shows the one found under the
        // button's grandparent element. It then flashes the button, runs the copy action with the
        // escaped text, and returns false so the default click is suppressed.
        StringBuilder sb = new StringBuilder();
        final String INFOTEXT_CLASS = "info_copied_to_clipboard";
        sb.append("$('." + INFOTEXT_CLASS + "').hide();");
        sb.append("$(this).parent().parent().find('." + INFOTEXT_CLASS + "').show();");
        sb.append(Js.getCall("initElementFlash", Js.JsString.JQ_THIS));
        // The text is prefixed with "copy:" and passed to JsUtil.getOnclickJs; backslashes were
        // escaped above so that paths containing them survive inside the script string.
        sb.append(JsUtil.getOnclickJs("copy:" + textUrl));
        sb.append("return false;");

        ImgHtml img = new ImgHtml("resources/img/common/page_white_copy.png");
        ButtonHtml copy = new ButtonHtml(null);
        copy.getExtraAttribute().add("title", L.get(ln, "CopyToClipboard"));
        copy.setClass("button_borderless_small");
        copy.setContent(img);
        copy.getExtraAttribute().setOnClick(sb.toString());
        
        // Hidden with display none until the click script shows it.
        Span spanCopied = new Span(L.get(ln, "CopiedToClipboard"));
        spanCopied.setStyle("color: green; font-weight: bold; display: none; padding-left: 2em; white-space: nowrap;");
        spanCopied.setClassName(INFOTEXT_CLASS);
        
        TableLayout layout = new TableLayout();
        layout.addElement(copy);
        layout.addElement(spanCopied);
        return layout.getElement(); 
    }
    
}
