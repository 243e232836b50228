/*
 * Provides a search page for the current data type in two parts: a filter form that posts a
 * QUERY_RECORDS command, and the matching results. Both parts read the criteria from the request
 * through getFilterFromRequest. The form therefore shows the criteria last submitted, and results
 * appear only once criteria have been sent.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.pages.TableBeanInternal;
import com.ralrebex.htmlclient.controls.edit.FilterHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.parts.tables.NormalViewRenderer;

import java.util.HashMap;

public class SelectPage
{
	private ContextHandler contextBean;

	public SelectPage(ContextHandler contextBean)
	{
		this.contextBean = contextBean;
	}

	public XElement getSearchFields()
		throws Exception
	{
		Command command = new Command(CommandPath.QUERY_RECORDS).setType(contextBean.getCurrentType());
		FormHtml form = new FormHtml("formSelectPage", contextBean.writeCommand(command));

		L.Ln ln = contextBean.getLn();
		String typeName = contextBean.getCurrentType();
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		FilterGroupDef filter = getFilterFromRequest();
		FilterHtml filterHtml = new FilterHtml(ln, filter, typeDefinition);
		form.addContent(filterHtml);

		// The Find button submits the form with a POST.
		CmdButton button = new CmdButton(L.get(ln, "Find"), "search", "searchButton", JsSubmit.getSubmitWithPost(null));

		ButtonBar buttonBar = new ButtonBar(button);

		// The script collector added below enables submit handling and passes whether the
		// environment is web to addStorePost.
		form.addContent(new SpaceHtml(18));
		form.addContent(new ButtonBarHtml(buttonBar));

		// extra javascript
		form.addContent(new JsCollector().addSubmit().addStorePost(Environment.isWeb()));

		return form.getElement();
	}

	public XElement getSearchResults()
		throws Exception
	{
		Div div = new Div();

		L.Ln ln = contextBean.getLn();

		FilterGroupDef filter = getFilterFromRequest();

		// Without criteria in the request, the div is returned empty.
		if (filter != null)
		{
			TableBeanInternal tableBean = new TableBeanInternal(contextBean);
			DataTables tables = tableBean.getTables(contextBean.getCurrentType(), filter);

			div.addElement(new HeadingHtml(L.get(ln, "SearchResult"), 1, "search_result_heading"));
			NormalViewRenderer renderer = new NormalViewRenderer(contextBean, contextBean.getLocale(), false, null, null);
			div.addAll(renderer.render(tables));

			return div;
		}

		return div;
	}

	private FilterGroupDef getFilterFromRequest()
	{
		// The presence of criteriaCount marks a submitted search; a value that is not a number
		// makes parseInt throw NumberFormatException.
		String countString = contextBean.getRequestData().getValue("criteriaCount");

		if (countString != null)
		{
			Integer count = Integer.parseInt(countString);

			// The request data is copied into a new HashMap before it is handed over, and the
			// count (for example 3 from "3") tells how many criteria to build from it.
			return FilterUtils.createFromValues(new HashMap<>(contextBean.getRequestData().getData()), count);
		}

		return null;
	}
}
