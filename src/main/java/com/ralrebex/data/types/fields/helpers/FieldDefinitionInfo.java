/*
 * Answers yes/no and lookup questions about field kinds from fixed tables: each query method tests
 * whether a given field definition class or FieldTypeEnum constant is in a static set, or looks up
 * a language key in a static map. The tables are filled once by the static initializers when the
 * class is initialized, and no method of this class changes them afterwards. Two key spaces are
 * used side by side, classes for some queries and enum constants for others, so a caller must pick
 * the method that matches the key it holds. Several methods negate membership, treating any kind
 * not listed as allowed.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.ChangeHistoryDefinition;
import com.ralrebex.data.types.fields.ColorSelectDefinition;
import com.ralrebex.data.types.fields.CommentsDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.DatetimeFieldDefinition;
import com.ralrebex.data.types.fields.DeleteDateFieldDefinition;
import com.ralrebex.data.types.fields.ExternalsDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.FileListFieldDefinition;
import com.ralrebex.data.types.fields.IDDisplayFieldDefinition;
import com.ralrebex.data.types.fields.IDFieldDefinition;
import com.ralrebex.data.types.fields.IconFieldDefinition;
import com.ralrebex.data.types.fields.ImageSelectDefinition;
import com.ralrebex.data.types.fields.InsertDateFieldDefinition;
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
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.TextListDefinition;
import com.ralrebex.data.types.fields.TextPatternDefinition;
import com.ralrebex.data.types.fields.TimeFieldDefinition;
import com.ralrebex.data.types.fields.UpdateDateFieldDefinition;
import com.ralrebex.data.types.fields.ValueListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Information about field definition
 */
public class FieldDefinitionInfo {

    /**
     * Class-keyed tables match by exact Class equality, so a subclass of a listed definition is
     * not matched. This set holds three classes and backs isTextOnlyContent.
     */
    public static final Set<Class<? extends FieldDefinition>> TEXT_FIELD_DEFINITIONS = new HashSet<>();
    static {
        // Filled by its own static block rather than the large one at the end; both blocks run
        // once, in textual order, when the class is initialized.
        TEXT_FIELD_DEFINITIONS.add(TextFieldDefinition.class);
        TEXT_FIELD_DEFINITIONS.add(TextAreaDefinition.class);
        TEXT_FIELD_DEFINITIONS.add(TextPatternDefinition.class);
    }

    /**
     * @param - class of field definition 
     * @return true if the field definition supports multiline content 
     */
    public static boolean isMultilineContent(Class<? extends FieldDefinition> fieldDefinition) {
        // TextAreaDefinition counts as multiline while TextFieldDefinition does not, and the three
        // multi-selection definitions are multiline too; an unlisted class or null gives false,
        // because HashSet.contains returns false for it.
        return IS_MULTILINE_CONTENT.contains(fieldDefinition);
    }

    /**
     * @param - class of field definition 
     * @return true if the value of the field definition can be copied 
     */
    public static boolean isValueCopyable(Class<? extends FieldDefinition> fieldDefinition) {
        // Matches by exact class. IDDisplayFieldDefinition and the three auto date definitions are
        // copyable here although they are absent from the paste table, so a value can be copied
        // out of them but not pasted in.
        return VALUE_CAN_BE_COPIED.contains(fieldDefinition);
    }

    public static boolean isValuePastable(Class<? extends FieldDefinition> fieldDefinition) {
        // Reads FIELD_CAN_PASTE, which is separate from the copy table: IconFieldDefinition and
        // NumberFieldDefinition can receive a pasted value although they are not listed as
        // copyable, so the two checks have to be made independently.
        return FIELD_CAN_PASTE.contains(fieldDefinition);
    }

    public static boolean isRenderableAsText(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // Checks RENDERABLE_AS_TEXT by exact class; unlisted kinds such as FileFieldDefinition or
        // ReferenceDefinition give false, as does null.
        return RENDERABLE_AS_TEXT.contains(fieldDefinitionClass);
    }

