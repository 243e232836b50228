/*
 * Wraps a record type name and builds a data context for that type on demand.
 */
package com.ralrebex.application.meta;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.misc.DataContext;

/**
 * Source for records from data context, with type information.
 * 
 */
public class RecordSource {

	private String typeName;

	public RecordSource(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Each call creates a new context, passing null and the type name to DataContext.create.
	 */
	public IDataContext getAsDataContext() {
		IDataContext context;
		context = DataContext.create(null, typeName);
		return context;
	}

}
