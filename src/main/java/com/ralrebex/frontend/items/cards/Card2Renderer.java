/*
 * Builds a card item div for one record, with applyVariableSize on the outer div. A content div
 * then holds first info, title, image and second info in that order, so the image sits between the
 * title and the second info line. Colour is applied to the outer div just before the content div
 * is nested into it.
 */
package com.ralrebex.frontend.items.cards;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Card2Renderer extends BaseItemRenderer {

	public Card2Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		applyVariableSize(divBlock);

		Div block = getContent();
		addInfo1(block, recordIn, annotations);
		addTitle(block, recordIn, annotations);

		addImage(block, recordIn);

		addInfo2(block, recordIn, annotations);
		addColor(divBlock, annotations);

		divBlock.addElement(block);
		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// Fixed prefix with no image variant.
		return "item-card2";
	}

}
