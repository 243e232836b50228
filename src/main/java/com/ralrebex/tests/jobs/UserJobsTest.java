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
 * Users and licence: a project made in the program (File &gt; New, a table Things) made
 * multi-user with the roles Admins and Readers and the users anna and bob (bob must change his
 * password); log in and out, change the password; the licence pages.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Users");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField&editInTableRowsCountField=1"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&table_title=Things&edited-type-name=list1"
				+ "&title_0=Name&field_0-0=Alice");
		// Application > Users: multi-user; two roles; two users
		w.menu("Application", "Users");
		w.script("$('input[name=project_has_users][value=multiuser]').click()");
		w.click("button[name=_save_user_config_basics]");
		role("Admins", "admins", "ReadWrite", true);
		role("Readers", "readers", "ReadOnly", false);
		user("anna", "admins", false);
		user("bob", "readers", true);
	}

	/** Application &gt; Users, its button Manage Users: the roles and users */
	private static void usersPage() throws Exception {
		w.menu("Application", "Users");
		w.click("button:contains('Manage Users')");
	}

	private static void role(String title, String name, String access, boolean manageUsers) throws Exception {
		usersPage();
		w.click("button:contains('Add role')");
		assertEquals(1, w.script("$('button.flat-button:contains(Manage Users)').length")); // the users pages' buttons stand on it too
		w.script("$('#fld__display_name').val('" + title + "'); $('#fld__name').val('" + name + "');"
				+ " $('#_manage_users').prop('checked', " + manageUsers + "); $('#_data_0').val('" + access + "')");
		// the tables of the first group of rights, chosen in the table picker (SumoSelect)
		w.script("$('#_types_0').closest('.SumoSelect').find('.CaptionCont').click(); $('#_types_0').closest('.SumoSelect').find('li.opt:first').click()");
		assertEquals("All existing", w.script("$('#_types_0').closest('.SumoSelect').find('.CaptionCont').text().trim()"));
		assertEquals(true, w.script("$('#_types_1').closest('table').is(':visible')")); // the next group of rights shown
		w.click("button[name=_save_role]");
	}

	private static void user(String login, String role, boolean changePassword) throws Exception {
		usersPage();
		w.click("button:contains('Add'):not(:contains('role'))");
		w.script("$('#fld_login').val('" + login + "'); $('[group=fld_roles][itemvalue=" + role + "]').click();"
				+ " $('#fld_change_password').prop('checked', " + changePassword + ")");
		w.click("input[name=save_record]");
	}

	private static String stored() throws Exception {
		return Files.readString(new File(ApplicationInst.getWorkingDirectory(), "New.apl").toPath());
	}

	private static void login(String login, String password) throws Exception {
		w.command("action=login&subject=project");
		w.script("$('#login').val('" + login + "'); $('#password').val('" + password + "')");
		w.click("#login_form input[type=submit]");
	}

	private static void changePassword(String old, String password) throws Exception {
		w.script("$('#password_old').val('" + old + "'); $('#password_new1').val('" + password + "'); $('#password_new2').val('" + password + "')");
		w.click("input[type=submit][value='Change Password']");
	}

	@Test
	public void loginLogoutPassword() throws Exception {
		login("anna", "wrong");
		assertTrue(w.html().contains("The login information was not correct"));
		login("anna", "");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_START));
		w.command("action=change&subject=password");
		changePassword("", "secret1");
		assertTrue(stored().matches("(?s).*<login>anna</login>.*<password>c2VjcmV0MQ==</password>.*"));
		w.command("action=logout&subject=project");
		login("anna", "secret1");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_START));
		w.command("action=logout&subject=project");

		// bob's change_password flag: every page is the password page until he changed it
		login("bob", "");
		w.command("action=show&subject=view&view=things_list");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.CHANGE_PASSWORD));
		changePassword("", "bobpw");
		w.command("action=show&subject=view&view=things_list");
		assertFalse(w.client().getCurrentCommand().equalsPath(CommandPath.CHANGE_PASSWORD));
		w.command("action=logout&subject=project");
	}

	@Test
	public void usersRolesRights() throws Exception {
		String stored = stored();
		assertTrue(stored.contains("<project_has_users>multiuser</project_has_users>"));
		assertTrue(stored.matches("(?s).*<login>anna</login>.*<roles>admins,</roles>.*<login>bob</login>.*<roles>readers,</roles>.*"));
		login("anna", "secret1"); // she manages users
		usersPage();
		assertTrue(w.html().contains("Role: Admins") && w.html().contains("Role: Readers"));
		assertEquals("anna Admins|bob Readers", w.script("$('tr.item').map(function() { return $(this).find('td').slice(1, 5).text().trim()"
				+ ".replace(/\\s+/g, ' '); }).get().join('|')"));
		// a selected user row enables the button Edit: the user's form
		w.script("$('tr.item:contains(bob)').click()");
		w.click("#_EDIT_users");
		assertEquals("bob", w.script("$('#fld_login').val()"));

		w.answerDialogs("Yes");
		w.command("action=delete&subject=role&role=readers");
		assertFalse(w.html().contains("Role: Readers"));
		assertFalse(stored().contains("<role-name>readers</role-name>"));

		// bob has no role left: no right to change a table
		login("bob", "bobpw");
		w.command("action=edit&subject=details,structure&type=things");
		assertTrue(w.html().contains("the necessary rights are missing"));
		w.command("action=logout&subject=project");

		// multi-user stays while a user can manage users
		w.command("action=reset&subject=user,configuration");
		assertTrue(stored().contains("<project_has_users>multiuser</project_has_users>"));
		w.answerDialogs("Yes");
		w.command("action=delete&subject=role&role=admins");
		w.command("action=reset&subject=user,configuration");
		assertTrue(stored().contains("<project_has_users>singleuser</project_has_users>"));
	}

	@Test
	public void zLicence() throws Exception {
		w.command("action=show&subject=license_data");
		assertTrue(w.html().contains("The trial version ends"));
		w.script("$('#fld_details').val('NOT-A-KEY')");
		w.click("button[name=save_edit]");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_LICENSE_DATA));
		assertTrue(w.html().contains("The trial version ends"));

		// seat usage: anna's seat while she is logged in; a reset keeps seats younger than 7 days; the logout frees it
		login("anna", "secret1");
		w.command("action=show&subject=license_usage");
		assertTrue(w.html(), w.html().contains(">anna<"));
		w.command("action=reset&subject=license_usage");
		w.command("action=show&subject=license_usage");
		assertTrue(w.html().contains(">anna<"));
		w.command("action=logout&subject=project");
		w.command("action=show&subject=license_usage");
		assertFalse(w.html().contains(">anna<"));
	}

}
