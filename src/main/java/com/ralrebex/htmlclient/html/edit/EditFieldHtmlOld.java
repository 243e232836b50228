/*
 * Turns one field definition and its current string value into a single form control: a select, a
 * text input, a text area or a date field. The control is chosen by the definition's type checks
 * in that order. A definition that matches none of them is logged as an error and yields null, and
 * a null definition also yields null.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.htmlclient.fields.DateFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.BaseHtml;

/**
 * Represents the HTML for an field dialog
 * 
 * @deprecated
 */
@Deprecated
public class EditFieldHtmlOld extends BaseHtml {

	@Deprecated
	public XElement getField(String parentId, FieldDefinition fieldDefinition, String value) {
		if (fieldDefinition == null) {
			return null;
		}

		if (fieldDefinition.isSelectionList()) {
			SelectionListDefinition casted = (SelectionListDefinition) fieldDefinition;
			SelectHtml select = new SelectHtml(casted.getName(), "", null);
			select.setSelected(value);

			// casted.getValues(null) supplies the pairs, and each option is added with the pair's
			// second value first and its first value second.
			for (Pair<String, String> optionData : casted.getValues(null)) {
				select.add(optionData.secondvalue, optionData.firstvalue);
			}

			return select.getElement();
		} else if (fieldDefinition.isTextField()) {
			TextFieldDefinition casted = (TextFieldDefinition) fieldDefinition;
			TextFieldHtml input = new TextFieldHtml(casted.getName(), value, 35);

			XElement element = input.getElement();
			element.setAttribute("class", "inputfield");

			// Without a parent id the text field gets no change handler; with one, every change
			// calls notifyParent with that id.
			if (parentId != null) {
				element.setAttribute("onchange",
						"javascript:notifyParent('" + parentId + "');");
			}

			return element;
		} else if (fieldDefinition.isTextArea()) {
			TextAreaDefinition casted = (TextAreaDefinition) fieldDefinition;
			TextAreaHtml area = new TextAreaHtml(casted.getName(), value, casted.getWidth(), casted.getHeight());

			return area.getElement();
		} else if (fieldDefinition.isDateField()) {
			DateFieldDefinition casted = (DateFieldDefinition) fieldDefinition;
			// The stored value goes through parseDateInternational before it reaches the date
			// control, so the string must be in the form that method reads.
			DateFieldHtml field = new DateFieldHtml(null, null, casted.getName(),
					DateUtils.parseDateInternational(value), true);
			return field.getElement();
		}

		Log.error("Missing field type", fieldDefinition);

		return null;
	}

}
