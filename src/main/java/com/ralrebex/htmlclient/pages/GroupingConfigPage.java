/*
 * Builds the grouping configuration form for the context's current type, then adds a script block
 * after it. getElements reads the effective grouping and the type definition. It then calls
 * addGroupLevel once for each level from 1 to GroupSettings.SETTINGS_COUNT, and each level gets
 * option panels from getGroupOptions and its helpers. Each panel is prefilled from that level's
 * GroupBySetting, or from fixed defaults when the setting is null. Every form field name combines
 * a key with the level number, so the levels never collide. Three generated JavaScript snippets
 * describing the type's attributes replace %INIT% in group/grouping.js.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.configclasses.project.module.details.ParamConstantsGrouping;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.RadioButtonsSelection;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.content.SectionTitleHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupingConfigPage {

	/**
	 * Only state of the page, set once in the constructor; it supplies the current type, command,
	 * language, display configuration and effective grouping.
	 */
	private ContextHandler contextBean;

	/**
	 * CSS classes for the three time-range panels; every level renders all three panels, each
	 * marked with one of these classes.
	 */
	private static final String DATE_MODE_CLASS = "date_mode";
	private static final String TIME_MODE_CLASS = "time_mode";
	private static final String DATETIME_MODE_CLASS = "datetime_mode";

	public GroupingConfigPage(
			ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<XElement> getElements() throws Exception {
		GroupSettings groupSettings = GroupingExtendedUtil.getEffectiveGrouping(contextBean);

		String typeName = contextBean.getCurrentType();
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		List<XElement> result = new ArrayList<>();

		// The type is set on the object returned by cloneCommand rather than on the context's own
		// command, and the string written from it is handed to FormHtml.
		Command command = contextBean.getCommand().cloneCommand();
		command.setType(typeName);
		FormHtml form = new FormHtml(contextBean.writeCommand(command));

		// Levels are counted from 1 for titles and field names, but GroupSettings is indexed from
		// 0, so level 1 reads setting 0. When there is no effective grouping, every level gets a
		// null setting and shows defaults.
		for (int i = 1; i <= GroupSettings.SETTINGS_COUNT; i++) {
			GroupBySetting setting = null;
			if (groupSettings != null) {
				setting = groupSettings.getSetting(i - 1);
			}
			addGroupLevel(setting, i, form, typeDefinition);
		}

		result.add(form.getElement());

		String initJs = getDateAttributesInit(typeDefinition);
		String initJsPredefined = getPredefinedValuesInit(typeDefinition);
		String initJsFieldTypes = getFieldTypesInit(typeDefinition);

		Map<String, String> replacements = new HashMap<>();
		// The three snippets are joined with newlines into one replacement, so they land together
		// wherever the template holds %INIT%.
		replacements.put("%INIT%", initJs + "\n" + initJsPredefined + "\n" + initJsFieldTypes);

		result.add(JsCollector.getJs("group/grouping.js", replacements));

		return result;
	}

	/**
	 * Special attributes are included here, unlike the two other init methods. Date-and-time is
	 * tested first, so such an attribute lands only in groupingDateAndTimeAttributes and not also
	 * in the date or time list. An attribute of none of the three kinds emits nothing. For
	 * example, a date attribute named due yields groupingDateAttributes.push('due');.
	 */
	private String getDateAttributesInit(TypeDefinition typeDefinition) {
		StringBuilder sb = new StringBuilder();

		List<TypeAttribute> userAttributes = typeDefinition.getUserAttributesAndSpecial();
		for (TypeAttribute attribute : userAttributes) {
			if (attribute.isDateAndTimeType()) {
				sb.append("groupingDateAndTimeAttributes.push('" + attribute.getName() + "');\n");
			}
			else if (attribute.isDateType()) {
				sb.append("groupingDateAttributes.push('" + attribute.getName() + "');\n");
			}
			else if (attribute.isTimeType()) {
				sb.append("groupingTimeAttributes.push('" + attribute.getName() + "');\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Only user attributes whose field type FieldDefinitionInfo reports as having predefined
	 * values are pushed to canShowEmptyGroupsAttributes; an empty result leaves that array
	 * untouched.
	 */
	private String getPredefinedValuesInit(TypeDefinition typeDefinition) {
		StringBuilder sb = new StringBuilder();

		List<TypeAttribute> userAttributes = typeDefinition.getUserAttributes();
		for (TypeAttribute attribute : userAttributes) {

			FieldDetailDefinition.FieldTypeEnum typeEnum = attribute.getFieldDefinition().getTypeEnum();
			boolean withPredefinedValues = FieldDefinitionInfo.isFieldWithPredefinedValues(typeEnum);
			if (withPredefinedValues) {
				sb.append("canShowEmptyGroupsAttributes.push('" + attribute.getName() + "');\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Emits exactly one assignment per user attribute, keyed by name. An attribute whose type
	 * string is text would give groupingFieldTypes['name'] = 'text';.
	 */
	private String getFieldTypesInit(TypeDefinition typeDefinition) {
		StringBuilder sb = new StringBuilder();

		List<TypeAttribute> userAttributes = typeDefinition.getUserAttributes();
		for (TypeAttribute attribute : userAttributes) {
			FieldDetailDefinition.FieldTypeEnum typeEnum = attribute.getFieldDefinition().getTypeEnum();
			String typeString = FieldTypeInfo.getFieldTypeString(typeEnum);
			sb.append("groupingFieldTypes['" + attribute.getName() + "'] = '" + typeString + "';\n");
		}

		return sb.toString();
	}

	/**
	 * Appends one level to the form: a group_wrapper div holding a heading div with the localized
	 * level title, followed by a group_container div with that level's options.
	 */
	private void addGroupLevel(
			GroupBySetting setting,
			int level,
			FormHtml form,
			TypeDefinition typeDefinition) {

		Ln ln = this.contextBean.getLn();

		// The level number is turned into a string and substituted into the localized TextLevel
		// text, giving each level's section its own title.
		String titleStr = L.replaced(ln, "TextLevel", "" + level);
		SectionTitleHtml section = new SectionTitleHtml(titleStr);
		section.setAddSpaceBelow(true);

		Div container = new Div();
		container.setClassName("group_wrapper");

		Div heading = new Div();

		Div optionsContainer = new Div();
		optionsContainer.setClassName("group_container");

		optionsContainer.addElement(getGroupOptions(ln, setting, level, typeDefinition));

		heading.addElement(section);
		container.addElement(heading);
		container.addElement(optionsContainer);

		form.addElement(container);
	}

	/**
	 * Every panel is always built, including all three time-range panels; which of them matter is
	 * left to the page's script and CSS classes. Children are appended in a fixed order: the
	 * hidden datatype field, basics, date, time, date-time, primary, prefix/suffix, more.
	 */
	private Div getGroupOptions(
			Ln ln,
			GroupBySetting setting,
			int level,
			TypeDefinition typeDefinition) {

		Div options = new Div();

		Div basics = getBasics(ln, setting, level, typeDefinition);
		Div divDateMode = getDateMode(ln, setting, level);
		Div divTimeMode = getTimeMode(ln, setting, level);
		Div divDateTimeMode = getDateTimeMode(ln, setting, level);
		Div divPrimary = getPrimaryOptions(ln, setting, level);
		Div divPrefixSuffix = getPrefixSuffixOptions(ln, setting, level);
		Div divMore = getMoreOptions(ln, setting, level);

		addDateDatatype(options, level);

		options.addElement(basics);
		options.addElement(divDateMode);
		options.addElement(divTimeMode);
		options.addElement(divDateTimeMode);
		options.addElement(divPrimary);
		options.addElement(divPrefixSuffix);
		options.addElement(divMore);

		return options;
	}

	/**
	 * The attribute select starts empty and the descending box starts unchecked when the setting
	 * is null. Otherwise the setting's attribute is preselected, and the box is checked exactly
	 * when the setting is not ascending.
	 */
	private Div getBasics(Ln ln, GroupBySetting setting, int level, TypeDefinition typeDefinition) {

		Div div = new Div();
		div.setClassName("group_basics");

		String attributeName = setting != null ? setting.getAttributeName() : null;
		boolean ascending = setting != null ? setting.getAscendingPrim() : true;

		// group by: [ select ] [x] descending
		Span groupByText = new Span(L.getColon(ln, "GroupBy"));

		List<Pair<String, String>> attributeNames = TypeDefinitionInfo.getAttributeNamesGroupable(typeDefinition);
		List<String> attributeOrder = this.contextBean.getDisplayConfig().getDetailsConfig().getAttributesEditedRec();

		// The groupable attribute pairs are handed to PairUtil.sortKeys along with the attribute
		// order from the details configuration, so the options follow that configured order.
		PairUtil.sortKeys(attributeNames, attributeOrder);

		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by", level));
		SelectHtml select = new SelectHtml(fieldName, null, attributeName);
		select.addClass(FormElement.INPUTFIELD_SELECT_CLASS);
		select.addClass("submit_on_enter");
		// The blank first option lets a level have no attribute chosen. It is also what a null
		// attributeName matches.
		select.add("", "");
		select.addOptions(attributeNames);

		fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-desc", level));
		CheckboxFieldHtml checkboxDescending = new CheckboxFieldHtml(fieldName, !ascending, true);
		checkboxDescending.setText(L.get(ln, "DescendingH"));
		checkboxDescending.setTitle(L.get(ln, "GroupsShowDescendingTT"));

		Div divOrderOptions = new Div();
		divOrderOptions.setClassName("group_ascending");
		divOrderOptions.addElement(checkboxDescending);

		// The GroupBy label is shown only above the first level, and each panel uses the same
		// test, so later levels show their controls without repeating headings.
		if (level == 1) {
			div.addElement(groupByText);
			div.addElement(new Br());
		}

		div.addElement(select);
		div.addElement(divOrderOptions);

		return div;
	}

	/**
	 * Offers year, month, week and day, defaulting to month. When a setting exists, its single
	 * mode string preselects in this panel and also in the time and date-time panels, even if that
	 * panel has no matching option.
	 */
	private Div getDateMode(Ln ln, GroupBySetting setting, int level) {
		Div dateMode = new Div();
		dateMode.setClassName(DATE_MODE_CLASS);

		Span groupHeading = new Span(L.getColon(ln, "GroupTimeRange"));

		List<Pair<String, String>> dateOptions = new ArrayList<>();
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Year), L.get(ln, "GroupByYear")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Month), L.get(ln, "GroupByMonth")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Week), L.get(ln, "GroupByWeek")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Day), L.get(ln, "GroupByDay")));

		String modeSelected = setting != null ? setting.getMode() : DateUtils.getTimeRangeStrForConfig(TimeRange.Month);

		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-mode", level));
		// The radio group submits under the group-by-mode key for this level. The time and
		// date-time panels use their own keys, so all three choices are posted independently.
		RadioButtonsSelection mode = new RadioButtonsSelection(dateOptions, modeSelected, fieldName, -1, false, false);

		if (level == 1) {
			dateMode.addElement(groupHeading);
			dateMode.addElement(new Br());
		}
		dateMode.addElement(mode);

		return dateMode;
	}

	/**
	 * Offers only minute and hour, with minute as the default when there is no setting, and
	 * submits under group-by-time-mode.
	 */
	private Div getTimeMode(Ln ln, GroupBySetting setting, int level) {
		Div dateMode = new Div();
		dateMode.setClassName(TIME_MODE_CLASS);

		Span groupHeading = new Span(L.getColon(ln, "GroupTimeRange"));

		List<Pair<String, String>> dateOptions = new ArrayList<>();
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Minute), L.get(ln, "GroupByMinute")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Hour), L.get(ln, "GroupByHour")));

		String modeSelected = setting != null ? setting.getMode() : DateUtils.getTimeRangeStrForConfig(TimeRange.Minute);

		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-time-mode", level));
		RadioButtonsSelection mode = new RadioButtonsSelection(dateOptions, modeSelected, fieldName, -1, false, false);

		if (level == 1) {
			dateMode.addElement(groupHeading);
			dateMode.addElement(new Br());
		}
		dateMode.addElement(mode);

		return dateMode;
	}

	/**
	 * Offers the full range from year down to minute, with day as the default, and submits under
	 * group-by-datetime-mode.
	 */
	private Div getDateTimeMode(Ln ln, GroupBySetting setting, int level) {
		Div dateMode = new Div();
		dateMode.setClassName(DATETIME_MODE_CLASS);

		Span groupHeading = new Span(L.getColon(ln, "GroupTimeRange"));

		List<Pair<String, String>> dateOptions = new ArrayList<>();
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Year), L.get(ln, "GroupByYear")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Month), L.get(ln, "GroupByMonth")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Week), L.get(ln, "GroupByWeek")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Day), L.get(ln, "GroupByDay")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Hour), L.get(ln, "GroupByHour")));
		dateOptions.add(Pair.get(DateUtils.getTimeRangeStrForConfig(TimeRange.Minute), L.get(ln, "GroupByMinute")));

		String modeSelected = setting != null ? setting.getMode() : DateUtils.getTimeRangeStrForConfig(TimeRange.Day);

		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-datetime-mode", level));
		RadioButtonsSelection mode = new RadioButtonsSelection(dateOptions, modeSelected, fieldName, -1, false, false);

		if (level == 1) {
			dateMode.addElement(groupHeading);
			dateMode.addElement(new Br());
		}
		dateMode.addElement(mode);

		return dateMode;
	}

	/**
	* provide simple info about datatype (date/time/datetime/...); is not editable
	*/
	private void addDateDatatype(Div options, int level) {
		// Created with a null value, so whatever the form later submits for group-by-datatype at
		// this level is not taken from the setting.
		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-datatype", level));
		HiddenFieldHtml dataTypeField = new HiddenFieldHtml(fieldName, null);

		options.addElement(dataTypeField);
	}

	/**
	 * Both checkboxes default to unchecked without a setting. The prefix/suffix box reflects
	 * hasPrefixSetting rather than any stored flag of its own.
	 */
	private Div getPrimaryOptions(Ln ln, GroupBySetting setting, int level) {

		Div div = new Div();
		div.setClassName("group_primary_options");

		Div content = new Div();

		Div emptyGroupsDiv = new Div();
		emptyGroupsDiv.setClassName("group_show_empty_groups");

		boolean showAllGroups = setting != null ? setting.getShowAllGroups() : false;
		boolean usePrefix = setting != null ? setting.hasPrefixSetting() : false;

		Span groupHeading = new Span(L.getColon(ln, "GroupOptions"));

		// Only the show-empty-groups checkbox gets its own group_show_empty_groups div; the
		// prefix/suffix checkbox sits directly in the content div.
		String fieldName = N
				.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-show-all-groups", level));
		CheckboxFieldHtml emptyGroups = new CheckboxFieldHtml(fieldName, showAllGroups, true);
		emptyGroups.setText(L.get(ln, "ShowEmptyGroups"));
		emptyGroups.setTitle(L.get(ln, "ShowEmptyGroupsTT"));

		fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-use-prefix-suffix", level));
		CheckboxFieldHtml prefixSuffix = new CheckboxFieldHtml(fieldName, usePrefix, true);
		prefixSuffix.setText(L.get(ln, "UsePrefixSuffix"));

		emptyGroupsDiv.addElement(emptyGroups);
		if (level == 1) {
			content.addElement(groupHeading);
			content.addElement(new Br());
		}
		content.addElement(emptyGroupsDiv);
		content.addElement(prefixSuffix);

		div.addElement(content);

		return div;
	}

	/**
	 * Unlike the primary options, both checkboxes here default to checked when there is no
	 * setting, so a new level shows the graphical display and the count.
	 */
	private Div getMoreOptions(Ln ln, GroupBySetting setting, int level) {

		Div div = new Div();
		div.setClassName("group_more_options");

		Div content = new Div();

		Div showGraphicalDiv = new Div();
		showGraphicalDiv.setClassName("group_show_graphical");

		boolean showGraphical = setting != null ? setting.getShowGraphical() : true;
		boolean showCount = setting != null ? setting.getShowCount() : true;

		Span groupHeading = new Span(L.getColon(ln, "Display"));

		// The graphical checkbox is wrapped in a group_show_graphical div, while the count
		// checkbox is added directly to the content div after it.
		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-show-graphical", level));
		CheckboxFieldHtml graphical = new CheckboxFieldHtml(fieldName, showGraphical, true);
		graphical.setText(L.get(ln, "GroupsShowGraphical"));
		graphical.setTitle(L.get(ln, "GroupsShowGraphicalTT"));

		fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-show-count", level));
		CheckboxFieldHtml showCountCheckbox = new CheckboxFieldHtml(fieldName, showCount, true);
		showCountCheckbox.setText(L.get(ln, "GroupsShowCount"));
		showCountCheckbox.setTitle(L.get(ln, "GroupsShowCountTT"));

		showGraphicalDiv.addElement(graphical);
		if (level == 1) {
			content.addElement(groupHeading);
			content.addElement(new Br());
		}
		content.addElement(showGraphicalDiv);
		content.addElement(showCountCheckbox);

		div.addElement(content);

		return div;
	}

	/**
	 * The panel is rendered with an inline display: none, so it starts hidden whatever the setting
	 * holds. Prefix and suffix start as null without a setting, and the only-with-value box starts
	 * unchecked.
	 */
	private Div getPrefixSuffixOptions(Ln ln, GroupBySetting setting, int level) {
		Div div = new Div();
		div.setStyle("display: none;");
		div.setClassName("group_prefix_suffix");

		Div content = new Div();

		String prefixStr = setting != null ? setting.getPrefix() : null;
		String suffixStr = setting != null ? setting.getSuffix() : null;
		boolean onlyWithValueSelected = setting != null ? setting.getPrefixSuffixWithValue() : false;

		Span spanPrefix = new Span(L.getColon(ln, "PrefixForDisplay"));
		Span spanSuffix = new Span(L.getColon(ln, "SuffixForDisplay"));

		String fieldNamePrefix = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-prefix", level));
		String fieldNameSuffix = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-suffix", level));

		TextFieldHtml prefix = new TextFieldHtml(fieldNamePrefix, prefixStr, 20);
		TextFieldHtml suffix = new TextFieldHtml(fieldNameSuffix, suffixStr, 20);
		prefix.addClass("submit_on_enter");
		suffix.addClass("submit_on_enter");

		String fieldName = N.getFormFieldName(ParamConstantsGrouping.getGroupAttrName("group-by-only-with-value", level));
		CheckboxFieldHtml onlyWithValue = new CheckboxFieldHtml(fieldName, onlyWithValueSelected, true);
		onlyWithValue.setText(L.get(ln, "PrefixSuffixOnlyForValue"));
		onlyWithValue.setTitle(L.get(ln, "PrefixSuffixOnlyForValueTT"));

		InfotextHtml infotext = new InfotextHtml(L.get(ln, "PrefixSuffixInfo"));
		infotext.setTitle(L.get(ln, "PrefixSuffixInfoTT"));
		// The info text is right-aligned and placed after the suffix field, directly before the
		// only-with-value checkbox.
		infotext.setStyle("text-align: right;");

		content.addElement(spanPrefix);
		content.addElement(new Br());
		content.addElement(prefix);
		content.addElement(new Br());
		content.addElement(spanSuffix);
		content.addElement(new Br());
		content.addElement(suffix);
		content.addElement(new Br());
		content.addElement(infotext);
		content.addElement(onlyWithValue);

		div.addElement(content);

		return div;
	}
}
