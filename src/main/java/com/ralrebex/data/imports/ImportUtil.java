/*
 * Builds the request-parameter names for column mapping and turns a submitted mapping into entries
 * on a RecordImportTask, where the position of each source name in the list selects its parameter.
 */
package com.ralrebex.data.imports;

import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class ImportUtil {

	private static final String PREFIX_NAME_OLD = "name_";
	private static final String PREFIX_NAME_NEW = "namenew_";

	public static String getNameOld(int colIndex) {
		return PREFIX_NAME_OLD + colIndex;
	}

	public static String getNameNew(int colIndex) {
		return PREFIX_NAME_NEW + colIndex;
	}

	public static void readMappingFromCommand(RecordImportTask action, IValueSource command, TypeDefinition typeDefinition, List<String> names) {
		// read submitted attribute mapping
		int index = 0;
		for (String name : names) {
			// The parameter name comes from the position in names, so the third name (index 2)
			// reads "namenew_2".
			String selectName = getNameNew(index);

			// automatically map attribute with the same name;
			// could be overwritten by the user in the user interface
			TypeAttribute attribute = typeDefinition.getAttributeUser(name);
			String assignedToAttribute = null;
			if (attribute != null) {
				assignedToAttribute = attribute.getName();
			}

			String selectionValue = command.getStringValue(selectName);
			// A non-empty submitted value overrides the same-name match; with neither, null is
			// passed, which removes any earlier mapping for that name.
			if (selectionValue != null && !selectionValue.isEmpty()) {
				assignedToAttribute = selectionValue;
			}

			action.setAttributeMapped(name, assignedToAttribute);

			index++;
		}
	}
}
