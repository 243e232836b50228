/*
 * Builds the HTML fragments for listing the views of a content module and for the form that
 * creates a view. List links and the "Neu..." button carry Commands created from the current
 * request, with "viewNameEdited" and "add" set or removed to choose between editing and creating.
 * getNewView puts four table sections together in a fixed order: basic data, filter/grouping,
 * options and actions. For each section a helper returns a list of row elements, and
 * EditTableSectionGeneric.getElement(rows) renders the section from that list.
 */
package com.ralrebex.htmlclient.pages.configuration.details;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.edit.FilterHtml;
import com.ralrebex.htmlclient.html.edit.table.EditTableRow;
import com.ralrebex.htmlclient.html.edit.table.EditTableSectionGeneric;
import com.ralrebex.htmlclient.html.layout.HorzLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.TableRowHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit page for views.
 */
@Deprecated
public class ViewsEditPage {

	/**
	 * Source of the type register that supplies attribute names and the type list.
	 */
	private ContentInst module;
	/**
	 * Supplies request data for new Commands and writes commands into button actions.
	 */
	private ContextHandler contextBean;

	/**
	 * @param contextBean
	 * @param module
	 */
	public ViewsEditPage(ContextHandler contextBean, ContentInst module) {

		this.module = module;
		this.contextBean = contextBean;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @return the list of current views
	 */
	public XElement getViewsList(String parentId) {

		XElement element = new XElement("div");

		// The list is created empty here, so the loop adds no rows.
		List<Record> viewRecords = new ArrayList<Record>();

		XTable table = new XTable();
		table.addHeaders("Beschriftung", "Name", "Datentyp", "Gruppe", "Anzeige in Menü");

		for (Record record : viewRecords) {
			String viewLabel = record.getStringValue("label");
			String recordName = record.getStringValue("name");
			String viewTypeName = record.getStringValue("type");
			String viewGroup = record.getStringValue("group");
			String displayInMenu = record.getStringValue("link_mode");

			// A new command is created for each row so the view name stays with its own link.
			// Removing "add" keeps a leftover create flag from riding along.
			Command command = this.contextBean.getRequestData().createCommand();
			command.setData("viewNameEdited", recordName);
			command.removeData("add");

			RowHtml row = new RowHtml();

			row.addValue(viewLabel, command);
			row.addValue(recordName);
			row.addValue(viewTypeName);
			row.addValue(viewGroup);
			row.addValue(displayInMenu);

			table.addRow(row);
		}

		element.addContent(table.getElement());

		return element;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @return the buttons
	 */
	public XElement getButtons(String parentId) {

		XElement div = new XElement("div");

		// Clears any selected view so the new-view button starts from nothing; the button then
		// adds add=yes.
		Command command = this.contextBean.getRequestData().createCommand();
		command.removeData("viewNameEdited");

		ButtonBar bar = new ButtonBar(new CmdButton("Neu...", "add_view", command).addValues("add", "yes"));

		ButtonBarHtml html = new ButtonBarHtml(bar);

		div.addContent(html.getElement());

		return div;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @return the edit view
	 */
	public XElement getNewView(String parentId) {

		XElement element = new XElement("div");

		// The new view starts from an empty record with a null name, so the helpers find no type
		// and no filter sub-record.
		Record viewRecord = new Record((String) null);

		EditTableSectionGeneric tableSection;

		List<IHasElement> rows;

		tableSection = new EditTableSectionGeneric("Ansicht anlegen", 2, "width: 50%"); //$NON-NLS-1$;
		rows = addEditRowsBasic(viewRecord, parentId);
		element.addContent(tableSection.getElement(rows));

		// This section and the two after it use four columns, while the basic section uses two.
		tableSection = new EditTableSectionGeneric("Filter/Gruppierung", 4, "width: 50%"); //$NON-NLS-1$;
		rows = addEditRowsMisc(tableSection, viewRecord, parentId);
		element.addContent(tableSection.getElement(rows));

		tableSection = new EditTableSectionGeneric("Optionen", 4, "width: 50%"); //$NON-NLS-1$;
		rows = addEditRowsOptions(viewRecord, parentId);
		element.addContent(tableSection.getElement(rows));

		tableSection = new EditTableSectionGeneric("", 4, "width: 50%"); //$NON-NLS-1$;
		// add=true, so the actions row holds only the save button.
		rows = addEditRowsActions(viewRecord, parentId, true);
		element.addContent(tableSection.getElement(rows));

		return element;
	}

	/**
	 * @param record
	 * @param parentId
	 */
	private List<IHasElement> addEditRowsBasic(Record record, String parentId) {

		return new ArrayList<IHasElement>();
	}

	/**
	 * @param tableSection
	 * @param record
	 * @param parentId
	 * @return the table-rows
	 */
	private List<IHasElement> addEditRowsMisc(
			EditTableSectionGeneric tableSection, Record record, String parentId) {

		List<IHasElement> rows = new ArrayList<IHasElement>();
		// With a type set, the user attribute names are loaded and the id name is inserted at
		// index 0. For example, id "id" and attributes [a, b] give [id, a, b].
		String typeName = record.getStringValue("type");

		List<String> attributeNames = new ArrayList<String>();

		if (typeName != null) {
			TypeDefinition typeDefinition = this.module.getTypeRegister().getTypeDefinition(typeName);
			attributeNames = typeDefinition.getAttributeNamesUser();
			attributeNames.add(0, typeDefinition.getIdName());
		}

		// Filter settings are built only when a "filter" sub-record exists; otherwise FilterHtml
		// receives null settings.
		Record filterRecord = record.getSubRecord("filter");

		FilterGroupDef filterSettings = null;
		if (filterRecord != null) {
			filterSettings = new FilterGroupDef(filterRecord);
		}

		FilterHtml filterHtml = new FilterHtml(null, filterSettings, null);
		TableRowHtml row = new TableRowHtml("Filter", filterHtml);
		rows.add(row);

		return rows;
	}

	/**
	 * @param record
	 * @param parentId
	 *            - the parent id in the page
	 * @return the table-rows
	 */
	private List<IHasElement> addEditRowsOptions(Record record, String parentId) {

		return new ArrayList<IHasElement>();
	}

	/**
	 * @param record
	 * @param parentId
	 *            - the parent id in the page
	 * @param add
	 * @return the actions area
	 */
	private List<IHasElement> addEditRowsActions(Record record, String parentId, boolean add) {

		List<IHasElement> rows = new ArrayList<IHasElement>();

		// Delete is added next to save only when add is false; each button writes its own command
		// from the current request with the matching action.
		Command saveCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.save);
		ButtonInputHtml save = new ButtonInputHtml("Speichern", this.contextBean.writeCommand(saveCommand));
		HorzLayout layout = new HorzLayout(save.getElement());
		if (!add) {
			Command deleteCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.delete);
			ButtonInputHtml delete = new ButtonInputHtml("Löschen", this.contextBean.writeCommand(deleteCommand));
			layout.add(delete.getElement());
		}

		// Both buttons sit side by side in one row with an empty label.
		rows.add(new TableRowHtml("", layout.getElement()));

		return rows;
	}

	/**
	 * @param rows
	 * @param rowData
	 * @param parentId
	 * @return the table row
	 */
	private EditTableRow addRow(List<IHasElement> rows, TableDataRow rowData, String parentId) {

		// The row's inputs get parentId as their name prefix. The row is returned as well as
		// appended, so the caller can still adjust it.
		EditTableRow tableRow = new EditTableRow(rowData, new EditCtx().setNamePrefix(parentId));
		rows.add(tableRow);

		return tableRow;
	}

	/**
	 * @return the names of all data-types in the configured modules.
	 */
	@SuppressWarnings("unused")
	private List<String> getModuleDataTypes() {

		// Names are collected in the iteration order of the module's type register.
		List<String> result = new ArrayList<String>();

		TypeRegister typeRegister = this.module.getTypeRegister();

		for (TypeDefinition type : typeRegister.getTypeDefinitions()) {

			result.add(type.getName());
		}

		return result;
	}

}
