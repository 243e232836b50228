/*
 * Turns document subrecords into HTML elements, one addPageElement call per subrecord, and appends
 * each element to the given div. The constructor fixes which record attributes hold the element
 * type, the content and a per-type config string, plus the prefix placed before image file names.
 * The heading level is threaded through the calls: each call takes the current level and returns
 * the possibly changed one. The heading helper keeps numbering state across calls on the same
 * instance, so subrecords must be passed in document order. Types other than heading, text,
 * doc_section, bullet_points, image, link and pro_contra throw IllegalArgumentException, as do a
 * null type and an unknown text or doc_section config.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Blockquote;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Li;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.frontend.util.DisplayUtil;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.controls.PHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.layout.TableLayout;

import java.util.List;

import org.jdom2.Content;

/**
 * Document part
 * 
 */
public class DocumentBasePart {

	private String subrecordsTypeAttribute;
	private String subrecordsContentAttribute;
	private String subrecordsConfigAttribute;
	private String uploadsPrefix;

	/**
	 * Holds the heading numbering across calls; its state belongs to this instance.
	 */
	private DisplayUtil.HeadingHelper eleHeadingHelper = new DisplayUtil.HeadingHelper();

	public DocumentBasePart(String subrecordsTypeAttribute, String subrecordsContentAttribute,
			String subrecordsConfigAttribute, String uploadsPrefix) {
		this.subrecordsTypeAttribute = subrecordsTypeAttribute;
		this.subrecordsContentAttribute = subrecordsContentAttribute;
		this.subrecordsConfigAttribute = subrecordsConfigAttribute;
		this.uploadsPrefix = uploadsPrefix;
	}