    public static boolean isFieldInItems(FieldTypeEnum fieldTypeEnum) {
        // Unlike the neighbouring class-keyed checks, this one is keyed by FieldTypeEnum, so a
        // caller holding a definition object has to supply its enum type, not its class; a null
        // constant gives false.
        return FIELDS_IN_ITEMS.contains(fieldTypeEnum);
    }

    /**
     * Returns true if the field value is written as text (return false for a ReferenceField)
     */
    public static boolean isTextBasedWritableValue(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // Looks up the exact class in TEXT_BASED_WRITEABLE_VALUE. FileFieldDefinition and
        // IconFieldDefinition give true, while ReferenceDefinition and InsertDateFieldDefinition
        // give false.
        return TEXT_BASED_WRITEABLE_VALUE.contains(fieldDefinitionClass);
    }

    /**
     * @param - class of field definition 
     * @return true if the field definition supports text content 
     */
    public static boolean isTextOnlyContent(Class<? extends FieldDefinition> fieldDefinition) {
        // Returns true for exactly TextFieldDefinition, TextAreaDefinition and
        // TextPatternDefinition; every other class, and null, gives false.
        return TEXT_FIELD_DEFINITIONS.contains(fieldDefinition);
    }

    /**
     * @param - class of field definition 
     * @return true if the field definition is focusable
     */
    public static boolean isFieldFocusable(Class<? extends FieldDefinition> fieldDefinition) {
        // Uses FOCUSABLE_FIELD_DEFINITIONS, which includes ReferenceDefinition although the
        // text-written table does not; the multi-selection and auto date definitions give false.
        return FOCUSABLE_FIELD_DEFINITIONS.contains(fieldDefinition);
    }

    public static boolean isAutoDateField(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // True only for the insert, update and delete date definitions; isFieldExcludedFromFilter
        // calls this first to override the read-only check for them.
        return AUTO_DATE_FIELD.contains(fieldDefinitionClass);
    }

    public static boolean isReadOnlyForUsers(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // Every auto date class is also in READONLY_FOR_USER, so true here does not by itself
        // exclude a field from filters, and it is independent of isWritable:
        // InsertDateFieldDefinition is read-only for users yet writable.
        return READONLY_FOR_USER.contains(fieldDefinitionClass);
    }

    public static boolean isFieldWithPredefinedValues(FieldTypeEnum fieldType) {
        // Keyed by FieldTypeEnum; only the six types in HAS_PREDEFINED_VALUES answer true, so
        // ColorSelect and MultiSelectionList, for example, give false.
        return HAS_PREDEFINED_VALUES.contains(fieldType);
    }

    public static boolean isWritable(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // Inverts membership of NOT_WRITABLE, so any class not listed, null included, counts as
        // writable; only the two ID definitions give false.
        return !NOT_WRITABLE.contains(fieldDefinitionClass);
    }

    public static boolean isSortable(Class<? extends FieldDefinition> fieldDefinitionClass) {
        // Negated lookup: CommentsDefinition, TextDefinition, TextPatternDefinition and
        // ReferenceDefinition are unsortable, and every other class, null included, is sortable.
        return !NOT_SORTABLE.contains(fieldDefinitionClass);
    }

    public static boolean hasKeyBaseValues(TypeAttribute attribute) {
        // A null attribute returns false before getFieldDefinition is called, which would
        // otherwise throw a NullPointerException.
        if (attribute == null) {
            return false;
        }
        // Tests the runtime type of the definition object rather than a table, so any definition
        // implementing IHasKeyBasedValues answers true, subclasses included; a null definition
        // makes instanceof false.
        return attribute.getFieldDefinition() instanceof IHasKeyBasedValues;
    }

    public static boolean isRenderableValue(FieldTypeEnum fieldType) {
        // Negated enum lookup: Text, HiddenField, Comments, ChangeHistory and Externals are not
        // renderable; any other FieldTypeEnum, or null, is.
        return !NOT_RENDERABLE_FIELD_DEFINITIONS.contains(fieldType);
    }

    public static boolean isVisualForDisplay(FieldTypeEnum fieldType) {
        // Positive enum lookup on VISUAL_FOR_DISPLAY, a narrower list than the renderable check:
        // File, for example, is renderable by isRenderableValue yet gives false here.
        return VISUAL_FOR_DISPLAY.contains(fieldType);
    }
    
