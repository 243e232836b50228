/*
 * Builds the item div for one record in the first brick list layout. renderRecord gets the outer
 * div from getItemDiv and fills a separate content div from getContent with the title and first
 * info line. It then applies colour and image to the outer div, and only after that nests the
 * content div inside it. getClassnamePrefix switches to an image variant when the item
 * configuration has an image set up.
 */
package com.ralrebex.frontend.items.brick;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

/**
 * Rendering class for item in brick type list view 1
 */
public class Brick1Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Brick1Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#renderRecord(com.ralrebex.common.data.Record, com.ralrebex.common.annotation.ItemAnnotations)
	 */
	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		Div block = getContent();
		addTitle(block, recordIn, annotations);
		addInfo1(block, recordIn, annotations);
		addColor(divBlock, annotations);
		addImage(divBlock, recordIn);
		// The content div is attached last, after the colour and image calls have already worked
		// on the outer div.
		divBlock.addElement(block);
		return divBlock;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		// With an image configuration the prefix is "item-brick1-img", otherwise "item-brick1".
		if (itemConfig.hasImageConfiguration()) {
			return "item-brick1-img";
		}
		return "item-brick1";
	}
}
