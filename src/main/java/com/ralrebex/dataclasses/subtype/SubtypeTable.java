/*
 * Builds one DataTable at construction from a subtype's records, columns, links and sorting. It
 * exposes that table's columns, rows and title, together with the access config, tag records and
 * references that were passed in. Most read methods delegate to the table. The type name is kept
 * separately and is returned by both getParentName and getTypeName.
 */
package com.ralrebex.dataclasses.subtype;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.dataclasses.access.RecordAccessConfig;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.TableRow;

import java.util.List;

public class SubtypeTable {

	private DataTable dataTable = null;

	private final String typeName;

	private final RecordAccessConfig accessConfig;

	private List<Record> tagRecords;

	private ReferenceSet references;


	public SubtypeTable(L.Ln ln, TypeDefinition typeDefinition, String title, List<Record> records, String configTitle,
			List<String> columns, LookupMap columnNames, String typeName,
			List<Pair<String, ReferenceDefinition>> foreignLinks, Pair<String, String> sorting,
			RecordAccessConfig accessConfig, List<Record> tagRecords, ReferenceSet references) {

		this.typeName = typeName;
		this.accessConfig = accessConfig;
		this.tagRecords = tagRecords;
		this.references = references;

		// An explicit title wins, and configTitle is used only when title is null. For example, a
		// null title with configTitle set gives the configured title.
		String actualTitle = title;
		if (actualTitle == null) {
			actualTitle = configTitle;
		}

		dataTable = new DataTable(null, typeDefinition, typeName, TitleInfo.get(actualTitle), records, columns,
				columnNames, null, foreignLinks, null, sorting);
		// The language handle is set right after construction, so it is already in place before
		// any caller can reach getRows or the other delegates.
		dataTable.setLn(ln);
	}

	public List<ColumnInfo> getColumnInfo() {
		return dataTable.getColumnInfo();
	}

	/**
	 * Delegates to the data table and passes on any exception it raises.
	 */
	public List<TableRow> getRows() throws Exception {
		return dataTable.getRows();
	}

	public String getTitle() {
		return dataTable.getTitleValue();
	}

	public int getColumnCount() {
		return dataTable.getColumnCount();
	}

	public TypeDefinition getTypeDefinition() {
		return dataTable.getTypeDefinition();
	}

	public String getParentName() {
		return typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Reads the edit flag from the access config given at construction; a null config throws here.
	 */
	@Deprecated
	public boolean isShowEdit() {
		return accessConfig.isEditEnabled();
	}

	@Deprecated
	public boolean isShowDelete() {
		return accessConfig.isDeleteEnabled();
	}

	public List<Record> getTagRecords() {
		return tagRecords;
	}

	public ReferenceSet getReferences() {
		return references;
	}

}
