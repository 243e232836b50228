package com.ralrebex.data.misc;

import com.ralrebex.common.data.RecordId;

public class IdentifierUtil
{
	public static String IDENTIFIER_SEP = ":";

	/**
	 * Get the identifier from type name and id
	 * 
	 * @param type
	 * @param id
	 * @return
	 */
	public static String get(String type, Long id)
	{
		// A null type still yields the separator, e.g. ":5". A null id gives "task:null".
		if (type == null)
		{
			return IDENTIFIER_SEP + (id);
		}

		return type + IDENTIFIER_SEP + (id);
	}


	/**
	 * Get identifier (type and id)
	 * 
	 * @param recordId
	 * @return
	 */
	public static String get(RecordId recordId)
	{
		// Same format as get(String, Long), e.g. "task:5", or ":5" without a type name.
		if (!recordId.hasName())
		{
			return IDENTIFIER_SEP + recordId.getIdString();
		}
		else
		{
			return recordId.getTypeName() + IDENTIFIER_SEP + recordId.getIdString();
		}
	}
}
