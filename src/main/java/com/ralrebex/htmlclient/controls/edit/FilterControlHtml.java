/*
 * Builds the filter criteria editor for one type. It has a details column with one input area per
 * filterable attribute, grouped under the headings of the display configuration's edit sections,
 * and a summary column. The constructor takes the given filter group (or an empty one) and
 * converts its values for the client. getElement then lays out both columns and emits script tags
 * whose order matters. getBasicsJs publishes per-attribute names and flags to the page,
 * getFilterConfigurationJs writes the current filter and starts the first drawing, and
 * getAllAttributeFields decides which attributes get an area and which operation each one starts
 * with.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.FilterWriterUtil;
import com.ralrebex.data.filter.info.FilterDefInfo;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.content.SectionTitleHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.List;

/**
 * Displays the filter criteria editor
 */
@SuppressWarnings("unused")
public class FilterControlHtml implements IHasElement {

	/**
	 * CSS class names shared by every attribute area built in getAllAttributeFields: the outer
	 * area, its label, the right-hand column, and within that column the content and operation
	 * boxes.
	 */
	private final String ATTR_AREA = "filter-attribute-area";
	private final String ATTR_LABEL = "filter-attribute-area-label";
	private final String ATTR_AREA_RIGHT = "filter-attribute-area-right";
	private final String ATTR_CONTENT = "filter-attribute-area-content";
	private final String ATTR_OPERATION = "filter-attribute-area-operation";

	private TypeDefinition typeDefinition;
	private DisplayConfig displayConfig;
	/**
	 * Working filter group; it is never null after construction and holds values already converted
	 * for the client by FilterUtils.convertGroupValues.
	 */
	private FilterGroupDef filterGroup;
	private L.Ln ln;
	private EditCtx editCtxFilter;

	public FilterControlHtml(L.Ln ln, TypeDefinition typeDefinition, DisplayConfig displayConfig,
			FilterGroupDef filterGroup, EditCtx editCtxFilter) {
		this.ln = ln;
		this.typeDefinition = typeDefinition;
		this.displayConfig = displayConfig;
		// A null group becomes an empty one, so later calls such as getSettingsForAttributeName
		// and FilterWriterUtil.writeToJs need no null checks. Otherwise the object returned by
		// createCopy is kept, so the conversion below runs on that object and not on the argument.
		if(filterGroup == null){
			this.filterGroup = new FilterGroupDef();
		} else {
			this.filterGroup = filterGroup.createCopy();
		}
		this.editCtxFilter = editCtxFilter;

		// convert filter settings for the client
		FilterUtils.convertGroupValues(typeDefinition, ln, this.filterGroup, true);
	}

	@Override
	public XElement getElement() {
		Div div = new Div();
		div.setClassName("filter-control-div");

		SectionTitleHtml sectionFilter = new SectionTitleHtml(L.get(ln, "SetFilter"));
		sectionFilter.setWidthPixel(300);

		SectionTitleHtml sectionSummary = new SectionTitleHtml(L.get(ln, "Summary"));
		sectionSummary.setWidthPixel(300);

		Div summaryWrapper = new Div();
		summaryWrapper.addClassName("filter-summary-wrap");

		Div detailsWrapper = new Div();
		detailsWrapper.addClassName("filter-details-wrap");
		// On the web platform both wrappers get an extra -web class, so their layout can differ
		// from other environments.
		if(Environment.isWeb()) {
			detailsWrapper.addClassName("filter-details-wrap-web");
			summaryWrapper.addClassName("filter-summary-wrap-web");
		}

		Div summary = new Div();
		summary.setId("filter-summary");
		summary.setClassName("filter-summary");

		Div debug = new Div();
		debug.setId("filter-debug");

		Div details = new Div();
		details.setId("filter-details");
		details.setClassName("filter-details");
		// The details div is filled right away from the edit sections. Attributes without a usable
		// field, content or operation are left out, so it may hold only the flyout markup and
		// scripts.
		details.addElement(getAllAttributeFields());

		Div detailsOptions = new Div();
		detailsOptions.setClassName("filter-details-options");

		// Script order matters. The start and readValues scripts and the basics snippet come
		// first, then the details and summary divs, then the summary, details, listener and modify
		// scripts. The snippet that writes the filter and calls drawSummary and drawFirstGroup
		// comes last, so those calls run after every earlier script and element is in place.
		div.addElement(JsCollector.getJs("controls/filter_control_start.js"));
		div.addElement(JsCollector.getJs("read/readValues.js"));
		div.addElement(JsCollector.getSnippedWrapped(getBasicsJs()));
		detailsWrapper.addElements(sectionFilter, details);
		summaryWrapper.addElements(sectionSummary, summary, debug);
		div.addElements(detailsWrapper, summaryWrapper);
		div.addElement(JsCollector.getJs("controls/filter_control_summary.js"));
		div.addElement(JsCollector.getJs("controls/filter_control_details.js"));
		div.addElement(JsCollector.getJs("controls/filter_control_listeners.js"));
		div.addElement(JsCollector.getJs("controls/filter_control_modify.js"));
		div.addElement(JsCollector.getSnippedWrapped(getFilterConfigurationJs()));

		// A separate collector for the collapsible-panels script and the read-values helpers,
		// appended after everything else.
		JsCollector js = new JsCollector();
		js.addFileContent("interaction/collapse_panels.js");
		js.addRead().addReadValuesJs();
		div.addElement(js);

		return div;
	}

