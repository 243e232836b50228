/*
 * Holds the settings shared by every field definition: a name, a mandatory flag, a translated flag
 * and an infotext whose per-language resolution is cached. A family of instanceof predicates lets
 * callers branch on the concrete subclass without casting first. The static readFieldDefinition
 * turns a configuration Record into a concrete subclass. It parses the record with
 * FieldDetailDefinition.createFromConfig, switches on that result's field type, and passes the
 * record's name attribute, and usually the cast detail object, to the subclass constructor. Types
 * without a branch yield null, so every caller of the factory has to expect a null result.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.types.fields.detail.FieldDetailBooleanDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailChangeHistoryDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailColorSelectDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailCommentsDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDateDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailExternalsDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailFileDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailFileListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailHiddenDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailIconFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailImageSelectDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailLabelSelectDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionListCompactDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailNumberDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailPointsSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailRadioButtonSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailReferenceDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSelectionListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSliderDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextPatternFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextareaDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTimeDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailValueListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailValuesControlDefinition;
import com.ralrebex.data.types.fields.intf.ISelectionField;
import com.ralrebex.data.types.fields.system.FieldDetailLabelConfigDefinition;
import com.ralrebex.data.types.fields.system.LabelConfigDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for all field definitions. Subclasses supply the type string and enum. The is* checks
 * below test the runtime class, so a subclass of a listed class also answers true.
 */
public abstract class FieldDefinition {

	public enum ENTRY_SOURCE {
		FIXED_VALUES,
		CONFIGURATION
	}

	/**
	 * Only the constructor sets this, and there is no setter. It stays null when the no-argument
	 * constructor is used.
	 */
	protected String name;
	
	/**
	 * Nothing in this class sets this to true. Only a subclass or code in this package can change
	 * it.
	 */
	protected boolean translated = false;

	/**
	 * Defaults to false. Only setMandatory changes it from this class, and toString reports it.
	 */
	protected boolean mandatory = false;

	/**
	 * Raw infotext, possibly a placeholder that L.getForPlaceholder resolves. It is private, so
	 * setInfotext is the only writer here, and that keeps the language cache in step with it.
	 */
	private String infotext;

	/**
	 * Per-language cache of the resolved infotext, filled lazily by getInfotext. setInfotext clears
	 * this map, so each language is resolved again from the new text.
	 */
	private Map<Ln, String> infotextMultilingual = new HashMap<Ln, String>();
 
	/**
	 * Subclass-specific type string. readFieldDefinition does not use it; the factory dispatches
	 * on the detail definition's enum instead.
	 */
	public abstract String getType();

	/**
	 * Subclass-specific enum value. The subclasses provide it, so nothing here ties it to the
	 * FieldTypeEnum that readFieldDefinition dispatched on.
	 */
	public abstract FieldTypeEnum getTypeEnum();
	
	/**
	 * Leaves name null, so getName returns null and toString prints "name=null".
	 */
	public FieldDefinition() {
	}
	
	/**
	 * Stores the name as given, null included. The factory passes typeConfig.getNameAttribute()
	 * here by way of each subclass constructor.
	 */
	public FieldDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the flag changes. Neither the infotext nor its cache is touched.
	 */
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isMandatory() {
		return mandatory;
	}
	
	public boolean isTranslated() {
		return translated;
	}
	
	/**
	 * With a null language the raw infotext comes back unresolved. Otherwise the text is resolved
	 * through L.getForPlaceholder and stored per language. A null result is stored as null, so it
	 * is resolved again on the next call.
	 */
	public String getInfotext(Ln ln) {
		// A null language skips the cache entirely: nothing is read or stored, and the unresolved
		// text is returned.
		if (ln == null) {
			return infotext;
		}
		// A missing key and a key stored with null both give null here, so both lead to a fresh
		// resolution below.
		String text = infotextMultilingual.get(ln);
		if (text == null) {
			// Example: the first call for language A resolves the text through L and stores it; a
			// second call for A returns the stored string without calling L. A call for language B
			// resolves it separately.
			text = L.getForPlaceholder(ln, infotext);
			// Stores the result under this language, overwriting any earlier null entry for it.
			infotextMultilingual.put(ln, text);
		}
		return text;
	}

