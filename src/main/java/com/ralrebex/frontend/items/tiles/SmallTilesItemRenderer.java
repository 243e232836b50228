/*
 * Renders a record as a small tile. It makes the whole item div clickable when the record has an
 * open command, and fills a content div with title and three info fields. The colour is added to
 * the block before that content div is appended, so the colour precedes the content.
 */
package com.ralrebex.frontend.items.tiles;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class SmallTilesItemRenderer extends BaseItemRenderer {

	public SmallTilesItemRenderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations anns) {
		Div divBlock = getItemDiv(record);

		// set onclick
		Command openCommand = getOpenCommand(record);
		// The onclick handler is set only when an open command exists; contextHandler converts the
		// command into the onclick string.
		if (openCommand != null) {
			divBlock.setOnclick(contextHandler.writeCommandOnclick(openCommand));
		}

		// The content div is built directly with the prefixed "content" class instead of through
		// getContent.
		Div divContent = new Div();
		divContent.setClassName(getClass("content"));

		addTitle(divContent, record, anns);

		// These are the limited info variants, not the Unlimited ones the square and vertical
		// renderers use.
		addInfo1(divContent, record, anns);
		addInfo2(divContent, record, anns);
		addInfo3(divContent, record, anns);

		// Colour is added after the content is filled but before the content div is attached, so
		// it comes first inside the block.
		addColor(divBlock, anns);

		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The prefix is fixed, with no image variant.
		return "item-tile";
	}
}
