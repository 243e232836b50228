/*
 * Tracks HTTP sessions in static state shared by all instances. Each created session is registered
 * with LicenseState, added to a concurrent set and checked against the licensed session count.
 * Each destroyed session has its uploaded files cleaned up before it is unregistered from both
 * places. Both events update mostRecentActivity, and other code reads the sessions only through a
 * copied set.
 */
package com.ralrebex.web.misc;

import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.system.LicenseResult;
import com.ralrebex.application.system.LicenseState;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.web.beans.misc.ContextBean;

import jakarta.servlet.FilterRegistration;
import jakarta.servlet.ServletContext;
import jakarta.servlet.SessionCookieConfig;
import jakarta.servlet.SessionTrackingMode;
import jakarta.servlet.annotation.WebListener;
import jakarta.servlet.descriptor.JspConfigDescriptor;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.HttpSessionEvent;
import jakarta.servlet.http.HttpSessionListener;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@WebListener
public class SessionListener implements HttpSessionListener {

  private static boolean instanceIndicatorWritten = false;

  /**
   * Volatile so that readers on other threads see the latest Date written by either session event;
   * it stays null until the first event.
   */
  private static volatile Date mostRecentActivity = null;

  /**
   * Concurrent set fed by session events. getSessionSetCopy hands out copies so callers never
   * iterate this set directly.
   */
  private static Set<HttpSession> sessionSet = ConcurrentHashMap.newKeySet();

  @Override
  public void sessionCreated(HttpSessionEvent ev) {

    HttpSession session = ev.getSession();
    Log.debug("Session created", session.getId());

    String agent = null;

    // The agent argument is always null on this path.
    applySessionCreated(session, agent);
    mostRecentActivity = new Date();
  }

  private void applySessionCreated(HttpSession session, String agent) {

    // Registration comes before the count check in applySessionCount.
    LicenseState.addSession(session.getId(), agent);
    sessionSet.add(session);
    applySessionCount(session);
  }

  /**
   * Writes the instance indicator
   */
  private void applyInstanceIndicator(HttpServletRequest request) {

    String localName = request.getLocalName();
    if ("server-host.example".equals(localName)) {
      localName = "VS";
    }
    String serverName = request.getServerName();
    // With local name "node1", server name "example.org" and port 8443, the indicator becomes
    // "node1/example.org:8443".
    Environment.INSTANCE_INDICATOR = localName + "/" + serverName + ":" + request.getServerPort();
    SessionListener.instanceIndicatorWritten = true;
  }

  /**
   * Applies environment values, like env
   */
  private void applyEnvironmentParameters(HttpServletRequest request) {

    // application URI path
    String uri = request.getHeader("request_uri");
    // A header value of "/app/Page.xhtml" gives path "app" and URI_PATH "/app/"; a missing header,
    // or one that does not start with "/", leaves URI_PATH unchanged.
    if ((uri != null) && (uri.startsWith("/"))) {
      int index = uri.indexOf("/", 1);
      String path = uri.substring(1, index);
      Environment.URI_PATH = "/" + path + "/";
    }
    StringBuilder sb = new StringBuilder();
    sb.append(request.getScheme());
    sb.append("://");
    sb.append(request.getServerName());
    if (request.getServerPort() != 80 ) {
      sb.append(":");
      sb.append(request.getServerPort());
    }
    sb.append("/");
    Environment.SERVER_PATH = sb.toString();
  }

  @Override
  public void sessionDestroyed(HttpSessionEvent event) {

    HttpSession session = event.getSession();

    // All attribute names are walked, but only the SESSION_DATA_KEY entry is acted on, and only
    // when its value is a SessionData; a session that never rendered a page has no such entry and
    // skips the upload cleanup.
    Enumeration<String> names = session.getAttributeNames();
    while (names.hasMoreElements()) {
      String name = names.nextElement();
      Object value = session.getAttribute(name);
      if (ContextBean.SESSION_DATA_KEY.equals(name)) {
        if (value instanceof SessionData) {
          SessionData sessionData = (SessionData) value;
          cleanupUploadedFilesOfSession(sessionData.getUserState());
        }
      }
    }

    applySessionDestroyed(session);
    mostRecentActivity = new Date();
  }

