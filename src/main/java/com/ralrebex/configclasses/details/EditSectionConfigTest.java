/*
 * Checks how EditSectionConfig.getRows splits an ordered list of fields into rows from a column
 * count and each field's inNewRow flag. Each test adds five fields in order, then asserts the row
 * count and, with several columns, each row's component count.
 */
package com.ralrebex.configclasses.details;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class EditSectionConfigTest {

	@Test
	public void testGetRowsOneColumn() {
		EditSectionConfig section = new EditSectionConfig(null, null, 1);
		section.addField(getField("A", false));
		section.addField(getField("B", false));
		section.addField(getField("C", false));
		section.addField(getField("D", false));
		section.addField(getField("E", false));

		List<EditSectionRow> rows = section.getRows();

		Assert.assertEquals(5, rows.size());
	}

	@Test
	public void testGetRowsOneColumn_WithNewRows() {
		// With one column every field already has its own row, so the inNewRow flags must add no
		// rows: five fields still give five.
		EditSectionConfig section = new EditSectionConfig(null, null, 1);
		section.addField(getField("A", false));
		section.addField(getField("B", true));
		section.addField(getField("C", false));
		section.addField(getField("D", true));
		section.addField(getField("E", false));

		List<EditSectionRow> rows = section.getRows();

		Assert.assertEquals(5, rows.size());
	}

	@Test
	public void testGetRowsTwoColumns() {
		EditSectionConfig section = new EditSectionConfig(null, null, 2);
		section.addField(getField("A", false));
		section.addField(getField("B", true));
		section.addField(getField("C", false));
		section.addField(getField("D", false));
		section.addField(getField("E", false));

		List<EditSectionRow> rows = section.getRows();

		// Expected sizes 1, 2, 2: B's flag closes the row after A, C joins B, and D starts a row
		// once two columns are filled.
		Assert.assertEquals(3, rows.size());
		Assert.assertEquals(1, rows.get(0).getComponents().size());
		Assert.assertEquals(2, rows.get(1).getComponents().size());
		Assert.assertEquals(2, rows.get(2).getComponents().size());
	}

	@Test
	public void testGetRowsThreeColumns() {
		EditSectionConfig section = new EditSectionConfig(null, null, 3);
		section.addField(getField("A", false));
		section.addField(getField("B", false));
		section.addField(getField("C", false));
		section.addField(getField("D", false));
		section.addField(getField("E", true));

		List<EditSectionRow> rows = section.getRows();

		// A to C fill three columns, D starts a row, and E's flag forces a third, giving sizes 3,
		// 1, 1.
		Assert.assertEquals(3, rows.size());
		Assert.assertEquals(3, rows.get(0).getComponents().size());
		Assert.assertEquals(1, rows.get(1).getComponents().size());
		Assert.assertEquals(1, rows.get(2).getComponents().size());
	}

	private FieldConfig getField(String name, boolean inNewRow) {
		FieldConfig config = new FieldConfig(name);
		config.setInNewRow(inNewRow);
		return config;
	}

}
