/*
 * Static helpers shared by the servlets in this package for preparing requests and responses,
 * reading the logged-in session and writing text results. A usual response path is prepareResult,
 * which resets the response to uncached UTF-8 plain text, followed by writeResult, which streams a
 * string or sends 500 on null. Store-style requests instead end with setRequestSuccessNoContent.
 * getSessionAvailable looks up SessionData in the HTTP session under ContextBean.SESSION_DATA_KEY,
 * and getRequestDetails renders request and cookie fields as text for logging.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.log.Log;
import com.ralrebex.web.beans.misc.ContextBean;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

public class ServletUtil {

    /**
     * 10 * 1024 = 10240 bytes, used both as the response buffer size and as the buffer of the
     * output stream in writeResult.
     */
    private static final int DEFAULT_BUFFER_SIZE = 10 * 1024; // 10Kb
    public static final String CONTENT_TYPE_PLAIN = "text/plain";

    /**
     * Marks a request as handled with nothing to return: status 204 and a plain-text content type,
     * with no body written.
     */
    public static void setRequestSuccessNoContent(HttpServletResponse response) {
        response.setContentType(CONTENT_TYPE_PLAIN);
        response.setStatus(HttpServletResponse.SC_NO_CONTENT); // 204
    }

    public static void prepareRequest(HttpServletRequest request) throws UnsupportedEncodingException {
        request.setCharacterEncoding("UTF-8");
    }

    public static void prepareResult(HttpServletResponse response) {
        // reset clears any buffered body, status and headers, so this must run before the result
        // is written; on an already committed response the servlet API throws
        // IllegalStateException instead.
        response.reset();
        response.setBufferSize(DEFAULT_BUFFER_SIZE);
        response.setContentType(CONTENT_TYPE_PLAIN);
        response.setCharacterEncoding("UTF-8");

        // The three headers keep the result out of caches for HTTP/1.1 clients, for HTTP/1.0
        // clients and by expiry; Expires 0 is the epoch, so the result counts as already expired.
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }

    /**
     * Sets an attachment Content-Disposition carrying the percent-encoded name both as filename
     * and as filename* with a UTF-8 prefix, e.g. "my report.txt" gives attachment;
     * filename="my%20report.txt";filename*=UTF-8''my%20report.txt; and if encoding fails only
     * "attachment; " is sent.
     */
    public static void applyFilename(HttpServletResponse response, String filename) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(filename, "UTF-8");
            if (encoded != null) {
                // URLEncoder turns spaces into '+', which would stay literal in a file name, so
                // they become %20; the plus is escaped because replaceAll takes a regular
                // expression.
                encoded = encoded.replaceAll("\\+", "%20");
            }
        }
        catch (UnsupportedEncodingException e) {
            Log.warning("Failed to encode URL", e);
        }
        StringBuilder content = new StringBuilder();
        content.append("attachment; ");
        if (encoded != null) {
            content.append("filename=\"" + encoded + "\";");
            content.append("filename*=UTF-8");
            content.append("''");
            content.append(encoded);
            content.append(";");
        }
        response.setHeader("Content-Disposition", content.toString());
    }

    /**
     * A null result counts as a failure and is answered with 500. Otherwise the UTF-8 bytes go
     * through a buffered stream that try-with-resources closes, which also closes the servlet
     * output stream; errors while writing are logged and not rethrown.
     */
    public static void writeResult(String result, HttpServletResponse response) throws IOException {
        if (result == null) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); // 500
            return;
        }

        byte[] bytes = result.getBytes("UTF-8");
        try (BufferedOutputStream output = new BufferedOutputStream(response.getOutputStream(), DEFAULT_BUFFER_SIZE)) {
            output.write(bytes);
        }
        catch (Exception e) {
            Log.error("Error in reading file", e);
        }
    }

    /**
     * Copies the value of a request parameter into the command data
     */
    public static void applyParameter(HttpServletRequest request, Command command, String parameter) {
        // An absent parameter yields null, which is then stored as the command value.
        String value = request.getParameter(parameter);
        command.setData(parameter, value);
    }

    /**
     * Read session, optionally sending 403 if none is available
     */
    public static SessionData getSessionAvailable(HttpServletRequest request, HttpServletResponse response,
        boolean forbiddenIfNoSession) throws IOException {
        // getSession() creates a session when none exists, so only the attribute lookup can yield
        // null, for example on a first visit.
        SessionData sessionData = (SessionData) request.getSession().getAttribute(ContextBean.SESSION_DATA_KEY);
        if (sessionData == null) {
            Log.warning("No session is available", ContextBean.SESSION_DATA_KEY);
            // After the 403 the response is committed, so callers must still check for null and
            // stop instead of writing a result.
            if (forbiddenIfNoSession) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN);
            }
        }
        return sessionData;
    }

    @Deprecated
    public static void dumpRequest(HttpServletRequest request) {
        String forward = request.getHeader("X-Forwarded-For");
        Log.tmp("forward: " + forward);

        Enumeration<String> headerNames = request.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String name = headerNames.nextElement();
            String value = request.getHeader(name);
            Log.tmp("Header", name, value);
        }

        Log.tmp("Request", getRequestDetails(request));
    }

    /**
     * Builds one "Name: value" line per request property; null values appear as the text null, and
     * numbers such as a content length of -1 for an unknown length become text by concatenation.
     */
    public static String getRequestDetails(HttpServletRequest request) {
        StringBuilder sb = new StringBuilder();

        append(sb, "Content Length", "" + request.getContentLength());
        append(sb, "Character Encoding", request.getCharacterEncoding());
        append(sb, "Content Type", request.getContentType());

        append(sb, "Method", request.getMethod());
        append(sb, "Path Info", request.getPathInfo());
        append(sb, "Path Translated", request.getPathTranslated());
        append(sb, "Protocol", request.getProtocol());
        append(sb, "Query String", request.getQueryString());
        append(sb, "Request URI", request.getRequestURI());
        append(sb, "Scheme", request.getScheme());
        append(sb, "Servlet Path", request.getServletPath());

        append(sb, "Local Address", request.getLocalAddr());
        append(sb, "Local Name", request.getLocalName());
        append(sb, "Local Port", "" + request.getLocalPort());

        append(sb, "Remote Address", request.getRemoteAddr());
        append(sb, "Remote Host", request.getRemoteHost());
        append(sb, "Remote User", request.getRemoteUser());
        append(sb, "Remote Port", "" + request.getRemotePort());

        append(sb, "Server Port", "" + request.getServerPort());
        append(sb, "Server Name", request.getServerName());

        // getCookies returns null when the request carries no cookies; cookies are numbered from
        // 1, so the first gives lines such as "Cookie 1 Name: ...".
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            int i = 1;
            for (Cookie cookie : cookies) {
                String prefix = "Cookie " + i + " ";
                append(sb, prefix + "HttpOnly", "" + cookie.isHttpOnly());
                append(sb, prefix + "Comment", cookie.getComment());
                append(sb, prefix + "Domain", cookie.getDomain());
                append(sb, prefix + "Name", cookie.getName());
                append(sb, prefix + "Path", cookie.getPath());
                append(sb, prefix + "MaxAge", "" + cookie.getMaxAge());
                append(sb, prefix + "Secure", "" + cookie.getSecure());
                append(sb, prefix + "Version", "" + cookie.getVersion());
                i++;
            }
        }

        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        sb.append(name + ": " + value + "\n");
    }

    @Deprecated
    private static void allowReadFrom(HttpServletResponse response, String url) {
        response.setHeader("Access-Control-Allow-Origin", url);
        response.setHeader("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS, HEAD");
        response.setHeader("Access-Control-Allow-Headers", "origin, content-type, accept, authorization");
        response.setHeader("Access-Control-Allow-Credentials", "true");
    }
}
