/*
 * Checks that conditions built from one timesheet record, when used to filter the whole list,
 * match that record alone, except for a record and its copy, which match each other.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.read.RecordFilter;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.text.ParseException;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ReadConditionsHelperTest {

    @Test
    public void createForRecord_duplikate() throws ParseException {
        TypeDefinition typeDefinition = TypeDefinitionTestdata.createTimesheet().getTypeDefinitionFirst();
        List<Record> records = TestDataProvider.createTimesheets();

        // The copy differs only in id, yet both it and its source are expected to match each
        // other's conditions, so the id must not narrow the match.
        Record recordClone = records.get(records.size() - 1).createCopy();
        recordClone.setId(999L);
        records.add(recordClone);

        int i = 0;
        for (Record record : records) {

            ReadConditions conditions = ReadConditionsHelper.createForRecord(typeDefinition, record);

            List<Record> filteredRecords = RecordFilter.filterRecords(records, conditions, null);

            // With five records after the append, indices 0 to 2 expect one match, while 3 (the
            // source) and 4 (the copy) expect two.
            if (i < records.size() - 2) {
                Assert.assertEquals(1L, filteredRecords.size());
            } else {
                Assert.assertEquals(2L, filteredRecords.size());
            }

            i++;
        }
    }
}
