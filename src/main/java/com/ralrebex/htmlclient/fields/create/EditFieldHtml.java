/*
 * Builds the HTML edit control for a single form field from its field definition and an edit
 * context. getFieldElement is the form-level entry point. It first decides whether the field falls
 * back to read-only content; if not, it calls getField and, when infotext is requested and
 * present, wraps the control and the infotext together in a div. getField works out the full form
 * field name from the context's prefix and suffix, then tests the definition's kind in one if-else
 * chain, builds the matching control and sets it into the given target or a new HtmlContent.
 * Selection lists are built by getSelectionList, and several control kinds pass through
 * prepareField, which adds the submit-on-enter marker and the context's extra CSS class.
 */
package com.ralrebex.htmlclient.fields.create;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.util.PageUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.types.TypeAttributeSelection;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition.ENTRY_SOURCE;
import com.ralrebex.data.types.fields.HiddenFieldDefinition;
import com.ralrebex.data.types.fields.IconFieldDefinition;
import com.ralrebex.data.types.fields.ImageSelectDefinition;
import com.ralrebex.data.types.fields.LabelSelectDefinition;
import com.ralrebex.data.types.fields.LinkFieldDefinition;
import com.ralrebex.data.types.fields.MultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListCompactDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListDefinition;
import com.ralrebex.data.types.fields.NumberFieldDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.RadioButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.SliderDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.TextPatternDefinition;
import com.ralrebex.data.types.fields.ValueListDefinition;
import com.ralrebex.data.types.fields.ValuesControlDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.helpers.LabelConfigPersistence;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.ColorSelectControl;
import com.ralrebex.htmlclient.fields.DateFieldHtml;
import com.ralrebex.htmlclient.fields.FileListEditHtml;
import com.ralrebex.htmlclient.fields.IdFieldHtml;
import com.ralrebex.htmlclient.fields.LabelSelectControl;
import com.ralrebex.htmlclient.fields.LinkFieldHtml;
import com.ralrebex.htmlclient.fields.MultiSelectionCheckboxes;
import com.ralrebex.htmlclient.fields.MultiSelectionList;
import com.ralrebex.htmlclient.fields.MultiSelectionListCompact;
import com.ralrebex.htmlclient.fields.NumberFieldHtml;
import com.ralrebex.htmlclient.fields.PointsSelectionHtml;
import com.ralrebex.htmlclient.fields.RadioButtonsSelection;
import com.ralrebex.htmlclient.fields.RearrangeControlHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.SelectIconControlHtml;
import com.ralrebex.htmlclient.fields.SelectImageControl;
import com.ralrebex.htmlclient.fields.SelectReferencesControl;
import com.ralrebex.htmlclient.fields.SliderHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldWithListHtml;
import com.ralrebex.htmlclient.fields.TimeFieldHtml;
import com.ralrebex.htmlclient.fields.UploadFieldHtml;
import com.ralrebex.htmlclient.fields.ValueList;
import com.ralrebex.htmlclient.fields.ValuesControlHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.system.LabelConfigControl;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.misc.FilesInUploadTool;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Holds only static builders and one constant, so there is no instance state to share or reset
 * between calls.
 */
public class EditFieldHtml {

	/**
	 * CSS Marker class to indicate fields that submit the form on Enter key press.
	 */
	public static final String FIELDS_SUBMITTED_AT_ENTER = "submit_on_enter";

