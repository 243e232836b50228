/*
 * Builds the full edit form for a container of field groups: the rendered sections and tabs plus
 * inline scripts that save, track changes, list values, validate mandatory fields and can focus
 * the first field. createElement fixes the order: first the script blocks, then the content, then
 * the scripts that sections and tabs collected in the shared jsTarget, and last the focus script.
 * The save and validation scripts are filled by walking every group, row and field. Each row must
 * be a TableDataRow, and fields without a definition are skipped.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.dynamic.DynamicSettings;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsCollectorUtil;
import com.ralrebex.htmlclient.html.js.JsFiles;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.js.dynamic.JsDynamic;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Represents the HTML for an entry details edit display table with sections.
 */
public class EditTableHtml extends BaseHtml {

	private ContainerDetailsContent content;
	private DisplayCtx displayCtx;
	/**
	 * Defaults to a fresh EditCtx so later calls never see a null context; the constructors only
	 * replace it with a non-null argument.
	 */
	private EditCtx editCtx = new EditCtx();

	public EditTableHtml(ContainerDetailsContent contents, DisplayCtx displayCtx, EditCtx editCtx) {
		this.content = contents;
		this.displayCtx = displayCtx;

		if (editCtx != null) {
			this.editCtx = editCtx;
		}
	}

	/**
	 * Wraps a plain list of groups in a container; the display context stays null in this case.
	 */
	public EditTableHtml(List<FieldsGroup> fieldGroups, EditCtx editCtx) {
		this.content = new ContainerDetailsContent(fieldGroups);
		if (editCtx != null) {
			this.editCtx = editCtx;
		}
	}

	public Div createElement() {
		Div div = new Div();

		List<FieldsGroup> fieldGroups = content.getAllFieldGroups();

		HtmlContent jsTarget = new HtmlContent();

		// Holds the names of saved fields that have a non-null name; the focus step only checks
		// whether this list is empty.
		List<String> attributeNames = addJavascriptSave(div, fieldGroups);
		addJavascriptModified(div);

		JsCollectorUtil.addJavascriptValueList(div, fieldGroups);
		addJavascriptValidation(div, fieldGroups);

		// Sections and tabs add their scripts to jsTarget while rendering, which is why jsTarget
		// is emitted only after createContent.
		createContent(div, jsTarget);

		// Appended after every snippet collected from the content.
		jsTarget.getJs().addSnippet(Js.getCall("renewSubmitOnEnter"));

		if (jsTarget.hasJs()) {
			div.addElement(jsTarget.getJs());
		}

		if (editCtx.getApplyFocusFirstField()) {
			applyFocusFirstField(attributeNames, fieldGroups, div);
		}

		return div;
	}

	// apply focus to first field (if there is any)
	private void applyFocusFirstField(List<String> attributeNames, List<FieldsGroup> fieldGroups, Div div) {
		// Without any saved field name nothing is focused, even when a focusable field exists.
		if (attributeNames.isEmpty()) {
			return;
		}

		Pair<String, FieldDefinition> fieldFound = getFieldToFocus(fieldGroups);
		if (fieldFound != null) {
			String fieldName = N.getFormFieldName(fieldFound.getFirst());
			FieldDefinition fieldDefinition = fieldFound.getSecond();

			// Appended to a jQuery selection of the field to reach the first button inside its
			// parent; used for button-style selections and for references.
			String selectButtonPart = ".parent().find('button')[0]";

			String selector = null;
			// Points selections are found by their attribute value; every other type is found by
			// id, that is "#" plus the form field name.
			if (fieldDefinition.isPointsSelection()) {
				selector = ".points-selection[attribute='" + fieldName + "']";
			} else {
				selector = "#" + fieldName;
			}

			String focusField = null;
			if (fieldDefinition.isButtonsSelection() || fieldDefinition.isImageSelect()
					|| fieldDefinition.isLabelSelect()) {
				String field = "$('#" + fieldName + "')" + selectButtonPart;
				focusField = JsUtil.wrapInTimout(JsUtil.getFocusField(field));
			} else if (fieldDefinition.isReferenceField()) {
				String fieldNameOrg = N.removeFormFieldMarker(fieldName);
				String field = "$(\".reference_control[attribute='" + fieldNameOrg + "']\")" + selectButtonPart;
				focusField = JsUtil.wrapInTimout(JsUtil.getFocusField(field));
			} else if (fieldDefinition.isRadioButtonsSelection()) {
				StringBuilder sbSelector = new StringBuilder();
				sbSelector.append("$(");
				sbSelector.append("$(\"input");
				sbSelector.append("." + FormElement.INPUTFIELD_SELECTION_CLASS);
				sbSelector.append("[name='" + fieldName + "']\")");
				sbSelector.append("[0]");
				sbSelector.append(")");
				String field = sbSelector.toString();
				focusField = JsUtil.wrapInTimout(JsUtil.getFocusField(field));
			} else {
				// Every other type focuses the element matched by the selector, with the timeout
				// built in by getFocusFieldInTimeout.
				focusField = JsUtil.getFocusFieldInTimeout(selector);
			}

			div.addElement(JsCollector.getSnippedWrapped(focusField));
		}
	}

