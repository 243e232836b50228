package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 39 and 40 (scripts and command files) on a table made in the program (File &gt; New, a table
 * with the fields name and amount and two records).
 */
public class ScriptJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Scripts");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=NumberField',"
				+ " 'changeStructure', 'true', 'edited-type-name', 'list1', 'table_title', 'Contacts', 'fieldDefinitions', '[]',"
				+ " 'name_0', 'name', 'title_0', 'Name', 'name_1', 'amount', 'title_1', 'Amount',"
				+ " 'editInTableRowsCountField', '2', 'field_0-0', 'Alice', 'field_0-1', '5', 'field_1-0', 'Bob', 'field_1-1', '7'"
				+ "]); newlocation('>action=edit&subject=in_table&view=list1_list', true)");
	}

	/** the stored project file(s) of the working folder */
	private static String stored() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File file : ApplicationInst.getWorkingDirectory().listFiles((dir, name) -> name.endsWith(".apl"))) {
			sb.append(Files.readString(file.toPath()));
		}
		return sb.toString();
	}

	/** writes the code into the script editor and clicks "Execute Now" (saves and runs it on the view) */
	private static void saveAndExecute(String code) throws Exception {
		w.script("aceEditor.setValue(" + JSONObject.quote(code) + ")");
		System.out.println("DBG " + w.script("JSON.stringify(readFieldNames($('form').first())) + ' ' + $('form').length + ' ' + $('form').first().attr('action') + ' ' + $('form').first().attr('name')"));
		w.click("button:contains('Execute Now')");
	}

	@Test
	public void job39Script() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=show&subject=scripts");
		assertTrue(w.html().contains("HTML Template1.html"));
		w.command("action=add&subject=script&filepath=Sum&script_type=groovy");
		saveAndExecute("def sum = 0\n\nfor (r in READ.getRecords('contacts')) { sum += r.getText('amount') as double }\n"
				+ "def rec = new Record('contacts')\nrec.setValue('name2', 'Sum')\nrec.setValue('amount', '' + sum)\n"
				+ "WRITE.insertRecord(rec)\nRESULT.set(TEMPLATE.read('HTML_Template1.html').replace('%CONTENT%', 'Sum: ' + sum))");
		assertEquals("Sum: 12.0", w.script("$('#script_result').val()"));
		System.out.println(w.script("document.body.innerText"));
		assertTrue(stored().matches("(?s).*<name2>Sum</name2>\\s*<cre>[^<]*</cre>\\s*<upd>[^<]*</upd>\\s*<amount>12.0</amount>.*"));

		saveAndExecute("def a = 1\na.noSuchMethod()");
		System.out.println(w.script("document.body.innerText"));

		w.command("action=execute&subject=script&script=Sum.groovy&view=contacts_list");
		System.out.println(w.client().getCurrentCommand());
		System.out.println(w.script("document.body.innerText"));
	}

}
