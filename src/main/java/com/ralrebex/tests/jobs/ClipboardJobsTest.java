/*
 * Checks copy and paste through the system clipboard, page context menus and quick access in the
 * running program window. The class setup makes a project with tables Contacts (Alice 5, Bob 7)
 * and Others (empty), each with columns Name, Amount and Notes. Tests run in name order: the z
 * test adds the Phones sub-table and its Number field, which the zz test then fills and copies, so
 * both must run after the others.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Copy rows, a column and a field value to the system clipboard and paste them back
 * (records into another table, a value into a field, an image as attachment), on a project made in
 * the program (File &gt; New, tables Contacts with Alice and Bob, and Others empty).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClipboardJobsTest {

	/**
	 * The button that turns a pending upload into an attachment; it appears without a page load.
	 */
	private static final String ADD_UPLOAD = "button[onclick*='subject=attachment&']";

	static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Clipboard");
		// rows is appended to the form data: field_r-c fills row r, column c, so Notes stays
		// empty.
		table("Contacts", "&editInTableRowsCountField=2&field_0-0=Alice&field_0-1=5&field_1-0=Bob&field_1-1=7");
		table("Others", "&editInTableRowsCountField=0");
	}

	static void table(String title, String rows) throws Exception {
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		// Column types as lines joined by %0A: 0 text, 1 number, 2 text.
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField%0A1%3DNumberField%0A2%3DTextField"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&edited-type-name=list1&table_title="
				+ title + "&title_0=Name&title_1=Amount&title_2=Notes" + rows);
	}

	static String clipboard(ClipboardContent content) throws Exception {
		// With null content this only reads; either way it returns the clipboard text, null when
		// it holds none.
		return w.onFx(() -> {
			if (content != null) {
				Clipboard.getSystemClipboard().setContent(content);
			}
			return Clipboard.getSystemClipboard().getString();
		});
	}

	/** fires an Edit menu item that shows no new page */
	static void edit(String item) throws Exception {
		w.onFx(() -> {
			for (Menu menu : ((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus()) {
				for (MenuItem menuItem : menu.getItems()) {
					// Item text is compared exactly, so callers pass the text as shown, without
					// mnemonic underscores.
					if ("Edit".equals(menu.getText().replace("_", "")) && item.equals(menuItem.getText())) {
						menuItem.fire();
					}
				}
			}
			return null;
		});
	}

	/**
	 * Unlike DesktopTestWindow.contextMenu, this clicks the first entry with exactly that text
	 * natively and waits for the page the entry loads.
	 */
	static void contextMenu(String selector, String entry) throws Exception {
		w.script("$('" + selector + "').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		w.scriptAndWait("$('.contextMenuPopup a').filter(function() { return $(this).text() == '" + entry + "'; })[0].click()");
	}

	static Object rows() throws Exception {
		// Rows with an id, whitespace collapsed, joined with '|'; for example "Alice 5|Bob 7" when
		// Notes is empty.
		return w.script("$('tr[id]').map(function() { return $(this).text().replace(/\\s+/g, ' ').trim(); }).get().join('|')");
	}

	@Test
	public void copyRowsAndColumnPasteRecordsIntoOtherTable() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.script("applySelectAll()");
		edit("Copy");
		// Header plus rows, tab-separated; the empty Notes leaves "5\t" in Alice's row, trim drops
		// Bob's trailing tab and replace removes CR line ends.
		assertEquals("Name\tAmount\tNotes\nAlice\t5\t\nBob\t7", clipboard(null).replace("\r", "").trim());

		// Copy Values on a Name cell copies that whole column, one value per line.
		contextMenu("tr[id=2] td:eq(1)", "Copy Values");
		assertEquals("Alice\nBob", clipboard(null).replace("\r", "").trim());

		w.script("applySelectAll()");
		edit("Copy");
		// others2_list is the list view of the Others table made in setup.
		w.command("action=show&subject=view&view=others2_list");
		w.menu("Edit", "Paste: CSV-Text");
		// Paste: CSV-Text opens an import form; Import stores the rows.
		w.click("input[type=submit][value=Import]");
		assertEquals("Alice 5|Bob 7", rows());
	}

	@Test
	public void copyValuePasteIntoFieldAndImageAsAttachment() throws Exception {
		w.command("action=show&subject=record&type=contacts&id=1");
		contextMenu("td.details_value[name=field1]", "Copy");
		assertEquals("Alice", clipboard(null));
		w.command("action=show&subject=record&type=contacts&id=2");
		// field3 is Notes, so Bob's Notes now holds Alice.
		contextMenu("td.details_value[name=field3]", "Paste");
		assertEquals("Alice", w.script("$('td.details_value[name=field3]').text().trim()"));

		// text is no file: the code's own message
		edit("Page: File/Image");
		// The clipboard still holds text, which this menu item refuses with a message dialog.
		assertTrue(w.dialogs().toString(), w.dialogs().toString().contains("the clipboard contains text"));

		ClipboardContent image = new ClipboardContent();
		image.putImage(new WritableImage(4, 3));
		clipboard(image);
		edit("Paste");
		// Paste shows the upload without a new page, so poll for the add button.
		w.until("$(\"" + ADD_UPLOAD + "\").length > 0");
		w.click(ADD_UPLOAD);
		assertTrue(new File(ApplicationInst.getWorkingDirectoryUploads(), "Clipboard_1.png").isFile());
		// Four backslashes in Java become one in the selector, escaping the dot of the file name.
		assertEquals(1, w.script("$('img.attachment_image[src$=Clipboard_1\\\\.png]').length"));
	}

	/** context menus: a group head (new record in the group), the form designer (edit a field), a sub-table of the record page (reset its sorting) */
	@Test
	public void zContextMenusOfGroupHeadFormDesignerAndSubTable() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=configure&subject=grouping&group-by-1=field1"); // Ok of the grouping dialog
		w.onFx(() -> {
			// Shows the view again through a Command on the FX thread; no page wait here, the
			// until below waits instead.
			w.client().executeCommand(new Command(CommandPath.SHOW_VIEW).setView("contacts_list"));
			return null;
		});
		// typeof $ guards against polling while the new page has no jQuery yet.
		w.until("typeof $ == 'function' && $('.group-heading').length == 2");
		w.script("$('.group-heading:contains(Alice)').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		w.script("$('.contextMenuPopup a:contains(New)').click()");
		// New from a group head fills the group field, here field1 with Alice.
		w.until("$('#generic_content [name=fld_field1]').val() == 'Alice'");
		w.script("$('#generic_content [name=fld_field2]').val('9')");
		w.click("#save_button_generic");
		// The new record joins the Alice group: rows are sorted by group, so Alice 9 comes before
		// Bob 7.
		assertTrue(rows().toString(), rows().toString().startsWith("Alice 5|Alice 9|Bob 7"));

		w.command("action=show&subject=record&type=contacts&id=1");
		w.script("$('#_icon_configure_view').click()"); // the record page's toolbar: Options > Form Editor
		w.click("#_float_configure_view button[onclick*='subject=details,structure']");
		w.script("$('.edit_details_root [edit_identifier=\"field:1\"]').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		w.script("$('.contextMenuPopup a:contains(Edit)').click()");
		w.until("$('#generic_content #fld_display_name').val() == 'Amount'");
		assertEquals("Amount", w.script("$('#generic_content #fld_display_name').val()"));
		w.script("$('#_add_subtype').click()");
		// Sets the sub-table title and checks the name the form derives from it, phones.
		w.until("$('#generic_content #fld_subtype_title').val('Phones').trigger('input').length == 1 && $('[name=fld_subtype_name]').val() == 'phones'");
		w.click("#save_button_generic");
		w.command("action=edit&subject=details,structure&type=phones");
		w.command("action=edit&subject=details,structure&type=phones&dialog_action=details_edit_field&name=number"
				+ "&field_type=TextField&display_name=Number&path=");

		w.command("action=show&subject=record&type=contacts&id=1");
		// A click on the column heading sorts by Number ascending and stores that per user.
		w.click("table.subtype-table th a:contains(Number)");
		String user = ContextState.getContextBeanRichClient().getUsername();
		assertEquals("number asc", UserSettingsUtil.readSorting(null, user, "contacts", "phones"));
		contextMenu("table.subtype-table th:last", "Reset Sorting");
		// Reset Sorting clears the stored sorting to an empty string.
		assertEquals("", UserSettingsUtil.readSorting(null, user, "contacts", "phones"));
	}

	/** quick access: F2 shows the field; its term copies a sub-table of the record, shows the n-th view or stays */
	@Test
	public void zzQuickAccessCopiesSubTableShowsViewOrStays() throws Exception {
		w.command("action=show&subject=record&type=contacts&id=1");
		w.click("button[name=create_phones]");
		w.script("$('#fld_number').val('555-1')");
		w.click("button[name=save_subtype_button]");
		// :sub:1 copies the first sub-table of the record: the header is the field name number,
		// then one line per phone.
		quickAccess(":sub:1");
		assertEquals("number\n555-1", clipboard(null).replace("\r", "").trim());

		w.command("action=show&subject=view&view=contacts_list");
		// v2 shows the second view, others2_list; an unknown term keeps the current view.
		quickAccess("v2");
		assertEquals("others2_list", ContextState.getContextBeanRichClient().getCurrentViewName());
		quickAccess("xyz");
		assertEquals("others2_list", ContextState.getContextBeanRichClient().getCurrentViewName());
	}

	/** presses F2 in the window, types the term in the field it shows and presses Enter */
	static void quickAccess(String term) throws Exception {
		w.onFx(() -> {
			// F2 is fired at the web view node, where the key handler of the window receives it.
			Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().lookup(".web-view").fireEvent(
					new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.F2, false, false, false, false));
			return null;
		});
		assertEquals(true, w.script("$('#_quick_access_area').is(':visible') && document.activeElement.name == '_quick_access'"));
		// which 13 is Enter; it leads to a page load, so this waits for it.
		w.scriptAndWait("$(document.activeElement).val('" + term + "').trigger($.Event('keydown', {which: 13}))");
	}

}
