/*
 * Wraps one existing element in a div with the same padding on all four sides.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class EmptyBorderHtml implements IHasElement
{
	private XElement content;
	private String all;
	
	public EmptyBorderHtml(XElement content, String all)
	{
		this.content = content;
		this.all = all;
	}

	

	@Override
    public XElement getElement()
    {
		Div div = new Div();
		// The value is used as given: "5px" gives "padding:5px", with no unit or semicolon added.
		div.setStyle("padding:" + all);
		div.addElement(content);
		
		return div;
    }

	
}
