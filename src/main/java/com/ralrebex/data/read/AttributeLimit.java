package com.ralrebex.data.read;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings to limit the read attributes during read.
 */
public class AttributeLimit {

	/**
	 * Independent of attributesOnly; isAttributeExcluded and isAttributeIncluded never look at
	 * this flag.
	 */
	private boolean idOnly = false;
	/**
	 * An empty list means no limit at all; once it has entries it acts as a whitelist.
	 */
	private List<String> attributesOnly = new ArrayList<String>();
	
	/**
	 * Read only set record id.
	 */
	public void setIdOnly(boolean idOnly) {
		this.idOnly = idOnly;
	}
	
	public boolean getIdOnly() {
		return idOnly;
	}
	
	/**
	 * Limit to this attribute column.
	 */
	public void addAttributeOnly(String attributeName) {
		attributesOnly.add(attributeName);
	}
	
	/**
	 * @return true, if this attribute should be excluded from the result. If at least one "attribute only" is defined all others are filtered out.
	 *         If no attribute only is defined all others are included.
	 */
	public boolean isAttributeExcluded(String attributeName) {
		if (attributesOnly.isEmpty()) {
			return false;
		}
		// Matching uses equals on the exact name, so a name differing only in case is excluded.
		return !attributesOnly.contains(attributeName);		
	}
	
	/**
	 * @return true, if this attribute is included in the result. If at least one "attribute only" is defined all others are filtered out.
	 *         If no attribute only is defined all others are included.
	 */
	public boolean isAttributeIncluded(String attributeName) {
		if (attributesOnly.isEmpty()) {
			return true;
		}
		return attributesOnly.contains(attributeName);		
	}

	public List<String> getAttributesOnly() {
		return attributesOnly;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AttributeLimit [idOnly=");
		builder.append(idOnly);
		builder.append(", attributesOnly=");
		builder.append(attributesOnly);
		builder.append("]");
		return builder.toString();
	}

}
