/*
 * Measures the time of repeated default page requests for one record. The test builds a
 * show-record command and a plain context, makes one untimed warm-up request, and then attaches a
 * PerformanceInst to the handler. It then runs runGetPage, which times a loop of identical
 * requests under one key, and the summary is written at the end.
 */
package com.ralrebex.htmlclient.performance;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.performance.PerformanceInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.ContextStatePlain;
import com.ralrebex.htmlclient.request.PageRequest;

import org.junit.Test;

public class PageRequestTest_Performance {

	private static final String KEY_1000 = "Count_1000";
	private static final String KEY_5000 = "Count_5000";

	@Test
	public void testIncludeStringPerformance() throws Exception {
		// Set before any request, command or context is created, so all of them see the JUnit
		// flag.
		Environment.IS_JUNIT_EXECUTION = true;

		PageRequest request = new PageRequest();
		int count1000 = 1000;
		int count5000 = 5000;

		Command command = new Command(CommandPath.SHOW_RECORD);
		command.setRecordIdValues(RecordId.create("demotype", 1L));

		ContextHandler handler = new ContextStatePlain().createContext();

		PerformanceInst performance = new PerformanceInst();

		// warmup
		PageRequest.requestPageDefault(handler, command);

		// Attached only after the warm-up, so the warm-up call runs without this instance on the
		// handler.
		handler.setPerformanceInst(performance);

		// run
		runGetPage(handler, request, command, performance, count5000, KEY_5000);

		performance.writeSummary(false);
	}

	private void runGetPage(ContextHandler handler, PageRequest request, Command command, PerformanceInst performance, int count,
			String key) throws Exception {
		for (int i = 0; i < count; i++) {
			// Timing starts on the second pass, so the first loop request is left out: with a
			// count of 5000, the key covers 4999 requests.
			if (i == 1) {
				performance.start(key);
			}

			PageRequest.requestPageDefault(handler, command);
		}
		// Closes the interval that was opened at i == 1; with a count below 2, start is never
		// called for this key.
		performance.duration(key);
	}
}
