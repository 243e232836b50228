/*
 * Renders a record as a vertical item whose content changes with the show-image flag. The image
 * and then the colour go on the block, followed by a content container with info1, title and text.
 * With images shown, info1 is unlimited and info2 is omitted; without images, info1 is limited and
 * info2 is added in full after the text.
 */
package com.ralrebex.frontend.items.vertical;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

public class Vertical2Renderer extends BaseItemRenderer {

	public Vertical2Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		Div divContent = getContent();

		addImage(divBlock, record);
		addColor(divBlock, annotations);

		// With showImage true, the content is info1Unlimited, title, text; with false, it is
		// info1, title, text, info2Unlimited.
		if (itemConfig.getShowImage()) {
			addInfo1Unlimited(divContent, record, annotations);
		} else {
			addInfo1(divContent, record, annotations);
		}

		addTitle(divContent, record, annotations);
		addText(divContent, record, annotations);

		// This uses the same flag as above, so the unlimited info2 appears only in the non-image
		// layout.
		if (!itemConfig.getShowImage()) {
			addInfo2Unlimited(divContent, record, annotations);
		}

		divBlock.addElement(divContent);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The -img prefix follows hasImageConfiguration, separately from the getShowImage flag
		// that chooses the fields.
		if (itemConfig.hasImageConfiguration()) {
			return "item-vertical2-img";
		}

		return "item-vertical2";
	}
}