	/**
	 * Returns a control for a given field definition. The control is set into the given target, if one is given.
	 */
	public static HtmlContent getField(HtmlContent target, FieldDefinition fieldDefinition, String fieldName,
		String value, EditCtx editCtx) {

		// A null definition yields null. Callers must also expect null for filter-excluded fields
		// in filter mode and for unknown field kinds.
		if (fieldDefinition == null) {
			return null;
		}

		// Fields excluded from filters get no control here when in filter mode. getFieldElement
		// sends them to read-only content before calling this, but only when in filter mode.
		if (editCtx != null && editCtx.isInFilter() && FieldDefinitionInfo.isFieldExcludedFromFilter(fieldDefinition)) {
			return null;
		}

		// getField accepts a null context and substitutes a default one, while getFieldElement
		// reads editCtx directly and so needs a non-null context. The filter check above already
		// guards against null before this substitution.
		if (editCtx == null) {
			editCtx = new EditCtx();
		}

		L.Ln ln = editCtx.getLn();

		String namePrefix = editCtx.getNamePrefix();

		com.ralrebex.common.data.Record uploadsAvailableRecord = editCtx.getUploadsAvailableRecord();

		// A missing prefix is passed on as an empty string rather than null when the full name is
		// composed below.
		if (namePrefix == null) {
			namePrefix = "";
		}
		// getFieldElement always passes null here, so on that path the definition's own name is
		// used. The reference branch later looks up references by this plain name, not by the full
		// name.
		if (fieldName == null) {
			fieldName = fieldDefinition.getName();
		}

		// The given target is filled and returned when present. Several branches still pass the
		// raw target to their controls. The file branches add their scripts to the result.
		HtmlContent result = target;
		if (result == null) {
			result = new HtmlContent();
		}

		// data cleanup
		value = StringUtils.removeInvalidCharacters(value);

		String fieldnameFull = null;

		// With useNameAsGiven the name is used verbatim; a field named "status" stays "status".
		// Otherwise the prefix, name and context suffix are combined by N.getFormFieldName.
		if (editCtx.getUseNameAsGiven()) {
			fieldnameFull = fieldName;
		} else {
			fieldnameFull = N.getFormFieldName(namePrefix, fieldName, editCtx.getNameSuffix());
		}

		// SelectionListDefinition
		if (fieldDefinition.isSelectionList()) {
			// Selection lists are fully built in getSelectionList, which also runs prepareField,
			// so nothing more is applied here.
			SelectionListDefinition casted = (SelectionListDefinition) fieldDefinition;

			SelectHtml select = getSelectionList(casted, fieldnameFull, value, editCtx);

			return result.setElement(select);

		// RadioButtonsSelection
		} else if (fieldDefinition.isRadioButtonsSelection()) {
			RadioButtonsSelectionDefinition casted = (RadioButtonsSelectionDefinition) fieldDefinition;

			String selection = value;

			// Only a null value falls back to the definition's preselection. A stored empty string
			// is not null, so it suppresses the preselection.
			if (value == null) {
				selection = casted.getPreselection();
			}

			boolean horizontal = false;
			// Only the exact string "horizontal" turns on horizontal layout; any other
			// arrangement, including null, leaves it off.
			if ("horizontal".equals(casted.getArrangement())) {
				horizontal = true;
			}

			RadioButtonsSelection radioButtons = new RadioButtonsSelection(casted.getValues(ln), selection,
				fieldnameFull, -1, horizontal, editCtx.getShowCompact());
			radioButtons.addCustomAttributes(editCtx.getExtraAttributes());


			// For radio buttons, prepareField adds the context's extra class but never the
			// submit-on-enter marker.
			prepareField(radioButtons, editCtx);

			return result.setElement(radioButtons);

		// ButtonsSelectionDefinition
		} else if (fieldDefinition.isButtonsSelection()) {
			ButtonsSelectionDefinition casted = (ButtonsSelectionDefinition) fieldDefinition;

			SelectionValuesSet valuesSet = casted.getValuesSet();

			String selection = value;
			if (value == null) {
				// Unlike radio buttons, the fallback preselection comes from the definition's
				// values set, not from the definition itself.
				selection = valuesSet.getPreselection();
			}

			ButtonsSelection buttonsSelection = new ButtonsSelection(valuesSet.getValues(ln), selection,
				fieldnameFull, casted.getVariant());
			buttonsSelection.addClass(FormElement.INPUTFIELD_SELECTION_CLASS);
			buttonsSelection.addCustomAttributes(editCtx.getExtraAttributes());


			prepareField(buttonsSelection, editCtx);

			return result.setElement(buttonsSelection);

		// PointsSelectionDefinition
		} else if (fieldDefinition.isPointsSelection()) {
			PointsSelectionDefinition casted = (PointsSelectionDefinition) fieldDefinition;

			// The raw target is passed in, not result, so the control receives null when the
			// caller gave no target. Extra attributes are added after prepareField here, while the
			// other branches add them before.
			PointsSelectionHtml pointsSelection = new PointsSelectionHtml(target, fieldnameFull, casted.getFixedValues(),
				casted.getPointType(), casted.getPointColor(), casted.getFromValue(), casted.getToValue(),
				casted.getStepSize(), true, value, editCtx.getShowCompact());
			prepareField(pointsSelection, editCtx);
			pointsSelection.addExtraAttributes(editCtx.getExtraAttributes());

			return result.setElement(pointsSelection);

		// MultiSelectionListDefinition
		} else if (fieldDefinition.isMultiSelectionList()) {
			MultiSelectionListDefinition casted = (MultiSelectionListDefinition) fieldDefinition;

			List<Pair<String, String>> available = null;
			// CONFIGURATION loads the entries through FieldValuesUtil using the definition key and
			// page context, and FIXED_VALUES takes them from the definition. Any other source
			// throws IllegalStateException, which aborts this call instead of rendering an empty
			// list.
			if (casted.getEntrySource() == ENTRY_SOURCE.CONFIGURATION) {
				available = FieldValuesUtil.getContentValues(casted.getKey(), editCtx.getPageContext(), ln);
			} else if (casted.getEntrySource() == ENTRY_SOURCE.FIXED_VALUES) {
				available = casted.getFixedValues();
			} else {
				throw new IllegalStateException("Invalid configuration for multi selection field: " + casted.getEntrySource());
			}

			// The stored value is split by splitByLine into the list of selected entries.
			List<String> selected = StringUtils.splitByLine(value);
			MultiSelectionList multiSelect = new MultiSelectionList(ln, target, available, selected, fieldnameFull, -1, casted.getValuesSorted());

			return result.setElement(multiSelect);

		// MultiSelectionListCompactDefinition
		} else if (fieldDefinition.isMultiSelectionListCompact()) {
			MultiSelectionListCompactDefinition casted = (MultiSelectionListCompactDefinition) fieldDefinition;

			List<Pair<String, String>> available = null;
			// Same source rules as the plain multi selection list: configuration, fixed values, or
			// an IllegalStateException for anything else.
			if (casted.getEntrySource() == ENTRY_SOURCE.CONFIGURATION) {
				available = FieldValuesUtil.getContentValues(casted.getKey(), editCtx.getPageContext(), ln);
			} else if (casted.getEntrySource() == ENTRY_SOURCE.FIXED_VALUES) {
				available = casted.getFixedValues();
			} else {
				throw new IllegalStateException("Invalid configuration for multi selection compact field: " + casted.getEntrySource());
			}

			List<String> selected = StringUtils.splitByLine(value);
			MultiSelectionListCompact multiSelect = new MultiSelectionListCompact(ln, target, available, selected,
				fieldnameFull, -1, casted.getValuesSorted(), casted.getPositionTop());

			return result.setElement(multiSelect);

		// ValueListDefinition
		} else if (fieldDefinition.isValueList()) {
			ValueListDefinition casted = (ValueListDefinition) fieldDefinition;

			// A value list has no separate source of entries; its pairs are parsed entirely from
			// the stored value by toPairListFromLinesOrComma.
			List<Pair<String, String>> pairs = StringUtils.toPairListFromLinesOrComma(value);

			ValueList valueList = new ValueList(target, pairs, fieldnameFull, -1, casted.getValuesSorted());

			return result.setElement(valueList);

		// MultiSelectionCheckboxesDefinition
		} else if (fieldDefinition.isMultiSelectionCheckboxes()) {
			MultiSelectionCheckboxesDefinition casted = (MultiSelectionCheckboxesDefinition) fieldDefinition;

			List<Pair<String, String>> allValues = null;
			if (casted.getEntrySource() == ENTRY_SOURCE.CONFIGURATION) {
				List<Pair<String, String>> contentValues = FieldValuesUtil.getContentValues(casted.getKey(), editCtx.getPageContext(), ln);
				allValues = contentValues;
			} else if (casted.getEntrySource() == ENTRY_SOURCE.FIXED_VALUES) {
				allValues = casted.getFixedValues(ln);
			} else {
				throw new IllegalStateException("Invalid configuration for multi selection checkboxes field: " + casted.getEntrySource());
			}

			List<String> selected = StringUtils.splitByLine(value);

			// if potentially using the preselection from the definition
			if ( ! editCtx.isEditExisting() && value == null) {
				String preselection = casted.getPreselection();

				if (StringUtils.isValue(preselection)) {
					selected.add(preselection);
				}
			}

			MultiSelectionCheckboxes multiSelectCheckboxes = new MultiSelectionCheckboxes(ln, allValues, selected,
				fieldnameFull, -1, casted.getValuesSorted());
			multiSelectCheckboxes.setPlaceholderIfNoEntries(casted.getPlaceholderIfNoEntries());

			return result.setElement(multiSelectCheckboxes);

		// TextFieldDefinition
		} else if (fieldDefinition.isTextField()) {

			TextFieldDefinition casted = (TextFieldDefinition) fieldDefinition;

			// A null width becomes -1. A row height of -1 means unset and keeps the default list
			// height of 8.
			int size = -1;
			if (casted.getWidth() != null) {
				size = casted.getWidth();
			}
			int listHeight = 8;
			if (casted.getRowHeight() != -1) {
				listHeight = casted.getRowHeight();
			}

			List<Pair<String, String>> valuesInSelectionList = new ArrayList<Pair<String,String>>();

			// auto-use available attributes?
			if ("_attribute_names".equals(casted.getWithSelectionKey())) {

				TreeMap<String, String> typeAttributeNames = editCtx.getTypeAttributeNames();
				ArrayList<String> values = new ArrayList<String>(typeAttributeNames.values());

				Collections.sort(values);

				for (String listValue : values) {
					valuesInSelectionList.add(new Pair<String, String>(listValue, listValue));
				}

			// fixed values
			} else if (casted.getWithSelectionValues() != null && ! casted.getWithSelectionValues().isEmpty()) {
				List<String> keys = new ArrayList<String>(StringUtils.splitByLine(casted.getWithSelectionKey()));
				List<String> values = new ArrayList<String>(StringUtils.splitByLine(casted.getWithSelectionValues()));

				// keys and values
				if ( ! keys.isEmpty()) {
					// Pairs are formed by index: keys "a\nb\nc" with values "A\nB" give (a,A),
					// (b,B), (c,null). Values beyond the last key are dropped.
					for (int i = 0; i < keys.size(); i++) {
						String valueStr = null;
						if (values.size() > i) {
							valueStr = values.get(i);
						}
						valuesInSelectionList.add(new Pair<String, String>(keys.get(i), valueStr));
					}
				// only values: use each as value for itself
				} else {
					for (int i = 0; i < values.size(); i++) {
						String valueStr = values.get(i);
						valuesInSelectionList.add(new Pair<String, String>(valueStr, valueStr));
					}
				}
			}

			// The suggestion list is set after construction. An empty list is set when neither
			// branch above applied.
			TextFieldWithListHtml field = new TextFieldWithListHtml(size, listHeight, fieldnameFull, value,
				casted.getAppendSelection(), editCtx.getShowCompact());
			field.setSelectionListValues(valuesInSelectionList);

			prepareField(field, editCtx);

			return result.setElement(field);

		// TextAreaDefinition
		} else if (fieldDefinition.isTextArea()) {
			TextAreaDefinition casted = (TextAreaDefinition) fieldDefinition;
			TextAreaHtml area = new TextAreaHtml(fieldnameFull, value, casted.getWidth(), casted.getHeight());

			// Compact mode only tightens the area's padding; width and height still come from the
			// definition.
			if (editCtx.getShowCompact()) {
				area.setPadding("0.5em");
			}

			return result.setElement(area);

		// DateFieldDefinition
		} else if (fieldDefinition.isDateField() || fieldDefinition.isSystemAutoDate()) {
			DateTime date = null;
			if (value != null) {
				date = DateUtils.parseDateInternational(value);
			}
			// The last argument is the inverse of getDateFieldsReduced, so reduced mode passes
			// false.
			DateFieldHtml field = new DateFieldHtml(ln, target, fieldnameFull, date, ! editCtx.getDateFieldsReduced());

			// The date control does not go through prepareField, so the extra class and the
			// visibility flag are applied here directly.
			if (editCtx.getExtraClassString() != null) {
				field.addClass(editCtx.getExtraClassString());
			}
			if ( ! editCtx.isFieldVisible()) {
				field.setVisible(false);
			}
			return result.setElement(field);

		// TimeFieldDefinition
		} else if (fieldDefinition.isTimeField()) {
			DateTime date = null;
			if (value != null) {
				// Time values are parsed with parseTime, not the international date parser used
				// for date fields.
				date = DateUtils.parseTime(value);
			}

			TimeFieldHtml field = new TimeFieldHtml(ln, target, fieldnameFull, date);

			return result.setElement(field);

		// NumberFieldDefinition
		} else if (fieldDefinition.isNumberField()) {
			NumberFieldDefinition casted = (NumberFieldDefinition) fieldDefinition;

			NumberFieldHtml numberField = new NumberFieldHtml(fieldnameFull, value, -1, casted.getUnit());

			prepareField(numberField, editCtx);

			return result.setElement(numberField);

		// FileFieldDefinition
		} else if (fieldDefinition.isFileField()) {
			// The script is attached to result, which is the caller's target when one was given,
			// so scripts accumulate there across fields.
			result.getJs().addFileContentOnce("controls/file.js");

			UploadFieldHtml uploadField = new UploadFieldHtml(ln, fieldnameFull, value);
			// The upload field receives the record of available uploads from the context, which
			// may be null when the context sets none.
			uploadField.setUploadsAvailableRecord(uploadsAvailableRecord);

			return result.setElement(uploadField);

		// FileListFieldDefinition
		} else if (fieldDefinition.isFileListField()) {
			result.getJs().addFileContentOnce("controls/file_list.js");

			FileListEditHtml display = new FileListEditHtml(ln, fieldnameFull, value);

			// The list editor is shown together with a selection div built from the same uploads
			// record the upload field uses.
			Div uploadsAvailableDiv = FilesInUploadTool.getDivUploadSelection(uploadsAvailableRecord, true);

			Div div = new Div();
			div.addElement(display);
			div.addElement(uploadsAvailableDiv);

			return result.setElement(div);

		// LinkFieldDefinition
		} else if (fieldDefinition.isLinkField()) {
			LinkFieldDefinition linkFieldDef = (LinkFieldDefinition) fieldDefinition;
			int size = linkFieldDef.getSize();

			// Compact mode overrides the configured size with a fixed 50.
			if (editCtx.getShowCompact()) {
				size = 50;
			}

			LinkFieldHtml linkField = new LinkFieldHtml(fieldnameFull, value, size, editCtx.getShowCompact());

			return result.setElement(linkField);

		// CheckboxField
		} else if (fieldDefinition.isCheckboxField()) {
			BooleanFieldDefinition casted = (BooleanFieldDefinition) fieldDefinition;

			if (value == null) {
				// A null value takes the definition's default. After that, only the exact string
				// "true" checks the box, so "TRUE" or "1" leave it unchecked.
				value = casted.getDefaultSelected() ? "true" : null;
			}

			boolean selected = "true".equals(value);

			CheckboxFieldHtml field = new CheckboxFieldHtml(fieldnameFull, selected, false);
			field.addClass(FormElement.INPUTFIELD_SELECTION_CLASS);
			// In table editing the checkbox also gets an onclick notification and the context's JS
			// escaping setting.
			if (editCtx.isInTableEdit()) {
				field.setAddOnclickNotify(editCtx.isInTableEdit());
				field.setApplyJsEscape(editCtx.getApplyJsEscape());
			}

			prepareField(field, editCtx);

			return result.setElement(field);

		// ReferenceFieldDefinition
		} else if (fieldDefinition.isReferenceField()) {

			ReferenceDefinition casted = (ReferenceDefinition) fieldDefinition;

			// References are filtered by the plain field name, not the prefixed full name, so
			// prefixes and suffixes do not affect the lookup.
			List<Reference> attributeReferences = ReferenceUtil.getReferencesForAttribute(editCtx.getReferences(), fieldName);

			SelectReferencesControl selectRef = new SelectReferencesControl(
				ln, fieldnameFull, casted.getSelectionMode(), attributeReferences);
			// User references become selectable only when the reference type is user. The
			// selectable type names are added in every case.
			if (casted.isReferenceTypeUser()) {
				selectRef.addUsers();
			}
			selectRef.addTypesSelectable(casted.getTypeNamesSelectable());

			return result.setElement(selectRef);

		// HiddenFieldDefinition
		} else if (fieldDefinition.isHiddenField()) {
			HiddenFieldDefinition hiddenField = (HiddenFieldDefinition) fieldDefinition;

			// The key "_current_type" replaces any stored value with the name of the type being
			// edited, so the hidden field always submits that type.
			if ("_current_type".equals(hiddenField.getKey())) {
				value = editCtx.getTypeEdited();
			}

			HiddenFieldHtml field = new HiddenFieldHtml(fieldnameFull, value);

			return result.setElement(field);

		// IdFieldDefinition
		} else if (fieldDefinition.isIdField()) {

			// The id control is built from the value alone; the form field name is not passed to
			// it.
			IdFieldHtml idField = new IdFieldHtml(value);

			return result.setElement(idField);

		// ValuesControlDefinition
		} else if (fieldDefinition.isValuesControl()) {
			ValuesControlDefinition casted = (ValuesControlDefinition) fieldDefinition;

			ValuesControlHtml control = new ValuesControlHtml(ln, target, fieldnameFull, value, casted.getHasStoredValues());

			return result.setElement(control);

		// RearrangeControlDefinition
		} else if (fieldDefinition.isRearrangeControl()) {

			RearrangeControlHtml control = new RearrangeControlHtml(ln, fieldnameFull, value);

			return result.setElement(control);

		// IconFieldDefinition
		} else if (fieldDefinition.isIconField()) {
			IconFieldDefinition casted = (IconFieldDefinition) fieldDefinition;

			SelectIconControlHtml control = new SelectIconControlHtml(ln, target, fieldnameFull, value,
				casted.getIcondir(), editCtx.getShowCompact());
			// Recently used icons come from the context's field user settings, which must be
			// present for this branch.
			control.setRecentIconsUsed(editCtx.getFieldUserSettings().getRecentIconsUsed());

			prepareField(control, editCtx);

			return result.setElement(control);

		// TextListFieldDefinition
		} else if (fieldDefinition.isTextList()) {
			// Text lists have no editor here; a fixed "(...)" span stands in for the control.
			Span span = new Span("(...)");
			return result.setElement(span);

		// TextPatternDefinition
		} else if (fieldDefinition.isTextPattern()) {
			TextPatternDefinition casted = (TextPatternDefinition) fieldDefinition;

			// The pattern is shown read-only in parentheses; a pattern "A-##" appears as "(A-##)".
			Span span = new Span("(" + casted.getPattern() + ")");
			return result.setElement(span);

		// Slider
		} else if (fieldDefinition.isSlider()) {
			SliderDefinition casted = (SliderDefinition) fieldDefinition;
			SliderHtml slider = new SliderHtml(fieldnameFull, value, casted.getFromValue(),
				casted.getToValue(), casted.getPreselection(), casted.getUnit(), editCtx.getLn(), editCtx.getLocale(),
				editCtx.getShowCompact());

			return result.setElement(slider);

		// ImageSelectDefinition
		} else if (fieldDefinition.isImageSelect()) {
			ImageSelectDefinition casted = (ImageSelectDefinition) fieldDefinition;

			// Image and label selections store their selection comma-separated, unlike the
			// line-separated multi selection lists. Image values are fetched with a null argument.
			List<String> selected = StringUtils.splitByComma(value);
			SelectImageControl control = new SelectImageControl(ln, fieldnameFull,
				casted.getValues(null), selected, casted.isSingleSelection(), casted.isArrangementVertical());
			control.setIsSystemField(casted.isSystemField());
			control.setImageCss(casted.getImageCss());

			return result.setElement(control);

		// LabelSelectDefinition
		} else if (fieldDefinition.isLabelSelect()) {
			LabelSelectDefinition casted = (LabelSelectDefinition) fieldDefinition;

			List<String> selected = StringUtils.splitByComma(value);
			LabelSelectControl control = new LabelSelectControl(ln, fieldnameFull,
				casted.getLabelConfigs(), selected, casted.isSingleSelection(), casted.isArrangementVertical());
			return result.setElement(control);

		// ColorField
		} else if (fieldDefinition.isColorSelect()) {

			ColorSelectControl control = new ColorSelectControl(fieldnameFull, value);
			return result.setElement(control);

		// LabelConfigDefinition
		} else if (fieldDefinition.isLabelConfig()) {

			// Label configurations are stored as JSON in the value and parsed before the control
			// is built.
			List<LabelConfig> labelConfigs = LabelConfigPersistence.fromJson(value);

			LabelConfigControl control = new LabelConfigControl(ln, fieldnameFull, labelConfigs);
			return result.setElement(control);

		} else {
			// Unknown kinds are logged and fall through to return null, leaving the target
			// unchanged.
			Log.error("Missing field type", fieldDefinition);
		}

		return null;
	}

