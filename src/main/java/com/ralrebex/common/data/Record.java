package com.ralrebex.common.data;

import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.data.render.RenderMode;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.common.misc.XmlUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.joda.time.DateTime;

/**
 * Generic data entity. <br/>
 * <br/>
 * A record can have an id, a type name, a string value and multiple sub-records
 */
public class Record extends DataElement implements IRecordSerializeable, Serializable, IValueSource {

	private static final long serialVersionUID = 1335377421996800591L;

	/**
	 * Specifies how the Record should be rendered in the XML file
	 */
	public static enum StorageMode implements Serializable {

		/**
		 * A record with a null storage mode matches none of these values, so isWriteAsAttribute
		 * and isWriteAsNamespace both report false for it.
		 */
		elem, attr, namespace

	}

	/**
	 * The recordId contains the id of the record and the fully qualified name
	 */
	private RecordId recordId = new RecordId();

	/**
	 * Sub entities
	 */
	private List<Record> subrecords = new ArrayList<>();

	/**
	 * The value of the entity
	 */
	private Object value;

	/**
	 * How the Record should be rendered in the XML file
	 */
	private StorageMode storageMode = null;

	/**
	 * Constructor
	 */
	public Record() {
	}

	/**
	 * Constructor
	 *
	 * @param name
	 */
	public Record(String name) {
		setName(name);
	}

	/**
	 * Constructor
	 *
	 * @param recordId
	 */
	public Record(RecordId recordId) {
		// Only the id and the type name are taken over. The parent information of the given
		// RecordId is not.
		this(recordId.getTypeName());
		this.recordId.setId(recordId.getId());
	}

	/**
	 * Constructor
	 *
	 * @param id
	 * @param name
	 * @param value
	 */
	@Deprecated
	public Record(long id, String name, String value) {
		this(name);
		this.recordId.setId(id);
		this.setStringValue(value);
	}

