package com.ralrebex.common.data;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * Utilities for records
 */
public class RecordUtils implements IUtil {

  /**
   * Pattern gives a sortable 18-character stamp, e.g. 20240101-093015123. The one instance is
   * shared by every createRecordKey call.
   */
  private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmssSSS");
  private static final String SEPARATOR = "-";

  /**
   * Shared generator for the random part of record keys.
   */
  private static Random random = new Random();

  /**
   * Apply the given values to the given record
   *
   * @param target Target record
   * @param values New values to apply
   */
  public static void applyValues(Record target, Map<String, Object> values) {
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      Object value = entry.getValue();
      String name = entry.getKey();
      if (value instanceof String) {
        String oldValue = target.getStringValue(name);
        String newValue = (String) value;
        if (!EqualsUtil.equalsNullSafe(oldValue, newValue)) {
          target.setStringValue(name, newValue);
        }
      } else if (value instanceof Date) {
        // always set
        target.setDateValue(name, (Date) value);
      } else if (value instanceof Long) {
        // always set
        target.setLongValue(name, (Long) value);
      } else {
        Log.warning("Unknown data type", name, value);
      }
    }
  }

  /**
   * Apply all values of the 'values' map to the target record
   *
   * @param values
   * @param target
   */
  public static void applyValuesStringsAll(Map<String, String> values, Record target) {
    for (Map.Entry<String, String> entry : values.entrySet()) {
      target.setStringValue(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Apply all values from 'source' (only the values that were in map originally) to the target map
   *
   * @param source
   * @param targetValues
   */
  public static void applyValuesStringsToMap(Record source, Map<String, String> targetValues) {
    Map<String, String> stringValues = source.getStringValuesOnlyInMap();
    targetValues.putAll(stringValues);
  }

  /**
   * Apply the given values to the given record
   *
   * @param target Target record
   * @param values New values to apply
   * @param valueNames Names of values to apply
   */
  public static void applyValuesStrings(Record target, Map<String, String> values,
      Collection<String> valueNames) {
    for (String name : valueNames) {
      String value = values.get(name);
      target.setStringValue(name, value);
    }
  }

  /**
   * Apply the given values to the given record
   *
   * @param target Target record
   * @param values New values to apply
   */
  public static void applyValues(Record target, List<Pair<String, String>> values) {
    for (Pair<String, String> entry : values) {
      String name = entry.getFirst();
      String value = entry.getSecond();
      String oldValue = target.getStringValue(name);
      String newValue = value;
      if (!EqualsUtil.equalsNullSafe(oldValue, newValue)) {
        target.setStringValue(name, newValue);
      }
    }
  }

  /**
   * Overwrite the original values in the target container by values in the new record for all the
   * given names
   *
   * @param source New values from
   * @param target Original values to and where to apply
   * @param names Names for which to overwrite original values by new values
   */
  public static void applyValuesOverwrite(Record source, Record target, List<String> names) {
    if ((source == null) || (target == null)) {
      return;
    }

    if (names == null) {
      names = source.getNames();
    }

    for (String name : names) {
      target.removeSubrecord(name);
      Record newSubrecord = source.getSubRecord(name);
      if (newSubrecord != null) {
        target.addSubrecord(newSubrecord.createCopy());
      }
    }
  }

  /**
   * Create a deep copy of a list of records.
   *
   * @param records
   * @return Deep copy of list of records
   */
  public static List<Record> createCopyDeep(List<Record> records) {
    List<Record> result = new ArrayList<Record>(records.size());
    for (Record record : records) {
      Record recordCopy = record.createCopy();
      result.add(recordCopy);
    }
    return result;
  }

  /**
   * Overwrite the original values in the target container by values in the new record for all the
   * direct contents (not hierarchical) of the new record
   *
   * @param source New values from
   * @param target Original values to and where to apply
   * @return True if at least one value was changed
   */
  public static boolean applyValuesIgnoreHierarchy(Record source, Record target) {
    return applyValuesOverwriteIgnoreHierarchy(source, target, source.getDirectNames());
  }

  /**
   * Overwrite the original values in the target container by values in the new record for all the
   * given names, only values not hierarchical
   *
   * @param source New values from
   * @param target Original values to and where to apply
   * @param names Names for which to overwrite original values by new values
   * @return True if at least one value was changed
   */
  private static boolean applyValuesOverwriteIgnoreHierarchy(Record source, Record target,
      List<String> names) {
    if ((source == null) || (target == null)) {
      return false;
    }

    boolean hasChanges = false;

    for (String name : names) {
      Object firstValue = source.getValue(name);
      Object secondValue = target.getValue(name);
      boolean equals = EqualsUtil.equalsNullSafe(firstValue, secondValue);
      if (!equals) {
        Object value = source.getValue(name);
        target.setObjectValue(name, value);
        hasChanges = true;
      }
    }
    return hasChanges;
  }

  @Deprecated
  public static boolean hasDifferentValue(Record first, Record second, String name) {

    Record firstRecord = first.getSubRecord(name);
    Record secondRecord = second.getSubRecord(name);

    if ((firstRecord == null) && (secondRecord != null)) {
      return true;
    } else if ((firstRecord != null) && (secondRecord == null)) {
      return true;
    } else if ((firstRecord == null) && (secondRecord == null)) {
      return hasDifferentValueObject(first, second, name);
    }

    Object firstValue = firstRecord.getValue(name);
    Object secondValue = secondRecord.getValue(name);

    return !EqualsUtil.equalsNullSafe(firstValue, secondValue);
  }

  /**
   * Check if two records have the same value for the given attribute
   *
   * @param first
   * @param second
   * @param name
   * @return True if records have the same value for the given name
   */
  private static boolean hasDifferentValueObject(Record first, Record second, String name) {

    Object firstValue = first.getValue(name);
    Object secondValue = second.getValue(name);

    return EqualsUtil.equalsNullSafe(firstValue, secondValue);
  }

  /**
   * Create a root (empty) record with a list of record in it.
   *
   * @param records
   * @return
   */
  public static Record createRoot(List<Record> records) {
    Record newRecord = new Record((String) null);
    newRecord.addSubValues(records);
    return newRecord;
  }

  public static Record createRoot(List<Record> records, String typeName) {
    Record newRecord = new Record(typeName);
    newRecord.addSubValues(records);
    return newRecord;
  }

  /**
   * Create groups for a list of records using the value of attribute name to determine the group.
   *
   * @param records List of records
   * @param attributeName Attribute name for which to apply grouping
   * @return
   */
  public static Map<String, RecordGroup> groupRecords(List<Record> records, String attributeName) {

    Map<String, RecordGroup> groups = new TreeMap<String, RecordGroup>();
    for (Record record : records) {
      String groupName = record.getStringValue(attributeName);
      if (groupName == null) {
        groupName = "";
      }
      RecordGroup group = groups.get(groupName);
      if (group == null) {
        group = new RecordGroup(groupName);
        groups.put(groupName, group);
      }
      group.addRecord(record);
    }

    return groups;
  }

  /**
   * Create a map of a list of records
   *
   * @param records List of records
   * @param idAttributeName Name of attribute that has the map id
   * @return Map with Key: Id of record, value: Records, where more than one record can be mapped to
   *         one key
   */
  public static Map<Long, RecordGroup> toMap(List<Record> records, String idAttributeName) {
    Map<Long, RecordGroup> groups = new TreeMap<Long, RecordGroup>();
    if (records == null) {
      return groups;
    }
    for (Record record : records) {
      Long id = record.getLongValue(idAttributeName);
      if (id == null) {
        continue;
      }
      RecordGroup group = groups.get(id);
      if (group == null) {
        group = new RecordGroup();
        groups.put(id, group);
      }
      group.addRecord(record);
    }

    return groups;
  }

  /**
   * Create a key in the format <type>-<date-time>-<hash>-<random-5-digits>
   *
   * @param record Record for which to create key
   * @return Key for a record
   */
  public static String createRecordKey(Record record) {

    StringBuilder sb = new StringBuilder();

    // 1. type-name
    String name = record.getTypeName();
    sb.append(name);
    sb.append(SEPARATOR);

    // 2. date
    sb.append(dateTimeFormat.format(new Date()));
    sb.append(SEPARATOR);

    // 3. hash
    sb.append(String.format("%1$05d", record.hashCode() % 100000));
    sb.append(SEPARATOR);

    // 4. random 5 digits
    int intValue = random.nextInt(99999);
    sb.append(String.format("%1$05d", intValue));

    return sb.toString();
  }

  // ----- dump -----

  public static String createDump(Record record) {
    return createDump(record, 0);
  }

  /**
   * Each level indents by two spaces, and level 0 is framed by dash lines. A record's plain values
   * are listed before its nested subrecords, which recurse one level deeper. A record without
   * children prints as one line.
   */
  public static String createDump(Record record, int level) {
    if (record.hasChildren()) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < level; i++) {
        sb.append("  ");
      }
      if (level == 0) {
        sb.append("--------------------------------------------------------------------\n");
      }
      sb.append(record.getTypeName());
      if (record.getId() != null) {
        sb.append(" id=" + record.getIdString());
      }

      if (record.getKeyString() == null) {
        sb.append("");
      } else {
        sb.append(" key='" + record.getKeyString() + "'");
      }
      if (level == 0) {
        sb.append("\n--------------------------------------------------------------------\n");
      } else {
        sb.append("\n");
      }
      for (Record child : record.getValues()) {
        for (int i = 0; i < (level + 1); i++) {
          sb.append("  ");
        }
        sb.append(child.getTypeName() + " " + child.getStringValue() + "\n");
      }
      for (Record child : record.getSubrecordsWithChildren()) {
        sb.append(createDump(child, level + 1));
      }
      return sb.toString();
    } else {
      String line = "";
      for (int i = 0; i < level; i++) {
        line += "  ";
      }
      line += record.getTypeName() + " " + record.getStringValue() + "\n";
      return line;
    }
  }

  /**
   * Get a child record from a XML element by the name of the record
   *
   * @param parent Element in which to search for the given record
   * @param record Record to search for
   * @return Element matching the record, or null if not found or the element matching if found
   */
  public static Element getRecordElement(Element parent, Record record) {
    if (parent == null) {
      return null;
    }

    String recordName = record.getTypeName();
    Long recordId = record.getId();

    List<Element> children = parent.getChildren();
    for (Element child : children) {

      if (!recordName.equals(child.getName())) {
        continue;
      }

      Long idParsed = LongUtil.parseLong(child.getAttributeValue("id"));
      if (idParsed == null) {
        Log.error("Error reading id", child, record, new Exception());
        continue;
      }

      if (idParsed.equals(recordId)) {
        return child;
      }
    }
    return null;
  }

  /**
   * Create a record from an element with the values from the element and recursively all values of
   * the sub-elements
   *
   * @param element
   * @return
   */
  public static Record createRecord(Element element) {
    return createRecord(null, null, element);
  }

  /**
   * Create a record from an element with the values from the element and recursively all values of
   * the sub-elements
   *
   * @param record Optional to start populating the given record, if null creates a new record
   * @param parentRecord Optional parent record
   * @param element Element from which to read
   * @return
   */
  public static Record createRecord(Record record, Record parentRecord, Element element) {
    if (record == null) {
      record = new Record(element.getName());
    }
    if (parentRecord != null) {
      record.setParentRecord(parentRecord);
    }

    String text = XmlUtils.getFirstTextValue(element);
    if (text != null) {
      record.setStringValue(text);
    }

    List<Attribute> attributes = element.getAttributes();

    List<Element> children = element.getChildren();

    // end condition
    if (children.isEmpty() && attributes.isEmpty()) {
      return record;
    }

    // add values
    for (Attribute attribute : attributes) {
      String attributeName = attribute.getName();
      String value = attribute.getValue();
      record.addAttribute(attributeName, value);
    }

    // add subrecords
    for (Element child : children) {
      Record subrecord = createRecord(null, record, child);
      record.addSubrecord(subrecord);
    }

    return record;
  }

  /**
   * Set the value of the subrecord whose attribute matches the given value, remove it if the new
   * value is null, or add a new subrecord if none matches
   *
   * @return True if a matching subrecord existed
   */
  public static boolean setValueForElementWithMatchingAttribute(Record record, String subrecordName,
      String childNameAttribute, String valueName, String newValue) {
    for (Record subrecord : record.getSubRecords(subrecordName)) {
      String name = subrecord.getStringValue(childNameAttribute);
      if (valueName.equals(name)) {
        if (newValue == null) {
          record.removeSubrecord(subrecord);
        } else {
          subrecord.setStringValue(newValue);
        }
        return true;
      }
    }

    // not found, add new
    Record subrecord = new Record(subrecordName);
    subrecord.setStringValue(childNameAttribute, valueName);
    subrecord.setStringValue(newValue);
    subrecord.getSubRecord(childNameAttribute).setWriteAsAttribute();
    record.addSubrecord(subrecord);

    return false;
  }

  /**
   * Get the first record in the given list that has the given string value for the given value
   *
   * @param records
   * @param valueName
   * @param value
   * @return
   */
  public static Record getRecordWithStringValue(List<Record> records, String valueName, String value) {
    for (Record record : records) {
      String recordValue = record.getStringValue(valueName);
      if (EqualsUtil.equalsNullSafe(value, recordValue)) {
        return record;
      }
    }
    return null;
  }

  public static List<Record> getRecordsWithStringValue(List<Record> records, String valueName, String value) {
    List<Record> result = new ArrayList<>();
    for (Record record : records) {
      if (EqualsUtil.equalsNullSafe(value, record.getStringValue(valueName))) {
        result.add(record);
      }
    }
    return result;
  }

  public static void applyDefaultValueOnNull(Record record, String valueName, String defaultValue) {
    if (record.getStringValue(valueName) == null) {
      record.setStringValue(valueName, defaultValue);
    }
  }

  /**
   * Collect all attribute names for all records
   *
   * @param records
   * @return List of all attribute names for all records
   */
  public static List<String> getAttributeNamesAll(List<Record> records) {
    List<String> names = new ArrayList<String>();
    for (Record record : records) {
      for (String name : record.getNames()) {
        if (!names.contains(name)) {
          names.add(name);
        }
      }
    }
    return names;
  }

  /**
   * Order the records based on some values
   *
   * @param records
   * @param attributeForSorting Name of attribute containing the value for the sort
   * @param sortOrder List of values of sort order
   * @param addToFront True, if records with a value from the sort order should be added to the
   *          front, else to the end
   * @return
   */
  public static List<Record> orderRecordsUsingValues(List<Record> records, String attributeForSorting, List<String> sortOrder, boolean addToFront) {

    List<Record> otherChildren = new ArrayList<Record>();
    Map<Integer, List<Record>> sortedChildren = new HashMap<Integer, List<Record>>();
    for (Record child : records) {
      String value = child.getStringValue(attributeForSorting);
      int indexOfValue = sortOrder.indexOf(value);
      if (indexOfValue == -1) {
        otherChildren.add(child);
        continue;
      }
      List<Record> recordsOfValue = sortedChildren.get(indexOfValue);
      if (recordsOfValue == null) {
        recordsOfValue = new ArrayList<Record>();
        sortedChildren.put(indexOfValue, recordsOfValue);
      }
      recordsOfValue.add(child);
    }

    List<Record> sortedChildrenList = new ArrayList<Record>();

    for (int i = 0; i < sortOrder.size(); i++) {
      List<Record> recordsOfPosition = sortedChildren.get(i);
      if (recordsOfPosition == null) {
        continue;
      }
      sortedChildrenList.addAll(recordsOfPosition);
    }

    List<Record> allRecords = new ArrayList<Record>();
    if (addToFront) {
      allRecords.addAll(sortedChildrenList);
    }
    allRecords.addAll(otherChildren);
    if (!addToFront) {
      allRecords.addAll(sortedChildrenList);
    }
    return allRecords;
  }

  @Deprecated
  public static void applyValueConditioned(List<Record> records, String attributeNameToCheck, List<String> matchingValues, String updatedName, String updatedValue) {
    for (Record record : records) {
      String value = record.getStringValue(attributeNameToCheck);
      if (matchingValues.contains(value)) {
        record.setStringValue(updatedName, updatedValue);
      }
    }
  }

  @Deprecated
  public static void applyValueConditioned(List<Record> records, String attributeNameToCheck, String matchingValue, String updatedValue) {
    for (Record record : records) {
      String value = record.getStringValue(attributeNameToCheck);
      if (EqualsUtil.equalsNullSafe(value, matchingValue)) {
        record.setStringValue(attributeNameToCheck, updatedValue);
      }
    }
  }

  /**
   * Apply the content of the source to the target (by using a copy of the source content) Note:
   * Existing content in target is cleared
   *
   * @param source
   * @param target
   */
  public static void applyContent(Record source, Record target) {
    // The copies are made before target.clear(), so the records survive even when source and
    // target are the same record.
    List<Record> subrecords = createCopyDeep(source.getSubrecords());

    target.clear();
    target.addSubrecords(subrecords);
  }

  /**
   * Compare two records including differences in the value objects and subrecords.
   *
   * @param first
   * @param second
   * @return True if records differ
   */
  public static boolean isDifferentContent(Record first, Record second) {

    List<Record> subrecords1 = first.getSubrecords();
    List<Record> subrecords2 = second.getSubrecords();

    // check value
    Object value1 = first.getValue();
    Object value2 = second.getValue();
    if (EqualsUtil.isDifferent(value1, value2)) {
      return true;
    }

    // check sub values
    if (subrecords1.size() != subrecords2.size()) {
      return true;
    }

    for (Record subrecordSecond : subrecords2) {
      Object subvalue1 = first.getValue(subrecordSecond.getTypeName());
      Object subvalue2 = subrecordSecond.getValueObject();
      if (EqualsUtil.isDifferent(subvalue1, subvalue2)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if any of the new values differs from the existing value
   *
   * @param existing
   * @param newValues
   * @return True if the value or any value of the new subrecords differs
   */
  public static boolean hasDifferentContent(Record existing, Record newValues) {
    Object value1 = existing.getValue();
    Object value2 = newValues.getValue();
    if (EqualsUtil.isDifferent(value1, value2)) {
      return true;
    }

    List<Record> subrecordsNew = newValues.getSubrecords();

    for (Record subrecordNew : subrecordsNew) {
      Object valueExisting = existing.getValue(subrecordNew.getTypeName());
      Object valueNew = subrecordNew.getValueObject();
      if (EqualsUtil.isDifferent(valueExisting, valueNew)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if record has string value for any of the given names
   *
   * @param existing
   * @param names
   * @return True if record has string value for any of the given names
   */
  public static boolean hasStringValue(Record existing, String... names) {
    if (existing == null) {
      return false;
    }
    for (String name : names) {
      String value = existing.getStringValue(name);
      if (value != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * @param baseRecord
   * @param otherRecord
   * @param stringValueName
   * @return True, if other has a value for the given name and that value differs from the base
   *         value (empty values count as no value)
   */
  public static boolean isDifferentValue(Record baseRecord, Record otherRecord, String stringValueName) {

    if (otherRecord == null) {
      return false;
    }

    String otherValue = otherRecord.getValueAsString(stringValueName);
    if (otherValue == null) {
      return false;
    }
    if (otherValue.isEmpty()) {
      otherValue = null;
    }

    String baseValue = baseRecord.getValueAsString(stringValueName);
    if ((baseValue != null) && baseValue.isEmpty()) {
      baseValue = null;
    }

    return EqualsUtil.isDifferent(baseValue, otherValue);
  }

  /**
   * @param baseRecord
   * @param otherRecord
   * @param stringValueName
   * @return True, if base value is changed from not empty to empty
   */
  public static boolean isChangedToNull(Record baseRecord, Record otherRecord, String stringValueName) {

    String baseValue = baseRecord.getValueAsString(stringValueName);
    if ((baseValue != null) && baseValue.isEmpty()) {
      baseValue = null;
    }
    String otherValue = otherRecord.getValueAsString(stringValueName);
    if ((otherValue != null) && otherValue.isEmpty()) {
      otherValue = null;
    }

    if ((baseValue != null) && (otherValue == null)) {
      return true;
    }

    return false;
  }

  public static Set<String> getGroupNames(List<RecordGroup> groups) {
    Set<String> set = new HashSet<String>();
    for (RecordGroup group : groups) {
      set.add(group.getName());
    }
    return set;
  }

  /**
   * Set the command values to the record, as boolean values for names with prefix "bool_", else as
   * string values.
   *
   * @param record
   * @param values Set of named values
   */
  public static void applyCommandValues(Record record, Map<String, String> values) {
    for (Map.Entry<String, String> entry : values.entrySet()) {
      String entryKey = entry.getKey();
      if (entryKey.startsWith("bool_")) {
        Boolean boolValue = BooleanUtil.parseBooleanDefaultFalse(entry.getValue());
        record.setBooleanValue(entryKey.substring("bool_".length()), boolValue);
      } else {
        record.setStringValue(entryKey, entry.getValue());
      }
    }
  }

  /**
   * How many records have this string value for the given attribute name
   *
   * @param records Records to look into
   * @param attributeName
   * @param value
   * @return String value count in the record set
   */
  public static int getStringValueCount(List<Record> records, String attributeName, String value) {

    int counter = 0;
    for (Record record : records) {
      String recordValue = record.getStringValue(attributeName);
      if (EqualsUtil.equalsNullSafe(value, recordValue)) {
        counter += 1;
      }
    }
    return counter;
  }

  /**
   * Collect record ids from records. If one record has no id, id will be null.
   *
   * @param records
   * @return The list of ids for the given records
   */
  public static List<Long> getRecordIds(List<Record> records) {
    List<Long> list = new ArrayList<Long>();
    for (Record record : records) {
      list.add(record.getId());
    }
    return list;
  }

  public static List<RecordId> getRecordIdsList(List<Record> records) {
    List<RecordId> list = new ArrayList<RecordId>();
    for (Record record : records) {
      list.add(record.getRecordId());
    }
    return list;
  }

  public static List<Long> getIds(List<RecordId> recordIds) {
    List<Long> list = new ArrayList<Long>();
    for (RecordId recordId : recordIds) {
      list.add(recordId.getId());
    }
    return list;
  }

  /**
   * Get the first record that matches the given id.
   *
   * @param records
   * @param id
   * @return
   */
  public static Record getRecord(List<Record> records, Long id) {
    for (Record record : records) {
      if (EqualsUtil.isEqual(record.getId(), id)) {
        return record;
      }
    }
    return null;
  }

  /**
   * Get the first record that matches the given id and type name.
   *
   * @param records
   * @param id
   * @return
   */
  public static Record getRecord(List<Record> records, String typeName, Long id) {

    for (Record record : records) {
      if (EqualsUtil.isEqual(record.getId(), id)) {
        // search also by type
        if (EqualsUtil.isEqual(record.getTypeName(), typeName)) {
          return record;
        }
      }
    }
    return null;
  }

  /**
   * Create a map type->list of ids
   *
   * @param recordIds
   * @return
   */
  public static Map<String, Set<Long>> getRecordIdsMapped(List<RecordId> recordIds) {
    Map<String, Set<Long>> map = new HashMap<String, Set<Long>>();
    for (RecordId recordId : recordIds) {
      String typeName = recordId.getTypeName();
      Long id = recordId.getId();

      Set<Long> set = map.get(typeName);
      if (set == null) {
        set = new HashSet<Long>();
        map.put(typeName, set);
      }
      set.add(id);
    }
    return map;
  }

  /**
   * Trim all values inside that record (only direct, not on children) that match the given names.
   * Replaces value by trimmed value.
   *
   * @param record
   * @param valueNames
   */
  public static void trimRecordValues(Record record, String... valueNames) {
    for (String name : valueNames) {
      String value = record.getStringValue(name);
      if (value != null) {
        value = value.trim();
        record.setStringValue(name, value);
      }
    }
  }

  /**
   * Get the title indicator for the given record.
   *
   * @param typeTitle Title from type
   * @param recordId Optional id of the record, if null the id is not included in the indicator
   * @return
   */
  public static String getTitleIndicator(String typeTitle, Long recordId) {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    if (typeTitle != null) {
      sb.append(typeTitle);
    }
    if ((recordId != null) && (recordId != -1)) {
      sb.append(":");
      sb.append(recordId);
    }
    sb.append("]");
    return sb.toString();
  }
}
