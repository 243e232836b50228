/*
 * Applies the effective view filter to a new record. The filter is turned into a change directive
 * and then applied using the record type's definition, and excluded attributes are skipped. With a
 * null filter the record is left as it was.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.update.FilterGroupTransform;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Collection;

public class ModifyRecordUtil {

	public static void applyViewSettings(L.Ln ln, String typeName, com.ralrebex.common.data.Record recordNew,
			FilterGroupDef effectiveFilter, Collection<String> attributesExcluded)
	{
		if (effectiveFilter != null)
		{
			FilterGroupDef filter = FilterGroupTransform.getAsChangeDirective(effectiveFilter);
			// The type definition is looked up only when there is a filter to apply.
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
			FilterUtils.applyFilterToRecord(ln, filter, recordNew, typeDefinition, attributesExcluded);
		}
	}

}