	private void createContent(XElement element, HtmlContent jsTarget) {
		Div created = new EditContainerHtml(jsTarget, displayCtx, editCtx).createContent(content);
		element.addElement(created);
	}

	private List<String> addJavascriptSave(org.jdom2.Element parent,
			List<FieldsGroup> fieldGroups) {
		List<String> names = new ArrayList<>();

		String js = JsFiles.getJsFile("save.js");
		StringBuilder sbNames = new StringBuilder();
		StringBuilder sbFieldTypes = new StringBuilder();

		// Index into the script's names array. It advances only when a name was written, so
		// indices have no gaps: fields A, an unnamed one and B give names[0] = 'A' and names[1] =
		// 'B'.
		int i = 0;
		for (FieldsGroup group : fieldGroups) {
			for (FieldsRow row : group.getRows()) {
				TableDataRow dataRow = (TableDataRow) row;
				for (FieldData field : dataRow.getFields()) {
					if (field.getFieldDefinition() == null) {
						continue;
					}
					// Id display fields are left out of both the names and the field types.
					if (field.getFieldDefinition().isIdDisplayField()) {
						continue;
					}

					i += appendName(field.getFieldDefinition(), i, sbNames);
					appendFieldType(sbFieldTypes, field.getFieldDefinition());

					if (field.getName() != null) {
						names.add(field.getName());
					}
				}
			}
		}

		// Hidden field names continue the same numbering after the visible fields.
		for (String hiddenFieldName : editCtx.getHiddenFieldNames()) {
			i += appendName(hiddenFieldName, i, sbNames);
		}

		// The placeholders in save.js become lines such as names[0] = 'title'; and
		// field_types['title'] = ...;.
		js = js.replace("%names%", sbNames.toString());
		js = js.replace("%field_types%", sbFieldTypes.toString());

		// Turns every "&lt;" back into "<", including any in the inserted names.
		js = js.replace("&lt;", "<");

		addJavascript(parent, js);

		return names;
	}

	private void addJavascriptModified(org.jdom2.Element parent) {
		String js = JsFiles.getJsFile("edit_table.js");

		addJavascript(parent, js);
	}

