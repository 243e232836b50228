/*
 * A read source that keeps an in-memory tree of per-type roots under dataRoot and checks it before
 * handing single-record reads to an XML source over one fixed file. Cached records are found by id
 * among each type root's subrecords. The class is marked deprecated, and most interface methods
 * return null without consulting either store.
 */
package com.ralrebex.data.cache;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.XmlDataSourceState;
import com.ralrebex.data.xml.source.XmlReadDataSource;

import java.io.File;
import java.util.List;

/**
 * Cache data root records for data source
 */
@Deprecated
public class DataCache implements IReadDataSource {

	/**
	 * Root with a null name; its direct subrecords are the type roots created by getTypeRoot.
	 */
	Record dataRoot = new Record((String) null);

	/**
	 * Static, so it is shared by all instances, while each instance builds its own
	 * XmlReadDataSource over it.
	 */
	private static File file = new File("C:\\tmp\\DataSource.xml");
	private IReadDataSource dataSource = new XmlReadDataSource(new XmlDataSourceState(DataSourceConfig
			.createXmlOneFileSourceConfig(file, false)));

	/**
	 * Scans the type roots by name attribute. On a miss it creates, names and appends a new root,
	 * so it never returns null, and a later call with the same name finds the root added by the
	 * first.
	 */
	public Record getTypeRoot(String typeName) {
		for (Record subrecord : dataRoot.getSubrecords()) {
			String name = subrecord.getNameAttribute();
			if (typeName.equals(name)) {
				return subrecord;
			}
		}

		Record newSubrecord = new Record(typeName);
		newSubrecord.setStringValue("name", typeName);
		dataRoot.addSubrecord(newSubrecord);

		return newSubrecord;
	}

	@Override
	public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId, List<TypeDefinition> subtypes,
			ReadSettings readSettings) throws Exception {
		String typeName = typeDefinition.getName();
		Record typeRecord = getTypeRoot(typeName);
		for (Record subrecord : typeRecord.getSubrecords()) {
			// A null recordId skips the cache. Even on a miss, getTypeRoot has already added an
			// empty type root. Records fetched from the fallback are not stored in dataRoot, so
			// each miss goes to the XML source again.
			if (recordId != null && subrecord.getId().equals(recordId.getId())) {
				return subrecord;
			}
		}

		return dataSource.readRecordWithSubtypes(typeDefinition, recordId, subtypes, readSettings);
	}

	@Override
	public Record readRoot(String path) {
		return null;
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings) throws Exception {
		return null;
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition, Pair<String, Long> limit,
			boolean higher) throws Exception {
		return null;
	}

	@Override
	public Record readNodeRecord(PathSteps steps) {
		return null;
	}

	@Override
	public TypeDefinition createTypeDefinition(Record rootRecord) {
		return null;
	}

	@Override
	public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		return null;
	}

	@Override
	public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		return null;
	}

	@Override
	public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings,
			List<String> attributeNames) throws Exception {
		return null;
	}

	/**
	 * Does nothing, so dataRoot keeps every type root created so far.
	 */
	@Override
	public void resetCache() {
		// ignore
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		return null;
	}

	@Override
	public String toStringCompact() {
		return toString();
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