    /**
     * Combines two tables in a fixed order; the auto date test must run first because those
     * classes also sit in READONLY_FOR_USER. InsertDateFieldDefinition gives false,
     * CommentsDefinition true, TextFieldDefinition false. fieldDefinition must not be null, since
     * getClass is called on it.
     */
    public static boolean isFieldExcludedFromFilter(FieldDefinition fieldDefinition) {
        // automatically applied date fields are still usable in filter 
        if (isAutoDateField(fieldDefinition.getClass())) {
            return false;
        }
        // Apart from the auto date kinds, exactly the user read-only kinds are excluded, for
        // example IDFieldDefinition and TextPatternDefinition.
        return isReadOnlyForUsers(fieldDefinition.getClass());
    }
    
    public static boolean isFieldAppliedByFilter(FieldTypeEnum fieldDefinitionType) {
        // Enum-keyed and reading a different table from the class-keyed isFieldExcludedFromFilter,
        // so neither answer is derived from the other.
        return FIELDS_APPLIED_BY_FILTER.contains(fieldDefinitionType);
    }

    public static boolean isGroupableByField(FieldTypeEnum fieldDefinitionType) {
        // Enum lookup on FIELDS_GROUPABLE, which, unlike the filter table, includes Link, File,
        // FileList and the three auto date types.
        return FIELDS_GROUPABLE.contains(fieldDefinitionType);
    }

    public static String getLangKeyForFieldtype(Class<? extends FieldDefinition> definition) {
        // Returns the mapped key, or null for a class without an entry such as
        // MultiSelectionListCompactDefinition or IDFieldDefinition, so callers have to handle null
        // before resolving the key.
        return LANG_KEYS.get(definition);
    }

    public static boolean getFieldCanBeMandatory(FieldTypeEnum fieldType) {
        // Negated enum lookup: any type not in FIELDS_CANNOT_BE_MANDATORY, null included, may be
        // made mandatory; Checkbox and Slider are among those that may not.
        return !FIELDS_CANNOT_BE_MANDATORY.contains(fieldType);
    }

    // values can be copied
    private static final Set<Class<? extends FieldDefinition>> VALUE_CAN_BE_COPIED 
            = new HashSet<>();
    
    /**
     * Destination side of copy and paste, kept apart from VALUE_CAN_BE_COPIED because the two
     * lists differ in both directions.
     */
    private static final Set<Class<? extends FieldDefinition>> FIELD_CAN_PASTE 
            = new HashSet<>();

    /**
     * Backs isRenderableAsText; class-keyed, unlike NOT_RENDERABLE_FIELD_DEFINITIONS, which uses
     * FieldTypeEnum.
     */
    private static final Set<Class<? extends FieldDefinition>> RENDERABLE_AS_TEXT
            = new HashSet<>();

    /**
     * Enum types that make isFieldInItems return true.
     */
    private static final Set<FieldTypeEnum> FIELDS_IN_ITEMS
            = new HashSet<>();

    /**
     * Read only through isMultilineContent; TextAreaDefinition is its sole plain text kind.
     */
    private static final Set<Class<? extends FieldDefinition>> IS_MULTILINE_CONTENT 
            = new HashSet<>();

    /**
     * Public and a mutable HashSet, so an element added through this field by any other code
     * changes what isTextBasedWritableValue returns for every caller.
     */
    public static final Set<Class<? extends FieldDefinition>> TEXT_BASED_WRITEABLE_VALUE 
            = new HashSet<>();
    
    /**
     * Public and mutable like TEXT_BASED_WRITEABLE_VALUE; read by isFieldFocusable.
     */
    public static final Set<Class<? extends FieldDefinition>> FOCUSABLE_FIELD_DEFINITIONS
            = new HashSet<>();
    
    /**
     * Read by isAutoDateField and, through it, by isFieldExcludedFromFilter; the override there
     * only changes the result for members that are also in READONLY_FOR_USER.
     */
    public static final Set<Class<? extends FieldDefinition>> AUTO_DATE_FIELD  
            = new HashSet<>();
    
