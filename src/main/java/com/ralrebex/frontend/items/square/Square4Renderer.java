/*
 * Renders a record as a square item. A colour-and-title table sits above a content container that
 * holds the image, the text and all three unlimited info fields. This renderer uses one class
 * prefix with no image variant.
 */
package com.ralrebex.frontend.items.square;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.htmlclient.html.table.XTable;

public class Square4Renderer extends BaseItemRenderer {

	public Square4Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		// The table is filled here but appended only after the content is built; the addElement
		// order below decides what appears first.
		XTable table = new XTable();
		addColor(table, annotations);
		addTitle(table, record, annotations);

		Div content = getContent();

		// Here the image goes inside the content container, ahead of the text and info fields, not
		// directly into the block.
		addImage(content, record);
		addText(content, record, annotations);

		addInfo1Unlimited(content, record, annotations);
		addInfo2Unlimited(content, record, annotations);
		addInfo3Unlimited(content, record, annotations);

		divBlock.addElement(table);
		divBlock.addElement(content);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The prefix is fixed, whatever image configuration the item has.
		return "item-square4";
	}
}
