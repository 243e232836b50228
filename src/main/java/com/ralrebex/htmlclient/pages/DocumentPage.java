/*
 * Renders a document record whose body is a list of element subrecords, each holding elementtype,
 * content and config values. The constructor fixes the subrecord type name and builds one
 * ShowDetailsCommon for the record from request or session. Every method except getSummary then
 * reads the record again through it, with the subrecords sorted by position. The methods build
 * separate blocks: a field summary, a numbered table of contents from the heading elements, a
 * title, teaser or introduction taken from caller-named attributes, and the document body, either
 * rendered or editable with its script and styles.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.frontend.util.DisplayUtil;
import com.ralrebex.htmlclient.controls.details.table.DetailsTableHtmlCreator;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.parts.DocumentEditablePart;
import com.ralrebex.htmlclient.parts.DocumentPart;

import org.jdom2.Element;

/**
 * Page HTML for documents.
 *
 */
public class DocumentPage {

    private ContextHandler contextBean;
    /**
     * Type name of the subrecords that make up the document.
     */
    private String elementTypeName;
    private ShowDetailsCommon detailsBean;

    public DocumentPage(ContextHandler contextBean, String elementTypeName) {
        super();
        this.contextBean = contextBean;
        this.elementTypeName = elementTypeName;
        // A null type name falls back to element, so every later read has a subrecord type.
        if (elementTypeName == null) {
            this.elementTypeName = "element";
        }

        L.Ln ln = contextBean.getLn();
        RecordId recordId = contextBean.createRecordIdFromRequestSession();
        // The details helper is built once here and shared by all methods.
        detailsBean = new ShowDetailsCommon(ln, recordId, contextBean.getCurrentContext());
    }

    public Element getSummary() throws Exception {
        Div div = new Div();
        FieldsSet details = detailsBean.getFieldsLayout();
        DetailsTableHtmlCreator detailsHtml = new DetailsTableHtmlCreator(contextBean.getLn(), details);
        div.addElement(detailsHtml);

        return div;
    }

    public XElement getTableOfContents() throws Exception {
        Div div = new Div();
        div.setAttribute("class", "tableofcontents");

        // Subrecords arrive sorted by position, so headings are listed in document order.
        Record record = detailsBean.getCurrentRecord(getReadSettings());

        div.addElement(new Div("Inhalt:"));

        DisplayUtil.HeadingHelper headingHelper = new DisplayUtil.HeadingHelper();

        // The level starts at 1 and carries from heading to heading, so a relative config adjusts
        // the previous heading's level.
        int headingLevel = 1;
        for (Record subrecord : record.getSubRecords(elementTypeName)) {
            String type = subrecord.getStringValue("elementtype");
            String id = subrecord.getId().toString();
            String content = subrecord.getStringValue("content");
            String config = subrecord.getStringValue("config");

            // Only heading elements are listed; other element types are skipped.
            if ("heading".equals(type)) {
                // A null or empty config keeps the current level.
                if (config != null && !config.isEmpty()) {
                    // A + or - marks a relative change; the + is stripped before parsing and the -
                    // stays as the sign, so from level 2 "+1" gives 3, "-1" gives 1, and "3" sets
                    // 3.
                    boolean relative = config.contains("+") || config.contains("-");
                    config = config.replace("+", "");
                    Integer parsed = 0;
                    try {
                        // Unparseable config leaves parsed at 0: a relative change then keeps the
                        // level, and an absolute one sets it to 0.
                        parsed = Integer.parseInt(config);
                    } catch (NumberFormatException e) {
                        // nothing
                    }
                    if (relative) {
                        headingLevel += parsed;
                    } else {
                        headingLevel = parsed;
                    }
                }
                // The helper is told of each heading in document order before its number is asked
                // for.
                headingHelper.headingFound(headingLevel);

                // indent
                for (int i = 0; i < headingLevel - 1; i++) {
                    div.addElement(new Span("\u00A0"));
                }

                String levelString = headingHelper.getNumberForLevel(headingLevel);
                // Each entry links to #id of its heading element and joins the number and the
                // content with a space.
                div.addElement(new LinkHtml(levelString + " " + content, "#" + id));
                div.addElement(new BrHtml());
            }
        }

        return div;
    }

