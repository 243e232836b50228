/*
 * Renders a record as a vertical item. Colour and image go directly on the block, and a content
 * container follows with title, text and the unlimited info1. The class prefix gets an -img suffix
 * when image settings exist.
 */
package com.ralrebex.frontend.items.vertical;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Vertical1Renderer extends BaseItemRenderer {

	public Vertical1Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		Div divContent = getContent();

		// Colour is added before the image, so the colour comes first in the block; Vertical2 and
		// Vertical3 reverse this order.
		addColor(divBlock, annotations);
		addImage(divBlock, record);

		addTitle(divContent, record, annotations);
		addText(divContent, record, annotations);
		// Only info1 is shown; info2 and info3 are never rendered by this layout.
		addInfo1Unlimited(divContent, record, annotations);

		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The choice depends only on the configuration, not on the record's own data.
		if (itemConfig.hasImageConfiguration()) {
			return "item-vertical1-img";
		}

		return "item-vertical1";
	}
}
