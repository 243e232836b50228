/*
 * Builds a card item div for one record with the most content fields of the card renderers. After
 * applyVariableSize on the outer div, the content div receives first info, title, text, image,
 * second info and third info in that order. Colour is applied to the outer div after the content
 * div is filled but before it is appended.
 */
package com.ralrebex.frontend.items.cards;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Card3Renderer extends BaseItemRenderer {

	public Card3Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		applyVariableSize(divBlock);
		Div block = getContent();

		addInfo1(block, recordIn, annotations);
		addTitle(block, recordIn, annotations);
		addText(block, recordIn, annotations);
		addImage(block, recordIn);
		addInfo2(block, recordIn, annotations);
		addInfo3(block, recordIn, annotations);

		addColor(divBlock, annotations);
		divBlock.addElement(block);
		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// Returns the same prefix whether or not an image is configured.
		return "item-card3";
	}

}
