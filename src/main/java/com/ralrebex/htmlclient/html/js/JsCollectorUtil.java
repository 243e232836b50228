package com.ralrebex.htmlclient.html.js;

import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.util.DataClassesUtil;

import java.util.List;

import org.jdom2.Element;

/**
 * Adds the value list script inline when rows need it.
 */
public class JsCollectorUtil {

	/**
	 * Adds the value list javascript if any group has a value list control.
	 *
	 * @param element Root element to add javascript to
	 * @param rowGroups Configuration of rows
	 */
	public static void addJavascriptValueList(Element element, List<FieldsGroup> rowGroups) {
		boolean hasValueList = false;
		// The loop stops at the first group with a value list control. With no groups, or none
		// matching, nothing is added.
		for (FieldsGroup group : rowGroups) {
			if (DataClassesUtil.hasValueListControl(group)) {
				hasValueList = true;
				break;
			}
		}
		if (hasValueList) {
			JsCollector jsCollector = new JsCollector("controls/value_list.js");
			element.addContent(jsCollector.getElement());
		}
	}

}
