package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 32 to 35 (storage and system): a project made in the program (File &gt; New, a table Things with
 * two records) moved to a binary file, to SQLite, MariaDB and PostgreSQL (Liquibase adds a field),
 * saved as a copy with progress; the system pages.
 */
public class StorageJobsTest {

	private static final String DB = "j13_jobs_storage";

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
	}

	/** a new project in the personal folder with the table Things (Alice 5, Bob 7) */
	private static File newProject(String title) throws Exception {
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=" + title);
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField%0A1%3DNumberField&editInTableRowsCountField=2"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&table_title=Things&edited-type-name=list1"
				+ "&name_0=name&title_0=Name&name_1=amount&title_1=Amount&field_0-0=Alice&field_0-1=5&field_1-0=Bob&field_1-1=7");
		return ApplicationInst.getWorkingDirectory();
	}

	/** the storage page's values (EDIT_PROJECT_STORAGE), the start button, the transfer; the error text or "" */
	private static String move(String values) throws Exception {
		w.command("action=edit&subject=project,storage&save=yes&datatypes=&host=localhost&" + values);
		w.click("#_button_apply");
		return finished();
	}

	private static String finished() throws Exception {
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
		return (String) w.script("$('tr.item').map(function() { return $(this).text().trim().replace(/\\s+/g, ' '); }).get().join('|')");
	}

	private static void addRecord() throws Exception {
		w.command("action=edit&subject=details,structure&type=things&dialog_action=details_edit_field&name=notes"
				+ "&field_type=TextField&display_name=Notes&path=");
		w.command("action=show&subject=view&view=things_list");
		w.click("#add_record");
		w.script("$('#fld_name2').val('Carol'); $('#fld_amount').val('12'); $('#fld_notes').val('new')");
		w.click("input[name=save_record]");
	}

	private static String rows(String url, String user) throws Exception {
		StringBuilder sb = new StringBuilder();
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
			c.createStatement().execute("DROP DATABASE IF EXISTS " + DB);
			c.createStatement().execute("CREATE DATABASE " + DB);
		}
	}

	@Test
	public void job32XmlAndBinaryFile() throws Exception {
		File dir = newProject("Files");
		assertTrue(Files.readString(new File(dir, "New.apl").toPath()).contains(">Bob<"));
		assertEquals("", move("save_in=target_file&storage_mode=binaryfile&file_path=" + new File(dir, "Moved.ap")));
		assertTrue(new File(dir, "Moved.ap").exists() && !new File(dir, "New.apl").exists());
		assertEquals("Alice 5|Bob 7", reopened(dir));
	}

	@Test
	public void job33Sql() throws Exception {
		File dir = newProject("Sqlite");
		assertEquals("", move("save_in=target_db&storage_mode=sqlite"));
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:sqlite:" + new File(dir, "data.db"), null));

		newDatabase("jdbc:mariadb://localhost/", "root");
		dir = newProject("MariaDB");
		assertEquals("Cannot connect: Unknown database 'nodb_j13'", move("save_in=target_db&storage_mode=jdbc&provider=mariadb"
				+ "&database_name=nodb_j13&user=root&password=").replaceAll("\\(conn=\\d+\\) ", ""));
		assertEquals("", move("save_in=target_db&storage_mode=jdbc&provider=mariadb&database_name=" + DB + "&user=root&password="));
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:mariadb://localhost/" + DB, "root"));

		newDatabase("jdbc:postgresql://localhost/postgres", "postgres");
		dir = newProject("PostgreSQL");
		assertEquals("", move("save_in=target_db&storage_mode=jdbc&provider=postgresql&database_name=" + DB + "&user=root&password="));
		addRecord();
		assertEquals("Alice 5|Bob 7|Carol 12 new", reopened(dir));
		assertEquals("Alice null|Bob null|Carol new|", rows("jdbc:postgresql://localhost/" + DB, "root"));
	}

	@Test
	public void job34SaveAsWithProgress() throws Exception {
		newProject("SaveAs");
		File copy = new File(ApplicationInst.getWorkingDirectory().getParentFile(), "saved/Copy.ap");
		w.command("action=save_as&subject=content&save=yes&datatypes=things%2C&save_in=target_file&storage_mode=binaryfile"
				+ "&show_progress=true&file_path=" + copy);
		w.click("#_button_apply");
		assertEquals("", finished());
		assertEquals("checked.svg", w.script("$('#type_things__end').attr('src').replace(/.*\\//, '')"));
		assertEquals("Alice 5|Bob 7", reopened(copy.getParentFile()));
	}

	@Test
	public void job35SystemPages() throws Exception {
		w.command("action=manage&subject=system,basics");
		assertTrue(w.html().contains(new File(System.getProperty("user.home"), ".ralrebex").getPath()));
		assertTrue((Boolean) w.script("$('textarea').last().val().indexOf('Java-Version (java.version): "
				+ System.getProperty("java.version") + "') >= 0"));
		String log = (String) w.script("$('.infotext, div, span').filter(function() { return /info\\.log, /.test($(this).text()); }).last().text()");
		File logFile = new File(log.trim().replaceAll(", .*", ""));
		double shownKb = Double.parseDouble(log.replaceAll("(?s).*, ([\\d.,]+) kb.*", "$1").replace(",", ""));
		assertEquals(log, logFile.length() / 1024.0, shownKb, 20);
		w.command("action=reset&subject=logfile");
		assertTrue(logFile.length() < 2000);
		w.command("action=show&subject=about");
		assertTrue((Boolean) w.script("document.body.innerText.indexOf('RalreBex') >= 0"));
		w.command("action=show&subject=third_party_licences");
		assertTrue((Boolean) w.script("document.body.innerText.indexOf('Apache') >= 0"));
	}

}
