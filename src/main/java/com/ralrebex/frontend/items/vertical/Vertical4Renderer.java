/*
 * Renders a record as a vertical item. The colour and then the image go on the block, and a
 * content container follows with info1, title, text, info2 and info3, all info fields unlimited.
 * The field order matches Square5; only the class prefix differs.
 */
package com.ralrebex.frontend.items.vertical;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Vertical4Renderer extends BaseItemRenderer {

	public Vertical4Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		Div divContent = getContent();

		// The colour is added before the image, so it comes first in the block.
		addColor(divBlock, annotations);
		addImage(divBlock, record);

		// Info1 comes before the title, and all three info fields use the Unlimited variants.
		addInfo1Unlimited(divContent, record, annotations);
		addTitle(divContent, record, annotations);
		addText(divContent, record, annotations);
		addInfo2Unlimited(divContent, record, annotations);
		addInfo3Unlimited(divContent, record, annotations);

		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The prefix depends only on whether the configuration carries image settings.
		if (itemConfig.hasImageConfiguration()) {
			return "item-vertical4-img";
		}

		return "item-vertical4";
	}
}
