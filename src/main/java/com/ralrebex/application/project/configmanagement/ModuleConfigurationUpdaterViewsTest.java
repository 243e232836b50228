/*
 * Helpers that build a view record and assert its name and parent item fields.
 */
package com.ralrebex.application.project.configmanagement;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.base.BaseTest;

import org.junit.Assert;

public class ModuleConfigurationUpdaterViewsTest extends BaseTest {

	public void testViewChanged() {

	}

	@SuppressWarnings("unused")
	private void assertView(Record record, String name, String parentItem) {

		// These keys must match the ones written when the record is built.
		Assert.assertEquals(name, record.getStringValue("name"));
		Assert.assertEquals(parentItem, record.getStringValue("parent_item"));
	}

	@SuppressWarnings("unused")
	private Record createView(String name, String parentItem) {

		// The record is created with the type name "view" and has only its name and parent item
		// fields set.
		Record view = new Record("view");
		view.setStringValue("name", name);
		view.setStringValue("parent_item", parentItem);

		return view;
	}
}
