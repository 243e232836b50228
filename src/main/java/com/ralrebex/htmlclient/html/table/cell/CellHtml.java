/*
 * Holds the settings for one table cell and renders them as a td element in createElement.
 * Constructors and setters only store values, and nothing is built until createElement runs. It
 * first writes width, class and style, span and extra attributes. It then chooses a single body
 * for the cell: a command-action link, a plain href link, a script link, a command link, or else
 * the stored content or text.
 */
package com.ralrebex.htmlclient.html.table.cell;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.html.BaseHtml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;

/**
 * HTML table data cell
 */
public class CellHtml extends BaseHtml {

	private String text;
	/**
	 * Element content. When it is not empty, it is used instead of text in the command branch and
	 * the plain branch, but the action, href and script link branches ignore it and use text only.
	 */
	private List<Content> content = new ArrayList<Content>();

	private String width;

	private String style;
	private String linkJs;
	private String href;

	/**
	 * The value -1 means unset, so no colspan or rowspan attribute is written. Any other value,
	 * including 0, is written as it is.
	 */
	private int colSpan = -1;
	private int rowSpan = -1;

	// command data
	private CommandConstants.Action linkAction;
	private CommandConstants.Subject linkWhat;
	/**
	 * Set only by the action constructor. Together with linkAction and linkWhat, it is turned into
	 * a new Command and written by CommandHandler each time createElement runs.
	 */
	private String[] linkData;

	private Command command;

	private ExtraAttributes extraAttributes = new ExtraAttributes();
	private StyleAttributes styleAttributes = new StyleAttributes();

	/**
	 * Constructor for an empty cell
	 */
	public CellHtml() {
	}

	/**
	 * Constructor with plain text content
	 */
	public CellHtml(String text) {
		this.text = text;
	}

	/**
	 * Constructor with element content
	 *
	 * @param content
	 */
	public CellHtml(Element content) {
		// A null element is dropped, so the content list stays empty and createElement falls back
		// to the text.
		if (content != null) {
			this.content.add(content);
		}
	}

	public CellHtml(Element content, String linkJs) {
		// Delegates to the element constructor so the null check on content still applies.
		this(content);
		this.linkJs = linkJs;
	}

	public CellHtml(String text, String linkJs) {
		this.text = text;
		this.linkJs = linkJs;
	}

	public CellHtml(Element content, Command commmand) {
		this(content);
		this.command = commmand;
	}

	public CellHtml(String text, Command commmand) {
		this.text = text;
		this.command = commmand;
	}

	public CellHtml(String text, CommandConstants.Action action, CommandConstants.Subject what, String... data) {
		this.text = text;

		this.linkAction = action;
		this.linkWhat = what;
		// Holds the varargs array. Called with no extra arguments, it is an empty array, not null.
		this.linkData = data;
	}

	public CellHtml setWidth(String width) {
		this.width = width;

		return this;
	}

	/**
	 * Sets the class attribute
	 *
	 * @param classString
	 * @return this
	 */
	public CellHtml setClassString(String classString) {
		this.styleAttributes.setClassname(classString);
		return this;
	}

	/**
	 * Adds a class
	 *
	 * @param classString
	 * @return this
	 */
	public CellHtml addClassString(String classString) {
		this.styleAttributes.addClass(classString);
		return this;
	}

	public void setText(String text) {
		this.text = text;
	}

	public XElement createElement() {
		XElement element = new XElement("td");

		if (this.width != null) {
			element.setAttribute("width", this.width);
		}

		// Style attributes are applied before the style field, so a non-null style is written
		// after anything they set.
		this.styleAttributes.apply(element);

		if (this.style != null) {
			element.setStyle(this.style);
		}

		if (this.colSpan != -1) {
			element.setAttribute("colspan", "" + this.colSpan);
		}
		if (this.rowSpan != -1) {
			element.setAttribute("rowspan", "" + this.rowSpan);
		}

		this.extraAttributes.apply(element);

		// The order of precedence is linkAction, href, linkJs, command, then plain content. For
		// example, a cell with both href and command set renders only the href link.
		if (this.linkAction != null) {
			String command = CommandHandler.instance.write(new Command(this.linkAction, this.linkWhat, this.linkData));

			Element elementLink = new Element("a");
			elementLink.setAttribute("href", command);
			elementLink.setText(this.text);

			element.addContent(elementLink);

		} else if (this.href != null) {
			// A href
			Element elementLink = new Element("a");
			elementLink.setAttribute("href", this.href);
			elementLink.setText(this.text);

			element.addContent(elementLink);

		} else if (this.linkJs != null) {
			// A linkJs href
			XElement elementLink = new XElement("a");
			// The link points to "#" and carries the script in its onclick handler.
			elementLink.setAttribute("href", "#");
			elementLink.setOnclick(this.linkJs);
			elementLink.setText(this.text);

			element.addContent(elementLink);

		} else if (this.command != null) {
			// command
			String commandString = CommandHandler.instance.write(this.command);

			Element elementLink = new Element("a");
			elementLink.setAttribute("href", commandString);

			// Content elements go inside the link, and the text is used only when there is no
			// content.
			if (! this.content.isEmpty()) {
				elementLink.addContent(this.content);
			} else {
				elementLink.setText(text);
			}

			element.addContent(elementLink);

		} else {
			if (! this.content.isEmpty()) {
				element.addContent(this.content);

			} else {
				// With no content, the text goes through HtmlUtils.toHtml before it is added. This
				// path is also taken when the text is null.
				element.addContent(HtmlUtils.toHtml(this.text));
			}
		}

		return element;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Sets a href
	 *
	 * @param href
	 */
	public void setHref(String href) {
		this.href = href;
	}

	public void addContent(Element content) {
		this.content.add(content);
	}

	public void addContent(List<XElement> content) {
		this.content.addAll(content);
	}

	/**
	 * Accepts any Content, not just elements, so text nodes can be added as well.
	 */
	public void addAllContent(List<Content> content) {
		this.content.addAll(content);
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	public void setTitle(String title) {
		// Stored as an extra attribute, so it is written when extraAttributes.apply runs in
		// createElement.
		this.extraAttributes.add("title", title);
	}

	public ExtraAttributes getExtraAttributes() {
		return this.extraAttributes;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CellHtml [text=");
		builder.append(this.text);
		builder.append(",\n content=");
		builder.append(this.content);

		if (this.width != null) {
			builder.append(",\n width=");
			builder.append(this.width);
		}
		if (this.style != null) {
			builder.append(",\n style=");
			builder.append(this.style);
		}
		if (this.linkJs != null) {
			builder.append(",\n linkJs=");
			builder.append(this.linkJs);
		}
		if (this.href != null) {
			builder.append(",\n href=");
			builder.append(this.href);
		}
		if (this.colSpan != -1) {
			builder.append(",\n colSpan=");
			builder.append(this.colSpan);
		}
		if (this.rowSpan != -1) {
			builder.append(",\n rowSpan=");
			builder.append(this.rowSpan);
		}
		if (this.linkAction != null) {
			builder.append(",\n linkAction=");
			builder.append(this.linkAction);
		}
		if (this.linkWhat != null) {
			builder.append(",\n linkWhat=");
			builder.append(this.linkWhat);
		}
		if (this.linkData != null) {
			builder.append(",\n linkData=");
			builder.append(Arrays.toString(this.linkData));
		}

		builder.append(",\n command=");
		builder.append(this.command);

		builder.append(",\n extraAttributes=");
		builder.append(this.extraAttributes);

		builder.append(",\n styleAttributes=");
		builder.append(this.styleAttributes);

		builder.append("]");
		return builder.toString();
	}
}