	private void addJavascriptValidation(org.jdom2.Element parent,
			List<FieldsGroup> fieldGroups) {
		JsCollector jsCollector = new JsCollector();

		StringBuilder sbNames = new StringBuilder();
		StringBuilder sbDisplayNames = new StringBuilder();
		// With validation disabled both lists stay empty, yet the script and both assignments are
		// still emitted, carrying empty strings.
		if (editCtx.getValidationEnabled()) {
			for (FieldsGroup group : fieldGroups) {
				for (FieldsRow row : group.getRows()) {
					TableDataRow dataRow = (TableDataRow) row;
					for (FieldData field : dataRow.getFields()) {
						FieldDefinition fieldDefinition = field.getFieldDefinition();

						if (fieldDefinition == null) {
							continue;
						}

						boolean mandatory = fieldDefinition.isMandatory();
						if (mandatory) {
							if (sbNames.length() > 0) {
								sbNames.append(",");
							}
							sbNames.append(field.getName());

							if (sbDisplayNames.length() > 0) {
								sbDisplayNames.append(";");
							}
							// A trailing colon is dropped, and backslashes and single quotes are
							// escaped because the text lands inside a single-quoted script string.
							// A field named title and labelled "Title:" yields title=Title. These
							// entries are joined with ";", while the names are joined with ",".
							String displayName = field.getDisplayName();
							if (displayName.endsWith(":")) {
								displayName = displayName.substring(0, displayName.length() - 1);
							}
							displayName = displayName.replace("\\", "\\\\").replace("'", "\\'");

							sbDisplayNames.append(field.getName());
							sbDisplayNames.append("=");
							sbDisplayNames.append(displayName);
						}
					}
				}
			}
		}

		jsCollector.addFileContent("save/input_validation.js");
		// When the script runs, it writes the comma list into the element with id
		// _MANDATORY_FIELDS and the name=label list into _DISPLAY_NAMES.
		jsCollector.addSnippet("$('#_MANDATORY_FIELDS').val('" + sbNames.toString() + "');");
		jsCollector.addSnippet("$('#_DISPLAY_NAMES').val('" + sbDisplayNames.toString() + "');");
		parent.addContent(jsCollector.getElement());
	}

	@Deprecated
	private void addJavascriptDynamics(org.jdom2.Element parent, List<FieldsGroup> fieldGroups) {
		DynamicSettings settings = editCtx.getDynamicSettings();
		String namePrefix = editCtx.getNamePrefix();

		JsCollector jsCollector = new JsDynamic().getDynamics(settings, namePrefix, fieldGroups);
		if (jsCollector != null) {
			parent.addContent(jsCollector.getElement());
		}
	}

	/**
	 * Writes one names[i] line and returns 1, or returns 0 for a null definition or name, so the
	 * caller can add the result to its index.
	 */
	private int appendName(FieldDefinition fieldDefinition, int i, StringBuilder sb) {
		if (fieldDefinition == null) {
			return 0;
		}
		String name = fieldDefinition.getName();
		if (name != null) {
			sb.append("names[").append(i).append("] = '").append(name).append("';\n");
			return 1;
		}
		return 0;
	}

	/**
	 * Same as the definition overload, but for a bare name; used for the hidden fields.
	 */
	private int appendName(String name, int i, StringBuilder sb) {
		if (name != null) {
			sb.append("names[").append(i).append("] = '").append(name).append("';\n");
			return 1;
		}
		return 0;
	}

	/**
	 * Maps the definition's name to its type string in the script's field_types array.
	 */
	private void appendFieldType(StringBuilder sb, FieldDefinition fieldDefinition) {
		String name = fieldDefinition.getName();
		String type = fieldDefinition.getType();
		sb.append("field_types['").append(name).append("'] = '").append(type).append("';\n");
	}

	/**
	 * Returns the first field, in group, row and field order, whose definition class
	 * FieldDefinitionInfo reports as focusable, paired with the field's name; returns null when no
	 * field is focusable.
	 */
	private Pair<String, FieldDefinition> getFieldToFocus(List<FieldsGroup> fieldGroups) {
		for (FieldsGroup group : fieldGroups) {
			for (FieldsRow row : group.getRows()) {
				TableDataRow dataRow = (TableDataRow) row;

				for (FieldData field : dataRow.getFields()) {
					FieldDefinition fieldDefinition = field.getFieldDefinition();

					if (fieldDefinition == null) {
						continue;
					}
					boolean isFocusable = FieldDefinitionInfo.isFieldFocusable(fieldDefinition.getClass());
					if (isFocusable) {
						return new Pair<String, FieldDefinition>(field.getName(), fieldDefinition);
					}
				}
			}
		}

		return null;
	}

}
