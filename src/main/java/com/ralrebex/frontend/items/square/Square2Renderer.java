/*
 * Renders a record as a square item. A colour-and-title table comes first, then up to three info
 * fields, and the image is appended last. Whether info3 is shown depends on the configuration's
 * show-image flag, and the class prefix gets an -img suffix when image settings exist.
 */
package com.ralrebex.frontend.items.square;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.htmlclient.html.table.XTable;

public class Square2Renderer extends BaseItemRenderer {

	public Square2Renderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations annotations) {
		Div divBlock = getItemDiv(record);

		// title, info1
		XTable table = new XTable();
		addColor(table, annotations);
		addTitle(table, record, annotations);
		divBlock.addElement(table);

		addInfo1(divBlock, record, annotations);
		addInfo2(divBlock, record, annotations);
		// When images are shown, info3 is skipped and the block ends with info2 followed by the
		// image.
		if (!itemConfig.getShowImage()) {
			addInfo3(divBlock, record, annotations);
		}

		// The image is appended after every info field, while Square1 places it before the title
		// table.
		addImage(divBlock, record);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		// The -img prefix follows hasImageConfiguration, which is a different check from the
		// getShowImage flag used above.
		if (itemConfig.hasImageConfiguration()) {
			return "item-square2-img";
		}

		return "item-square2";
	}
}
