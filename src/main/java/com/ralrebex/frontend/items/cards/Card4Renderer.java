/*
 * Builds a card item div for one record, with title and first info in a content div and the image
 * on the outer div. The image is added only after the content div is appended, so it comes after
 * the content if addImage appends to the outer div. The prefix gains "-img" with an image
 * configuration, and the effect background hook answers true.
 */
package com.ralrebex.frontend.items.cards;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Card4Renderer extends BaseItemRenderer {

	public Card4Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {

		Div divBlock = getItemDiv(recordIn);
		applyVariableSize(divBlock);

		Div block = getContent();
		addTitle(block, recordIn, annotations);
		addInfo1(block, recordIn, annotations);

		addColor(divBlock, annotations);
		divBlock.addElement(block);
		addImage(divBlock, recordIn);
		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// For example, with an image configuration the class prefix is "item-card4-img".
		if (itemConfig.hasImageConfiguration()) {
			return "item-card4-img";
		}
		return "item-card4";
	}

	@Override
	protected boolean hasEffectBg() {
		return true;
	}

}
