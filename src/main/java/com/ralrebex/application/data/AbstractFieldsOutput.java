package com.ralrebex.application.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;

/**
 * Functionality for creating some output defined by fields and attributes of a record
 */
public class AbstractFieldsOutput {

	protected TypeDefinition typeDefinition;
	protected Record record;
	protected LookupMap displayNames;
	protected RenderContext renderContext;
	/**
	 * Starts as fresh settings. setRenderSettings replaces the object, which must stay non-null
	 * because setNameRenderer reads it.
	 */
	protected RenderSettings renderSettings = new RenderSettings();
	protected boolean stringsOnly = false;
	protected File uploadsDirectory;
	
	/**
	 * Return the value that should be displayed for the given attribute.
	 * 
	 * @param name
	 * @return
	 * @throws Exception
	 */
	protected String getValueForAttribute(String name) throws Exception {
		return FieldsUtil.getValue(typeDefinition, record, renderSettings, null, name, stringsOnly);
	}
	
	/**
	 * Set which name renderer to use
	 * 
	 * @param renderContext
	 */
	protected void setNameRenderer(RenderContext renderContext) {
		// A null context is replaced by a default, so renderContext is never null after this call.
		if (renderContext == null) {
			renderContext = new RenderContext();
		}
		
		// An ln already in the settings is kept, and the context only fills a missing one.
		// Settings passed later to setRenderSettings are not filled this way.
		if (renderSettings.getLn() == null) {
			renderSettings.setLn(renderContext.getLn());
		}
		
		this.renderContext = renderContext;
	}
	
	/**
	 * Set that all values should be treated as strings,
	 * even if the data type is not string.
	 * 
	 * @param treatAsStrings
	 */
	public void setStringsOnly(boolean treatAsStrings) {
		this.stringsOnly = treatAsStrings;
	}
	
	/**
	 * Set other render settings. 
	 * 
	 * @param renderSettings
	 */
	public void setRenderSettings(RenderSettings renderSettings) {
		this.renderSettings = renderSettings;
	}
	
	public File getUploadsDirectory() {
		return uploadsDirectory;
	}
	
	public void setUploadsDirectory(File uploadsDirectory) {
		this.uploadsDirectory = uploadsDirectory;
	}
	
	/**
	 * Get the name of the type.
	 * 
	 * @return
	 */
	public String getTypeName() {
		// Requires typeDefinition, which the subclass constructors assign.
		return typeDefinition.getName();
	}
}
