/*
 * Maps type names to module names; a later set for the same type overwrites the earlier value. It
 * can also list the distinct, non-empty module names in use.
 */
package com.ralrebex.data.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleNamesStore {

	private Map<String, String> typeName2ModuleName = new HashMap<>();

	/**
	 * Register a module name for a type-name
	 */
	public void set(String typeName, String moduleName) {
		this.typeName2ModuleName.put(typeName, moduleName);
	}

	public String get(String typeName) {
		return this.typeName2ModuleName.get(typeName);
	}

	/**
	 * Get a list of all module names defined
	 */
	public List<String> getModuleNames() {
		List<String> moduleNames = new ArrayList<>();
		// HashMap gives no fixed iteration order, so the order of the list is unspecified; the
		// contains check keeps duplicates out.
		for (Map.Entry<String, String> entry : this.typeName2ModuleName.entrySet()) {
			String name = entry.getValue();
			if (name != null && !name.isEmpty() && !moduleNames.contains(name)) {
				moduleNames.add(name);
			}
		}
		return moduleNames;
	}

}
