/*
 * Renders the servlet error page for failed requests and logs the same details. It reads the
 * standard jakarta.servlet.error.* request attributes and fills an ErrorValues holder with the
 * language, title and plain-text error report. It then writes an HTML page in order: inline CSS, a
 * logo heading, and a table holding the title, two navigation buttons and an escaped details
 * textarea. GET and POST requests are handled identically, and an out-of-memory error is also
 * recorded as an application error.
 */
package com.ralrebex.web.misc;

import com.ralrebex.application.command.exceptions.ExceptionsUtil;
import com.ralrebex.application.command.exceptions.InvalidCommandException;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.web.servlet.ServletUtil;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Custom servlet to handle all HTTP 404 / 500 errors
 * <p>
 * This handles all error, including the 404-NotFound.
 */
@WebServlet("/WebExceptionHandler")
public class WebExceptionHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final String START_PAGE_URL = "Page.xhtml?action=show&subject=start";

	private static final String OPEN_PROJECT_URL = "Page.xhtml?action=open&subject=project,content";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processError(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processError(request, response);
	}

	/**
	 * Handle the error
	 */
	private void processError(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A favicon request returns before anything is written, so the browser gets no body and
		// only a warning is logged.
		String requestUri = (String) request.getAttribute("jakarta.servlet.error.request_uri");

		if ("/favicon.ico".equals(requestUri)) {
			Log.warning("Failed to load favicon.ico");
			return;
		}

		// The container sets these attributes when it forwards to the error page; either one can
		// be null, for example when only a status code was sent.
		Throwable throwable = (Throwable) request.getAttribute("jakarta.servlet.error.exception");
		Integer statusCode = (Integer) request.getAttribute("jakarta.servlet.error.status_code");

		// This trace only feeds the out-of-memory record; getErrortext builds its own trace for
		// the report.
		String stacktrace = "";
		if (throwable != null) {
			stacktrace = ExceptionUtils.getStackTrace(throwable);
		}

		if (throwable instanceof OutOfMemoryError) {
			AppError error = AppError.get(AppError.ErrorType.OUT_OF_MEMORY_GENERAL, null, stacktrace);
			AppInfosErrors.add(error);
		}

		// determine language
		L.Ln ln = L.Ln.en;
		// Without session data or a session language, the page stays in English.
		SessionData sessionData = ServletUtil.getSessionAvailable(request, response, false);
		if (sessionData != null && sessionData.getLanguage() != null) {
			ln = L.getLn(sessionData.getLanguage());
		}

		ErrorValues values = new ErrorValues();
		values.ln = ln;

		// A null status code is concatenated as the text "null"; for 500 the result is the
		// localized label followed by "500".
		values.errorInfo = L.getColSp(ln, "ErrorCode") + statusCode;
		values.errortext = "";

		// The null check comes first so the Integer is not unboxed when no status code was set.
		if (statusCode != null && statusCode == 404) {
			// page not found
			values.title = L.get(ln, "Error404");

		}

		// The checks run in order, so a later match overwrites the title. The error text collects
		// a prefix for each match, ahead of the report.
		if (ExceptionsUtil.hasException(throwable, InvalidCommandException.class)) {
			// command not valid
			values.title = L.get(ln, "ExceptionInvalidCommand");
			values.errortext += values.title + "\n\n";
		}

		// A missing file gets the same title as a 404 status.
		if (ExceptionsUtil.hasException(throwable, FileNotFoundException.class)) {
			// file not be found
			values.title = L.get(ln, "Error404");
			values.errortext += values.title + "\n\n";
		}

		// The report is appended after any prefixes, so the localized summary lines come first in
		// the textarea and the log.
		String errortext = getErrortext(request, statusCode, throwable);
		values.errortext += errortext;

		// prepare response
		response.setContentType("text/html");
		// The content type is set before the writer is obtained, so it applies to this response.
		PrintWriter out = response.getWriter();

		out.write("<html><head>");
		out.write("<title>Exception/Error Details</title>");
		out.write("</head><body>");

		// The call order fixes the document order: styles, heading, then the error container.
		addCssStyles(out);
		addHeading(out, values);
		addErrorContainer(out, values);

		out.write("</body></html>");

		// Logging happens after the page is written, using the same title and text the user sees.
		Log.error(values.asString());
	}

	/**
	 * Builds the plain-text report from system info, request details, status, URL, URI and servlet
	 * name, plus the exception's class, message and stack when one exists. For URI "/app/x" and
	 * query "a=1", the URL line reads "/app/x?a=1".
	 */
	private String getErrortext(HttpServletRequest request, Integer statusCode, Throwable throwable) {
		String servletName = (String) request.getAttribute("jakarta.servlet.error.servlet_name");
		String requestUri = (String) request.getAttribute("jakarta.servlet.error.request_uri");

		// Missing attributes are replaced with "Unknown" so the report lines stay readable.
		if (servletName == null) {
			servletName = "Unknown";
		}
		if (requestUri == null) {
			requestUri = "Unknown";
		}

		String queryString = "";
		if (request.getQueryString() != null) {
			queryString = "?" + request.getQueryString();
		}

		String message = "";
		String stacktrace = "";
		if (throwable != null) {
			stacktrace = ExceptionUtils.getStackTrace(throwable);
			message = throwable.getMessage();
		}

		StringBuilder sbErrortext = new StringBuilder();
		sbErrortext.append(SystemUtil.getSystemInfo(null, null));
		sbErrortext.append(ServletUtil.getRequestDetails(request));
		sbErrortext.append("\n");
		sbErrortext.append("Status Code: " + statusCode + "\n");
		sbErrortext.append("Requested URL: " + requestUri + queryString + "\n");
		sbErrortext.append("Requested URI: " + requestUri + "\n");
		sbErrortext.append("Servlet Name: " + servletName + "\n");
		if (throwable != null) {
			sbErrortext.append("Exception Name: " + throwable.getClass().getName() + "\n");
			sbErrortext.append("Exception Message: " + message + "\n");
			sbErrortext.append("Exception Stack: " + stacktrace + "\n");
		}
		return sbErrortext.toString();
	}

	/**
	 * Writes the logo image and the localized application name.
	 */
	private void addHeading(PrintWriter out, ErrorValues values) {
		L.Ln ln = values.ln;

		out.write("<div style='margin-bottom: 1em;'>\n");
		out.write("<img src='resources/img/frame/logo_color.svg' class='logo_img'></img>");
		out.write("<span class='logo_text'>" + L.get(ln, "AppName") + "</span>");
		out.write("</div>\n");
	}

	/**
	 * Lays out one table row: the warning icon sits in the narrow left cell, and the right cell
	 * holds the title, the continue buttons and the details, in that order.
	 */
	private void addErrorContainer(PrintWriter out, ErrorValues values) {
		out.write("<div style='width: 70%; margin: auto;'>\n");
		out.write("<table>\n");
		{
			out.write("<tr>\n");
			out.write("<td class='td_left'><img src='resources/img/frame/warning.svg' class='error_sign'></img></td>\n");
			out.write("<td>\n");
			{
				addErrorStart(out, values);
				addContinueWith(out, values);
				addErrorDetails(out, values);
			}
			out.write("</td>\n");
			out.write("</tr>\n");
		}
		out.write("</table>\n");
		out.write("</div>\n");
	}

	private void addErrorStart(PrintWriter out, ErrorValues values) {
		L.Ln ln = values.ln;

		out.write("<h2 class='title_intro'>" + L.get(ln, "ErrorLoadingPage") + "</h2>\n");
		// The h1 is only written when one of the error cases set a title.
		if (values.title != null) {
			out.write("<h1 class='title'>" + values.title + "</h1>\n");
		}

		if (values.titleInfo != null) {
			out.write("<div class='title_info'>" + values.titleInfo + "</div>\n");
		}
	}

	/**
	 * Writes two buttons that navigate with document.location to the fixed start-page and
	 * open-project URLs. The buttons float side by side, followed by a clearing div.
	 */
	private void addContinueWith(PrintWriter out, ErrorValues values) {
		L.Ln ln = values.ln;

		out.write("<div class='continue_with'>\n");
		out.write("<div style='margin-left: 40%; margin-bottom: 1.5em;'>" + L.get(ln, "ErrorContinueWith") + ":</div>\n");

		out.write("<div style='margin-left: 40%;'>\n");

		out.write("<div style='float: left; margin-right: 3em;'>\n");
		out.write("<button onclick='document.location=\"" + START_PAGE_URL + "\"' class='error_button'>" + L.get(ln, "StartPage") + "</button>\n");
		out.write("</div>\n");

		out.write("<div style='float: left;'>\n");
		out.write("<button onclick='document.location=\"" + OPEN_PROJECT_URL + "\"' class='error_button'>" + L.get(ln, "OpenCurrentProject") + "</button>\n");
		out.write("</div>\n");

		// clear all
		out.write("<div style='clear:both;'></div>\n");

		out.write("</div>\n");

		out.write("</div>\n");
	}

	private void addErrorDetails(PrintWriter out, ErrorValues values) {
		out.write("<h2 class='error_info_heading'>" + L.get(values.ln, "ErrorSolutionH") + "</h2>\n");

		out.write("<div class='error_solution_info'>" + L.get(values.ln, "ErrorSolutionInfo") + "</div>\n");

		// The error text holds raw request data and stack traces, so it is HTML-escaped before
		// being placed in the textarea.
		out.write("<textarea cols='' class='error_details'>" + HtmlUtils.escape(values.errortext) + "</textarea>\n");
	}

	private void addCssStyles(PrintWriter out) {
		// define CSS styles
		out.write("<style>\n");
		{
			addCss(out, "body", "font-family: Arial,Helvetica; background-color: #fff;");
			addCss(out, "table", "width: 100%;");
			addCss(out, "table tr td", "vertical-align: top;");
			addCss(out, "textarea", "height: 50vh; width: 80em; font-size: 12px; background-color: #dfdfdf;" //
					+ " margin-top: 0.6em; padding: 0.9em;");

			addCss(out, ".logo_img", "width: 50px; height: 50px; float: left; margin-right: 0.8em;");
			addCss(out, ".logo_text", "font-size: 1.6em; line-height: 1.8em; font-weight: bold; color: #666;");
			addCss(out, ".td_left", "width: 60px;");
			addCss(out, ".title_intro", "color: #444; margin-top: 0.3em;");
			addCss(out, ".title", "color: #444; font-size: 1em;");
			addCss(out, ".title_info", "color: #444;");

			addCss(out, ".error_info_heading", "color: #444;");
			addCss(out, ".error_info", "color: #444;");

			addCss(out, ".error_sign", "width: 50px; height: 50px; margin-right: 1em;");

			addCss(out, ".continue_with", "width: 65%; margin-top: 1.8em; margin-bottom: 2.3em;");

			addCss(out, ".error_button", "border: 0px; width: 14em; height: 3em;" //
					+ " color: #000; background-color: #eee; display: inline-block; cursor: pointer;");

			addCss(out, ".error_button:hover", "background-color: #11B09F;");

		}
		out.write("</style>\n");
	}

	/**
	 * Writes one rule as the selector followed by the content in braces, for example
	 * "table{\nwidth: 100%;\n}".
	 */
	private void addCss(PrintWriter out, String selector, String content) {
		out.write(selector);
		out.write("{\n");
		out.write(content);
		out.write("\n");
		out.write("}\n");
	}

	/**
	 * Mutable holder filled by processError and read by the render methods and by asString for the
	 * log entry.
	 */
	private static class ErrorValues {

		private L.Ln ln;

		private String title;

		private String titleInfo;

		private String errorInfo;

		private String errortext;

		/**
		 * Joins the title, the optional title info, the error code line and the error text, with
		 * blank lines between the blocks.
		 */
		public String asString() {
			StringBuilder sb = new StringBuilder();

			sb.append(title);
			sb.append("\n");

			if (titleInfo != null) {
				sb.append(titleInfo);
				sb.append("\n\n");
			}

			sb.append(errorInfo);
			sb.append("\n\n");

			sb.append(errortext);

			return sb.toString();
		}

	}
}
