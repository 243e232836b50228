/*
 * Builds read conditions over the "_reference" records and runs them through a DataHandle, each
 * method selecting by some mix of reference_type, from_type, from_id, to_type, to_id and
 * forattribute. Most methods use a handle owned by the caller; readReferencesFromRecordAttribute
 * opens and closes its own handle from a data context. A null optional argument leaves its
 * condition out, which widens the query. readReferencesFromRecords splits its id list into sets
 * through ObjectSets and queries each set in turn.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.helper.ObjectSets;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;

import java.util.ArrayList;
import java.util.List;

public class ReferenceReadUtil {

    /**
     * Finds record references that have the given type on either side. The outer condition is
     * created with false, like the combined "or" condition in
     * getReadConditionsReferencesFromRecord, and holds a from-side branch and a to-side branch,
     * each requiring reference_type "record".
     */
    public static List<Record> readRecordReferencesFromOrToTypeId(DataHandle handle, String forTypeName, Long id)
        throws Exception {

        ReadConditions condition = new ReadConditions(false);

        ReadConditions conditionFrom = new ReadConditions();
        conditionFrom.addStringIsCondition("reference_type", "record");
        conditionFrom.addStringIsCondition("from_type", forTypeName);

        ReadConditions conditionTo = new ReadConditions();
        conditionTo.addStringIsCondition("reference_type", "record");
        conditionTo.addStringIsCondition("to_type", forTypeName);

        // With a null id, each branch matches every reference of that type; with id 5, the from
        // branch adds from_id 5 and the to branch adds to_id 5.
        if (id != null) {
            conditionFrom.addLongIsCondition("from_id", id);
            conditionTo.addLongIsCondition("to_id", id);
        }

        condition.addSubcondition(conditionFrom);
        condition.addSubcondition(conditionTo);

        List<Record> existing =
            handle.readRecords("_reference", condition, ReadSetting.getIdsOnly());
        return existing;
    }

    /**
     * Read all references originating from given ids of given type, for any type of referenced reference (users and records)
     */
    public static List<Record> readReferencesFromRecords(DataHandle handle, String fromType,
            List<Long> ids)
        throws Exception {

        List<Record> referenceRecordsAll = new ArrayList<>();

        // getNextSet hands out the ids set by set and returns null once all are used, which ends
        // the loop. Each set becomes its own query, and the results are appended in set order.
        ObjectSets<Long> idSets = new ObjectSets<Long>();
        idSets.addAll(ids);
        List<Long> currentIds = idSets.getNextSet();
        while (currentIds != null) {

            ReadConditions condition = getReadConditionsReferencesFromRecord(fromType, currentIds);
            List<Record> referenceRecords = handle.readRecords("_reference", condition, null);
            // A null result for one set is skipped instead of failing the whole read.
            if (referenceRecords != null) {
                referenceRecordsAll.addAll(referenceRecords);
            }

            currentIds = idSets.getNextSet();
        }

        return referenceRecordsAll;
    }

    /**
     * Read references originating from specific record and attribute, for any type of referenced reference (users and records)
     */
    public static List<Record> readReferencesFromRecordAttribute(IDataContext dataContext, Record record,
            String attributeName)
        throws Exception {

        List<Record> referenceRecords = null;
        // try-with-resources closes the handle once the read is done, even when it throws.
        try (DataHandle dataHandle = DataHandle.create(dataContext)) {

            // No reference_type condition is set, so both user and record references from that
            // record attribute are returned.
            ReadConditions conditions = new ReadConditions();
            conditions.addStringIsCondition("from_type", record.getTypeName());
            conditions.addLongIsCondition("from_id", record.getId());
            conditions.addStringIsCondition("forattribute", attributeName);

            referenceRecords = dataHandle.readRecords("_reference", conditions);
        }

        return referenceRecords;
    }

    /**
     * Get the read conditions to read all references from given ids of given type, for any type of referenced reference
     * (users and records)
     */
    public static ReadConditions getReadConditionsReferencesFromRecord(String fromType, List<Long> ids) {

        // For fromType "task" and ids [4, 9], the result has two branches. The first requires
        // reference_type "record", from_type "task" and from_id 4 or 9. The second is the same
        // with reference_type "user".
        ReadConditions condition = new ReadConditions(false);

        // first, read references to records
        ReadConditions conditionFromRecords = new ReadConditions();

        ReadConditions conditionFromRecordsType = new ReadConditions();
        ReadConditions conditionFromRecordsIds = new ReadConditions(false);

        conditionFromRecordsType.addStringIsCondition(
            "reference_type",
                "record");

        conditionFromRecordsType.addStringIsCondition("from_type", fromType);

        // Each id becomes its own from_id condition inside an id group built with the same false
        // flag as the outer "or" condition.
        for (Long id : ids) {
            conditionFromRecordsIds.addLongIsCondition("from_id", id);
        }

        conditionFromRecords.addSubcondition(conditionFromRecordsType);
        conditionFromRecords.addSubcondition(conditionFromRecordsIds);

        // second, read references to users
        ReadConditions conditionToUsers = new ReadConditions();

        ReadConditions conditionToUsersType = new ReadConditions();
        ReadConditions conditionToUsersIds = new ReadConditions(false);

        conditionToUsersType.addStringIsCondition(
            "reference_type",
                "user");

        conditionToUsersType.addStringIsCondition("from_type", fromType);

        for (Long id : ids) {
            conditionToUsersIds.addLongIsCondition("from_id", id);
        }

        conditionToUsers.addSubcondition(conditionToUsersType);
        conditionToUsers.addSubcondition(conditionToUsersIds);

        // all in "or" narrowing
        condition.addSubcondition(conditionFromRecords);
        condition.addSubcondition(conditionToUsers);

        return condition;
    }

    public static List<Record> readReferencesToUsers(DataHandle handle, String forTypeName, String forAttributeOnly,
            Long id)
        throws Exception {

        // id and forAttributeOnly are optional. A null id drops the from_id condition and a null
        // forAttributeOnly drops the forattribute condition, so the read can cover every user
        // reference from the type.
        ReadConditions condition = new ReadConditions();
        condition.addStringIsCondition("reference_type", "user");
        condition.addStringIsCondition("from_type", forTypeName);
        if (id != null) {
            condition.addLongIsCondition("from_id", id);
        }

        if (forAttributeOnly != null) {
            condition.addStringIsCondition("forattribute", forAttributeOnly);
        }

        List<Record> existing =
            handle.readRecords("_reference", condition, ReadSetting.getIdsOnly());

        return existing;
    }

    public static List<Record> readRecordReferenceForAttribute(DataHandle handle, String forTypeName,
        String forAttributeOnly)
        throws Exception {

        ReadConditions condition = new ReadConditions();

        // Unlike readUserReferencesForTypeAttribute, this method always adds the forattribute
        // condition, even when forAttributeOnly is null.
        condition.addStringIsCondition("reference_type", "record");
        condition.addStringIsCondition("from_type", forTypeName);
        condition.addStringIsCondition("forattribute", forAttributeOnly);

        List<Record> existing =
            handle.readRecords("_reference", condition, ReadSetting.getIdsOnly());
        return existing;
    }

    public static List<Record> readUserReferencesForTypeAttribute(DataHandle handle, String forTypeName,
            String forAttributeOnly)
        throws Exception {

        ReadConditions condition = new ReadConditions();

        condition.addStringIsCondition("reference_type", "user");
        condition.addStringIsCondition("from_type", forTypeName);
        if (forAttributeOnly != null) {
            condition.addStringIsCondition("forattribute", forAttributeOnly);
        }

        List<Record> existing =
            handle.readRecords("_reference", condition, ReadSetting.getIdsOnly());
        return existing;
    }

    public static List<Record> readReferencesPointingToUser(DataHandle handle, Long id)
        throws Exception {

        // Matches only on the target user, so references from every record type that point to that
        // user are returned.
        ReadConditions condition = new ReadConditions();

        condition.addStringIsCondition("reference_type", "user");
        condition.addLongIsCondition("to_id", id);

        List<Record> existing =
            handle.readRecords("_reference", condition, ReadSetting.getIdsOnly());

        return existing;
    }

}
