/*
 * Renders the change history as a single div, using the change tables supplied by
 * HistoryBeanCommon and drawing each with ChangesCommon. Details tables come first, each preceded
 * by a level-1 heading when it has an extra title. Subtype groups follow: a group title becomes a
 * level-1 heading with class h1-bigger, and its tables' titles become level-2 headings. A table
 * whose rendering returns null contributes only its heading.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.misc.LabeledList;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.HistoryBeanCommon;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.pages.changes.ChangesCommon;

import java.util.List;

public class HistoryPage {

	private ContextHandler contextBean;

	public HistoryPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public XElement getElement() throws Exception {

		Div div = new Div();

		L.Ln ln = this.contextBean.getLn();

		HistoryBeanCommon historyBean = new HistoryBeanCommon(this.contextBean);

		List<FieldsOutputTable> detailsTables = historyBean.getDetailsTables();
		for (FieldsOutputTable outputTable : detailsTables) {

			String title = outputTable.getExtraTitle();
			if (title != null) {
				HeadingHtml h1 = new HeadingHtml(title, 1, null);
				div.addElement(h1);
			}

			IHasElement changeRendered = ChangesCommon.renderChange(ln, outputTable, false);
			if (changeRendered != null) {
				div.addElement(changeRendered);
			}
		}

		// Subtype table titles drop to level 2 so they nest under their group's heading.
		List<LabeledList<FieldsOutputTable>> subtypeTables = historyBean.getSubtypeTables();
		for (LabeledList<FieldsOutputTable> part : subtypeTables) {
			String title = part.getTitle();
			if (title != null) {
				HeadingHtml h1 = new HeadingHtml(title, 1, null);
				h1.setClassName("h1-bigger");
				div.addElement(h1);
			}

			List<FieldsOutputTable> tables = part.getObjects();
			for (FieldsOutputTable outputTable : tables) {
				String titleSubtype = outputTable.getExtraTitle();
				if (titleSubtype != null) {
					HeadingHtml h2 = new HeadingHtml(titleSubtype, 2, null);
					div.addElement(h2);
				}

				IHasElement changeRendered = ChangesCommon.renderChange(ln, outputTable, false);
				if (changeRendered != null) {
					div.addElement(changeRendered);
				}
			}
		}

		return div;
	}
}
