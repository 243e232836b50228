/*
 * Drives the settings pages of a project through the program window and checks each change in the
 * project file that stored() reads. startProgram creates a new project with two tables, Contacts
 * and Notes, each holding the rows Anna/Bonn and Ben/Graz. The tests run in name order and build
 * on one another: customiseTable configures the contacts table, editProjectStructure renames it to
 * people and deletes the other table, and projectOptions runs last and ends by deleting the whole
 * project. Waits, dialog-window scripts and Ok presses reuse the static helpers of
 * ProjectJobsTest.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Settings of tables and project: list layout, conditional colours and user actions of a
 * table; renaming, moving and deleting tables, renaming and deleting the project; project options, design,
 * custom CSS and language. Two tables made in the program (contacts and notes).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProjectSettingsJobsTest {

	/**
	 * The one program window for all tests; state carries over from each test to the next.
	 */
	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		// A new project in the personal data directory, titled Settings.
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Settings");
		for (String title : new String[] { "Contacts", "Notes" }) {
			w.command("action=add&subject=content&type_edit_mode=start_with_table");
			// The table type name and for_view are read from the page's own fields rather than
			// fixed, so each pass keeps what the add page set up for it.
			w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=TextField', 'changeStructure', 'true',"
					+ " 'edited-type-name', $('#edited-type-name').val(), 'table_title', '" + title + "', 'fieldDefinitions', '[]',"
					+ " 'name_0', 'name', 'title_0', 'Name', 'name_1', 'city', 'title_1', 'City', 'editInTableRowsCountField', '2',"
					+ " 'field_0-0', 'Anna', 'field_0-1', 'Bonn', 'field_1-0', 'Ben', 'field_1-1', 'Graz', 'for_view', $('#for_view').val()]);"
					+ " newlocation('>action=edit&subject=in_table', true)");
		}
	}

	private static String stored() throws Exception {
		// Reads the whole project file as text. Assertions then match XML or JSON fragments inside
		// it, so they depend on its exact layout and whitespace handling.
		return Files.readString(ApplicationInst.getWorkingFileOrDirectory().toPath());
	}

	@Test
	public void customiseTable() throws Exception {
		// list layout: the columns chosen in the dialog
		w.command("action=edit&subject=list,layout&type=contacts");
		w.script("$('button[name=configure]').click()");
		// Waits until the dialog's list of available columns has loaded City.
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#fld_columns__available div:contains(City)').length == 1")));
		w.script("$('#fld_columns__available div:contains(City)').click()");
		w.click("#save_button_generic");
		// Picking City leaves it as the only chosen column.
		assertTrue(stored().contains("<config>{\"columns\": \"city\"}</config>"));

		// item blocks: a text line; misc: the icon
		w.command("action=edit&subject=blocks,structure&type=contacts");
		w.script("$('button[name=configure]').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content [name=_item_text]').length == 1")));
		// Focusing the text field first makes the %city% button insert into it, giving "Town:
		// %city%". Record Anna then shows "Town: Bonn".
		w.script("$('[name=_item_text]').val('Town: ').focus(); $('.buttons_area_button[value=\"%city%\"]').click()");
		w.click("#save_button_generic");
		// The file's content is the failure message, so a mismatch shows what was stored.
		assertTrue(stored(), stored().contains("\"text\": \"Town: %city%\""));
		assertTrue(w.html(), w.html().contains("Town: Bonn"));
		w.command("action=edit&subject=misc&type=contacts");
		w.script("$('#fld_typeicon').val('star.png')");
		w.click("[name=save_edit]");
		assertTrue(stored().contains("<icon>star.png</icon>"));

		// conditional colours and user actions: a record each, shown in the list of the editor
		w.command("action=edit&subject=conditioned_colors&type=contacts");
		// The first button in the included content area opens a new record form.
		w.click("[id='include:content'] button:first");
		w.script("$('#fld_field').val('city'); $('#fld_values').val('Bonn'); $('#fld_color').val('#ff0000')");
		w.click("input[name=save_record]");
		assertTrue(w.html().contains(">#ff0000<"));
		// The colour record is stored as a setting for type contacts, attribute city, with Bonn as
		// its config.
		assertTrue(stored().matches("(?s).*<setting>conditioned_colors</setting>\\s*<fortype>contacts</fortype>\\s*"
				+ "<forattribute>city</forattribute>\\s*<config>Bonn</config>.*"));
		w.command("action=edit&subject=user,actions&type=contacts");
		w.click("[id='include:content'] button:first");
		// Order 2 is kept as a JSON number, hence "order": 2 without quotes in the check.
		w.script("$('#fld_label').val('Hello'); $('#fld_item_action').val('edit_field'); $('#fld_order').val('2')");
		w.click("input[name=save_record]");
		assertTrue(w.html().contains(">Hello<"));
		assertTrue(stored().matches("(?s).*<setting>user_action</setting>\\s*<fortype>contacts</fortype>.*\"label\": \"Hello\",\\s*\"order\": 2\\s.*"));
		// a set-value action: its button on the record page, its entry in the row context menu
		w.click("[id='include:content'] button:first");
		// This action sets city to Rome and is shown both in the row context menu and on the
		// record page.
		w.script("$('#fld_label').val('To Rome'); $('#fld_item_action').val('set_value'); $('#fld_forattribute').val('city');"
				+ " $('#fld_preselection').val('Rome'); $('#fld_show_in').val('context_menu,details')");
		w.click("input[name=save_record]");
		// opened again from the list: its choices shown
		w.script("$('tr.item td').filter(function() { return $(this).text() == 'To Rome'; }).click()");
		w.click("#_EDIT_user_actions");
		// Both selects come back with the values saved above.
		assertEquals("set_value context_menu,details", w.script("$('#fld_item_action option:selected').val() + ' ' + $('#fld_show_in option:selected').val()"));
		w.command("action=show&subject=record&type=contacts&id=1");
		w.click("button:contains('To Rome')");
		// Record 1 is Anna, so her city changes from Bonn to Rome.
		assertTrue(stored(), stored().matches("(?s).*<name2>Anna</name2>\\s*<city>Rome</city>.*"));
		w.command("action=show&subject=view&view=contacts_list");
		// A synthetic contextmenu event with page coordinates opens the menu on Ben's row, the one
		// showing Graz.
		w.script("$('tr.item td:contains(Graz)').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		w.scriptAndWait("$('.contextMenuPopup a:contains(To Rome)').click()");
		assertTrue(stored(), stored().matches("(?s).*<name2>Ben</name2>\\s*<city>Rome</city>.*"));
	}

	@Test
	public void editProjectStructure() throws Exception {
		// rename a table in its dialog window: an empty name is refused
		w.command("action=manage&subject=project");
		// Rename opens a separate dialog window, so its page is driven through
		// ProjectJobsTest.inWindow rather than w.script.
		w.script("$('button[title=\"Rename Table...\"]:first').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(ProjectJobsTest.inWindow(w, "typeof $ == 'function' && $('#fld_new_type_name').length == 1")));
		ProjectJobsTest.inWindow(w, "$('#fld_new_type_name').val('')");
		// fireOk does not wait for a new main page, because the empty name keeps the dialog open;
		// okInWindow, used after the valid name, does wait.
		ProjectJobsTest.fireOk(w);
		ProjectJobsTest.until(w, () -> w.dialogs().toString().contains("mandatory field: \"New Name\""));
		ProjectJobsTest.inWindow(w, "$('#fld_new_type_name').val('people')");
		ProjectJobsTest.okInWindow(w);
		// The contacts table now carries the name people and is still in module Default.
		assertTrue(stored().contains("<type name=\"people\" module=\"Default\">"));

		// move it to a new module, delete the other table
		w.script("$('button[title=\"Move to Module...\"]:first').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_new_module_name').length == 1")));
		w.script("$('#fld_new_module_name').val('Second')");
		w.click("#save_button_generic");
		assertTrue(stored().contains("<type name=\"people\" module=\"Second\">"));

		// arrange the two modules (shown as Second | Default): Default first on the next page and in the file
		w.script("$('button[title=\"Arrange Modules\"]').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_modules').length == 1")));
		w.script("$('#fld_modules').val('Default\\nSecond')");
		w.click("#save_button_generic");
		// After arranging, both the page and the file list Default before Second.
		assertTrue(w.html(), w.html().matches("(?s).*<span>Default</span>\\s*<span>\\|</span>\\s*<span>Second</span>.*"));
		assertTrue(stored(), stored().matches("(?s).*<key>module_order</key>\\s*<value>Default,Second</value>.*"));
		// Set up before the click so that the confirmation dialog gets answered with Yes.
		w.answerDialogs("Yes");
		// Picks the delete button of a type other than people, which leaves only Notes.
		w.click("button[onclick*='action=delete&subject=type']:not([onclick*='type=people'])");
		assertTrue(w.dialogs().toString().contains("Really delete?"));
		// split yields one more piece than there are matches, so 2 means exactly one table
		// remains.
		assertEquals(stored(), 2, stored().split("<type name=").length);

		// rename the project
		w.command("action=project_configuration");
		w.script("$('button[title=\"Rename Application\"]').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_new_name').length == 1")));
		// The empty name is submitted by script so that the mandatory-field message can be
		// awaited.
		w.script("$('#fld_new_name').val(''); $('#save_button_generic').click()");
		ProjectJobsTest.until(w, () -> w.dialogs().toString().contains("mandatory field: \"New Name\""));
		w.script("$('#fld_new_name').val('Team')");
		w.click("#save_button_generic");
		// The new name appears as the project element's name attribute.
		assertTrue(stored().contains("<project name=\"Team\""));
	}

	@Test
	public void projectOptions() throws Exception {
		w.command("action=project_configuration");
		// Sets a description and switches on logical deletion in one save.
		w.script("$('#fld_project_description').val('Our contacts'); $('#fld_delete_logical').prop('checked', true)");
		w.click("button[name=save_edit]");
		assertTrue(stored().matches("(?s).*<project_description>Our contacts</project_description>.*<delete_logical>true</delete_logical>.*"));

		// design, custom CSS, language
		w.script("$('#_item_configure_design').click()");
		ProjectJobsTest.until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content button:contains(Side Menu)').length == 1")));
		w.click("#generic_content button:contains(Side Menu)");
		// Choosing Side Menu applies the design as a class on the page body at once.
		assertEquals("design-sidemenu", w.script("document.body.className"));
		w.command("action=edit&subject=design");
		w.script("$('#fld_css_content').val('body { color: rgb(1, 2, 3); }')");
		w.click("[name=save_edit]");
		// The custom CSS takes effect on the page, checked through the computed colour rather than
		// the file.
		assertEquals("rgb(1, 2, 3)", w.script("getComputedStyle(document.body).color"));
		// a custom property (its name starts with a double hyphen)
		w.command("action=edit&subject=design");
		w.script("$('#fld_css_content').val('body { --text: rgb(4, 5, 6); color: var(--text); }')");
		w.click("[name=save_edit]");
		// The colour comes through the custom property, so the value var(--text) resolved to
		// rgb(4, 5, 6).
		assertEquals("rgb(4, 5, 6)", w.script("getComputedStyle(document.body).color"));
		w.menu("Extras", "Language", "German");
		// Einstellungen only appears once the interface has switched to German.
		assertTrue(w.html().contains("Einstellungen"));

		// last, as it ends the project: delete the project's content
		java.io.File file = ApplicationInst.getWorkingFileOrDirectory();
		w.command("action=delete&subject=project");
		// The DOM click on the confirm element must come first; until then the assertion below
		// expects the perform button to be disabled.
		w.script("$('#_confirm_delete')[0].click()");
		assertEquals(false, w.script("$('#_perform_delete').prop('disabled')"));
		w.click("button[onclick*='perform=yes']");
		// Deleting the project removes its file, so any test running after this one has no
		// project.
		assertTrue(!file.exists());
	}

}
