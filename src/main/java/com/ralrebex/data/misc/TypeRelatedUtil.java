package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;

import java.util.List;

public class TypeRelatedUtil {

    /**
     * Read entries for given typeName and optional id
     * 
     * @param handle
     * @param systemTypeName
     * @param forTypeName
     * @param forAttributeOnly
     *            Optional
     * @param id
     *            Optional
     * @return
     */
    public static List<Record> readTypeRelated(DataHandle handle, String systemTypeName, String forTypeName,
            String forAttributeOnly, Long id) throws Exception {

        // fortype is always required; forattribute and forid narrow the match only when given.
        ReadConditions condition = new ReadConditions();

        condition.addStringIsCondition("fortype", forTypeName);
        if (forAttributeOnly != null) {
            condition.addStringIsCondition("forattribute", forAttributeOnly);
        }
        if (id != null) {
            condition.addLongIsCondition("forid", id);
        }

        // Reads with the ids-only setting.
        return handle.readRecords(systemTypeName, condition, ReadSetting.getIdsOnly());
    }
}
