/*
 * Renders the criteria-list filter form: a filterArea container with a hidden criteriaCount field,
 * an add button, an and/or switcher, and a script built from the controls/filter_config.js
 * template. The template's placeholders receive the container id, key and label arrays for the
 * type's user attributes, and addCriteria calls that recreate the existing settings. The static
 * helpers return criteriaCount and the numbered filterCriterion element ids for a given count.
 */
package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.IFilterDef;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.controls.ButtonJsHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.TextHtml;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.js.JsFiles;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Renders a filter field
 */
@SuppressWarnings("unused")
public class FilterHtml extends BaseHtml implements
		IHasElement {

	private L.Ln ln;
	private FilterGroupDef filterGroup;
	private TypeDefinition typeDefinition;

	public FilterHtml(L.Ln ln, FilterGroupDef filterConfig, TypeDefinition typeDefinition) {
		super();

		this.ln = ln;
		this.filterGroup = filterConfig;
		this.typeDefinition = typeDefinition;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();

		List<String> attributeNames = typeDefinition.getAttributeNamesUser();

		// area to change filters according to conditions and connector
		Div filterDiv = new Div();
		filterDiv.setAttribute("id", "filterArea");

		// The counter starts at 0; its name criteriaCount is also the first id returned by
		// getElementIds.
		HiddenFieldHtml hidden = new HiddenFieldHtml("criteriaCount", "0");
		filterDiv.addContent(hidden.getElement());

		addSpaceBelow(filterDiv, 8);

		// connector - and/or
		List<Pair<String, String>> modes = new ArrayList<>();
		modes.add(Pair.get("and", L.get(ln, "And")));
		modes.add(Pair.get("or", L.get(ln, "Or")));

		// Without a group the switcher starts on and; otherwise the connector's enum name is used
		// as the selected key, which the switcher compares against and and or.
		String modeSelected = "and";
		if (filterGroup != null) {
			modeSelected = filterGroup.getConnector().name();
		}

		ButtonsSelection mode = new ButtonsSelection(modes, modeSelected, "filterType", "switcher");

		TextHtml findLabel = new TextHtml(L.getColon(ln, "FilterMode"));

		ButtonJsHtml buttonAdd = new ButtonJsHtml("+", "addCriteria();");
		buttonAdd.setClassname("filter-form-add-row");

		Div optionsDiv = new Div();
		optionsDiv.addContent(buttonAdd.getElement());
		optionsDiv.addContent(new SpaceHtml(19).getElement());
		optionsDiv.addContent(findLabel.getElement());
		optionsDiv.addContent(mode.getElement());

		StringBuilder keyHtml = new StringBuilder();
		String existingHtml = "";
		// Only plain FilterSettingDef entries become addCriteria calls with attribute name, mode
		// and value, where a null value becomes an empty string. Other entries, such as
		// sub-groups, are dropped. If none remain, a single addCriteria() call is emitted so the
		// form starts with one empty row.
		if (filterGroup != null) {
			List<? extends IFilterDef> list = filterGroup.getSettings();
			for (IFilterDef item : list) {
				if (item instanceof FilterSettingDef) {
					// TODO: for now do not support sub-filter parts
					FilterSettingDef setting = (FilterSettingDef) item;

					String value = setting.getValue();
					if(value == null) {
						value = "";
					}
					existingHtml += "addCriteria('" + escapeJs(setting.getAttributeName()) + "', '" + escapeJs(setting.getModeString()) + "', '" + escapeJs(value) + "');\n";
				}
			}
		}
		if (existingHtml.isEmpty()) {
			existingHtml += "\naddCriteria();";
		}

		// Index 0 of filterKeys and filterLabels is an empty entry, and attributes follow from
		// index 1. Example: attributes a and b give filterKeys[0]='', [1]='a', [2]='b', with their
		// display names in filterLabels.
		int i = 0;
		keyHtml.append("filterKeys[" + i + "] = '';\n");
		keyHtml.append("filterLabels[" + i + "] = '';\n");
		i++;
		for (String key : attributeNames) {
			String label = typeDefinition.getDisplayName(key);

			keyHtml.append("filterKeys[" + i + "] = '" + escapeJs(key) + "';\n");
			keyHtml.append("filterLabels[" + i + "] = '" + escapeJs(label) + "';\n");

			i++;
		}

		// Fills the template's %filter_area_name%, %keys% and %existing% placeholders by plain
		// string replacement.
		String js = JsFiles.getJsFile("controls/filter_config.js");
		js = js.replace("%filter_area_name%", "filterArea");
		js = js.replace("%keys%", keyHtml);
		js = js.replace("%existing%", existingHtml);

		Element jsElement = createJavascript(js);

		div.addElement(filterDiv);
		div.addElement(optionsDiv);
		div.addContent(jsElement);

		return div;
	}

	/**
	 * Same escaping as in FilterControlHtml: the output fits a single-quoted JS literal inside a
	 * script block, and null stays null.
	 */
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
	 * Example: size 2 gives criteriaCount, filterCriterionValue0, filterCriterionValue1.
	 */
	public static List<String> getElementIds(int size) {
		List<String> list = new ArrayList<String>();

		list.add("criteriaCount");

		for (int i = 0; i < size; i++) {
			list.add("filterCriterionValue" + i);
		}

		return list;
	}

	/**
	 * Returns a name id and a mode id per index, interleaved. Example: size 2 gives
	 * filterCriterionName0, filterCriterionMode0, filterCriterionName1, filterCriterionMode1; size
	 * 0 gives an empty list.
	 */
	public static List<String> getListElementIds(int size) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			list.add("filterCriterionName" + i);
			list.add("filterCriterionMode" + i);
		}
		return list;
	}

}
