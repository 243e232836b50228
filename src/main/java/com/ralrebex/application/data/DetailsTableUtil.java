package com.ralrebex.application.data;

import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigInstant;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Helper to get Details-Table data for an instant 
 */
public class DetailsTableUtil {

	/**
	 * Get fields set object for given instant
	 * 
	 * @param config
	 * @return
	 */
	public static FieldsSet create(DisplayConfigInstant config) {
		
		TypeDefinition typeDefinition = config.getTypeDefinition();
		String typeName = typeDefinition.getName();
		// A fresh DisplayConfig built from the type's user attribute names is used, not a
		// configured one.
		DisplayConfig displayConfig = new DisplayConfig(typeName, typeDefinition.getAttributeNamesUser());

		// No extra title and a new default render context are passed.
		FieldsSet detailsTable = new FieldsSet(
			config.getRecord(), 
			displayConfig.getDetailsConfig().getComponentsInContainer(), 
			typeDefinition,
			config.getAttributeDisplayNames(),
			null,
			new RenderContext());
		
		return detailsTable;
	}
}