	public void setInfotext(String infotext) {
		this.infotext = infotext;
		// Clearing is required. Without it, after setInfotext("x"), getInfotext(A) and then
		// setInfotext("y"), a later getInfotext(A) would still return the text resolved from "x".
		infotextMultilingual.clear();
	}

	public boolean isTimeField() {
		// Each predicate is a plain instanceof on this. Because this is never null, the answer
		// depends only on the runtime class and its supertypes.
		return this instanceof TimeFieldDefinition;
	}

	public boolean isDateField() {
		return this instanceof DateFieldDefinition;
	}

	public boolean isNumberField() {
		return this instanceof NumberFieldDefinition;
	}
	
	public boolean isSelectionList() {
		// Class test only. It answers false for the radio, buttons and points selections unless
		// their classes extend SelectionListDefinition, and it differs from
		// isSingleSelectionField, which checks an interface.
		return this instanceof SelectionListDefinition;
	}

	public boolean isCheckboxField() {
		// The checkbox check tests BooleanFieldDefinition, the class the factory builds for
		// FieldTypeEnum.Checkbox.
		return this instanceof BooleanFieldDefinition;
	}

	public boolean isRadioButtonsSelection() {
		return this instanceof RadioButtonsSelectionDefinition;
	}

	public boolean isButtonsSelection() {
		return this instanceof ButtonsSelectionDefinition;
	}

	public boolean isPointsSelection() {
		return this instanceof PointsSelectionDefinition;
	}

	public boolean isMultiSelectionList() {
		return this instanceof MultiSelectionListDefinition;
	}

	public boolean isMultiSelectionListCompact() {
		return this instanceof MultiSelectionListCompactDefinition;
	}

	public boolean isMultiSelectionCheckboxes() {
		return this instanceof MultiSelectionCheckboxesDefinition;
	}

	public boolean isTextField() {
		return this instanceof TextFieldDefinition;
	}

	public boolean isTextArea() {
		return this instanceof TextAreaDefinition;
	}

	public boolean isValueList() {
		return this instanceof ValueListDefinition;
	}

	public boolean isFileField() {
		return this instanceof FileFieldDefinition;
	}

	public boolean isFileListField() {
		return this instanceof FileListFieldDefinition;
	}

	public boolean isLinkField() {
		// The factory always builds LinkFieldDefinition with a fixed -1. Any other value must come
		// from code that constructs it directly.
		return this instanceof LinkFieldDefinition;
	}
	
	public boolean isReferenceField() {
		return this instanceof ReferenceDefinition;
	}
	
	public boolean isHiddenField() {
		return this instanceof HiddenFieldDefinition;
	}
	
	public boolean isIdField() {
		// No branch of readFieldDefinition constructs IDFieldDefinition itself. It is the
		// IDDisplayField branch that builds IDDisplayFieldDefinition, which isIdDisplayField
		// checks.
		return this instanceof IDFieldDefinition;
	}

	public boolean isIdDisplayField() {
		return this instanceof IDDisplayFieldDefinition;
	}

	public boolean isValuesControl() {
		// The factory builds ValuesControlDefinition from FieldDetailValuesControlDefinition,
		// unlike RearrangeControlDefinition below, which gets the name only.
		return this instanceof ValuesControlDefinition;
	}

	public boolean isRearrangeControl() {
		return this instanceof RearrangeControlDefinition;
	}
	
	public boolean isIconField() {
		return this instanceof IconFieldDefinition;
	}

	public boolean isTextList() {
		return this instanceof TextListDefinition;
	}

	public boolean isTextPattern() {
		return this instanceof TextPatternDefinition;
	}

	public boolean isSlider() {
		return this instanceof SliderDefinition;
	}

	public boolean isImageSelect() {
		return this instanceof ImageSelectDefinition;
	}

	public boolean isLabelSelect() {
		return this instanceof LabelSelectDefinition;
	}
	
	public boolean isColorSelect() {
		return this instanceof ColorSelectDefinition;
	}

	public boolean isText() {
		return this instanceof TextDefinition;
	}
	
	public boolean isCommentsArea() {
		return this instanceof CommentsDefinition;
	}

	public boolean isChangeHistoryArea() {
		return this instanceof ChangeHistoryDefinition;
	}
	
	public boolean isExternalsArea() {
		return this instanceof ExternalsDefinition;
	}

