/*
 * Builds a flex-style item div for one record. Colour and image are applied to the outer div
 * before the content div is created, and the image call passes an extra true flag, as in the other
 * flex renderer. The content div then receives the title and the first and second info lines and
 * is appended last. getClassnamePrefix returns "item-flex1" here, whatever the image
 * configuration.
 */
package com.ralrebex.frontend.items.flex;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

/**
 * Rendering class for item in flex2 type view
 */
public class Flex2Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Flex2Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#renderRecord(com.ralrebex.common.data.Record, com.ralrebex.common.annotation.ItemAnnotations)
	 */
	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(recordIn);
		addColor(divBlock, annotations);
		// Uses the three-argument overload of addImage rather than the two-argument one the brick
		// and card renderers call.
		addImage(divBlock, recordIn, true);
		Div block = getContent();
		addTitle(block, recordIn, annotations);
		addInfo1(block, recordIn, annotations);
		addInfo2(block, recordIn, annotations);
		divBlock.addElement(block);
		return divBlock;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		return "item-flex1";
	}
}
