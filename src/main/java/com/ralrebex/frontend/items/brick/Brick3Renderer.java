/*
 * Builds the item div for one record in the third brick layout, the brick variant here with three
 * info lines. Colour and image go on the outer div first. The content div is then filled with
 * first info, title, text, second info and third info in that order. It is nested into the outer
 * div only after it is filled, and the class prefix gains "-img" when an image configuration
 * exists.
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
 * Rendering class for item in brick type 3
 */
public class Brick3Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Brick3Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#renderRecord(com.ralrebex.common.data.Record, com.ralrebex.common.annotation.ItemAnnotations)
	 */
	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		Div block = getContent();

		addColor(divBlock, annotations);
		addImage(divBlock, recordIn);
		addInfo1(block, recordIn, annotations);
		addTitle(block, recordIn, annotations);
		addText(block, recordIn, annotations);
		addInfo2(block, recordIn, annotations);
		addInfo3(block, recordIn, annotations);
		// Appending after all the helpers have run means the outer div receives the finished
		// content block.
		divBlock.addElement(block);
		return divBlock;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		// For example, an item configuration with an image yields "item-brick3-img"; without one,
		// "item-brick3".
		if (itemConfig.hasImageConfiguration()) {
			return "item-brick3-img";
		}
		return "item-brick3";
	}

}
