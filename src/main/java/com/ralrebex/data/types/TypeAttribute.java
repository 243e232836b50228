/*
 * Describes one attribute of a type: its internal and display name, mandatory flag, data type,
 * storage mode, key, and the FieldDefinition that carries the field kind. An instance is built
 * directly with a required field definition, read from a configuration Record, or produced by
 * copyDeep. Almost all field-kind predicates forward to the field definition, while the is*Type
 * predicates ask DataConstants about the data type, so the two groups answer from different
 * sources. Most accessors dereference fieldDefinition without a check, so it must be set before
 * they are called.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.Record.StorageMode;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.interfaces.ICopyDeep;
import com.ralrebex.common.interfaces.IIdentifier;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;

/**
 * A type definition attribute (or field), allows to model complex data structures in a controlled manner
 */
public class TypeAttribute implements ITypeAttributeSerializable, ICopyDeep<TypeAttribute>, IIdentifier
{
    private String name;
    private String displayName;
    /**
     * Boxed so that an unset flag stays null; isMandatory reads null as false.
     */
    private Boolean mandatory;
    private AttributeDataType dataType;
    /**
     * Defaults to elem; the Record constructor switches it to attr only for the exact string
     * "attribute".
     */
    private StorageMode storageMode = StorageMode.elem;

    /**
     * field definition, it is the basis of this class where all the renderer related logic resides
     */
    private FieldDefinition fieldDefinition;

    /** configuration of this field definition, may contain additional fields */
    private Record configurationRecord;
    
    /** attribute key */
    private String key;


    /**
     * Leaves every field unset, including fieldDefinition, so most accessors fail with a
     * NullPointerException until the fields are filled; copyDeep fills them directly.
     */
    public TypeAttribute()
    {
    }


    /**
     * @param name internal name of the attribute
     * @param displayName visualized name
     * @param dataType data type
     * @param fieldDefinition field definition
     */
    public TypeAttribute(String name, String displayName, AttributeDataType dataType, FieldDefinition fieldDefinition)
    {
        this.name = name;
        this.displayName = displayName;
        this.dataType = dataType;
        this.fieldDefinition = fieldDefinition;
        // The check runs after the fields are assigned, but the exception means no instance is
        // returned.
        if (fieldDefinition == null)
        {
            throw new IllegalArgumentException("Field definition must be defined");
        }
    }


    /**
     * Read from record
     * 
     * @param typeConfig type config
     */
    public TypeAttribute(Record typeConfig)
    {
        this.name = typeConfig.getStringValue("name");
        this.displayName = typeConfig.getStringValue("displayName");
        this.key = typeConfig.getStringValue("key");
        // Only the exact string "true" sets the flag; "TRUE", "yes" or a missing value leave it
        // null, which isMandatory reports as false.
        String mandatoryString = typeConfig.getStringValue("mandatory");
        if ((mandatoryString != null) && mandatoryString.equals("true"))
        {
            this.mandatory = true;
        }
        // The "type" entry is mapped to an AttributeDataType by DataConstants.
        this.dataType = DataConstants.getTypeFromString(typeConfig.getStringValue("type"));
        String storageModeString = typeConfig.getStringValue("storageMode");
        // Any other value, including null, keeps the elem default.
        if ("attribute".equals(storageModeString))
        {
            this.storageMode = StorageMode.attr;
        }

        // The field definition is read from the same record that supplies the attribute's own
        // values.
        this.fieldDefinition = FieldDefinition.readFieldDefinition(typeConfig);

        // The whole record is kept, so configuration entries beyond the ones read here stay
        // available through getConfigurationRecord.
        this.configurationRecord = typeConfig;
        if (fieldDefinition == null)
        {
            // The record's text is put into the message to show which configuration had no usable
            // field definition.
            throw new IllegalArgumentException("No field definition available: " + typeConfig);
        }
    }
    
    
    /**
     * Generate and assign a key to this instance
     */
    public void generateKey()
    {
        // Replaces any key already set.
        key = TypeDefinitionPersistence.generateKey();
    }


    @Override
    public String getKey()
    {
        return key;
    }
    
    
    /**
     * Prefers the key and falls back to the name; for example, with key null and name "title" the
     * result is "title".
     */
    public String getKeyOrName()
    {
        if (key != null)
        {
            return key;
        }
        else
        {
            return name;
        }
    }    
    
    
    /**
     * Returns this so that a key can be set while building or chaining.
     */
    @Override
    public TypeAttribute setKey(String key)
    {
        this.key = key;
        return this;
    }      


