/*
 * Static checks that scan the table data rows of a fields group for a field with a given kind of
 * definition; rows of other kinds and fields without a definition are skipped. Each check returns
 * true once any field in any row matches.
 */
package com.ralrebex.dataclasses.util;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.data.types.fields.ValueListDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;

public class DataClassesUtil implements IUtil
{
	public static boolean hasMultiSelectCheckboxesControl(FieldsGroup childGroup)
	{
		boolean hasMultiSelectCheckboxesControl = false;
		for (FieldsRow row : childGroup.getRows())
		{
			if (row instanceof TableDataRow dataRow)
			{
				for (FieldData fieldData : dataRow.getFields())
				{
					if (fieldData.getFieldDefinition() != null
						&& fieldData.getFieldDefinition().isMultiSelectionCheckboxes())
					{
						hasMultiSelectCheckboxesControl = true;
						// The break leaves only this row's field loop; later rows are still
						// visited but cannot reset the flag.
						break;
					}
				}
			}
		}
		return hasMultiSelectCheckboxesControl;
	}

	public static boolean hasValueListControl(FieldsGroup childGroup) {
		return hasDefinition(childGroup, ValueListDefinition.class);
	}

	private static boolean hasDefinition(FieldsGroup childGroup, Class<?> definitionClass)
	{
		boolean hasDefinition = false;
		for (FieldsRow row : childGroup.getRows())
		{
			if (row instanceof TableDataRow dataRow)
			{
				for (FieldData fieldData : dataRow.getFields())
				{
					if (fieldData.getFieldDefinition() != null
						&& fieldData.getFieldDefinition().getClass().isAssignableFrom(definitionClass))
					{
						hasDefinition = true;
						break;
					}
				}
			}
		}
		return hasDefinition;
	}

}
