/*
 * Builds the HTML for one project module in the lobby as a two-cell table row. The left cell lists
 * the module, each of its data types and the views configured for each type. The right cell holds
 * option panels: one for the module (rename, delete) and one per type (move, rename, save as, new
 * view, delete, attribute list). Both cells walk the same typeDefinitions list in the same order,
 * so a type's list position links its left-side entry to its right-side panel through element ids
 * such as "module_3_type_1_options". Action buttons appear only when the logged-in user holds the
 * matching edit right; otherwise a panel holds only its heading.
 */
package com.ralrebex.htmlclient.parts.lobby;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

/**
 * Construct one instance per module and call addModuleRow once. Element ids in the page are built
 * from moduleIndex, so each module on the same page needs a distinct index.
 */
public class ModuleConfigPanel {

	private ContextHandler contextBean;
	private L.Ln ln;
	private String moduleName;
	private int moduleIndex;
	/**
	 * The types shown for this module; a type's position in this list becomes its typeIndex in
	 * element ids.
	 */
	private List<TypeDefinition> typeDefinitions;

	public ModuleConfigPanel(ContextHandler contextBean, L.Ln ln, String moduleName,
			List<TypeDefinition> typeDefinitions, int moduleIndex) {

		this.contextBean = contextBean;
		this.ln = ln;
		this.moduleName = moduleName;
		this.moduleIndex = moduleIndex;
		this.typeDefinitions = typeDefinitions;
	}

	/**
	 * Adds two rows to the given table: the module row itself and an empty spacer row below it.
	 */
	public void addModuleRow(XTable table) {

		RowHtml row = table.addRow();
		CellHtml left = row.addCell();
		left.setClassString("module_info_bg module_info_content");

		left.addContent(getModuleContent(typeDefinitions).getElement());

		CellHtml right = row.addCell();
		right.setClassString("module_config_area");

		// The right cell gets the panels whose ids start with the same "module_N" prefix that the
		// JavaScript handlers below receive.
		right.addContent(createModuleOptionsAreaFrame(typeDefinitions, moduleIndex));

		// For moduleIndex 3 this is "module_3", the prefix of the "module_3_area" and
		// "module_3_options" ids built in createModuleOptionsAreaFrame and
		// createModuleOptionsArea.
		String moduleId = "module_" + moduleIndex;
		String mouseoverJs = Js.getCallIfExisting("manageProjectOnModuleMouseover", Js
				.JsString.get("event"), moduleId);
		left.getExtraAttributes().setOnMouseover(mouseoverJs);

		String clickJs = Js.getCallIfExisting("manageProjectOnModuleClick",
				Js.JsString.get("event"), moduleId, Js.JsString.JQ_THIS);
		left.getExtraAttributes().setOnClick(clickJs);
		
		row = table.addRow();
		// A non-breaking space keeps the spacer cell from being empty; it spans both columns of
		// the module row.
		row.addValue("\u00a0").setColSpan(2);
	}

	/**
	 * Returns a small table: a heading row with folder icon and module name, then a row with every
	 * data type of the module.
	 */
	private XTable getModuleContent(List<TypeDefinition> typeDefinitionsList) {

		XTable table = new XTable();

		RowHtml headingRow = table.addRow();

		ImgHtml moduleIcon = new ImgHtml("resources/img/lobby/folder.svg");
		moduleIcon.setClassString("svg_icon_24");
		Span moduleNameSpan = new Span(moduleName);
		moduleNameSpan.setClassName("module_info_module_name info_heading_text");

		Span content = new Span();
		content.setClassName("info_heading_span");
		content.addElement(moduleIcon);
		content.addContent(moduleNameSpan.getElement());

		headingRow.addValue(content);

		RowHtml contentRow = table.addRow();
		contentRow.addValue(getModuleContentArea(typeDefinitionsList));

		return table;
	}

	private Div getModuleContentArea(List<TypeDefinition> typeDefinitionsList) {

		Div div = new Div();

		// i counts from 0 in list order, just as typeIndex does in createModuleOptionsAreaFrame.
		// Left-side datatype i therefore matches the panel "module_N_type_i_options".
		int i = 0;
		for (TypeDefinition typeDefinition : typeDefinitionsList) {
			XTable datatype = getDatatypeArea(typeDefinition, i);
			div.addElement(datatype);
			i++;
		}

		return div;
	}

