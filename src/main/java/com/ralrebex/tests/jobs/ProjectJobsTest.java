package com.ralrebex.tests.jobs;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.web.WebView;
import javafx.stage.Window;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Projects: File &gt; New for each save target and from the example, tables added
 * as table, form and text, their fields designed in the grid and in the form designer, a project file
 * opened, the lobby's list of projects.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProjectJobsTest {

	private static DesktopTestWindow w;

	private static File dir;


	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "projects").toFile();
	}

	static void until(DesktopTestWindow w, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + DesktopTestWindow.TIMEOUT_SECONDS * 1000L;
		while (!Boolean.TRUE.equals(condition.call())) {
			assertTrue("timeout; dialogs: " + w.dialogs(), System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** the newest window besides the main one */
	private static Window window() {
		Window found = null;
		for (Window window : Window.getWindows()) {
			if (window != Start.MAIN_WINDOW_INSTANCE.getStage() && window.isShowing() && window.getScene() != null) {
				found = window;
			}
		}
		return found;
	}

	/** JS in the page of the program's dialog window */
	static Object inWindow(DesktopTestWindow w, String javascript) throws Exception {
		return w.onFx(() -> {
			Node view = window() == null ? null : window().getScene().getRoot().lookup(".web-view");
			return view == null ? null : ((WebView) view).getEngine().executeScript(javascript);
		});
	}

	/** File &gt; New, the script fills the dialog, Ok; waits for the next page of the main window */
	private static void fileNew(String script) throws Exception {
		w.onFx(() -> {
			for (Menu menu : ((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus()) {
				for (MenuItem item : menu.getItems()) {
					if (menu.getText().replace("_", "").equals("File") && "New...".equals(item.getText())) {
						item.fire();
					}
				}
			}
			return null;
		});
		until(w, () -> "target_home".equals(inWindow(w, "typeof $ == 'function' ? $('#save_in').val() : null")));
		inWindow(w, script);
		okInWindow(w);
	}

	/** Ok of the dialog window; waits for the next page of the main window */
	static void okInWindow(DesktopTestWindow w) throws Exception {
		w.script("document.documentElement.setAttribute('data-old', 'yes')");
		fireOk(w);
		until(w, () -> Boolean.TRUE.equals(w.script("!document.documentElement.hasAttribute('data-old')"
				+ " && document.readyState == 'complete' && typeof $ == 'function'")));
		w.onFx(() -> null);
	}

	/** presses Ok of the dialog window */
	static void fireOk(DesktopTestWindow w) throws Exception {
		w.onFx(() -> {
			for (Node node : window().getScene().getRoot().lookupAll(".button")) {
				if ("Ok".equals(((Button) node).getText())) {
					((Button) node).fire();
				}
			}
			return null;
		});
	}

	/** the table grid of a new table (fields designed in the grid): title, two columns, two rows */
	private static void fillGrid(String title, String more) throws Exception {
		w.script("$('#table_title').val('" + title + "'); $('#_add_column_button').click(); $('#_add_column_button').click(); $('#_add_row_button').click();"
				+ " $('#_add_row_button').click(); $('[name=title_0]').val('Name'); $('[name=title_1]').val('City');"
				+ " $('#field_0-0').val('Anna'); $('#field_0-1').val('Bonn'); $('#field_1-0').val('Ben'); $('#field_1-1').val('Graz');" + more);
		w.click("#button_edit_table_save");
	}

	/** a label typed into the dialog; the name field follows it once the dialog's script is ready */
	private static void typeName(String label, String labelField, String nameField) throws Exception {
		until(w, () -> label.toLowerCase().equals(w.script("$('#" + labelField + "').val('" + label + "').trigger('input');"
				+ " $('[name=" + nameField + "]').val()")));
	}

	private static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}

	@Test
	public void createNewProjects() throws Exception {
		// a single XML file, a table started in the grid
		fileNew("$('#target_file').click(); $('#project_xmlfile').click(); $('#file_path').val('" + dir + "/one'); addEndingToPath()");
		File xml = new File(dir, "one.apl");
		assertEquals(xml, ApplicationInst.getWorkingFileOrDirectory());
		w.click(".start-with-area:first");
		fillGrid("List1", "");
		assertTrue(w.html().contains(">Anna<"));
		assertTrue(read(xml).matches("(?s).*<displayName>City</displayName>.*<field2>Graz</field2>.*"));

		// a binary file, a table started as form
		fileNew("$('#target_file').click(); $('#binaryfile').click(); $('#file_path').val('" + dir + "/two'); addEndingToPath()");
		w.click(".start-with-area:eq(1)");
		assertTrue(new File(dir, "two.ap").isFile());

		// a new folder in the personal data directory
		fileNew("$('#personal_title').val('Home Two')");
		File home = ApplicationInst.getWorkingDirectory();
		assertEquals(Environment.getUserConfigDir(), home.getParentFile());

		// the example, added to that folder
		w.click(".add_example_button");
		w.click("[name=save_edit_form]");
		assertTrue(w.html().contains(">Anna<"));
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).contains("<field1>Ben</field1>"));
	}

	@Test
	public void createTables() throws Exception {
		int types = read(ApplicationInst.getWorkingFileOrDirectory()).split("<type name=").length;
		w.command("action=add&subject=project_content");
		w.click(".start-with-area:first");
		// with a date column (its type menu), a date picked in the grid
		fillGrid("Contacts", " $('#_add_column_button').click(); $('.column_type_button:eq(2)').click(); $('#_column_operations_list button[title=Date]').click();"
				+ " $('[name=title_2]').val('Born'); $('#field_0-2').datepicker('setDate', new Date(2024, 0, 31));");
		assertTrue(w.html().contains(">Graz<"));
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).contains(">2024-01-31 00:00:00<"));
		w.command("action=add&subject=content&type_edit_mode=start_with_text");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.IMPORT_STRUCTURED_TEXT));
		String stored = read(ApplicationInst.getWorkingFileOrDirectory());
		assertEquals(types + 2, stored.split("<type name=").length);
		assertTrue(stored.contains("<type name=\"contacts\""));
		// last: a table without fields is removed by the next start page (or add content page)
		w.command("action=add&subject=project_content");
		w.click(".start-with-area:eq(1)");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.EDIT_DETAILS));
	}

	@Test
	public void designFields() throws Exception {
		// the form designer of the new table: a field without name is refused, then added, moved up, two columns wide
		w.script("$('#_add_field').click()");
		until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_display_name').length == 1")));
		w.script("$('#save_button_generic').click()");
		until(w, () -> w.dialogs().toString().contains("a-z, A-Z"));
		typeName("Street", "fld_display_name", "fld_name");
		w.click("#save_button_generic");
		w.script("$('#_add_field').click()");
		until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_display_name').length == 1")));
		typeName("Zip", "fld_display_name", "fld_name");
		w.click("#save_button_generic");
		w.script("$('.edit_details_root [edit_identifier=\"field:1\"]').click()");
		w.click("#_move_up_selection");
		w.script("$('.edit_details_root [edit_identifier=\"field:0\"]').click()");
		w.click("#_two_columns");
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).matches("(?s).*<field columns=\"2\">zip</field>\\s*<field>street</field>.*"));
		// an existing field's label changed in its dialog, its internal name kept
		w.script("$('.edit_details_root [edit_identifier=\"field:1\"]').click(); $('#_edit_selection').click()");
		until(w, () -> "street".equals(w.script("$('#generic_content [name=fld_name]').val()")));
		w.script("$('#fld_display_name').val('Road').trigger('input')");
		w.click("#save_button_generic");
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).contains("<displayName>Road</displayName>"));

		// a subtable
		w.script("$('#_add_subtype').click()");
		until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_subtype_title').length == 1")));
		typeName("Phones", "fld_subtype_title", "fld_subtype_name");
		w.click("#save_button_generic");
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).contains("<type name=\"phones\" module=\"Default\" has_parent=\"true\">"));
		assertEquals(1L, ((Number) w.script("$('.edit_details_root [edit_identifier$=\":phones\"]').length")).longValue());
		// the field Road and the subtable deleted in their dialogs (Delete icon), the field's data too
		w.script("$('.edit_details_root [edit_identifier=\"field:1\"]').click(); $('#_delete_selection').click()");
		w.until("$('#generic_content #fld_delete_type_attribute').length == 1");
		w.script("$('#fld_delete_type_attribute').click()");
		w.click("#save_button_generic");
		assertFalse(read(ApplicationInst.getWorkingFileOrDirectory()).contains("<displayName>Road</displayName>"));
		w.script("$('.edit_details_root [edit_identifier$=\":phones\"]').click(); $('#_delete_selection').click()");
		w.until("$('#generic_content #fld_delete_type').length == 1");
		w.click("#save_button_generic");
		assertEquals("1 0", w.script("$('.edit_details_root [edit_identifier=\"field:0\"]').length + ' ' + $('.edit_details_root [edit_identifier$=\":phones\"]').length"));

		// a date field, its display format chosen in the dialog's list; the dialog shows it again for the field
		w.script("$('#_add_field').click()");
		until(w, () -> Boolean.TRUE.equals(w.script("$('#generic_content #fld_display_name').length == 1")));
		typeName("Due", "fld_display_name", "fld_name");
		w.script("$('#fld_field_type').val('DateField').change(); $('#fld_date_displayformat').val('relative_brackets')");
		w.click("#save_button_generic");
		assertTrue(read(ApplicationInst.getWorkingFileOrDirectory()).contains("<displayFormat>{DATE} ({DATE_RELATIVE})</displayFormat>"));
		w.script("$('.edit_details_root [edit_identifier=\"field:1\"]').click(); $('#_edit_selection').click()");
		until(w, () -> "due".equals(w.script("$('#generic_content [name=fld_name]').val()")));
		assertEquals("Format: [Date] (In/Before x Days)", w.script("$('#fld_date_displayformat option:selected').text()"));
	}

	// last: they open the projects made above

	@Test
	public void zOpenProjectFile() throws Exception {
		// what the start argument path= and a file dropped onto the window run
		w.command("action=open&subject=working_dir&working_dir=" + dir + "&filename=one.apl");
		assertEquals(new File(dir, "one.apl"), ApplicationInst.getWorkingFileOrDirectory());
		assertTrue(w.html().contains(">Anna<") && w.html().contains(">Graz<"));
	}

	@Test
	public void zzLobby() throws Exception {
		w.menu("File", "My Applications");
		assertTrue(w.html().contains("one.apl") && w.html().contains("Home Two"));
		// an entry shows its buttons while the mouse is over it
		String remove = ".project-item:contains('one.apl') .project-item-button[title=Remove]";
		assertEquals(false, w.script("$(\"" + remove + "\").is(':visible')"));
		w.script("$(\".project-item:contains('one.apl')\").trigger('mouseenter')");
		assertEquals(true, w.script("$(\"" + remove + "\").is(':visible')"));
		w.click(remove);
		assertFalse(w.html().contains("one.apl"));
		assertFalse(AppStateUsers.get().getUserWorkspaces().contains(new File(dir, "one.apl")));
		// the search field filters the projects
		w.script("$('#_search_field_text').val('two').trigger('input')");
		assertEquals(true, w.script("$('.project-item:visible').length == 1 && $('.project-item:visible').text().indexOf('Home Two') >= 0"));
		w.click(".project-item:contains('Home Two')");
		assertTrue(w.html().contains(">Anna<"));
	}

}
