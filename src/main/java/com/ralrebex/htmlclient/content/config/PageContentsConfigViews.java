/*
 * Builds the HTML fragments for a module's views page and for the chart configuration panel of a
 * records view, choosing by insert name. For "module_content" the module named in the request
 * feeds a ModulePage, and its views are rendered only while the command is EDIT_MODULE_VIEWS. For
 * "records_view_config", applyChartConfiguration decides whether the chart panel shows, and
 * addChartConfiguration groups the type's attributes for it.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.group.GroupsInfo;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.chart.config.ChartConfigHtml;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.pages.configuration.ModulePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Page contents for configuring views
 */
public class PageContentsConfigViews extends AbstractPageContents {

	private ContextHandler contextBean;

	public PageContentsConfigViews(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("module_content")) {
			String moduleName = contextBean.getRequestData().getValue("module");
			// The module comes from the "module" value of the request data.
			ContentInst module = ProjectsManager.getCurrentInstance().getModule(moduleName);

			ModulePage page = new ModulePage(contextBean, module);

			String headingIdViews = "heading.views";

			if (contextBean.getCommand().equalsPath(CommandPath.EDIT_MODULE_VIEWS)) {
				result.add(new HeadingHtml("Ansichten", 1, headingIdViews).getElement());
				result.addAll(page.getViews(null));
			}

			// The page's collected script is appended whenever it has content, even when the views
			// were not rendered.
			if (page.getJsCollector().hasContent()) {
				result.add(page.getJsCollector().getElement());
			}
		}

		if (insertName.equals("records_view_config")) {
			applyChartConfiguration(result);
		}

		return result;
	}

	/**
	 * Adds nothing but an empty span unless the effective item type is a chart. The panel shows
	 * when the view's "chart_show_configuration" value is "true", or when no chart type is chosen
	 * yet. In the second case the flag is also written to the view's state record, if there is
	 * one, so the panel stays open on later requests.
	 */
	private void applyChartConfiguration(List<XElement> result) {
		ItemType itemType = ViewExtendedUtil.getEffectiveItemType(contextBean);
		if (itemType != ItemType.CHART) {
			result.add(new Span(""));
			return;
		}

		ChartConfig config = ViewExtendedUtil.getEffectiveChartConfig(contextBean);

		String showConfigurationString = ViewExtendedUtil.getEffectiveValue(contextBean,
				"chart_show_configuration");
		boolean showConfiguration = "true".equals(showConfigurationString);

		if (!showConfiguration && config.getChartType() == null) {
			String viewName = contextBean.getCurrentViewName();

			UserState userState = contextBean.getUserState();

			Record viewStateRecord = userState.getBasics(viewName);
			if (viewStateRecord != null) {
				viewStateRecord.setStringValue("chart_show_configuration", "true");
			}
			showConfiguration = true;
		}

		if (showConfiguration) {
			addChartConfiguration(result, config);
		}
	}

	/**
	 * Sorts each user attribute of the current type into lists. A renderable attribute goes into
	 * both the label and the values lists, a double type into the number list and a date type into
	 * the date list, so one attribute can be in several. The panel also learns whether the
	 * effective grouping groups by date month.
	 */
	private void addChartConfiguration(List<XElement> result, ChartConfig config) {
		TypeDefinition typeDefinition = contextBean.getTypeDefinition();

		List<Pair<String, String>> labelAttributes = new ArrayList<>();
		List<Pair<String, String>> numberAttributes = new ArrayList<>();
		List<Pair<String, String>> valuesAttributes = new ArrayList<>();
		List<Pair<String, String>> dateAttributes = new ArrayList<>();
		for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {
			if (attribute.isRenderableValue()) {
				labelAttributes.add(Pair.get(attribute.getName(), attribute.getDisplayName()));
				valuesAttributes.add(Pair.get(attribute.getName(), attribute.getDisplayName()));
			}

			DateConstants.AttributeDataType dataType = attribute.getDataType();

			if (dataType != null) {
				if (dataType.isDouble()) {
					numberAttributes.add(Pair.get(attribute.getName(), attribute.getDisplayName()));
				}
				if (dataType.isDate()) {
					dateAttributes.add(Pair.get(attribute.getName(), attribute.getDisplayName()));
				}
			}
		}

		GroupSettings grouping = GroupingExtendedUtil.getEffectiveGrouping(contextBean);
		boolean isGroupingMonth = GroupsInfo.hasGroupingDateMonth(grouping);

		ChartConfigHtml configHtml = new ChartConfigHtml(config, labelAttributes, valuesAttributes, dateAttributes,
				isGroupingMonth);
		result.add(configHtml.getElement());
	}

}
