package com.ralrebex.common.log;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.email.EMailAccount;
import com.ralrebex.common.email.EMailConfiguration;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.perform.ActionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Static logger that writes to standard output and to log files in the application directory. Each
 * category is gated by its own public flag.
 */
public class Log {

	private static Set<String> LOG_KEYS_ENABLED = new HashSet<String>();

	// ---

	public static boolean LOG_DETAILS = false;
	public static boolean LOG_SQL = false;
	public static boolean LOG_SQL_DETAILS = false;
	public static boolean LOG_DEBUG = false;
	public static boolean LOG_RUN = false;
	public static boolean LOG_INFO = true;
	public static boolean LOG_IO = false;
	public static boolean LOG_EMAIL = false;
	public static final String LOG_KEY_CONFIG = "config"; // configurations

	// ---

	private static boolean LOG_TMP = true;
	private static boolean LOG_DEBUG_WITH_MESSAGES = false;

	// ---

	public static boolean WRITE_FILES_ENABLED = true;
	public static boolean LOG_ERRORS_IN_WINDOW = false;

	/**
	 * global setting for adding the datetime to the log entries
	 */
	public static boolean ADD_DATETIME = true;

	public static ILogListener LOG_LISTENER = null;

	// ---

	private static File logFullFile;
	private static File logWarnErrorFile;
	private static File logIoFile;
	private static File logSqlDetailsFile;

	/**
	 * Time of the last size check per file, so each file is limited at most once a day.
	 */
	private static Map<File, Long> logFileChecked = new HashMap<File, Long>();

	/**
	 * one day in millis
	 */
	private final static long millisDay = 24 * 60 * 60 * 1000;

	/**
	 * A file above 4096 KB is cut down to 300 KB.
	 */
	private static int FILE_MAX_SIZE_KB = 4096;

	private static int FILE_LIMITED_TO_KB = 300;

	// ---

	private static EMailConfiguration mailConfiguration = null;

	// ---

	static {
		// The "config" key starts enabled, so key and infoConditional calls with LOG_KEY_CONFIG
		// are logged unless deactivated.
		activateLogConfigChanges(true);
	}

	// --- Send to default target

	private static String getLogEntryPrefix() {
		Date date = new Date();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + " - ";
	}

	public static void debug(String text, Object... objects) {
		if (!LOG_DEBUG) {
			return;
		}
		if (LOG_DEBUG_WITH_MESSAGES) {
			JOptionPane.showMessageDialog(null, text);
		}
		logLineDefault(getLine("DEBUG", text, objects));
	}

	public static void debugHeading(String text, Object... objects) {
		debug(asHeading(text), objects);
	}

	public static void info(String text, Object... objects) {
		if (!LOG_INFO) {
			return;
		}
		logLineDefault(getLine("INFO", text, objects));
	}

	public static void run(String text, Object... objects) {
		if (!LOG_RUN) {
			return;
		}
		logLineDefault(getLine("RUN", text, objects));
	}

	public static void infoConditional(String key, String text, Object... objects) {
		if (!LOG_KEYS_ENABLED.contains(key)) {
			return;
		}
		info(text, objects);
	}

	public static void infoHeading(String text, Object... objects) {
		info(asHeading(text), objects);
	}

	public static void remoteAccess(String text, Object... objects) {
	}

	/**
	 * Warning that goes into log files and usually should be checked.
	 * 
	 * @param text
	 * @param objects
	 */
	public static void warning(String text, Object... objects) {
		// Not gated by any flag: always goes to standard output, the full log and the
		// warning/error file.
		String log = getLine("WARN ################### ", text, objects);
		logLineExtraTargets(log, getFileErrors());
	}

