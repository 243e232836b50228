/*
 * Builds one record's block by hand instead of through the shared item-div helper. It sets the id
 * and block class itself, then appends a colour strip, a title table, a separator and left/right
 * columns in a fixed order. The CSS class names come from getItemClasses and getClass.
 */
package com.ralrebex.frontend.items.square;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.htmlclient.html.table.XTable;

@Deprecated
public class RectItemBiggerRenderer extends BaseItemRenderer {

	public RectItemBiggerRenderer(ContextHandler contextHandler, TypeDefinition type, ItemConfig itemConfig) {
		super(contextHandler, type, itemConfig);
	}

	@Override
	public Div renderRecord(Record record, ItemAnnotations anns) {
		Div divBlock = new Div();

		// The id attribute is written only when the record has an id string; otherwise the block
		// has no id.
		if (record.getIdString() != null) {
			divBlock.setAttribute("id", record.getIdString());
		}
		divBlock.setClassName(getItemClasses("block"));

		// ann stays null when no annotations are passed, and the colour strip below then gets no
		// class at all.
		ItemAnnotation ann = null;
		if (anns != null) {
			ann = anns.getColor();
		}

		Div divLeft = new Div();
		Div divRight = new Div();

		Div divSep = new Div();

		Div div = new Div();

		XTable table = new XTable();
		// The inline left margin is set on the table itself, so it applies whatever classes are in
		// force.
		table.getStyleAttributes().setStyle("margin-left: 1em;");

		addTitle(table, record, anns);

		divLeft.setClassName(getClass("left"));
		divRight.setClassName(getClass("right"));
		divSep.setClassName(getClass("sep-line"));

		div.setClassName(getClass("content"));

		Div divContent = new Div();
		divContent.setClassName(getClass("content"));

		Div divColor = new Div();
		// The text is a non-breaking space, so this div and the separator are never empty.
		divColor.setText("\u00a0");
		if (ann != null) {
			// The prefixed "color" class and the annotation's colour value are joined with a
			// space, so both classes apply.
			divColor.setClassName(getClass("color") + " " + ann.getColor());
		}

		divSep.setText("\u00a0");

		divRight.addElement(div);

		// The append order fixes the rendered order: colour strip, title table, separator, left
		// column, right column.
		divBlock.addElement(divColor);
		divBlock.addElement(table);
		divBlock.addElement(divSep);
		divBlock.addElement(divLeft);
		divBlock.addElement(divRight);

		return divBlock;
	}

	@Override
	protected String getClassnamePrefix() {
		return "item-rectangle-bigger";
	}
}
