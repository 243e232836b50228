/*
 * Drives one shared program window through storage tasks. Each test builds a project with a
 * two-record Things table, then changes its storage through the storage page or the Save As
 * dialog. `move` and the Save As test share `dialog` and `finished`. `dialog` finds the modal
 * dialog's web view, scripts it and presses Ok; `finished` waits for the transfer's result.
 * `reopened` then checks the rows the program shows, and `rows` reads SQL tables directly over
 * JDBC.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javafx.scene.control.Button;
import javafx.scene.control.MenuBar;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Storage and system: a project made in the program (File &gt; New, a table Things with
 * two records) moved to a binary file, to SQLite, MariaDB and PostgreSQL (Liquibase adds a field),
 * saved as a copy with progress; the system pages.
 */
public class StorageJobsTest {

	/**
	 * Database name that `newDatabase` drops and creates again on the MariaDB and PostgreSQL
	 * servers before a project is moved there.
	 */
	private static final String DB = "j13_jobs_storage";

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		// The test methods share this one window, so each one starts from whatever page and
		// project the previous one left.
		w = DesktopTestWindow.start();
	}

	/** a new project in the personal folder with the table Things (Alice 5, Bob 7) */
	private static File newProject(String title) throws Exception {
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=" + title);
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		// Posts the table editor's form as URL-encoded parameters (%3D is '=', %0A a newline,
		// %5B%5D is "[]"): two columns, the rows Alice 5 and Bob 7.
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField%0A1%3DNumberField&editInTableRowsCountField=2"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&table_title=Things&edited-type-name=list1"
				+ "&name_0=name&title_0=Name&name_1=amount&title_1=Amount&field_0-0=Alice&field_0-1=5&field_1-0=Bob&field_1-1=7");
		// Read after the commands, so it is the folder of the project just made.
		return ApplicationInst.getWorkingDirectory();
	}

	/** Application &gt; Manage Contents &gt; More &gt; Change Storage Mode: the script in the storage page, Ok, the start button, the transfer; the error text or "" */
	private static String move(String script) throws Exception {
		w.menu("Application", "Manage Contents");
		w.script("$('#_button_more').click()");
		w.script("$('#_flyout_more [title=\"Change Storage Mode\"]').click()");
		dialog("#row_jdbc", script);
		w.click("#_button_apply");
		// Returns "" when the transfer page shows success, else the failure's text.
		return finished();
	}

	/** once the page of the program's dialog window is loaded (its scripts too) and holds the selector: runs the script there, presses Ok and waits for the main window's next page */
	private static void dialog(String selector, String script) throws Exception {
		// A page load replaces `window`, so at the wait below the marker is gone only once the
		// main window has loaded its next page.
		w.script("window.jobMarker = true");
		WebView view = null;
		// Polls up to 500 × 20 ms, about 10 s, for a showing modal stage whose web view is fully
		// loaded, has jQuery and holds the selector.
		for (int i = 0; i < 500 && view == null; i++) {
			Thread.sleep(20);
			view = w.onFx(() -> Window.getWindows().stream().filter(d -> d instanceof Stage && ((Stage) d).getModality() != Modality.NONE && d.isShowing())
					.map(d -> (WebView) d.getScene().getRoot().lookup(".web-view"))
					.filter(v -> v != null && Boolean.TRUE.equals(v.getEngine().executeScript("document.readyState == 'complete' && window.$ != null && $('" + selector + "').length > 0")))
					.findFirst().orElse(null));
		}
		// The loop leaves `view` null when no such dialog appears in time.
		assertTrue("no dialog with " + selector, view != null);
		WebView found = view;
		w.onFx(() -> found.getEngine().executeScript(script));
		w.onFx(() -> {
			// Fires every button labelled "Ok" in the dialog's scene.
			found.getScene().getRoot().lookupAll(".button").stream().filter(b -> "Ok".equals(((Button) b).getText())).forEach(b -> ((Button) b).fire());
			return null;
		});
		w.until("window.jobMarker == null && document.readyState == 'complete' && window.$ != null");
	}

	private static String finished() throws Exception {
		// Polls up to 1500 × 20 ms, about 30 s, until the success or failure element of the
		// transfer page is visible.
		for (int i = 0; i < 1500 && !Boolean.TRUE.equals(w.script("$('#_apply_finished, #_apply_failed').is(':visible')")); i++) {
			Thread.sleep(20);
		}
		assertEquals(true, w.script("$('#_apply_finished, #_apply_failed').is(':visible')"));
		return (String) w.script("$('#_apply_failed').is(':visible') ? $('#_apply_failed_errortext').text() : ''");
	}

	/** the records of Things as shown, after the working folder is opened again */
	private static String reopened(File dir) throws Exception {
		w.command("action=open&subject=working_dir&working_dir=" + dir.getPath());
		w.command("action=show&subject=view&view=things_list");
		// Each row's text, with runs of whitespace collapsed to one space, joined by '|', giving
		// for example "Alice 5|Bob 7".
		return (String) w.script("$('tr.item').map(function() { return $(this).text().trim().replace(/\\s+/g, ' '); }).get().join('|')");
	}

	private static void addRecord() throws Exception {
		// Adds a text field Notes to Things, so Alice and Bob have no value for it; Carol gets 12
		// and "new".
		w.command("action=edit&subject=details,structure&type=things&dialog_action=details_edit_field&name=notes"
				+ "&field_type=TextField&display_name=Notes&path=");
		w.command("action=show&subject=view&view=things_list");
		w.click("#add_record");
		w.script("$('#fld_name2').val('Carol'); $('#fld_amount').val('12'); $('#fld_notes').val('new')");
		w.click("input[name=save_record]");
	}

	private static String rows(String url, String user) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Every connection uses an empty password; for SQLite the user is null. Each row appends
		// "NAME2 NOTES|", so a missing note prints as "null".
		try (Connection c = DriverManager.getConnection(url, user, ""); ResultSet rs = c.createStatement()
				.executeQuery("SELECT NAME2, NOTES FROM THINGS ORDER BY ID")) {
			while (rs.next()) {
				sb.append(rs.getString(1)).append(' ').append(rs.getString(2)).append('|');
			}
		}
		return sb.toString();
	}

	private static void newDatabase(String url, String user) throws Exception {
		try (Connection c = DriverManager.getConnection(url, user, "")) {
			// Dropping first means each run starts with an empty database of this name.
			c.createStatement().execute("DROP DATABASE IF EXISTS " + DB);
			c.createStatement().execute("CREATE DATABASE " + DB);
		}
	}

	/** the database typed into the SQL parameters of the storage page, as far as they are shown */
	private static String jdbc(String provider, String database) {
		// The `:visible` filters leave alone any field that the chosen provider hides.
		return "$('#target_db').click(); $('#jdbc').click(); $('#provider').val('" + provider + "').change();"
				+ " $('#database_name:visible').val('" + database + "'); $('#user:visible').val('root')";
	}

	@Test
	public void xmlAndBinaryFile() throws Exception {
		File dir = newProject("Files");
		assertTrue(Files.readString(new File(dir, "New.apl").toPath()).contains(">Bob<"));
		assertEquals("", move("$('#binaryfile').click()"));
		// After the move exactly one `.ap` file is in the folder and the XML file `New.apl` is
		// gone.
		assertTrue(dir.listFiles((d, name) -> name.endsWith(".ap")).length == 1 && !new File(dir, "New.apl").exists());
		assertEquals("Alice 5|Bob 7", reopened(dir));
	}

	@Test
	public void sqliteMariaDbPostgreSql() throws Exception {
		File dir = newProject("Sqlite");
		assertEquals("", move("$('#target_db').click(); $('#sqlite').click()"));
		// the form designer's field dialog: in storage mode SQL a text field can't become a number
		w.command("action=edit&subject=details,structure&type=things");
		// Selects the Name field in the designer and opens its field dialog.
		w.script("setNewSelection($('[attributename=name2]').first()); editSelection()");
		w.until("$('#generic_content #fld_field_type').length > 0");
		w.script("$('#fld_field_type').val('NumberField').change()");
		assertEquals("Cannot change the field type\n(in storage mode SQL)", w.script("$('#_edit_field_type_error:visible').text().trim()"));
		w.script("$('#_dialog_cancel_x_generic').click()");
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		// Amount is not selected, so Carol's row reads "Carol new"; the SQLite file is `data.db`
		// in the project folder.
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:sqlite:" + new File(dir, "data.db"), null));

		newDatabase("jdbc:mariadb://localhost/", "root");
		dir = newProject("MariaDB");
		// Provider "-" names no database type, so the transfer fails with some error text.
		assertNotEquals("", move(jdbc("-", DB))); // no database type: the failure page
		// Removes the "(conn=N) " part, whose number differs from run to run.
		assertEquals("Cannot connect: Unknown database 'nodb_j13'", move(jdbc("mariadb", "nodb_j13")).replaceAll("\\(conn=\\d+\\) ", ""));
		assertEquals("", move(jdbc("mariadb", DB)));
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:mariadb://localhost/" + DB, "root"));

		newDatabase("jdbc:postgresql://localhost/postgres", "postgres");
		dir = newProject("PostgreSQL");
		assertEquals("", move(jdbc("postgresql", DB)));
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:postgresql://localhost/" + DB, "root"));
	}

	@Test
	public void saveAsWithProgress() throws Exception {
		newProject("SaveAs");
		// Target in a folder "saved" beside the working folder.
		File copy = new File(ApplicationInst.getWorkingDirectory().getParentFile(), "saved/Copy.ap");
		// Runs on the FX thread: finds the menu "_File" (underscore for the mnemonic) and fires
		// its first item starting with "Save As".
		w.onFx(() -> { // File > Save As... opens its dialog window, no page of the main window
			((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus().stream().filter(m -> "_File".equals(m.getText()))
					.flatMap(m -> m.getItems().stream()).filter(i -> String.valueOf(i.getText()).startsWith("Save As")).findFirst().get().fire();
			return null;
		});
		// Binary file at the copy's path, with progress shown; the dialog's Ok leads to the
		// transfer page.
		dialog("#show_progress", "$('#binaryfile').click(); $('#file_path').val('" + copy + "'); $('#show_progress').click()");
		w.click("#_button_apply");
		assertEquals("", finished());
		// The progress row of Things ends with the checked icon.
		assertEquals("checked.svg", w.script("$('#type_things__end').attr('src').replace(/.*\\//, '')"));
		assertEquals("Alice 5|Bob 7", reopened(copy.getParentFile()));
	}

	@Test
	public void systemPages() throws Exception {
		w.menu("Application", "General Settings");
		w.click(".link-bar-item a:contains('System')");
		w.click("button:contains('Manage System')");
		assertTrue(w.html().contains(new File(System.getProperty("user.home"), ".ralrebex").getPath()));
		assertTrue((Boolean) w.script("$('textarea').last().val().indexOf('Java-Version (java.version): "
				+ System.getProperty("java.version") + "') >= 0"));
		// The last element whose text holds "info.log, " gives the log file's path and size, e.g.
		// "/x/info.log, 1,234.5 kb".
		String log = (String) w.script("$('.infotext, div, span').filter(function() { return /info\\.log, /.test($(this).text()); }).last().text()");
		File logFile = new File(log.trim().replaceAll(", .*", ""));
		// For that example, the path is "/x/info.log" and the shown size 1234.5; thousands commas
		// are removed before parsing.
		double shownKb = Double.parseDouble(log.replaceAll("(?s).*, ([\\d.,]+) kb.*", "$1").replace(",", ""));
		// The shown size may differ from the file's length in kilobytes by up to 20 kb.
		assertEquals(log, logFile.length() / 1024.0, shownKb, 20);
		w.command("action=reset&subject=logfile");
		// After the reset the log holds less than 2000 bytes.
		assertTrue(logFile.length() < 2000);
		w.command("action=show&subject=about");
		assertTrue((Boolean) w.script("document.body.innerText.indexOf('RalreBex') >= 0"));
		w.command("action=show&subject=third_party_licences");
		assertTrue((Boolean) w.script("document.body.innerText.indexOf('Apache') >= 0"));
	}

}