	private XTable getDatatypeArea(TypeDefinition typeDefinition, int typeIndex) {

		String moduleId = "module_" + moduleIndex;
		// For moduleIndex 2 and typeIndex 0 this gives "module_2_type_0"; createTypeOptionsArea
		// appends "_options" to the same string for the panel it builds.
		String optionsId = moduleId + "_type_" + typeIndex;

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("datatype_info");
		RowHtml row = table.addRow();

		CellHtml content = row.addCell();
		content.setStyle("width: 90%;");
		content.setClassString("datatype_info_bg datatype_info_content");
		content.addContent(getDatatypeContent(typeDefinition).getElement());

		String showOptionsJs = Js.getCallIfExisting("manageProjectOnDatatypeMouseover",
				optionsId);
		String clickJs = Js.getCallIfExisting("manageProjectOnDatatypeClick", optionsId,
				Js.JsString.JQ_THIS);

		content.getExtraAttributes().setOnMouseover(showOptionsJs);
		content.getExtraAttributes().setOnClick(clickJs);

		return table;
	}

	/**
	 * Heading row with table icon and type label, then a row with the views for this type.
	 */
	private XTable getDatatypeContent(TypeDefinition typeDefinition) {

		XTable table = new XTable();

		RowHtml headingRow = table.addRow();

		ImgHtml icon = new ImgHtml("resources/img/lobby/table.svg");
		icon.setClassString("svg_icon_20");

		String typeDisplayNameLabel = getTypeLabelAndName(typeDefinition.getName());

		Span typename = new Span(typeDisplayNameLabel);
		typename.setClassName("datatype_name info_heading_text");

		Span content = new Span();
		content.setClassName("info_heading_span");
		content.addElement(icon);
		content.addContent(typename.getElement());

		headingRow.addValue(content);

		RowHtml contentRow = table.addRow();
		contentRow.addValue(getViewsArea(typeDefinition));

		return table;
	}

	/**
	 * Goes through every view config returned by ConfigAccess and keeps those whose type name
	 * equals this type's name. A view with a null type name never matches, since equals is called
	 * on the type's name. With no match, the div is returned empty.
	 */
	private Div getViewsArea(TypeDefinition typeDefinition) {

		Div div = new Div();

		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(
				null);

		for (ViewConfig viewConfig : viewConfigs) {
			String typeName = viewConfig.getTypeName();
			if (typeDefinition.getName().equals(typeName)) {

				ImgHtml icon = new ImgHtml("resources/img/lobby/icon-data-list.svg");
				icon.setClassString("svg_icon_20");

				// Two non-breaking spaces separate the view label from its icon.
				Span viewName = new Span("\u00a0\u00a0" + viewConfig.getItemLabel());
				viewName.setClassName("view_info_text");
				Div viewDiv = new Div();
				viewDiv.addElement(icon.getElement());
				viewDiv.addElement(viewName);
				viewDiv.setClassName("view_info");

				div.addElement(viewDiv);
			}
		}

		return div;
	}

	/**
	 * The container "module_N_area" holds the module panel first, then one panel per type in list
	 * order.
	 */
	private XElement createModuleOptionsAreaFrame(
			List<TypeDefinition> typeDefinitionsList, int moduleIndex) {

		Div div = new Div(null, "module_" + moduleIndex + "_area");
		div.setClassName("edit-area");

		div.addElement(createModuleOptionsArea(moduleIndex));

		int typeIndex = 0;
		for (TypeDefinition typeDefinition : typeDefinitionsList) {
			XElement typeDiv = createTypeOptionsArea(typeDefinition, moduleIndex,
					typeIndex);
			div.addElement(typeDiv);
			typeIndex++;
		}

		return div;
	}

	/**
	 * The heading is always added. The rename and delete buttons follow only if the rights check
	 * below passes.
	 */
	private XElement createModuleOptionsArea(int moduleIndex) {

		Div div = new Div(null, "module_" + moduleIndex + "_options");
		div.setClassName("module-options-area");
		div.addElement(new HeadingHtml(L.get(ln, "ModifyModule") + " " + moduleName, 3));

		// show options only to users with project editing right
		if (!UserRights.hasRightEditContentForProject(contextBean.getUserLogin())) {
			return div;
		}
		
		Command command = new Command(CommandPath.EDIT_MODULE_BASICS);
		// The module name goes into the dialog form's extra parameters as "module", which tells
		// the EDIT_MODULE_BASICS command which module to change.
		String extraParameter = "&module=" + moduleName;
		
		String openDialogJS = DialogTool.getOpenDialogJsWithForm(
				"edit_module_basics", contextBean.writeCommand(command), null,
				extraParameter, DialogSettings.get(
						L.get(ln, "RenameModuleH"), 500, -1));
		
		CmdButton cmdButton = new CmdButton("\u00a0" + L.get(ln, "Rename"), L
				.getDots(ln, "RenameModuleH"), null,
				"resources/img/menu/rename.png", openDialogJS);
		cmdButton.setClassname("button-project-config");
		cmdButton.setTextInRowWithImage(true);
		div.addElement(cmdButton);
		div.addElement(new Br());		

		addDeleteModule(div, moduleIndex);

		return div;
	}
	
