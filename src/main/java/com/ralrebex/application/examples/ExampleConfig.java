/*
 * Holds the metadata of one example directory read from its configuration: location, name, title,
 * descriptions and image, plus the names of the types it defines. getExistingTypes intersects a
 * caller's list with those names.
 */
package com.ralrebex.application.examples;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExampleConfig {

	private File path;

	private String name;
	private String title;
	private String description;
	private String descriptionText;
	private String image;

	/**
	 * Duplicates are kept, and contains scans this list linearly for each queried name.
	 */
	private List<String> existingTypes = new ArrayList<>();

	public ExampleConfig(File path, String name, String title, String description, String descriptionText, String image) {
		this.path = path;

		this.name = name;
		this.title = title;
		this.description = description;
		this.descriptionText = descriptionText;
		this.image = image;
	}

	public File getPath() {
		return path;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	/**
	 * Add preexisting type
	 *
	 * @param typeName
	 */
	public void addExistingType(String typeName) {
		this.existingTypes.add(typeName);
	}

	/**
	 * Returns those of the given types that exist in this example
	 */
	public List<String> getExistingTypes(List<String> others) {

		List<String> list = new ArrayList<>();
		// Keeps the caller's order and duplicates: others [a, b, a] with existing [a] gives [a,
		// a]; others must not be null.
		for (String other : others) {
			if (existingTypes.contains(other)) {
				list.add(other);
			}
		}
		return list;
	}

}
