/*
 * Serves every "/{name}.xhtml" URL by turning the name into a Page, building a fresh bean for it
 * and answering with either a redirect or the bean's HTML inside the "page" view. A GET goes
 * straight to getContent. A POST first lets performRequest(String, Map) run a save action and
 * redirects if that gives a forward URL; otherwise it renders like a GET with the same parameters.
 * PageResult carries content and forward URL from the helpers to onGet, and a forward URL always
 * wins over content. Before a page renders, the session's SessionData is stored under
 * ContextBean.SESSION_DATA_KEY, which is where the session listener looks for it when the session
 * ends.
 */
package com.ralrebex.web.controller;

import com.ralrebex.application.state.SessionData;
import com.ralrebex.htmlclient.request.PageRequest.PageContent;
import com.ralrebex.htmlclient.request.PageRequest.PageContent.Page;
import com.ralrebex.web.beans.AddRecordsBean;
import com.ralrebex.web.beans.CommandBean;
import com.ralrebex.web.beans.DeleteBean;
import com.ralrebex.web.beans.DialogBean;
import com.ralrebex.web.beans.DocumentBean;
import com.ralrebex.web.beans.EditDocumentBean;
import com.ralrebex.web.beans.EditRecordBean;
import com.ralrebex.web.beans.EditTableBean;
import com.ralrebex.web.beans.GridEditBean;
import com.ralrebex.web.beans.HistoryBean;
import com.ralrebex.web.beans.IPageHandler;
import com.ralrebex.web.beans.LoginBean;
import com.ralrebex.web.beans.OverviewBean;
import com.ralrebex.web.beans.PagesBean;
import com.ralrebex.web.beans.RecordDetailsBean;
import com.ralrebex.web.beans.SaveRecordBean;
import com.ralrebex.web.beans.SelectBean;
import com.ralrebex.web.beans.TableBean;
import com.ralrebex.web.beans.access.AccessHistoryBean;
import com.ralrebex.web.beans.actions.IPageActionHandler;
import com.ralrebex.web.beans.edit.EditBlocksBean;
import com.ralrebex.web.beans.edit.EditDetailsBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.UploadBean;
import com.ralrebex.web.beans.relation.AddLinkBean;
import com.ralrebex.web.beans.settings.SettingsBean;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpSession;

import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.server.ResponseStatusException;

// TOCHECK: Instead of binding in the request parameters as individual params (Map<String, String> params) bind to a command
// object specific to the request we are handling (e.g. RecordDetailsBean)

@Controller
@RequestMapping("/{pageName}.xhtml")
public class PageController {

  /**
   * Injected by bean name and passed to the constructor of every bean this controller creates;
   * onGet also reads the session data from it.
   */
  @Resource(name="contextBean")
  private ContextBean contextBean;

  /**
   * Used only to map a page name to a Page. "Page", "DialogPage", "RecentPage" and the page names
   * of the login, edit-table and document pages are resolved by hand in onGet when this lookup
   * gives null.
   */
  private PageContent pageContent = new PageContent(null);

  /**
   * Resolves the page, asks getContent for a result and turns it into a response: null gives 404,
   * a forward URL gives a redirect, and anything else becomes the "content" of the "page" view.
   */
  @GetMapping
  public ModelAndView onGet(@PathVariable String pageName,
    @RequestParam(required = false) Map<String, String> params, HttpSession session) throws Exception {

    // The lookup runs first, and each hand mapping below applies only while page is still null, so
    // a name the lookup already knows is never remapped; for example "LoginPage" becomes
    // Page.LoginPage only when getPageOfName returns null for it.
    Page page = this.pageContent.getPageOfName(pageName);
    if ((page == null) && "Page".equals(pageName)) {
      page = PageContent.Page.GenericPage;
    }
    if ((page == null) && "DialogPage".equals(pageName)) {
      page = PageContent.Page.Dialog;
    }
    if ((page == null) && "RecentPage".equals(pageName)) {
      page = PageContent.Page.RecentInLobby;
    }
    if ((page == null) && "LoginPage".equals(pageName)) {
      page = PageContent.Page.LoginPage;
    }
    if ((page == null) && "EditTablePage".equals(pageName)) {
      page = PageContent.Page.EditTable;
    }
    // The document pages are named after their Page.
    if ((page == null) && "Document".equals(pageName)) {
      page = PageContent.Page.Document;
    }
    if ((page == null) && "ShowDocuments".equals(pageName)) {
      page = PageContent.Page.ShowDocuments;
    }
    if ((page == null) && "DocumentTeaser".equals(pageName)) {
      page = PageContent.Page.DocumentTeaser;
    }
    if ((page == null) && "EditDocument".equals(pageName)) {
      page = PageContent.Page.EditDocument;
    }
    if ((page == null) && "EditDocumentBasics".equals(pageName)) {
      page = PageContent.Page.EditDocumentBasics;
    }

    PageResult result = getContent(page, pageName, params);
    // getContent returns null only when no branch matches the page or the name, so an unknown page
    // answers with 404 rather than an empty view.
    if (result == null) {
      throw new ResponseStatusException(HttpStatus.NOT_FOUND);
    }
    // On a forward the session attribute is not set and content is not used; the login and
    // table-save branches give null content in that case.
    if (result.isForward()) {
      return new ModelAndView("redirect:" + result.forwardUrl);
    }

    // add session data
    SessionData sessionData = this.contextBean.getSessionBean().getSessionData();
    // Stored on each render so the session listener can find this SessionData and clean up its
    // uploads when the session is destroyed.
    session.setAttribute(ContextBean.SESSION_DATA_KEY, sessionData);

    ModelAndView mv = new ModelAndView();
    mv.setViewName("page");
    mv.getModel().put("content", result.content);
    return mv;
  }