	/**
	 * Deletion takes two steps. The first button calls manageProjectRequestDelete with the id of a
	 * confirm area that starts with display: none. The button that actually sends DELETE_MODULE
	 * sits inside that area and asks for confirmation once more.
	 */
	private void addDeleteModule(Div div, int moduleIndex) {
		
		String confirmAreaId = "confirm_delete_module_" + moduleIndex;
		
		CmdButton cmdButtonRequestDelete = new CmdButton("\u00a0" + L.get(ln, "Delete"),
				L.get(ln, "Delete"), null,
				"resources/img/menu/minus-white.png", Js.getCall("manageProjectRequestDelete", confirmAreaId));
		cmdButtonRequestDelete.setClassname("button-project-config");
		cmdButtonRequestDelete.setTextInRowWithImage(true);
		
		Div confirmArea = new Div();
		confirmArea.setId(confirmAreaId);
		confirmArea.setStyle("padding: 1em 0.1em 0.5em 0.1em; display: none;");
		Span deleteInfo = new Span(L.replaced(ln, "DeleteModuleInfo", moduleName));
		deleteInfo.setStyle("font-size: 1.2em; font-weight: bold; color: red;");
		Command command = new Command(CommandPath.DELETE_MODULE);
		command.setData("module", moduleName);
		CmdButton cmdButtonDelete = new CmdButton("\u00a0" + L.get(ln, "DeleteModule"),
				null, null, null, command);
		
		cmdButtonDelete.setClassname("button-project-config");
		cmdButtonDelete.setTextInRowWithImage(true);
		cmdButtonDelete.setConfirmation(L.get(ln, "DeleteModuleQuestion"));
		confirmArea.addElement(deleteInfo);
		confirmArea.addElement(new Br());
		confirmArea.addElement(cmdButtonDelete);

		div.addElement(cmdButtonRequestDelete);
		div.addElement(confirmArea);
	}
	
	/**
	 * Builds the panel "module_N_type_i_options" for one type. If the user lacks edit rights for
	 * this type, the panel holds only its heading.
	 */
	private XElement createTypeOptionsArea(TypeDefinition typeDefinition, int moduleIndex,
			int typeIndex) {

		Div div = new Div(null, "module_" + moduleIndex + "_type_" + typeIndex
				+ "_options");
		div.setClassName("type-options-area");

		String typeName = typeDefinition.getName();
		
		String typeDisplayNameLabel = getTypeLabelAndName(typeName);

		div.addElement(new HeadingHtml(L.getColSp(ln, "ModifyDataType")
				+ typeDisplayNameLabel, 3));

		if (!UserRights.hasRightEditContent(contextBean.getUserLogin(), typeName)) {
			return div;
		}

		// Most buttons are collected here and added after the Move button, which goes straight
		// into the panel. So Move shows first, followed by Save As (rich client only), Rename, New
		// view and Delete.
		Div buttonsModule = new Div();

		// Save As is offered only when the environment reports a rich client.
		if (Environment.isRichClient()) {
			Command command = Commands.createSaveAs(typeName);
			CmdButton cmdButton = new CmdButton("\u00a0" + L.get(ln, "SaveAs"), L
					.getDots(ln, "SaveAs"), null, "resources/img/menu/disk.png", command);
			cmdButton.setClassname("button-project-config");
			cmdButton.setTextInRowWithImage(true);
			buttonsModule.addElement(cmdButton);
			buttonsModule.addElement(new Br());
		}
		
		Command command = new Command(CommandPath.MOVE_TO_MODULE);
		// For module "Sales" and type "Order" the dialog receives "&module=Sales&typeMoved=Order".
		String extraParameters = "&module=" + moduleName + "&typeMoved=" + typeName;
		
		String openDialogJS = DialogTool.getOpenDialogJsWithForm(
				"move_to_module", contextBean.writeCommand(command), null,
				extraParameters, DialogSettings.get(L.get(ln, "MoveToModuleH"), 500,
						-1));
		
		CmdButton cmdButton = new CmdButton("\u00a0" + L.get(ln, "Move"), L
				.getDots(ln, "MoveToModuleH"), null, "resources/img/menu/arrow_move.png",
				openDialogJS);
		cmdButton.setClassname("button-project-config");
		cmdButton.setTextInRowWithImage(true);
		div.addElement(cmdButton);

		// Rename asks for the form values "old_type_name" and "new_type_name" and runs in a
		// separate window rather than a dialog form.
		command = new Command(CommandPath.RENAME_TYPE).setType(typeName).setData()
				.values_returned_forms(
						Utils.array("old_type_name", "new_type_name")).setInWindow(
						600, 350);
		cmdButton = new CmdButton("\u00a0" + L.get(ln, "Rename"), L.getDots(ln,
				"RenameType"), null, "resources/img/menu/rename.png", command);
		cmdButton.setClassname("button-project-config");
		cmdButton.setTextInRowWithImage(true);
		buttonsModule.addElement(cmdButton);
		buttonsModule.addElement(new Br());

		String confirmAddViewJs = JsFunctions.getConfirmDialog(L.get(ln, "AddViewConfig"));

		command = new Command(CommandPath.ADD_VIEW).setType(typeName);
		cmdButton = new CmdButton("\u00a0" + L.get(ln, "NewViewH"), L.getDots(ln,
				"AddViewInfo"), null, "resources/img/menu/page_white.png", command);
		cmdButton.setClassname("button-project-config");
		cmdButton.setTextInRowWithImage(true);
		// The confirm dialog script runs before the ADD_VIEW command, asking the user before a new
		// view config is added.
		cmdButton.setJavascriptBefore(confirmAddViewJs);
		buttonsModule.addElement(cmdButton);
		buttonsModule.addElement(new Br());
		
		addDeleteType(buttonsModule, typeName);
		
		div.addElement(buttonsModule);

		HeadingHtml heading = new HeadingHtml(L.get(ln, "Content"), 2);
		div.addElement(heading);

		// add attributes
		for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {
			String label = attribute.getDisplayName();
			Span labelSpan = new Span(label + " ("+ attribute.getName() +")");
			div.addElement(labelSpan);
			div.addElement(new Br());
		}

		return div;
	}
	
