/*
 * Wraps the elements of an ImportValuesPage, built from the context and the given clipboard text,
 * in one div for embedding.
 */
package com.ralrebex.htmlclient.parts.import_data;

import com.ralrebex.common.dom.Div;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.pages.import_data.ImportValuesPage;

public class ImportValuesPart {

	public static Div getImportValues(ContextHandler contextHandler, String clipboard) throws Exception {

		Div div = new Div();
		ImportValuesPage page = new ImportValuesPage(contextHandler, clipboard);
		div.addElements(page.getElements());

		return div;
	}
}
