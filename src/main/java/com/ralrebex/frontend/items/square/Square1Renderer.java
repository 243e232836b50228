/*
 * Renders a record as a square item. It takes the shared item div, then adds the image, a table
 * holding colour and title, and the first info field. The class prefix gets an -img suffix when
 * the item configuration has image settings.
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

public class Square1Renderer extends BaseItemRenderer {

	public Square1Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		// add image if exists
		addImage(divBlock, record);

		// title, info1
		XTable table = new XTable();
		// Colour and title share one table; the colour is added first, so it comes before the
		// title.
		addColor(table, annotations);
		addTitle(table, record, annotations);
		divBlock.addElement(table);

		// Info1 is added directly to the block after the table, not inside it.
		addInfo1(divBlock, record, annotations);
		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The prefix depends only on the configuration, not on whether this particular record has
		// an image.
		if (itemConfig.hasImageConfiguration()) {
			return "item-square1-img";
		}

		return "item-square1";
	}
}
