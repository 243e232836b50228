/*
 * Contract for view renderers: render turns data tables into HTML elements, and setPrerendered
 * passes in already rendered content.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.List;

public interface IContentRenderer {

	public List<XElement> render(DataTables tables) throws Exception;
	
	public void setPrerendered(PrerenderedContent prerendered);

}
