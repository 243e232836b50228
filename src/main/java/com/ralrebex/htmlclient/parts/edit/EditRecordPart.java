/*
 * Builds a template field element for a grid cell editor, supporting only points, radio button and
 * button selections. The field definition is read from the given record, and placeholders stand in
 * for the field name, column index and row.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ext.EditTableControl;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;

public class EditRecordPart {

	/**
	 * get form element representing the content of that field. Special versions for PointsSelection,
	 * RadioButtons, ButtonsSelection
	 *
	 * @param ln
	 * @param dataContext
	 * @param typeName
	 * @param fieldTypeStr
	 * @param record
	 * @return
	 */
	public static XElement getFormFieldElement( L.Ln ln, IDataContext dataContext, String typeName, String fieldTypeStr,
			Record record ) {

		// "%NAME%", "%COL_INDEX%" and "%ROW%" stay in the returned markup literally as
		// placeholders.
		String name = "%NAME%";
		String value = null;
		TypeAttribute attribute = null;

		FieldDetailDefinition.FieldTypeEnum fieldType = FieldTypeInfo.getFieldType( fieldTypeStr );

		if ( fieldType == FieldDetailDefinition.FieldTypeEnum.PointsSelection
				|| fieldType == FieldDetailDefinition.FieldTypeEnum.RadioButtonsSelection
				|| fieldType == FieldDetailDefinition.FieldTypeEnum.ButtonsSelection ) {
			// The selection options come from the record itself, read as a field definition and
			// wrapped in a STRING_500 attribute named by the placeholder.
			FieldDefinition fieldDefinition = FieldDefinition.readFieldDefinition( record );
			attribute = new TypeAttribute( name, null, DateConstants.AttributeDataType.STRING_500, fieldDefinition );
		}

		// unsupported field type
		if ( attribute == null ) {
			Log.warning( "Invalid field type", fieldType );
			return null;
		}

		EditCtx editCtx = new EditCtx();
		editCtx.setExtraClassString( EditTableControl.CLASS_FIELD_DATA );
		editCtx.getExtraAttributes().add( "col", "%COL_INDEX%" );
		editCtx.getExtraAttributes().add( "row", "%ROW%" );

		// The field gets no data context and no value. Its extra class and its col and row
		// attributes come from editCtx.
		HtmlContent htmlContent = EditFieldHtml.getField( /* dataContext */ null, attribute.getFieldDefinition(), name,
				value, editCtx );
		return htmlContent.getElement();
	}

}
