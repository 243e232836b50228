/*
 * Defines the contract for turning one record and its optional annotations into a single item div.
 */
package com.ralrebex.frontend.items.misc;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;

/**
 * Render one item.
 */
public interface IItemRenderer {

	Div renderRecord(Record record, ItemAnnotations annotations);

}
