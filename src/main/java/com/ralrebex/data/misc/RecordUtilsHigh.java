package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.date.DateRelativeUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.FieldDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Static helpers that turn string input into typed Record values, collect stored upload files and
 * find related records.
 */
public class RecordUtilsHigh implements IUtil {

    /**
     * Get Record for given Type, based on the given values. Includes the id attribute.
     * 
     * @param ln
     * @param typeDefinition
     * @param values
     * @param attributeNamesInclude
     *            Optional: field names to read from the values map. If null: Read all fields.
     * @return
     */
    public static Record getRecordFromMap(Ln ln, TypeDefinition typeDefinition, Map<String, String> values,
            List<String> attributeNamesInclude) {

        Record result = new Record(typeDefinition.getName());

        // A null include list means every attribute of the type, the id included.
        if (attributeNamesInclude == null) {
            attributeNamesInclude = TypeDefinitionInfo.getAttributeNamesWithId(typeDefinition);
        }

        for (String attributeName : attributeNamesInclude) {
            TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
            if (attribute == null) {
                Log.error("Attribute not found", attributeName);
                continue;
            }

            // Values are looked up by the attribute's declared name, so map keys must match it
            // exactly; a missing key applies null.
            String value = values.get(attribute.getName());

            applyValue(ln, result, attribute, value);
        }

        return result;
    }

    /**
     * Get Record for given Type, based on the given values. Includes the id attribute.
     * 
     * @param ln
     * @param typeDefinition
     * @param fromValues
     * @param attributeNamesInclude
     *            Optional: field names to read from the values map. If null: Read all fields.
     * @return
     */
    public static Record getRecordFromStringsRecord(Ln ln, TypeDefinition typeDefinition, Record fromValues,
            List<String> attributeNamesInclude) {

        Record result = new Record(typeDefinition.getName());

        if (attributeNamesInclude == null) {
            attributeNamesInclude = TypeDefinitionInfo.getAttributeNamesWithId(typeDefinition);
        }

        for (String attributeName : attributeNamesInclude) {
            TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
            if (attribute == null) {
                Log.error("Attribute not found", attributeName);
                continue;
            }

            // Same as the map variant, but each value is read as a string from a source record.
            String value = fromValues.getStringValue(attribute.getName());

            applyValue(ln, result, attribute, value);
        }

        return result;
    }

    /**
     * Apply the value. Please note that this method does not set "IsShadowValue".
     * 
     * @param ln
     * @param typeDefinition
     * @param record
     * @param attributeName
     * @param value
     * @return true if the value was actually modified
     */
    public static boolean applyValue(Ln ln, TypeDefinition typeDef, Record record, String attributeName, String value) {

        // Unknown attribute names are logged and reported as unchanged instead of throwing.
        TypeAttribute attribute = typeDef.getAttributeUser(attributeName);
        if (attribute == null) {
            Log.warning("Attribute not found for apply value", attributeName, typeDef);
            return false;
        }

        return applyValue(ln, record, attribute, value);
    }

    /**
     * Apply value
     * 
     * @param ln
     * @param record
     * @param attribute
     * @param valueOfField
     * @return
     */
    public static boolean applyValue(Ln ln, Record record, TypeAttribute attribute, String valueOfField) {

        // if this is the id attribute
        if (attribute.isIdAttribute()) {
            // The id attribute skips type dispatch and always reports a change, even when the id
            // is the same.
            Long idValue = LongUtil.parseLong(valueOfField);
            record.setId(idValue);
            return true;
        }

        String fieldName = attribute.getName();
        // Only number fields are treated as user input, which selects the locale-aware double
        // parsing below.
        boolean isUserInput = attribute.isNumberField();

        return applyValue(ln, record, attribute.getDataType(), fieldName, valueOfField, isUserInput);
    }

