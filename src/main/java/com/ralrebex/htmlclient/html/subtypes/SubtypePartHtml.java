/*
 * Builds the HTML tables that show a record's subtype values. createElements walks each
 * SubtypeTable of the part and adds an optional button bar before each table. Each table has a
 * leading annotation column, then one sortable column per ColumnInfo, then an optional link
 * column. Before a row's cells are rendered through RenderFieldShow, its reference attributes are
 * rewritten to joined display texts. configure, if called before createElements, supplies
 * multiline columns and image height; otherwise an empty list and zero are used. addTitle and
 * addSubtypeInfo are protected hooks that subclasses can override.
 */
package com.ralrebex.htmlclient.html.subtypes;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;

/**
 * Component representing a subtype part (list of values of a rendered record field that corresponds to a subtype)
 */
public class SubtypePartHtml extends BaseHtml {

	private static final String TABLE_CLASS = "subtype-table";

	private static final String TABLE_HEAD_LAST_CELL_CLASS = "subtype-table-last-cell";
	private static final String TABLE_ROW_CLASS = "table-record-row";
	private static final String TABLE_ROW_LAST_CELL_CLASS = "table-row-last-cell";
	private static final String TABLE_CELL_CLASS = "subtype-table-cell";

	private static final String ANNOTATION_CELL = "table-row-annotation-cell";

	/**
	 * Language passed to L.get for the link labels and to RenderFieldShow for each cell.
	 */
	private L.Ln ln;

	protected SubtypePart part;

	private ButtonBar buttonBar;

	/**
	 * Query-string prefixes for the row links; a null openTarget or editTarget leaves out that
	 * link in every row.
	 */
	private String openTarget;
	private String editTarget;
	private String deleteTarget;

	/**
	 * Prefix for header sort links; each column's name is appended to it directly.
	 */
	private String sortingLinkTarget;

	/**
	 * Empty until configure replaces it; the list passed in is stored as is, not copied.
	 */
	private List<String> multilineColumns = new ArrayList<String>();

	/**
	 * Zero unless configure sets it; applied to all image fields through the shared RenderOptions.
	 */
	private int imageHeight;


	/**
	 * Create
	 *
	 * @param ln Language
	 * @param openTarget Link for opening subtype (may be null, then no link created)
	 * @param editTarget Link for editing subtype (may be null, then no link created)
	 * @param deleteTarget Link for deleting subtype (may be null)
	 * @param part The subtype part data
	 * @param buttonBar Optional buttons for editing the whole list of subtypes. May be null.
	 */
	public SubtypePartHtml(L.Ln ln, String openTarget, String editTarget, String deleteTarget, SubtypePart part,
		ButtonBar buttonBar, String sortingLinkTarget) {
		super();
		this.ln = ln;
		this.openTarget = openTarget;
		this.editTarget = editTarget;
		this.deleteTarget = deleteTarget;
		this.part = part;
		this.buttonBar = buttonBar;
		this.sortingLinkTarget = sortingLinkTarget;
	}

	/**
	 * Only affects element creation that happens after this call, because createElements reads
	 * both fields when it starts.
	 */
	public void configure(List<String> multilineColumns, int imageHeight) {
		this.multilineColumns = multilineColumns;
		this.imageHeight = imageHeight;
	}

	/**
	 * Creates the elements for all subtype tables, each optionally preceded by the button bar.
	 */
	public List<XElement> createElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		boolean hasOpenLink = openTarget != null;
		boolean hasEditLink = editTarget != null;

		@SuppressWarnings("unused")
		boolean hasDeleteLink = deleteTarget != null;

		// One RenderOptions instance is built per call and shared by every table and cell.
		RenderOptions renderOptions = RenderOptionsFactory.createDefault(this.multilineColumns);
		renderOptions.setImageHeights(this.imageHeight);