	/**
	 * Builds a select whose options come from configuration or fixed values. They are optionally
	 * sorted, optionally given a leading empty option, and then prepared with the common CSS
	 * handling.
	 */
	private static SelectHtml getSelectionList(SelectionListDefinition casted, String name, String value,
		EditCtx editCtx) {
		SelectHtml select = new SelectHtml(name, "", null);
		select.setSelected(value);
		// The onchange handler is added only when the context asks for it, and it calls
		// onListSelection through Js.getCallIfExisting.
		if (editCtx.getAddListenerCall()) {
			select.setOnchange(Js.getCallIfExisting("onListSelection"));
		}

		List<Pair<String, String>> listValues = new ArrayList<Pair<String,String>>();

		if (casted.getEntrySource() == ENTRY_SOURCE.CONFIGURATION) {

			listValues = FieldValuesUtil.getContentValues(casted.getKey(), editCtx.getPageContext(), editCtx.getLn());

			// special case: if no content values available, use the columns of the view and form
			if (listValues.isEmpty()) {

				listValues.add(new Pair<String, String>(""));

				TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(editCtx.getTypeEdited());
				DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(editCtx.getTypeEdited(), true);
				ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(editCtx.getPageContext().getViewName());
				PageUtil.addColumnsVisible(typeDefinition, displayConfig, viewConfig, listValues);
				PageUtil.addColumnsOfFormMissing(typeDefinition, displayConfig, listValues);
			}

		} else if (casted.getEntrySource() == ENTRY_SOURCE.FIXED_VALUES) {
			listValues.addAll(casted.getValues(editCtx.getLn()));
		}

		// Sorting comes before the empty-entry check, so an added empty option always ends up at
		// index 0, whatever the sort order.
		if (casted.getValuesSorted()) {
			Collections.sort(listValues, Pair.PAIR_VALUES_COMPARATOR);
		}

		if (editCtx.getAddEmptyValues()) {

			// check if the list starts with an empty value
			boolean addEmptyValue = true;
			// If the first entry's key is not a value, no extra empty option is added, which
			// avoids a duplicate blank. [("","-"),("a","A")] stays as it is, while [("a","A")]
			// becomes [("",""),("a","A")].
			if ( ! listValues.isEmpty()) {
				Pair<String, String> firstValue = listValues.get(0);
				if (StringUtils.isNotAValue(firstValue.getFirst())) {
					addEmptyValue = false;
				}
			}

			if (addEmptyValue) {
				listValues.add(0, Pair.get("", ""));
			}
		}

		for (Pair<String, String> optionData : listValues) {
			// Options are added in list order, passing each pair's first and second values.
			select.add(optionData.firstvalue, optionData.secondvalue);
		}

		// Preparation runs last, after all options are present.
		prepareField(select, editCtx);

		return select;
	}