    @Override
    public String getName()
    {
        return name;
    }


    /**
     * @return data type
     */
    @Override
    public AttributeDataType getDataType()
    {
        return dataType;
    }


    public JavaDataType getJavaDataType()
    {
        return DataConstants.getJavaDataType(dataType);
    }


    /**
     * @return field definition
     */
    public FieldDefinition getFieldDefinition()
    {
        return fieldDefinition;
    }


    /**
     * @return class of the field definition
     */
    public Class<? extends FieldDefinition> getFieldDefinitionClass()
    {
        // Dereferences fieldDefinition without a check, unlike getFieldTypeString.
        return fieldDefinition.getClass();
    }


    /**
     * @return field type
     */
    public FieldTypeEnum getFieldDefinitionType()
    {
        return fieldDefinition.getTypeEnum();
    }


    /**
     * @return type string of the field definition, or null
     */
    public String getFieldTypeString()
    {
        // One of the few accessors that tolerates a missing field definition.
        if (fieldDefinition == null)
        {
            return null;
        }

        return fieldDefinition.getType();
    }


    /**
     * @return type string of the datatype
     */
    public String getDataTypeString()
    {
        return DataConstants.getStringFromType(dataType);
    }


    /**
     * @return true if mandatory
     */
    public boolean isMandatory()
    {
        if (mandatory == null)
        {
            return false;
        }
        else
        {
            return mandatory;
        }
    }


    /**
     * @return display name
     */
    public String getDisplayName()
    {
        return displayName;
    }


    /**
     * @return storage mode
     */
    public StorageMode getStorageMode()
    {
        return storageMode;
    }


    /**
     * @return storage mode, never null
     */
    public StorageMode getStorageModeNotNull()
    {
        // Falls back to elem when storageMode is null.
        if (storageMode == null)
        {
            return StorageMode.elem;
        }
        else
        {
            return storageMode;
        }
    }


    /**
     * @return true if readonly for users
     */
    public boolean isReadonlyForUser()
    {
        // Decided from the field definition's class, not from the instance's settings.
        return FieldDefinitionInfo.isReadOnlyForUsers(fieldDefinition.getClass());
    }
    
    
    /**
     * @return true if attribute is writable
     */
    public boolean isWriteable()
    {
        // Like isReadonlyForUser, this depends only on the field definition's class.
        return FieldDefinitionInfo.isWritable(fieldDefinition.getClass());
    }


    @Override
    public String toString()
    {
        // Needs a field definition, because it reads its class name.
        return getClass().getSimpleName() + ": type=" + fieldDefinition.getClass().getSimpleName() + ", name=" + name
                + ", displayName=" + displayName;
    }


    @Override
    public boolean isIdAttribute()
    {
        return fieldDefinition.isIdField();
    }


    /**
     * This predicate and each one below it, up to isSystemAutoDateField, forwards a single call to
     * the matching query on fieldDefinition.
     */
    public boolean isIdDisplayAttribute()
    {
        return fieldDefinition.isIdDisplayField();
    }


    public boolean isTextField()
    {
        return fieldDefinition.isTextField();
    }


    public boolean isTextArea()
    {
        return fieldDefinition.isTextArea();
    }


    public boolean isFile()
    {
        return fieldDefinition.isFileField();
    }


    public boolean isFileList()
    {
        return fieldDefinition.isFileListField();
    }


    public boolean isDateField()
    {
        return fieldDefinition.isDateField();
    }


    public boolean isInsertDateField()
    {
        return fieldDefinition.isInsertDate();
    }


    public boolean isUpdateDateField()
    {
        return fieldDefinition.isUpdateDate();
    }


    public boolean isDeleteDateField()
    {
        return fieldDefinition.isDeleteDate();
    }


    public boolean isTimeField()
    {
        return fieldDefinition.isTimeField();
    }


    public boolean isNumberField()
    {
        return fieldDefinition.isNumberField();
    }


    public boolean isTextList()
    {
        return fieldDefinition.isTextList();
    }


    public boolean isText()
    {
        return fieldDefinition.isText();
    }


    public boolean isTextPattern()
    {
        return fieldDefinition.isTextPattern();
    }


    public boolean isLinkField()
    {
        return fieldDefinition.isLinkField();
    }


