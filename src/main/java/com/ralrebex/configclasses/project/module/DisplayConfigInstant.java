/*
 * Pairs a module name with an empty record, a type definition created for the type name and an
 * empty display-name map, all exposed through getters only. The class is deprecated.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

@Deprecated
public class DisplayConfigInstant {

	private Record record;
	private TypeDefinition typeDefinition;
	private String moduleName;
	/**
	 * Starts empty and is never filled here; only callers can fill the returned map.
	 */
	private LookupMap attributeDisplayNames = new LookupMap();

	public DisplayConfigInstant(String moduleName, String typeName) {

		this.moduleName = moduleName;
		this.record = new Record();
		this.typeDefinition = TypeDefinitionInfo.createForName(typeName);
	}

	/**
	 * Does nothing; all arguments are ignored.
	 */
	@Deprecated
	public void addAttribute(String name, String displayName, String value) {
		// not available
	}

	// ------------ Getters

	public Record getRecord() {
		return record;
	}

	public TypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	public String getModuleName() {
		return moduleName;
	}

	public LookupMap getAttributeDisplayNames() {
		return attributeDisplayNames;
	}
}