	/**
	 * Add CSS classes to the HTML elements
	 */
	private static void prepareField(
		FormElement field,
		EditCtx editCtx
		) {

		// submit on enter handling?
		if (editCtx.getSubmitOnEnterForFields()) {

			// The marker goes only to text-with-list, select, checkbox, buttons and number fields.
			// Radio buttons, points and icon controls never get it, even when submit-on-enter is
			// enabled.
			if (field instanceof TextFieldWithListHtml || field instanceof SelectHtml
				|| field instanceof CheckboxFieldHtml) {
				field.addClass(FIELDS_SUBMITTED_AT_ENTER);
			}
			if (field instanceof ButtonsSelection) {
				field.addClass(FIELDS_SUBMITTED_AT_ENTER);
			}
			if (field instanceof NumberFieldHtml) {
				field.addClass(FIELDS_SUBMITTED_AT_ENTER);
			}
		}

		// The context's extra class is applied here only to points, radio and buttons selections.
		// Other kinds ignore it unless their branch in getField adds it itself.
		if (field instanceof PointsSelectionHtml ||
			field instanceof RadioButtonsSelection ||
			field instanceof ButtonsSelection) {
			if (editCtx.getExtraClassString() != null) {
				field.addClass(editCtx.getExtraClassString());
			}
		}
	}

