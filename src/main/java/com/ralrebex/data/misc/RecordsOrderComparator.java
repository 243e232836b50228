package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.CompareUtil;

import java.util.Comparator;
import java.util.List;

/**
 * Comparator for records, by a given sort order on their ids.
 */

public class RecordsOrderComparator implements Comparator<Record> {

    private List<Long> idOrder;

    /**
     * Constructor
     * 
     * @param idOrder
     *            The target order of given ids
     */
    public RecordsOrderComparator(List<Long> idOrder) {
        this.idOrder = idOrder;
    }

    @Override
    public int compare(Record record1, Record record2) {

        // Ids not listed in idOrder both get index -1. Each call scans the list, so sorting costs
        // grow with its length.
        int index1 = this.idOrder.indexOf(record1.getId());
        int index2 = this.idOrder.indexOf(record2.getId());

        return CompareUtil.compareInt(index1, index2);
    }

}
