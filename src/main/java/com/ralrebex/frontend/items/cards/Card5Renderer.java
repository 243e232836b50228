/*
 * Builds a card item div for one record, starting with applyVariableSize on the outer div. A
 * content div gets the title plus the first and second info lines through their image-based
 * helpers, colour goes on the outer div, and the content div is appended. The record image is
 * added to the outer div only after that, and the effect background hook always answers true.
 */
package com.ralrebex.frontend.items.cards;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Card5Renderer extends BaseItemRenderer {

	public Card5Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		applyVariableSize(divBlock);

		Div block = getContent();
		addTitle(block, recordIn, annotations);
		addInfo1Image(block, recordIn, annotations);
		addInfo2Image(block, recordIn, annotations);
		addColor(divBlock, annotations);
		divBlock.addElement(block);

		// Called after the content div is nested, matching the order used in the card4 renderer.
		addImage(divBlock, recordIn);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		return "item-card5";
	}

	@Override
	protected boolean hasEffectBg() {
		return true;
	}

}