    private static boolean applyValue(Ln ln, Record record, AttributeDataType attributeDataType, String fieldName,
            String valueOfField, boolean isUserInput) {

        if (DataConstants.isStringType(attributeDataType)) {

            // Empty strings are stored as null, so "" and null count as the same value and no
            // change is reported between them.
            if (valueOfField != null && valueOfField.isEmpty()) {
                valueOfField = null;
            }

            valueOfField = StringUtils.removeInvalidCharacters(valueOfField);

            String oldValue = record.getStringValue(fieldName);

            record.setStringValue(fieldName, valueOfField);

            // Returns true only when the stored value differs from the previous one.
            return EqualsUtil.isDifferent(oldValue, valueOfField);

        } else {
            boolean isDate = attributeDataType == AttributeDataType.DATE;
            boolean isDateTime = attributeDataType == AttributeDataType.DATETIME;
            if (isDate || isDateTime) {

                // Locale parsing comes first; the relative-date form is tried only if that fails.
                // Input neither form accepts stores null, clearing the field.
                Date dateOfField = DateUtils.parseDateLocalUserInput(ln, valueOfField);

                if (dateOfField == null && DateRelativeUtil.isRelativeDate(valueOfField)) {
                    DateTime dateRelative = DateRelativeUtil.getRelativeDate(null, valueOfField, isDateTime);
                    if (dateRelative != null) {
                        dateOfField = dateRelative.toDate();
                    }
                }

                Date oldValue = record.getDateValue(fieldName);

                record.setDateValue(fieldName, dateOfField);

                return EqualsUtil.isDifferent(oldValue, dateOfField);

            } else if (attributeDataType == AttributeDataType.TIME) {

                Date dateOfField = DateUtils.parseTimeAsDate(valueOfField);

                Date oldValue = record.getDateValue(fieldName);
                record.setDateValue(fieldName, dateOfField);

                return EqualsUtil.isDifferent(oldValue, dateOfField);

            } else if (attributeDataType == AttributeDataType.LONG) {

                Long longOfField = LongUtil.parseLong(valueOfField);

                Long oldValue = record.getLongValue(fieldName);
                record.setLongValue(fieldName, longOfField);

                return EqualsUtil.isDifferent(oldValue, longOfField);

            } else if (attributeDataType == AttributeDataType.DOUBLE) {

                Double doubleOfField = null;
                // Blank input stores null without parsing.
                if (StringUtils.isValue(valueOfField)) {
                    if (isUserInput) {
                        doubleOfField = DoubleUtil.parseDoubleLocal(valueOfField, ln);
                    } else {
                        doubleOfField = DoubleUtil.parseDouble(valueOfField);
                    }
                }

                Double oldValue = record.getDoubleValue(fieldName);
                record.setDoubleValue(fieldName, doubleOfField);

                return EqualsUtil.isDifferent(oldValue, doubleOfField);

            } else if (attributeDataType == AttributeDataType.BOOLEAN) {

                // Null or unrecognised input stores false, so a boolean field is never left null
                // by this call.
                boolean booleanOfField = BooleanUtil.parseBooleanDefaultFalse(valueOfField);

                Boolean oldValue = record.getBooleanValue(fieldName);
                record.setBooleanValue(fieldName, booleanOfField);

                return EqualsUtil.isDifferent(oldValue, booleanOfField);

            } else {
                // Any other data type is rejected, with type, field and value in the message.
                throw new IllegalArgumentException("Cannot apply value: " + attributeDataType + ", name=" + fieldName
                        + ", value=" + valueOfField);
            }
        }
    }

    /**
     * Get all file fields, save on disk. Please note that a file might be uploaded, but not yet saved. In this case, no file is
     * returned here. Files can also be saved, but not belonging to a specific upload. Still these are also not returned here.
     * 
     * @param typeDefinition
     * @param record
     * @return
     */
    public static List<File> getFilesSaved(TypeDefinition typeDefinition, Record record, File uploadsDirectory) {

        List<File> result = new ArrayList<>();

        for (TypeAttribute attribute : typeDefinition.getAttributes()) {

            FieldDefinition field = attribute.getFieldDefinition();

            String attributeName = field.getName();
            String valueOfField = record.getStringValue(attributeName);

            // Relative paths are resolved against uploadsDirectory; absolute paths are kept as
            // they are.
            if (field.isFileField()) {

                // Arrays.asList wraps the single value, possibly null, which addValidFileSaved
                // skips.
                addValidFileSaved(uploadsDirectory, Arrays.asList(valueOfField), result);

            } else if (field.isFileListField()) {

                // File list fields hold several paths separated by a vertical line.
                List<String> valuesOfList = StringUtils.splitByVertLine(valueOfField);
                addValidFileSaved(uploadsDirectory, valuesOfList, result);
            }
        }

        return result;
    }

    private static void addValidFileSaved(File uploadsDirectory, List<String> filepathes, List<File> filesTarget) {

        for (String filepath : filepathes) {

            // Null and empty entries are skipped, so an empty field adds nothing.
            if (filepath == null || filepath.isEmpty()) {
                continue;
            }

            File file = new File(filepath);
            if (!file.isAbsolute()) {

                // this is a relative path, potentially this is a working directory relative
                // (which is not always the case)
                file = new File(uploadsDirectory, filepath).getAbsoluteFile();
            }

            // Files are added without checking that they exist on disk.
            filesTarget.add(file);
        }
    }

    /**
     * Change the value of an attribute in all records of a specific type.
     * 
     * @param handle
     * @param typeName
     * @param attributeName
     * @param valueOld
     * @param valueNew
     */
    public static void changeAttributeValueForTypeRecords(DataHandle handle, String typeName, String attributeName,
            String valueOld, String valueNew) throws Exception {

        ReadConditions conditions = new ReadConditions();
        // Only records whose attribute currently equals valueOld are rewritten.
        conditions.addStringIsCondition(attributeName, valueOld);

        List<Record> records;
        records = handle.readRecords(typeName, conditions);

        for (Record record : records) {
            record.setStringValue(attributeName, valueNew);
            // Each update is written without a history entry.
            handle.addUpdateIgnoreHistory(record);
        }
    }

