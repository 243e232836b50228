/*
 * Renders a record as a square item without any table. Colour and image go directly on the block,
 * and a content container follows with info1, title, text, info2 and info3 in that order. The
 * class prefix gets an -img suffix when the configuration has image settings.
 */
package com.ralrebex.frontend.items.square;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Square5Renderer extends BaseItemRenderer {

	public Square5Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		Div divContent = getContent();

		// Colour and image are added to the block before the content container is appended, so
		// both come before all text fields.
		addColor(divBlock, annotations);
		addImage(divBlock, record);

		// Info1 comes before the title here, unlike the table-based square renderers, where the
		// title leads.
		addInfo1Unlimited(divContent, record, annotations);
		addTitle(divContent, record, annotations);
		addText(divContent, record, annotations);
		addInfo2Unlimited(divContent, record, annotations);
		addInfo3Unlimited(divContent, record, annotations);

		// Nothing goes onto the block after this call, so the content container is always its last
		// child.
		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		if (itemConfig.hasImageConfiguration()) {
			return "item-square5-img";
		}

		return "item-square5";
	}
}
