/*
 * Builds a flex-style item div for one record, placing the title in a table rather than in the
 * content div. The image goes on the outer div first. A heading table is then coloured, given the
 * title and appended, and a content div with the unlimited first and second info lines follows it.
 * Class names derive from the fixed prefix "item-flex2".
 */
package com.ralrebex.frontend.items.flex;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.htmlclient.html.table.XTable;

public class Flex3Renderer extends BaseItemRenderer {

	public Flex3Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		addImage(divBlock, recordIn, true);
		XTable titleTable = new XTable();
		// With the prefix "item-flex2" the table's class becomes "item-flex2_heading_table".
		titleTable.setClassString(getClassnamePrefix() + "_heading_table");
		// Colour is applied to the heading table, not to the outer div as in the other renderers.
		addColor(titleTable, annotations);
		addTitle(titleTable, recordIn, annotations);

		divBlock.addElement(titleTable);

		Div block = getContent();
		addInfo1Unlimited(block, recordIn, annotations);
		addInfo2Unlimited(block, recordIn, annotations);
		divBlock.addElement(block);
		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		return "item-flex2";
	}
}
