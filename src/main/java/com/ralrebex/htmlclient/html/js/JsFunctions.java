package com.ralrebex.htmlclient.html.js;

import com.ralrebex.htmlclient.misc.Js;

/**
 * Javascript functions for inclusion into Java code
 */
public class JsFunctions
{

	public static final String MENU_EXTENDED_SHOW = "showExtendedMenu";
	public static final String MENU_EXTENDED_SHOW_NO_SESSION = "showExtendedMenuNoSession";
	public static final String MENU_EXTENDED_HIDE = "hideExtendedMenu";
	public static final String MENU_EXTENDED_HIDE_NO_SESSION = "hideExtendedMenuNoSession";
	public static final String MENU_EXTENDED_REFRESH_UPLOADS = "refreshUploads";

	public static final String STORE_FORM_WITH_AJAX = "storeFormWithAjax";


	/**
	 * A confirmation dialog, the javascript is equal to "if(confirm('" + question + "'))".
	 * To include it in the calling instance, a function name has to be added.
	 *
	 * @return The start of a check.
	 */
	public static String getConfirmDialog(String question)
	{
		// The question is placed unescaped inside single quotes, so it must not contain a quote or
		// a line break. For example, "Delete?" gives if(confirm('Delete?')).
		return "if(confirm('" + question + "'))";
	}


	/**
	 * A confirmation dialog, followed by a return if the answer is no
	 *
	 * @return The start of a check.
	 */
	public static String getConfirmDialogAbortOnNo(String question)
	{
		// A "no" answer returns before any code appended after this.
		return "if(!confirm('" + question + "')) return true;";
	}


	/**
	 * A open popup window
	 *
	 * @return The javascript part
	 */
	public static String getOpenWindow(String url, String windowName, int width, int height)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("open_window(");
		sb.append("'" + url + "'");
		sb.append(", ");
		sb.append("'" + windowName + "'");
		sb.append(", ");
		// Width and height are written as bare numbers: 400, 300 gives open_window('a.html', 'w',
		// 400, 300);
		sb.append(width);
		sb.append(", ");
		sb.append(height);
		sb.append(");");
		return sb.toString();
	}


	/**
	 * @param append Passed on to the javascript call as the append flag
	 *
	 * @return Apply xml javascript
	 */
	public static String getApplyXml(String targetUrl, String contentId, boolean append)
	{
		return "applyXml('" + targetUrl + "', '" + contentId + "', " + append + ");";
	}


	public static String getSaveJavascript(String javascriptFileName, String... fieldnames)
	{
		String js = JsFiles.getJsFile(javascriptFileName);

		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String fieldname : fieldnames)
		{
			sb.append("names[" + i + "] = '" + fieldname + "';\n");
			i++;
		}

		// Each %names% in the file becomes one assignment per field, numbered from 0 in argument
		// order. For example, "a", "b" gives names[0] = 'a'; and names[1] = 'b'; on separate
		// lines, and no fields gives an empty string.
		js = js.replace("%names%", sb.toString());

		// This runs after the names are inserted, so an &lt; inside a field name also becomes <.
		js = js.replace("&lt;", "<");
		return js;
	}


	public static String getStopEventCall()
	{
		return Js.getCall("stopEvent", Js.JsString.get("event"));
	}

}
