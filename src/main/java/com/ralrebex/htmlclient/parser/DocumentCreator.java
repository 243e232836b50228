/*
 * Builds an HTML page by walking a base template's element tree and expanding marker ids on div,
 * ul, replace and title elements. Ids prefixed include:, insert:, replace:, lang: and if: are
 * dispatched to handlers. An include splices in another template's body, or the request's content
 * document for the name "content". Insert and replace ask the ordered page content providers for
 * elements, lang substitutes localized text, and if decides whether the element's children are
 * expanded. The constructor reads both templates and registers the providers; getFullDocument then
 * expands the base document in place and returns it.
 */
package com.ralrebex.htmlclient.parser;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.IPageContentProvider;
import com.ralrebex.htmlclient.content.PageContentsAppConfig;
import com.ralrebex.htmlclient.content.PageContentsApplication;
import com.ralrebex.htmlclient.content.PageContentsAttachment;
import com.ralrebex.htmlclient.content.PageContentsButtons;
import com.ralrebex.htmlclient.content.PageContentsConfigMisc;
import com.ralrebex.htmlclient.content.PageContentsControls;
import com.ralrebex.htmlclient.content.PageContentsDetails;
import com.ralrebex.htmlclient.content.PageContentsDocument;
import com.ralrebex.htmlclient.content.PageContentsEdit;
import com.ralrebex.htmlclient.content.PageContentsEditDetails;
import com.ralrebex.htmlclient.content.PageContentsEditInTable;
import com.ralrebex.htmlclient.content.PageContentsEditListConfig;
import com.ralrebex.htmlclient.content.PageContentsEditTable;
import com.ralrebex.htmlclient.content.PageContentsEmail;
import com.ralrebex.htmlclient.content.PageContentsExport;
import com.ralrebex.htmlclient.content.PageContentsFile;
import com.ralrebex.htmlclient.content.PageContentsFilter;
import com.ralrebex.htmlclient.content.PageContentsFind;
import com.ralrebex.htmlclient.content.PageContentsFooter;
import com.ralrebex.htmlclient.content.PageContentsFragments;
import com.ralrebex.htmlclient.content.PageContentsFrame;
import com.ralrebex.htmlclient.content.PageContentsGoto;
import com.ralrebex.htmlclient.content.PageContentsGroup;
import com.ralrebex.htmlclient.content.PageContentsHeader;
import com.ralrebex.htmlclient.content.PageContentsImport;
import com.ralrebex.htmlclient.content.PageContentsJavascript;
import com.ralrebex.htmlclient.content.PageContentsLobby;
import com.ralrebex.htmlclient.content.PageContentsLobbyEdit;
import com.ralrebex.htmlclient.content.PageContentsMisc;
import com.ralrebex.htmlclient.content.PageContentsNavigation;
import com.ralrebex.htmlclient.content.PageContentsProject;
import com.ralrebex.htmlclient.content.PageContentsRelations;
import com.ralrebex.htmlclient.content.PageContentsSort;
import com.ralrebex.htmlclient.content.PageContentsTop;
import com.ralrebex.htmlclient.content.PageContentsViews;
import com.ralrebex.htmlclient.content.access.PageContentsAccess;
import com.ralrebex.htmlclient.content.config.PageContentsConfigProject;
import com.ralrebex.htmlclient.content.config.PageContentsConfigScripts;
import com.ralrebex.htmlclient.content.config.PageContentsConfigSelectModule;
import com.ralrebex.htmlclient.content.config.PageContentsConfigStorage;
import com.ralrebex.htmlclient.content.config.PageContentsConfigSystem;
import com.ralrebex.htmlclient.content.config.PageContentsConfigUsers;
import com.ralrebex.htmlclient.content.config.PageContentsConfigViews;
import com.ralrebex.htmlclient.content.config.PageContentsConfiguration;
import com.ralrebex.htmlclient.content.customize.PageContentsEditBlocks;
import com.ralrebex.htmlclient.content.customize.PageContentsEditMisc;
import com.ralrebex.htmlclient.content.frame.PageContentsDialogs;
import com.ralrebex.htmlclient.content.frame.PageContentsExtMenu;
import com.ralrebex.htmlclient.content.frame.PageContentsMenu;
import com.ralrebex.htmlclient.content.misc.PageContentsDebug;
import com.ralrebex.htmlclient.content.show.PageContentsShow;
import com.ralrebex.htmlclient.operations.operators.check.ErrorInfoUtil;
import com.ralrebex.htmlclient.parts.application.ExpiredPart;
import com.ralrebex.htmlclient.templates.TemplateReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Text;

