/*
 * Builds display rows for a list of records of one type. The constructors capture records,
 * columns, display names and optional sorting. Setters add per-column text limits, link columns,
 * color markers, tag records and reference records. getRows renders each accepted record into a
 * TableRow of TableValue cells and caches the result, so later changes to the inputs it reads take
 * effect only after resetRows. Column headers come separately from getColumnInfo, which matches
 * names, sort direction and widths to columns by position.
 */
package com.ralrebex.dataclasses.table;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordAcceptor;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils.TextLimit;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.misc.ItemMarkersUtil;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.reference.ReferencesReadSet;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.setting.ItemMarkers;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataTable {

	// if this is a referencing table, the type it is referenced from
	private String parentTypeName;

	// the title
	private TitleInfo title = new TitleInfo();

	// all records
	private List<Record> records;

	// the attributes shown in the table as columns
	private List<String> columns;

	// the attributes shown in the table as columns that are treated as URLs
	private List<String> columnsAsLink = new ArrayList<String>();

	// the attributes mapped to display names
	private LookupMap columnNames;

	// optional foreign links
	private List<Pair<String, ReferenceDefinition>> foreignLinks;

	// sort settings
	private SortSettings sortSettings;

	// optional display pattern for the display text of each row
	private String displayPattern;

	// widths of the table columns
	private List<String> columnWidths = new ArrayList<String>();

	// the current type definition
	private TypeDefinition typeDefinition;

	// the table rows
	private List<TableRow> rows;

	// optionally set color definition of the table
	private MarkerDefinitions colorDefinitions = null;

	// if set, tag records
	private Map<Long, RecordGroup> tagRecords = new HashMap<Long, RecordGroup>();

	// if set, reference records
	private Map<Long, RecordGroup> referenceRecords = new HashMap<Long, RecordGroup>();

	// Optional store of the display patterns per type name, for referenced records
	private Map<String, String> displayConfigPatterns = null;

	// ID, for HTML div element
	private String id = null;

	// Extra class name to add to DIV element
	private String extraClassString = null;

	// Group name (if any)
	private String groupName = null;

	// Whether show edit table row
	private boolean showEdit = true;

	// Whether show delete table row
	private boolean showDelete = false;

	// Whether a group can be applied
	private boolean isGroupApplyable = false;

	private String tableWidth = null;

	/**
	 * Per-column text limits keyed by attribute name; getRows gives a limited column its own copy
	 * of the render settings, so other columns keep the shared settings.
	 */
	private Map<String, TextLimit> columnLimits = new HashMap<String, TextLimit>();

	/**
	 * Base settings that getRows copies on every build; the copy is forced visual and given ln, so
	 * this object itself is left unchanged.
	 */
	private RenderSettings renderSettings = new RenderSettings();

	// the name of the group the table may be part of
	private String groupAttributeName = null;

	/**
	 * Language used for display-pattern filling, render settings and reference lookups; it stays
	 * null unless setLn is called.
	 */
	private Ln ln;

	/**
	 * Owned stack that applyGroupStack merges other stacks into; no shown method replaces it.
	 */
	private GroupStack groupStack = new GroupStack();

	/**
	 * Optional filter; when set, getRows skips records it rejects, so the row count can be lower
	 * than getRecordsCount.
	 */
	private RecordAcceptor acceptor;

	// the cache into which the table fetches records, e.g. for referenced records
	private RecordsCache recordsCache;

	/**
	 * Full constructor: a null columnNames becomes an empty map so later lookups and
	 * addColumnNames have a map to work on, and the title object is kept as given.
	 */
	public DataTable(RecordsCache recordsCache, TypeDefinition typeDefinition, String parentTypeName,
		TitleInfo title,
		List<Record> records, List<String> columns, LookupMap columnNames,
		String columnsAsLink,
		List<Pair<String, ReferenceDefinition>> foreignLinks, String displayPattern,
		Pair<String, String> sorting) {

		this.recordsCache = recordsCache;
		this.typeDefinition = typeDefinition;
		this.parentTypeName = parentTypeName;
		this.records = records;
		this.columns = columns;
		this.columnNames = (columnNames == null) ? new LookupMap() : columnNames;
		// Link columns arrive here as one comma-separated string and are stored as a list of
		// names.
		this.columnsAsLink = Utils.splitByComma(columnsAsLink, false);
		this.foreignLinks = foreignLinks;
		this.displayPattern = displayPattern;
		this.title = title;

		applySorting(sorting);
	}

	/**
	 * Uses the type's own name as parentTypeName, so typeDefinition must not be null; a null
	 * columnsAsLink keeps the empty default list and a null title keeps the empty TitleInfo.
	 */
	public DataTable(RecordsCache recordsCache, TypeDefinition typeDefinition,
		String title,
		List<Record> records, List<String> columns, LookupMap columnNames,
		List<String> columnsAsLink,
		Pair<String, String> sorting) {
		this.recordsCache = recordsCache;
		this.typeDefinition = typeDefinition;
		this.parentTypeName = typeDefinition.getName();
		this.records = records;
		this.columns = columns;
		this.columnNames = (columnNames == null) ? new LookupMap() : columnNames;

		if (columnsAsLink != null) {
			this.columnsAsLink = columnsAsLink;
		}

		applyTitle(title);

		applySorting(sorting);
	}

	/**
	 * Minimal constructor: columns are the type's user attribute names, and recordsCache, sorting
	 * and displayPattern stay null, so getRows renders reference columns through RenderUtils only
	 * and getColumnInfo reports no sort direction.
	 */
	public DataTable(TypeDefinition typeDefinition, List<Record> records, LookupMap columnNames) {
		this.typeDefinition = typeDefinition;
		this.parentTypeName = typeDefinition.getName();
		this.records = records;
		this.columns = typeDefinition.getAttributeNamesUser();
		this.columnNames = (columnNames == null) ? new LookupMap() : columnNames;
	}

	private void applyTitle(String title) {
		if (title != null) {
			this.title = TitleInfo.get(title);
		}
	}

	/**
	 * Replaces any previous sort settings with a single setting built from the pair; a null pair
	 * leaves sortSettings as it was, which getColumnInfo treats as no sorting when still null.
	 */
	private void applySorting(Pair<String, String> sorting) {
		if (sorting == null) {
			return;
		}
		this.sortSettings = new SortSettings();
		this.sortSettings.add(new SortSetting(sorting.getFirst(), sorting.getSecond()));
	}

	public void setColumnWidths(List<String> columnWidths) {
		this.columnWidths = columnWidths;
	}

	/**
	 * Widths match columns by index: with columns a, b, c and widths "10%", "20%", a gets 10%, b
	 * gets 20% and c gets no width. Each ColumnInfo carries parentTypeName, so a referencing table
	 * reports the parent type.
	 */
	public List<ColumnInfo> getColumnInfo() {
		List<ColumnInfo> columnInfos = new ArrayList<ColumnInfo>();

		int colIndex = 0;
		for (String column : columns) {
			String displayName = columnNames.getValue(column);

			Boolean ascending = null;
			if (sortSettings != null) {
				ascending = sortSettings.getSorting(column);
			}

			ColumnInfo columnInfo = new ColumnInfo(column, displayName, ascending);
			columnInfo.setTypeName(parentTypeName);

			if (columnWidths.size() > colIndex) {
				columnInfo.setWidth(columnWidths.get(colIndex));
			}
			columnInfos.add(columnInfo);
			colIndex++;
		}

		return columnInfos;
	}

	/**
	 * Builds rows on the first call and returns the same list afterwards. For each accepted record
	 * it renders every column in order into a cell, substitutes reference texts, keeps original
	 * typed values if asked, applies cell and row color markers, and attaches tag annotations.
	 */
	public List<TableRow> getRows()
		throws Exception {

		if (rows == null) {

			rows = new ArrayList<TableRow>();

			// A null record list is replaced by an empty one, so getRecords and getRecordsCount
			// see an empty list after the first build.
			if (records == null) {
				records = new ArrayList<Record>();
			}

			TypeRenderInfo renderInfo = typeDefinition.getRenderInfo();

			// Remembers per column whether it is in columnsAsLink, so the list is searched once
			// per column instead of once per cell.
			HashMap<String, Boolean> asLink = new HashMap<String, Boolean>();

			RenderSettings settings = new RenderSettings(renderSettings);
			settings.setVisual(true);
			settings.setLn(ln);

			// attribute cache
			ObjectCache<TypeAttribute> attributes = new ObjectCache<TypeAttribute>(
				new ObjectCache.ICacheValueProvider<TypeAttribute>() {

					@Override
					public TypeAttribute getValue(String colname) {
						// Unknown column names are logged and yield null; their cells get a null
						// value and skip file, reference and original-value handling.
						TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(colname);
						if (attribute == null) {
							Log.warning("Attribute not known", colname);
							return null;
						}
						return attribute;
					}

				});

			// Created on the first reference column when a records cache exists, then shared by
			// all later cells and rows.
			ReferencesReadSet referencesSet = null;

			int rowIndex = 0;
			for (Record record : records) {

				Long rowId = record.getId();

				// Rejected records produce no row and do not advance rowIndex, so the first
				// accepted record is the one whose cells get widths.
				if (acceptor != null) {
					if (!acceptor.accept(record)) {
						continue;
					}
				}

				// The copy is stored beside the original on the row; cell values below are
				// rendered from the original record.
				Record recordRendered = record.createCopy();

				TableRow row = new TableRow();
				row.setRecord(record);
				row.setRecordRendered(recordRendered);
				row.setId(record.getId());
				// Fills the row's display text from displayPattern, which the two shorter
				// constructors leave null.
				row.setDisplayText(record.getFilledPattern(ln, displayPattern, renderInfo));

				HashMap<String, String> rowValues = new HashMap<String, String>();

				int colIndex = 0;
				for (String colname : columns) {

					TypeAttribute attribute = attributes.getEntry(colname);

					// Cells without a limit share one settings object; a limited column gets a
					// fresh copy so its limit does not leak into other columns.
					RenderSettings cellSettings = settings;
					if (columnLimits.containsKey(colname)) {
						TextLimit limit = columnLimits.get(colname);
						cellSettings = new RenderSettings(settings);
						cellSettings.setTextLimit(limit);
					}

					String value = null;
					if (attribute != null) {
						value = RenderUtils.getInstance()
							.renderValue(typeDefinition, record, attribute, cellSettings);
					}

					if (!asLink.containsKey(colname)) {
						asLink.put(colname, columnsAsLink.contains(colname));
					}

					boolean asThisLink = asLink.get(colname);

					TableValue cell = new TableValue();

					cell.setAttributeName(colname);
					if (attribute != null && (attribute.isFile() || attribute.isFileList())) {
						cell.setIsFile(true);
					}

					// render value for reference type attribute
					if (attribute != null && attribute.isReference()) {
						if (recordsCache != null) {
							if (referencesSet == null) {
								referencesSet = new ReferencesReadSet(ln, recordsCache);
							}

							if (rowId != null) {
								RecordGroup references = referenceRecords.get(rowId);
								if (references != null) {
									List<Record> recordsOfAttribute =
										ReferenceUtil.getReferenceRecordsForAttribute(
											references.getRecords(), colname);

									List<Reference> found = referencesSet.getRecordStrings(
										recordsOfAttribute,
										displayConfigPatterns);

									value = ReferenceRenderer.joinReferencesDisplayTexts(
										found, false);
								}
							}
							asThisLink = false;
						}
					}

					cell.setValue(value);
					cell.setAsLink(asThisLink);

					if (attribute != null) {
						// Date, datetime, time and id are checked as one exclusive chain; the
						// double and system auto-date checks run on their own after it, so they
						// can set an original value on the same cell a second time.
						if (settings.getKeepOriginalValue()) {
							if (attribute.isDateField()) {
								cell.setOriginalValue(AttributeDataType.DATE, record.getDateValue(colname));
							}
							else if (attribute.isDateTimeField()) {
								cell.setOriginalValue(AttributeDataType.DATETIME, record.getDateValue(colname));
							}
							else if (attribute.isTimeField()) {
								cell.setOriginalValue(AttributeDataType.TIME, record.getDateValue(colname));
							}
							else if (attribute.isIdDisplayAttribute()) {
								cell.setOriginalValue(AttributeDataType.LONG, record.getId());
							}

							if (attribute.isDoubleValueField()) {
								cell.setOriginalValue(AttributeDataType.DOUBLE, record.getDoubleValue(colname));
							}
							if (attribute.isSystemAutoDateField()) {
								FieldTypeEnum fieldTypeEnum = attribute.getFieldDefinitionType();
								cell.setOriginalValue(AttributeDataType.DATETIME, RenderUtils.getInstance()
									.getSystemValueDate(record, fieldTypeEnum));
							}
						}
					}

					// Cell markers test the final rendered value, after any reference
					// substitution, the same value stored into rowValues for the row markers.
					applyCellMarkers(cell, colname, value);

					// Widths go only onto the cells of the first accepted row.
					if (rowIndex == 0) {
						if (columnWidths.size() > colIndex) {
							cell.setWidth(columnWidths.get(colIndex));
						}
					}

					rowValues.put(colname, value);
					row.addCell(cell);

					colIndex++;
				}

				// Tag groups are looked up by record id and turned into the row's annotations;
				// rows without an id or without tags get none.
				if (rowId != null) {
					RecordGroup tags = tagRecords.get(rowId);
					if (tags != null) {
						ItemAnnotations annotations = ItemAnnotations.getAnnotations(tags.getRecords());
						row.setAnnotations(annotations);
					}
				}

				// Row markers see a map of column name to rendered value for the whole row.
				applyRowMarkers(row, rowValues);

				rows.add(row);
				rowIndex++;
			}
		}
		return rows;
	}

	/**
	 * Colors the whole row when the color definitions yield markers for its values; a null result
	 * leaves the row background unset.
	 */
	private void applyRowMarkers(TableRow row, Map<String, String> rowValues) {

		ItemMarkers rowMarkers = ItemMarkersUtil.getMarkers(colorDefinitions, rowValues);
		if (rowMarkers != null) {
			row.setBackgroundColor(rowMarkers.getColorRgb());
		}
	}

	/**
	 * Same as the row markers, but for one column and its rendered value.
	 */
	private void applyCellMarkers(TableValue cell, String colname, String value) {

		ItemMarkers markers = ItemMarkersUtil.getMarkers(colorDefinitions, colname, value);
		if (markers != null) {
			cell.setBackgroundColor(markers.getColorRgb());
		}
	}

	/**
	 * Merges into the existing map, which every constructor makes non-null.
	 */
	public void addColumnNames(LookupMap names) {
		columnNames.addAll(names);
	}

	/**
	 * Read only while rows are built, so a limit added after getRows needs resetRows to show.
	 */
	public void addColumnsLimit(String name, TextLimit limit) {
		columnLimits.put(name, limit);
	}

	public String getTitleValue() {
		return title.getTitleValue();
	}

	public TitleInfo getTitle() {
		return title;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExtraClassString() {
		return extraClassString;
	}

	public void setExtraClassString(String extraClassString) {
		this.extraClassString = extraClassString;
	}

	public String getGroupValue() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getParentName() {
		return parentTypeName;
	}

	public String getTypeName() {
		return typeDefinition.getName();
	}

	public boolean isShowEdit() {
		return this.showEdit;
	}

	public boolean isShowDelete() {
		return showDelete;
	}

	public void setShowEdit(boolean showEdit) {
		this.showEdit = showEdit;
	}

	public String getTableWidth() {
		return tableWidth;
	}

	public void setTableWidth(String tableWidth) {
		this.tableWidth = tableWidth;
	}

	public boolean getShowEditExtras() {
		return false;
	}

	/**
	 * Replaces the list of column attribute names; their display names stay in columnNames.
	 */
	public void setColumnNames(List<String> names) {
		this.columns = names;
	}

	public RenderSettings getRenderSettings() {
		return renderSettings;
	}

	public void setRenderSettings(RenderSettings renderSettings) {
		this.renderSettings = renderSettings;
	}

	/**
	 * Replaces the tag map with records grouped by their forid value; getRows looks each group up
	 * by a record's id.
	 */
	public void setTagRecords(List<Record> tagRecords) {
		this.tagRecords = RecordUtils.toMap(tagRecords, "forid");
	}

	/**
	 * Groups reference records by their from_id value for lookup by row id; the patterns are
	 * handed to ReferencesReadSet when texts for referenced records are built.
	 */
	public void setReferenceRecords(List<Record> records, Map<String, String> displayConfigPatterns) {
		this.referenceRecords = RecordUtils.toMap(records, "from_id");
		this.displayConfigPatterns = displayConfigPatterns;
	}

	public void setColorDefinitions(MarkerDefinitions colorDefinitions) {
		this.colorDefinitions = colorDefinitions;
	}

	public void setColumnsAsLink(List<String> columnsAsLink) {
		this.columnsAsLink = columnsAsLink;
	}

	public void setSortSettings(SortSettings sortSettings) {
		this.sortSettings = sortSettings;
	}

	public SortSettings getSortSettings() {
		return this.sortSettings;
	}

	public TypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	public String getGroupAttributeName() {
		return groupAttributeName;
	}

	public void setGroupAttributeName(String groupAttributeName) {
		this.groupAttributeName = groupAttributeName;
	}

	public void setLn(Ln ln) {
		this.ln = ln;
	}

	/**
	 * Counts all records, including those the acceptor rejects.
	 */
	public int getRecordsCount() {
		return records.size();
	}

	public List<Record> getRecords() {
		return records;
	}

	public MarkerDefinitions getColorDefinitions() {
		return colorDefinitions;
	}

	/**
	 * Unlike applyTitle, passes a null title on to TitleInfo.get instead of keeping the current
	 * one.
	 */
	public void setTitle(String title) {
		this.title = TitleInfo.get(title);
	}

	public void setIsGroupApplyable(boolean isGroupApplyable) {
		this.isGroupApplyable = isGroupApplyable;
	}

	public boolean getIsGroupApplyable() {
		return this.isGroupApplyable;
	}

	public Ln getLn() {
		return ln;
	}

	public void applyGroupStack(GroupStack stack) {
		groupStack.applyAll(stack);
	}

	public GroupStack getGroupStack() {
		return groupStack;
	}

	public void setAcceptor(RecordAcceptor acceptor) {
		this.acceptor = acceptor;
	}

	/**
	 * Clears the cached rows so the next getRows rebuilds them with the current acceptor, markers
	 * and records.
	 */
	public void resetRows() {
		this.rows = null;
	}

	/**
	 * Multi-line debug text; appending rows and records uses their own toString, and reference
	 * records, display patterns and the acceptor are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DataTable [parentTypeName=");
		builder.append(parentTypeName);
		builder.append("\n title=");
		builder.append(title);
		builder.append("\n records=");
		builder.append(records);
		builder.append("\n columns=");
		builder.append(columns);
		builder.append("\n columnsAsLink=");
		builder.append(columnsAsLink);
		builder.append("\n columnNames=");
		builder.append(columnNames);
		builder.append("\n foreignLinks=");
		builder.append(foreignLinks);
		builder.append("\n sortSettings=");
		builder.append(sortSettings);
		builder.append("\n displayPattern=");
		builder.append(displayPattern);
		builder.append("\n columnWidths=");
		builder.append(columnWidths);
		builder.append("\n typeDefinition=");
		builder.append(typeDefinition);
		builder.append("\n rows=");
		builder.append(rows);
		builder.append("\n colorDefinitions=");
		builder.append(colorDefinitions);
		builder.append("\n tagRecords=");
		builder.append(tagRecords);
		builder.append("\n id=");
		builder.append(id);
		builder.append("\n extraClassString=");
		builder.append(extraClassString);
		builder.append("\n groupName=");
		builder.append(groupName);
		builder.append("\n showEdit=");
		builder.append(showEdit);
		builder.append("\n showDelete=");
		builder.append(showDelete);
		builder.append("\n isGroupApplyable=");
		builder.append(isGroupApplyable);
		builder.append("\n tableWidth=");
		builder.append(tableWidth);
		builder.append("\n columnLimits=");
		builder.append(columnLimits);
		builder.append("\n renderSettings=");
		builder.append(renderSettings);
		builder.append("\n groupAttributeName=");
		builder.append(groupAttributeName);
		builder.append("\n ln=");
		builder.append(ln);
		builder.append("\n groupStack=");
		builder.append(groupStack);
		builder.append("]");
		return builder.toString();
	}

}
