package com.ralrebex.tests.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Records: add, edit, delete, duplicate and link records of a table made in the
 * program (File &gt; New, a table with the fields name, amount and notes and six records).
 */
public class RecordJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Records");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		// the table editor's form: three columns, six rows
		w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=NumberField\\n2=TextField',"
				+ " 'changeStructure', 'true', 'edited-type-name', 'list1', 'table_title', 'Contacts', 'fieldDefinitions', '[]',"
				+ " 'name_0', 'name', 'title_0', 'Name', 'name_1', 'amount', 'title_1', 'Amount', 'name_2', 'notes', 'title_2', 'Notes',"
				+ " 'editInTableRowsCountField', '6', 'field_0-0', 'Alice', 'field_0-1', '5', 'field_1-0', 'Bob', 'field_1-1', '7',"
				+ " 'field_2-0', 'Dan', 'field_3-0', 'Eve', 'field_4-0', 'Fay', 'field_5-0', 'Gus']); newlocation('>action=edit&subject=in_table&view=list1_list', true)");
	}

	private static int count(String text, String part) {
		return text.split(part, -1).length - 1;
	}

	/** a click on a row selects it (no page load) */
	private static void select(String name) throws Exception {
		w.script("$('tr.item td').filter(function() { return $(this).text() == '" + name + "'; }).first().click()");
	}

	@Test
	public void addRecordWithValidNumber() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.click("#add_record");
		w.script("$('#fld_name2').val('Carol'); $('#fld_amount').val('1x'); $('#fld_notes').val('new')");
		w.script("$('input[name=save_record]').click()");
		assertTrue(w.dialogs().toString(), w.dialogs().toString().contains("valid number into the following field: Amount"));
		w.script("$('#fld_amount').val('12')");
		w.click("input[name=save_record]");
		assertTrue(w.html().contains(">Carol<"));
		assertTrue(w.stored().matches("(?s).*<name2>Carol</name2>\\s*<amount>12.0</amount>\\s*<notes>new</notes>.*"));
	}

	@Test
	public void addRecordsQuickly() throws Exception {
		// no menu of the program opens this page: its command, as a link of a page would run it
		w.command("action=add&subject=record,quick_add&type=contacts");
		w.script("$('[name=add_row]').click()");
		w.until("$('#add_records_table tr').has('[name]').length == 2");
		w.script("var rows = $('#add_records_table tr').has('[name]'); rows.eq(0).find('[name$=_name2]').val('Hal');"
				+ " rows.eq(1).find('[name$=_name2]').val('Ivy'); rows.eq(1).find('[name$=_amount]').val('3')");
		w.click("[name=save_record]");
		assertTrue(w.html().contains(">Hal<") && w.html().contains(">Ivy<"));
		assertTrue(w.stored().matches("(?s).*<name2>Hal</name2>\\s*<cre>.*<name2>Ivy</name2>\\s*<amount>3.0</amount>.*"));
	}

	@Test
	public void editRecord() throws Exception {
		// text-list items: a text-list field (the form designer's field dialog), an item added on the details page
		w.command("action=edit&subject=details,structure&type=contacts&dialog_action=details_edit_field&name=todo"
				+ "&field_type=TextList&path=root");
		w.command("action=show&subject=record&type=contacts&id=1");
		w.script("$('.text-list-button').first().click()");
		w.script("$('#generic_content [name=fld_title]').val('Call'); $('#generic_content [name=fld_text]').val('Call Gus')");
		w.click("#save_button_generic");
		assertTrue(w.html().contains("Call Gus"));
		// a value list: values added in the form's list control
		w.command("action=edit&subject=details,structure&type=contacts&dialog_action=details_edit_field&name=tags"
				+ "&field_type=ValueList&path=root");
		w.command("action=edit&subject=record&type=contacts&id=3");
		w.script("$('#fld_tags__newvaluefield').val('red').next().click(); $('#fld_tags__newvaluefield').val('blue').next().click()");
		w.click("input[name=save_record]");
		assertTrue(w.stored().matches("(?s).*<tags>red\\s+blue</tags>.*"));

		// the form: a value cleared, one changed
		w.command("action=show&subject=view&view=contacts_list");
		select("Alice");
		w.click("#edit_record");
		assertEquals("5", w.script("$('#fld_amount').val()"));
		w.script("$('#fld_amount').val(''); $('#fld_notes').val('edited')");
		w.click("input[name=save_record]");
		assertTrue(w.html().contains(">edited<"));
		assertTrue(w.stored().matches("(?s).*<name2>Alice</name2>\\s*<cre>[^<]*</cre>\\s*<upd>[^<]*</upd>\\s*"
				+ "<todo>Call\\s+&amp;\\s+Call Gus</todo>\\s*<notes>edited</notes>.*"));

		// inline: context menu of the row, Edit Value > Notes, a dialog, save
		w.script("$('tr.item td').filter(function() { return $(this).text() == 'Alice'; }).trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		w.script("$('.contextMenuPopup a').filter(function() { return $(this).text() == 'Notes'; }).click()");
		w.script("$('#generic_content [name=fld_notes]').val('inline')");
		w.click("#save_button_generic");
		assertTrue(w.html().contains(">inline<") && w.stored().contains("<notes>inline</notes>"));

		// grid (a view in the mode grid): the Notes cells of Alice and Gus selected (click, Ctrl+click), a double click edits both
		w.command("action=show&subject=view&view=contacts_list&view_mode=grid");
		String cell = "$('#grid-table td').filter(function() { return $(this).text() == '%s'; }).parent().children().eq($('#grid-table th#notes').index())";
		w.script(String.format(cell, "Alice") + ".click(); " + String.format(cell, "Gus") + ".trigger($.Event('click', {ctrlKey: true})).dblclick()");
		w.until("$('#edit_attributes_dialog:visible [name=fld_notes]').length > 0");
		w.script("$('#edit_attributes_dialog [name=fld_notes]').val('grid')");
		w.click("#edit_attributes_dialog [name=save_edit]");
		assertTrue(w.stored().matches("(?s).*<name2>Alice</name2>((?!</contacts>).)*<notes>grid</notes>.*<name2>Gus</name2>((?!</contacts>).)*<notes>grid</notes>.*"));
	}

	@Test
	public void deleteRecordsAndLogically() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		select("Bob");
		w.script("$('tr.item td').filter(function() { return $(this).text() == 'Fay'; }).trigger($.Event('click', {ctrlKey: true}))");
		w.answerDialogs("Yes");
		w.click("#delete");
		assertTrue(w.dialogs().toString().contains("delete the 2 selected items"));
		assertTrue(!w.html().contains(">Bob<") && !w.stored().contains(">Bob<") && !w.stored().contains(">Fay<"));

		// logical, as the project setting says
		w.command("action=project_configuration&save=yes&delete_logical=true");
		w.command("action=show&subject=view&view=contacts_list");
		w.scriptAndWait("$('tr.item td').filter(function() { return $(this).text() == 'Eve'; }).dblclick()");
		w.answerDialogs("Yes");
		w.click("#delete_record");
		assertTrue(!w.html().contains(">Eve<"));
		assertTrue(w.stored().matches("(?s).*<name2>Eve</name2>\\s*<cre>[^<]*</cre>\\s*<upd>[^<]*</upd>\\s*<del>.*"));
		w.command("action=project_configuration&save=yes&delete_logical=false");
	}

	@Test
	public void duplicateRecord() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		select("Dan");
		w.menu("Edit", "Duplicate");
		assertEquals(2, count(w.html(), ">Dan<"));
		assertEquals(2, count(w.stored(), "<name2>Dan</name2>"));
		// the row's context menu: its dialog opens with the attachments choice the Java presets (files as references)
		w.contextMenu("tr.item td:contains(Dan)", "Duplicate");
		w.until("$('#generic_content [name=fld_attachments]').val() == 'use_references'");
		w.click("#save_button_generic");
		assertEquals(3, count(w.stored(), "<name2>Dan</name2>"));

		// reorder: a row dragged above the first row (what jQuery UI sortable does on the drop)
		w.scriptAndWait("var row = $('tr.item').last(); row.insertBefore($('tr.item').first());"
				+ " $('.items_container > tbody').sortable('option', 'update')(null, {item: row})");
		String last = (String) w.script("$('tr.item').first().attr('id')");
		assertTrue(w.stored().matches("(?s).*<order>" + last + "\\s+1\\s.*"));

		// containers: the selection collected into a new view, a record added to it through the menu button's float
		w.command("action=show&subject=view&view=contacts_list");
		select("Alice");
		w.click("#_view_selection_item");
		w.command("action=show&subject=view&view=contacts_list");
		select("Dan");
		w.script("$('#menu_btn_move_record')[0].click()");
		w.click("button.button_menu_collections[title*='Selection 1']");
		// move to another view: a record dropped on the view's navigation item (what jQuery UI does on the drop)
		w.command("action=show&subject=view&view=contacts_list");
		w.scriptAndWait("var t = $('.nav-item[itemname=selection_1]'); t.droppable('option', 'drop').call(t[0], null,"
				+ " {draggable: $('tr.item').filter(function() { return $(this).children().eq(1).text() == 'Gus'; })})");
		w.command("action=show&subject=view&view=selection_1");
		assertEquals(3L, ((Number) w.script("$('tr.item').length")).longValue());
		assertTrue(w.html().contains(">Alice<") && w.html().contains(">Dan<") && w.html().contains(">Gus<"));
	}

	@Test
	public void linkRecords() throws Exception {
		// a reference field (the form designer's field dialog), then Alice's friend picked in the edit form
		w.command("action=edit&subject=details,structure&type=contacts&dialog_action=details_edit_field&name=friend"
				+ "&field_type=ReferenceField&path=root&reference_types=contacts&selection_mode=single");
		w.command("action=show&subject=view&view=contacts_list");
		select("Alice");
		w.click("#edit_record");
		w.script("$('.reference_control[attribute=friend] button').first().click(); $('.reference_filter_field').val('Gu').trigger('input')");
		w.script("$('.reference_select_records button').first().click()");
		w.click("input[name=save_record]");
		assertEquals(2, count(w.html(), ">Gus<")); // the record and Alice's friend
		assertTrue(w.stored().matches("(?s).*<reference_type>record</reference_type>\\s*<from_type>contacts</from_type>\\s*"
				+ "<to_type>contacts</to_type>\\s*<from_id>1</from_id>\\s*<to_id>6</to_id>\\s*<forattribute>friend</forattribute>.*"));
		// the form again, with the reference it holds now: the friend removed
		select("Alice");
		w.click("#edit_record");
		w.script("$('.reference_control[attribute=friend] .reference_item button').click()");
		w.click("input[name=save_record]");
		assertTrue(!w.stored().contains("<to_id>6</to_id>"));

		// the select page: records found by a criterion
		w.command("action=query&subject=records&type=contacts");
		w.script("$('[name=filterCriterionName0]').val('name2'); $('[name=filterCriterionValue0]').val('Gu')");
		w.click("#searchButton");
		assertEquals("6", w.script("$('#insert\\\\:select_results tr.item').attr('id')"));

		// a File/Link/URL field: its button on the details page opens the add-link page in a dialog, where a click on
		// a result row links the record
		w.command("action=edit&subject=details,structure&type=contacts&dialog_action=details_edit_field&name=links"
				+ "&field_type=Externals&path=root");
		w.command("action=show&subject=record&type=contacts&id=1");
		javafx.scene.web.WebView dialog = addLinkDialog();
		// Search posts the dialog's form: only the record found is listed
		w.onFx(() -> dialog.getEngine().executeScript("$('[name=filterCriterionName0]').val('name2');"
				+ " $('[name=filterCriterionValue0]').val('n'); $('button[name=search]')[0].click()"));
		for (int i = 0; i < 500 && !Boolean.TRUE.equals(w.onFx(() -> dialog.getEngine().executeScript("$('table.table-list tbody tr').length == 1"))); i++) {
			Thread.sleep(20);
		}
		assertEquals("Dan", w.onFx(() -> dialog.getEngine().executeScript("$('table.table-list tbody a').first().text()")));
		w.onFx(() -> dialog.getEngine().executeScript("$('#comment').val('knows');"
				+ " $('a').filter(function() { return $(this).text() == 'Dan'; }).click()"));
		// the main window reloads its details page, which lists the link
		w.until("/contacts\\s*3\\s*knows/.test($('td[name=links] tr').text())");
		assertTrue(w.stored().matches("(?s).*<link_from>contacts</link_from>\\s*<link_from_id>1</link_from_id>\\s*"
				+ "<link_to>contacts</link_to>\\s*<link_to_id>3</link_to_id>\\s*<comment>knows</comment>.*"));
		w.onFx(() -> { dialog.getScene().getWindow().hide(); return null; }); // closed by the user: no page script closes it
		// the link opens the record it points to
		w.click("td[name=links] a:contains(knows)");
		assertEquals("3", w.client().getCurrentCommand().getValue("id"));
	}

	/** clicks the File/Link/URL field's button of the details page and returns the add-link dialog's web view */
	private static javafx.scene.web.WebView addLinkDialog() throws Exception {
		w.script("$('#add_link')[0].click()");
		javafx.scene.web.WebView[] dialog = new javafx.scene.web.WebView[1];
		for (int i = 0; i < 500 && dialog[0] == null; i++) {
			Thread.sleep(20);
			w.onFx(() -> {
				for (javafx.stage.Window window : javafx.stage.Window.getWindows()) {
					javafx.scene.web.WebView view = (javafx.scene.web.WebView) window.getScene().lookup(".web-view");
					if (view != null && Boolean.TRUE.equals(view.getEngine().executeScript("document.getElementById('link_to_id') != null"))) {
						dialog[0] = view;
					}
				}
				return null;
			});
		}
		return dialog[0];
	}

}