    public XElement getTitle(String titleAttribute) throws Exception {
        Record record = detailsBean.getCurrentRecord(getReadSettings());
        // Returns null when the record has no value for the attribute, leaving the caller to skip
        // the title.
        String title = record.getStringValue(titleAttribute);
        if (title != null) {
            return new HeadingHtml(title, 2, null).getElement();
        }
        return null;
    }

    public XElement getTeaser(String teaserAttribute, String subteaserAttribute, String imageAttribute)
            throws Exception {
        Record record = detailsBean.getCurrentRecord(getReadSettings());
        String teaserText = record.getStringValue(teaserAttribute);
        String image = record.getStringValue(imageAttribute);

        // An image takes precedence: when the image attribute has a value, the teaser text is not
        // shown.
        if (image != null) {
            Div divWrapper = new Div();
            divWrapper.setStyle("width: 100%; text-align: center;");

            ImgHtml img = new ImgHtml(image);
            img.setStyle("margin-top: 4em; margin-bottom: 5em;");

            divWrapper.addElement(img.getElement());
            return divWrapper;
        }

        if (teaserText != null) {
            // The subteaser is read only when a teaser text exists, and it can itself be null.
            String subteaserText = record.getStringValue(subteaserAttribute);

            Div divWrapper = new Div();
            divWrapper.setStyle("width: 100%");

            Div teaser = new Div();

            Div teaserContent = new Div();

            // The teaser box is 350 by 350 pixels and centred by auto margins, with the subteaser
            // below the main text at the same width.
            String style = "width: 350px; height: 350px; margin: 0 auto;";

            style += "margin-top: 9em;";
            style += "margin-bottom: 9em;";
            style += "border: 2px dotted #888;";
            style += "padding: 1em;";

            teaser.setStyle(style);

            style = "";
            style += "font-size: 3em;";
            style += "text-align: center;";

            teaserContent.setStyle(style);
            teaserContent.setText(teaserText);

            teaser.addElement(teaserContent);

            Div subteaser = new Div();
            subteaser.setText(subteaserText);

            style = "width: 350px;";
            style += "margin-top: 2em;";
            style += "font-size: 1.2em;";
            style += "text-align: center;";

            subteaser.setStyle(style);

            teaser.addElement(subteaser);

            divWrapper.addElement(teaser);
            return divWrapper;
        }

        return null;
    }

    public XElement getIntroduction(String introAttribute) throws Exception {
        Record record = detailsBean.getCurrentRecord(getReadSettings());
        String text = record.getStringValue(introAttribute);
        // Without an introduction value the method returns null.
        if (text != null) {
            Div divWrapper = new Div();
            divWrapper.setStyle("width: 100%");

            Div intro = new Div();
            intro.setAttribute("id", "div_introduction");
            intro.setText(text);

            String style = "";
            style += "margin-top: 16em;";
            style += "margin-bottom: 1em;";
            style += "font-size: 1.3em;";
            style += "font-weight: bold;";
            intro.setStyle(style);

            divWrapper.addElement(intro);
            return divWrapper;
        }

        return null;
    }

    public XElement getDocumentRendered() throws Exception {
        Div div = new Div();
        div.setAttribute("id", "div_document");

        Record record = detailsBean.getCurrentRecord(getReadSettings());
        // The last three arguments name the subrecord attributes that hold element type, content
        // and config, the same names the table of contents reads.
        DocumentPart document = new DocumentPart(contextBean, record, elementTypeName, "elementtype", "content",
                "config");
        div.addElement(document);

        return div;
    }

    public XElement getDocumentEditable(Long refId) throws Exception {
        Div div = new Div();

        DocumentEditablePart document = new DocumentEditablePart(contextBean,
                detailsBean.getCurrentRecord(getReadSettings()), elementTypeName, "elementtype", "content", "config");

        // refId is handed to the editable part before the part is added to the div.
        document.setRefId(refId);

        div.addElement(document);

        // The script and styles of the editable part go right after it in the same div.
        div.addElement(document.getJavascript().getElement());
        div.addElement(document.getCss().getElement());

        return div;
    }

    /**
     * New settings on each call: subrecords of the element type, sorted by position compared as
     * DOUBLE values, so a position of 1.5 sorts between 1 and 2.
     */
    private ReadSetting getReadSettings() {
        ReadSetting readSetting = new ReadSetting(elementTypeName);
        readSetting.addSortSetting("position", true, DataConstants.JavaDataType.DOUBLE);
        return readSetting;
    }
}