		// Each SubtypeTable yields one table element, preceded by the bar when there is one; a
		// part with no tables gives an empty list.
		for (SubtypeTable tableData : part.getTables()) {
			String typeName = tableData.getTypeName();

			List<Record> tagRecords = tableData.getTagRecords();

			ReferenceSet referencesAll = tableData.getReferences();

			// Annotations are keyed by the record id the tags refer to, so rows look them up by
			// their own id.
			Map<Long, ItemAnnotations> annotations = getAnnotations(tagRecords);

			// The bar is repeated before every table, not emitted once for the whole part.
			if (buttonBar != null) {
				ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
				result.add(buttonBarHtml.getElement());
			}

			XTable table = new XTable();
			table.setClassString(TABLE_CLASS);
			table.getExtraAttributes().add("typename", typeName);

			addTitle(table, tableData);

			// Empty first header that lines up with the annotation cell each row adds before its
			// values.
			table.addHeader("", null, false, ANNOTATION_CELL);

			for (ColumnInfo columnData : tableData.getColumnInfo()) {
				// For a column named "title" the link is sortingLinkTarget + "title"; when the
				// column is currently sorted ascending, "&desc=true" is appended so the next click
				// sorts descending. A null or false ascending flag gives the plain link.
				String sortLink = sortingLinkTarget + columnData.getName();
				if (columnData.getAscending() != null && columnData.getAscending()) {
					sortLink += "&desc=true";
				}
				table.addHeader(columnData.getDisplayName(), sortLink, columnData.getAscending(), "subtype_table_header");
			}

			// A single empty header covers both links, because the open and edit links are added
			// to the same trailing position in each row.
			if (hasOpenLink || hasEditLink) {
				table.addHeader((String) null, (Boolean) null);
			}

			if (table.getLastHeaderCell() != null) {
				table.getLastHeaderCell().setExtraClassString(TABLE_HEAD_LAST_CELL_CLASS);
			}

			// Looked up once per table and used to resolve each value's attribute by name.
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
			for (TableRow rowData : tableData.getRows()) {
				RowHtml row = new RowHtml();
				row.setClass(TABLE_ROW_CLASS);

				Long subtypeId = rowData.getId();
				// Added for every row, even one without an id, so cells stay aligned with the
				// annotation header.
				addAnnotationsCell(subtypeId, row, annotations);

				for (TableValue valueData : rowData.getValues()) {
					String attributeName = valueData.getAttributeName();

					TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
					Long rowId = rowData.getId();

					// For reference attributes the stored value is replaced in the TableValue
					// itself by the display texts of this row's references for the attribute. When
					// the row id has no references, the value is left unchanged.
					if (attribute.isReference()) {
						ReferenceList idReferences = referencesAll.getReferencesForId(rowId);
						if (idReferences != null) {
							List<Reference> attributeReferences =
								ReferenceUtil.getReferencesForAttribute(idReferences.getReferences(), attributeName);
							String rendered = ReferenceRenderer.joinReferencesDisplayTexts(attributeReferences, false);
							valueData.setValue(rendered);
						}
					}

					CellHtml cell = RenderFieldShow.createCell(
						ln, attribute.getFieldDefinition(), rowId, valueData, typeDefinition.getName(),
						renderOptions, null);
					cell.setClassString(TABLE_CELL_CLASS);
					row.addCell(cell);
				}

				// Parent id and type of the row's record, appended only to the open link so the
				// opened item knows its parent.
				String parentRefStr = StringUtils.join(
						"&", "parentid", "=", rowData.getRecord().getParentIdString(),
						"&", "parenttype", "=", rowData.getRecord().getParentTypeName());

				// The open link carries the row id plus the parent reference, while the edit link
				// carries only subtypeId.
				if (hasOpenLink) {
					LinkHtml link = new LinkHtml(L.get(ln, "SubitemShow"), this.openTarget + "&id=" + rowData.getId() + parentRefStr);
					row.addValue(link.getElement());
				}
				if (hasEditLink) {
					LinkHtml link = new LinkHtml(L.get(ln, "SubitemEdit"), this.editTarget + "&subtypeId=" + rowData.getId());
					row.addValue(link.getElement());
				}

				// Marks whichever cell ended up last: the link cell when links exist, otherwise
				// the last value cell or the annotation cell.
				row.getLastCell().setClassString(TABLE_ROW_LAST_CELL_CLASS);

				table.addRow(row);
			}
			XElement tableElement = table.getElement();
			// Set on the finished element after rendering, so the edit identifier does not depend
			// on XTable's own attributes.
			addSubtypeInfo(tableElement, tableData);
			result.add(tableElement);
		}
		return result;
	}

	/**
	 * Groups tag records by their "forid" value and turns each group into one ItemAnnotations.
	 * Null input gives an empty map, so every later lookup returns null.
	 */
	private Map<Long, ItemAnnotations> getAnnotations(List<Record> tagRecords) {
		Map<Long, ItemAnnotations> result = new HashMap<Long, ItemAnnotations>();

		if (tagRecords == null) {
			return result;
		}

		Map<Long, List<Record>> id2TagRecords = new HashMap<>();
		for (Record tagRecord : tagRecords) {

			Long forIdRecord = tagRecord.getLongValue("forid");
			MapUtils.addToLinkedListInMap(id2TagRecords, forIdRecord, tagRecord);
		}

		for (Map.Entry<Long, List<Record>> entry : id2TagRecords.entrySet()) {
			result.put(entry.getKey(), ItemAnnotations.getAnnotations(entry.getValue()));
		}

		return result;
	}

	/**
	 * Always adds the cell, filled or empty, so every row has the same leading column.
	 */
	private void addAnnotationsCell(Long subtypeId, RowHtml row, Map<Long, ItemAnnotations> annotations) {

		CellHtml firstCell = new CellHtml();
		firstCell.addClassString(ANNOTATION_CELL);

		applyAnnotations(subtypeId, firstCell, annotations);

		row.addCell(firstCell);
	}

	private void applyAnnotations(Long subtypeId, CellHtml firstCell, Map<Long, ItemAnnotations> annotations) {
		// Rows without an id keep an empty annotation cell.
		if (subtypeId == null) {
			return;
		}

		ItemAnnotations itemAnnotations = annotations.get(subtypeId);
		// itemAnnotations is null for rows without tags and is passed on unchanged.
		HtmlContent content = AnnotationsRenderer.renderAnnotations(itemAnnotations, subtypeId, true);

		// The tags-area wrapper is added only when rendering produced elements, so untagged rows
		// keep a bare cell.
		if (content.hasElements()) {

			HorzDivsLayout layout = new HorzDivsLayout();
			layout.setClassName("item-tags-area");
			layout.add(content.getElements());
			firstCell.addContent(layout.getElement());
		}

	}

	/**
	 * Hook for subclasses to change how the table title is set.
	 */
	protected void addTitle(XTable table, SubtypeTable tableData) {
		table.setTitle(tableData.getTitle());
	}

	/**
	 * For type name "Address" this sets edit_identifier to "table:Address".
	 */
	protected void addSubtypeInfo(Element element, SubtypeTable tableData) {
		element.setAttribute("edit_identifier", "table:" + tableData.getTypeName());
	}

}
