/*
 * Renders the change history of the current context as a div with one section per HistoryGroup
 * read through HistoryBeanCommon. Each section starts with a localized action label, the optional
 * user and the creation date, then lists each user attribute whose old or new value is set. The
 * old value is read from the record field named after the attribute with "old" appended. The
 * language and the type definition both come from the ContextHandler given to the constructor.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.DataConstants.HistoryAction;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.HistoryBeanCommon;
import com.ralrebex.htmlclient.html.basic.Br;

import java.util.List;

/**
 * Displays the change history
 * 
 */
@Deprecated
public class ChangeHistoryPart {

	private ContextHandler contextBean;

	public ChangeHistoryPart(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Groups are appended in the order readHistoryGroups returns them; scope and editable do not
	 * change the output.
	 */
	public XElement getChangesList(String scope, boolean editable) throws Exception {
		Div div = new Div();

		HistoryBeanCommon beanCommon = new HistoryBeanCommon(contextBean);
		List<HistoryGroup> historyGroups = beanCommon.readHistoryGroups();

		for (HistoryGroup group : historyGroups) {
			XElement content = createHistorySection(group);
			div.addElement(content);
		}

		return div;
	}

	private XElement createHistorySection(HistoryGroup group) {
		Div div = new Div();

		L.Ln ln = contextBean.getLn();

		String actionString = getActionString(group.getHistoryAction());

		div.addElement(new Span(actionString));

		String user = group.getUser();
		if (user != null) {
			// Non-breaking spaces separate the "By" label from the action label and from the user
			// name.
			div.addElement(new Span("\u00A0" + L.get(ln, "By") + "\u00A0" + user));
		}

		String dateStr = DateUtils.renderDate(ln, group.getCreatedDate());
		div.addElement(new Span(" - " + dateStr));

		TypeDefinition typeDefinition = contextBean.getTypeDefinition();
		Record record = group.getRecord();

		for (String fieldName : typeDefinition.getAttributeNamesUser()) {
			String valueOld = record.getValueAsString(ln, fieldName + "old");
			String value = record.getValueAsString(ln, fieldName);

			// Attributes with neither an old nor a new value are left out. If only one side is
			// missing, that side shows as the localized "None" in parentheses.
			if (valueOld == null && value == null) {
				continue;
			}

			if (valueOld == null) {
				valueOld = "(" + L.get(ln, "None") + ")";
			}
			if (value == null) {
				value = "(" + L.get(ln, "None") + ")";
			}

			// Each change line is indented by three non-breaking spaces; field "status" changed
			// from "open" to "closed" reads "status: open -> closed".
			StringBuilder sb = new StringBuilder();
			sb.append("\u00A0\u00A0\u00A0");
			sb.append(fieldName);
			sb.append(": ");
			sb.append(valueOld);
			sb.append(" -> ");
			sb.append(value);

			div.addElement(new Br());
			div.addElement(new Span(sb.toString()));
		}

		// Two breaks separate this section from the next one.
		div.addElement(new Br());
		div.addElement(new Br());

		return div;
	}

	private String getActionString(HistoryAction action) {
		L.Ln ln = contextBean.getLn();

		if (action == HistoryAction.CREATE) {
			return L.get(ln, "Created");
		}
		if (action == HistoryAction.UPDATE) {
			return L.get(ln, "Changed");
		}
		if (action == HistoryAction.DELETE) {
			return L.get(ln, "Deleted");
		}

		// Any action other than CREATE, UPDATE or DELETE yields null, which is then used as the
		// label text.
		return null;
	}

}
