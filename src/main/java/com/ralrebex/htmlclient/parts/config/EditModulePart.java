/*
 * Builds the server-side forms for module configuration: editing a module's basics and moving a
 * type into another module. Both form builders fill a Record with starting values, render it
 * through EditRecordTool under a system type name, and append the shared validation script plus a
 * form-specific script. getModulesNamesSorted supplies the move form's choices, ordering the
 * project's user module names by the comma-separated module_order setting.
 */
package com.ralrebex.htmlclient.parts.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.CollectionUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ConfigBasicPersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.List;
import java.util.Set;

/**
 * Page for editing a module.
 * 
 */
public class EditModulePart {

	/**
	 * @param ln
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static XElement getEditModuleBasics(Ln ln, RequestData data)
			throws Exception {

		Div div = new Div();

		Record record = new Record();

		String moduleName = data.getValue("module");
		// The request value is normalized by applyDefaultModule before it is stored, so both name
		// fields start from that normalized name.
		moduleName = ModuleTypeConstants.applyDefaultModule(moduleName);
		// module_name_old and module_name start equal; the old field keeps the name as it was when
		// the form was built.
		record.setStringValue("module_name_old", moduleName);
		record.setStringValue("module_name", moduleName);

		Command command = new Command(CommandPath.EDIT_MODULE_BASICS);

		XElement content = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_edit_module_basics");

		div.addElement(content);

		div.addElement(JsCollector.getJs("misc/validate.js"));

		div.addElement(JsCollector.getJs("configuration/edit_module_basics.js"));

		return div;
	}

	/**
	 * @param dataContext
	 * @param ln
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static synchronized XElement getMoveToModule(IDataContext dataContext, Ln ln, RequestData data)
			throws Exception {

		Div div = new Div();

		String typeMoved = data.getValue("typeMoved");

		String moduleCurrent = data.getValue("module");
		moduleCurrent = ModuleTypeConstants.applyDefaultModule(moduleCurrent);

		// These sorted names become the selection options of the move_to_module attribute.
		List<String> moduleNamesList = getModulesNamesSorted(dataContext); 

		List<Pair<String, String>> selectValues = PairUtil.getInPairList(moduleNamesList);
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_move_to_module");
		TypeAttribute moduleAttribute = typeDefinition.getAttributeUser("move_to_module");
		SelectionListDefinition fieldDefinition = (SelectionListDefinition) moduleAttribute.getFieldDefinition();
		// The options are written into a TypeDefinition obtained from the MiscDataAccess
		// singleton, and the form is rendered afterwards. The method is synchronized on the class
		// so two requests cannot interleave between setting these values and rendering.
		fieldDefinition.setConfigurationValues(selectValues);

		Record record = new Record();
		record.setStringValue("type_moved", typeMoved);
		record.setStringValue("current_module", moduleCurrent);
		// The target list preselects the current module, and new_module_name starts empty.
		record.setStringValue("move_to_module", moduleCurrent);
		record.setStringValue("new_module_name", null);

		Command command = new Command(CommandPath.MOVE_TO_MODULE);

		XElement content = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_move_to_module");

		div.addElement(content);

		div.addElement(JsCollector.getJs("misc/validate.js"));

		div.addElement(JsCollector.getJs("configuration/move_to_module.js"));

		return div;
	}

	/**
	 * @param dataContext
	 * @return
	 */
	public static List<String> getModulesNamesSorted(IDataContext dataContext) {

		Set<String> moduleNames = ProjectsManager.getCurrentInstance().getUserModuleNames();
		// A null entry in the module names is listed as "Default"; e.g. {null, Sales} becomes
		// Default and Sales.
		List<String> moduleNamesList = CollectionUtils.replaceInCollection(moduleNames, null,
				"Default");

		String moduleOrder = ConfigBasicPersistence.readBasicConfigValue(dataContext, "projectconfig", null,
				"module_order");
		// module_order is read from the projectconfig settings and split at commas. sortEntries
		// then reorders the names to follow that list, and the same list object is returned.
		List<String> moduleOrderList = StringUtils.splitByComma(moduleOrder);

		ListUtils.sortEntries(moduleNamesList, moduleOrderList);
		return moduleNamesList;
	}

}
