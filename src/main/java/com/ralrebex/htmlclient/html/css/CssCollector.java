/*
 * Gathers CSS text from snippets and included files into one ordered list, then emits it as a
 * single inline style element. includeFile reads a file through CssFiles and records its path, and
 * includeFileOnce checks that record first. The CssControls helper shares this collector so its
 * files are included once. Static helpers build a style element for one file or a link element to
 * the file's path.
 */
package com.ralrebex.htmlclient.html.css;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.data.appstate.SystemInst;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom2.CDATA;

public class CssCollector implements IHasElement {

	private List<String> snippets = new ArrayList<>();

	/**
	 * Paths already included; only includeFileOnce consults this set.
	 */
	private Set<String> filesIncludes = new HashSet<>();
	private CssFactory.CssControls cssControls = new CssFactory.CssControls(this);

	public CssCollector() {
	}

	public CssCollector(String file) {
		includeFile(file);
	}

	public void addSnippet(String css) {
		snippets.add(css);
	}

	public void includeFileOnce(String filePath) {
		if (filesIncludes.contains(filePath)) {
			return;
		}
		includeFile(filePath);
	}

	/**
	 * Records the path, then appends the file text as a snippet, so files and snippets keep the
	 * order of the calls. Calling this directly twice for one path adds its text twice.
	 */
	public void includeFile(String filePath) {
		filesIncludes.add(filePath);
		String css = CssFiles.getJsFile(filePath);
		snippets.add(css);
	}

	public String getCss() {
		StringBuilder sb = new StringBuilder();
		for (String snippet : snippets) {
			// A separator goes before every snippet but the first; because the check is on length,
			// a leading empty snippet adds no separator.
			if (sb.length() > 0) {
				sb.append("\n\n");
			}
			sb.append(snippet);
		}
		return sb.toString();
	}

	@Override
	public XElement getElement() {
		return getSnippedWrapped(getCss());
	}

	public boolean hasContent() {
		// Included files also count, though each one has already added a snippet.
		return !snippets.isEmpty() || !filesIncludes.isEmpty();
	}

	// ####################
	// Utils
	// ####################

	public CssFactory.CssControls addCssControls() {
		// Returns the one CssControls made with this collector, not a new object per call.
		return cssControls;
	}

	public static XElement getFile(String filename) {
		CssCollector collector = new CssCollector(filename);
		return collector.getElement();
	}

	public static XElement getFileLinked(String filename) {
		return getFileLinked(filename, false);
	}

	public static XElement getFileLinked(String filename, boolean useCounter) {
		String path = "resources/css/" + filename;
		// The suffix is added only when both the argument and the global flag are set; each such
		// call uses the shared counter and then increments it, so successive paths end in v=0,
		// then v=1.
		if (useCounter && SystemInst.FORCE_RELOAD_LINKED_INCLUDES) {
			path = path + "?v=" + RELOAD_COUNTER;
			RELOAD_COUNTER++;
		}

		XElement element = new XElement("link");
		element.setAttribute("rel", "stylesheet");
		element.setAttribute("media", "screen");
		element.setAttribute("type", "text/css");
		element.setAttribute("href", path);
		return element;
	}

	private static int RELOAD_COUNTER = 0;

	public static XElement getSnippedWrapped(String css) {

		XElement javascript = new XElement("style");
		javascript.setAttribute("type", "text/css");
		// Wrapped in a CDATA section, itself inside CSS comments, so the serializer writes the CSS
		// text unescaped. The added newlines keep the markers on their own lines.
		javascript.addContent("/*");
		javascript.addContent(new CDATA("*/\n" + css + "\n/*"));
		javascript.addContent("*/");

		return javascript;
	}

}
