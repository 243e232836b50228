/*
 * Turns merged configuration records into SystemConfiguration settings, Log's static flags and
 * user state, and moves per-user values to and from AppPreferences. readSystemConfiguration and
 * readDebugConfiguration consume the records SystemInst builds, and readDebugConfiguration depends
 * on Log.LOG_EMAIL already being set by the first. readUserSystemConfiguration and
 * writeUserSystemConfiguration round-trip language, zoom, unseen messages, recent file and
 * directory, license key and user hash. Booleans accept only the exact lowercase strings
 * yes/no/true/false, and anything else falls back to the caller's default. Besides their
 * parameters, several methods read the AppStateSystem and AppStateUsers singletons directly.
 */
package com.ralrebex.data.appstate.util;

import com.ralrebex.AppPreferences;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.email.EMailConfiguration;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.common.performance.Measures;
import com.ralrebex.config.AppConfig;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemConfiguration;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.appstate.WorkingFileDir;
import com.ralrebex.data.license.UserLicense;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * Util helpers related to the system configuration
 */
public class SystemConfigurationUtil
    implements IUtil {

    /**
     * Read system configuration
     *
     * @return working directory
     */
    public static File readSystemConfiguration(Record configuration, SystemConfiguration systemConfiguration) {

        // Each flag is reset on every call: a key missing from the record, or spelled for example
        // "Yes", yields the default given here.
        systemConfiguration
            .setSendNotificationEmails(readBooleanValue(configuration, "sendNotificationMails", false));
        systemConfiguration
            .setWebserviceActivated(readBooleanValue(configuration, "webserviceActivated", false));

        systemConfiguration.setServerHostname(getStringValue(configuration, "hostname"));
        systemConfiguration.setDefaultProject(getStringValue(configuration, "defaultProject"));

        systemConfiguration.setIndexCommandString(getStringValue(configuration, "indexCommand"));

        systemConfiguration.setSystemDesign(getStringValue(configuration, "systemDesign"));

        // The whole merged record is kept, so other code can read keys that are not mapped to
        // fields here.
        systemConfiguration.setRootRecord(configuration);

        systemConfiguration.setPopupsDisabled(readBooleanValue(configuration, "appInfoDisabled", false));
        systemConfiguration.setSendUserEmails(readBooleanValue(configuration, "sendUserEmails", false));

        // When mailHost or mailUsername is missing, no new mail configuration is created and the
        // existing one on systemConfiguration is left as it was.
        readEmailConfiguration(configuration, systemConfiguration);

        systemConfiguration .setRunProjectCode(readBooleanValue(configuration, "runProjectCode", false));
        systemConfiguration.setRunCommands(readBooleanValue(configuration, "runCommands", false));
        // Scripts default to allowed, while project code and commands default to disabled.
        systemConfiguration.setRunScripts(readBooleanValue(configuration, "runScripts", true));
        systemConfiguration.setEditScripts(readBooleanValue(configuration, "editScripts", true));
        systemConfiguration.setTrackUserActivity(readBooleanValue(configuration, "trackUserActivity", false));

        systemConfiguration.setStorageDatabaseActivated(readBooleanValue(configuration, "storageDb", true));

        // These are process-wide static switches, overwritten on every call from the merged
        // record.
        Log.LOG_SQL = readBooleanValue(configuration, "logSql", false);
        Log.LOG_DEBUG = readBooleanValue(configuration, "logDebug", false);
        Log.LOG_DETAILS = readBooleanValue(configuration, "logDetails", false);
        Log.ADD_DATETIME = readBooleanValue(configuration, "logDatetime", true);
        Log.WRITE_FILES_ENABLED = readBooleanValue(configuration, "writeFiles", true);
        Log.LOG_EMAIL = readBooleanValue(configuration, "sendErrorMails", false);
        Log.LOG_RUN = readBooleanValue(configuration, "logRun", false);
        // Debug logging forces run logging on; for example, logDebug=yes with logRun=no still ends
        // with LOG_RUN true.
        if (Log.LOG_DEBUG) {
            Log.LOG_RUN = true;
        }
        Log.LOG_ERRORS_IN_WINDOW = readBooleanValue(configuration, "errorsInWindow", false);

        // IO logging and performance measuring have no keys of their own and simply follow
        // logDebug.
        Log.LOG_IO = Log.LOG_DEBUG;
        Measures.ACTIVE = Log.LOG_DEBUG;

        String defaultLanguage = getStringValue(configuration, "defaultLanguage");
        if (defaultLanguage != null) {
            // Passes a descriptive source label instead of a file path, unlike
            // SystemInst.readDefaultLanguage.
            AppStateUsers.get().setUserDefaultLanguage(defaultLanguage, "Configuration files");
        }

        // Returns null when configurationDirectory is absent, which SystemInst uses to fall back
        // to the user config directory.
        return readWorkingDirectory(configuration);
    }

    /**
     * Read debug configuration
     */
    public static void readDebugConfiguration(Record record, SystemConfiguration systemConfiguration) {

        systemConfiguration.getDebugConf().setDisableContextMenu(readBooleanValue(record, "disableContextMenu", false));
        systemConfiguration.getDebugConf().setDevelopMenubar(readBooleanValue(record, "developMenubar", false));

        SystemInst.FORCE_RELOAD_LINKED_INCLUDES = readBooleanValue(record, "reloadLinkedIncludes", false);
        // JS reload has no key of its own and mirrors reloadLinkedIncludes.
        SystemInst.FORCE_RELOAD_JS_FILES = SystemInst.FORCE_RELOAD_LINKED_INCLUDES;

        // only set log email if not already set in general system config
        if (!Log.LOG_EMAIL) {
            // The debug file can only switch error mails on: a true from the system configuration
            // is never turned off here.
            Log.LOG_EMAIL = readBooleanValue(record, "sendErrorMails", false);
        }
    }

    /**
     * Read user configuration
     */
    public static void readUserSystemConfiguration(AppStateSystem appStateSystem, AppStateUsers appStateUser,
            AppStateRichClient appStateRichClient, boolean readUserSettings) {

        // License handling below runs whether or not readUserSettings is set; only language, zoom,
        // messages and the recent working location depend on it.
        UserLicense userLicense = appStateUser.getUserLicense();

        if (readUserSettings) {
            String languageStr = AppPreferences.getValueConfig("language");
            if (languageStr != null) {
                Log.debug("User Language Preference", languageStr, (AppConfig.class.getSimpleName() + ".language"));
                appStateRichClient.setUserLanguage(languageStr);
            }

            String zoomStr = AppPreferences.getValueConfig("zoom");
            if (zoomStr != null) {
                // An unparsable stored zoom falls back to the 1.0 passed as default.
                appStateRichClient.setUserZoom(DoubleUtil.parseDouble(zoomStr, 1.0));
            }

            String messagesString = AppPreferences.getValueUser("messages");
            if (messagesString != null) {
                // Clearing first replaces the list instead of appending, and the comma split
                // mirrors the comma join in writeUserSystemConfiguration.
                AppStateUsers.get().getMessagesNotSeenByUser().clear();
                AppStateUsers.get().getMessagesNotSeenByUser().addAll(StringUtils.splitByComma(messagesString));
            }

            readRecentFileDir(appStateSystem);
        }

        String licenseStr = AppPreferences.getValueUser("license");
        if (licenseStr != null) {
            userLicense.setLicenseKey(licenseStr);
        }

        // if user hash is not yet stored, create one
        if (Environment.isRichClient()) {
            String licenseHashStr = AppPreferences.getValueUser("license_user");
            // A stored hash is adopted only when StringUtils.isValue accepts it; otherwise a new
            // one is generated below.
            if (StringUtils.isValue(licenseHashStr)) {
                userLicense.setUserHash(licenseHashStr);
            }

            if (userLicense.getUserHash() == null) {
                DateTime dateTime = new DateTime();
                // Combines the system user name, a timestamp, a random double and a memory string,
                // then hashes them with MD5. The hash is persisted only when
                // writeUserSystemConfiguration later runs.
                String userString =
                    (SystemUtil.getSystemUserName() + "_" + dateTime.toString("yyyy_MM_dd HH:mm:ss.S") + "_"
                        + new Random().nextDouble() + "_" + SystemUtil.getMemoryString());

                userLicense.setUserHash(FileUtils.getMD5(userString));
            }
        }
    }

    /**
     * Read recent value as current working directory
     */
    private static void readRecentFileDir(AppStateSystem appStateSystem) {
        // Recent values apply only when no working directory is set or it is the default user
        // config directory. For example, a configurationDirectory of /data/work from the config
        // files keeps precedence over the stored recent file.
        if ((!appStateSystem.hasWorkingDirectory())
            || (appStateSystem.getWorkingDirectory().equals(Environment.getUserConfigDir()))) {

            // A recent file wins over a recent directory: "/a/b/x.xml" sets directory /a/b with
            // working file x.xml and returns.
            String recentFile = AppPreferences.getValueRecent("recent_file");
            if (recentFile != null) {
                File file = new File(recentFile);
                appStateSystem.setWorkingFileDir(file.getParentFile(), file.getName());
                return;
            }

            String recentDirectory = AppPreferences.getValueRecent("recent_directory");
            if (recentDirectory != null) {
                File directory = new File(recentDirectory);
                appStateSystem.setWorkingFileDir(directory, null);
                return;
            }
        }

        // Without any recent value and without a configured directory, the user config directory
        // becomes the working directory, so one is always set after this method.
        if (!appStateSystem.hasWorkingDirectory()) {
            appStateSystem.setWorkingFileDir(Environment.getUserConfigDir(), null);
        }
    }

    /**
     * Store user configuration
     */
    public static void writeUserSystemConfiguration(AppStateUsers appStateUser,
            AppStateRichClient appStateRichClient, boolean writeUserSettings) {

        try {
            if (writeUserSettings) {
                writeRecentFileDir();

                AppPreferences.setValueConfig("language", appStateRichClient.getUserLanguage());
                // The zoom is stored as its decimal string, for example "1.25", which
                // readUserSystemConfiguration parses back.
                AppPreferences.setValueConfig("zoom", "" + appStateRichClient.getUserZoom());

                AppPreferences.setValueUser("messages",
                    StringUtils.joinWithComma(AppStateUsers.get().getMessagesNotSeenByUser()));
            }

            UserLicense userLicense = appStateUser.getUserLicense();

            // Null values are skipped rather than reset, so a previously stored license key or
            // hash stays in the preferences.
            if (userLicense.getLicenseKey() != null) {
                AppPreferences.setValueUser("license", userLicense.getLicenseKey());
            }
            if (userLicense.getUserHash() != null) {
                AppPreferences.setValueUser("license_user", userLicense.getUserHash());
            }
        }
        catch (Exception e) {
            // The exception itself is not passed to the log, only the message.
            Log.warning("Error storing user system configuration");
        }
    }

    /**
     * Logging information for configuration
     */
    public static void configurationInfoOutput(SystemConfiguration systemConfiguration) {
        // Each check logs one setting that differs from its default. storageDb defaults to true,
        // so it is reported when disabled; the others default to false and are reported when
        // enabled.
        if (Log.LOG_DEBUG) {
            configurationOutput("Configuration - Debug log activated", "logDebug");
        }

        if (Log.LOG_SQL) {
            configurationOutput("Configuration - Debugging of SQL activated", "logSql");
        }

        if (Log.LOG_EMAIL) {
            configurationOutput("Configuration - Send log emails activated", "sendErrorMails");
        }

        if (Log.LOG_ERRORS_IN_WINDOW) {
            configurationOutput("Configuration - Show errors in window activated", "errorsInWindow");
        }

        if (!systemConfiguration.isStorageDatabaseActivated()) {
            configurationOutput("Configuration - Storage in databases disabled", "storageDb");
        }

        if (systemConfiguration.getRunCommands()) {
            configurationOutput("Configuration - Execution of commands activated", "runCommands");
        }

        EMailConfiguration mailConfiguration = systemConfiguration.getMailConfiguration();
        if (mailConfiguration != null) {
            Log.info("Configuration - E-Mail Configuration found", "Host '" + mailConfiguration.getHost() + "'",
                    "From '" + mailConfiguration.getFromName() + "'");

            if (mailConfiguration.getSendInserted()) {
                configurationOutput("Configuration - Send mails in insert activated", "mailSendInserted");
            }
        }
    }

    /**
     * Appends the configuration key name so the log line points at the setting to change.
     */
    private static void configurationOutput(String infotext, String settingName) {
        Log.info(infotext, "Parameter '" + settingName + "'");
    }

    // ################################################
    // ### Helper
    // ################################################

    /**
     * Store current working file and directory as recent values
     */
    private static void writeRecentFileDir() {
        WorkingFileDir workingFileDir = AppStateSystem.get().getWorkingFileDir();

        // Absent values reset their preference key, so a stale recent file from an earlier session
        // is not restored by readRecentFileDir.
        if (workingFileDir.hasWorkingDirectory()) {
            AppPreferences.setValueRecent("recent_directory", workingFileDir.getWorkingDirectoryOnly().getAbsolutePath());
        }
        else {
            AppPreferences.resetValueRecent("recent_directory");
        }

        if (workingFileDir.hasWorkingFile()) {
            AppPreferences.setValueRecent("recent_file", workingFileDir.getWorkingFile().getAbsolutePath());
        }
        else {
            AppPreferences.resetValueRecent("recent_file");
        }
    }

    /**
     * Read email configuration
     */
    private static void readEmailConfiguration(Record configuration, SystemConfiguration systemConfiguration) {
        String host = getStringValue(configuration, "mailHost");
        String from = getStringValue(configuration, "mailFrom");
        String username = getStringValue(configuration, "mailUsername");
        String password = getStringValue(configuration, "mailPassword");
        // Read before the early return but used only once a mail configuration is built.
        boolean useTls = readBooleanValue(configuration, "mailTls", false);

        // Host and username are both required; from and password may be null and are passed
        // through as is.
        if ((host == null) || (username == null)) {
            return;
        }

        boolean sendInserted = readBooleanValue(configuration, "mailSendInserted", false);
        String insertedSubject = getStringValue(configuration, "mailInsertedSubjectPattern");
        String insertedBody = getStringValue(configuration, "mailInsertedBodyPattern");
        String adminEmail = getStringValue(configuration, "mailAdmin");

        EMailConfiguration mailConfiguration = new EMailConfiguration(host, from, username, password);
        mailConfiguration.setUseTLS(useTls);
        mailConfiguration.setSendInserted(sendInserted);
        mailConfiguration.setInsertedSubjectPattern(insertedSubject);
        mailConfiguration.setInsertedBodyPattern(insertedBody);

        mailConfiguration.setAdminEmail(adminEmail);

        systemConfiguration.setMailConfiguration(mailConfiguration);

        // -1 marks an unconfigured chunk size, so a configured value of -1 also selects
        // CHUNK_SIZE_DEFAULT, and the speed parameters are logged only for any other chunk size.
        int chunkSize = readIntValue(configuration, "mailChunkSize", -1);
        int sleepAfterMail =
            readIntValue(configuration, "mailPauseAfterMail", EMailConfiguration.SLEEP_AFTER_MAIL_DEFAULT);
        // Reads the mailPauseAfterChunk key.
        int sleepAfterJunk =
            readIntValue(configuration, "mailPauseAfterChunk", EMailConfiguration.SLEEP_AFTER_CHUNK_DEFAULT);

        // use default chunk size if none configured
        if (chunkSize == -1) {
            chunkSize = EMailConfiguration.CHUNK_SIZE_DEFAULT;
        }
        else {
            Log.info(
                "Mail sending parameters",
                ("Chunk size = " + chunkSize),
                ("Pause after mail = " + sleepAfterMail + "ms"),
                ("Pause after junk = " + sleepAfterJunk + "ms"));
        }

        mailConfiguration.setSpeedParameter(chunkSize, sleepAfterMail, sleepAfterJunk);
    }

    /**
     * Read working directory
     */
    @Deprecated
    private static File readWorkingDirectory(Record configuration) {
        // Creation is attempted when the directory is missing; a failure is logged and the
        // directory is still returned.
        String configurationDirectory = getStringValue(configuration, "configurationDirectory");
        if (configurationDirectory == null) {
            return null;
        }

        // setup working directory, create if not present
        File directory = new File(configurationDirectory);
        if (!directory.exists()) {
            Log.debug("Creating working directory", directory.getAbsolutePath());
            try {
                com.ralrebex.common.misc.FileUtils.mkdirs(directory);
            }
            catch (IOException e) {
                Log.error("Failed to create directory", directory, e);
            }
        }

        Log.debug("Using working directory", directory.getAbsolutePath());

        return directory;
    }

    /**
     * Read boolean, has default
     */
    private static boolean readBooleanValue(Record configuration, String name,
            boolean defaultValue) {

        // Matching is exact and case-sensitive: "yes" and "true" give true, "no" and "false" give
        // false, and "TRUE", "1" or a missing key return defaultValue.
        String found = configuration.getStringValue(name);
        if (found != null) {
            if ("yes".equals(found)) {
                return true;
            }
            if ("no".equals(found)) {
                return false;
            }

            if ("true".equals(found)) {
                return true;
            }
            if ("false".equals(found)) {
                return false;
            }
        }
        return defaultValue;
    }

    /**
     * Read int, has default value
     */
    private static int readIntValue(Record configuration, String name, int defaultValue) {
        String valueStr = configuration.getStringValue(name);
        // Missing or unparsable text yields defaultValue, which readEmailConfiguration relies on
        // for its -1 sentinel.
        return IntegerUtil.parseInteger(valueStr, defaultValue);
    }

    private static String getStringValue(Record configuration, String name) {
        return configuration.getStringValue(name);
    }

}
