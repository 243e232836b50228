package com.ralrebex.tests.jobs;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;

import javafx.scene.input.Clipboard;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Scripts, project code and command files on a table made in the program (File &gt; New, a table
 * with the fields name and amount and two records).
 */
public class ScriptJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start("<config><runCommands>true</runCommands><runProjectCode>true</runProjectCode></config>");
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Scripts");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=NumberField',"
				+ " 'changeStructure', 'true', 'edited-type-name', 'list1', 'table_title', 'Contacts', 'fieldDefinitions', '[]',"
				+ " 'name_0', 'name', 'title_0', 'Name', 'name_1', 'amount', 'title_1', 'Amount',"
				+ " 'editInTableRowsCountField', '2', 'field_0-0', 'Alice', 'field_0-1', '5', 'field_1-0', 'Bob', 'field_1-1', '7'"
				+ "]); newlocation('>action=edit&subject=in_table&view=list1_list', true)");
	}

	/** pastes the code over all text of the script editor and clicks "Execute Now" (saves and runs it on the view) */
	private static void saveAndExecute(String code) throws Exception {
		w.script("aceEditor.selectAll(); var paste = new Event('paste'); Object.defineProperty(paste, 'clipboardData', {value: "
				+ "{getData: function() { return " + JSONObject.quote(code) + "; }}}); $('.script_editor textarea')[0].dispatchEvent(paste)");
		w.click("button:contains('Execute Now')");
	}

	@Test
	public void script() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=show&subject=scripts");
		assertTrue(w.html().contains("HTML Template1.html"));
		// a copy button of the folders copies the folder's path
		w.onFx(() -> { Clipboard.getSystemClipboard().clear(); return null; });
		w.script("$('button[onclick*=initElementFlash]').first().click()");
		String copied = null;
		for (int i = 0; i < 50 && copied == null; i++, Thread.sleep(100)) {
			copied = w.onFx(() -> Clipboard.getSystemClipboard().getString());
		}
		assertTrue(copied, copied != null && copied.startsWith(System.getProperty("user.home")));
		// the dialog of the button "Add Script/Template..."
		w.script("$('button:contains(\\'Add Script/Template\\')').click()");
		w.until("$('#generic_content [name=fld_filepath]').is(':visible')");
		w.script("$('[name=fld_filepath]').val('Sum'); $('[name=fld_script_type]').val('groovy')");
		w.click("#save_button_generic");
		saveAndExecute("def sum = 0\n\nfor (r in READ.getRecords('contacts')) { sum += r.getText('amount') as double }\n"
				+ "def rec = new Record('contacts')\nrec.setValue('name2', 'Sum')\nrec.setValue('amount', '' + sum)\n"
				+ "WRITE.insertRecord(rec)\nRESULT.set(TEMPLATE.read('HTML_Template1.html').replace('%CONTENT%', 'Sum: ' + sum))");
		assertTrue(((String) w.script("$('.script_editor_result textarea').val()")).contains("<body>\nSum: 12.0\n</body>"));
		assertTrue(w.stored().matches("(?s).*<name2>Sum</name2>\\s*<amount>12.0</amount>.*"));
		// the editor shows the stored script
		assertTrue(((Number) w.script("$('.script_editor').height()")).intValue() > 100);
		assertTrue(w.script("$('.script_editor .ace_content').text()").toString().contains("WRITE.insertRecord(rec)"));
		w.script("$('[onclick^=\"scriptFontSize(true\"]').click().click()"); // the editor's font size +, for the next editor page

		// run from the view: the result page
		w.command("action=execute&subject=script&script=Sum.groovy&view=contacts_list");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_SCRIPT_RESULT));
		assertTrue(((String) w.script("$('textarea').val()")).contains("Sum: 24.0"));
		// the dialog of "Execute Script...": a group button shows the scripts of its group
		w.command("action=show&subject=view&view=contacts_list");
		w.script("$('[name=_button_run_scripts], #_button_run_scripts').click()");
		w.until("$('#generic_content .control_entry').length > 1");
		w.script("$('#generic_content [onclick^=controlGroupedEntryClicked]').eq(1).click()");
		assertEquals(true, w.script("$('.control_entry[index=1]').is(':visible') && $('.control_entry[index=0]').is(':hidden')"));
		// "Show Predefined Scripts" (those of the installation folder) unticked hides them, also in the dialog opened next
		File predefined = new File(Environment.getInstallationDir(), "resources/scripts/Predefined.groovy");
		Files.writeString(predefined.toPath(), "RESULT.set('x')");
		w.script("$('#_checkbox_show_application_scripts').click()");
		w.command("action=show&subject=view&view=contacts_list");
		w.script("$('[name=_button_run_scripts], #_button_run_scripts').click()");
		w.until("$('#generic_content .control_entry').length > 1");
		assertEquals(true, w.script("$('.script_is_system_script').length > 0 && $('.script_is_system_script:visible').length == 0"));
		w.script("$('#_checkbox_show_application_scripts').click()");
		assertEquals(true, w.script("$('.script_is_system_script:visible').length > 0"));
		predefined.delete();

		// an error: message and line of the editor
		w.command("action=add&subject=script&filepath=Fails&script_type=groovy");
		assertEquals(14, ((Number) w.script("parseInt(aceEditor.getFontSize(), 10)")).intValue());
		saveAndExecute("def a = 1\na.noSuchMethod()");
		assertTrue(w.script("document.body.innerText").toString().matches("(?s).*Line: 2\\s+No signature of method: "
				+ "java.lang.Integer.noSuchMethod\\(\\).*\\(MissingMethodException\\).*"));
		// a click on the message shows its details
		w.script("$('[onclick*=scriptShowError]').click()");
		assertEquals(true, w.script("$('.script_editor_error').is(':visible')"));
	}

	@Test
	public void scriptValueJoinedWithText() throws Exception {
		// a field value joined with text by "+" gives the value's text and the text
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=add&subject=script&filepath=Plus&script_type=groovy");
		saveAndExecute("RESULT.set(READ.getRecords('contacts').find { it.getText('name2') == 'Bob' }.getValue('name2') + '!')");
		assertEquals("Bob!", w.script("$('.script_editor_result textarea').val()"));
	}

	@Test
	public void scriptWithoutRunRight() throws Exception {
		// with running scripts switched off, a script that no user action names is not run
		w.command("action=show&subject=view&view=contacts_list");
		ApplicationInst.getWorkingDirectoryScripts().mkdirs();
		Files.writeString(new File(ApplicationInst.getWorkingDirectoryScripts(), "Mark.groovy").toPath(),
				"def rec = new Record('contacts')\nrec.setValue('name2', 'Mark')\nWRITE.insertRecord(rec)");
		AppStateSystem.get().getSystemConfiguration().setRunScripts(false);
		try {
			w.script("newlocation('>action=execute&subject=script&script=Mark.groovy&configured=yes', true)");
			w.command("action=show&subject=view&view=contacts_list");
		} finally {
			AppStateSystem.get().getSystemConfiguration().setRunScripts(true);
		}
		assertTrue(!w.stored().contains("<name2>Mark</name2>"));
	}

	@Test
	public void scriptUsesProgramClass() throws Exception {
		// a script uses the script API, not the program's own classes
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=add&subject=script&filepath=Inner&script_type=groovy");
		saveAndExecute("RESULT.set('' + com.ralrebex.common.misc.StringUtils.isNotAValue(''))");
		assertTrue(w.script("document.body.innerText").toString().contains("(MultipleCompilationErrorsException)"));
	}

	@Test
	public void projectCode() throws Exception {
		// the settings' forms "Edit Code" and "Code Execution": the code runs every minute while activated
		w.command("action=show&subject=view&view=contacts_list");
		w.click("button.flyout-item:contains('Edit Code')");
		w.script("$('#fld_code').val(\"def rec = new Record('contacts')\\nrec.setValue('name2', 'Tick')\\nrec.setValue('amount', '0')\\n"
				+ "WRITE.insertRecord(rec)\")");
		w.click("[name=save_edit_form]");
		w.click("button.flyout-item:contains('Code Execution')");
		assertEquals(false, w.script("$('#fld_code').length > 0")); // the code is edited in "Edit Code" only
		w.script("$('#fld_activated').prop('checked', true); $('#fld_time_amount').val('1'); $('#fld_time_unit').val('m')");
		w.click("[name=save_edit_form]");
		for (int i = 0; i < 900 && !w.stored().contains("<name2>Tick</name2>"); i++) {
			Thread.sleep(100);
		}
		assertTrue(w.stored().matches("(?s).*<name2>Tick</name2>\\s*<amount>0.0</amount>.*"));
		w.click("button.flyout-item:contains('Code Execution')");
		w.script("$('#fld_activated').prop('checked', false)");
		w.click("[name=save_edit_form]");
	}

	@Test
	public void commandFile() throws Exception {
		// the workspace opened again starts the monitoring of its commands folder
		w.command("action=open&subject=working_dir&working_dir=" + ApplicationInst.getWorkingDirectory());
		File commands = new File(SystemInst.getWorkingDirectoryOnly(), "commands");
		commands.mkdirs();
		File file = new File(commands, "add.xml");
		Files.writeString(file.toPath(), "<commands><command><action>save</action><subject>record</subject><type>contacts</type>"
				+ "<data><name2>Carl</name2><amount>0</amount></data></command></commands>");
		// run in the current session: the view shows the new record
		for (int i = 0; i < 600 && (file.exists() || !w.html().contains(">Carl<")); i++) {
			Thread.sleep(100);
		}
		assertTrue(!file.exists() && w.stored().matches("(?s).*<name2>Carl</name2>\\s*<amount>0.0</amount>.*"));
	}

}