  /**
   * Only "SaveRecordPage" has an action handler; for every other name performRequest returns null,
   * and the post is rendered exactly like a GET with the posted parameters.
   */
  @PostMapping
  public ModelAndView onPost(@PathVariable String pageName,
    @RequestParam(required = false) Map<String, String> params, HttpSession session) throws Exception {

    IPageActionHandler handledByBean = performRequest(pageName, params);
    if (handledByBean != null) {
      String forwardUrl = handledByBean.getForwardUrl();
      if (forwardUrl != null) {
        return new ModelAndView("redirect:" + forwardUrl);
      }
    }

    // Also reached when the save ran but set no forward URL; the same page is then rendered from
    // the posted parameters.
    return onGet(pageName, params, session);
  }

  /**
   * Dispatches on page by identity. Most branches go through performRequest(IPageHandler, Map),
   * which sets the parameters and renders the full page. The command, search-result and
   * list-layout pages all go to CommandBean. The document-blocks, teaser and edit-basics branches
   * return one fragment instead of a full page, and take the forward URL from the same bean.
   */
  private PageResult getContent(Page page, String pageName, Map<String, String> params) throws Exception {

    // View, GenericPage and EditInTable are all rendered by TableBean.
    if ((page == Page.View) || (page == Page.GenericPage) || (page == Page.EditInTable)) {
      return performRequest(new TableBean(this.contextBean), params);
    }
    else if (page == Page.TableView) {
      return performRequest(new PagesBean(this.contextBean), params);
    }
    else if (page == Page.Details) {
      RecordDetailsBean bean = new RecordDetailsBean(this.contextBean);
      return performRequest(bean, params);
    }
    else if (page == Page.Edit) {
      return performRequest(new EditRecordBean(this.contextBean), params);
    }
    else if (page == Page.History) {
      return performRequest(new HistoryBean(this.contextBean), params);
    }
    else if (page == Page.RecentInLobby) {
      return performRequest(new AccessHistoryBean(this.contextBean), params);
    }
    else if (page == Page.UploadPage) {
      return performRequest(new UploadBean(this.contextBean), params);
    }
    else if (page == Page.PerformDeletePage) {
      return performRequest(new DeleteBean(this.contextBean), params);
    }
    else if (page == Page.CommandPage) {
      return performCommand(params);
    }
    else if (page == Page.SearchResultPage) {
      return performCommand(params);
    }
    else if (page == Page.Dialog) {
      return performRequest(new DialogBean(this.contextBean), params);
    }
    else if (page == Page.EditDetails) {
      return performRequest(new EditDetailsBean(this.contextBean), params);
    }
    else if (page == Page.EditListLayout) {
      return performCommand(params);
    }
    else if (page == Page.EditBlocks) {
      return performRequest(new EditBlocksBean(this.contextBean), params);
    }
    else if (page == Page.LoginPage) {
      // The login form posts back to this page; a successful login forwards.
      LoginBean bean = new LoginBean(this.contextBean);
      // Parameters must be set before getPerformLogin runs the login, and the forward URL is read
      // after it; a non-null URL makes performRequest(IPageHandler, String) skip rendering.
      bean.setParams(params);
      bean.getPerformLogin();
      return performRequest(bean, bean.getForwardUrl());
    }
    else if (page == Page.Select) {
      return performRequest(new SelectBean(this.contextBean), params);
    }
    else if (page == Page.AddRecord) {
      return performRequest(new AddRecordsBean(this.contextBean), params);
    }
    else if (page == Page.AddLink) {
      return performRequest(new AddLinkBean(this.contextBean), params);
    }
    else if (page == Page.GridEdit) {
      return performRequest(new GridEditBean(this.contextBean), params);
    }
    else if (page == Page.Overview) {
      return performRequest(new OverviewBean(this.contextBean), params);
    }
    else if (page == Page.EditTable) {
      // A request with heading_mode saves the pasted table and forwards.
      EditTableBean bean = new EditTableBean(this.contextBean);
      // Same order as the login branch: parameters, then getPerformSave, then the forward URL
      // decides between a redirect and rendering the edit-table page.
      bean.setParams(params);
      bean.getPerformSave();
      return performRequest(bean, bean.getForwardUrl());
    }
    else if (page == Page.Document) {
      return performRequest(new DocumentBean(this.contextBean), params);
    }
    else if (page == Page.ShowDocuments) {
      DocumentBean bean = new DocumentBean(this.contextBean);
      bean.setParams(params);
      // Uses getDocumentBlocks instead of getFullPage, so the view receives just these blocks as
      // its content.
      return new PageResult(bean.getDocumentBlocks(), bean.getForwardUrl());
    }
    else if (page == Page.DocumentTeaser) {
      DocumentBean bean = new DocumentBean(this.contextBean);
      bean.setParams(params);
      return new PageResult(bean.getDocumentTeaser(), bean.getForwardUrl());
    }
    else if (page == Page.EditDocument) {
      return performRequest(new EditDocumentBean(this.contextBean), params);
    }
    else if (page == Page.EditDocumentBasics) {
      EditDocumentBean bean = new EditDocumentBean(this.contextBean);
      bean.setParams(params);
      return new PageResult(bean.getEditBasics(), bean.getForwardUrl());
    }
    else if ("SettingsPage".equals(pageName)) {
      return performRequest(new SettingsBean(this.contextBean), params);
    }

    // Falling through writes a line to standard output and returns null, which onGet turns into a
    // 404.
    System.out.println("### Cannot handle page: " + pageName + ", " + page);
    return null;
  }

