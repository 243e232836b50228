/*
 * Converts type definitions to and from Record trees. Writing goes from getAllAsRecord, which
 * collects one "type" record per definition under a "types" root, through getAsRecord for each
 * definition and its attributes, down to createRecordForFieldDefinition for the edit-field
 * details. Reading takes the direct "type" children of a record and builds a TypeDefinition from
 * each. The two key generators share one static formatter for their timestamp part.
 */
package com.ralrebex.data.persist;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Type Definition persistence.
 */
public class TypeDefinitionPersistence {

  private static SimpleDateFormat formatForKey = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");

  /**
   * Get list of type definitions as a record.
   */
  public static Record getAllAsRecord(List<TypeDefinition> typeDefinitions) {

    Record record = new Record("types");
    for (TypeDefinition typeDefiniton : typeDefinitions) {
      Record subRecord = getAsRecord(typeDefiniton);
      record.addSubrecord(subRecord);
    }
    return record;
  }

  /**
   * Get type definition as a record
   */
  public static Record getAsRecord(TypeDefinition definition) {
    Record record = new Record("type");

    String module = definition.getModule();
    module = ModuleTypeConstants.applyDefaultModule(module);

    record.setStringValueAsAttribute("name", definition.getName());
    record.setStringValueAsAttribute("module", module);

    {
      Record id = record.addChild("id");
      id.addChild("name", definition.getIdName());
    }

    record.setStringValueAsAttribute("key", definition.getKey());
    // has_parent gets "true" only when the definition has a parent and null otherwise; like name,
    // module and key it is flagged to be written as an attribute.
    record.setStringValue("has_parent", definition.hasParent() ? "true" : null).setWriteAsAttribute();

    // Each user and special attribute becomes a subrecord in the order the definition returns
    // them, followed by one "subtype" child per subtype name.
    for (TypeAttribute attribute : definition.getUserAttributesAndSpecial()) {
      Record attributeRecord = getAsRecord(attribute);
      record.addSubrecord(attributeRecord);
    }

    for (String subtype : definition.getSubtypes()) {
      Record subtypeRecord = record.addChild("subtype");
      subtypeRecord.setStringValue("type", subtype);
    }

    return record;
  }

  /**
   * Get type definitions contained in the record. Does not look into sub modules.
   */
  public static List<TypeDefinition> readTypeDefinitions(Record rootRecord, String moduleName) {

    List<TypeDefinition> result = new ArrayList<>();
    List<Record> types = rootRecord.getSubRecords("type");
    for (Record type : types) {

      TypeDefinition typeDefinition = new TypeDefinition(type, false);
      result.add(typeDefinition);
    }

    return result;
  }

  /**
   * Generate a key to be set when creating a new type
   */
  public static String generateKey() {
    // The key is the timestamp, an underscore and a random number from 0 to 9999 without padding,
    // so two keys made in the same second differ only through that random part.
    return formatForKey.format(new Date()) + "_" + new Random().nextInt(10000);
  }

  public static String generateDateKey() {
    // Same timestamp as generateKey without the random suffix, so calls within one second return
    // equal strings.
    return formatForKey.format(new Date());
  }

  /**
   * Get the attribute as a record
   */
  private static Record getAsRecord(TypeAttribute attribute) {
    Record record = new Record("attribute");

    // When the attribute carries a configuration record, that record is written to and returned
    // instead of the fresh one, and the check further down then skips adding an editField
    // subrecord.
    Record configurationRecord = attribute.getConfigurationRecord();
    if (configurationRecord != null) {
      record = configurationRecord;
    }

    record.setStringValueAsAttribute("name", attribute.getName());
    record.setStringValueAsAttribute("key", attribute.getKey());
    record.setStringValue("type", attribute.getDataTypeString());
    record.setStringValue("mandatory", attribute.isMandatory() ? "true" : "false");

    record.setStringValue("displayName", attribute.getDisplayName());

    if (attribute.isTextField()) {
      TextFieldDefinition fieldDefintion = (TextFieldDefinition) attribute.getFieldDefinition();
      // Width is only written for text fields with a set, positive width; a null or zero width
      // leaves the value out.
      if (fieldDefintion.getWidth() != null && fieldDefintion.getWidth().intValue() > 0) {
        record.setStringValue("width", "" + fieldDefintion.getWidth());
      }
    }

    if (configurationRecord == null) {
      FieldDefinition fieldDefinition = attribute.getFieldDefinition();
      Record editFieldRecord = createRecordForFieldDefinition(fieldDefinition);
      if (editFieldRecord != null) {
        record.addSubrecord(editFieldRecord);
      }
    }

    return record;
  }

  private static Record createRecordForFieldDefinition(FieldDefinition fieldDefinition) {

    Record subrecord = null;

    // The checks run one after another rather than as else-ifs, so if a definition answers true to
    // several, the last matching block decides the subrecord. Each cast relies on its isX check
    // being true only for that class or interface.
    if (fieldDefinition.isTextArea()) {
      TextAreaDefinition definition = (TextAreaDefinition) fieldDefinition;
      subrecord = new Record("editField");
      subrecord.setStringValue("width", "" + definition.getWidth());
      subrecord.setStringValue("height", "" + definition.getHeight());
    }

    if (fieldDefinition.isLinkField()) {
      subrecord = new Record("editField");
    }

    if (fieldDefinition.isNumberField()) {
      subrecord = new Record("editField");
    }

    if (fieldDefinition.isColorSelect()) {
      subrecord = new Record("editField");
    }

    if (fieldDefinition.isSelectionList() || fieldDefinition.isRadioButtonsSelection()
      || fieldDefinition.isButtonsSelection()) {

      IHasKeyBasedValues listDefinition = (IHasKeyBasedValues) fieldDefinition;
      subrecord = new Record("editField");
      subrecord.setStringValue("values", listDefinition.getValuesString());
    }

    if (fieldDefinition.isPointsSelection()) {
      PointsSelectionDefinition definition = (PointsSelectionDefinition) fieldDefinition;
      subrecord = new Record("editField");
      subrecord.setStringValue("point_type", definition.getPointType());
      subrecord.setStringValue("from_value", definition.getFromValue());
      subrecord.setStringValue("to_value", definition.getToValue());
      subrecord.setStringValue("step_size", definition.getStepSize());
      subrecord.setStringValue("show_all_points", "" + definition.getShowAllPoints());
    }

    // Definitions matching none of the checks get null, and the caller then adds no editField.
    if (subrecord != null) {
      subrecord.setStringValue("type", fieldDefinition.getType());
      return subrecord;
    }

    return null;
  }

}
