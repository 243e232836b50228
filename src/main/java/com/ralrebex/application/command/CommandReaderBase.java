/*
 * Turns command data back into Command objects from one of two sources: a ready key/value map, or
 * a URL-like text such as the ">action=...&subject=..." or "TablePage.xhtml?action=..." strings
 * built by CommandWriterSimple. Both paths read the reserved keys "action", "subject",
 * "actionctx", "subjectctx", "actionnext" and "subjectnext". A subject value holds the subject and
 * an optional subject type separated by a comma. The context and following commands are built on
 * the same data map as the main command, so they share its parameters.
 */
package com.ralrebex.application.command;

import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandConstants.SubjectExt;
import com.ralrebex.application.command.exceptions.InvalidCommandException;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The basic implementation of reading the command list.
 */
public class CommandReaderBase {

	/**
	 * @param data
	 * @return Command object with the given parameter data.
	 */
	public static Command readCommand(Map<String, String> data) {
		CommandConstants.Action action = getAction(data, "action");
		CommandConstants.Subject subject = getSubject(data, "subject");

		// Only when both are missing is there no command; an action without subject, or a subject
		// without action, still yields one.
		if (action == null && subject == null) {
			return null;
		}

		Command command = new Command(action, subject, getSubjectExt(data, "subject"), data);

		// next command
		CommandConstants.Action actionNext = getAction(data, "actionnext");

		// A following command is attached only when "actionnext" is present; its subject and
		// subject type may still be null.
		if (actionNext != null) {
			CommandConstants.Subject subjectNext = getSubject(data, "subjectnext");
			CommandConstants.SubjectExt subjectExtNext = getSubjectExt(data, "subjectnext");

			Command followingCommand = new Command(actionNext, subjectNext, subjectExtNext, data);
			command.setFollowingCommand(followingCommand);
		}

		// context command
		CommandConstants.Action actionContext = getAction(data, "actionctx");

		if (actionContext != null) {
			CommandConstants.Subject subjectContext = getSubject(data, "subjectctx");
			CommandConstants.SubjectExt subjectExtContext = getSubjectExt(data, "subjectctx");

			Command followingCommand = new Command(actionContext, subjectContext, subjectExtContext, data);
			command.setContextCommand(followingCommand);
		}

		return command;
	}

	private static Action getAction(Map<String, String> data, String name) {
		String str = data.get(name);

		if (str == null) {
			return null;
		}

		Action action;

		try {
			action = CommandConstants.Action.valueOf(str);
		} catch (Exception e) {
			// The bad value is logged, then InvalidCommandException lets the caller reject the
			// whole command.
			Log.warning("Cannot read command, invalid action", str, e.getMessage());
			throw new InvalidCommandException();
		}

		return action;
	}

	private static Subject getSubject(Map<String, String> data, String name) {
		String str = data.get(name);

		if (str == null) {
			return null;
		}

		String[] parts = str.split(",");

		// A value such as "" or ",X" has an empty first part and gives no subject rather than an
		// exception.
		if (parts[0] == null || parts[0].isEmpty()) {
			return null;
		}

		String subjectStr = parts[0];

		try {
			return CommandConstants.Subject.valueOf(subjectStr);
		} catch (Exception e) {
			Log.warning("Cannot read command, invalid subject", subjectStr, e.getMessage());
			throw new InvalidCommandException();
		}
	}

	public static SubjectExt getSubjectExt(Map<String, String> data, String name) {
		String str = data.get(name);

		if (str == null) {
			return null;
		}

		String[] parts = str.split(",");

		// Without a comma, as in "X", there is no subject type; "X,Y" yields Y.
		if (parts.length <= 1) {
			return null;
		}

		String extName = parts[1];

		return CommandConstants.SubjectExt.valueOf(extName);
	}

	/**
	 * @param commandText
	 * @return the command read from the text
	 */
	public Command readCommand(String commandText) {
		Action action = null;
		Subject subject = null;
		SubjectExt subjectExt = null;
		Action contextAction = null;
		Subject contextSubject = null;
		SubjectExt contextSubjectExt = null;
		Action nextAction = null;
		Subject nextSubject = null;
		SubjectExt nextSubjectExt = null;

		// Drops the ">" prefix that desktop command strings carry.
		if (commandText.startsWith(">")) {
			commandText = commandText.substring(1);
		}

		int questionMarkIndex = commandText.indexOf("?");

		// Drops any page path such as "TablePage.xhtml?", so only the query part is parsed.
		if (questionMarkIndex != -1) {
			commandText = commandText.substring(questionMarkIndex + 1);
		}

		Map<String, String> dataMap = new HashMap<String, String>();

		String[] dataArr = commandText.split("&");

		for (String dataEntry : dataArr) {
			int equalsPos = dataEntry.indexOf("=");

			// Entries without "=" are skipped silently.
			if (equalsPos != -1) {
				String name = dataEntry.substring(0, equalsPos);
				String value = dataEntry.substring(equalsPos + 1);

				try {
					// If decoding fails, the error is logged and the still-encoded value is used.
					value = URLDecoder.decode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					Log.error("Error decoding URL", e);
				}

				// Reserved names only set the enum fields and never enter dataMap; an unknown enum
				// name makes valueOf throw IllegalArgumentException, which is not caught here.
				if (name.equals("action")) {
					action = CommandConstants.Action.valueOf(value);
				} else if (name.equals("actionctx")) {
					contextAction = CommandConstants.Action.valueOf(value);
				} else if (name.equals("actionnext")) {
					nextAction = CommandConstants.Action.valueOf(value);
				} else if (name.equals("subject")) {
					// For "X,Y" the subject is X and the subject type Y; with no comma the subject
					// type stays null.
					String[] subjects = value.split(",");
					subject = CommandConstants.Subject.valueOf(subjects[0]);
					if (subjects.length > 1) {
						subjectExt = CommandConstants.SubjectExt.valueOf(subjects[1]);
					}
				} else if (name.equals("subjectctx")) {
					String[] subjects = value.split(",");
					contextSubject = CommandConstants.Subject.valueOf(subjects[0]);
					if (subjects.length > 1) {
						contextSubjectExt = CommandConstants.SubjectExt.valueOf(subjects[1]);
					}
				} else if (name.equals("subjectnext")) {
					String[] subjects = value.split(",");
					nextSubject = CommandConstants.Subject.valueOf(subjects[0]);
					if (subjects.length > 1) {
						nextSubjectExt = CommandConstants.SubjectExt.valueOf(subjects[1]);
					}
				} else {
					// in case of form field names
					name = N.removeFormFieldMarker(name);

					dataMap.put(name, value);
				}
			}
		}

		Command contextCommand = null;

		// The main command is built even when no action was given; the context and following
		// commands reuse the same dataMap.
		Command command = new Command(action, subject, subjectExt, dataMap);

		// A context subject given without "actionctx" is dropped.
		if (contextAction != null) {
			contextCommand =
					new Command(contextAction, contextSubject, contextSubjectExt, dataMap);

			command.setContextCommand(contextCommand);
		}

		if (nextAction != null) {
			Command nextCommand =
					new Command(nextAction, nextSubject, nextSubjectExt, dataMap);

			command.setFollowingCommand(nextCommand);
		}

		return command;
	}

}
