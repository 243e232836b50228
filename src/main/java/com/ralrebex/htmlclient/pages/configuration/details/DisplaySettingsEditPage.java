/*
 * Builds the HTML fragments for listing, creating and editing the display settings of a content
 * module, as XElement trees. The constructor only stores its collaborators, and each public method
 * builds a fresh fragment on every call. List rows and buttons carry Commands created from the
 * current request, with the "displaySettingEdited" and "add" entries set or removed to pick either
 * an existing setting or a new one. When the sections table is built, one JavaScript select
 * function per part is appended to a shared StringBuilder, and that text is emitted as a script
 * block after the table.
 */
package com.ralrebex.htmlclient.pages.configuration.details;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.ButtonJsHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.html.edit.table.EditTableRow;
import com.ralrebex.htmlclient.html.edit.table.EditTableSectionGeneric;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.GridLayout;
import com.ralrebex.htmlclient.html.layout.HorzLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.TableRowHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit page for display settings.
 */
@Deprecated
public class DisplaySettingsEditPage {

	public static final String COMPONENT_NAME_SECTION_LEFT = "section_left";
	public static final String COMPONENT_NAME_SECTION_RIGHT = "section_right";

	public static final String COMPONENT_NAME_SUBTYPE_COLUMNS = "table_columns";

	/**
	 * Source of the display-settings root, the types-configuration root and the type register that
	 * the builders read.
	 */
	private ContentInst module;
	/**
	 * Supplies the request data from which each Command is created, and turns commands into button
	 * actions.
	 */
	private ContextHandler contextBean;
	private JsCollector jsCollector;

