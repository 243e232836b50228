/*
 * Collects scripts either as inline text, taken from files through JsFiles or given as snippets,
 * or as file names to link. getElement renders inline text as one script element via
 * JsUtil.createJavascript, or links as a Span of JsLinkHtml elements, and throws when both kinds
 * are mixed or nothing was added. The JsFactory helpers held in fields share this collector and
 * add their files to it, and the static methods build a fresh collector for a single element.
 */
package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtilsExt;
import com.ralrebex.htmlclient.controls.JsLinkHtml;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptBinding;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptEditing;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptGui;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptRead;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptSubmit;
import com.ralrebex.htmlclient.html.js.JsFactory.JavascriptValidation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsCollector implements IHasElement {

	/**
	 * Inline scripts in insertion order, joined with blank lines by getJs.
	 */
	private List<String> snippets = new ArrayList<>();
	/**
	 * Paths to link; duplicates are not filtered.
	 */
	private List<String> linkedFilenames = new ArrayList<>();
	/**
	 * Only the single-argument addFileContent records paths here, so parameterized file loads are
	 * not deduplicated.
	 */
	private Set<String> filesIncluded = new HashSet<>();

	/**
	 * Each helper holds this collector, so calls through addRead, addGui and the others add to
	 * this same instance.
	 */
	private JavascriptRead jsRead = new JavascriptRead(this);
	private JavascriptGui jsGui = new JavascriptGui(this);
	private JavascriptSubmit jsSubmit = new JavascriptSubmit(this);
	private JavascriptBinding jsBinding = new JavascriptBinding(this);
	private JavascriptEditing jsEditing = new JavascriptEditing(this);
	private JavascriptValidation jsValidation = new JavascriptValidation(this);

	public JsCollector() {
	}

	public JsCollector(String fileIncluded) {
		addFileContent(fileIncluded);
	}

	/**
	 * @param js Javascript as text
	 */
	public void addSnippet(String js) {
		snippets.add(js);
	}

	/**
	 * @param filePath Path of a file included
	 */
	public JsCollector addFileContent(String filePath) {
		// A null result means the file was not found; the path is recorded only after a successful
		// load.
		String js = JsFiles.getJsFile(filePath);
		if (js == null) {
			throw new IllegalArgumentException("File not found:" + filePath);
		}
		filesIncluded.add(filePath);

		snippets.add(js);
		return this;
	}

	/**
	 * Add file content, if not already loaded.
	 *
	 * @param filePath Path of a file included
	 */
	public JsCollector addFileContentOnce(String filePath) {
		// Matches only paths loaded by the single-argument addFileContent, so a file loaded with
		// values is added again.
		if (filesIncluded.contains(filePath)) {
			return this;
		}
		return addFileContent(filePath);
	}

	/**
	 * Link the file instead of adding its content to the html page directly.
	 */
	public JsCollector addFileLinked(String filePath) {
		linkedFilenames.add(filePath);
		return this;
	}

	/**
	 * Callers pass alternating placeholder and replacement strings, e.g. "%POPUP_ID%", popupId.
	 */
	public JsCollector addFileContent(String filePath, String... values) {
		String js = getFileContent(filePath, values);
		snippets.add(js);
		return this;
	}

	/**
	 * @param filePath Path of a file included
	 * @param values Map of values
	 */
	public JsCollector addFileContent(String filePath, Map<String, String> values) {
		String js = JsFiles.getJsFile(filePath);
		if (js == null) {
			throw new IllegalArgumentException("File not found:" + filePath);
		}
		// Each map key found in the file text is replaced with its value before the result is
		// stored as a snippet.
		String replaced = StringUtilsExt.replaceOptimized(js, values);
		snippets.add(replaced);
		return this;
	}

	/**
	 * @return The javascript, all text as String
	 */
	public String getJs() {
		StringBuilder sb = new StringBuilder();
		for (String snippet : snippets) {
			// The separator goes only between snippets: "a" and "b" give "a\n\nb", and no snippets
			// give "".
			if (sb.length() > 0) {
				sb.append("\n\n");
			}
			sb.append(snippet);
		}
		return sb.toString();
	}

	@Override
	public XElement getElement() {
		boolean hasJsTexts = !filesIncluded.isEmpty() || !snippets.isEmpty();
		boolean hasJsLinks = !linkedFilenames.isEmpty();
		if (hasJsTexts && hasJsLinks) {
			// One element can hold only one kind, so mixing inline and linked scripts is rejected.
			throw new IllegalArgumentException("JS-Links and JS-Code is mixed.");
		}
		if (hasJsTexts) {
			return JsUtil.createJavascript(getJs());

		} else if (hasJsLinks){
			Span span = new Span();
			for (String js : linkedFilenames) {
				JsLinkHtml jsLink = new JsLinkHtml(js);
				span.addElement(jsLink);
			}
			return span;
		} else {
			// An empty collector cannot render; hasContent lets callers check first.
			throw new IllegalStateException("No files included");
		}
	}

	public boolean hasContent() {
		boolean hasJsTexts = !filesIncluded.isEmpty() || !snippets.isEmpty();
		boolean hasJsLinks = !linkedFilenames.isEmpty();
		return hasJsTexts || hasJsLinks;
	}

	/**
	 * Each static helper builds a throwaway collector and returns its element, so empty arguments
	 * end in IllegalStateException.
	 */
	public static XElement getJs(String... filenames) {
		JsCollector collector = new JsCollector();
		for (String filename : filenames) {
			collector.addFileContent(filename);
		}
		return collector.getElement();
	}

	public static XElement getSnippedWrapped(String snipped) {
		JsCollector collector = new JsCollector();
		collector.addSnippet(snipped);
		return collector.getElement();
	}

	public static XElement getFileLinked(String... filenames) {
		JsCollector collector = new JsCollector();
		for (String filename : filenames) {
			collector.addFileLinked(filename);
		}
		return collector.getElement();
	}

	public static XElement getJs(String filename, Map<String, String> parameters) {
		JsCollector collector = new JsCollector();
		collector.addFileContent(filename, parameters);
		return collector.getElement();
	}

	public static XElement getJsWithParameters(String filename, String... parameters) {
		JsCollector collector = new JsCollector();
		collector.addFileContent(filename, parameters);
		return collector.getElement();
	}

	/***************************************************************
	 * Methods handling parameters
	 **************************************************************/

	public static String getFileContent(String filePath, String... parameter) {
		// Unlike the instance methods this only returns the replaced text and stores nothing.
		String js = JsFiles.getJsFile(filePath);
		if (js == null) {
			throw new IllegalArgumentException("File not found:" + filePath);
		}
		return StringUtilsExt.replaceOptimized(js, parameter);
	}

	/***************************************************************
	 * Entry points to other factory classes
	 **************************************************************/

	public JavascriptRead addRead() {
		// These accessors return the same helper on each call and add no script by themselves.
		return jsRead;
	}

	public JavascriptGui addGui() {
		return jsGui;
	}

	public JavascriptSubmit addSubmit() {
		return jsSubmit;
	}

	public JavascriptEditing addEditing() {
		return jsEditing;
	}

	public JavascriptBinding addBinding() {
		return jsBinding;
	}

	public JavascriptValidation addValidation() {
		return jsValidation;
	}

}