	/**
	 * Writes one JS statement per user or special attribute into filterAttributeDisplayNames. It
	 * adds a true entry to filterAttributeIsMultiselection for multi-selection lists or
	 * checkboxes, and to filterAttributeIsReference for references. Example: an attribute named
	 * status shown as Status gives filterAttributeDisplayNames['status'] = 'Status';
	 */
	private String getBasicsJs() {
		StringBuilder sb = new StringBuilder();

		// write map of display names
		for (TypeAttribute attribute : typeDefinition.getUserAttributesAndSpecial()) {
			sb.append("filterAttributeDisplayNames['" + escapeJs(attribute.getName()) + "'] = '" + escapeJs(attribute.getDisplayName()) + "';\n");

			if(attribute.isMultiSelectionList() || attribute.isMultiSelectionCheckboxes()) {
				sb.append("filterAttributeIsMultiselection['" + escapeJs(attribute.getName()) + "'] = true;\n");
			}

			if(attribute.isReference()) {
				sb.append("filterAttributeIsReference['" + escapeJs(attribute.getName()) + "'] = true;\n");
			}
		}

		return sb.toString();
	}

	private static String escapeJs(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			case '&': sb.append("\\u0026"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Serializes the working filter group to JS with FilterWriterUtil, then calls drawSummary and
	 * drawFirstGroup so the page starts out showing the current filter.
	 */
	private String getFilterConfigurationJs() {
		StringBuilder sb = new StringBuilder();

		// write existing filter configuration
		String filterSettings = FilterWriterUtil.writeToJs(this.filterGroup);
		sb.append(filterSettings);

		sb.append("drawSummary();\n");
		sb.append("drawFirstGroup();\n");

		return sb.toString();
	}

	/**
	 * Builds the details content: the flyout stylesheet and operation flyouts come first. Then,
	 * for each edit section (collected recursively), it adds the trimmed heading if it is not
	 * blank, followed by one area per attribute that passes the checks below. Scripts from
	 * operation elements go into one shared collector appended after all areas, while each
	 * content's own scripts follow its area.
	 */
	private Div getAllAttributeFields() {
		Div wrapper = new Div();
		wrapper.setClassName("filter-details-content");

		DisplayConfigDetails displayConfigDetails = this.displayConfig.getDetailsConfig();
		List<EditSectionConfig> editSections = displayConfigDetails.getEditSectionsRecursive();

		wrapper.addElement(CssCollector.getFile("controls/flyout.css"));

		JsCollector jsCollector = new JsCollector();
		jsCollector.addFileContent("controls/float.js");

		// flyouts
		wrapper.addElement(FilterContentUtil.getOperationFlyouts(this.ln));

		for (EditSectionConfig section : editSections) {
			String heading = section.getHeading();
			heading = StringUtils.getTrimmed(heading);
			if (StringUtils.isValue(heading)) {
				Div headingDiv = new Div(heading);
				headingDiv.setClassName("heading_text_simple1");
				wrapper.addElement(headingDiv);
			}

			for (String attributeName : section.getAttributeNames()) {
				TypeAttribute attribute = this.typeDefinition.getAttributeUserAndSpecial(attributeName);
				// Section attribute names without a matching user or special attribute are
				// skipped, as are attributes with no field definition or one excluded from
				// filtering.
				if (attribute == null) {
					continue;
				}

				// only show some field types in filter
				FieldDefinition fieldDefinition = attribute.getFieldDefinition();
				if (fieldDefinition == null) {
					continue;
				}

				if (FieldDefinitionInfo.isFieldExcludedFromFilter(attribute.getFieldDefinition())) {
					continue;
				}

				// An attribute is shown only if at least one of the following type checks matches;
				// any other field type gets no area.
				boolean showField = false;
				if (fieldDefinition.isTextField() || fieldDefinition.isTextArea() || fieldDefinition.isLinkField()) {
					showField = true;
				}

				if (fieldDefinition.isSelectionList()) {
					showField = true;
				}

				if (fieldDefinition.isDateField()) {
					showField = true;
				}

				if (fieldDefinition.isTimeField()) {
					showField = true;
				}

				if (fieldDefinition.isRadioButtonsSelection()) {
					showField = true;
				}
				if (fieldDefinition.isButtonsSelection()) {
					showField = true;
				}

				if (fieldDefinition.isCheckboxField() || fieldDefinition.isIconField()) {
					showField = true;
				}

				if (fieldDefinition.isPointsSelection()) {
					showField = true;
				}

				if (fieldDefinition.isSlider()) {
					showField = true;
				}

				if (attribute.isFile()) {
					showField = true;
				}

				if (attribute.isSystemAutoDateField()) {
					showField = true;
				}

				if (attribute.isNumberField()) {
					showField = true;
				}

				if (fieldDefinition.isMultiSelectionCheckboxes() || fieldDefinition.isMultiSelectionList()) {
					showField = true;
				}

				if (fieldDefinition.isImageSelect() || fieldDefinition.isLabelSelect()) {
					showField = true;
				}

				if (fieldDefinition.isColorSelect()) {
					showField = true;
				}

				if (fieldDefinition.isReferenceField()) {
					showField = true;
				}

				if (!showField) {
					// not shown in filter
					continue;
				}

				// Starting operation is contains for text fields and text areas, contains-one for
				// reference fields, and is for everything else. The reference check runs last, so
				// it wins if a field matches both.
				String defaultOperation = FilterDefInfo.FILTER_OPERATION_IS;
				if (fieldDefinition.isTextField() || fieldDefinition.isTextArea()) {
					defaultOperation = FilterDefInfo.FILTER_OPERATION_CONTAINS;
				}
				if (fieldDefinition.isReferenceField()) {
					defaultOperation = FilterDefInfo.FILTER_OPERATION_CONTAINS_ONE;
				}
				// Existing settings for this attribute in the working group are passed to the
				// content builder, so the inputs start with the current filter values.
				List<FilterSettingDef> settings = filterGroup.getSettingsForAttributeName(attribute.getName());

				// The attribute name appears both in a per-attribute class such as filter__status
				// and in the attributename attribute, next to default_operation.
				String filterAreaClass = "filter__" + attribute.getName();

				Div area = new Div();
				area.setClassName(ATTR_AREA + " " + filterAreaClass);
				area.setAttribute("attributename", attribute.getName());
				area.setAttribute("default_operation", defaultOperation);

				Div label = new Div();
				label.setClassName(ATTR_LABEL);

				Span span = new Span(attribute.getDisplayName() + ":");
				label.addElement(span);

				Div contentArea = new Div();
				contentArea.setClassName(ATTR_CONTENT);

				Div operationArea = new Div();
				operationArea.setClassName(ATTR_OPERATION);

				// An area is added only if both its content and its operation element exist.
				// Otherwise a warning is logged and nothing for this attribute, not even the
				// label, is added.
				HtmlContent content = FilterContentUtil.getContent(this.ln, fieldDefinition, attribute, settings, this.editCtxFilter);
				if (content == null) {
					// skip this -> no content element available
					Log.warning("Skip field in filter", attribute.getName(), attribute);
					continue;
				}
				contentArea.addElement(content.getFullContent());

				HtmlContent operation = FilterContentUtil.getOperationElement(jsCollector, fieldDefinition, attribute);
				if (operation == null) {
					// should never reach here
					Log.warning("No operation in filter", attribute.getName(), attribute);
					continue;
				}

				area.addElement(label);

				if (operation != null && operation.getElement() != null) {
					operationArea.addElement(operation.getElement());
				}

				Div divRight = new Div();
				divRight.setClassName(ATTR_AREA_RIGHT);
				divRight.addElement(operationArea);
				divRight.addElement(contentArea);

				// Layout is label, then a fill div holding a non-breaking space so it is not
				// empty, then the right column with the operation before the content.
				area.addElement(new Div().setClassName("filter-attribute-area-fill").setText("\u00a0"));
				area.addElement(divRight);

				wrapper.addElement(area);

				// Content scripts go right after the area they belong to rather than into the
				// shared collector.
				if (content.hasJs()) {
					wrapper.addElements(content.getJs());
				}
			}
		}

		// The shared collector, holding float.js and the scripts from every operation element, is
		// appended after all areas.
		wrapper.addElement(jsCollector);

		return wrapper;
	}

}
