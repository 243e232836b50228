/*
 * Orders attributes by where their names appear in a list that is copied at construction, so later
 * changes to the caller's list have no effect here.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.misc.CompareUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Comparator for attributes, compares based in the order defined in the field "order"
 */
public class TypeAttributeComparator implements Comparator<TypeAttribute>
{
    private List<String> order = new ArrayList<String>();


    public TypeAttributeComparator(List<String> orderParam)
    {
        order.addAll(orderParam);
    }


    @Override
    public int compare(TypeAttribute a1, TypeAttribute a2)
    {
        String name1 = a1.getName();
        String name2 = a2.getName();
        // indexOf gives the first position, or -1 for a name not in the list; for example, with
        // order [id, title], id gets 0 and title gets 1.
        int index1 = order.indexOf(name1);
        int index2 = order.indexOf(name2);
        return CompareUtil.compareNullSafe(index1, index2);
    }

}
