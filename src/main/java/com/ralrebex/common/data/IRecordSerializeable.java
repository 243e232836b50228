/*
 * Reads and replaces a record's subrecord list and its single value.
 */
package com.ralrebex.common.data;

import java.util.List;

public interface IRecordSerializeable {

    List<Record> getSubrecords();

    void setSubrecords(List<Record> subrecords);

    Object getValue();

    void setValue(Object object);

}