	/**
	 * Same two-step deletion as addDeleteModule, but the confirm area id is built from the type
	 * name, e.g. "confirm_delete_type_Order". DELETE_TYPE carries the type and the module name.
	 */
	private void addDeleteType(Div div, String typeName) {
		
		String confirmAreaId = "confirm_delete_type_" + typeName;
		
		CmdButton cmdButtonRequestDelete = new CmdButton("\u00a0" + L.get(ln, "Delete"),
				L.get(ln, "Delete"), null,
				"resources/img/menu/minus-white.png", Js.getCall("manageProjectRequestDelete", confirmAreaId));
		cmdButtonRequestDelete.setClassname("button-project-config");
		cmdButtonRequestDelete.setTextInRowWithImage(true);
		
		Div confirmArea = new Div();
		confirmArea.setId(confirmAreaId);
		confirmArea.setStyle("padding: 1em 0.1em 0.5em 0.1em; display: none;");
		Span deleteInfo = new Span(L.replaced(ln, "DeleteTypeInfo", moduleName));
		deleteInfo.setStyle("font-size: 1.3em; font-weight: bold; color: red;");
		Command command = new Command(CommandPath.DELETE_TYPE).setType(typeName);
		command.setData("module", moduleName);
		CmdButton cmdButtonDelete = new CmdButton("\u00a0" + L.get(ln, "DeleteType"),
				null, null, null, command);
		
		cmdButtonDelete.setClassname("button-project-config");
		cmdButtonDelete.setTextInRowWithImage(true);
		cmdButtonDelete.setConfirmation(L.get(ln, "ConfirmDeleteQuestion"));
		confirmArea.addElement(deleteInfo);
		confirmArea.addElement(new Br());
		confirmArea.addElement(cmdButtonDelete);

		div.addElement(cmdButtonRequestDelete);
		div.addElement(confirmArea);
	}
	
	/**
	 * Get the label and name of the type, depending on availability
	 */
	private String getTypeLabelAndName(String typeName) {
		
		// If the type "customer" has a display config titled "Customers", the result is
		// "\"Customers\" (customer)". With no display config, or one without a title, it is just
		// "(customer)".
		DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, false);
		String typeDisplayNameLabel = "";
		if (displayConfig != null && displayConfig.getTitle() != null) {
			typeDisplayNameLabel = "\"" + displayConfig.getTitle() + "\" (" + typeName + ")";
		} else {
			typeDisplayNameLabel = "(" + typeName + ")";
		}
		return typeDisplayNameLabel;
	}

}
