/*
 * Turns a record's attribute value into display text and holds one process-wide IRenderUtils
 * instance, which must be installed with setImplementation before getInstance is called. The
 * public renderValue first applies selection-list replacements for the attribute. It then picks a
 * render subject and date or time formats from the attribute's data type and field definition,
 * reads the value and trims it to any text limit. Finally it reshapes the text by field kind:
 * multi selections become multiline, text patterns are filled or shown raw, and id and insert,
 * update or delete date fields are replaced by record-level values.
 */
package com.ralrebex.data.render;

import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.render.intf.IRenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.TextPatternDefinition;
import com.ralrebex.data.types.fields.TimeFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class RenderUtils implements IRenderUtils {

	/**
	 * Stays null until setImplementation runs; a later call replaces the instance for every
	 * caller.
	 */
	private static IRenderUtils implementation = null;

	public static IRenderUtils getInstance() {
		if (implementation == null) {
			// Throws instead of returning null, so a missing setup step shows up at the first
			// caller.
			throw new IllegalStateException("RenderUtils nicht initialisiert.");
		} else {
			return implementation;
		}
	}

	public static void setImplementation(IRenderUtils newImplementation) {
		implementation = newImplementation;
	}

	/**
	 * Render a value for a type + attribute.
	 *
	 * @param typeDefinition
	 * @param record
	 * @param attribute
	 * @param renderSettings
	 * @return A string representation of the value
	 */
	@Override
	public String renderValue (TypeDefinition typeDefinition, com.ralrebex.common.data.Record record, TypeAttribute attribute,
			RenderSettings renderSettings) throws Exception {

		// Computed before the field definition is known; the id, text pattern and system date
		// branches below discard it.
		String value = getValueWithReplacements(typeDefinition, record, attribute, renderSettings);

		// Throws if the type has no attribute of this name, with system attributes included in the
		// search.
		FieldDefinition fieldDefinition = RenderHelper.getFieldDefinition(renderSettings.getLn(), typeDefinition, record, attribute.getName());
		if (fieldDefinition != null) {
			// All three multi-selection kinds share this branch, which passes the rendered text
			// through commaToMultiline.
			if (fieldDefinition.isMultiSelectionList() || fieldDefinition.isMultiSelectionListCompact()
					|| fieldDefinition.isMultiSelectionCheckboxes()) {
				// multiple selections
				value = StringUtils.commaToMultiline(value);
			} else if (fieldDefinition.isTextPattern()) {
			    // text pattern
			    TextPatternDefinition textPattern = (TextPatternDefinition) fieldDefinition;
			    // With replacements on, the record fills the pattern using the type's render info;
			    // otherwise the raw pattern text is shown.
			    if (textPattern.getPerformReplacements()) {
			        value = record.getFilledPatternVisual(renderSettings.getLn(), textPattern.getPattern(), typeDefinition.getRenderInfo());
			    } else {
			    	value = textPattern.getPattern();
			    }
			} else if (fieldDefinition.isIdDisplayField()) {
				// id field
				return record.getIdString();
			}

			// dates
			if (fieldDefinition.isInsertDate()) {
				// Date system fields ignore the attribute's own value and render the record's
				// insert, update or delete timestamp. An id field has already returned above and
				// never reaches these checks.
				String systemValue = renderSystemValue(record, FieldDetailDefinition.FieldTypeEnum.InsertDate, renderSettings);
				return systemValue;
			} else if (fieldDefinition.isUpdateDate()) {
				String systemValue = renderSystemValue(record, FieldDetailDefinition.FieldTypeEnum.UpdateDate, renderSettings);
				return systemValue;
			} else if (fieldDefinition.isDeleteDate()) {
				String systemValue = renderSystemValue(record, FieldDetailDefinition.FieldTypeEnum.DeleteDate, renderSettings);
				return systemValue;
			}

		}
		// Returns the converted text for every field kind that did not return earlier.
		return value;
	}

	/**
	 * Render value for an attribute. Apply settings from the field, e.g. for
	 * date, rendering.
	 * 
	 * @param record
	 * @param attribute
	 * @param renderSettings
	 * @return
	 */
	private String renderValue(com.ralrebex.common.data.Record record, TypeAttribute attribute,
			RenderSettings renderSettings) {

		// Builds a new settings object from the caller's, and the subject and format changes below
		// are made on that new object.
		RenderSettings settings = new RenderSettings(renderSettings);

		// data type
		DateConstants.AttributeDataType datatype = attribute.getDataType();
		// Only DATETIME, DATE, TIME and BOOLEAN set a subject; other data types leave it
		// untouched.
		if (datatype == DateConstants.AttributeDataType.DATETIME) {
			settings.setSubject(RenderSettings.RSubject.DATE_AND_TIME);
		} else if (datatype == DateConstants.AttributeDataType.DATE) {
			settings.setSubject(RenderSettings.RSubject.DATE);
		} else if (datatype == DateConstants.AttributeDataType.TIME) {
			settings.setSubject(RenderSettings.RSubject.TIME);
		} else if (datatype == DateConstants.AttributeDataType.BOOLEAN) {
			settings.setSubject(RenderSettings.RSubject.YES_NO);
		}

		// A null argument forces the localized value mode.
		if (renderSettings == null) {
			settings.setMode(RenderSettings.RMode.VALUE_LOCALIZED);
		}

		// Only the visual localized mode takes the display format and date format from a date
		// field definition.
		if (settings.getMode() == RenderSettings.RMode.VISUAL_LOCALIZED) {
			FieldDefinition fieldDefinition = attribute.getFieldDefinition();
			if (fieldDefinition != null && fieldDefinition.isDateField()) {
				DateFieldDefinition datefield = (DateFieldDefinition) fieldDefinition;
				settings.setDateDisplayFormat(datefield.getDisplayformat());
				settings.setDateFormat(datefield.getDateformat());
			}
		}

		// time field formatting
		if (settings.getMode() == RenderSettings.RMode.VISUAL_LOCALIZED || settings.getMode() == RenderSettings.RMode.VALUE_LOCALIZED) {
			// Time fields are handled in both localized modes; a blank custom format sets the time
			// format to null.
			FieldDefinition fieldDefinition = attribute.getFieldDefinition();
			if (fieldDefinition != null && fieldDefinition.isTimeField())  {
				TimeFieldDefinition timefield = (TimeFieldDefinition) fieldDefinition;
				String timeFormatCustom = timefield.getTimeformat();
				if (StringUtils.isValue(timeFormatCustom)) {
					settings.setTimeFormat(timeFormatCustom);
				} else {
					settings.setTimeFormat(null);
				}
			}
		}

		// Formatting and trimming happen in renderValueWithLimit, using the adjusted settings.
		return renderValueWithLimit(record, attribute.getName(), settings);
	}

	private String renderValueWithLimit(com.ralrebex.common.data.Record record, String attributeName,
			RenderSettings renderSettings) {

		Object valueObj = record.getValue(attributeName);
        // A missing record value stays null and skips conversion, but it is still passed to
        // limitText when a text limit is set.
        String value = null;

		// value
        if (valueObj != null) {
            value = Utils.renderValue(valueObj, renderSettings);
        }

        // limit
        if (renderSettings.getTextLimit() != null) {
        	StringUtils.TextLimit limit = renderSettings.getTextLimit();
        	// The limit carries a character count and a line count, and both are passed to
        	// limitText.
        	value = StringUtils.limitText(value, limit.getCharacterCount(), limit.getLineCount());
        }

		return value;
	}

	private String getValueWithReplacements(TypeDefinition typeDefinition, com.ralrebex.common.data.Record record, TypeAttribute attribute, RenderSettings renderSettings) throws Exception {

		// A null attribute is logged together with the record and yields null instead of throwing.
		if (attribute == null) {
			Log.warning("Cannnot render value, attribute not found", record);
			return null;
		}

		// replacements
		List<com.ralrebex.common.data.Record> records = Utils.toList(record);
		// The single record is wrapped in a list because the replacement call takes a list; the
		// rendering below reads from the same record.
		applyReplacements(records, typeDefinition, attribute.getName());

		// get value
		String value = renderValue(record, attribute, renderSettings);
		return value;
	}

	/**
	 * Apply replacements to a list of records
	 *
	 * @param records
	 * @param typeDefinition
	 * @param attributeName
	 */
	@Override
    public void applyReplacements (List<com.ralrebex.common.data.Record> records, TypeDefinition typeDefinition, String attributeName) {
		SelectionListDefinition.applyReplacedValue(records, typeDefinition, attributeName);
	}

	/**
	 * Collect the reference fields of the type definition
	 *
	 * @param typeDefinition
	 * @return
	 */
	@Override
    public List<Pair<String, ReferenceDefinition>> getForeignLinks (TypeDefinition typeDefinition) {
		// Keeps attribute order and pairs each reference attribute's name with its definition; a
		// type without reference fields yields an empty list.
		List<Pair<String, ReferenceDefinition>> foreignLinks = new ArrayList<Pair<String, ReferenceDefinition>>();
		for (TypeAttribute attribute : typeDefinition.getAttributes()) {
			if (attribute.getFieldDefinition() != null && attribute.getFieldDefinition().isReferenceField()) {
				String attributeName = attribute.getName();
				foreignLinks.add(new Pair<String, ReferenceDefinition>(attributeName, (ReferenceDefinition) attribute.getFieldDefinition()));
			}
		}
		return foreignLinks;
	}

	private String renderSystemValue(com.ralrebex.common.data.Record record, FieldDetailDefinition.FieldTypeEnum fieldType, RenderSettings renderSettings) {
		// A date missing from the record reaches renderDateValue as null.
		Date value = getSystemValueDate(record, fieldType);
		String rendered = renderDateValue(value, renderSettings);
		return rendered;
	}

	/**
	 * Get the calendar value for a system field
	 *
	 * @param record
	 * @param fieldType
	 * @return
	 */
	@Override
	public Date getSystemValueDate(com.ralrebex.common.data.Record record, FieldDetailDefinition.FieldTypeEnum fieldType) {
		// Field types without a system field name return null without a record lookup.
		String name = FieldTypeInfo.getSystemFieldName(fieldType);
		if (name != null) {
			return record.getDateValue(name);
		} else {
			return null;
		}
	}

	private static String renderDateValue(Date value, RenderSettings renderSettings) {
		RenderSettings settings = new RenderSettings(renderSettings);
		// Always renders date and time, whatever subject the caller's settings had.
		settings.setSubject(RenderSettings.RSubject.DATE_AND_TIME);
		return Utils.renderValue(value, settings);
	}

}
