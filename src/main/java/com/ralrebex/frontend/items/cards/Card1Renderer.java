/*
 * Builds a card-style item div for one record that shows only a title and an image. The outer div
 * from getItemDiv is passed to applyVariableSize before anything else. A content div then gets the
 * title and, unlike the brick renderers, the image as well, while colour goes on the outer div.
 * The content div is appended last, and the renderer opts into the effect background hook.
 */
package com.ralrebex.frontend.items.cards;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

/**
 * Rendering class for item in card1 type
 */
public class Card1Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Card1Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#renderRecord(com.ralrebex.common.data.Record, com.ralrebex.common.annotation.ItemAnnotations)
	 */
	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		// Sizing is applied to the outer div, not to the content block.
		applyVariableSize(divBlock);

		Div block = getContent();
		addTitle(block, recordIn, annotations);
		addColor(divBlock, annotations);
		addImage(block, recordIn);

		divBlock.addElement(block);
		return divBlock;
	}

	/**
	 * Overrides the base hook to answer true for every record, independent of the item
	 * configuration.
	 */
	@Override
	protected boolean hasEffectBg() {
		return true;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		return "item-card1";
	}
}
