/*
 * Measures how long repeated default page requests take for a show-record command on one record.
 * The test first requests the page once to initialise it. It then attaches a performance recorder
 * to the context and times a loop of requests under one key before printing a summary.
 */
package com.ralrebex.htmlclient;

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

	/**
	 * TestCase.
	 * 
	 * @throws Exception
	 */
	@Test
	public void testIncludeStringPerformance() throws Exception {

		// Sets the global flag that marks the run as JUnit execution before any request is made.
		Environment.IS_JUNIT_EXECUTION = true;

		PageRequest clientMock = new PageRequest();

		int workCount1000 = 1000;
		int workCount5000 = 5000;

		Command command = new Command(CommandPath.SHOW_RECORD);
		command.setRecordIdValues(RecordId.create("demotype", Long.valueOf(1)));

		ContextHandler globalContext = new ContextStatePlain().createContext();

		PerformanceInst perfInst = new PerformanceInst();

		// first request initializes the page
		PageRequest.requestPageDefault(globalContext, command);

		// The recorder is attached only after the warm-up request, so the page's first
		// initialisation is not recorded.
		globalContext.setPerformanceInst(perfInst);
		runGetPage(globalContext, clientMock, command, perfInst, workCount5000, KEY_5000);

		perfInst.writeSummary(false);
	}

	private void runGetPage(ContextHandler globalContext, PageRequest clientMock, Command command,
			PerformanceInst perfInst, int workCount, String key) throws Exception {

		for (int i = 0; i < workCount; i++) {

			// Timing starts just before the second iteration. With a work count of 5000, the
			// measured span covers iterations 1 to 4999, that is 4999 requests.
			if (i == 1) {
				// don't measure the first one, it will have extra loading overhead
				perfInst.start(key);
			}

			PageRequest.requestPageDefault(globalContext, command);

		}
		// Closes the span opened under the same key. If the work count is 1 or less, start is
		// never called for that key.
		perfInst.duration(key);
	}
}
