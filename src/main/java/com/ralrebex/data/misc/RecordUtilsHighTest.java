/*
 * Checks that RecordUtilsHigh.getChunked splits a RecordList into consecutive sublists of at most
 * the given size, with any remainder in a final shorter chunk.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordUtilsHighTest {

    @Test
    public void testGetChunked() {

        List<Record> records = new ArrayList<>();

        // Ids 0 to 199 give 200 records, a whole multiple of both chunk sizes used below: 8 chunks
        // of 25 or 2 of 100.
        for (int i = 0; i < 200; i ++) {
            records.add(new Record(i, "type1"));
        }

        RecordList list = new RecordList(null, records);

        List<RecordList> result = RecordUtilsHigh.getChunked(list, 25);

        Assert.assertEquals(8, result.size());
        Assert.assertEquals(25, result.get(7).size());


        result = RecordUtilsHigh.getChunked(list, 100);

        Assert.assertEquals(2, result.size());
        Assert.assertEquals(100, result.get(0).size());
        Assert.assertEquals(100, result.get(1).size());


        // Removing one record leaves 199, so with size 100 the second chunk has 99. After each
        // change a new RecordList is built from the same records list.
        records.remove(records.size() - 1);

        list = new RecordList(null, records);

        result = RecordUtilsHigh.getChunked(list, 100);

        Assert.assertEquals(2, result.size());
        Assert.assertEquals(100, result.get(0).size());
        Assert.assertEquals(99, result.get(1).size());


        // Two more records make 201, which gives two full chunks of 100 and a third chunk holding
        // the single leftover record.
        records.add(new Record(300L, "type1"));
        records.add(new Record(301L, "type1"));

        list = new RecordList(null, records);

        result = RecordUtilsHigh.getChunked(list, 100);

        Assert.assertEquals(3, result.size());
        Assert.assertEquals(100, result.get(0).size());
        Assert.assertEquals(100, result.get(1).size());
        Assert.assertEquals(1, result.get(2).size());
    }

}
