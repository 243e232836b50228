package com.ralrebex.tests.jobs;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Change history, recent changes and recently used records; comments, annotations
 * and the table description. The project is made in the program (File &gt; New, a table Items with
 * the fields Name and Note, the records Alpha and Beta, a comments field added in the form designer).
 * The tests run in the order of their names.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HistoryJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=History");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField%0A1%3DTextField&editInTableRowsCountField=2"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&table_title=Items&edited-type-name=list1"
				+ "&title_0=Name&title_1=Note&field_0-0=Alpha&field_0-1=a1&field_1-0=Beta&field_1-1=b1");
		w.command("action=edit&subject=details,structure&type=items&dialog_action=details_edit_field&name=comments"
				+ "&field_type=Comments&display_name=Comments&path=");
	}

	private static String stored() throws Exception {
		return Files.readString(new File(ApplicationInst.getWorkingDirectory(), "New.apl").toPath());
	}

	private static String text() throws Exception {
		return (String) w.script("document.body.innerText");
	}

	@Test
	public void changeHistoryRecentChanges() throws Exception {
		w.command("action=edit&subject=record&type=items&id=1");
		w.script("$('#fld_field1').val('Alpha2')");
		w.click("input[name=save_record]");
		w.click("[onclick*='subject=history']");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_HISTORY));
		assertTrue(text(), text().matches("(?s).*Changed\\s+Name:\\s+Alpha\\s+Name:\\s+Alpha2\\s.*Created\\s+Name:\\s+Alpha\\s.*"));

		w.command("action=show&subject=project,changes");
		assertEquals(3, w.script("$('h1.changes_heading').length")); // each change once: 2 created, 1 changed
		w.click("h1.changes_heading:first"); // the heading opens its record
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_RECORD));

		w.command("action=show&subject=recent,in_project");
		assertTrue(text(), text().matches("(?s).*Changed recently \\(by me\\).*Alpha2\\s+Items\\s+Changed.*"));
		assertTrue((Boolean) w.script("$('.recent_area_right').text().indexOf('Alpha2') > 0"));
		w.click("a.link_minor_priority[href*='writeOperations=false']"); // [reset] of "Opened Recently"
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT));
		assertFalse((Boolean) w.script("$('.recent_area_right').text().indexOf('Alpha2') > 0"));
		assertFalse(stored().contains("<action>READ</action>"));

		w.command("action=show&subject=recent,in_lobby");
		assertTrue(text(), text().matches("(?s).*Changed recently \\(Application\\).*Alpha2\\s+Items\\s+Changed.*"));

		// [reset] of "Changed recently (by me)" clears also the entries of the records the table editor created
		w.command("action=show&subject=recent,in_project");
		w.click("a.link_minor_priority[href*='writeOperations=true']");
		assertFalse(text(), text().contains("Beta"));
		assertFalse(stored().matches("(?s).*<action>CREATE</action>\\s*<fortype>.*")); // of _access-history, not _history
		assertEquals("[]", w.dialogs().toString());
	}

	@Test
	public void commentsAnnotationsDescription() throws Exception {
		w.command("action=show&subject=record&type=items&id=2");
		for (String comment : new String[] { "First note", "Second note", "" }) {
			w.script("$('a:contains(\"Add Comment\")')[0].click()");
			w.until("$('#fld_comment').length > 0");
			w.script("$('#fld_comment').val('" + comment + "')");
			w.click("#save_button_generic");
		}
		assertEquals(2, w.script("$('.comment-container').length"));
		assertTrue(text(), text().matches("(?s).*root - [^\\n]*\\s+First note.*root - [^\\n]*\\s+Second note.*"));
		// the document teaser's own comment form
		w.command("action=show&subject=document_teaser&type=items&id=2");
		w.script("$('#comment_text').val('Third note')");
		w.click("input[value='Add Comment']");
		assertTrue(stored().contains("Third note"));
		w.command("action=show&subject=record&type=items&id=2");

		w.script("$('.item-tags-area-details').click()"); // a click on the annotations opens their menu
		w.script("$('.contextMenuPopup a').filter(function() { return $(this).text() == 'Annotations...'; }).click()");
		w.until("$('[name=_edit_annotations_state]').length > 0");
		w.script("$('.edit-annotation-new').click(); $('#generic_content button:contains(Color)').click(); editAnnotationsColorSelected('green');"
				+ "$('.edit-annotation-new').click(); $('#generic_content button:contains(Label)').click();"
				+ "$('[name=_annotation_text]').val('urgent').trigger('input')");
		w.click("#save_button_generic");
		assertEquals("urgent", w.script("$('.item-tags-area-details').text().trim()"));
		assertTrue(stored().matches("(?s).*<settingtype>tag</settingtype>\\s*<fortype>items</fortype>\\s*<forid>2</forid>\\s*<tag>green</tag>.*"));
		// the extended menu's Remove All (annotations) takes them from the record shown
		w.click("#_form_menu_ext_annotations button[title='Remove All']");
		assertEquals("", w.script("$('.item-tags-area-details').text().trim()"));
		assertFalse(stored().contains("<tag>green</tag>"));


		w.command("action=show&subject=view&view=items_list");
		w.contextMenu(".page-title-text", "Modify Title Line...");
		w.until("$('#generic_content [name=description_text]').length > 0");
		w.script("$('#generic_content [name=description_text]').val('Things to track').trigger('input'); $('[name=_title_add_sum]').prop('checked', true)");
		assertEquals("Things to track", w.script("$('#preview_area').text()"));
		w.click("#save_button_generic");
		assertTrue(text().contains("Things to track"));
		assertTrue(stored().contains("<description>Things to track</description>"));
		// "Show Records Count" is kept with the view and still set when the dialog opens again
		assertTrue(stored().contains("<view_title_add_sum>true</view_title_add_sum>"));
		w.contextMenu(".page-title-text", "Modify Title Line...");
		w.until("$('#generic_content [name=_title_add_sum]').prop('checked') == true");
		assertEquals("[]", w.dialogs().toString());
	}

}