public class DocumentCreator {

	/**
	 * Name of the first returned element that marks an if: test as true; any other name lets the
	 * search move on to the next provider.
	 */
	public static final String IF_IS_TRUE_RESULT = "YES";

	/**
	 * Only elements with these tag names have their id checked for markers; a marker id on any
	 * other tag is ignored and the element is simply descended into.
	 */
	private static Set<String> elementsSupported = new HashSet<String>();
	static {
		elementsSupported.add("div");
		elementsSupported.add("ul");
		elementsSupported.add("replace");
		elementsSupported.add("title");
	}

	/**
	 * Insert names that are left out of debug info when the frame provider handles them; see
	 * insertDebugInfo.
	 */
	private static Set<String> insertsIgnored = new HashSet<String>();
	static {
		insertsIgnored.add("bodyStart");
		insertsIgnored.add("page_header_home_td");
		insertsIgnored.add("page_header_user_td");
		insertsIgnored.add("system_info_area");
	}

	/**
	 * Fallback for insert names that no registered provider handled; unlike the providers, it also
	 * receives the element's params attribute.
	 */
	private PageContentsControls pageContentsControls;

	/**
	 * Order matters: performInsert and performReplace take the first provider with non-empty
	 * output, so an earlier provider shadows a later one for the same name.
	 */
	private List<IPageContentProvider> pageContentsProviders = new ArrayList<IPageContentProvider>();

	/**
	 * Template tree that getFullDocument expands in place and returns.
	 */
	private Document base;

	/**
	 * Body children of this document fill the include:content slot; when it is null, that slot
	 * gets no appended content.
	 */
	private Document content;
	private String contentClassName;

	private ContextHandler contextBean;

	/**
	 * Both files are read for the given design; an IOException from either read propagates before
	 * any provider is created.
	 */
	public DocumentCreator(String templateFile, String contentFile, String designName, ContextHandler contextBean)
			throws IOException {

		Document base = TemplateReader.readTemplate(templateFile, designName);
		Document content = TemplateReader.readTemplate(contentFile, designName);

		init(base, content, contextBean);
	}

	private void init(Document base, Document content, ContextHandler contextBean) {
		this.base = base;
		this.content = content;
		this.contextBean = contextBean;

		contextBean.startNewRequest();

		pageContentsProviders.add(new PageContentsApplication(contextBean));
		pageContentsProviders.add(new PageContentsAppConfig(contextBean));

		pageContentsProviders.add(new PageContentsDebug(contextBean));
		pageContentsProviders.add(new PageContentsEmail(contextBean));

		pageContentsProviders.add(new PageContentsConfiguration(contextBean));
		pageContentsProviders.add(new PageContentsConfigScripts(contextBean));
		pageContentsProviders.add(new PageContentsConfigMisc(contextBean));
		pageContentsProviders.add(new PageContentsConfigStorage(contextBean));
		pageContentsProviders.add(new PageContentsConfigUsers(contextBean));
		pageContentsProviders.add(new PageContentsConfigViews(contextBean));
		pageContentsProviders.add(new PageContentsConfigSelectModule(contextBean));
		pageContentsProviders.add(new PageContentsConfigProject(contextBean));
		pageContentsProviders.add(new PageContentsConfigSystem(contextBean));

		pageContentsProviders.add(new PageContentsLobby(contextBean));
		pageContentsProviders.add(new PageContentsLobbyEdit(contextBean));
		pageContentsProviders.add(new PageContentsDetails(contextBean));
		pageContentsProviders.add(new PageContentsMisc(contextBean));
		pageContentsProviders.add(new PageContentsShow(contextBean));
		pageContentsProviders.add(new PageContentsEditInTable(contextBean));
		pageContentsProviders.add(new PageContentsEdit(contextBean));
		pageContentsProviders.add(new PageContentsEditTable(contextBean));
		pageContentsProviders.add(new PageContentsEditDetails(contextBean));
		pageContentsProviders.add(new PageContentsEditListConfig(contextBean));
		pageContentsProviders.add(new PageContentsEditBlocks(contextBean));
		pageContentsProviders.add(new PageContentsEditMisc(contextBean));

		pageContentsProviders.add(new PageContentsButtons(contextBean));
		pageContentsProviders.add(new PageContentsFragments(contextBean));
		pageContentsProviders.add(new PageContentsAccess(contextBean));

		pageContentsProviders.add(new PageContentsRelations(contextBean));
		pageContentsProviders.add(new PageContentsGoto(contextBean));
		pageContentsProviders.add(new PageContentsFind(contextBean));
		pageContentsProviders.add(new PageContentsViews(contextBean));
		pageContentsProviders.add(new PageContentsTop(contextBean));
		pageContentsProviders.add(new PageContentsSort(contextBean));
		pageContentsProviders.add(new PageContentsGroup(contextBean));
		pageContentsProviders.add(new PageContentsFilter(contextBean));

		pageContentsProviders.add(new PageContentsMenu(contextBean));
		pageContentsProviders.add(new PageContentsExtMenu(contextBean));
		pageContentsProviders.add(new PageContentsDialogs(contextBean));
		pageContentsProviders.add(new PageContentsHeader(contextBean));
		pageContentsProviders.add(new PageContentsFooter(contextBean));
		pageContentsProviders.add(new PageContentsFrame(contextBean));
		pageContentsProviders.add(new PageContentsNavigation(contextBean));

		pageContentsProviders.add(new PageContentsProject(contextBean));
		pageContentsProviders.add(new PageContentsDocument(contextBean));
		pageContentsProviders.add(new PageContentsFile(contextBean));
		pageContentsProviders.add(new PageContentsAttachment(contextBean));
		pageContentsProviders.add(new PageContentsImport(contextBean));
		pageContentsProviders.add(new PageContentsExport(contextBean));

		pageContentsProviders.add(new PageContentsJavascript(contextBean));

		// Kept out of the provider list, so performInsert consults it only after every provider
		// has returned nothing.
		this.pageContentsControls = new PageContentsControls(contextBean);
	}

