/*
 * Static helpers that build JavaScript source as Java strings for HTML output: function calls,
 * jQuery show, hide and focus snippets, navigation or window opening on click, try/catch and
 * deferred-run wrappers, and element lookups by attribute. Most methods only concatenate their
 * arguments into fixed templates and escape nothing, so callers must pass text that is already
 * valid inside the quotes used. createJavascript is the one helper that returns a DOM element: a
 * script tag holding the given code.
 */
package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IJsUtil;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.Text;

public class JsUtil implements IUtil, IJsUtil {

	/**
	 * Each parameter is written by Js.addValue along with its zero-based position. The call is
	 * closed with ");", so the result is a whole statement.
	 */
	public static String getFunctionCallDoubleQuotes(String functionName, Object... parameters) {

		StringBuilder sb = new StringBuilder();
		sb.append(functionName + "(");

		int i = 0;
		for (Object paramater : parameters) {

			Js.addValue(sb, paramater, false, i, false);

			i++;
		}

		sb.append(");");

		return sb.toString();

	}

	public static String getHideDialog(String dialogId) {
		return "hideDialog('" + dialogId + "');";
	}

	public static String getHideElement(String id) {
		return "$('#" + id + "').hide();";
	}

	public static String getShowElement(String id) {
		return "$('#" + id + "').show();";
	}

	public static XElement createJavascript(String js) {

		XElement javascript = new XElement("script");
		javascript.setAttribute("type", "text/javascript");
		// An XML comment may not hold "--", so such code goes into a CDATA section behind a script
		// line comment instead.
		if (js != null && js.contains("--")) {
			javascript.addContent(new Text("\n//"));
			javascript.addContent(new CDATA("\n" + js + "\n//"));
		} else {
			javascript.addContent(new Comment("\n" + js + "\n"));
		}

		return javascript;

	}

	/**
	 * Creates the onclick js to open a link.
	 */
	public static String getOnclickJs(String target) {

		// Width and height of -1 have no effect here, because inWindow is false and the navigation
		// branch is taken.
		return getInWindowOnclickJs(target, false, -1, -1);

	}

	/**
	 * Creates the onclick js to open a link with confirm dialog
	 */
	public static String getOnclickJs(String target, String questionText) {

		// The confirm code is placed before the navigation code, so the two form one onclick
		// string.
		String jstarget = JsFunctions.getConfirmDialog(questionText);
		jstarget += getInWindowOnclickJs(target, false, -1, -1);

		return jstarget;

	}

	public static String getInWindowOnclickJs(String target, boolean inWindow, int width, int height) {

		if (inWindow) {
			// No window name is passed, unlike the fixed name used by the command button code.
			return JsFunctions.getOpenWindow(target, null, width, height);
		} else {
			return Js.newlocationWithSemicolon(target);
		}
	}

	public static String getFocusFieldById(String fieldId) {

		// Example: the id a'b becomes #a'b here, and getFocusFieldBySelector then yields
		// $('#a\'b').focus();.
		fieldId = "#" + fieldId;

		return getFocusFieldBySelector(fieldId);
	}

	public static String getFocusField(String field) {
		return field + ".focus();";
	}

	public static String getFocusFieldInTimeout(String selector) {
		String focusCode = getFocusFieldBySelector(selector);
		return wrapInTimout(focusCode);
	}

	public static String wrapInTimout(String code) {
		// A 1 ms timeout defers the code until the current script has finished running.
		return "setTimeout(function() { " + code + " }, 1);";
	}

	public static String wrapInDocumentReady(String code) {
		return "$(document).ready(function() { " + code + " });";
	}

	public static String runFunctionLater(String functionName, Object... parameters) {
		String code = Js.getCall(functionName, parameters);

		String runnableFunction = "function() { " + code + " }";
		// The function name is also the key given to runLater, and waitForDialogVisible is always
		// false here.
		return "runLater('" + functionName + "', " + runnableFunction + ", false);";
	}

	/**
	 * @param functionName
	 *            for avoid duplicates
	 */
	public static String runCodeLater(String functionName, String code, boolean waitForDialogVisible) {

		String runnableFunction = "function() { " + code + " }";
		return "runLater('" + functionName + "', " + runnableFunction + ", " + waitForDialogVisible + ");";
	}

	public static String wrapInTryCatch(String code, String errorInfo) {
		return "try { " + code + " } catch (e) { reportError('" + errorInfo + "', e); }";
	}

	public static void startTryCatch(StringBuilder sb) {
		sb.append("try { ");
	}

	public static void endTryCatch(StringBuilder sb, String errorInfo) {
		// This closes the block that startTryCatch opened on the same builder, so the two must be
		// called in pairs. The catch also returns false.
		sb.append(" } catch (e) { reportError('" + errorInfo + "', e); return false; }");
	}

	public static String replaceQuotes(String text, String quoteSign) {
		return text.replace(quoteSign, "\\" + quoteSign);
	}

	public static String escapeForJsString(String text) {

		// Line breaks become spaces before backslashes are doubled. Example: a\b plus a newline
		// plus c gives a\\b c. Quotes are left as they are.
		String replaced = text.replace("\n", " ");
		replaced = replaced.replace("\\", "\\\\");

		return replaced;

	}

	public static String getFindElementUsingSteps(String rootClassName, List<String> steps, String attributeName) {

		StringBuilder sb = new StringBuilder();

		sb.append("$(\"");
		sb.append("." + rootClassName);
		sb.append("\")");
		int i = -1;

		for (String step : steps) {

			i++;

			// The first step matches only direct children of the root; later steps match at any
			// depth. Example: root tbl, steps x and y, attribute name give
			// $(".tbl").children("[name='x']").find("[name='y']").
			if (i == 0) {
				sb.append(".children(\"");
				sb.append(getAttributeSelection(attributeName, step));
				sb.append("\")");
			} else {
				sb.append(".find(\"");
				sb.append(getAttributeSelection(attributeName, step));
				sb.append("\")");
			}
		}

		return sb.toString();
	}

	public static String wrapInFunction(String functionName, String code) {

		StringBuilder sb = new StringBuilder();

		sb.append("function ");
		sb.append(functionName);
		sb.append("() {\n");
		sb.append(code);
		sb.append("\n");
		sb.append("}\n");

		return sb.toString();

	}

	private static String getAttributeSelection(String attributeName, String attributeValue) {
		return "[" + attributeName + "='" + attributeValue + "']";
	}

	private static String getFocusFieldBySelector(String selector) {

		String fieldId = selector;

		// replace ticks to allow use quoted in 'xy' format and field name with '
		fieldId = fieldId.replace("'", "\\'");

		return "$('" + fieldId + "').focus();";
	}

}
