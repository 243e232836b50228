/*
 * Holds list display settings: the module name and a type definition created from the type name at
 * construction. The record list and the attribute display-name lookup start empty.
 */
package com.ralrebex.frontend.config.list;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for list display
 */
public class InstantListConfig {

	private List<Record> records = new ArrayList<Record>();

	private TypeDefinition typeDefinition;

	private String moduleName;

	private LookupMap attributeDisplayNames = new LookupMap();

	public InstantListConfig(String moduleName, String typeName) {
		this.moduleName = moduleName;

		// The type definition is built once, from the name.
		typeDefinition = TypeDefinitionInfo.createForName(typeName);
	}

}