	public Document getFullDocument() throws Exception {

		// Activity is recorded before the tree is walked, so it is logged even if page building
		// later throws.
		if (AppStateSystem.get().getSystemConfiguration().getTrackUserActivity()) {
			ApplicationInst.getUserActivity().addActivity(contextBean.getUsername(), contextBean.getCommand());
		}

		visit(base.getRootElement());

		return base;
	}

	@SuppressWarnings({ "rawtypes" })
	private void visit(Element element) throws Exception {

		String name = element.getName();

		// The include, insert, replace and lang handlers return without visiting the element's
		// children, so markers nested inside them are not expanded here. A false if: result skips
		// the subtree, while a true one falls through to the children below.
		if (elementsSupported.contains(name)) {
			String id = element.getAttributeValue("id");

			if (id != null) {

				if (id.startsWith("include:")) {
					performInclude(element);
					return;

				} else if (id.startsWith("insert:")) {
					performInsert(element);
					return;

				} else if (id.startsWith("replace:")) {
					performReplace(element);
					return;

				} else if (id.startsWith("lang:")) {
					performReplaceLang(element);
					return;

				} else if (id.startsWith("if:")) {
					boolean result = performIf(element);

					if (!result) {
						return;
					}
				}
			}

		}

		// go to child nodes
		List<Element> children = new ArrayList<Element>();
		// Children are copied because a replace: or lang: child removes itself from this element
		// during its visit, which would disturb iteration over the live list; elements inserted in
		// its place are not in the copy and are not visited.
		children.addAll(element.getChildren());

		for (Element child : children) {
			visit(child);
		}
	}

