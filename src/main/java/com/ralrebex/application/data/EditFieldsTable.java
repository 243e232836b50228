/*
 * Edit-mode fields output. It stores a record, its type definition, display names and a details
 * display config, and builds details content from that config's container components.
 */
package com.ralrebex.application.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;

/**
 * Edit fields table
 */
public class EditFieldsTable extends AbstractFieldsOutput {

	private DisplayConfigDetails displayConfig;

	/**
	 * 
	 * @param record
	 * @param displayConfig
	 * @param displayNames
	 * @param typeDefinition
	 * @param renderContext
	 */
	public EditFieldsTable(
		Record record, 
		DisplayConfigDetails displayConfig, 
		LookupMap displayNames,
		TypeDefinition typeDefinition,
		RenderContext renderContext) {

		this.typeDefinition = typeDefinition;
		this.record = record;
		this.displayConfig = displayConfig;
		this.displayNames = displayNames;
		
		// Replaces a null context with a new RenderContext and copies its ln into renderSettings
		// when none is set yet.
		setNameRenderer(renderContext);
	}

	/**
	 * Get the content that represents the attributes and values.
	 * 
	 * @return
	 */
	public ContainerDetailsContent getDetailsContent() {
		// The final true flag is the only difference from FieldsSet.getDetailsContent, which
		// passes false for the same call.
		return FieldsUtil.getDetailsContent(
			displayConfig.getComponentsInContainer(), 
			record, 
			displayNames, 
			typeDefinition, 
			renderContext, 
			true);
	}

}
