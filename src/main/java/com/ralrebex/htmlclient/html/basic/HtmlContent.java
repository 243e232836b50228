/*
 * Holds page content in one of two forms, plus an optional script collector. In the first form an
 * IHasElement is built on first request and the result is cached. In the second form a list of
 * XElements is kept as given. getElement and getFullContent read whichever form is filled, and
 * getFullContent appends the collected scripts after the content. The static helpers build
 * instances and let several contents share or fill one collector.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.List;

public class HtmlContent {

	private IHasElement hasElementObj = null;
	/**
	 * Cache for the built hasElementObj result; setElement clears it so the new source is built
	 * again.
	 */
	private XElement hasElementObjCreated = null;
	
	private List<XElement> elements = new ArrayList<>();
	/**
	 * Created lazily by getJs; stays null until a caller asks for it.
	 */
	private JsCollector jsCollector = null;

	public HtmlContent() {
	}

	public HtmlContent(XElement element) {
		this.elements.add(element);
	}

	public HtmlContent(XElement element, JsCollector jsCollectorPredefined) {
		this.elements.add(element);
		this.jsCollector = jsCollectorPredefined;
	}

	/**
	 * Replaces the lazily built source and drops any cached result, so the next getElement builds
	 * from the new object.
	 */
	public HtmlContent setElement(IHasElement element) {
		this.hasElementObj = element;
		this.hasElementObjCreated = null;
		
		return this;
	}
	
	public void addElement(XElement element) {
		elements.add(element);
	}

	public JsCollector getJs() {
		if (jsCollector == null) {
			jsCollector = new JsCollector();
		}
		return jsCollector;
	}

	/**
	 * False both when no collector was ever created and when the existing one is empty.
	 */
	public boolean hasJs() {
		return jsCollector != null && jsCollector.hasContent();
	}

	public XElement getElement() {

		// The built object wins over the list: if both are set, the list is ignored here.
		if (hasElementObj != null) {
			if (hasElementObjCreated == null) {
				try {
					hasElementObjCreated = hasElementObj.getElement();
				} catch (Exception e) {
					// The cache stays null after a failure, so the next call tries to build again
					// instead of returning a stale value.
					Log.warning("Failed to create html element", e.getMessage());
					return null;
				}
			}
			
			return hasElementObjCreated;
			
		} else {
			if (elements.isEmpty()) {
				return null;
			}
			return elements.get(0);
		}
	}

	public Div getFullContent() {
		Div div = new Div();
		
		for (XElement element : elements) {
			div.addElement(element);
		}
		
		// The built object is used only when the list is empty. With two listed elements the div
		// holds both, and hasElementObj is not consulted.
		if (elements.isEmpty()) {
			XElement element = getElement();
			if (element != null) {
				div.addElement(element);
			}
		}

		// The collector goes in last, after all content, and only when it has content.
		if (hasJs()) {
			div.addElement(jsCollector);
		}
		return div;
	}

	public IHasElement getHasElement() {
		return hasElementObj;
	}
	
	public List<XElement> getElements() {
		return elements;
	}

	public boolean hasElements() {
		return !elements.isEmpty();
	}

	public static HtmlContent create(XElement element) {
		return new HtmlContent(element);
	}

	/**
	 * Builds the element eagerly, not lazily, and returns null rather than an instance for a null
	 * argument.
	 */
	public static HtmlContent create(IHasElement element) {
		if (element == null) {
			return null;
		}
		return new HtmlContent(element.getElement());
	}
	

	public static HtmlContent createWithJs(XElement element, HtmlContent otherContent) {
		// Calls getJs on the other content, creating its collector if needed, so scripts added
		// through either instance land in the same collector.
		return new HtmlContent(element, otherContent.getJs());
	}

	public static void ensureJsFileAdded(HtmlContent target, String jsFileOnce, String jsSnippet,
			XElement targetElement) {

		// With no target, a throwaway collector is used. Its element is added to targetElement
		// only when one is given.
		JsCollector jsCollector = null;
		if (target != null) {
			jsCollector = target.getJs();
		} else {
			jsCollector = new JsCollector();
		}

		if (jsFileOnce != null) {
			jsCollector.addFileContentOnce(jsFileOnce);
		}

		if (jsSnippet != null) {
			jsCollector.addSnippet(jsSnippet);
		}

		if (target == null && targetElement != null) {
			targetElement.addContent(jsCollector.getElement());
		}

	}
}