	private void performInclude(Element element) throws Exception {
		// The name is the part between the first and second colon, e.g.
		// "include:top/TopMenu.xhtml" gives "top/TopMenu.xhtml"; an id of only "include:" splits
		// into one part and index 1 throws.
		String insertName = element.getAttributeValue("id").split(":")[1];

		// The reserved name "content" fills the slot from the request's own content document
		// instead of reading a template by that name.
		if ("content".equals(insertName)) {
			// With an expired license, view, start, show-record and edit/add commands get the
			// expired notice with a link to the license data command; content is still appended
			// after it.
			if (LicenseManager.EXPIRED_MAIN || LicenseManager.EXPIRED_ALL) {
				Command command = contextBean.getCommand();
				if (CmdInfo.isShowingView(command) || CmdInfo.isShowStart(command) || CmdInfo.isShowRecord(command)
						|| CmdInfo.isEditOrAddRecord(command)) {
					Command commandEnterLicense = new Command(CommandPath.SHOW_LICENSE_DATA);
					ExpiredPart.applyExpired(contextBean.getLn(), element, contextBean.writeCommand(commandEnterLicense));
				}
			}

			SessionHandler sessionHandler = contextBean.getSessionBean();
			if (sessionHandler != null) {

				UserState userState = sessionHandler.getUserState();
				// Error info from the session's user state is applied to the slot before the
				// content is appended.
				ErrorInfoUtil.applyErrorInfo(userState, element);
			}

			if (content != null) {
				appendContent(content, element);
			}

			// Overwrites any class attribute the template gave the slot.
			if (contentClassName != null) {
				element.setAttribute("class", contentClassName);
			}

			return;
		}

		// A null class marks a template include for debug info; insertDebugInfo excludes
		// "top/TopMenu.xhtml".
		if (Log.LOG_DEBUG && insertDebugInfo(null, insertName)) {
			contextBean.getDebugInfo().addInsert(null, insertName);
		}

		// Any other name is read as a template for the context's current design, and its body is
		// expanded and appended.
		Document includedDoc = TemplateReader.readTemplate(insertName, contextBean.getCurrentDesign());

		appendContent(includedDoc, element);
	}

	private void performInsert(Element element) throws Exception {
		String insertName = element.getAttributeValue("id").split(":")[1];
		// Used only by the controls fallback; providers see just the insert name.
		String params = element.getAttributeValue("params");

		for (IPageContentProvider provider : pageContentsProviders) {

			PageContentResult result = performPageContents(provider, insertName);

			if (result == null) {
				continue;
			}

			// A provider error ends the search: the error span goes into the element and later
			// providers are not asked.
			if (result.hasError()) {
				insertResult(element, getErrorContent(result), insertName);
				return;
			}

			Log.key("build-page", "Insert handeled", insertName, provider.getClass().getSimpleName());

			if (Log.LOG_DEBUG && insertDebugInfo(provider.getClass(), insertName)) {
				contextBean.getDebugInfo().addInsert(provider.getClass(), insertName);
			}

			insertResult(element, result.getElements(), insertName);
			return;
		}

		// could not handle by any provider
		try {
			List<XElement> elements = pageContentsControls.handle(insertName, params);

			if (!elements.isEmpty()) {
				element.addContent(elements);
			}

		} catch (Exception e) {
			Log.error("Error creating page content", e);

			PageContentResult result = PageContentResult.error(insertName);
			insertResult(element, getErrorContent(result), insertName);
		}
	}

	private void performReplace(Element element) throws Exception {
		String insertName = element.getAttributeValue("id").split(":")[1];

		// The marker element is removed and provider output takes its place at the same index; the
		// root has no parent element, so a replace: marker cannot be the root.
		Element parent = element.getParentElement();

		int index = parent.indexOf(element);

		parent.removeContent(element);

		// Unlike performInsert, there is no controls fallback: if no provider produces output, the
		// marker simply disappears from the tree.
		for (IPageContentProvider provider : pageContentsProviders) {

			PageContentResult result = performPageContents(provider, insertName);

			if (result == null) {
				continue;
			}

			if (result.hasError()) {
				replaceResult(parent, index, getErrorContent(result), insertName);
				return;
			}

			if (Log.LOG_DEBUG && insertDebugInfo(provider.getClass(), insertName)) {
				contextBean.getDebugInfo().addInsert(provider.getClass(), insertName);
			}

			replaceResult(parent, index, result.getElements(), insertName);
			return;
		}
	}

	/**
	 * A null class (template include) is recorded except for "top/TopMenu.xhtml". Footer and
	 * header inserts are never recorded, ext menu inserts only when the name is not
	 * "menu-extended", and frame inserts only for names outside insertsIgnored.
	 * isAssignableFrom(X.class) is true when clazz is X or a supertype of X.
	 */
	private boolean insertDebugInfo(Class<?> clazz, String insertName) {

		if (clazz == null && EqualsUtil.isEqual(insertName, "top/TopMenu.xhtml")) {
			return false;
		}

		if (clazz == null) {
			return true;
		}

		if (clazz.isAssignableFrom(PageContentsFooter.class)) {
			return false;
		}

		if (clazz.isAssignableFrom(PageContentsHeader.class)) {
			return false;
		}

		if (clazz.isAssignableFrom(PageContentsExtMenu.class)
				&& EqualsUtil.isEqual(insertName, "menu-extended")) {
			return false;
		}

		if (clazz.isAssignableFrom(PageContentsFrame.class) && insertsIgnored.contains(insertName)) {
			return false;
		}

		return true;
	}