    /**
     * Apply all values contained in the given map to corresponding value fields.
     * 
     * @param ln
     * @param typeDef
     * @param record
     * @param values
     * @param attributeNamesOnly
     * @return whether the record has changed
     */
    public static boolean applyAttributeValues(Ln ln, TypeDefinition typeDef, Record record,
            Map<String, Object> values, List<String> attributeNamesOnly) {

        // References must be applied first: they are marked as shadow values, and the loop below
        // skips shadow values so applyValue cannot overwrite them.
        boolean hasChangedValue = false;

        // ===== references =====

        boolean hasReferences = RecordUtilsHigh.applyAttributeValuesMisc(typeDef, record, values, attributeNamesOnly);
        if (hasReferences) {
            hasChangedValue = true;
        }

        // ===== values =====

        for (String attributeName : attributeNamesOnly) {

            // Here attributeNamesOnly is iterated directly, so it must not be null. Map values
            // must be strings or null; any other type fails the cast.
            String value = (String) values.get(attributeName);

            // Skips the references set above, and any shadow value the record already carried.
            if (record.hasShadowValue(attributeName)) {
                continue;
            }

            boolean valueChanged = RecordUtilsHigh.applyValue(ln, typeDef, record, attributeName, value);

            if (valueChanged) {
                hasChangedValue = true;
            }
        }

        return hasChangedValue;
    }

    /**
     * @param typeDef
     * @param record
     * @param values
     * @param attributeNamesOnly
     *            Optional: to only apply values for given attributes
     * @return whether there where any reference values changes
     */
    private static boolean applyAttributeValuesMisc(TypeDefinition typeDef, Record record, Map<String, Object> values,
            List<String> attributeNamesOnly) {

        // Every reference attribute that passes the filter is set from the map, so a missing key
        // clears that reference.
        List<TypeAttribute> userAttributes = typeDef.getUserAttributes();
        boolean hasReference = false;
        for (TypeAttribute attribute : userAttributes) {
            if (!attribute.isReference()) {
                continue;
            }

            String attributeName = attribute.getName();

            if (attributeNamesOnly != null) {
                if (!attributeNamesOnly.contains(attributeName)) {
                    continue;
                }
            }

            String value = (String) values.get(attributeName);

            record.setStringValue(attributeName, value);
            record.setIsShadowValue(attributeName);

            // Counts as a change whenever a reference attribute was processed, even if its value
            // stayed the same.
            hasReference = true;

        }

        return hasReference;
    }

    /**
     * Split in multiple parts, as for paging output
     * 
     * @param fullRecordList
     * @param chunkSize
     * @return list of input lists
     */
    public static List<RecordList> getChunked(RecordList fullRecordList, int chunkSize) {

        List<RecordList> result = new ArrayList<>();

        // Example: 5 records with chunkSize 2 give chunks [0,2), [2,4), [4,5). An empty list gives
        // one empty chunk. chunkSize must be positive.
        int pos = 0;
        int count = fullRecordList.getRecords().size();
        while (true) {
            int end = Math.min(pos + chunkSize, count);

            // subList returns a view, so each chunk shares the source list and sees its later
            // changes.
            List<Record> sublist = fullRecordList.getRecords().subList(pos, end);
            RecordList newList = new RecordList(null, sublist);
            result.add(newList);

            if (end == count) {
                break;
            }
            pos = end;
        }

        return result;

    }

    /**
     * Add items to a target list, only if they do not already exist.
     * 
     * @param targetList
     * @param newRecords
     */
    public static void addIfNotExisting(List<Record> targetList, List<Record> newRecords) {

        // Only ids already in targetList are checked; duplicate ids within newRecords are all
        // added.
        HashSet<Long> existing = new HashSet<>();
        for (Record newRecord : targetList) {
            existing.add(newRecord.getId());
        }

        for (Record newRecord : newRecords) {
            // HashSet accepts null, so a record with a null id is skipped if the target already
            // holds one with a null id.
            boolean exists = existing.contains(newRecord.getId());
            if (exists) {
                continue;
            }

            targetList.add(newRecord);
        }
    }

    /**
     * @param records
     * @param forId
     * @return record where forid has given value. Assuming that "fortype" is idential in all records,
     *         therefore "fortype" field is ignored.
     */
    public static Record getRecordFor(List<Record> records, Long forId) {

        // Returns the first record whose forid equals forId; a null list or no match gives null.
        if (records == null) {
            return null;
        }

        for (Record record : records) {

            Long recordForId = record.getLongValue("forid");
            if (EqualsUtil.isEqual(recordForId, forId)) {
                return record;
            }
        }

        return null;
    }

    /**
     * Both forid and fortype must match; returns the first hit or null.
     */
    public static Record getRecordFor(List<Record> records, String forTypeName, Long forId) {

        for (Record record : records) {

            Long recordForId = record.getLongValue("forid");
            String recordForTypeName = record.getStringValue("fortype");

            if ((EqualsUtil.isEqual(recordForId, forId) && EqualsUtil.isEqual(recordForTypeName, forTypeName))) {

                return record;
            }
        }

        return null;
    }

}
