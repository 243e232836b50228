/*
 * Renders a record as a square item. The image comes first, then a colour-and-title table, then a
 * content container that holds the unlimited info fields and the text. When the configuration
 * shows images, info3 and the text are left out, so the content then holds only info1 and info2.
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

public class Square3Renderer extends BaseItemRenderer {

	public Square3Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		// add image if exists
		addImage(divBlock, record);

		// title, info1
		XTable table = new XTable();
		addColor(table, annotations);
		addTitle(table, record, annotations);
		divBlock.addElement(table);

		// The fields below go into this separate container, which is appended to the block after
		// the table.
		Div divContent = getContent();

		addInfo1Unlimited(divContent, record, annotations);
		addInfo2Unlimited(divContent, record, annotations);
		// This check and the next one test the same flag, so info3 and the text are always dropped
		// together.
		if (!itemConfig.getShowImage()) {
			addInfo3Unlimited(divContent, record, annotations);
		}
		if (!itemConfig.getShowImage()) {
			addText(divContent, record, annotations);
		}

		// The content container is appended last, so it follows both the image and the title
		// table.
		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		if (itemConfig.hasImageConfiguration()) {
			return "item-square3-img";
		}

		return "item-square3";
	}
}