	/**
	 * Error that goes into error files, will be recognized, and usually should be fixed.
	 * 
	 * @param text
	 * @param objects
	 */
	public static void error(String text, Object... objects) {
		// A new Exception is appended when none is passed, so the entry always carries the
		// caller's stack trace.
		if (!hasException(objects)) {
			objects = ArrayUtils.add(objects, new Exception());
		}
		String log = getLine("ERROR", text, objects);
		if (LOG_LISTENER != null) {
			// The listener runs before the line is written to any file.
			LOG_LISTENER.onError(text, getInfoShort(objects), log);
		}
		logLineExtraTargets(log, getFileErrors());

		// Only sends when LOG_EMAIL is set.
		triggerSendEmail(text, objects);
	}

	/**
	 * Goes to standard error only, with no file, listener or email.
	 */
	public static void errorSilent(String text, Object... objects) {
		String log = getLine("ERROR_SILENT", text, objects);
		System.err.println(log);
	}

	/**
	 * critical error
	 * - goes into error log
	 * - lets the application fail
	 *
	 * @param text
	 * @param objects
	 */
	public static void critical(String text, Object... objects) {
		// The entry is written and emailed before the exception is thrown, so it is recorded even
		// if the caller swallows the exception.
		String log = getLine("CRITICAL", text, objects);
		logLineExtraTargets(log, getFileErrors());

		triggerSendEmail(text, objects);

		// let the application fail
		throw new IllegalStateException(text + ": " + getInfo(objects));
	}

	private static boolean hasException(Object... objects) {
		for (Object object : objects) {
			if (object instanceof Throwable) {
				return true;
			}
		}
		return false;
	}

	private static String getLine(String prefix, String text, Object... objects) {
		String dateTimeStr = "";
		if (ADD_DATETIME) {
			dateTimeStr = " " + new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS").format(new Date());
		}
		// Without objects no trailing ": " is added.
		if (objects == null || objects.length == 0) {
			return prefix + dateTimeStr + ": " + text;
		}
		else {
			return prefix + dateTimeStr + ": " + text + ": " + getInfo(objects);
		}
	}

