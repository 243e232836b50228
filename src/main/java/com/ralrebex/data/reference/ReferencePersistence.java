/*
 * Converts references between stored "_reference" records, JSON strings for output and JSON
 * selection lines coming in. fromRecord and asRecord mirror each other over reference_type,
 * from_type, to_type, from_id, to_id and forattribute. The two helpers at the end map the type
 * enum to and from the strings "user" and "record". Direction, display pattern and comment are
 * never read or written here.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.data.reference.Reference.ReferenceType;
import com.ralrebex.data.transform.Record2Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReferencePersistence {

    /**
     * Returns one Reference per record, in input order; a null list throws in the loop.
     */
    public static List<Reference> fromRecords(List<Record> referenceRecords) {

        List<Reference> references = new ArrayList<>();
        for (Record record : referenceRecords) {
            Reference reference = ReferencePersistence.fromRecord(record);
            references.add(reference);
        }

        return references;
    }

    public static Reference fromRecord(Record record) {

        String fromType = record.getStringValue("from_type");
        String toType = record.getStringValue("to_type");
        String refTypeStr = record.getStringValue("reference_type");
        // An unknown or missing type string yields a null ReferenceType rather than an error.
        ReferenceType referenceType = ReferencePersistence.getReferenceType(refTypeStr);

        Long fromId = record.getLongValue("from_id");
        Long toId = record.getLongValue("to_id");

        String forAttribute = record.getStringValue("forattribute");
        return new Reference(referenceType, fromType, toType, fromId, toId, forAttribute, null, null, null);
    }

    /**
     * The inverse of fromRecord. A null reference type is stored as a null string. For references
     * built by fromSelection, from_type and from_id stay null until setFromType and setFromId are
     * called.
     */
    public static Record asRecord(Reference reference) {

        Record record = new Record("_reference");

        String referenceTypeStr = getReferenceTypeStr(reference.getReferenceType());

        record.setStringValue("reference_type", referenceTypeStr);
        record.setStringValue("from_type", reference.getFromType());
        record.setStringValue("to_type", reference.getToType());

        record.setLongValue("from_id", reference.getFromId());
        record.setLongValue("to_id", reference.getToId());
        record.setStringValue("forattribute", reference.getForattribute());

        return record;
    }

    /**
     * Unlike asRecord, this record has no type name and holds only the target side, the attribute
     * and the indicator from getIndicator; a record reference to "task" 7 gets the indicator
     * "task:7".
     */
    public static String asJson(Reference reference) {

        Record record = new Record();
        record.setStringValue("indicator", reference.getIndicator());
        record.setStringValue(
            "reference_type",
                getReferenceTypeStr(reference.getReferenceType()));
        record.setStringValue("forattribute", reference.getForattribute());

        record.setStringValue("to_type", reference.getToType());
        record.setLongValue("to_id", reference.getToId());

        return Record2Json.transform(record);
    }

    /**
     * Create references from selection strings
     */
    public static List<Reference> fromSelection(List<String> lines) {

        List<Reference> created = new ArrayList<>();
        for (String line : lines) {

            Reference reference = ReferencePersistence.fromSelection(line);
            created.add(reference);
        }

        return created;
    }

    public static Reference fromSelection(String line) {
        // reference_type, <type>, <id>, forattribute

        JSONObject parsed = JsonUtils.parse(line);

        String refTypeStr = JsonUtils.getString(parsed, "reference_type");
        ReferenceType refType = getReferenceType(refTypeStr);

        Long toId = JsonUtils.getLong(parsed, "to_id");

        String toType = JsonUtils.getString(parsed, "to_type");

        String forAttribute = JsonUtils.getString(parsed, "forattribute");

        // A selection line gives only the target side, so fromType and fromId are passed as null.
        return new Reference(refType, null, toType, null, toId, forAttribute, null, null, null);
    }

    /**
     * Matching is exact and case-sensitive, so "User" or null returns null.
     */
    public static ReferenceType getReferenceType(String typeStr) {

        if ("user".equals(typeStr)) {
            return ReferenceType.USER;

        } else if ("record".equals(typeStr)) {
            return ReferenceType.RECORD;
        }
        return null;
    }

    private static String getReferenceTypeStr(ReferenceType refType) {
        if (ReferenceType.USER == refType) {
            return "user";

        } else if (ReferenceType.RECORD == refType) {
            return "record";
        }

        return null;
    }

}