	/**
	 * Returns the HTML element for the given form field definition.
	 * <p>
	 * Fields that are not editable here get readonly content. If an infotext is shown, the field
	 * and the infotext are wrapped in a div.
	 */
	public static HtmlContent getFieldElement(
		HtmlContent target,
		FieldDefinition fieldDefinition,
		String value,
		EditCtx editCtx
		) {

		if (fieldDefinition == null) {
			return null;
		}

		// There are two read-only cases. In filter mode, fields excluded from filters are
		// read-only. Outside filter mode, fields that do not match the excludeReadonlyForUsers
		// selection are read-only.
		boolean showReadonlyContent = false;
		if (editCtx.isInFilter() && FieldDefinitionInfo.isFieldExcludedFromFilter(fieldDefinition)) {
			showReadonlyContent = true;
		}
		if ( ! editCtx.isInFilter() && ! TypeDefinitionInfo.matches(fieldDefinition, TypeAttributeSelection.excludeReadonlyForUsers())) {
			showReadonlyContent = true;
		}

		if (showReadonlyContent) {
			// getReadonlyContent yields an element only for id display fields; for every other
			// read-only field this returns null, so no element is shown.
			return getReadonlyContent(target, fieldDefinition, null, value);
		}

		// A null name makes getField use the definition's own name.
		HtmlContent htmlContent = getField(target, fieldDefinition, null, value, editCtx);
		if (htmlContent == null) {
			return null;
		}
		XElement fieldElement = htmlContent.getElement();

		String infotext = fieldDefinition.getInfotext(editCtx.getLn());

		// The wrapper div is used only when the context asks for infotext and the definition
		// actually has some for the current language.
		if (editCtx.getShowInfotext() && infotext != null) {
			Div div = new Div();

			InfotextHtml infotextHtml = new InfotextHtml(infotext);

			// The field element is added only when present, so the div can hold the infotext
			// alone.
			if (fieldElement != null) {
				div.addContent(fieldElement);
			}
			div.addContent(infotextHtml.getElement());

			// The new content takes the div as its element and is created together with
			// htmlContent, which holds any scripts the file branches added.
			return HtmlContent.createWithJs(div, htmlContent);
		} else {
			return htmlContent;
		}
	}

	/**
	 * The fieldName parameter is not read. Only id display fields produce content, and all other
	 * definitions return null.
	 */
	private static HtmlContent getReadonlyContent(HtmlContent target, FieldDefinition fieldDefinition, String fieldName,
		String value) {

		HtmlContent result = target;
		if (result == null) {
			result = new HtmlContent();
		}

        // IdDisplayField
		if (fieldDefinition.isIdDisplayField()) {
			// The raw value becomes the span text with no further formatting.
			Span idDisplay = new Span(value);
			return result.setElement(idDisplay);

		} else {
			return null;
		}
	}

}
