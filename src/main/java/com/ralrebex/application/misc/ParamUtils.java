/*
 * Reads the ids of the rows selected for a type from the command value stored under that type's
 * selected-rows field name, splitting the value on commas and converting each part to an id.
 */
package com.ralrebex.application.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParamUtils implements IUtil {

	public static List<Long> getSelectedRowIds(String typeName, Command command) {
		String selectedRowsStr = command.getValue(ParamConstants.getSelectedRowsFieldName(typeName));
		// No value means no selection, so a new empty list is returned.
		if (selectedRowsStr == null) {
			return new ArrayList<Long>();
		}
		List<String> recordIdsArr = StringUtils.splitByComma(selectedRowsStr);
		return IdUtils.getIds(recordIdsArr);
	}

}
