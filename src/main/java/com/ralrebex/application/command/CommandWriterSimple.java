package com.ralrebex.application.command;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.UrlUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * General command writer.
 */
public class CommandWriterSimple {

	/**
	 * These keys are written explicitly by writeCommand, so they are skipped when copied from the
	 * data map.
	 */
	private static List<String> RESERVED_PARAMETERS = Arrays.asList("action", "subject", "actionctx",
			"subjectctx");

	public static final String EDIT = "edit";
	public static final String TEXT_ITEM = "text_item";

	/**
	 * @param action
	 * @param subject
	 * @param subjectExt
	 * @param data
	 * @return String command
	 */
	public static String writeCommand(String action, String subject, String subjectExt,
			Map<String, String> data) {
		StringBuilder sb = new StringBuilder();

		// The web form is prefixed with a page name and "?", and the desktop form with ">";
		// CommandReaderBase strips both.
		if (Environment.isWeb()) {
			String PAGE_DUMMY = "TablePage.xhtml";

			sb.append(PAGE_DUMMY + "?");
		} else {
			sb.append(">");
		}

		sb.append("action=");
		sb.append(action);
		sb.append("&subject=");
		sb.append(subject);

		if (subjectExt != null) {
			sb.append(",");
			sb.append(subjectExt);
		}

		writeParameters(data, sb);

		return sb.toString();
	}

	/**
	 * @param command
	 * @return String command
	 */
	public static String writeCommand(Command command) {
		String subjectExt =
				command.getSubjectExt() != null ? command.getSubjectExt().toString() : null;

		// Action and subject must not be null; only the extension is optional.
		return writeCommandWithMap(command.getAction().toString(), command.getSubject().toString(),
				subjectExt, command.getData());
	}

	/**
	 * @param action
	 * @param subject
	 * @param subjectExt
	 * @param data
	 * @return string representation of the command
	 */
	private static String writeCommandWithMap(String action, String subject, String subjectExt,
			Map<String, String> data) {

		return writeCommand(action, subject, subjectExt, data);
	}

	/**
	 * Write parameters into a URL.
	 *
	 * @param data
	 * @param sb
	 */
	public static void writeParameters(Map<String, String> data, StringBuilder sb) {
		if (data == null) {
			return;
		}

		for (Map.Entry<String, String> entry : data.entrySet()) {
			// ignore null-entries
			if (entry.getValue() == null) {
				continue;
			}

			// never write the standard parameters
			if (RESERVED_PARAMETERS.contains(entry.getKey())) {
				continue;
			}

			// for all further values
			if (sb.length() > 0) {
				sb.append("&");
			}

			String value = entry.getValue();

			// Values are URL-encoded as UTF-8, matching the UTF-8 decoding in CommandReaderBase.
			value = UrlUtils.encodeUrlUTF8(value);

			sb.append(entry.getKey() + "=" + value);
		}
	}

}
