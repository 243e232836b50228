package com.ralrebex.data.config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A single attribute value marker
 *
 */
public class MarkerDefinition {

	private Long id;
	private String forType;
	private String fieldName;
	private String color;
	/**
	 * A set, so the same value added twice is held once.
	 */
	private Set<String> values;
	private String comment;

	/** color field is shown as row background color, instead for the field value box */
	private boolean fullRow;
	/** color is added as transparent */
	private boolean addTransparency;

	/**
	 * @param id
	 * @param forType
	 * @param fieldName
	 * @param color
	 * @param comment
	 * @param fullRow
	 */
	public MarkerDefinition(Long id, String forType, String fieldName, String color, String comment, Boolean fullRow) {
		this.values = new HashSet<>();
		this.addTransparency = false;

		// fullRow defaults to false, and a null argument keeps that default.
		this.fullRow = false;

		this.id = id;
		this.forType = forType;
		this.fieldName = fieldName;
		this.color = color;
		this.comment = comment;

		if (fullRow != null) {
			this.fullRow = fullRow;
		}
	}

	/**
	 * @return fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @return color
	 */
	public String getColor() {
		return color;
	}

	public boolean getFullRow() {
		return fullRow;
	}

	/**
	 * @param valuesNew
	 */
	public void setValues(List<String> valuesNew) {
		// Adds to the values already held instead of replacing them. A null list throws.
		values.addAll(valuesNew);
	}

	/**
	 * @param value
	 * @return true if the value is contained (also as checkbox abbreviation), or if both value and values are empty
	 */
	public boolean hasValueOrEmpty(String value) {
		// A null value matches a marker that has no values. An empty string does not count as null
		// here.
		if (values.isEmpty() && value == null) {
			return true;
		}

		boolean contains = values.contains(value);
		if (!contains) {
			// Checkbox display texts are mapped to the stored booleans, e.g. "[x]" matches when
			// values contain "true".
			if ("[x]".equals(value)) {
				contains = values.contains("true");
			}
			if ("[ ]".equals(value)) {
				contains = values.contains("false");
			}
		}

		return contains;
	}

	/**
	 * @param addTransparency
	 */
	public void setAddTransparency(boolean addTransparency) {
		this.addTransparency = addTransparency;
	}

	public boolean getAddTransparency() {
		return addTransparency;
	}

	
	public Long getId() {
		return id;
	}

	public String getForType() {
		return forType;
	}

	/**
	 * Returns the live set. MarkerDefinitions.removeValues changes it directly.
	 */
	public Set<String> getValues() {
		return values;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MarkerDefinition [");
		builder.append("id=").append(id);
		builder.append("\n forType=").append(forType);
		builder.append("\n fieldName=").append(fieldName);
		builder.append("\n color=").append(color);
		builder.append("\n comment=").append(comment);
		builder.append("\n values=").append(values);
		builder.append("\n fullRow=").append(fullRow);
		builder.append("\n addTransparency=").append(addTransparency);
		builder.append("]");
		return builder.toString();
	}

}