    /**
     * Read by isReadOnlyForUsers and, indirectly, by isFieldExcludedFromFilter.
     */
    public static final Set<Class<? extends FieldDefinition>> READONLY_FOR_USER  
            = new HashSet<>();
    
    /**
     * Negated by isWritable, so this table lists the exceptions rather than the allowed kinds.
     */
    public static final Set<Class<? extends FieldDefinition>> NOT_WRITABLE  
            = new HashSet<>();
    
    /**
     * Negated by isSortable, in the same way as NOT_WRITABLE.
     */
    private static final Set<Class<? extends FieldDefinition>> NOT_SORTABLE  
        = new HashSet<>();
    
    /**
     * Enum-keyed exceptions list, negated by isRenderableValue.
     */
    private static final Set<FieldTypeEnum> NOT_RENDERABLE_FIELD_DEFINITIONS 
            = new HashSet<>();
    
    /**
     * Positive enum list for isVisualForDisplay.
     */
    private static final Set<FieldTypeEnum> VISUAL_FOR_DISPLAY 
        = new HashSet<>();    

    /**
     * Read by getLangKeyForFieldtype; a class without an entry, or null, gets null back from
     * HashMap.get.
     */
    private static final Map<Class<? extends FieldDefinition>, String> LANG_KEYS 
            = new HashMap<Class<? extends FieldDefinition>, String>();
    
    /**
     * Enum-keyed, read by isFieldWithPredefinedValues.
     */
    private static Set<FieldTypeEnum> HAS_PREDEFINED_VALUES  
            = new HashSet<FieldDetailDefinition.FieldTypeEnum>();

    /**
     * Negated by getFieldCanBeMandatory, so it names the types that may not be mandatory.
     */
    private static Set<FieldTypeEnum> FIELDS_CANNOT_BE_MANDATORY  
            = new HashSet<FieldDetailDefinition.FieldTypeEnum>();
    
    /**
     * Enum-keyed, read by isFieldAppliedByFilter.
     */
    private static Set<FieldTypeEnum> FIELDS_APPLIED_BY_FILTER  
            = new HashSet<FieldDetailDefinition.FieldTypeEnum>();
    
    /**
     * Enum-keyed, read by isGroupableByField.
     */
    private static Set<FieldTypeEnum> FIELDS_GROUPABLE
            = new HashSet<FieldDetailDefinition.FieldTypeEnum>();
    
