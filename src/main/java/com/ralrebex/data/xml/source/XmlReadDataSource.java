/*
 * Reads records out of the XML element tree held by the inherited storageStrategy and turns
 * matching elements into Record objects. Most record reads fetch candidate elements for a type
 * name from storageStrategy, keep those that pass RecordFilter through an ElementValueProvider,
 * and build records with XmlDataUtils. readRecordWithSubtypes and readRecordsWithSubtypes go
 * through the private readRecords, which also attaches child-type subrecords, and
 * readRecordNoSubtypes reaches it through readRecordWithSubtypes when the id is set.
 * readRecordsNoSubtypes also fills missing ids and orders its results, and readValues projects
 * that output onto chosen attributes. Tree-style reads instead walk element names down from the
 * file root by PathSteps.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.DataAccessUtils;
import com.ralrebex.data.filter.ElementValueProvider;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.AttributeLimit;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.RecordFilter;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.misc.XmlDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class XmlReadDataSource extends XmlBaseDataSource implements IReadDataSource {

	public XmlReadDataSource(XmlDataSourceState data) {
		super(data);
	}

	@Override
	public Record readRoot(String path) {
		// Returns null when the storage keeps no single root element, so the path is not looked up
		// at all in that case.
		boolean hasRoot = storageStrategy.hasSingleRootElement();
		if (!hasRoot) {
			return null;
		}
		Element element = storageStrategy.getRootElement(path);
		if (element == null) {
			return null;
		}
		return RecordUtils.createRecord(element);
	}

	@Override
	public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId, List<TypeDefinition> subtypes,
			ReadSettings readSettings) throws Exception {

		// Conditions are built only from the parts of the id that are set; with neither id nor
		// parent id, the conditions are empty and the first element of the type that passes the
		// filter is returned.
		ReadConditions readConditions = new ReadConditions();
		if (recordId.getId() != null) {
			readConditions.addLongIsCondition("id", recordId.getId());
		}
		if (recordId.getParentId() != null) {
			readConditions.setParentId(recordId.getParentTypeName(), recordId.getParentId());
		}

		// Passing true makes readRecords stop at the first match; that record still carries
		// subrecords for each listed subtype.
		List<Record> result = readRecords(typeDefinition, subtypes, readSettings, readConditions, true);
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	@Override
	public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		// A record with a numeric id is found by conditions, with no subtypes and no settings;
		// otherwise its path steps locate it in the tree.
		if (recordId.getId() != null) {
			return readRecordWithSubtypes(typeDefinition, recordId, null, null);
		} else {
			return readNodeRecord(recordId.getSteps());
		}
	}

	@Override
	public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception {

		return readRecords(typeDefinition, subtypes, readSettings, readConditions, false);
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings) throws Exception {

		SerializedList<Record> list = new SerializedList<>();
		List<Record> result = list.getList();

		if (typeDefinition == null) {
			Log.warning("Type definition is missing", conditions, data);
			return list;
		}

		String typeName = typeDefinition.getName();
		// Only a read setting registered under this type name supplies an attribute limit; without
		// one, records are built with a null limit.
		ReadSetting readSettingsMain = ReadSetting.getForType(readSettings, typeDefinition.getName());
		AttributeLimit attrLimit = readSettingsMain != null ? readSettingsMain.getReadLimit() : null;

		Log.infoConditional("userpref", "Reading xml records", typeDefinition.getName(),
				(conditions == null ? null : conditions.toString()));

		List<Element> elements = storageStrategy.getAllRecordElements(conditions, typeName);
		for (Element child : elements) {
			if (matchesElement(child, conditions)) {
				Record newRecord = XmlDataUtils.createRecord(child, typeDefinition, attrLimit);
				result.add(newRecord);
			}
		}

		// Ids are filled only after filtering, so generated numbers start above the highest id
		// among the matching records, not among all stored elements.
		assignIds(typeDefinition, result);

		DataAccessUtils.orderRecords(this, result, readSettings, typeDefinition.getName());

		return list;
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition, Pair<String, Long> limit,
			boolean higher) throws Exception {
		String typeName = typeDefinition.getName();

		// Only the string equality conditions are taken from the given conditions; other kinds of
		// conditions it holds are not applied here.
		List<Pair<String, String>> conditions = condition.getStringIsConditions();

		List<Element> typeChildren = getTypeChildren(null, typeName, null);
		Element candidate = null;
		Long candidateValue = null;
		// Keeps the nearest value beyond the limit. With higher set, a limit of 10 and values 5,
		// 14, 12, the candidate becomes 14 and then 12, so 12 wins; with higher false it keeps the
		// largest value below the limit. Elements without the attribute are skipped, and on equal
		// values the first element seen is kept.
		for (Element child : typeChildren) {
			if (matches(child, conditions)) {
				Long value = XmlDataUtils.getLongValue(child, limit.getFirst());
				if (value != null) {
					boolean inRange = (higher && value > limit.getSecond()) || (!higher && value < limit.getSecond());
					if (inRange) {
						boolean use = false;
						if (candidateValue == null) {
							use = true;
						} else {
							if (higher && value < candidateValue) {
								use = true;
							}
							if (!higher && value > candidateValue) {
								use = true;
							}
						}
						if (use) {
							candidate = child;
							candidateValue = value;
						}
					}
				}
			}
		}

		if (candidate != null) {
			return XmlDataUtils.createRecord(candidate, typeDefinition, null);
		}

		return null;
	}

	@Override
	public Record readNodeRecord(PathSteps steps) {
		// Each step descends to a child with the step's name, and a missing child anywhere ends
		// the walk with null; with null steps the file root itself becomes the record.
		Element element = getFileRootElement();
		if (steps != null) {
			for (int i = 0; i < steps.size(); i++) {
				element = element.getChild(steps.get(i).getFirst());
				if (element == null) {
					return null;
				}
			}
		}
		Record result = RecordUtils.createRecord(element);
		result.setSteps(steps);
		return result;
	}

	@Override
	@Deprecated
	public TypeDefinition createTypeDefinition(Record record) {
		TypeDefinition definition = new TypeDefinition();
		definition.setName(record.getTypeName());
		return definition;
	}

	@Override
	public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings,
			List<String> attributeNames) throws Exception {

		List<Record> records = readRecordsNoSubtypes(typeDefinition, conditions, readSettings).getList();
		List<Record> result = new ArrayList<Record>();

		// Each projected record keeps only the type name, the id and the requested attributes,
		// copied by name.
		for (Record record : records) {
			Record newRecord = new Record(record.getTypeName());
			newRecord.setId(record.getId());
			for (String attributeName : attributeNames) {
				newRecord.setObjectValue(attributeName, record.getValue(attributeName));
			}
			result.add(newRecord);
		}

		return result;
	}

	/**
	 * Reads the matching records together with their subrecords, stops after the first match if returnFirst is set
	 */
	private List<Record> readRecords(TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadSettings readSettings, ReadConditions readConditions, boolean returnFirst) throws Exception {

		// Null subtypes and conditions are replaced by empty ones so that the loops and the filter
		// below need no null checks.
		if (subtypes == null) {
			subtypes = new ArrayList<TypeDefinition>();
		}
		if (readConditions == null) {
			readConditions = new ReadConditions();
		}

		List<Element> elements = storageStrategy.getAllRecordElements(readConditions, typeDefinition.getName());

		List<Record> result = new ArrayList<Record>();

		for (Element child : elements) {
			if (matchesElement(child, readConditions)) {
				Record newRecord = XmlDataUtils.createRecord(child, typeDefinition, null);

				for (TypeDefinition subtypeDef : subtypes) {
					// Subrecords come from the new record's child elements and must also name this
					// record as their parent type and id.
					ReadConditions conditions = new ReadConditions();
					conditions.setParentId(newRecord.getTypeName(), newRecord.getId());
					List<Element> subtypeElements = storageStrategy.getChildElements(newRecord, subtypeDef.getName());
					for (Element subtypeElement : subtypeElements) {
						if (matchesElement(subtypeElement, conditions)) {
							Record subtypeRecord = XmlDataUtils.createRecord(subtypeElement, subtypeDef, null);
							newRecord.addSubrecord(subtypeRecord);
						}
					}
					// Subrecords are ordered per subtype only when settings are given;
					// readRecordNoSubtypes passes null settings, so its subrecords keep element
					// order.
					if (readSettings != null) {
						DataAccessUtils.orderRecords(this, newRecord.getSubrecords(), readSettings,
								subtypeDef.getName());
					}
				}

				result.add(newRecord);
				if (returnFirst) {
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Assign auto-id to the records for which no id value was found
	 * 
	 * @param typeDefinition
	 * @param result
	 */
	private void assignIds(TypeDefinition typeDefinition, List<Record> result) {
		// Example: ids 3, null, 7, null become 3, 8, 7, 9, because numbering starts one above the
		// largest present id (or at 1 when none has an id) and follows list order.
		long max = 0;
		for (Record record : result) {
			if (record.getId() != null) {
				max = Math.max(record.getId(), max);
			}
		}
		long i = max + 1;
		for (Record record : result) {
			if (record.getId() != null) {
				continue;
			}
			Long id = Long.valueOf(i);
			record.setId(id);
			i++;
		}
	}

	/**
	 * Wraps plain string pairs in ReadConditions so that readNext can use the same element filter
	 * as the other reads.
	 */
	private boolean matches(Element parent, List<Pair<String, String>> isConditions) {
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsConditionsAll(isConditions);
		return matchesElement(parent, conditions);
	}

	private boolean matchesElement(Element record, ReadConditions conditions) {
		return RecordFilter.matches(new ElementValueProvider(record), conditions, this);
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		return data.getDataSourceAux();
	}

	@Override
	public String getInfo() {
		return null;
	}

	@Override
	public List<Record> readRootsStartWith(String startWith) {
		return null;
	}

}
