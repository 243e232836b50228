/*
 * Renders records grouped in nested DataTables as a "details_view" div, an alternative to a table
 * layout. Each direct subtable of the given set is walked recursively. Nested groups may
 * contribute title elements, and each DataTable becomes a group div with an optional title and one
 * div per row. Each row div holds a title line with the record's annotations, an Open button for
 * that record, and its fields rendered through ShowRecord with edit rights off. Failures while
 * reading rows, rendering titles or rendering fields are logged and only the affected table or
 * part is left out, so the rest still renders.
 */
package com.ralrebex.htmlclient.parts.details;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.GroupTitleUtil;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Details view showing records of the type, alternative to table view.
 * 
 */
public class DetailsViewHtml implements IHasElement {

	private ContextHandler contextHandler;
	private DataTables dataTables;
	private DisplayModeSettings displaySettings;

	public DetailsViewHtml(ContextHandler contextHandler, DataTables dataTables,
			DisplayModeSettings displaySettings) {
		
		this.contextHandler = contextHandler;
		this.dataTables = dataTables;
		this.displaySettings = displaySettings;
	}

	@Override
	public XElement getElement() {
		
		Div div = new Div();
		div.setClassName("details_view");
		
		// Only the direct subtables of the held set are walked here; the loop variable shadows the
		// field, and each subtable's rendered content is appended in order.
		List<DataTables> mainColumns = dataTables.getSubtables();
		for (DataTables dataTables : mainColumns) {
			List<XElement> content = renderSet(dataTables);
			div.addAll(content);
		}

		return div;
	}

	public List<XElement> renderSet(DataTables dataTables) {
		List<XElement> result = new ArrayList<XElement> ();
		// Recursion starts at level 1 and appends elements to result in document order.
		addTableLevel(dataTables, result, 1);
		return result;
	}

	/**
	 * Depth-first: nested subtables are handled before this level's own tables. For a set holding
	 * subtable B, which holds table t2, and a table t1, the output is B's title if added, then
	 * t2's group, then t1's group.
	 */
	private void addTableLevel(DataTables dataTables, List<XElement> result, int level) {

		List<DataTables> subTables = dataTables.getSubtables();
		for (DataTables subTable : subTables) {
			// GroupTitleUtil decides whether a title element for the subtable is appended before
			// its contents are recursed into.
			GroupTitleUtil.addTitleIfNoContent(subTable, result);
			addTableLevel(subTable, result, level + 1);
		}

		List<DataTable> tables = dataTables.getTables();
		for (DataTable dataTable : tables) {
			Div groupDiv = new Div();
			boolean hasTitle = GroupTitleUtil.addTitleToDiv(groupDiv, dataTable);

			Div tableDiv = new Div();
			List<TableRow> rows = null;
			try {
				rows = dataTable.getRows();
			} catch (Exception e) {
				Log.error("Error reading rows", e);
				// If the rows cannot be read, the whole table is skipped; continuing here also
				// keeps the null rows from reaching isEmpty.
				continue;
			}
			
			// A table with neither title nor rows produces no element, while a titled empty table
			// still outputs its title.
			if (!hasTitle && rows.isEmpty()) {
				continue;
			}
			
			for (TableRow row : rows) {
				Div div = renderRecord(row);
				tableDiv.addElement(div);
			}
			groupDiv.addElement(tableDiv);

			result.add(groupDiv);
		}
	}

	private Div renderRecord(TableRow row) {
		Div div = new Div();
		
		Ln ln = contextHandler.getLn();
		
		Record record = row.getRecord();
		RecordId recordId = record.getRecordId();
		// A new data context is created for each record, and it is shared by the annotation lookup
		// and the ShowRecord below.
		IDataContext dataContext = contextHandler.createContext();
		
		UserState userState = contextHandler.getUserState();
		
		ShowRecord showRecord = new ShowRecord(ln, recordId, record, dataContext);
		
		IHasElement title = showRecord.getTitle(); 
		// A failure in the title or annotations is only logged, so the row still gets its Open
		// button and fields.
		try {
			renderTitle(dataContext, div, title, recordId);
		} catch (Exception e) {
			Log.error("Failed to render title, annotations for record", e);
		}
		
		addButtonOpen(ln, div, recordId);
				
		IHasElement fieldsShown = null;
		try {
			// Passing false makes the display context non-editable, so the fields show read-only
			// and comments areas get no add button.
			fieldsShown = showRecord.getFieldsShown(userState, false);
		} catch (Exception e) {
			Log.error("Failed to render record", e);
		}
		if (fieldsShown != null) {
			div.addElement(fieldsShown);
		}

		return div;
	}

	private void renderTitle(IDataContext dataContext, Div div, IHasElement title, RecordId recordId)
			throws Exception {
		
		HorzDivsLayout layout = new HorzDivsLayout();

		// The layout is added even when it stays empty because there is neither a title nor
		// annotations.
		boolean hasTitle = title != null;
		if (hasTitle) {
			layout.add(title.getElement());
		}
		
		Div annotationsDiv = renderAnnotations(dataContext, recordId);
		if (annotationsDiv != null) {
			if (hasTitle) {
				// Three non-breaking spaces separate the title from the annotations, but only when
				// both are present.
				layout.add(new Span("\u00a0\u00a0\u00a0"));
			}
			layout.add(annotationsDiv);
		}
		
		div.addElement(layout);
	}
	
	private Div renderAnnotations(IDataContext dataContext, RecordId recordId) throws Exception {
		
		String typeName = recordId.getTypeName();
		
		Long id = recordId.getId();
		List<Record> existing = AnnotationsUtil.readAnnotationRecords(dataContext, typeName, id, null);
		// When getAnnotations returns null, no annotations div is built and the title line shows
		// only the title.
		ItemAnnotations annotations = ItemAnnotations.getAnnotations(existing);
		if (annotations != null) {
			// TODO Later: Render annotation elements using events as for details form.
			HtmlContent content = AnnotationsRenderer.renderAnnotations(annotations, -1L, true);
			return content.getFullContent();
		}
		return null;
	}
	
	private void addButtonOpen(Ln ln, Div div, RecordId recordId) {
		// The Open button issues a show-record command that carries this row's record id, under
		// the localized label "Open".
		Command openCommand = new Command(CommandPath.SHOW_RECORD);
		openCommand.setId(recordId);
		
		ButtonBar buttonBar = new ButtonBar();
		CmdButton openButton = new CmdButton(L.get(ln, "Open"), null, openCommand);
		buttonBar.addButton(openButton);
		
		ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
		div.addElement(buttonBarHtml);		
	}

}
