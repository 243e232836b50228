package com.ralrebex.configclasses.register;

import com.ralrebex.configclasses.project.module.DisplayConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * A container for a set of display configs
 */
public class DisplayConfigRegister
{
	/**
	 * TreeMap keeps one config per type name and iterates in type-name order; it rejects null keys
	 * under natural ordering.
	 */
	private final Map<String, DisplayConfig> displayConfigs = new TreeMap<String, DisplayConfig>();

	private String name;

	public DisplayConfigRegister(String name) {
		super();
		this.name = name;
	}

	/**
	 * @param displayConfig to add
	 */
	public void addDisplayConfig(DisplayConfig displayConfig) {
		String typeName = displayConfig.getTypeName();
		// A config without a type name is dropped silently rather than stored under a null key.
		if (typeName == null) {
			return;
		}
		// A later config for the same type name replaces the earlier one.
		displayConfigs.put(typeName, displayConfig);
	}

	/**
	 * @param registerToAdd to add
	 */
	public void addDisplayConfigs(DisplayConfigRegister registerToAdd) {
		// Entries from the other register overwrite those here with the same key; the config
		// objects themselves are shared, not duplicated.
		for (Entry<String, DisplayConfig> entry : registerToAdd.getDisplayConfigs().entrySet()) {
			displayConfigs.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * @param typeName
	 * @return the display config with the type name
	 */
	public DisplayConfig getDisplayConfigForType(String typeName) {

		for (DisplayConfig displayConfig : this.displayConfigs.values()) {
			if (displayConfig.getTypeName().equals(typeName)) {
				return displayConfig;
			}
		}

		return null;
	}

	/**
	 * @param typeName
	 * @return true if removed
	 */
	public boolean removeDisplayConfigsForType(String typeName) {

		// Matches are collected first, because removing from the map while iterating its values
		// would throw ConcurrentModificationException.
		Set<DisplayConfig> toRemove = new HashSet<DisplayConfig>();
		for (DisplayConfig displayConfig : this.displayConfigs.values()) {
			if (displayConfig.getTypeName().equals(typeName)) {
				toRemove.add(displayConfig);
			}
		}

		for (DisplayConfig displayConfig : toRemove) {
			this.displayConfigs.remove(displayConfig.getTypeName());
		}

		return !toRemove.isEmpty();
	}

	/**
	 * @return display configs
	 */
	public Map<String, DisplayConfig> getDisplayConfigs() {
		// This is the live map, so changes made by callers alter this register.
		return this.displayConfigs;
	}

	/**
	 * @return the display configs as a collection
	 */
	public Collection<DisplayConfig> getDisplayConfigsCollection() {
		return displayConfigs.values();
	}

	/**
	 * Remove all user defined display configs
	 */
	public void removeAllNonSystem() {
		// Removing through the values iterator also removes the map entry, without
		// ConcurrentModificationException.
		Iterator<DisplayConfig> iterator = displayConfigs.values().iterator();
		while (iterator.hasNext()) {
			DisplayConfig displayConfig = iterator.next();
			if (!displayConfig.isSystemType()) {
				iterator.remove();
			}
		}
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return true if the register contains user configuration
	 */
	public boolean hasUserConfiguration() {
		// With exactly one config, only form content in its details counts as user configuration.
		if (this.displayConfigs.isEmpty()) {
			return false;
		}
		if (this.displayConfigs.size() > 1) {
			// with more than 1 display config, we have a user change and therefore the data is considered active
			return true;
		}

		DisplayConfig displayConfig = this.displayConfigs.values().iterator().next();
		return displayConfig.getDetailsConfig().hasFormContent();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Entry<String, DisplayConfig> entry : displayConfigs.entrySet()) {
			DisplayConfig displayConfig = entry.getValue();
			sb.append("  DisplayConfig: " + entry.getKey() + "=" + displayConfig + "\n");
		}

		return "DisplayConfigRegister \"" + name + "\" " + displayConfigs.size() + "x\n" + sb.toString();
	}
}
