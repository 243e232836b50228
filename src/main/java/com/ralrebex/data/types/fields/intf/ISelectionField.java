package com.ralrebex.data.types.fields.intf;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;

import java.util.List;

/**
 * A field whose values are selected from a list of values.
 */
public interface ISelectionField {

	/**
	 * @param ln Language of the labels (can be NULL)
	 * @return the selectable values (key and label)
	 */
	List<Pair<String, String>> getValues(L.Ln ln);
}
