/*
 * Starts and ends a Measures measurement for a command, passing its toStringBasicsOnly text as the
 * key in both calls, and does nothing while Measures is inactive.
 */
package com.ralrebex.application.performance;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.performance.Measures;

public class MeasuresApplication {

	public static void start(Command command) {
		if (Measures.isInactive()) {
			return;
		}
		Measures.start(command.toStringBasicsOnly());
	}

	public static void end(Command command) {
		if (Measures.isInactive()) {
			return;
		}
		Measures.end(command.toStringBasicsOnly());
	}

}