  /**
   * Removes the session from both LicenseState and the set, the two places applySessionCreated
   * registered it.
   */
  private static void applySessionDestroyed(HttpSession session) {

    LicenseState.removeSession(session.getId());
    sessionSet.remove(session);
  }

  /**
   * Set flag in session if there are no licenses available
   */
  private static void applySessionCount(HttpSession session) {

    // Only a denied result changes anything: the session then gets the attribute
    // "session_no_licenses" with value "true". An allowed result leaves the session untouched, and
    // nothing here removes the flag.
    LicenseResult result = LicenseManager.checkSessionCount();
    if (result.isDenied()) {
      session.setAttribute("session_no_licenses", "true");
    }
  }

  public static Date getMostRecentActivity() {
    return mostRecentActivity;
  }

  /**
   * Writes the session attributes and details of its servlet context, such as context path,
   * tracking modes, filter registrations and cookie settings, through Log.tmp.
   */
  @SuppressWarnings("unused")
  private static void dumpSession(HttpSession session) {

    ServletContext servletContext = session.getServletContext();
    Log.tmp("servletContext: " + servletContext);

    Enumeration<String> attributeNames = session.getAttributeNames();
    while (attributeNames.hasMoreElements()) {
      String name = attributeNames.nextElement();
      Log.tmp("Attribute", name, session.getAttribute(name));
    }

    if (servletContext != null) {
      String contextPath = servletContext.getContextPath();
      Log.tmp("contextPath: " + contextPath);
      String servletContextName = servletContext.getServletContextName();
      Log.tmp("servletContextName: " + servletContextName);
      String serverInfo = servletContext.getServerInfo();
      Log.tmp("serverInfo: " + serverInfo);

      Set<SessionTrackingMode> trackModes = servletContext.getDefaultSessionTrackingModes();
      Log.tmp("trackModes: " + trackModes);

      Map<String, ? extends FilterRegistration> filterRegistrations = servletContext.getFilterRegistrations();
      Log.tmp("filterRegistrations: " + filterRegistrations);

      JspConfigDescriptor jspConfigDescriptor = servletContext.getJspConfigDescriptor();
      Log.tmp("jspConfigDescriptor: " + jspConfigDescriptor);

      SessionCookieConfig sessionCookieConfig = servletContext.getSessionCookieConfig();
      if (sessionCookieConfig != null) {
        Log.tmp("SessionCookieConfig: comment=" + sessionCookieConfig.getComment() + ", domain="
            + sessionCookieConfig.getDomain()
            + ", maxAge=" + sessionCookieConfig.getMaxAge()
            + ", name=" + sessionCookieConfig.getName()
            + ", path=" + sessionCookieConfig.getPath());
      }

      // Written as major_minor, for example "6_0".
      String version = servletContext.getMajorVersion() + "_" + servletContext.getMinorVersion();
      Log.tmp("version: " + version);
    }

  }

  private static void cleanupUploadedFilesOfSession(UserState userState) {

    // Collects the uploads listed on the user state's uploads record and hands them to the
    // lifecycle utility for cleanup.
    com.ralrebex.common.data.Record uploadsAvailableRecord = userState.getUploadsAvailableRecord();
    List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);

    ApplicationLifecycleUtil.cleanupUploadedFiles(uploads);
  }

  /**
   * @return copy of the set of current sessions
   */
  public static Set<HttpSession> getSessionSetCopy() {

    // A fresh HashSet, so callers can iterate or change it without touching sessionSet; sessions
    // created or destroyed afterwards are not reflected in it.
    HashSet<HttpSession> sessions = new HashSet<HttpSession>();
    sessions.addAll(SessionListener.sessionSet);
    return sessions;
  }

  /**
   * Empties only the tracking set; LicenseState keeps its entries.
   */
  public static void clearSessions() {
    SessionListener.sessionSet.clear();
  }
}