	/**
	 * Constructor
	 *
	 * @param id
	 * @param name
	 */
	public Record(long id, String name) {
		this(name);
		this.recordId.setId(id);
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param value
	 */
	public Record(String name, String value) {
		this(name);
		this.value = value;
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param value
	 */
	public Record(String name, Double value) {
		this(name);
		this.value = value;
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param value
	 */
	public Record(String name, Boolean value) {
		this(name);
		this.value = value;
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param value
	 */
	public Record(String name, Date value) {
		this(name);
		this.value = value;
	}

	/**
	 * Constructor: generate Entity from XML-Entity
	 *
	 * @param element
	 * @param parent
	 */
	public Record(Element element, Record parent) {
		this(element.getName());
		// The name is set first from the element, and RecordUtils then fills this same instance.
		RecordUtils.createRecord(this, parent, element);
	}

	// ------

	/**
	 * @param key
	 * @return The associated object or null, if there is no such record
	 */
	public Object getValue(String key) {
		Record subrecord = getSubRecord(key);
		if (subrecord == null) {
			return null;
		}
		return subrecord.getValueObject();
	}

	/**
	 * @return The associated object or null, if there is no such record
	 */
	public Object getValueObject() {
		return value;
	}

	// ------

	/**
	 * Adds a sub-record
	 *
	 * @param entity
	 */
	public void addSubrecord(Record entity) {
		// Null is ignored here, whereas addSubrecords adds null elements of a list as they are.
		// findSubValue skips such entries with a warning.
		if (entity == null) {
			return;
		}
		subrecords.add(entity);
	}

	/**
	 * Adds a sub-record
	 *
	 * @param entity
	 */
	public void addSubrecord(Record entity, int index) {
		if (entity == null) {
			return;
		}
		subrecords.add(index, entity);
	}

	/**
	 * Adds a list of sub-records
	 *
	 * @param records
	 */
	public void addSubrecords(List<Record> records) {
		if (records == null) {
			return;
		}
		// A null list is ignored, but the elements are added without checking each one.
		subrecords.addAll(records);
	}

	public void addSubRecordBefore(Record referenceRecord, Record entity) {
		int index = subrecords.indexOf(referenceRecord);
		subrecords.add(index, entity);
	}

	public void addSubRecordAfter(Record referenceRecord, Record entity) {
		int index = subrecords.indexOf(referenceRecord);
		index = index + 1;
		subrecords.add(index, entity);
	}

	/**
	 * Adds sub-records
	 *
	 * @param entities
	 */
	public void addSubValues(List<Record> entities) {
		subrecords.addAll(entities);
	}

	/**
	 * Creates a new subrecord and add it
	 *
	 * @param name
	 * @param value
	 * @return
	 */
	public Record addSubValue(String name, String value) {
		Record record = new Record(name, value);
		subrecords.add(record);
		return record;
	}

	/**
	 * Creates a new subrecord and add it
	 *
	 * @param name
	 * @param value
	 * @return
	 */
	public Record addSubValue(String name, Object value) {
		// Any value type goes through setValue. A byte[] passed from setBinaryValue(String,
		// byte[]) also lands here.
		Record record = new Record(name);
		record.setValue(value);
		subrecords.add(record);
		return record;
	}

	public void addSubValue(String name, Long value) {
		Record record = new Record(name);
		record.setLongValue(value);
		subrecords.add(record);
	}

	public void addSubValue(String name, Double value) {
		subrecords.add(new Record(name, value));
	}

	public void addSubValue(String name, Date value) {
		subrecords.add(new Record(name, value));
	}

	public Record addSubValue(String name, Boolean value) {
		Record record = new Record(name, value);
		subrecords.add(record);
		return record;
	}

	/**
	 * Creates a new subrecord and add it
	 *
	 * @param name
	 */
	public Record addSubRecord(String name) {
		Record record = new Record(name);
		subrecords.add(record);
		return record;
	}

	/**
	 * Find the sub-records with a given name
	 *
	 * @param name
	 * @return The records or empty
	 */
	public List<Record> getSubRecords(String name) {
		List<Record> found = new ArrayList<>();
		for (Record sub : subrecords) {
			// Every sub-record must have a type name here, since equals is called on it.
			if (sub.getTypeName().equals(name)) {
				found.add(sub);
			}
		}
		return found;
	}

	/**
	 * Get first sub-record whose name contains the given text
	 *
	 * @param linkName
	 * @return
	 */
	public Record getSubRecordLike(String linkName) {
		for (Record subRecord : subrecords) {
			String name = subRecord.getTypeName();
			// This is a substring match on the type name, and the first match in list order wins.
			// For example, "ref" matches "parentref" before an exact "ref" further down.
			if (name.contains(linkName)) {
				return subRecord;
			}
		}
		return null;
	}

	/**
	 * @return The sub-records
	 */
	@Override
	public List<Record> getSubrecords() {
		// The live list is returned, so callers that add or remove entries change this record.
		return subrecords;
	}

	/**
	 * @return Sub-records not having children
	 */
	public List<Record> getSubRecordsNotComplex() {
		List<Record> result = new ArrayList<>();
		for (Record subRecord : subrecords) {
			if (!subRecord.hasSubRecords()) {
				result.add(subRecord);
			}
		}
		return result;
	}

	/**
	 * @return Sub-records having children
	 */
	public List<Record> getSubRecordsComplex() {
		List<Record> result = new ArrayList<>();
		for (Record subRecord : subrecords) {
			if (subRecord.hasSubRecords()) {
				result.add(subRecord);
			}
		}
		return result;
	}

	/**
	 * @return The names of the sub-records with children
	 */
	public List<String> getSubRecordComplexNames() {
		// Each name appears once, even if several complex sub-records share it.
		List<String> result = new ArrayList<>();
		for (Record subRecord : subrecords) {
			if (subRecord.hasSubRecords()) {
				String name = subRecord.getTypeName();
				if (!result.contains(name)) {
					result.add(name);
				}
			}
		}
		return result;
	}

	/**
	 * @return The names of the sub-records without children
	 */
	public List<String> getDirectNames() {
		// Duplicate names are kept here, unlike in getNamesOfSubrecords.
		List<String> names = new ArrayList<>();
		for (Record sub : subrecords) {
			if (!sub.hasSubRecords()) {
				names.add(sub.getTypeName());
			}
		}
		return names;
	}

	/**
	 * @return The (uniquified) names of the sub-records with children
	 */
	public List<String> getNamesOfSubrecords() {
		List<String> names = new ArrayList<>();
		for (Record sub : subrecords) {
			String subName = sub.getTypeName();
			if (sub.hasSubRecords() && !names.contains(subName)) {
				names.add(sub.getTypeName());
			}
		}
		return names;
	}

	/**
	 * Find the (first) sub-record with a given name
	 *
	 * @param name
	 * @return The sub-record or null
	 */
	public Record getSubRecord(String name) {
		for (Record sub : subrecords) {
			// A null name is not allowed, since equals is called on it. Sub-records without a name
			// are never matched.
			if (name.equals(sub.getTypeName())) {
				return sub;
			}
		}
		return null;
	}

	/**
	 * Get (first) sub-record, or create it, if it does not exist
	 *
	 * @param name
	 * @return
	 */
	public Record getOrCreateSubRecord(String name) {
		Record found = getSubRecord(name);
		// A new sub-record is appended at the end of the list.
		if (found == null) {
			return addSubRecord(name);
		}
		return found;
	}

	/**
	 * Find the sub-record with a given name and a certain index in multiples. The index starts with 0! If there are two
	 * A, then index 0 and index 1.
	 *
	 * @param name - the name of the sub-record
	 * @param index - the index of the sub-record. If index is larger than number of sub-records, null is returned
	 * @return
	 */
	public Record getSubRecord(String name, int index) {
		// Only same-named sub-records are counted. With children A, B, A, index 1 for "A" returns
		// the third child. A negative index never matches.
		int currentIndex = -1;
		for (Record sub : subrecords) {
			if (sub.getTypeName().equals(name)) {
				currentIndex++;
				if (currentIndex == index) {
					return sub;
				}
			}
		}
		return null;
	}

	/**
	 * @param name
	 * @return True, if the record has a (first) sub-record with the given name
	 */
	public boolean hasSubRecord(String name) {
		Record found = getSubRecord(name);
		return found != null;
	}

	/**
	 * Find the sub-record with a given name and having a value:<br/>
	 *
	 * <ul>
	 * <li>getSubRecordWithValue(entity, "C", "name", "Example") returns the first sub-record named "C" having a sub-record
	 * named "name" with value "Example"</li>
	 * </ul>
	 *
	 * @param name
	 * @param withName
	 * @param withValue
	 * @return The sub-record or null
	 */
	public Record getSubRecordWithValue(String name, String withName, String withValue) {
		// A null expected value returns null at once, so sub-records lacking the key cannot be
		// found through this method.
		if (withValue == null) {
			return null;
		}
		for (Record subrecord : getSubRecords(name)) {
			String value = subrecord.getStringValue(withName);
			if (withValue.equals(value)) {
				return subrecord;
			}
		}
		return null;
	}

	/**
	 * Find the sub-records with a given name and having a given attribute value
	 *
	 * @param name - the name of the sub-records pattern to find
	 * @param withName - the attribute name
	 * @param withValue - the attribute value
	 * @return
	 */
	public List<Record> getSubRecordsWithValue(String name, String withName, String withValue) {
		List<Record> result = new ArrayList<>();
		for (Record subrecord : getSubRecords(name)) {
			String value = subrecord.getStringValue(withName);
			if (withValue.equals(value)) {
				result.add(subrecord);
			}
		}
		return result;
	}

	/**
	 * Find the sub-records with a given name and a name
	 *
	 * @param name
	 * @param withName
	 * @return The sub-record or null
	 */
	public Record getSubRecordWithName(String name, String withName) {
		// For example, getSubRecordWithName("field", "title") returns the first "field" sub-record
		// whose own "name" sub-record holds "title".
		return getSubRecord(name, ("name=" + withName));
	}

	/**
	 * Find the sub-record with a given name and a value
	 *
	 * @param name
	 * @param searchPattern
	 * @return The sub-record or null
	 */
	public Record getSubRecordWithValue(String name, String searchPattern) {
		return getSubRecord(name, searchPattern);
	}

	/**
	 * Find the (first) sub-record with a given name and a value
	 *
	 * @param name
	 * @param searchPattern
	 * @return The sub-record or null
	 */
	public Record getSubRecord(String name, String searchPattern) {
		for (Record sub : subrecords) {
			if (sub.getTypeName().equals(name)) {
				// searchPattern must have the form key=value. The part before the first '=' names a
				// sub-value of the candidate, and the part after is compared with it. Anything
				// after a second '=' is ignored. The split runs only once a same-named sub-record
				// is found.
				String[] splitted = searchPattern.split("=");
				String subvalue = sub.getStringValue(splitted[0]);
				if (splitted[1].equals(subvalue)) {
					return sub;
				}
			}
		}
		return null;
	}

	/**
	 * @return The first sub-record or null, if there is none
	 */
	public Record getFirstSubRecord() {
		if (!subrecords.isEmpty()) {
			return subrecords.get(0);
		}
		return null;
	}

	// ------

	/**
	 * Set key-value as attribute
	 *
	 * @param key
	 * @param value
	 */
	public void setStringValueAsAttribute(String key, String value) {
		// setStringValue returns the new or existing sub-record, so the attribute flag lands on
		// the child, not on this record.
		setStringValue(key, value).setWriteAsAttribute();
	}

	/**
	 * Set key-value as sub-record
	 *
	 * @param key
	 * @param value
	 */
	public Record setStringValue(String key, String value) {
		// Only the first sub-record with this name is updated. Further duplicates keep their old
		// values, and a missing key is appended at the end.
		Record found = findSubValue(key);
		if (found != null) {
			found.setStringValue(value);
		}
		else {
			found = addSubValue(key, value);
		}
		return found;
	}

	public void setLongValue(String key, Long value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setLongValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	public void setDoubleValue(String key, Double value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setDoubleValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	public Record setBooleanValue(String key, Boolean value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setBooleanValue(value);
			return found;
		}
		else {
			return addSubValue(key, value);
		}
	}

	public void setDateValue(String key, Date value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setDateValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	/**
	 * With a Date argument a missing key resolves to addSubValue(String, Date).
	 */
	public void setObjectValue(String key, Date value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	public void setObjectValue(String key, Object value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	public void setBinaryValue(String key, byte[] value) {
		Record found = findSubValue(key);
		if (found != null) {
			found.setBinaryValue(value);
		}
		else {
			addSubValue(key, value);
		}
	}

	/**
	 * Entries that are null or have no type name are skipped with a warning instead of failing the
	 * lookup. A null name finds nothing, and with duplicate names the first one wins.
	 */
	private Record findSubValue(String name) {
		if (name == null) {
			return null;
		}
		for (Record value : subrecords) {
			if (value == null) {
				Log.warning("Record has subrecord == null", this);
				continue;
			}
			String typeName = value.getTypeName();
			if (typeName == null) {
				Log.warning("Record has subrecord without name", this);
				continue;
			}
			if (EqualsUtil.isEqual(typeName, name)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * @return The value of the entity
	 */
	public String getStringValue() {
		// A record holds one value object. Each typed getter returns null if that object has a
		// different type; for example, getStringValue is null for a stored Long 5.
		if (value instanceof String) {
			return (String) value;
		}
		return null;
	}

	/**
	 * @return The value of the entity as a Long
	 */
	public Long getLongValue() {
		if (value instanceof Long) {
			return (Long) value;
		}
		return null;
	}

	/**
	 * @return The value of the entity as a Double
	 */
	public Double getDoubleValue() {
		if (value instanceof Double) {
			return (Double) value;
		}
		return null;
	}

	/**
	 * @return The value of the entity as a Date
	 */
	public Date getDateValue() {
		if (value instanceof Date) {
			return (Date) value;
		}
		return null;
	}

	/**
	 * @return The value of the entity as a Boolean
	 */
	public Boolean getBooleanValue() {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return null;
	}

	/**
	 * @return The value of the entity as a binary data
	 */
	public byte[] getBinaryValue() {
		if (value instanceof byte[]) {
			return (byte[]) value;
		}
		return null;
	}

	/**
	 * @param key
	 * @return String separated by comma as a list of String. The result is never null but can be empty list.
	 */
	public List<String> getStringValueSeparated(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return StringUtils.splitByComma(found.getStringValue());
		}
		return new ArrayList<>();
	}

	/**
	 * @param key
	 * @return The Long value or null
	 */
	public Long getLongValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return found.getLongValue();
		}
		return null;
	}

	/**
	 * @param key
	 * @return The double value or null
	 */
	public Double getDoubleValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return found.getDoubleValue();
		}
		return null;
	}

	/**
	 * defaultValue is also returned when the key is missing. Only a String value is parsed.
	 */
	public Double getDoubleValueParsedFromString(String key, Double defaultValue) {
		Record found = findSubValue(key);
		if (found != null) {
			String str = found.getStringValue();
			return DoubleUtil.parseDouble(str, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * @param key
	 * @return The Long value or null
	 */
	public Long getStringAsLongValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			String str = found.getStringValue();
			// This parses the stored String. getLongValue(key) reads a stored Long instead.
			return LongUtil.parseLong(str);
		}
		return null;
	}

	/**
	 * @param key
	 * @return The Boolean value or null
	 */
	public Boolean getStringAsBooleanValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			String str = found.getStringValue();
			return BooleanUtil.parseBoolean(str);
		}
		return null;
	}

	public boolean getStringAsBooleanValue(String key, boolean defaultValue) {
		Boolean result = getStringAsBooleanValue(key);
		if (result == null) {
			return defaultValue;
		}
		return result;
	}

	/**
	 * @param key
	 * @return The Date value or null
	 */
	public Date getDateValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return found.getDateValue();
		}
		return null;
	}

	/**
	 * @param key
	 * @return The binary value or null
	 */
	public byte[] getBinaryValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return found.getBinaryValue();
		}
		return null;
	}

	/**
	 * Convert the String value to a Long, if necessary.
	 *
	 * @param key
	 * @return The converted Long value
	 */
	public Long convertToLong(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			// After this call the sub-record holds the parsed Long in place of the string, so
			// getStringValue(key) returns null from then on. The conversion is one-way.
			String valueStr = found.getStringValue();
			Long longValue = LongUtil.parseLong(valueStr);
			found.setLongValue(longValue);
			return longValue;
		}
		return null;
	}

