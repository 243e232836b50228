/*
 * Turns JDOM elements into Record objects, either guided by a TypeDefinition or by copying every
 * XML attribute and child text as plain strings. The two list builders apply the matching
 * single-element converter to each direct child of a container element, in document order. Single
 * values are looked up as an XML attribute first, then as a child element's text; getLongValue
 * adds Long parsing on top of that lookup.
 */
package com.ralrebex.data.xml.source.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.read.AttributeLimit;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Element;

public class XmlDataUtils {

	/**
	 * Names the record after the element and sets id and parent info before the limit check, so an
	 * id-only limit still yields a record carrying both. System attributes are then read from
	 * child text, and user attributes from an XML attribute or child text, each skipped when the
	 * limit excludes its name.
	 */
	public static Record createRecord(Element recordEl, TypeDefinition typeDefinition, AttributeLimit limit) {

		Record record = new Record(recordEl.getName());

		// set id
		String idName = typeDefinition.getIdName();
		if (idName != null) {
			Long id = getLongValue(recordEl, idName);
			if (id != null) {
				record.setId(id);
			}
		}

		// set parent info
		if (typeDefinition.hasParent()) {
			Long parentId = getLongValue(recordEl, "parentid");
			String parentType = getValue(recordEl, "parenttype");
			// Parent info needs both values, so parentid="7" without a parenttype leaves the
			// record with no parent info.
			if ((parentId != null) && (parentType != null)) {
				record.setParentInfo(parentType, parentId);
			}
		}

		// if only id is needed
		if (limit != null) {
			if (limit.getIdOnly()) {
				return record;
			}
		}

		// set system attribute values
		Collection<TypeAttribute> systemAttributes = typeDefinition.getAttributesSystem();
		for (TypeAttribute attr : systemAttributes) {

			String name = attr.getName();
			if (limit != null) {
				if (limit.isAttributeExcluded(name)) {
					continue;
				}
			}

			DateConstants.AttributeDataType dataType = attr.getDataType();
			// System attributes come only from child element text, unlike user attributes, which
			// also check XML attributes.
			String stringValue = recordEl.getChildText(name);

			DataUtils.setParsedValue(name, dataType, stringValue, record, true);
		}

		// set user attribute values
		List<TypeAttribute> userAttributes = typeDefinition.getUserAttributes();
		for (TypeAttribute attr : userAttributes) {
			// Id, id-display and reference attributes are left to other code and never parsed from
			// the element here.
			if (attr.isIdAttribute() || attr.isIdDisplayAttribute() || attr.isReference()) {
				// id and reference attributes are not read here
				continue;
			}
			String name = attr.getName();

			if (limit != null) {
				if (limit.isAttributeExcluded(name)) {
					continue;
				}
			}

			DateConstants.AttributeDataType dataType = attr.getDataType();
			// An XML attribute wins over a child element with the same name; the child text is
			// read only when the attribute is missing.
			String stringValue = recordEl.getAttributeValue(name);
			if (stringValue == null) {
				stringValue = recordEl.getChildText(name);
			}

			DataUtils.setParsedValue(name, dataType, stringValue, record, true);
		}

		return record;
	}

	/**
	 * Create a record for an XML node.
	 * 
	 * @param recordEl
	 * @return
	 */
	public static Record createRecordNoTypeDefinition(Element recordEl) {

		// No type information is used, so every value is stored as a string. Children are set
		// after attributes through the same setter, so a child sharing a name with an attribute is
		// the later call.
		Record record = new Record(recordEl.getName());

		List<Attribute> attributes = recordEl.getAttributes();
		for (Attribute attr : attributes) {

			String name = attr.getName();
			String stringValue = attr.getValue();

			record.setStringValue(name, stringValue);
		}
		List<Element> children = recordEl.getChildren();
		for (Element child : children) {

			String name = child.getName();
			String stringValue = child.getText();

			record.setStringValue(name, stringValue);
		}

		return record;
	}

	public static List<Record> createRecords(Element recordsEl, TypeDefinition typeDefinition) {

		List<Record> records = new ArrayList<Record>();

		List<Element> recordElements = recordsEl.getChildren();
		for (Element recordEl : recordElements) {
			// A null limit means the id-only return is skipped and no attribute is excluded.
			records.add(createRecord(recordEl, typeDefinition, null));
		}

		return records;
	}

	/**
	 * Create records for XML nodes.
	 * 
	 * @param root
	 * @return
	 */
	public static List<Record> createRecordsNoTypeDefinition(Element root) {

		List<Record> records = new ArrayList<Record>();

		List<Element> recordElements = root.getChildren();
		for (Element recordEl : recordElements) {
			records.add(createRecordNoTypeDefinition(recordEl));
		}

		return records;
	}

	/**
	 * Examples: parentid="12" gives 12L; "abc" logs a warning and gives null; a missing attribute
	 * and child gives null. Long.valueOf does not trim, so text such as " 12" also fails and gives
	 * null.
	 */
	public static Long getLongValue(Element element, String name) {
		String stringValue = element.getAttributeValue(name);
		if (stringValue == null) {
			stringValue = element.getChildText(name);
		}
		if (stringValue != null) {
			Long value = null;
			try {
				value = Long.valueOf(stringValue);
			} catch (NumberFormatException ex) {
				Log.warning("Cannot parse long value", stringValue);
			}

			return value;
		}
		return null;
	}

	public static String getValue(Element element, String name) {
		String stringValue = element.getAttributeValue(name);
		if (stringValue == null) {
			stringValue = element.getChildText(name);
		}
		return stringValue;
	}
}