	private static void triggerSendEmail(String text, Object... objects) {
		if (!LOG_EMAIL) {
			return;
		}

		final StringBuilder sb = new StringBuilder();
		sb.append(getLogEntryPrefix());
		sb.append(text);
		sb.append(": ");
		sb.append(getInfo(objects));

		// The instance indicator is appended directly after the info text.
		if (Environment.INSTANCE_INDICATOR != null) {
			sb.append(Environment.INSTANCE_INDICATOR);
		}

		// Sending happens on its own thread so the error path does not wait for the mail server.
		// Send failures are only printed.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				sendErrorEmail("Error: " + Environment.INSTANCE_INDICATOR + " " + dateString, sb.toString());
			}
		});
		thread.start();
	}

	// --- Debug log outputs

	public static void sql(String text) {
		if (!LOG_SQL) {
			return;
		}
		String log = "SQL: " + text;
		logLineExtraTargets(log, logIoFile);
	}

	public static void sqlDetails(String text, Object... objects) {
		if (!LOG_SQL_DETAILS) {
			return;
		}
		String log = "SQL_DETAIL: " + text + ": " + Log.getInfo(objects);
		logLineExtraTargets(log, logSqlDetailsFile);
	}

	public static void inOut(String text, Object... objects) {
		if (!LOG_IO) {
			return;
		}
		String log = "INOUT: " + text + ": " + Log.getInfo(objects);
		logLineExtraTargets(log, logIoFile);
	}

	@Deprecated
	public static void tmp(String text, Object... objects) {
		if (!LOG_TMP) {
			return;
		}
		// LOG_TMP starts enabled, so these lines appear by default.
		logLineDefault("========== TMP: " + text + ": " + Log.getInfo(objects));
	}

	public static void key(String key, String text, Object... objects) {
		if (!LOG_KEYS_ENABLED.contains(key)) {
			return;
		}
		logLineDefault("--- " + key + ": " + text + ": " + Log.getInfo(objects));
	}

	public static void detail1(String text, Object... objects) {
		if (!LOG_DETAILS) {
			return;
		}
		logLineDefault("  " + text + ": " + Log.getInfo(objects));
	}

	public static void detail2(String text, Object... objects) {
		if (!LOG_DETAILS) {
			return;
		}
		logLineDefault("    " + text + ": " + Log.getInfo(objects));
	}

	/**
	 * convenience method for developer - > marker to remember places where implementation/fix is needed
	 * - logs to the default output and lets the application fail
	 *
	 * @param text
	 * @param objects
	 */
	public static void developer(String text, Object... objects) {
		logLineDefault("DEVELOPER: " + text + ": " + Log.getInfo(objects));
		throw new IllegalStateException(text + ": " + getInfo(objects));
	}

	// --- Private functions

	private static String asHeading(String text) {
		return "===== " + text + " =====";
	}

	/**
	 * Log a line to the default output.
	 * Use this method for general/typical logging
	 *
	 * @param text
	 */
	private static void logLineDefault(String text) {
		logLine(text, null);
	}

	/**
	 * Log a line to the default output as well as to an additional file.
	 * Use this method for special/atypical logging.
	 *
	 * @param text
	 */
	private static void logLineExtraTargets(String text, File... files) {
		// The line reaches standard output and the full log through the null target, then each
		// extra file.
		logLine(text, null);
		for (File file : files) {
			logLine(text, file);
		}
	}

	/**
	 * Log a line to the given target. Pass "<null>" to write to default target.
	 *
	 * @param text
	 * @param file
	 */
	private static void logLine(String text, File file) {
		// Only the default target prints to the console, so an extra-target line shows once there.
		if (file == null) {
			System.out.println(text);
		}

		if (WRITE_FILES_ENABLED) {
			StringBuilder sb = new StringBuilder();

			if (Environment.INSTANCE_INDICATOR != null) {
				sb.append("{");
				sb.append(Environment.INSTANCE_INDICATOR);
				sb.append("} ");
			}
			sb.append(getLogEntryPrefix());
			sb.append(text);

			// The default target is resolved lazily; the first write initializes the log files.
			if (file == null) {
				file = getLogFullFile();
			}
			checkLogfile(file);
			appendToFile(file, sb.toString());
		}
	}

	/**
	 * Checks a log file for size. Limits the log file, if given file is larger than configured limit. Limits the file only
	 * once per day.
	 * 
	 * @param file
	 */
	protected static void checkLogfile(File file) {

		Long lastCheck = logFileChecked.get(file);

		boolean limitFile = false;

		// The first write to a file in this run always triggers a size check.
		if (lastCheck == null) {
			limitFile = true;
		}
		else {
			long millis = System.currentTimeMillis();

			long diff = (millis - lastCheck);
			if (diff > millisDay) {
				limitFile = true;
			}
		}

		if (limitFile) {
			try {
				FileUtils.limitTextfile(file, true, FILE_MAX_SIZE_KB, FILE_LIMITED_TO_KB);
			}
			catch (Throwable t) {
				System.out.println("Failed to limit log file: " + file.getAbsolutePath() + " " + "Message: " + t.getMessage());
			}

			long millis = System.currentTimeMillis();
			logFileChecked.put(file, millis);
		}
	}

	/**
	 * Appends the message to the given file. This is rather inefficient as it opens/closes the
	 * file for a message.
	 * 
	 * @param file
	 * @param text
	 */
	private static void appendToFile(File file, String text) {
		if (file == null) {
			System.err.println("No file for log text: " + text);
			return;
		}
		try {
			// The file is opened in append mode for every line and written as UTF-8 plus a
			// newline.
			FileOutputStream fos = new FileOutputStream(file, true);
			try {
				fos.write(text.getBytes("UTF-8"));
				fos.write('\n');
			}
			finally {
				fos.close();
			}
		}
		catch (Exception e) {
			// Write failures go to standard error and never reach the caller.
			System.err.println("Failed to append to log file: " + file.getAbsolutePath() + ", Error: " + e.getMessage());
		}
	}

	// --- Info texts

	/**
	 * Creates a string from the given objects.
	 * 
	 * @param objects
	 * @return the concatenated objects to a string, in a comma separated list
	 */
	private static String getInfo(Object... objects) {
		StringBuilder sb = new StringBuilder();

		if (objects == null || objects.length == 0) {
			return sb.toString();
		}

		int i = 0;
		for (Object object : objects) {
			// A throwable adds its full stack trace and does not count toward separators. Other
			// values are comma separated, with null shown as "~". For example, ("a", null, 5)
			// gives "a, ~, 5".
			if (object instanceof Throwable) {
				Throwable t = (Throwable) object;
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				sb.append(sw.toString());
			}
			else {
				if (i != 0) {
					sb.append(", ");
				}
				if (object == null) {
					sb.append("~");
				}
				else {
					sb.append(object);
				}
				i++;
			}
		}
		// Items that render as nothing, such as a single empty string, yield "''" so the line does
		// not end in a bare ": ".
		if (sb.length() == 0) {
			sb.append("''");
		}
		return sb.toString();
	}

	/**
	 * Creates a short string from the given objects. Used for limited information, e.g. in "ILogListener.onError"
	 * implementation.
	 * 
	 * @param objects
	 * @return the messages of the contained throwables, in a comma separated list
	 */
	private static String getInfoShort(Object... objects) {
		StringBuilder sb = new StringBuilder();

		// Only throwables contribute, so without any throwable the result is empty.
		for (Object object : objects) {
			if (object instanceof Throwable) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				Throwable t = (Throwable) object;
				sb.append(t.getMessage());
			}
		}

		return sb.toString();
	}

	// --- Mail

	private static void sendErrorEmail(String subject, String text) {
		// Without a mail configuration, error emails are dropped silently.
		if (mailConfiguration == null) {
			return;
		}

		EMailAccount account = EMailAccount.create(mailConfiguration);
		ActionResult result = account.sendEmail(null, mailConfiguration.getAdminEmail(), subject, text, false);
		if (result.hasError()) {
			System.out.println("Failed to send error email: " + "Subject: " + subject + ", Message: " + result.getErrorMessage()
					+ ", Text: " + text);
		}
	}

	// --- File initialization

	public static File getLogFullFile() {
		// The first call creates all four file paths from the application directory.
		if (logFullFile == null) {
			initLogNow();
		}
		return logFullFile;
	}

	public static File getFileErrors() {
		if (logWarnErrorFile == null) {
			initLogNow();
		}
		return logWarnErrorFile;
	}

	private static void initLogNow() {

		File applicationDirectory = Environment.getApplicationDirectory();
		initLogfiles(applicationDirectory);
	}

	private static void initLogfiles(File dir) {

		// All log files are placed directly in the given directory.
		logFullFile = new File(dir, "info.log");
		logWarnErrorFile = new File(dir, "error_warning.log");
		logIoFile = new File(dir, "in_out.log");
		logSqlDetailsFile = new File(dir, "sql_details.log");

		// when init, delete single log file
		if (logIoFile.exists()) {
			logIoFile.delete();
		}

		// when init, delete single log file
		if (logSqlDetailsFile.exists()) {
			logSqlDetailsFile.delete();
		}
	}

	// ---

	public static void activateLogConfigChanges(boolean activated) {
		if (activated) {
			LOG_KEYS_ENABLED.add(LOG_KEY_CONFIG);
		}
		else {
			LOG_KEYS_ENABLED.remove(LOG_KEY_CONFIG);
		}
	}

	// --- Mail

	public static void initMailConfiguration(EMailConfiguration mailConfigurationNew) {
		mailConfiguration = mailConfigurationNew;
	}

}