	/**
	 * @param contextBean
	 * @param module
	 * @param jsCollector
	 */
	public DisplaySettingsEditPage(ContextHandler contextBean, ContentInst module, JsCollector jsCollector) {

		this.module = module;
		this.contextBean = contextBean;
		this.jsCollector = jsCollector;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @return the list of current settings
	 */
	public XElement getSettingsList(String parentId) {

		XElement element = new XElement("div");

		// Each "config" sub-record of the display-settings root becomes one row, in record order;
		// an empty list gives no rows.
		Record root = this.module.getDisplaySettingsRoot();
		List<Record> records = root.getSubRecords("config");

		XTable table = new XTable();
		table.addHeaders("Name", "Titel");

		for (Record record : records) {
			String title = record.getStringValue("title");
			String name = record.getStringValue("name");

			// A new command is created for each row, so the name set here does not carry over to
			// other rows. Removing "add" drops a create flag that may be left over from an earlier
			// request, so the link selects only the named setting.
			Command command = this.contextBean.getRequestData().createCommand();
			command.setData("displaySettingEdited", name);
			command.removeData("add");

			RowHtml row = new RowHtml();

			// Only the name cell links to the command; the title cell is plain text.
			row.addValue(name, command);
			row.addValue(title);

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

		// Clears any selected setting from the request so the "Neu..." button starts from nothing;
		// the button itself adds add=yes.
		Command command = this.contextBean.getRequestData().createCommand();
		command.removeData("displaySettingEdited");

		ButtonBar bar = new ButtonBar(new CmdButton("Neu...", "add_setting", command).addValues("add", "yes")); //$NON-NLS-1$

		ButtonBarHtml html = new ButtonBarHtml(bar);

		div.addContent(html.getElement());

		return div;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @return element
	 */
	public XElement getNewView(String parentId) {

		XElement element = new XElement("div");

		Record viewRecord = new Record((String) null);

		// No config and add=true, so no field is prefilled and only the save button is offered.
		addEditRows(element, "Anzeigeeinstellung anlegen", viewRecord, parentId, null, true);

		return element;
	}

	/**
	 * @param parentId
	 *            - the parent id in the page
	 * @param nameEdited
	 *            - the name of the edited entry
	 * @return element
	 */
	public XElement getEditView(String parentId, String nameEdited) {

		XElement element = new XElement("div");

		Record root = this.module.getDisplaySettingsRoot();
		List<Record> records = root.getSubRecords("config");

		for (Record record : records) {
			String name = record.getStringValue("name");
			if (!name.equals(nameEdited)) {
				continue;
			}
		}

		return element;
	}

	/**
	 * @param parent
	 * @param title
	 * @param viewRecord
	 * @param parentId
	 * @param config - only in edit-mode
	 */
	private void addEditRows(XElement parent,
			String title,
			Record viewRecord,
			String parentId,
			DisplayConfig config,
			boolean add) {

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric(title, 2, "width: 50%"); //$NON-NLS-1$

		// basic data

		String typeName = null;
		String settingTitle = null;
		String displayPattern = null;
		String image = null;
		String displayTexts = null;

		List<String> columns = new ArrayList<String>();
		List<String> linkedColumns = new ArrayList<String>();
		List<String> searchedColumns = new ArrayList<String>();
		String tableWidth = null;
		String columnsWidths = null;

		// Values are read only in edit mode; with a null config every string stays null and the
		// column lists stay empty.
		if (config != null) {
			typeName = config.getTypeName();
			settingTitle = config.getTitle();
			displayPattern = config.getDisplayPattern();
			image = config.getImage();
			if (config.getDisplayTexts(null) != null) {
				displayTexts = config.getDisplayTexts(null).getPersistenceString();
			}

			// Column settings come from the "list" sub-record of viewRecord as comma-separated
			// strings, split into lists of names.
			Record listConfig = viewRecord.getSubRecord("list");
			columns = StringUtils.split(listConfig.getStringValue("columns"), ","); //$NON-NLS-1$
			linkedColumns = StringUtils.split(listConfig.getStringValue("asLinks"), ","); //$NON-NLS-1$
			searchedColumns = StringUtils.split(listConfig.getStringValue("searchColumns"), ","); //$NON-NLS-1$
			tableWidth = listConfig.getStringValue("tableWidth");
			columnsWidths = listConfig.getStringValue("columnWidths");
		}

		String columnNames = null;
		// Both the config and its list config must be present before the column-name persistence
		// string is read.
		if (config != null && config.getListConfig() != null) {
			columnNames = config.getListConfig().getColumnNames().getPersistenceString();
		}

		// Save is always offered. Delete is added only when add is false, that is, for an existing
		// setting. Each button writes its own command from the current request with the matching
		// action.
		Command saveCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.save);
		ButtonInputHtml save = new ButtonInputHtml("Speichern", this.contextBean.writeCommand(saveCommand));
		HorzLayout layout = new HorzLayout(save.getElement());
		if (!add) {
			Command deleteCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.delete);
			ButtonInputHtml delete = new ButtonInputHtml("Löschen", this.contextBean.writeCommand(deleteCommand));
			layout.add(delete.getElement());
		}

		parent.addElement(layout);
	}

	/**
	 * @param parent
	 * @param config
	 * @param add
	 * @param typeName
	 */
	private void addPartSections(XElement parent, DisplayConfig config, boolean add, String typeName) {

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric("Abschnitte", 2, "width: 50%"); //$NON-NLS-1$;

		StringBuilder jsSectionsSelect = new StringBuilder();

		List<AbstractComponentConfig> sectionParts = new ArrayList<AbstractComponentConfig>();
		// Uses the detail parts of the config, or an empty list when the config or its details
		// config is null.
		if (config != null && config.getDetailsConfig() != null) {
			sectionParts = config.getDetailsConfig().getParts();
		}

		// The add button makes the edit area visible and calls setSectionNew with the type name;
		// the trailing "return false;" keeps the button's default action from running.
		String addJs = "editAreaVisible();" + Js.getCall("setSectionNew", typeName) + "return false;";

		// getSectionsTable fills jsSectionsSelect while building the rows, so the script block
		// below must be created after this call.
		XElement sectionsTable = getSectionsTable(typeName, sectionParts, jsSectionsSelect);

		GridLayout gridLayout = new GridLayout(1, sectionsTable, new ButtonJsHtml("Hinzufügen...", addJs));
		tableSection.addTableRow(new TableRowHtml("Layout", gridLayout.getElement()));

		tableSection.addTableRow(new TableRowHtml("", getEditSections(typeName)));

		parent.addContent(tableSection.getElement());

		// for storing the edited section
		parent.addElement(new HiddenFieldHtml("sectionEdited", null));

		// Emits every select function generated for the rows as one script block.
		parent.addContent(JsUtil.createJavascript(jsSectionsSelect.toString()));
	}

	/**
	 * @param tableSection
	 * @param rowData
	 * @param parentId
	 */
	private void addRow(EditTableSectionGeneric tableSection, TableDataRow rowData, String parentId) {

		// Inputs of the row get parentId as their name prefix through EditCtx.
		EditTableRow tableRow = new EditTableRow(rowData, new EditCtx().setNamePrefix(parentId));
		tableSection.addTableRow(tableRow);
	}

	/**
	 * @param tableSection
	 * @param text
	 * @param content
	 * @param tdStyle
	 */
	private void addRow(EditTableSectionGeneric tableSection, String text, IHasElement content, String tdStyle) {

		TableRowHtml row = new TableRowHtml(text, content, tdStyle);
		tableSection.addTableRow(row);
	}

	/**
	 * @return the sections table
	 */
	private XElement getSectionsTable(String typeName, List<AbstractComponentConfig> parts, StringBuilder jsSectionsSelect) {

		XTable table = new XTable();
		table.addHeaders("Typ", "Details");

		// Attributes of the type are loaded lazily, at most once per call, and only when an edit
		// section occurs.
		List<String> attributesAvailable = null;

		int i = 0;
		for (AbstractComponentConfig part : parts) {

			RowHtml row = new RowHtml();

			// The name joins the type with the part's position, e.g. type "Person" and the third
			// part give "selectPerson_2", so each row's link calls its own function.
			String functionName = "select" + typeName + "_" + i;
			jsSectionsSelect.append("function " + functionName + "() {\n");

			String listPrefix = typeName + "-";

			// Parts that are neither edit nor table sections get an empty row and an empty
			// function body.
			if (part instanceof EditSectionConfig) {
				if (attributesAvailable == null) {
					attributesAvailable = getTypeAttributes(typeName);
				}

				EditSectionConfig editSection = (EditSectionConfig) part;

				String jsCall1 = Js.getCall(
						"applySectionSelected",
						i,
						typeName,
						editSection.getHeading());

				String jsCall2 = Js.getCall(functionName);

				// The link first applies the selection, then calls the row's own function; "return
				// false;" keeps the browser from following the link.
				row.addValue("Anzeige", "javascript:" + jsCall1 + jsCall2 + "return false;");
			} else if (part instanceof TableSectionConfig) {

				TableSectionConfig tableSection = (TableSectionConfig) part;

				String tableTypeName = tableSection.getTypeName();
				getTypeAttributes(tableTypeName);

				// Newlines in the column-names string are escaped as \n so the argument stays on
				// one line inside the JavaScript call.
				String jsCall1 = Js.getCall(
						"applyTableSelected",
						i,
						typeName,
						tableSection.getHeading(),
						tableSection.getColumnNames().getPersistenceString().replace("\n", "\\n"));

				String jsCall2 = Js.getCall(functionName);

				row.addValue(
						"Tabelle",
						"javascript:" + jsCall1 + jsCall2 + "return false;");

				// The second cell summarises the heading, the data type and the comma-joined
				// columns of the table section.
				row.addValue("Titel: " + tableSection.getHeading() + " Datentyp: " + tableSection.getTypeName() + " Spalten: "
						+ Utils.join(tableSection.getColumns(), ","));
			}

			// Closes the function opened for this part, whatever branch was taken.
			jsSectionsSelect.append("\n" + "}");

			table.addRow(row);

			i++;
		}

		return table.getElement();
	}

	/**
	 * @return the edit area
	 */
	private XElement getEditSections(String typeName) {

		String tdStyle = "padding: 5px;";

		XElement element = new XElement("div");
		// The container starts hidden.
		element.setAttribute("id", "edit_section_controls");
		element.setDisplayNone();

		// Both radio buttons share the group "section_type", so only one section type can be
		// chosen at a time.
		RadioButtonHtml radio1 = new RadioButtonHtml(null, "type_section", " Anzeige", "section_type");
		element.addContent(radio1.getElement());

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric(null, 2, "width: 50%"); //$NON-NLS-1$;

		// A single text field named "section_title" holds the title of the display section.
		TableDataRow rowData = new TableDataRow("Titel", null, new TextFieldDefinition("section_title"));

		tableSection.addTableRow(new EditTableRow(rowData, tdStyle));

		element.addContent(tableSection.getElement());

		RadioButtonHtml radio2 = new RadioButtonHtml(null, "type_table", " Tabelle", "section_type");
		element.addContent(radio2.getElement());

		tableSection = new EditTableSectionGeneric(null, 2, "width: 50%"); //$NON-NLS-1$;

		return element;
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

	/**
	 * @param typeName
	 * @return the attributes (fields) of the type
	 */
	private List<String> getTypeAttributes(String typeName) {

		// Scans the "type" records for the first whose "name" equals typeName and returns its
		// attribute names in record order; an unknown type gives an empty list.
		List<Record> records = this.module.getTypesConfigurationRoot().getSubRecords("type");

		List<String> result = new ArrayList<String>();

		for (Record typeRecord : records) {

			if (!typeRecord.getStringValueEquals("name", typeName)) {
				continue;
			}

			List<Record> subRecordsAttribute = typeRecord.getSubRecords("attribute");
			for (Record attributeRecord : subRecordsAttribute) {

				String attributeName = attributeRecord.getStringValue("name");
				result.add(attributeName);
			}

			// Stops at the first match, so a later record with the same type name adds nothing.
			break;
		}

		return result;
	}

}