  /**
   * Picks an action handler by name for POST requests; only "SaveRecordPage" gets one, and its
   * parameters are set before perform runs. For any other name it returns null, which onPost takes
   * to mean that there is no action.
   */
  private IPageActionHandler performRequest(String pageName, Map<String, String> params) throws Exception {

    IPageActionHandler handler = null;
    if ("SaveRecordPage".equals(pageName)) {
      handler = new SaveRecordBean(this.contextBean);
    }

    if (handler != null) {
      prepareHandlerBean(handler, params);
      handler.perform();
    }

    return handler;
  }

  /**
   * Parameters are set before getFullPage, and the forward URL is read after it, so a forward
   * decided during rendering is still returned.
   */
  private PageResult performRequest(IPageHandler handler, Map<String, String> params) throws Exception {

    handler.setParams(params);
    String content = handler.getFullPage();

    return new PageResult(content, handler.getForwardUrl());
  }

  /**
   * Renders the page of a handler whose parameters are set and whose action has run, unless the
   * action forwards.
   */
  private PageResult performRequest(IPageHandler handler, String forwardUrl) throws Exception {

    // A forward URL from the action already run skips rendering and yields null content.
    if (forwardUrl != null) {
      return new PageResult(null, forwardUrl);
    }
    String content = handler.getFullPage();
    return new PageResult(content, handler.getForwardUrl());
  }

  private void prepareHandlerBean(IPageActionHandler handler, Map<String, String> params) {

    handler.setParams(params);
  }

  /**
   * Renders through CommandBean.getExecute and reads the forward URL after execution.
   */
  private PageResult performCommand(Map<String, String> params) throws Exception {

    CommandBean bean = new CommandBean(this.contextBean);
    bean.setParams(params);
    String content = bean.getExecute();

    return new PageResult(content, bean.getForwardUrl());
  }

  /**
   * Content may be null when forwardUrl is set, so onGet checks isForward before it uses content.
   */
  private static class PageResult {

    private String content;
    private String forwardUrl;

    public PageResult(String content, String forwardUrl) {

      this.content = content;
      this.forwardUrl = forwardUrl;
    }

    public boolean isForward() {

      return this.forwardUrl != null;
    }
  }

}
