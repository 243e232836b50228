/*
 * Holds one import run: source records parsed from XML or CSV, their attribute names, and a map
 * from source attribute names to target attribute names. A read method must run first to fill the
 * source records. The mapping is then set per attribute, and transform builds records of the
 * target type by parsing each mapped source value into its target attribute.
 */
package com.ralrebex.data.imports;

import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.errors.RecordResult;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.transform.Csv2RecordUtil;
import com.ralrebex.data.transform.Xml2Record;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecordImportTask {

	private List<String> sourceAttrNames = new ArrayList<>();
	/**
	 * Source attribute name to target attribute name; a source name with no entry is not imported.
	 */
	private Map<String, String> attributesMapping = new HashMap<>();
	private List<Record> sourceRecords = new ArrayList<>();

	private boolean headingsDetected = false;
	private boolean acceptEmptyLines = false;
	/**
	 * Replaced only when readCsv receives non-null options, so options from an earlier read carry
	 * over to the next one.
	 */
	private CsvOptions options = new CsvOptions();

	private L.Ln ln;

	public RecordImportTask(L.Ln ln) {
		this.ln = ln;
	}

	// init source

	public void readXml(String xmlText) {
		sourceRecords = Xml2Record.createRecordsFromXml(xmlText);

		initCommon(sourceRecords);
	}

	/**
	 * Records, attribute names and the headings flag all replace whatever an earlier read left.
	 */
	public void readCsv(String csvText, boolean detectHeadings, boolean hasHeadingsLine, List<String> columnNamesMappable, CsvOptions newOptions) {
		if (newOptions != null) {
			options = newOptions;
		}

		RecordResult result = Csv2RecordUtil.readFromCsv(csvText, options, detectHeadings, hasHeadingsLine, columnNamesMappable);

		headingsDetected = result.getHeadingsDetected();
		sourceRecords = result.getRecords();

		initCommon(sourceRecords);
	}

	private void initCommon(List<Record> sourceRecords) {
		sourceAttrNames = RecordUtils.getAttributeNamesAll(sourceRecords);
	}


	// handle attribute mapping

	public void setAttributeMapped(String sourceAttr, String targetAttr) {
		// Null removes the entry, so hasAttributeMapping and the mapped-name getters stop counting
		// it; an empty string is stored as given, and transform then skips it.
		if (targetAttr == null) {
			attributesMapping.remove(sourceAttr);
			return;
		}

		attributesMapping.put(sourceAttr, targetAttr);
	}

	public String getAttributeMapping(String sourceAttr) {
		return attributesMapping.get(sourceAttr);
	}

	public boolean hasAttributeMapping() {
		return !attributesMapping.isEmpty();
	}

	/**
	 * Columns are resolved once, then each source record yields one target record named after the
	 * type, in source order; a record with no mapped values still produces an empty target record.
	 */
	public List<Record> transform(TypeDefinition typeDefinition) {
		List<TargetCol> columns = readTargetColumns(sourceRecords, typeDefinition);

		List<Record> newRecords = new ArrayList<>();

		for (Record sourceRecord : sourceRecords) {
			Record targetRecord = new Record(typeDefinition.getName());

			for (TargetCol column : columns) {

				DataUtils.applyValueParsed(ln, sourceRecord, column.getNameOld(), targetRecord, column.getAttribute());
			}

			newRecords.add(targetRecord);
		}

		return newRecords;
	}

	/**
	 * Read the list of target columns
	 */
	private List<TargetCol> readTargetColumns(List<Record> records, TypeDefinition typeDefinition) {
		List<TargetCol> columns = new ArrayList<>();

		List<String> names = RecordUtils.getAttributeNamesAll(records);

		for (String name : names) {
			String attributeNameNew = this.attributesMapping.get(name);

			if (attributeNameNew == null) {
				continue;
			}
			// Empty targets stored through setAttributeMapped are treated here like a missing
			// mapping.
			if (attributeNameNew.isEmpty()) {
				continue;
			}

			TypeAttribute attribute = typeDefinition.getAttributeUser(attributeNameNew);
			columns.add(new TargetCol(name, attribute));
		}

		return columns;
	}

	// other

	public List<String> getSourceAttrNames() {
		return sourceAttrNames;
	}

	/**
	 * Returns targets in source-name order, so two sources mapped to one target appear twice here,
	 * unlike the set from getTargetAttrNamesMapped.
	 */
	public List<String> getSourceAttrNamesMappedTo() {
		List<String> result = new ArrayList<>();
		for (String nameFromInput : sourceAttrNames) {
			String mappedToAttribute = this.attributesMapping.get(nameFromInput);
			if (mappedToAttribute != null) {
				result.add(mappedToAttribute);
			}
		}
		return result;
	}

	/**
	 * Returns the source names that have a mapping, not their targets; entries for names absent
	 * from the current read are left out.
	 */
	public Set<String> getAttributesMappedOfCsv() {
		Set<String> result = new HashSet<>();
		for (String nameFromInput : sourceAttrNames) {
			String mappedToAttribute = this.attributesMapping.get(nameFromInput);
			if (mappedToAttribute != null) {
				result.add(nameFromInput);
			}
		}
		return result;
	}

	/**
	 * Covers every entry in the map, including those whose source name is not in the current read.
	 */
	public Set<String> getTargetAttrNamesMapped() {
		Set<String> set = new HashSet<>(this.attributesMapping.values());
		return set;
	}

	public boolean getHeadingsDetected() {
		return headingsDetected;
	}

	public List<Record> getSourceRecords() {
		return sourceRecords;
	}

	@Deprecated
	public void setAcceptEmptyLines(boolean acceptEmptyLines) {
		this.acceptEmptyLines = acceptEmptyLines;
	}

	public L.Ln getLn() {
		return ln;
	}

	public CsvOptions getOptions() {
		return options;
	}

	/**
	 * Pairs a source attribute name with the target attribute resolved for it, one per output
	 * column.
	 */
	private static class TargetCol {

		protected String nameOld = null;
		protected TypeAttribute attribute;

		public TargetCol(String nameOld, TypeAttribute attribute) {
			this.nameOld = nameOld;
			this.attribute = attribute;
		}

		public String getNameOld() {
			return nameOld;
		}

		public TypeAttribute getAttribute() {
			return attribute;
		}
	}

}
