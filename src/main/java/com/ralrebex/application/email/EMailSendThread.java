/*
 * Background sender that polls stored messages with state "queued" and type "email", sends them
 * through an account built from the system mail configuration, and writes each outcome back as
 * "done" or "error". run loops until stopExecution clears the flag and interrupts the thread.
 * After a pass that sent at least one mail it sleeps for the configured chunk pause, otherwise for
 * 30 seconds. Each pass handles at most the configured chunk size, pausing between mails. If there
 * is no mail configuration at construction, run returns without ever checking for mail.
 */
package com.ralrebex.application.email;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.email.EMailAccount;
import com.ralrebex.common.email.EMailConfiguration;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.perform.ActionResult;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

public class EMailSendThread extends Thread {

	private static final int NO_MAIL_SENT_INTERVAL = 30 * 1000;

	private boolean running = true;
	private EMailConfiguration mailConfiguration = null;
	private EMailAccount account = null;

	/**
	 * Constructor
	 */
	public EMailSendThread() {

		EMailConfiguration mailConfig = AppStateSystem.get().getSystemConfiguration().getMailConfiguration();
		// Without a configuration, running is false and run returns at once, so the null account
		// and configuration are never read.
		if (mailConfig != null) {
			this.account = EMailAccount.create(mailConfig);
			this.mailConfiguration = mailConfig;
		} else {
			// early exit: no email configuration found
			this.running = false;
		}
	}

	@Override
	public void run() {

		while (running) {

			boolean mailSent = false;

			try {
				mailSent = checkHasMails();
			} catch (Exception e) {
				Log.error("Error in email thread", e);
			}

			// stopExecution may be called while checkHasMails is working; returning here skips the
			// following sleep.
			if (!running) {
				// no longer running: do not sleep
				return;
			}

			if (mailSent) {
				// rest before sending new e-mails
				try {
					// Catching Exception also catches an interrupt here; it is logged, and the
					// loop condition then ends the thread.
					Thread.sleep(mailConfiguration.getSleepAfterChunk());
				} catch (Exception e) {
					Log.error("Failed to sleep after e-mail chunk", e);
				}

			} else {

				// wait for next email sending
				try {
					// An interrupt here comes from stopExecution, so it is not logged; the loop
					// recheck of running ends the thread.
					Thread.sleep(NO_MAIL_SENT_INTERVAL);
				} catch (InterruptedException e) {
					// thread stopped
				} catch (Exception e) {
					Log.error("Failed to sleep: waiting for new e-mails", e);
				}
			}
		}
	}

	/**
	 * Stop running thread
	 */
	public void stopExecution() {

		this.running = false;
		// Interrupting wakes any sleep in run or checkHasMails, so the stop does not wait out a
		// 30-second interval.
		interrupt();
	}

	private boolean checkHasMails() {

		// A system write context is needed because state and error are written back to the message
		// records.
		IDataContext context = DataContext.createSystemWriteContext();

		List<Record> queuedMails = new ArrayList<>();

		// find queued mails
		ReadConditions condition = new ReadConditions();
		condition.addStringIsCondition("state", "queued");
		condition.addStringIsCondition("message_type", "email");

		boolean mailSent = false;

		try (DataHandle dataHandle = DataHandle.create(context)) {
			queuedMails = dataHandle.readRecords("_message", condition);
			// Only null exits early; an empty list simply skips the loop.
			if (queuedMails == null) {
				// early exit: none found
				return false;
			}

			int counter = 0;
			for (Record mail : queuedMails) {

				String from = mail.getStringValue("from");
				String to = mail.getStringValue("to");
				String subject = mail.getStringValue("message_subject");
				String content = mail.getStringValue("message_content");

				ActionResult result = account.sendEmail(from, to, subject, content, true);

				if (result.hasError()) {
					mail.setStringValue("state", "error");
					mail.setStringValue("error", result.getErrorMessage());
				} else {
					mail.setStringValue("state", "done");
					mail.setStringValue("error", null);
					// Only successful sends count, so a pass where every mail failed is followed
					// by the 30-second wait.
					mailSent = true;
				}

				// performChanges after the loop is reached only if nothing throws before it; any
				// exception jumps straight to the outer catch.
				dataHandle.addUpdate(mail);

				// wait for next email sending, do not use too many resources
				if (counter + 1 >= mailConfiguration.getChunkSize()) {
					// With a chunk size of 3, counter is 0, 1 and 2; at the third mail, 2 + 1 >= 3
					// breaks before sleeping, so at most three mails go out per pass and none
					// waits after the last.
					break;
				}

				// An interrupted sleep leaves the loop, but performChanges still runs, so the
				// states of mails already sent are kept.
				try {
					Thread.sleep(mailConfiguration.getSleepAfterMail());
				} catch (InterruptedException e) {
					// thread stopped
					break;
				} catch (Exception e) {
					Log.error("Failed to sleep after e-mail", e);
				}

				counter++;
			}

			dataHandle.performChanges();

		} catch (Exception e) {
			Log.error("Error reading records", e);
		}

		return mailSent;
	}

}
