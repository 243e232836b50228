package com.ralrebex.frontend.items.brick;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

/**
 * Rendering class for item in brick5 type
 *
 */
public class Brick5Renderer extends BaseItemRenderer {

	/**
	 * Constructor
	 *
	 * @param contextHandler
	 * @param typeDef
	 * @param itemConfig
	 */
	public Brick5Renderer(ContextHandler contextHandler, TypeDefinition typeDef, ItemConfig itemConfig) {
		super(contextHandler, typeDef, itemConfig);
	}

	/**
	 * Render item div for given record
	 *
	 * @param recordIn
	 * @param annotations
	 * @return the item div
	 */
	@Override
	public Div renderRecord(Record recordIn, ItemAnnotations annotations) {
		// The item has a left column with info, title, separator and text, and an optional right
		// column that holds the image.
		Div divRecord = getItemDiv(recordIn);

		Div left = new Div();
		Div sep = new Div();

		left.setClassName(getClass("left"));
		sep.setClassName(getClass("sep-line"));

		Div block = getContent();
		addText(block, recordIn, annotations);
		addColor(divRecord, annotations);

		// non-breaking space so the separator div is not empty
		sep.setText("\u00a0");

		// The info fields use the unlimited variants, and the title sits between info1 and the
		// separator line.
		addInfo1Unlimited(left, recordIn, annotations);
		addTitle(left, recordIn, annotations);
		left.addElement(sep);

		addInfo2Unlimited(left, recordIn, annotations);
		addInfo3Unlimited(left, recordIn, annotations);
		addText(left, recordIn, annotations);

		divRecord.addElement(left);

		// The right column is created only when images are shown. Otherwise the item holds the
		// left column alone.
		if (itemConfig.getShowImage()) {
			Div target = new Div();
			target.setClassName(getClass("right"));
			addImage(target, recordIn);
			divRecord.addElement(target);
		}

		return divRecord;
	}

	/**
	 * @see com.ralrebex.frontend.items.misc.BaseItemRenderer#getClassnamePrefix()
	 */
	@Override
	protected String getClassnamePrefix() {
		if (itemConfig.hasImageConfiguration()) {
			return "item-brick5-img";
		}
		return "item-brick5";
	}

}
