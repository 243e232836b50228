package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * List of records of the same type.
 */
public class RecordList
{
	private final List<Record> records = new ArrayList<Record>();
	private TypeDefinition typeDefinition = null;

	// if more specific type detected among the records:
	private TypeDefinition subtypeDefinition = null;

	/**
	 * @param typeDefinition
	 * @param records optional, can also be null
	 */
	public RecordList(TypeDefinition typeDefinition, List<Record> records)
	{
		// The given list is copied, so later changes to it do not affect this list.
		this.typeDefinition = typeDefinition;

		if (records != null)
		{
			this.records.addAll(records);
		}
	}

	public boolean isEmpty()
	{
		return records.isEmpty();
	}

	public int size()
	{
		return records.size();
	}

	public void addRecord(Record record)
	{
		records.add(record);
	}

	public List<Record> getRecords()
	{
		// Returns the internal list; changes made through it affect this object.
		return records;
	}

	public TypeDefinition getTypeDefinition()
	{
		return typeDefinition;
	}

	public void setSubtypeDefinition(TypeDefinition subtypeDefinition)
	{
		this.subtypeDefinition = subtypeDefinition;
	}

	public TypeDefinition getSubtypeDefinition()
	{
		return subtypeDefinition;
	}

	/**
	 * @return root record holding the records as sub values
	 */
	public Record createRootRecord()
	{
		// Needs a non-null type definition; the root gets its name and holds all records as sub
		// values.
		Record rootRecord = new Record(typeDefinition.getName());
		rootRecord.addSubValues(records);

		return rootRecord;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Count: ");
		sb.append(records.size());
		sb.append("\nRecords: ");
		sb.append(records);

		return sb.toString();
	}
}