	/**
	 * A provider that returns elements without YES does not end the search; the result is true as
	 * soon as one answers YES. A false result only stops expansion of the children, and the
	 * element itself stays in the tree. An error puts the error span into the element and returns
	 * false.
	 */
	private boolean performIf(Element element) throws Exception {
		String insertName = element.getAttributeValue("id").split(":")[1];

		for (IPageContentProvider provider : pageContentsProviders) {

			PageContentResult result = performPageContents(provider, insertName);

			if (result == null) {
				continue;
			}

			if (result.hasError()) {
				insertResult(element, getErrorContent(result), insertName);
				return false;
			}

			// Only the name of the first returned element is compared.
			if (IF_IS_TRUE_RESULT.equals(result.getElements().get(0).getName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends each element as a child, detaching attached ones first because JDOM refuses to add
	 * content that still has a parent; null entries are logged and skipped.
	 */
	private void insertResult(Element element, List<XElement> result, String insertName) {
		for (Element content : result) {

			if (content == null) {
				Log.error("Null content for", insertName);
				continue;
			}

			if (content.getParent() != null) {
				content.detach();
			}

			element.addContent(content);
		}
	}

	/**
	 * Inserts at consecutive positions so the output keeps its order where the marker was, e.g.
	 * index 2 with three elements puts them at 2, 3 and 4; unlike insertResult there is no detach,
	 * so the elements must have no parent.
	 */
	private void replaceResult(Element element, int index, List<XElement> result, String insertName) {
		for (Element content : result) {

			if (content == null) {
				Log.error("Null content for", insertName);
				continue;
			}

			element.addContent(index, content);
			index++;
		}
	}

	/**
	 * Error output is a single span naming the insert that failed.
	 */
	private List<XElement> getErrorContent(PageContentResult result) {
		List<XElement> elements = new ArrayList<XElement>();
		Span span = new Span("Could not create content: " + result.getInsertName());
		elements.add(span);

		return elements;
	}

	private void performReplaceLang(Element element) throws Exception {
		String insertName = element.getAttributeValue("id").split(":")[1];

		Element parent = element.getParentElement();

		int index = parent.indexOf(element);

		parent.removeContent(element);

		// The marker and all its children are replaced by plain text looked up under the name
		// after "lang:" for the context's language.
		parent.addContent(index, new Text(L.get(contextBean.getLn(), insertName)));
	}

	/**
	 * Returns null when the provider produced no elements, meaning it does not handle this name.
	 * Exceptions are logged and turned into an error result, so one failing provider does not
	 * abort page building.
	 */
	private PageContentResult performPageContents(IPageContentProvider provider, String insertName) {
		PageContentResult result = null;

		try {
			List<XElement> elements = provider.handle(insertName);

			if (elements.isEmpty()) {
				return null;
			}

			result = PageContentResult.success(insertName, elements);

		} catch (Exception e) {
			Log.error("Error handling page component", insertName + "\n", e);

			result = PageContentResult.error(insertName);
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	private void appendContent(Document document, Element toElement) throws Exception {
		Element root = document.getRootElement();

		// only take content from "body" tag
		root = XmlUtils.getElement(root, new PathSteps("body"));

		// Expansion works on a clone, so the passed document keeps its markers and can be appended
		// again.
		Element rootCloned = root.clone();

		// replace content includes in top
		visit(rootCloned);

		List<Element> children = rootCloned.getChildren();

		List<Element> childrenCopy = new ArrayList<Element>();
		childrenCopy.addAll(children);

		for (Element child : childrenCopy) {
			// Each child is cloned again because it still belongs to rootCloned, and JDOM will not
			// add an attached element to a second parent.
			Element childCloned = child.clone();
			toElement.addContent(childCloned);
		}
	}

	/**
	 * Takes effect only when set before getFullDocument expands the content slot.
	 */
	public void setContentClassName(String contentClassName) {
		this.contentClassName = contentClassName;
	}

	/**
	 * Returns the live list, so changes to it affect later lookups by this creator.
	 */
	public List<IPageContentProvider> getPageContentsProviders() {
		return pageContentsProviders;
	}

}
