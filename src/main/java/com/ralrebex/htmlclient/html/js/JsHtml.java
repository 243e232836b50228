/*
 * Wraps a JavaScript code string so it can be emitted as a page element, with the code given
 * directly or read through the JsFiles cache.
 */
package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;

/**
 * Javascript code wrapped as an instance, for inclusion into generated code
 */
public class JsHtml extends BaseHtml implements IHasElement
{
	private String jsCode;


	public JsHtml(String jsCode)
	{
		this.jsCode = jsCode;
	}


	@Override
	public XElement getElement()
	{
		return createJavascript(jsCode);
	}


	public static JsHtml getJavascriptFromFile(String jsFile)
	{
		// Whether the file is re-read follows the system force-reload flag passed by
		// JsFiles.getJsFile.
		String js = JsFiles.getJsFile(jsFile);
		return new JsHtml(js);
	}

}