    static {
        // values can be copied
        VALUE_CAN_BE_COPIED.add(BooleanFieldDefinition.class);
        // Besides the editable kinds, the copy list holds the auto date and IDDisplay definitions,
        // which are read-only for users but whose values can still be copied.
        VALUE_CAN_BE_COPIED.add(ButtonsSelectionDefinition.class);
        VALUE_CAN_BE_COPIED.add(DateFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(DatetimeFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(LinkFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(MultiSelectionCheckboxesDefinition.class);
        VALUE_CAN_BE_COPIED.add(MultiSelectionListCompactDefinition.class);
        VALUE_CAN_BE_COPIED.add(MultiSelectionListDefinition.class);
        VALUE_CAN_BE_COPIED.add(RadioButtonsSelectionDefinition.class);
        VALUE_CAN_BE_COPIED.add(SelectionListDefinition.class);
        VALUE_CAN_BE_COPIED.add(SliderDefinition.class);
        VALUE_CAN_BE_COPIED.add(TextAreaDefinition.class);
        VALUE_CAN_BE_COPIED.add(TextFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(TextListDefinition.class);
        VALUE_CAN_BE_COPIED.add(TextPatternDefinition.class);
        VALUE_CAN_BE_COPIED.add(TimeFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(InsertDateFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(UpdateDateFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(DeleteDateFieldDefinition.class);
        VALUE_CAN_BE_COPIED.add(IDDisplayFieldDefinition.class);
        
        // Paste targets leave out every class in READONLY_FOR_USER, as well as TextListDefinition,
        // DatetimeFieldDefinition and MultiSelectionListCompactDefinition.
        FIELD_CAN_PASTE.add(TextFieldDefinition.class);
        FIELD_CAN_PASTE.add(TextAreaDefinition.class);
        FIELD_CAN_PASTE.add(BooleanFieldDefinition.class);
        FIELD_CAN_PASTE.add(DateFieldDefinition.class);
        FIELD_CAN_PASTE.add(TimeFieldDefinition.class);
        FIELD_CAN_PASTE.add(LinkFieldDefinition.class);
        FIELD_CAN_PASTE.add(IconFieldDefinition.class);
        FIELD_CAN_PASTE.add(SelectionListDefinition.class);
        FIELD_CAN_PASTE.add(RadioButtonsSelectionDefinition.class);
        FIELD_CAN_PASTE.add(ButtonsSelectionDefinition.class);
        FIELD_CAN_PASTE.add(SliderDefinition.class);
        FIELD_CAN_PASTE.add(PointsSelectionDefinition.class);
        FIELD_CAN_PASTE.add(NumberFieldDefinition.class);
        FIELD_CAN_PASTE.add(MultiSelectionCheckboxesDefinition.class);
        FIELD_CAN_PASTE.add(MultiSelectionListDefinition.class);
        FIELD_CAN_PASTE.add(ImageSelectDefinition.class);
        FIELD_CAN_PASTE.add(LabelSelectDefinition.class);
        FIELD_CAN_PASTE.add(ColorSelectDefinition.class);
        
        // renderable
        RENDERABLE_AS_TEXT.add(TextFieldDefinition.class);
        // Includes the auto date and IDDisplay kinds, but not FileFieldDefinition,
        // FileListFieldDefinition, ReferenceDefinition, ImageSelectDefinition or
        // LabelSelectDefinition.
        RENDERABLE_AS_TEXT.add(TextAreaDefinition.class);
        RENDERABLE_AS_TEXT.add(BooleanFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(DateFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(TimeFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(DatetimeFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(SelectionListDefinition.class);
        RENDERABLE_AS_TEXT.add(RadioButtonsSelectionDefinition.class);
        RENDERABLE_AS_TEXT.add(ButtonsSelectionDefinition.class);
        RENDERABLE_AS_TEXT.add(SliderDefinition.class);
        RENDERABLE_AS_TEXT.add(PointsSelectionDefinition.class);
        RENDERABLE_AS_TEXT.add(LinkFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(IconFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(MultiSelectionCheckboxesDefinition.class);
        RENDERABLE_AS_TEXT.add(MultiSelectionListCompactDefinition.class);
        RENDERABLE_AS_TEXT.add(MultiSelectionListDefinition.class);
        RENDERABLE_AS_TEXT.add(ColorSelectDefinition.class);
        RENDERABLE_AS_TEXT.add(TextListDefinition.class);
        RENDERABLE_AS_TEXT.add(TextPatternDefinition.class);
        RENDERABLE_AS_TEXT.add(InsertDateFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(UpdateDateFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(DeleteDateFieldDefinition.class);
        RENDERABLE_AS_TEXT.add(IDDisplayFieldDefinition.class);

        // items
        FIELDS_IN_ITEMS.add(FieldTypeEnum.IDDisplayField);
        // Text, TextList, Comments, ChangeHistory and Externals are among the types absent here,
        // so isFieldInItems returns false for them.
        FIELDS_IN_ITEMS.add(FieldTypeEnum.TextField);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.Textarea);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.SelectionList);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.RadioButtonsSelection);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.ButtonsSelection);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.Slider);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.PointsSelection);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.ImageSelect);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.LabelSelect);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.ColorSelect);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.DateField);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.TimeField);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.NumberField);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.Checkbox);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.MultiSelectionList);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.MultiSelectionCheckboxes);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.Link);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.File);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.FileList);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.IconField);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.InsertDate);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.UpdateDate);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.DeleteDate);
        FIELDS_IN_ITEMS.add(FieldTypeEnum.TextPattern);
        
        // Only these four classes make isMultilineContent true.
        IS_MULTILINE_CONTENT.add(MultiSelectionCheckboxesDefinition.class);
        IS_MULTILINE_CONTENT.add(MultiSelectionListCompactDefinition.class);
        IS_MULTILINE_CONTENT.add(MultiSelectionListDefinition.class);
        IS_MULTILINE_CONTENT.add(TextAreaDefinition.class);
        
        // value written as text
        TEXT_BASED_WRITEABLE_VALUE.add(BooleanFieldDefinition.class);
        // The set of classes whose value is written as text excludes ReferenceDefinition, as the
        // method comment above states, and the auto date classes.
        TEXT_BASED_WRITEABLE_VALUE.add(ButtonsSelectionDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(DateFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(DatetimeFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(LinkFieldDefinition.class);
        // File and file-list definitions are included, so isTextBasedWritableValue is true for
        // them while isRenderableAsText is false.
        TEXT_BASED_WRITEABLE_VALUE.add(FileFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(FileListFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(IconFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(MultiSelectionCheckboxesDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(MultiSelectionListCompactDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(MultiSelectionListDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(NumberFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(PointsSelectionDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(RadioButtonsSelectionDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(SelectionListDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(SliderDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(TextAreaDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(TextFieldDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(TextListDefinition.class);
        TEXT_BASED_WRITEABLE_VALUE.add(TimeFieldDefinition.class);
        
        // focusable
        FOCUSABLE_FIELD_DEFINITIONS.add(TextFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(TextAreaDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(LinkFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(SelectionListDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(ButtonsSelectionDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(RadioButtonsSelectionDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(NumberFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(BooleanFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(TimeFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(DateFieldDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(PointsSelectionDefinition.class);
        // ReferenceDefinition is focusable although it is neither renderable as text, text-written
        // nor sortable.
        FOCUSABLE_FIELD_DEFINITIONS.add(ReferenceDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(ImageSelectDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(LabelSelectDefinition.class);
        FOCUSABLE_FIELD_DEFINITIONS.add(ColorSelectDefinition.class);
        
        // date fields applied automatically
        AUTO_DATE_FIELD.add(InsertDateFieldDefinition.class);
        // The same three classes are added to READONLY_FOR_USER next, which is what gives the
        // override in isFieldExcludedFromFilter its effect.
        AUTO_DATE_FIELD.add(UpdateDateFieldDefinition.class);
        AUTO_DATE_FIELD.add(DeleteDateFieldDefinition.class);

        // field is readonly for users
        READONLY_FOR_USER.add(InsertDateFieldDefinition.class);
        // TextPatternDefinition is listed as read-only for users while it stays in the copy and
        // text-only tables.
        READONLY_FOR_USER.add(UpdateDateFieldDefinition.class);
        READONLY_FOR_USER.add(DeleteDateFieldDefinition.class);
        READONLY_FOR_USER.add(ChangeHistoryDefinition.class);
        READONLY_FOR_USER.add(CommentsDefinition.class);
        READONLY_FOR_USER.add(ExternalsDefinition.class);
        READONLY_FOR_USER.add(IDDisplayFieldDefinition.class);
        READONLY_FOR_USER.add(IDFieldDefinition.class);
        READONLY_FOR_USER.add(TextDefinition.class);
        READONLY_FOR_USER.add(TextPatternDefinition.class);
        
        // field is not writable
        NOT_WRITABLE.add(IDDisplayFieldDefinition.class);
        // Only the two ID definitions are non-writable; the other user read-only kinds still
        // answer true from isWritable.
        NOT_WRITABLE.add(IDFieldDefinition.class);
        
        // field is not sortable
        NOT_SORTABLE.add(CommentsDefinition.class);
        NOT_SORTABLE.add(TextDefinition.class);
        NOT_SORTABLE.add(TextPatternDefinition.class);
        NOT_SORTABLE.add(ReferenceDefinition.class);
        
        // field is not visually rendered field definitions
        NOT_RENDERABLE_FIELD_DEFINITIONS.add(FieldTypeEnum.Text);
        // HiddenField appears in no other table here, so isFieldInItems and isGroupableByField
        // answer false for it and getFieldCanBeMandatory answers true.
        NOT_RENDERABLE_FIELD_DEFINITIONS.add(FieldTypeEnum.HiddenField);
        NOT_RENDERABLE_FIELD_DEFINITIONS.add(FieldTypeEnum.Comments);
        NOT_RENDERABLE_FIELD_DEFINITIONS.add(FieldTypeEnum.ChangeHistory);
        NOT_RENDERABLE_FIELD_DEFINITIONS.add(FieldTypeEnum.Externals);
        
        // field is visual for display
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.TextField);
        // A subset of the renderable types; ImageSelect, LabelSelect and the multi-selection types
        // are left out.
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.Textarea);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.SelectionList);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.RadioButtonsSelection);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.ButtonsSelection);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.PointsSelection);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.Slider);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.ColorSelect);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.DateField);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.TimeField);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.NumberField);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.Checkbox);
        VISUAL_FOR_DISPLAY.add(FieldTypeEnum.Link);
        
        // language key for component labels
        LANG_KEYS.put(BooleanFieldDefinition.class, "L_FIELD_CHECKBOX");
        LANG_KEYS.put(ButtonsSelectionDefinition.class, "L_FIELD_SELECTION_BUTTONS");
        LANG_KEYS.put(ChangeHistoryDefinition.class, "L_FIELD_CHANGE_HISTORY");
        LANG_KEYS.put(CommentsDefinition.class, "L_FIELD_COMMENTS");
        LANG_KEYS.put(DateFieldDefinition.class, "L_FIELD_DATE_FIELD");
        LANG_KEYS.put(DeleteDateFieldDefinition.class, "L_FIELD_DELETED");
        LANG_KEYS.put(ExternalsDefinition.class, "L_FIELD_EXTERNALS");
        LANG_KEYS.put(FileFieldDefinition.class, "L_FIELD_FILE");
        LANG_KEYS.put(FileListFieldDefinition.class, "L_FIELD_FILE_LIST");
        LANG_KEYS.put(IconFieldDefinition.class, "L_FIELD_ICON");
        LANG_KEYS.put(IDDisplayFieldDefinition.class, "L_FIELD_ID_DISPLAY");
        LANG_KEYS.put(InsertDateFieldDefinition.class, "L_FIELD_CREATED");
        LANG_KEYS.put(LinkFieldDefinition.class, "L_FIELD_WEBLINK");
        LANG_KEYS.put(MultiSelectionCheckboxesDefinition.class, "L_FIELD_MULTI_SELECTION_CHECKBOXES");
        LANG_KEYS.put(MultiSelectionListDefinition.class, "L_FIELD_MULTI_SELECTION_LIST");
        LANG_KEYS.put(PointsSelectionDefinition.class, "L_FIELD_POINTS_SELECTION");
        // Not every key uses the L_FIELD_ prefix; this entry and the TextFieldDefinition one use
        // another form, so callers should treat the keys as opaque strings.
        LANG_KEYS.put(RadioButtonsSelectionDefinition.class, "FieldSelectionRadioButtonsShort");
        LANG_KEYS.put(ReferenceDefinition.class, "L_FIELD_REFERENCE");
        LANG_KEYS.put(SelectionListDefinition.class, "L_FIELD_SELECTION_LIST");
        LANG_KEYS.put(SliderDefinition.class, "L_FIELD_SLIDER");
        LANG_KEYS.put(ImageSelectDefinition.class, "L_FIELD_IMAGE_SELECT");
        LANG_KEYS.put(LabelSelectDefinition.class, "L_FIELD_LABEL_SELECT");
        LANG_KEYS.put(ColorSelectDefinition.class, "L_FIELD_COLOR_SELECT");
        LANG_KEYS.put(NumberFieldDefinition.class, "L_FIELD_NUMBER");
        LANG_KEYS.put(TextAreaDefinition.class, "L_FIELD_TEXT_AREA");
        LANG_KEYS.put(TextDefinition.class, "L_FIELD_TEXT");
        LANG_KEYS.put(TextFieldDefinition.class, "FieldTextFieldShort");
        LANG_KEYS.put(TextListDefinition.class, "L_FIELD_TEXTS");
        LANG_KEYS.put(TextPatternDefinition.class, "L_FIELD_TEXT_PATTERN");
        LANG_KEYS.put(TimeFieldDefinition.class, "L_FIELD_TIME_FIELD");
        LANG_KEYS.put(UpdateDateFieldDefinition.class, "L_FIELD_UPDATED");
        // ValueListDefinition appears only in this map among the tables shown, so every set-based
        // check treats it as unlisted.
        LANG_KEYS.put(ValueListDefinition.class, "L_FIELD_VALUE_LIST");
        
        // The six enum types that make isFieldWithPredefinedValues true.
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.SelectionList);
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.RadioButtonsSelection);
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.ButtonsSelection);
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.PointsSelection);
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.ImageSelect);
        HAS_PREDEFINED_VALUES.add(FieldTypeEnum.LabelSelect);
        
        // Includes the auto date types, IDDisplayField, Checkbox and Slider; every type not listed
        // may be mandatory.
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.IDDisplayField);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.Checkbox);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.Slider);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.TextList);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.InsertDate);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.UpdateDate);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.DeleteDate);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.Text);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.TextPattern);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.Externals);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.Comments);
        FIELDS_CANNOT_BE_MANDATORY.add(FieldTypeEnum.ChangeHistory);
        
        // field applied by filters
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.TextField);
        // The filter table omits Link, File, FileList, ColorSelect and the auto date types, while
        // isFieldExcludedFromFilter still treats the auto date classes as usable in filters.
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.Textarea);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.SelectionList);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.RadioButtonsSelection);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.ButtonsSelection);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.PointsSelection);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.NumberField);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.Slider);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.DateField);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.TimeField);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.Checkbox);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.MultiSelectionList);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.MultiSelectionCheckboxes);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.ImageSelect);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.LabelSelect);
        FIELDS_APPLIED_BY_FILTER.add(FieldTypeEnum.IconField);
        
        // field groupable
        FIELDS_GROUPABLE.add(FieldTypeEnum.TextField);
        // Includes the auto date and file types but not Text, TextPattern or IDDisplayField, which
        // therefore give false from isGroupableByField.
        FIELDS_GROUPABLE.add(FieldTypeEnum.Textarea);
        FIELDS_GROUPABLE.add(FieldTypeEnum.SelectionList);
        FIELDS_GROUPABLE.add(FieldTypeEnum.RadioButtonsSelection);
        FIELDS_GROUPABLE.add(FieldTypeEnum.ButtonsSelection);
        FIELDS_GROUPABLE.add(FieldTypeEnum.PointsSelection);
        FIELDS_GROUPABLE.add(FieldTypeEnum.Slider);
        FIELDS_GROUPABLE.add(FieldTypeEnum.NumberField);
        FIELDS_GROUPABLE.add(FieldTypeEnum.ImageSelect);
        FIELDS_GROUPABLE.add(FieldTypeEnum.LabelSelect);
        FIELDS_GROUPABLE.add(FieldTypeEnum.ColorSelect);
        FIELDS_GROUPABLE.add(FieldTypeEnum.DateField);
        FIELDS_GROUPABLE.add(FieldTypeEnum.TimeField);
        FIELDS_GROUPABLE.add(FieldTypeEnum.Checkbox);
        FIELDS_GROUPABLE.add(FieldTypeEnum.MultiSelectionList);
        FIELDS_GROUPABLE.add(FieldTypeEnum.MultiSelectionCheckboxes);
        FIELDS_GROUPABLE.add(FieldTypeEnum.Link);
        FIELDS_GROUPABLE.add(FieldTypeEnum.File);
        FIELDS_GROUPABLE.add(FieldTypeEnum.FileList);
        FIELDS_GROUPABLE.add(FieldTypeEnum.IconField);
        FIELDS_GROUPABLE.add(FieldTypeEnum.InsertDate);
        FIELDS_GROUPABLE.add(FieldTypeEnum.UpdateDate);
        FIELDS_GROUPABLE.add(FieldTypeEnum.DeleteDate);
    }

}
