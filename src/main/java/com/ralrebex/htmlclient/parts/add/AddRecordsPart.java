package com.ralrebex.htmlclient.parts.add;

import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.render.RenderHelper;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.List;

import org.jdom2.Element;

/**
 * Adding records to project
 *
 */
public class AddRecordsPart {

	/**
	 * Creating the new record row with edit fields
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static Element getAddRecordsRow(L.Ln ln, String typeName, String number) throws Exception  {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		List<String> columns = getColumns(displayConfig, typeDefinition);

		RowHtml row = new RowHtml();

		for (String column : columns) {

		    FieldDefinition fieldDefinition = RenderHelper.getFieldDefinition(ln, typeDefinition, null, column);
		    // The prefix keeps fields of several new record rows apart when sent together; number
		    // "2" gives names that start with "2_".
		    Element fieldElement = EditFieldHtml
		    		.getFieldElement(null, fieldDefinition, null, new EditCtx().setNamePrefix(number + "_"))
		    		.getElement();
		    row.addValue(fieldElement);
		}

		return row.createElement();
	}

	/**
	 * The columns of a row: with a null view the main list configuration gives them, their order
	 * sets the order of the cells; an empty list falls back to all user attributes of the type.
	 */
	public static List<String> getColumns(DisplayConfig displayConfig, TypeDefinition typeDefinition) {
		List<String> columns = displayConfig.getListConfig().getShowListForViewOrMain(null).getColumns();
		if (columns.isEmpty()) {
			columns = typeDefinition.getAttributeNamesUser();
		}
		return columns;
	}

}
