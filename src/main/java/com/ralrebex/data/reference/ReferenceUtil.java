/*
 * Groups and filters references and reference records by source id and attribute, and renders a
 * record through a display pattern. getReferences builds the id-keyed map that
 * getForIdAndAttribute later searches. The two attribute filters work on plain lists of references
 * or of raw records. Each method except renderReferenceFromPattern returns an empty, non-null
 * result for a null list or map.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility functions for managing references.
 */
public class ReferenceUtil {

    public static Map<Long, ReferenceList> getReferences(List<Record> referenceRecords) {

        Map<Long, ReferenceList> result = new HashMap<Long, ReferenceList>();

        if (referenceRecords == null) {
            return result;
        }

        for (Record refRecord : referenceRecords) {

            // Records are keyed by from_id. Records with from ids 3, 3 and 8 give two entries: 3
            // holding two references and 8 holding one. A null from_id becomes a null key, which
            // HashMap accepts.
            Reference reference = ReferencePersistence.fromRecord(refRecord);
            Long recordId = reference.getFromId();
            ReferenceList referenceList = result.get(recordId);
            if (referenceList == null) {
                referenceList = new ReferenceList();
                result.put(recordId, referenceList);
            }

            referenceList.add(reference);
        }

        return result;
    }

    public static List<Reference> getForIdAndAttribute(Map<Long, ReferenceList> map, Long id, String attributeName) {

        List<Reference> result = new ArrayList<>();

        if (map == null) {
            return result;
        }

        // An id without an entry yields the empty list, unlike ReferenceSet.getReferencesForId,
        // which returns null.
        ReferenceList list = map.get(id);
        if (list == null) {
            return result;
        }

        for (Reference reference : list.getReferences()) {
            String referenceAttribute = reference.getForattribute();
            if (EqualsUtil.isEqual(referenceAttribute, attributeName)) {
                result.add(reference);
            }
        }

        return result;
    }

    public static List<Reference> getReferencesForAttribute(List<Reference> references, String attributeName) {

        List<Reference> result = new ArrayList<Reference>();

        if (references == null) {
            return result;
        }

        for (Reference reference : references) {
            String referenceAttribute = reference.getForattribute();
            if (EqualsUtil.isEqual(referenceAttribute, attributeName)) {
                result.add(reference);
            }
        }

        return result;
    }

    public static List<Record> getReferenceRecordsForAttribute(List<Record> referenceRecords, String forAttribute) {

        List<Record> result = new ArrayList<Record>();

        if (referenceRecords == null) {
            return result;
        }

        for (Record refRecord : referenceRecords) {

            // Compares the stored forattribute directly, without converting each record to a
            // Reference.
            String recordForAttribute = refRecord.getStringValue("forattribute");
            if (EqualsUtil.isEqual(recordForAttribute, forAttribute)) {
                result.add(refRecord);
            }
        }

        return result;
    }

    public static String renderReferenceFromPattern(L.Ln ln, String pattern, Record record,
            TypeDefinition typeDefinition) {

        // A null result from getFilledPattern is returned unchanged; only a non-null text is
        // passed through removeDoubleSpaces and trimmed.
        String rendered = record.getFilledPattern(ln, pattern, typeDefinition.getRenderInfo());
        if (rendered != null) {
            rendered = StringUtils.removeDoubleSpaces(rendered);
            rendered = rendered.trim();
        }

        return rendered;
    }

}