	/**
	 * Adds the element for the subrecord to the div and returns the current heading level.
	 */
	protected int addPageElement(Record subRecord, Div div, int headingLevel) {

		String docType = subRecord.getStringValue(subrecordsTypeAttribute);
		String content = subRecord.getStringValue(subrecordsContentAttribute);
		String config = subRecord.getStringValue(subrecordsConfigAttribute);
		String id = subRecord.getId().toString();

		XElement element = null;
		if ("heading".equals(docType)) {
			// A config containing "+" or "-" is added to the current level; any other config is
			// taken as the absolute level. From level 2, "+1" gives 3, "-3" gives -1, which is
			// clamped to 1, and "4" gives 4. An unparsable config counts as 0, so an absolute one
			// ends at 1 and a relative one keeps the level. A null or empty config keeps the
			// current level.
			if (config != null && !config.isEmpty()) {
				boolean relative = config.contains("+") || config.contains("-");
				config = config.replace("+", "");
				Integer val = 0;
				try {
					val = Integer.parseInt(config);
				} catch (NumberFormatException ex) {
					// ignore
				}
				if (relative) {
					headingLevel += val;
				} else {
					headingLevel = val;
				}
				if (headingLevel < 1) {
					headingLevel = 1;
				}
			}

			// The heading is registered with the helper before its number is asked for, so the
			// number includes this heading.
			this.eleHeadingHelper.headingFound(headingLevel);
			String number = eleHeadingHelper.getNumberForLevel(headingLevel);

			XElement headingHtml = new HeadingHtml(number + " " + content, headingLevel, id)
					.getElement();
			headingHtml.setAttribute("class", "document-content");
			element = headingHtml;

		} else if ("text".equals(docType)) {

			// An empty config means "normal", a paragraph with newlines turned into br tags. The
			// information, exclamation, important and task variants differ only in their icon, and
			// pass content to PHtml directly, not through newlinesToBrTags.
			if (config == null || "".equals(config)) {
				config = "normal";
			}
			if ("normal".equals(config)) {
				P para = new P(null, id);
				para.setAttribute("class", "document-content");

				List<Content> contents = HtmlUtils.newlinesToBrTags(content);

				para.addContent(contents);
				element = para;
			} else if ("information".equals(config)) {
				Div div2 = new Div(null, id);
				div2.setAttribute("class", "infoblock document-content");

				XElement image = new ImgHtml(ImgConstants.getAppImage("documents/information.png"))
						.setClassString("blockimage").getElement();
				XElement para = new PHtml(content).getElement();

				div2.addContent(image);
				div2.addContent(para);

				element = div2;
			} else if ("exclamation".equals(config)) {
				Div div2 = new Div(null, id);
				div2.setAttribute("class", "infoblock document-content");

				XElement image = new ImgHtml(ImgConstants.getAppImage("documents/bell.png"))
						.setClassString("blockimage").getElement();
				XElement para = new PHtml(content).getElement();

				div2.addContent(image);
				div2.addContent(para);

				element = div2;
			} else if ("important".equals(config)) {
				Div div2 = new Div(null, id);
				div2.setAttribute("class", "infoblock document-content");

				XElement image = new ImgHtml(ImgConstants.getAppImage("documents/asterisk_yellow.png"))
						.setClassString("blockimage").getElement();
				XElement para = new PHtml(content).getElement();

				div2.addContent(image);
				div2.addContent(para);

				element = div2;
			} else if ("task".equals(config)) {
				Div div2 = new Div(null, id);
				div2.setAttribute("class", "infoblock document-content");

				XElement image = new ImgHtml(ImgConstants.getAppImage("documents/cog.png"))
						.setClassString("blockimage").getElement();
				XElement para = new PHtml(content).getElement();

				div2.addContent(image);
				div2.addContent(para);

				element = div2;
			} else if ("code".equals(config)) {
				// The "code" config wraps the text in a blockquote and keeps its line breaks as br
				// tags.
				Blockquote para = new Blockquote(null, id);
				para.setAttribute("class", "document-content");

				List<Content> contents = HtmlUtils.newlinesToBrTags(content);
				para.addContent(contents);

				element = para;
			}

		} else if ("doc_section".equals(docType)) {
			// doc_section defaults to "argument", the only config it renders.
			if (config == null || "".equals(config)) {
				config = "argument";
			}
			if ("argument".equals(config)) {
				P para = new P(null, id);
				para.setAttribute("class", "document-content document-argument");

				List<Content> contents = HtmlUtils.newlinesToBrTags(content);
				para.addContent(contents);

				element = para;
			}
		} else if ("bullet_points".equals(docType)) {

			String description = subRecord.getStringValue("description");

			Div divWrap = new Div(null, id);

			Ul ul = new Ul(id);
			ul.setAttribute("class", "document-content");

			// Each line of the content becomes one list item, so "a\nb" gives two items; null
			// content leaves the list empty. A non-empty description is placed as a div above the
			// list.
			if (content != null) {
				String[] sections = content.split("\n");

				for (String section : sections) {
					ul.addElement(new Li().setText(section));
				}
			}

			if (description != null && !description.isEmpty()) {
				Div divTitle = new Div(description);
				divWrap.addContent(divTitle);
			}

			divWrap.addContent(ul);

			element = divWrap;
		} else if ("image".equals(docType)) {

			String description = subRecord.getStringValue("description");

			Div divInfo = new Div(null, id);
			divInfo.setAttribute("class", "document-content");

			// The image source is uploadsPrefix followed by the content value. A description and a
			// config appear as captions with the fixed prefixes "Grafik: " and "Quelle: ".
			divInfo.addElement(new ImgHtml(uploadsPrefix + content).setClassString("documentimage"));

			if (description != null && !description.isEmpty()) {
				Div div2 = new Div();
				div2.setText("Grafik: " + description);
				div2.setAttribute("class", "documentimagetext");

				divInfo.addElement(div2);
			}

			if (config != null && !config.isEmpty()) {
				Div div2 = new Div();
				div2.setText("Quelle: " + config);
				div2.setAttribute("class", "documentimagesource");

				divInfo.addElement(div2);
			}

			element = divInfo;
		} else if ("link".equals(docType)) {

			String descriptionText = subRecord.getStringValue("description");

			Div divLink = new Div(null, id);
			divLink.setAttribute("class", "document-content-link");

			if (descriptionText != null && !descriptionText.isEmpty()) {
				Div div2 = new Div();
				div2.setText("Link: " + descriptionText);

				divLink.addElement(div2);
			}

			// When config is empty, the link text falls back to the target stored in content.
			String linktext = config;
			if (linktext == null || linktext.isEmpty()) {
				linktext = content;
			}

			divLink.addElement(new LinkHtml(linktext, content));

			element = divLink;
		} else if ("pro_contra".equals(docType)) {

			// pro and contra texts are stored in one value, split by a separator
			int idx = content == null ? -1 : content.indexOf("#-#-#-#-#-#-#-#-#-#");

			// Text before the separator becomes the pro list and text after it the contra list, so
			// "a\nb#-#-#-#-#-#-#-#-#-#c" yields pro items a and b and contra item c. Without the
			// separator everything is pro and contra is null. Null content gives two empty lists,
			// with the pro list added to the table first.
			String proString = idx < 0 ? content : content.substring(0, idx);
			String contraString = idx < 0 ? null : content.substring(idx + "#-#-#-#-#-#-#-#-#-#".length());

			TableLayout table = new TableLayout();
			table.setColWidths("50%", "50%");
			table.setWidth("100%");
			table.setClassName("document-content");

			Ul ul = getListForText(proString, "document-pro-point");
			table.add(ul);

			ul = getListForText(contraString, "document-contra-point");
			table.add(ul);

			element = table.getElement();
		}

		// element is still null here when neither the type nor its config matched a branch.
		if (element == null) {
			throw new IllegalArgumentException("Invalid document element: " + docType);
		}

		// Every element also gets an "elementId" attribute with the subrecord's id.
		element = addId(element, id);

		div.addElement(element);

		return headingLevel;
	}

	private XElement addId(XElement element, String elementId) {
		element.setAttribute("elementId", "" + elementId);

		return element;
	}

	/**
	 * Null or empty text yields an empty list; otherwise there is one item per line. String.split
	 * drops trailing empty strings, so "a\n" gives a single item.
	 */
	private Ul getListForText(String text, String className) {

		Ul ul = new Ul();
		ul.setClassName(className);

		if (text != null && !text.isEmpty()) {
			String[] sections = text.split("\n");

			for (String section : sections) {
				Li li = new Li(section);
				ul.addContent(li);
			}
		}

		return ul;
	}

}