	public boolean isInsertDate() {
		// InsertDate, UpdateDate and DeleteDate each have their own check, and each is also
		// counted by isDateTimeField and isSystemAutoDate.
		return this instanceof InsertDateFieldDefinition;
	}

	public boolean isUpdateDate() {
		return this instanceof UpdateDateFieldDefinition;
	}

	public boolean isDeleteDate() {
		return this instanceof DeleteDateFieldDefinition;
	}
	
	/**
	 * This tests for the ISelectionField interface, not a class. ImageSelectDefinition implements
	 * it, so it answers true even when its selection mode is not "single".
	 */
	public boolean isSingleSelectionField() {
		return this instanceof ISelectionField;
	}

	public boolean isLabelConfig() {
		// LabelConfigDefinition comes from the system package. readFieldDefinition builds it for
		// FieldTypeEnum.LabelConfig from FieldDetailLabelConfigDefinition.
		return this instanceof LabelConfigDefinition;
	}
	
	/**
	 * Only the three system date classes count here. DatetimeFieldDefinition, which
	 * readFieldDefinition builds for DateTimeField, is not included.
	 */
	public boolean isDateTimeField() {
		// Three independent class tests joined by ||. Their order does not change the result, and
		// a class matching several still gives true.
		return this instanceof InsertDateFieldDefinition
				|| this instanceof UpdateDateFieldDefinition || this instanceof DeleteDateFieldDefinition;
	}

	/**
	 * This is the same test as isDateTimeField. Both must be changed together to stay consistent.
	 */
	public boolean isSystemAutoDate() {
		return this instanceof InsertDateFieldDefinition
				|| this instanceof UpdateDateFieldDefinition || this instanceof DeleteDateFieldDefinition;
	}

