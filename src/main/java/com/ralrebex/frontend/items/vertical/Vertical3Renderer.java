/*
 * Renders a record as a vertical item. The image and then the colour go on the block, and a
 * content container follows with a limited info1, the title, the text and an unlimited info2. The
 * class prefix gets an -img suffix when image settings exist.
 */
package com.ralrebex.frontend.items.vertical;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Vertical3Renderer extends BaseItemRenderer {

	public Vertical3Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		Div divContent = getContent();

		// The image is added before the colour here, the reverse of Vertical1 and Vertical4.
		addImage(divBlock, record);
		addColor(divBlock, annotations);

		// Info1 is limited and placed above the title, while info2 below the text is unlimited.
		addInfo1(divContent, record, annotations);
		addTitle(divContent, record, annotations);
		addText(divContent, record, annotations);
		addInfo2Unlimited(divContent, record, annotations);

		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The prefix depends only on whether the configuration carries image settings.
		if (itemConfig.hasImageConfiguration()) {
			return "item-vertical3-img";
		}

		return "item-vertical3";
	}
}