	/**
	 * @param key
	 * @return The date as DateTime, or null
	 */
	public DateTime getDateTimeValue(String key) {
		Date date = getDateValue(key);
		if (date == null) {
			return null;
		}
		return new DateTime(date);
	}

	/**
	 * @param key
	 * @return The direct Boolean value or null
	 */
	@Override
	public Boolean getBooleanValue(String key) {
		// Only a value stored as Boolean is returned. A String "true" gives null here and needs
		// getBooleanValueParsed.
		Record found = findSubValue(key);
		if (found != null) {
			return found.getBooleanValue();
		}
		return null;
	}

	public boolean getBooleanValue(String key, boolean defaultValue) {
		Boolean found = getBooleanValue(key);
		if (found == null) {
			return defaultValue;
		}
		return found;
	}

	/**
	 * @param key
	 * @return The String value from the String as Boolean value or null
	 */
	public Boolean getBooleanValueParsed(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			String str = found.getStringValue();
			return BooleanUtil.parseBoolean(str);
		}
		return null;
	}

	public boolean getBooleanValueParsed(String key, boolean defaultValue) {
		Boolean result = getBooleanValueParsed(key);
		if (result == null) {
			return defaultValue;
		}
		return result;
	}

	private String getValueAsString(String key, RenderSettings settings) {
		Record found = findSubValue(key);
		if (found != null) {
			Object object = found.getValueObject();
			if (object != null) {
				return Utils.renderValue(object, settings);
			}
		}
		return null;
	}

	/**
	 * @param ln
	 * @return The value of the record directly, rendered to a string
	 */
	public String getValueAsString(Ln ln) {
		Object object = getValueObject();
		if (object != null) {
			return Utils.renderValue(object, RenderSettings.getForLn(ln));
		}
		return null;
	}

	/**
	 * @param ln
	 * @param key
	 * @return The value for a key, rendered to a string
	 */
	public String getValueAsString(Ln ln, String key) {
		Record found = findSubValue(key);
		if (found != null) {
			Object object = found.getValueObject();
			if (object != null) {
				return Utils.renderValue(object, RenderSettings.getForLn(ln));
			}
		}
		return null;
	}

	/**
	 * @param key
	 * @return The value for a key, rendered to a string
	 */
	public String getValueAsString(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			Object object = found.getValueObject();
			if (object != null) {
				// Strings and Booleans are returned unchanged via toString. Other types go through
				// raw rendering without language settings.
				if ((object instanceof String) || (object instanceof Boolean)) {
					return object.toString();
				}
				return Utils.renderValue(object, RenderSettings.RAW_NO_LN);
			}
		}
		return null;
	}

	/**
	 * @return The value of the record, rendered to a string.
	 */
	public String getValueRenderedAsString() {
		Object object = getValueObject();
		if (object != null) {
			return Utils.renderValue(object, RenderSettings.RAW_NO_LN);
		}
		return null;
	}

	/**
	 * @return The value, rendered to the format required for CSV, without conversion of type
	 */
	private String getValueRenderedAsStringCsv() {
		Object object = getValueObject();
		if (object != null) {
			// CSV output always uses German date-time rendering, independent of any language
			// setting of the caller.
			return Utils.renderValue(object, RenderSettings.getForLnDatetime(Ln.de));
		}
		return null;
	}

	/**
	 * @param key
	 * @return Creates a list by splitting a string value by comma. The comma can not be quoted, since splitting is performed
	 *         on simple string level.
	 */
	public List<String> getListValue(String key) {
		String value = getStringValue(key);
		if (value != null) {
			// split keeps blanks: "a, b" yields "a" and " b". Trailing empty parts are dropped, so
			// "a,b,," yields two entries. Arrays.asList gives a fixed-size list that callers
			// cannot add to, while the missing case returns a modifiable ArrayList.
			String[] parts = value.split(",");
			return Arrays.asList(parts);
		}
		return new ArrayList<String>();
	}

	// ---

	/**
	 * Fill in data into a pattern
	 *
	 * @param ln
	 * @param pattern
	 * @param renderInfo
	 * @return Pattern with all relevant data inserted
	 */
	public String getFilledPattern(Ln ln, String pattern, TypeRenderInfo renderInfo) {
		return getFilledPattern(pattern, RenderSettings.getForLn(ln), renderInfo);
	}

	/**
	 * Fill in data into a visual pattern
	 *
	 * @param ln
	 * @param pattern
	 * @param renderInfo
	 * @return Pattern with all relevant data inserted
	 */
	public String getFilledPatternVisual(Ln ln, String pattern, TypeRenderInfo renderInfo) {
		return getFilledPattern(pattern, RenderSettings.getVisualForLn(ln), renderInfo);
	}

	/**
	 * Fill in data into a pattern
	 *
	 * @param pattern The pattern
	 * @param settings The settings
	 * @param renderInfo
	 * @return Pattern with all relevant data inserted
	 */
	private String getFilledPattern(String pattern, RenderSettings settings, TypeRenderInfo renderInfo) {
		// The order of the steps is: values by name (with "id" first), then id display attributes,
		// then create/update/delete time stamps, and last the URL-encoded id placeholder. A null
		// pattern returns null.
		if (pattern == null) {
			return null;
		}
		String text = pattern;

		/*
		 * Values
		 */
		if (text.contains("%")) {

			// Simple sub-record names come before the names of complex ones, after the leading
			// "id".
			List<String> names = getNamesWithId();
			for (String name : names) {
				String needle = BasicConstants.getAsPlaceholderText(name);
				if (text.contains(needle)) {
					String value = null;
					if (renderInfo == null) {
						// Without render info the values are substituted as plain text, "id" by the
						// record id, a missing one as an empty string; the stamp steps are skipped.
						Log.warning("Render information not specified, time/datetime rendering might not work: " + pattern);
						value = "id".equals(name) ? getIdString() : getValueAsString(name, settings);
						if (value == null) {
							value = "";
						}
					}
					else {
						RenderMode mode = renderInfo.getRenderMode(name);
						if (mode == RenderMode.TIME_ONLY) {
							value = getValueAsString(name, RenderSettings.getForLnTime(settings.getLn()));
						}
						else if (mode == RenderMode.DATE_TIME) {
							value = getValueAsString(name, RenderSettings.getForLnDatetime(settings.getLn()));
						}
						else {
							value = getValueAsString(name, settings);
						}
						if ((mode == RenderMode.TEXT_LIST) && (value != null)) {
							// In text lists, "a&\nb" becomes "a\nb", and a line holding only "+++"
							// becomes an empty line: "a\n+++\nb" turns into "a\n\nb".
							value = value.replace("&\n", "\n"); // continue line
							value = value.replace("\n+++\n", "\n\n"); // new paragraph
						}
						// A missing value becomes the record id for id display attributes and an
						// empty string otherwise, so a placeholder found in the text never stays
						// in it.
						if (value == null) {
							if (renderInfo.isIdDisplayAttribute(name)) {
								value = getIdString();
							}
							else {
								value = "";
							}
						}
					}
					text = text.replace(needle, value);
				}
			}
		}

		/*
		 * Arguments
		 */
		if (renderInfo != null) {
			if (text.contains("%")) {
				text = applyIdDisplayAttributes(text, renderInfo.getIdDisplayAttributes());
			}
			// Each kind of stamp reads its value from the sub-record "cre", "upd" or "del" and is
			// always rendered in date-time format for the language of the settings.
			text = this.applyDateTimeAttributes(text, renderInfo.getInsertAttributes(), "cre", settings);
			text = this.applyDateTimeAttributes(text, renderInfo.getUpdateAttributes(), "upd", settings);
			text = this.applyDateTimeAttributes(text, renderInfo.getDeleteAttributes(), "del", settings);
		}

		/*
		 * Id
		 */
		if ((text != null) && (getIdString() != null)) {
			// Only the URL-encoded form of the id placeholder is replaced here. The step is
			// skipped when the record has no id.
			text = text.replace(UrlUtils.encodeUrlUTF8(BasicConstants.getAsPlaceholderText("id")), getIdString());
		}
		return text;
	}

	/**
	 * Replaces the date-attributes (date of record change) as specified
	 *
	 * @param text
	 * @param attributeNames = set of insert attributes
	 * @param recordValueName = name of the attribute of the Record to look into
	 */
	private String applyDateTimeAttributes(String text, Set<String> attributeNames, String recordValueName,
			RenderSettings settings) {
		if (text == null) {
			return null;
		}
		Iterator<String> iterator = attributeNames.iterator();
		while (iterator.hasNext()) {
			String insert = iterator.next();
			String needle = BasicConstants.getAsPlaceholderText(insert);
			String value = getValueAsString(recordValueName, RenderSettings.getForLnDatetime(settings.getLn()));
			// A missing time stamp clears the placeholder rather than leaving it in the text.
			if (value == null) {
				value = "";
			}
			text = text.replace(needle, value);
		}

		return text;
	}

	/**
	 * Replaces the id display attributes with the id of the record
	 *
	 * @param text
	 * @param attributeNames
	 */
	private String applyIdDisplayAttributes(String text, Set<String> attributeNames) {
		for (String name : attributeNames) {
			String needle = BasicConstants.getAsPlaceholderText(name);
			if (text.contains(needle)) {
				// A record without an id clears the placeholder.
				String idString = this.getIdString();
				if (idString == null) {
					idString = "";
				}
				text = text.replace(needle, idString);
			}
		}
		return text;
	}

	/**
	 * @return true, if the record has sub-records
	 */
	public boolean hasSubRecords() {
		return (subrecords.size() > 0);
	}

	/**
	 * @return True, if the Record has one of its direct children (not itself) which has children
	 */
	public boolean hasRecordChildren() {
		for (Record subRecord : getSubrecords()) {
			if (subRecord.hasSubRecords()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return The type name
	 */
	public String getTypeName() {
		// recordId can be null after setRecordId(null), hence the check.
		if (recordId == null) {
			return null;
		}
		return recordId.getTypeName();
	}

	/**
	 * @return The value, when Entity has text as value
	 */
	@Override
	public Object getValue() {
		// Only a String value is returned; for any other type this gives null.
		return getStringValue();
	}

	/**
	 * Sets the name value of the entity
	 *
	 * @param name
	 */
	public void setName(String name) {
		recordId.setName(name);
	}

	/**
	 * Sets the value explicitly as binary data
	 *
	 * @param value
	 */
	public Record setBinaryValue(byte[] value) {
		this.value = value;
		return this;
	}

	/**
	 * Sets the value explicitly as string for the entity
	 *
	 * @param value
	 */
	public Record setStringValue(String value) {
		this.value = value;
		return this;
	}

	public void setLongValue(Long value) {
		this.value = value;
	}

	public void setDoubleValue(Double value) {
		this.value = value;
	}

	public void setBooleanValue(Boolean value) {
		this.value = value;
	}

	public void setDateValue(Date value) {
		this.value = value;
	}

	/**
	 * Set a value object, which can be one of a list of known types
	 *
	 * @param value
	 */
	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	// ---

	/**
	 * Set the value of a specific sub-sub-record, following the steps in the path
	 *
	 * @param steps
	 * @param name
	 * @param value
	 */
	public void setValueOfPath(String[] steps, String name, String value) {
		Record current = this;
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i];
			// go into child, create if necessary
			Record nextRecord = current.getSubRecord(step);
			if (nextRecord == null) {
				Record newRecord = new Record(step);
				current.addSubrecord(newRecord);
				current = newRecord;
			}
			else {
				current = nextRecord;
			}
		}
		current.setStringValue(name, value);
	}

	/**
	 * Create an XML-representation of the entity. Keep only values, remove all subrecords which have children.
	 *
	 * @return The XML-representation
	 */
	public Element getXMLFlat() {
		Element element = new Element(getTypeName());
		// The value holds a single object, so at most one of these branches sets the text. Dates
		// are written in international date-time format.
		if (getStringValue() != null) {
			element.setText(getStringValue());
		}
		if (getLongValue() != null) {
			element.setText("" + getLongValue());
		}
		if (getDoubleValue() != null) {
			element.setText("" + getDoubleValue());
		}
		if (getDateValue() != null) {
			element.setText(DateUtils.renderDateTimeInternational(getDateValue()));
		}
		if (getBooleanValue() != null) {
			element.setText("" + getBooleanValue());
		}
		// An empty string value counts as no text, so the simple children are still written in
		// that case.
		if ((element.getText() != null) && !element.getText().isEmpty()) {
			// no subrecords will be added in this case
			return element;
		}
		for (Record subRecord : getSubRecordsNotComplex()) {
			if (subRecord.isWriteAsAttribute()) {
				// Children flagged as attribute become XML attributes carrying their String value.
				// All other simple children become nested elements.
				element.setAttribute(subRecord.getTypeName(), subRecord.getStringValue());
			}
			else {
				element.addContent(subRecord.getXMLFlat());
			}
		}
		return element;
	}

	/**
	 * Create an XML-representation of the entity, mapping the direct values to text and the indirect values to sub-elements
	 *
	 * @return The XML-representation of the complete Entity-Structure
	 */
	public Element getXML() {
		Element current = getXMLFlat();
		// Complex children are appended even when getXMLFlat returned early with text, so one
		// element can carry both text and nested elements.
		for (Record sub : getSubRecordsComplex()) {
			current.addContent(sub.getXML());
		}
		return current;
	}

	// ------

	/**
	 * Remove content from record: set the value to null. Sub-records are made empty, but not deleted.
	 */
	public void clearContent() {
		// setStringValue(null) clears a value of any type. The tree of sub-records itself stays.
		this.setStringValue(null);
		for (Record subRecord : getSubrecords()) {
			subRecord.clearContent();
		}
	}

	/**
	 * Clear the record: remove all child records, remove value.
	 */
	public void clear() {
		this.clearValue();
		// Unlike clearContent, this drops the children too. Shadow sub-records are kept.
		this.subrecords.clear();
	}

	public void clearValue() {
		this.value = null;
	}

	// ------

	private static int dumpLevel = 0;

	public void dumpNonRec() {
		System.out.println("Record: " + getTypeName());
		for (Record sub : subrecords) {
			System.out.println(sub.getTypeName() + "=" + sub.getValueObject());
		}
		System.out.println();
	}

	public void dump() {
		indent();
		Object object = this.getValueObject();
		if (object != null) {
			System.out.print(getTypeName() + "=" + object);
		}
		else {
			System.out.print(getTypeName());
		}

		System.out.print("\n");
		for (Record sub : subrecords) {
			// dumpLevel is static and shared by all records. It is raised around each recursive
			// call so the indentation follows the depth, and it must be lowered again after each
			// child.
			dumpLevel = dumpLevel + 1;
			sub.dump();
			dumpLevel = dumpLevel - 1;
		}
	}

	private void indent() {
		for (int i = 0; i < dumpLevel; i++) {
			System.out.print("  ");
		}
	}

	// ------

	/**
	 * Create a data-entity from an file (from a data file)
	 *
	 * @param file
	 * @return Entity-Structure generated from file
	 */
	public static Record readFromXML(File file) {
		Pair<String, Document> result = XmlUtils.readXML(file);
		// The first value of the pair carries an error text. When it is set, the problem is logged
		// and null is returned.
		if (result.firstvalue != null) {
			Log.warning("Error reading file", file.getAbsolutePath(), result.firstvalue);
			return null;
		}
		return (readFromDocument(result.secondvalue));
	}

	/**
	 * Create a data-entity from an JDOM document (from a data file)
	 *
	 * @param document
	 * @return Entity-Structure generated from file
	 */
	public static Record readFromDocument(Document document) {
		// The root element becomes the top record, with no parent.
		return new Record(document.getRootElement(), null);
	}

	/**
	 * Create a data-entity from a stream (from a data file)
	 *
	 * @param stream
	 * @return record
	 */
	public static Record readFromStream(InputStream stream) {
		Pair<String, Document> document = XmlUtils.getStreamAsDocument(stream);
		if (document.firstvalue != null) {
			Log.warning("Error reading stream", document.firstvalue);
			return null;
		}
		return new Record(document.getSecond().getRootElement(), null);
	}

	/**
	 * @return The parent entity
	 * @deprecated
	 */
	@Deprecated
	public Record getParentRecord() {
		return parentRecord;
	}

	/**
	 * @return The parent id, or null
	 */
	public Long getParentId() {
		if (recordId == null) {
			return null;
		}
		return recordId.getParentId();
	}

	/**
	 * @return The parent record id, or null
	 */
	public RecordId getParentRecordId() {
		if (recordId == null) {
			return null;
		}
		return recordId.getParentRecordId();
	}

	/**
	 * @return The parent id as string or null
	 */
	public String getParentIdString() {
		if (recordId == null) {
			return null;
		}
		return recordId.getParentId() == null ? null : "" + recordId.getParentId();
	}

	/**
	 * @return True, if the parent id is assigned
	 */
	public boolean hasParent() {
		return recordId.hasParent();
	}

	public String getParentTypeName() {
		if (recordId == null) {
			return null;
		}
		return recordId.getParentTypeName();
	}

	/**
	 * @return The id or null
	 */
	public Long getId() {
		if (recordId == null) {
			return null;
		}
		return recordId.getId();
	}

	/**
	 * @return True, if an id is assigned
	 */
	public boolean hasId() {
		return (getId() != null);
	}

	/**
	 * @return The id as string or null
	 */
	public String getIdString() {
		if (recordId.getId() == null) {
			return null;
		}
		return recordId.getId().toString();
	}

	/**
	 * Set the id
	 *
	 * @param id
	 */
	public Record setId(Long id) {
		recordId.setId(id);
		return this;
	}

	/**
	 * @return The value of the "name" attribute
	 */
	public String getNameAttribute() {
		return getStringValue("name");
	}

	// ------

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		developString(sb, 0);
		sb.append("\n");
		return (sb.toString());
	}

	/**
	 * @return String for CSV-export, semicolon-separated, with quotes
	 */
	public String toStringCsv() {
		StringBuilder sb = new StringBuilder();
		for (Record sub : subrecords) {
			String value = sub.getValueRenderedAsStringCsv();
			if (value != null) {
				// "\r\n" is replaced before the single characters so a Windows line break becomes
				// one space, not two: "a\r\nb" gives "a b".
				value = value.replaceAll("\r\n", " ");
				value = value.replaceAll("\n", " ");
				value = value.replaceAll("\r", " ");
			}

			// Values are joined by ';' with no separator before the first one.
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append("\"" + (value == null ? "" : value) + "\"");
		}
		return sb.toString();
	}

	/**
	 * Develop the string representation recursively
	 *
	 * @param sb
	 * @param level
	 */
	private void developString(StringBuilder sb, int level) {
		addIndent(sb, level);

		String typeName = getTypeName();
		sb.append("\"");
		StringUtils.append(sb, typeName);
		sb.append("\" ");
		if (subrecords.size() > 0) {
			sb.append("(" + subrecords.size() + ") ");
		}
		if (recordId == null) {
			sb.append("recordId==null");
		}
		else {
			sb.append(recordId.toString());
		}
		if (value != null) {
			sb.append(" " + value);
		}

		addRecordsInfo(subrecords, sb, level);

		// Shadow sub-records are listed after the regular ones, under a "--shadow--" marker.
		if (!shadowSubrecords.isEmpty()) {
			sb.append("\n");
			addIndent(sb, level + 1);
			sb.append("--shadow--");
			addRecordsInfo(shadowSubrecords, sb, level);
		}
	}

	private void addIndent(StringBuilder sb, int level) {
		for (int i = 0; i < level; i++) {
			sb.append("    ");
		}
	}

	private void addRecordsInfo(List<Record> records, StringBuilder sb, int level) {
		for (Record sub : records) {
			if (sub == null) {
				// TODO: investigate: something is null, fault?
				continue;
			}

			List<Record> subrecords = sub.getSubrecords();
			if (subrecords == null) {
				// TODO: investigate: something is null, fault?
				continue;
			}

			int childCount = subrecords.size();
			// Children with their own children recurse. Leaf values are printed on one line as
			// name=value, with line breaks turned into spaces.
			if (childCount > 0) {
				sb.append("\n");
				sub.developString(sb, level + 1);
			}
			else {
				String value = sub.getValueRenderedAsString();
				if (value != null) {
					value = value.replaceAll("\r\n", " ");
					value = value.replaceAll("\n", " ");
					value = value.replaceAll("\r", " ");
				}

				sb.append("\n");
				addIndent(sb, level + 1);
				if (value == null) {
					sb.append(sub.getTypeName() + "=");
				}
				else {
					sb.append(sub.getTypeName() + "=" + value);
				}
			}
		}
	}

	/**
	 * Return all direct names and the names of the sub-records having sub-records
	 *
	 * @return All names of the sub-elements
	 */
	public List<String> getNames() {
		List<String> result = new ArrayList<>();
		result.addAll(getDirectNames());
		result.addAll(getNamesOfSubrecords());
		return result;
	}

	public List<String> getNamesWithId() {
		List<String> result = getNames();
		// "id" goes first so its placeholder is handled in the same loop, ahead of the sub-record
		// names.
		result.add(0, "id");
		return result;
	}

	// ------------------
	// navigate in path
	// ------------------

	/**
	 * @param path
	 * @return The sub-sub-record following the specified steps in the path, or null if it does not exist
	 */
	public Record getSubRecordOfPath(String... path) {
		Record record = this;
		// An empty path returns this record itself.
		for (String step : path) {
			record = record.getSubRecord(step);
			if (record == null) {
				return null;
			}
		}
		return record;
	}

	/**
	 * @param steps
	 * @return The sub-sub-record following the specified steps in the path, or null if it does not exist
	 */
	public Record getSubRecordOfPath(ArrayList<Pair<String, Integer>> steps) {
		Record record = this;
		for (Pair<String, Integer> step : steps) {
			// Each step pairs a name with the index among same-named siblings, as in
			// getSubRecord(String, int).
			record = record.getSubRecord(step.firstvalue, step.secondvalue);
			if (record == null) {
				return null;
			}
		}
		return record;
	}

	/**
	 * @param path
	 * @return
	 */
	public String getValueOfPath(String... path) {
		Record record = getSubRecordOfPath(path);
		if (record == null) {
			return null;
		}
		return record.getStringValue();
	}

	/**
	 * @param path
	 * @return
	 */
	public List<String> getListValueOfPath(String... path) {
		String value = getValueOfPath(path);
		if (value != null) {
			return Utils.splitByComma(value, false);
		}
		return new ArrayList<>();
	}

	/**
	 * Create a copy of the record. Also copies the sub-record structure, but not the parent record reference.
	 *
	 * @return A copy of the record
	 */
	public Record createCopy() {
		return createCopy(null, null);
	}

	/**
	 * Create a copy of the record. Also copies the sub-record structure, but not the parent record reference.
	 *
	 * @param newName
	 * @return A copy of the record
	 */
	public Record createCopy(List<String> attributesIgnored, String newName) {
		if (newName == null) {
			// A null newName keeps the current type name.
			newName = getTypeName();
		}
		Record newRecord = new Record(newName);
		newRecord.setId(this.getId());
		// The value is assigned, not cloned, so a byte[] or Date value is shared between the
		// original and the copy. Only the name, id, parent id, value and sub-records are carried
		// over. Storage mode, key string, read mode and shadow sub-records start at their
		// defaults.
		newRecord.value = this.value;
		if (this.hasParent()) {
			newRecord.setParent(this.getParentRecordId());
		}

		for (Record subRecord : subrecords) {
			if (attributesIgnored != null) {
				if (attributesIgnored.contains(subRecord.getTypeName())) {
					continue; // skip attribute
				}
			}
			// attributesIgnored filters only the direct children. Deeper levels are copied in
			// full.
			newRecord.addSubrecord(subRecord.createCopy(null, null));
		}

		return newRecord;
	}

	/**
	 * Assign the values directly under this record from the source to this record.
	 *
	 * @param source
	 * @param names
	 */
	public void assignValues(Record source, String[] names) {
		for (String name : names) {
			this.setObjectValue(name, source.getValue(name));
		}
	}

	public void assignValues(Record source, HashMap<String, String> mappedNames) {
		if (mappedNames == null) {
			return;
		}
		for (Map.Entry<String, String> entry : mappedNames.entrySet()) {
			String newName = entry.getValue();
			String oldName = entry.getKey();

			this.setObjectValue(newName, source.getValue(oldName));
		}
	}

	/**
	 * Delete all sub-records with the given name
	 *
	 * @param name
	 */
	public void deleteSubRecords(String name) {
		subrecords.removeAll(getSubRecords(name));
	}

	/**
	 * Set one specific subrecord for this record: remove all other subrecords which have this name, and add this record only.
	 * If the record has no assigned name, set to the name specified.
	 *
	 * @param name
	 * @param newRecord
	 */
	public void setSubRecord(String name, Record newRecord) {
		// Removing first and then appending moves the record to the end of the list, even if one
		// with the same name stood earlier.
		deleteSubRecords(name);
		if (newRecord != null) {
			if (newRecord.getTypeName() == null) {
				// catch inconsistent case
				newRecord.setName(name);
			}
			addSubrecord(newRecord);
		}
	}

	/**
	 * Ensure that the path under this record exists. Follow the path, create the records which do not exist.
	 *
	 * @param steps
	 * @return The record at the end of the path
	 */
	public Record ensurePathExists(String... steps) {
		Record current = this;

		for (String step : steps) {
			Record next = current.getSubRecord(step);
			if (next == null) {
				next = current.addSubRecord(step);
			}
			current = next;
		}
		return current;
	}

	/**
	 * Create a record
	 *
	 * @param name
	 * @param namesAndValues key-values pairs which will be added as string values. Total number of parameters needs to be even.
	 * @return The record
	 */
	public static Record create(String name, String... namesAndValues) {
		Record record = new Record(name);
		// Names and values alternate. For example, create("p", "a", "1", "b", "2") gives p with
		// a=1 and b=2. An odd count makes the second read run past the array end. A repeated name
		// keeps the last value.
		for (int i = 0; i < namesAndValues.length;) {
			String valueName = namesAndValues[i++];
			String valueValue = namesAndValues[i++];
			record.setStringValue(valueName, valueValue);
		}
		return record;
	}

	// --------------------
	// change recordId info
	// --------------------

	/**
	 * Remove the id
	 */
	public void resetId() {
		recordId.setId(null);
	}

	/**
	 * Set the parent id. Sets only the id, but not the parent's name.
	 *
	 * @param id
	 */
	public void setParentId(Long id) {
		recordId.setParentId(id);
	}

	public void setParentName(String parentTypeName) {
		recordId.setParentTypeName(parentTypeName);
	}

	public void setParentInfo(String parentTypeName, Long id) {
		recordId.setParent(id, parentTypeName, null);
	}

	/**
	 * Set the parent. Sets the parents name and id. Works only for direct parent.
	 *
	 * @param parent
	 */
	public void setParentRecord(Record parent) {
		parentRecord = parent;
		if (parent != null) {
			// Stores the object reference and the parent's id, type name and steps in the record
			// id. A null parent clears all three.
			recordId.setParent(parent.getId(), parent.getTypeName(), parent.getSteps());
		}
		else {
			recordId.setParent(null, null, null);
		}
	}

	/**
	 * Set the parent from a given recordId
	 *
	 * @param parentRecordId
	 */
	public void setParent(RecordId parentRecordId) {
		recordId.setParent(parentRecordId);
	}

	// ------------------------------
	// quality control
	// ------------------------------

	/**
	 * Convenient check for text of string value
	 *
	 * @param key
	 * @param value
	 * @return True, if key has given value
	 */
	public boolean getStringValueEquals(String key, String value) {
		String found = getStringValue(key);
		if (found == null) {
			// A missing key and a null expected value count as equal.
			if (value == null) {
				return true;
			}
			return false;
		}
		return found.equals(value);
	}

	/**
	 * Removes the first sub-record with the specified name
	 *
	 * @param name
	 * @return True, if a sub-record was removed
	 */
	public boolean removeSubrecord(String name) {
		for (Record subrecord : subrecords) {
			if (name.equals(subrecord.getTypeName())) {
				// Removing inside the loop works only because the method returns at once.
				// Continuing the iteration after remove would raise
				// ConcurrentModificationException.
				subrecords.remove(subrecord);
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the sub-record with the specified name, if the record exists and has no value
	 *
	 * @param name
	 */
	public void removeSubrecordIfIsNull(String name) {
		Record subrecord = getSubRecord(name);
		if (subrecord == null) {
			return;
		}
		// Only the first sub-record with the name is examined and removed.
		if (subrecord.getValueObject() == null) {
			removeSubrecord(name);
		}
	}

	/**
	 * Removes the sub-records with the given name
	 *
	 * @param name
	 */
	public void removeSubrecords(String name) {
		List<Record> copy = new ArrayList<>();
		// Iterates over a copy, since removing from subrecords while iterating over it would raise
		// ConcurrentModificationException.
		copy.addAll(subrecords);
		for (Record subrecord : copy) {
			if (subrecord.getTypeName().equals(name)) {
				subrecords.remove(subrecord);
			}
		}
	}

	/**
	 * Remove a list of sub-records from the record
	 *
	 * @param records
	 */
	public void removeSubrecords(List<Record> records) {
		subrecords.removeAll(records);
	}

	/**
	 * Remove a sub-record from the record
	 *
	 * @param record
	 */
	public boolean removeSubrecord(Record record) {
		return subrecords.remove(record);
	}

	// ------

	/**
	 * @return the path
	 */
	public PathSteps getSteps() {
		if (recordId == null) {
			return null;
		}
		return recordId.getSteps();
	}

	/**
	 * @param steps the steps to set
	 */
	public void setSteps(PathSteps steps) {
		recordId.setSteps(steps);
	}

	/**
	 * @return the recordId
	 */
	public RecordId getRecordId() {
		return recordId;
	}

	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(RecordId recordId) {
		this.recordId = recordId;
	}

	// ----------------------

	public static enum READ_MODE implements Serializable {

		/**
		 * Read as table record
		 */
		TableRecord,
		/**
		 * Read as tree record
		 */
		TreeRecord;

	}

	// ------

	/**
	 * Specifies how the record was read
	 */
	private READ_MODE recordType = READ_MODE.TableRecord;

	/**
	 * Flag the record to set the recordType to TreeRecord
	 */
	public void setIsTreeRecord() {
		// The read mode defaults to TableRecord. Only this setter changes it, and nothing switches
		// it back.
		this.recordType = READ_MODE.TreeRecord;
	}

	/**
	 * @return True if the record is marked as TreeRecord
	 *
	 *         (Note that this is a technical differentiation and has nothing to do with the content of the structure)
	 */
	public boolean isTreeRecord() {
		return (this.recordType == READ_MODE.TreeRecord);
	}

	/**
	 * @return True if the record is marked as TableRecord
	 *
	 *         (Note that this is a technical differentiation and has nothing to do with the content of the structure)
	 */
	public boolean isTableRecord() {
		return (this.recordType == READ_MODE.TableRecord);
	}

	// ---------- storage

	/**
	 * Set the StorageMode
	 *
	 * @param storageMode
	 */
	public Record setStorageMode(StorageMode storageMode) {
		this.storageMode = storageMode;
		return this;
	}

	/**
	 * @return The StorageMode, or null
	 */
	public StorageMode getStorageMode() {
		return storageMode;
	}

	// ---------- children handling

	/**
	 * @return True, if the record has children
	 */
	public boolean hasChildren() {
		return (!subrecords.isEmpty());
	}

	public List<Record> getSubrecordsWithChildren() {
		List<Record> result = new ArrayList<>();
		for (Record record : subrecords) {
			if (record.hasChildren()) {
				result.add(record);
			}
		}
		return result;
	}

	public List<Record> getValues() {
		List<Record> result = new ArrayList<>();
		for (Record record : subrecords) {
			if (!record.hasChildren()) {
				result.add(record);
			}
		}
		return result;
	}

	public List<String> getStringValuesOnly() {
		List<String> result = new ArrayList<>();
		for (Record record : subrecords) {
			if (!record.hasChildren()) {
				result.add(record.getStringValue());
			}
		}
		return result;
	}

	public Map<String, String> getStringValuesOnlyInMap() {
		Map<String, String> result = new HashMap<>();
		for (Record record : subrecords) {
			if (!record.hasChildren()) {
				result.put(record.getTypeName(), record.getStringValue());
			}
		}
		return result;
	}

	// ----

	/**
	 * Rename sub records which match the old name to a new name
	 *
	 * @param oldName
	 * @param newName
	 */
	public void renameChildren(String oldName, String newName) {
		for (Record record : subrecords) {
			if (record.getTypeName().equals(oldName)) {
				record.setName(newName);
			}
		}
	}

	/**
	 * Renames the first child which has the old name to a new name
	 *
	 * @param oldName
	 * @param newName
	 */
	public void renameFirstChild(String oldName, String newName) {
		for (Record record : subrecords) {
			if (record.getTypeName().equals(oldName)) {
				record.setName(newName);
				break;
			}
		}
	}

	// ---------- write modes

	/**
	 * Write a specific value as attribute (not in the children section)
	 *
	 * @return this
	 */
	public Record setWriteAsAttribute() {
		storageMode = StorageMode.attr;
		return this;
	}

	/**
	 * Write a specific value as namespace (not in the children section)
	 */
	public void setWriteAsNamespace() {
		storageMode = StorageMode.namespace;
	}

	/**
	 * @return True, if the value is stored as XML-Attribute
	 */
	public boolean isWriteAsAttribute() {
		return (storageMode == StorageMode.attr);
	}

	/**
	 * @return True, if the value is stored as XML-namespace
	 */
	public boolean isWriteAsNamespace() {
		return (storageMode == StorageMode.namespace);
	}

	// ---------- convenience

	/**
	 * Add a child. The parent is set automatically.
	 *
	 * @param name
	 */
	public Record addChild(String name) {
		Record newRecord = new Record(name);
		// Unlike addSubRecord, the child gets this record as parent, including its id, type name
		// and path steps.
		newRecord.setParentRecord(this);
		subrecords.add(newRecord);
		return newRecord;
	}

	/**
	 * Add a child. The parent is set automatically.
	 *
	 * @param name
	 * @param value
	 */
	public Record addChild(String name, String value) {
		Record newRecord = addChild(name);
		newRecord.setStringValue(value);
		return newRecord;
	}

	/**
	 * Add an attribute. The parent is set automatically.
	 * Automatically sets {@link StorageMode#attr}.
	 *
	 * @param name
	 * @param value
	 */
	public Record addAttribute(String name, String value) {
		Record result = addChild(name, value);
		result.setWriteAsAttribute();
		return result;
	}

	// --------------------

	/**
	 * Definition of a key string.
	 */
	private String keyString;

	/**
	 * @return The key string of the record, or null
	 */
	public String getKeyString() {
		return keyString;
	}

	/**
	 * Define the key string of the record
	 *
	 * @param keyString
	 */
	public void setKeyString(String keyString) {
		this.keyString = keyString;
	}

	// ---

	public String getStringValueOfChild(String childName, String childKeyName, String childKeyValue) {
		for (Record subrecord : this.getSubRecords(childName)) {
			String attributeValue = subrecord.getStringValue(childKeyName);
			// The comparison is null-safe, so a null childKeyValue matches children lacking that
			// key.
			if (EqualsUtil.equalsNullSafe(attributeValue, childKeyValue)) {
				return subrecord.getStringValue();
			}
		}
		return null;
	}

	// -------------------------

	/**
	 * @param child
	 * @return The index of the child record, or -1
	 */
	public int indexOf(Record child) {
		return subrecords.indexOf(child);
	}

	// -------------------------

	/**
	 * Replace the list of subrecords by given list. Note that no parent is set
	 *
	 * @param subrecords
	 */
	@Override
	public void setSubrecords(List<Record> subrecords) {
		// The given list is kept, not copied, so later changes through either reference affect
		// this record.
		this.subrecords = subrecords;
	}

	// -------------------------

	/**
	 * Reference to the parent. <br/>
	 * Use only for local reference. The parent needs be removed from the record when storing/delivering
	 */
	private Record parentRecord = null;

	// ----

	/**
	 * Escapes all string values of the record recursively
	 */
	public void escape() {
		if (value instanceof String) {
			// Escaping is not idempotent: "&" becomes "&amp;", and a second call turns it into
			// "&amp;amp;".
			value = StringEscapeUtils.escapeXml11((String) value);
		}
		// The parent reference is dropped so the tree can be stored or delivered without the back
		// link.
		this.parentRecord = null;
		for (Record subrecord : subrecords) {
			subrecord.escape();
		}
	}

	/**
	 * Unescapes all string values of the record recursively
	 */
	public void unescape() {
		if (value instanceof String) {
			value = StringEscapeUtils.unescapeXml((String) value);
		}
		for (Record subrecord : subrecords) {
			subrecord.unescape();
		}
	}

	/**
	 * @return True, if the record and all sub-records don't have any data
	 */
	public boolean isEmptyRecord() {
		// Only direct children are checked, and getValue() returns only String values. A child
		// holding a Long, Date or Boolean therefore counts as empty, and so does an empty string.
		for (Record subrecord : subrecords) {
			if (subrecord.getValue() != null) {
				if (subrecord.getValue() instanceof String) {
					if (!((String) subrecord.getValue()).isEmpty()) {
						return false;
					}
				}
				else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return True, if deletion date is set
	 */
	public boolean isDeletedRecord() {
		// A record counts as deleted once it has a Date value under "del". A string stored there
		// does not count.
		return (this.getDateValue("del") != null);
	}

	// --------------------
	// shadow values
	// --------------------

	/**
	 * Sub-records flagged as shadow values, kept apart from the regular sub-records
	 */
	private List<Record> shadowSubrecords = new ArrayList<>();

	/**
	 * @param name
	 * @return True, if a shadow value with the given name exists
	 */
	public boolean hasShadowValue(String name) {
		if (name == null) {
			return false;
		}
		for (Record value : shadowSubrecords) {
			String typeName = value.getTypeName();
			if (EqualsUtil.isEqual(typeName, name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the shadow value as string
	 *
	 * @param name
	 * @return The shadow value
	 */
	public String getShadowStringValue(String name) {
		// Only shadow sub-records are searched here. A sub-record moved by setIsShadowValue is no
		// longer found through getStringValue.
		for (Record value : shadowSubrecords) {
			String typeName = value.getTypeName();
			if (EqualsUtil.isEqual(typeName, name)) {
				return value.getStringValue();
			}
		}
		return null;
	}

	/**
	 * Set as shadow value
	 *
	 * @param name
	 */
	public void setIsShadowValue(String name) {
		Record found = getSubRecord(name);
		if (found == null) {
			return;
		}
		// Moves the first matching sub-record out of the regular list. Regular lookups, XML output
		// and CSV output no longer see it.
		subrecords.remove(found);
		shadowSubrecords.add(found);
	}

	/**
	 * @return True, if at least one key has a shadow value
	 */
	public boolean hasShadowValue() {
		return !shadowSubrecords.isEmpty();
	}

	/**
	 * @param key
	 * @return The String value for the key, or null if such a value is not present or cannot be obtained as String
	 */
	@Override
	public String getStringValue(String key) {
		Record found = findSubValue(key);
		if (found != null) {
			return found.getStringValue();
		}
		return null;
	}

	@Override
	public boolean getValueAsBoolean(String key, boolean defaultValue) {
		// Parses the String value, so a value stored as Boolean is not read through this path.
		return getBooleanValueParsed(key, defaultValue);
	}

	@Override
	public Long getValueAsLong(String key) {
		// Parses the String value rather than reading a value stored as Long.
		return getStringAsLongValue(key);
	}
}
