package com.ralrebex.application.command;

import com.ralrebex.application.command.misc.JsParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for writing the command parameters for internal use.
 */
public class CommandWriterBase {

	/**
	 * Builds the query part without a page or ">" prefix. The action must not be null.
	 */
	protected String getCommandString(Command command) {
		if (command == null) {
			return null;
		}

		Command contextCommand = command.getContextCommand();
		Command followingCommand = command.getFollowingCommand();

		// A copy, so merging context and next data leaves the command's own map unchanged.
		Map<String, String> dataFull = new HashMap<String, String>();
		dataFull.putAll(command.getData());

		StringBuilder sb = new StringBuilder();

		sb.append("action=");
		sb.append(command.getAction().name());

		if (command.getSubject() != null) {
			String subjectStr = command.getSubject().name();

			if (command.getSubjectExt() != null) {
				subjectStr += "," + command.getSubjectExt().name();
			}

			sb.append("&subject=");
			sb.append(subjectStr);
		}

		if (contextCommand != null) {
			// Context values are written with toString, while the main subject uses name().
			// Context data then overwrites main data with the same keys.
			sb.append("&actionctx=" + contextCommand.getAction());

			// A context command without subject (e.g. the configuration page's) writes none; the readers take
			// "null" for an invalid subject.
			if (contextCommand.getSubject() != null) {
				sb.append("&subjectctx=" + contextCommand.getSubject());

				if (contextCommand.getSubjectExt() != null) {
					sb.append("," + contextCommand.getSubjectExt());
				}
			}

			dataFull.putAll(contextCommand.getData());
		}

		if (followingCommand != null) {
			String subjectStr = null;

			if (followingCommand.getSubject() != null) {
				subjectStr = followingCommand.getSubject().name();

				if (followingCommand.getSubjectExt() != null) {
					subjectStr += "," + followingCommand.getSubjectExt().name();
				}
			}

			sb.append("&actionnext=" + followingCommand.getAction());

			if (subjectStr != null) {
				sb.append("&subjectnext=" + subjectStr);
			}

			// Each key gets the suffix "Next"; for example, "id" becomes "idNext".
			for (Map.Entry<String, String> data : followingCommand.getData().entrySet()) {
				// data of next command does not overwrite current data
				String name = data.getKey() + "Next";
				dataFull.put(name, data.getValue());
			}
		}

		// The builder is already non-empty, so every written parameter gets a leading "&".
		CommandWriterSimple.writeParameters(dataFull, sb);

		JsParam jsParam = command.getJsParam();

		if (jsParam != null) {
			sb.append("&");
			sb.append(jsParam.getName());
			sb.append("=");

			// Closes the surrounding JavaScript string literal and concatenates the code. With
			// single quotes and continueBehind set, the result is "&name='+code+'".
			if (jsParam.getUseDoubleQuote()) {
				sb.append("\"+");
			} else {
				sb.append("'+");
			}

			// only the code
			sb.append(jsParam.getCode());

			// reopen the string literal so that text can follow the code
			if (jsParam.getContinueBehind()) {
				if (jsParam.getUseDoubleQuote()) {
					sb.append("+\"");
				} else {
					sb.append("+'");
				}
			}
		}

		return sb.toString();
	}

}
