package com.ralrebex.data.render.intf;

import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

import java.util.Date;
import java.util.List;

/**
 * Rendering operations shared by the data layer. RenderUtils implements the rest and leaves
 * makeMultiline and newlinesToBr to its subclasses.
 */
public interface IRenderUtils {

	/**
	 * Render a value for a type + attribute.
	 *
	 * @param typeDefinition
	 * @param record
	 * @param attribute
	 * @param renderSettings
	 * @return A string representation of the value
	 */
	String renderValue(TypeDefinition typeDefinition, com.ralrebex.common.data.Record record, TypeAttribute attribute,
			RenderSettings renderSettings) throws Exception;

	/**
	 * Get the calendar value for a system field
	 *
	 * @param record
	 * @param fieldType
	 * @return
	 */
	Date getSystemValueDate(com.ralrebex.common.data.Record record, FieldDetailDefinition.FieldTypeEnum fieldType);

	/**
	 * Marked deprecated, so new code should not rely on it.
	 */
	@Deprecated
	String makeMultiline(String text, int charactersPerLine);

	String newlinesToBr(String text);

	/**
	 * Apply replacements to a list of records
	 *
	 * @param records
	 * @param typeDefinition
	 * @param attributeName
	 */
	void applyReplacements(List<com.ralrebex.common.data.Record> records, TypeDefinition typeDefinition, String attributeName);


	/**
	 * Collect the reference fields of the given type definition.
	 *
	 * @param typeDefinition
	 * @return
	 */
	List<Pair<String, ReferenceDefinition>> getForeignLinks (TypeDefinition typeDefinition);

}