	/**
	 * Factory method. It first builds the detail definition from the record, then picks the
	 * subclass by its field type. Each cast relies on createFromConfig returning the matching
	 * detail class for that type; a mismatch throws ClassCastException. Every branch takes the
	 * name from the record's name attribute.
	 */
	public static FieldDefinition readFieldDefinition(Record typeConfig) {
		
		// The record is parsed here for every type, including the branches below that discard the
		// detail object and use only the name.
		FieldDetailDefinition detailDefinition = FieldDetailDefinition.createFromConfig(typeConfig);
		// Enum constants are single instances, so the == comparisons below are exact. A null type
		// matches no branch and ends in the final null.
		FieldTypeEnum fieldType = detailDefinition.getFieldType();

		// Example: a record whose detail type is TextField takes this branch and yields a
		// TextFieldDefinition holding the record's name attribute and the detail object cast to
		// FieldDetailTextFieldDefinition.
		if (fieldType == FieldTypeEnum.TextField) {
			return new TextFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailTextFieldDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.SelectionList) {
			return new SelectionListDefinition(typeConfig.getNameAttribute(), (FieldDetailSelectionListDefinition) detailDefinition); 
		} else if (fieldType == FieldTypeEnum.Textarea) {
			return new TextAreaDefinition(typeConfig.getNameAttribute(), (FieldDetailTextareaDefinition) detailDefinition); 
		} else if (fieldType == FieldTypeEnum.RadioButtonsSelection) {
			return new RadioButtonsSelectionDefinition(typeConfig.getNameAttribute(), (FieldDetailRadioButtonSelectionDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ButtonsSelection) {
			return new ButtonsSelectionDefinition(typeConfig.getNameAttribute(), (FieldDetailButtonsSelectionDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.PointsSelection) {
			return new PointsSelectionDefinition(typeConfig.getNameAttribute(), (FieldDetailPointsSelectionDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.MultiSelectionList) {
			return new MultiSelectionListDefinition(typeConfig.getNameAttribute(), (FieldDetailMultiSelectionListDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.MultiSelectionListCompact) {
			return new MultiSelectionListCompactDefinition(typeConfig.getNameAttribute(), (FieldDetailMultiSelectionListCompactDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.MultiSelectionCheckboxes) {
			return new MultiSelectionCheckboxesDefinition(typeConfig.getNameAttribute(), (FieldDetailMultiSelectionCheckboxesDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ValueListField) {
			return new ValueListDefinition(typeConfig.getNameAttribute(), (FieldDetailValueListDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.TextList) {
			return new TextListDefinition(typeConfig.getNameAttribute(), (FieldDetailTextListDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.InsertDate) {
			// The three system date types need only the name. The detail definition parsed above
			// is dropped for them.
			return new InsertDateFieldDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.UpdateDate) {
			return new UpdateDateFieldDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.DeleteDate) {
			return new DeleteDateFieldDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.NumberField) {
			// A NumberField record gets the detail object cast to FieldDetailNumberDefinition. If
			// createFromConfig returned another detail class for this type, the cast throws before
			// any definition is built.
			return new NumberFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailNumberDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Checkbox) {
			return new BooleanFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailBooleanDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.DateField) {
			return new DateFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailDateDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.TimeField) {
			return new TimeFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailTimeDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.DateTimeField) {
			// DateTimeField builds DatetimeFieldDefinition. That class is not one of the classes
			// isDateTimeField checks.
			return new DatetimeFieldDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.File) {
			return new FileFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailFileDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.FileList) {
			return new FileListFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailFileListDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Link) {
			// Link ignores the detail definition and always passes a fixed -1.
			return new LinkFieldDefinition(typeConfig.getNameAttribute(), -1);
		} else if (fieldType == FieldTypeEnum.TextPattern) {
			return new TextPatternDefinition(typeConfig.getNameAttribute(), (FieldDetailTextPatternFieldDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Reference) {
			return new ReferenceDefinition(typeConfig.getNameAttribute(), (FieldDetailReferenceDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.HiddenField) {
			return new HiddenFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailHiddenDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.IDDisplayField) {
			// IDDisplayField and RearrangeControl are also built from the name alone.
			return new IDDisplayFieldDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.Text) {
			return new TextDefinition(typeConfig.getNameAttribute(), (FieldDetailTextDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Comments) {
			return new CommentsDefinition(typeConfig.getNameAttribute(), (FieldDetailCommentsDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ChangeHistory) {
			return new ChangeHistoryDefinition(typeConfig.getNameAttribute(), (FieldDetailChangeHistoryDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Externals) {
			return new ExternalsDefinition(typeConfig.getNameAttribute(), (FieldDetailExternalsDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ValuesControl) {
			return new ValuesControlDefinition(typeConfig.getNameAttribute(), (FieldDetailValuesControlDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.RearrangeControl) {
			// Built from the name alone; the parsed detail definition is not used.
			return new RearrangeControlDefinition(typeConfig.getNameAttribute());
		} else if (fieldType == FieldTypeEnum.IconField) {
			return new IconFieldDefinition(typeConfig.getNameAttribute(), (FieldDetailIconFieldDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.Slider) {
			return new SliderDefinition(typeConfig.getNameAttribute(), (FieldDetailSliderDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ImageSelect) {
			return new ImageSelectDefinition(typeConfig.getNameAttribute(), (FieldDetailImageSelectDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.LabelSelect) {
			return new LabelSelectDefinition(typeConfig.getNameAttribute(), (FieldDetailLabelSelectDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.ColorSelect) {
			return new ColorSelectDefinition(typeConfig.getNameAttribute(), (FieldDetailColorSelectDefinition) detailDefinition);
		} else if (fieldType == FieldTypeEnum.LabelConfig) {
			// The last branch. Any FieldTypeEnum value not tested above falls through to the null
			// return.
			return new LabelConfigDefinition(typeConfig.getNameAttribute(), (FieldDetailLabelConfigDefinition) detailDefinition);
		} else {
			// Reached for any field type without a branch. Nothing is logged or thrown, so the
			// caller learns of an unsupported type only from the null.
			return null;
		}
	}
	
	/**
	 * Only the name, mandatory and infotext are included. The translated flag and the language
	 * cache are left out.
	 */
	@Override
	public String toString() {
		// getSimpleName gives the runtime subclass, so a fresh text field prints as
		// "TextFieldDefinition [name=..., mandatory=false, infotext=null]".
		StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getSimpleName() + " [");
		builder.append("name=");
		builder.append(name);
		builder.append(", mandatory=");
		builder.append(mandatory);
		builder.append(", infotext=");
		// Prints the raw infotext, not a resolved translation, so the output does not depend on
		// any language or on the cache.
		builder.append(infotext);
		builder.append("]");
		return builder.toString();
	}



}