    public boolean isIconField()
    {
        return fieldDefinition.isIconField();
    }


    public boolean isPointsSelection()
    {
        return fieldDefinition.isPointsSelection();
    }


    public boolean isSelectionList()
    {
        return fieldDefinition.isSelectionList();
    }


    public boolean isButtonsSelection()
    {
        return fieldDefinition.isButtonsSelection();
    }


    public boolean isRadioButtonsSelection()
    {
        return fieldDefinition.isRadioButtonsSelection();
    }


    public boolean isCheckboxField()
    {
        return fieldDefinition.isCheckboxField();
    }


    public boolean isSingleSelectionField()
    {
        return fieldDefinition.isSingleSelectionField();
    }


    public boolean isMultiSelectionList()
    {
        return fieldDefinition.isMultiSelectionList();
    }


    public boolean isMultiSelectionCheckboxes()
    {
        return fieldDefinition.isMultiSelectionCheckboxes();
    }


    public boolean isImageSelect()
    {
        return fieldDefinition.isImageSelect();
    }


    public boolean isLabelSelect()
    {
        return fieldDefinition.isLabelSelect();
    }


    public boolean isColorSelect()
    {
        return fieldDefinition.isColorSelect();
    }


    public boolean isSlider()
    {
        return fieldDefinition.isSlider();
    }


    public boolean isCommentsArea()
    {
        return fieldDefinition.isCommentsArea();
    }


    public boolean isExternalsArea()
    {
        return fieldDefinition.isExternalsArea();
    }


    public boolean isChangeHistoryArea()
    {
        return fieldDefinition.isChangeHistoryArea();
    }


    public boolean isReference()
    {
        return fieldDefinition.isReferenceField();
    }


    public boolean isDateTimeField()
    {
        return fieldDefinition.isDateTimeField();
    }


    public boolean isSystemAutoDateField()
    {
        return fieldDefinition.isSystemAutoDate();
    }


    /**
     * True for slider, points-selection and number fields, the three kinds combined here.
     */
    public boolean isDoubleValueField()
    {
        return fieldDefinition.isSlider() || fieldDefinition.isPointsSelection() || fieldDefinition.isNumberField();
    }


    /**
     * Set name
     * 
     * @param name
     */
    @Override
    public void setName(String name)
    {
        this.name = name;
    }


    /**
     * Set data type
     * 
     * @param dataType
     */
    @Override
    public void setDataType(AttributeDataType dataType)
    {
        this.dataType = dataType;
    }


    /**
     * This and the next four predicates test dataType through DataConstants and ignore the field
     * definition.
     */
    public boolean isStringType()
    {
        return DataConstants.isStringType(dataType);
    }


    public boolean isDateType()
    {
        return DataConstants.isDateType(dataType);
    }


    public boolean isDateAndTimeType()
    {
        return DataConstants.isDateAndTimeType(dataType);
    }


    public boolean isTimeType()
    {
        return DataConstants.isTimeType(dataType);
    }


    public boolean isLongType()
    {
        return DataConstants.isLongType(dataType);
    }


    /**
     * @return true if value is renderable, false if invisible to user
     */
    public boolean isRenderableValue()
    {
        // The decision rests on the field type enum; with no field definition the value counts as
        // renderable.
        if (fieldDefinition != null)
        {
            FieldTypeEnum type = fieldDefinition.getTypeEnum();
            return FieldDefinitionInfo.isRenderableValue(type);
        }
        return true;
    }


    /**
     * @return configuration record
     */
    public Record getConfigurationRecord()
    {
        return configurationRecord;
    }


    @Override
    public TypeAttribute copyDeep()
    {
        // Built through the no-arg constructor and filled field by field, so the copy skips the
        // constructors' field-definition checks.
        TypeAttribute copy = new TypeAttribute();

        // string values
        copy.name = this.name;
        copy.displayName = this.displayName;

        copy.mandatory = this.mandatory;

        // enums
        copy.dataType = this.dataType;
        copy.storageMode = this.storageMode;

        // other objects (by reference)
        copy.fieldDefinition = this.fieldDefinition;
        copy.configurationRecord = this.configurationRecord;
        
        copy.key = this.key;

        return copy;
    }


    /**
     * Identifies the attribute by its name, not by its key.
     */
    @Override
    public String getIdentifierName()
    {
        return getName();
    }

}
