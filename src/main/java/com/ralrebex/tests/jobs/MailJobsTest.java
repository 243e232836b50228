/*
 * Sends mail from the program to a GreenMail SMTP server running in the test process and checks
 * what arrives. startProgram starts the server first, then the program with a configuration that
 * names the server, its login and an admin address, and then builds a three-row table of names and
 * addresses. Both tests share that window and that server, and received mails pile up across tests
 * because the server is never reset. mails() renders each received message as a string, and
 * waitForMail polls those strings until one matches.
 */
package com.ralrebex.tests.jobs;

import static org.junit.Assert.assertTrue;

import com.ralrebex.common.log.Log;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * E-mail against a local SMTP server (GreenMail on port 25, the code sets no port), on a
 * table made in the program with the fields name and email.
 */
public class MailJobsTest {

	/**
	 * Started before the program so that the program's first mail has somewhere to go; it is
	 * stopped only in stopServer.
	 */
	private static GreenMail smtp;

	/**
	 * The program window, shared by both tests and built once in startProgram.
	 */
	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		smtp = new GreenMail(new ServerSetup(25, null, ServerSetup.PROTOCOL_SMTP));
		smtp.setUser("app@localhost", "app", "secret");
		smtp.start();
		// The user and password match the account set on the server above. The inserted-record
		// patterns take %name2% and %email% from the new record, and insertedAndErrorMails expects
		// these mails, like the error mails, at mailAdmin.
		w = DesktopTestWindow.start("<config><sendUserEmails>true</sendUserEmails><mailHost>localhost</mailHost>"
				+ "<mailUsername>app</mailUsername><mailPassword>secret</mailPassword><mailFrom>app@localhost</mailFrom>"
				+ "<mailSendInserted>true</mailSendInserted>"
				+ "<mailInsertedSubjectPattern>New: %name2%</mailInsertedSubjectPattern><mailInsertedBodyPattern>Address: %email%</mailInsertedBodyPattern>"
				+ "<sendErrorMails>true</sendErrorMails><mailAdmin>admin@localhost</mailAdmin></config>");
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Mail");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		// Posts the table form directly: two text columns, name and email, and three rows. The
		// third row (Dan) has no address, which mailing relies on for its error case. Then it
		// opens the table's list.
		w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=TextField',"
				+ " 'changeStructure', 'true', 'edited-type-name', 'list1', 'table_title', 'Contacts', 'fieldDefinitions', '[]',"
				+ " 'name_0', 'name', 'title_0', 'Name', 'name_1', 'email', 'title_1', 'Email',"
				+ " 'editInTableRowsCountField', '3', 'field_0-0', 'Alice', 'field_0-1', 'alice@localhost',"
				+ " 'field_1-0', 'Bob', 'field_1-1', 'bob@localhost', 'field_2-0', 'Dan'"
				+ "]); newlocation('>action=edit&subject=in_table&view=list1_list', true)");
	}

	/** the mails the server received: "to subject: body" */
	private static List<String> mails() throws Exception {
		List<String> mails = new ArrayList<String>();
		for (MimeMessage message : smtp.getReceivedMessages()) {
			// Only the first recipient is kept, and the body is trimmed, so expected strings carry
			// no trailing newline.
			mails.add(message.getAllRecipients()[0] + " " + message.getSubject() + ": " + GreenMailUtil.getBody(message).trim());
		}
		return mails;
	}

	private static void waitForMail(String regex) throws Exception {
		// Polls at most 600 times, 100 ms apart, which is about 60 seconds, and stops at the first
		// match.
		for (int i = 0; i < 600 && !mails().stream().anyMatch(mail -> mail.matches(regex)); i++) {
			Thread.sleep(100);
		}
		// Checks once more after the loop; on failure the assertion message lists every mail
		// received so far.
		assertTrue(mails().toString(), mails().stream().anyMatch(mail -> mail.matches(regex)));
	}

	@AfterClass
	public static void stopServer() {
		smtp.stop();
	}

	@Test
	public void mailing() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		w.command("action=show&subject=emails");
		// All three counters read zero before this test creates any message.
		assertTrue(w.script("document.body.innerText").toString().contains("Created (0)\nReady to Send (0)\nSent (0)"));
		w.command("action=start&subject=emails&view=contacts_list");
		w.script("$('#fld_from').val('app@localhost'); $('#fld_emails_attribute').val('email');"
				+ " $('#fld_message_subject').val('Hello %name2%'); $('#fld_message_content').val('Dear %name2%, your address is %email%.')");
		w.click("button[name=save_edit_form]");
		assertTrue(w.client().getCurrentCommand().getStringValue("view").equals("_messages_created"));
		// Each message is filled per record: for Bob, %name2% becomes Bob and %email% becomes
		// bob@localhost.
		assertTrue(w.html().contains(">Dear Bob, your address is bob@localhost.<"));

		// the user moves the messages to the queue, the sender sends them; no address: the message gets its error
		for (int id = 1; id <= 3; id++) {
			// Ids 1 to 3 are taken to be the messages just created for Alice, Bob and Dan.
			w.command("action=edit&subject=record&type=_message&id=" + id + "&view=_messages_created");
			w.script("$('#fld_state').val('queued')");
			w.click("input[name=save_record]");
		}
		waitForMail("bob@localhost Hello Bob: Dear Bob, your address is bob@localhost.");
		// Only Bob's mail is awaited; Alice's, queued before it, is expected to be there by then.
		assertTrue(mails().contains("alice@localhost Hello Alice: Dear Alice, your address is alice@localhost."));
		w.command("action=show&subject=view&view=_messages_done");
		assertTrue(w.html().contains(">Hello Alice<") && w.html().contains(">Hello Bob<"));
		// Dan has no address, so his message stays stored with state error instead of being sent.
		assertTrue(w.stored().matches("(?s).*<state>error</state>\\s*<from>app@localhost</from>\\s*<message_subject>Hello Dan</message_subject>.*"));
	}

	@Test
	public void insertedAndErrorMails() throws Exception {
		// a record added with the form: the view's add button, Save
		w.command("action=show&subject=view&view=contacts_list");
		w.click("#add_record");
		w.script("$('#fld_name2').val('Carol'); $('#fld_email').val('carol@localhost')");
		w.click("input[name=save_record]");
		// The subject and body follow the configured patterns: "New: Carol" and "Address:
		// carol@localhost".
		waitForMail("admin@localhost New: Carol: Address: carol@localhost");

		// any error of the program (here one logged by the test) goes to the admin
		Log.error("Test error", new IllegalStateException("in the test"));
		// (?s) lets .* run across line breaks in the error mail's body.
		waitForMail("(?s)admin@localhost Error: .*Test error: .*in the test.*");
	}

}
