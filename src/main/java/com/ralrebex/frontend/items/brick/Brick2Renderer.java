/*
 * Builds the item div for one record in the second brick layout. The outer div from getItemDiv
 * gets colour and image first. A content div from getContent then receives the first info line,
 * title, body text and second info line in that order. It is appended to the outer div as the last
 * step, and the class prefix is fixed whatever the image configuration.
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
 * Rendering class for item in brick type 2
 */
public class Brick2Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Brick2Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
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
		divBlock.addElement(block);
		return divBlock;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		// Unlike the brick1 and brick3 renderers, no "-img" variant is returned here.
		return "item-brick2";
	}
}
