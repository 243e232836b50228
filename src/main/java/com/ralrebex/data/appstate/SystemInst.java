/*
 * Loads system and debug configuration into the shared application state at startup. The static
 * initializer lists candidate system and debug files in precedence order. readSystemConfiguration
 * merges every existing file of each list into one record and passes it to
 * SystemConfigurationUtil, which fills AppStateSystem's SystemConfiguration and Log's static
 * flags. It then sets mail logging and the working directory. Default-language detection, user and
 * project preferences and working-directory changes are handed to AppStateUsers,
 * AppStateRichClient and the util classes, while this class holds the static reload switches and
 * the pluggable input stream provider.
 */
package com.ralrebex.data.appstate;

import com.ralrebex.AppPreferences;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.appstate.util.SystemConfigurationUtil;
import com.ralrebex.data.appstate.util.UserConfigurationUtil;
import com.ralrebex.data.misc.DataUtilsIO;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SystemInst {

    @Deprecated
    public static final String SYSTEM_CONFIGURATION_FILENAME_LONGER = "SystemConfiguration.xml";

    private static final String DEBUG_CONFIGURATION_FILENAME_LONGER = "DebugConf.xml";

    /**
     * Read from both the application directory and the user config directory, and outranked by
     * every system.xml entry listed after it.
     */
    @Deprecated
    private static final String SYSTEM_CONFIGURATION_FILENAME_OLD = "config.xml";

    private static final String SYSTEM_CONFIGURATION_FILENAME = "system.xml";

    public static final String DEBUG_CONFIGURATION_FILENAME = "debug.xml";

    /**
     * The filter in readDefaultLanguage matches this prefix and LANGUAGE_SUFFIX case-sensitively,
     * while the language part is compared ignoring case; readDefaultLanguageWeb uses both as a
     * classpath resource name.
     */
    private static final String LANGUAGE_PREFIX = "default_language_";

    private static final String LANGUAGE_SUFFIX = ".txt";

    // input for this can be set from outside
    private static IFileInputStreamProvider fileInputStreamProvider = null;

    // switch that allows to reload resource files if they have linked includes, useful for development
    public static boolean FORCE_RELOAD_LINKED_INCLUDES = false;

    /**
     * readDebugConfiguration copies FORCE_RELOAD_LINKED_INCLUDES into this field, so both follow
     * the single reloadLinkedIncludes key.
     */
    public static boolean FORCE_RELOAD_JS_FILES = false;

    // system configuration files in precedence order (lowest first)
    public static List<File> configFiles = new ArrayList<File>();

    // debug configuration files in precedence order (lowest first)
    private static List<File> debugFiles = new ArrayList<File>();

    static {
        // system configuration files in precedence order (lowest first)
        configFiles.add(new File(Environment.getInstallationDir(), SYSTEM_CONFIGURATION_FILENAME_LONGER));

        // Later entries override earlier ones when merged. For example, if system.xml exists in
        // both the application and installation directories and both set "hostname", the
        // installation directory value wins because its entry comes last.
        configFiles.add(new File(Environment.getApplicationDirectory(), SYSTEM_CONFIGURATION_FILENAME_OLD));
        configFiles.add(new File(Environment.getUserConfigDir(), SYSTEM_CONFIGURATION_FILENAME_OLD));

        configFiles.add(new File(Environment.getApplicationDirectory(), SYSTEM_CONFIGURATION_FILENAME));
        configFiles.add(new File(Environment.getUserConfigDir(), SYSTEM_CONFIGURATION_FILENAME));
        configFiles.add(new File(Environment.getInstallationDir(), SYSTEM_CONFIGURATION_FILENAME));

        // debug configuration files in precedence order (lowest first)
        debugFiles.add(new File(Environment.getApplicationDirectory(), DEBUG_CONFIGURATION_FILENAME));
        // DebugConf.xml in the installation directory is merged after debug.xml in the application
        // directory, so its values take precedence.
        debugFiles.add(new File(Environment.getInstallationDir(), DEBUG_CONFIGURATION_FILENAME_LONGER));
    }

    /**
     * Executed before system started
     */
    public static void prepareSystem() {
    }

    /**
     * Executed after system started
     */
    public static void afterSystemPrepared() {
        Log.run("Installation directory", Environment.getInstallationDir().getAbsolutePath());
        Log.debug("DefaultCharset", Charset.defaultCharset());
    }

    /**
     * Check for language specification file
     */
    public static void readDefaultLanguage() {
        // filter for looking for language files
        FilenameFilter filter = new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                if (name.startsWith(LANGUAGE_PREFIX) && name.endsWith(LANGUAGE_SUFFIX)) {
                    return true;
                }
                return false;
            }
        };

        // get directory
        File languageSettingDirectory = new File(Environment.getInstallationDir(), "resources/misc");

        // File.listFiles returns null when the directory is missing or cannot be read; the early
        // return then leaves the language state untouched.
        File[] files = languageSettingDirectory.listFiles(filter);
        if (files == null) {
            return;
        }

        // The order from listFiles is unspecified, and the first file whose name matches a known
        // language wins because of the return below.
        for (File file : files) {
            String filename = file.getName();

            // try to match language name in filename
            for (String language : L.getLanguageStrings()) {
                String lnFilename = (LANGUAGE_PREFIX + language + LANGUAGE_SUFFIX);

                // Lowercasing both sides lets, for example, default_language_EN.txt match a
                // language string "en", if L.getLanguageStrings() contains it.
                if (filename.toLowerCase().equals(lnFilename.toLowerCase())) {
                    // The absolute file path is recorded as the source of the default language and
                    // also as the default language file that readSystemConfiguration later logs.
                    AppStateUsers.get().setUserDefaultLanguage(language, file.getAbsolutePath());
                    AppStateRichClient.get().setUserLanguage(language);
                    AppStateRichClient.get().setDefaultLanguageFile(file.getAbsolutePath());
                    return;
                }
            }
        }
    }

    /**
     * Check for language specification file in web environment
     */
    public static void readDefaultLanguageWeb() {
        // check for all languages, if language file is found
        for (String language : L.getLanguageStrings()) {
            String lnFilename = (LANGUAGE_PREFIX + language + LANGUAGE_SUFFIX);

            // A name without a leading slash resolves relative to AppPreferences' package. The
            // first language in L.getLanguageStrings() order that has such a resource wins, and no
            // default language file is set here.
            URL resource = AppPreferences.class.getResource(lnFilename);
            if (resource != null) {
                AppStateUsers.get().setUserDefaultLanguage(language, resource.toString());
                AppStateRichClient.get().setUserLanguage(language);
                break;
            }
        }
    }

    // ################################################
    // ### Read configuration
    // ################################################

    /**
     * Read system configuration
     */
    public static void readSystemConfiguration()
        throws Exception {
        // Basic configuration must run before debug configuration, because readDebugConfiguration
        // only reads sendErrorMails when the basic configuration left Log.LOG_EMAIL false.
        readSystemConfigurationBasic();
        readSystemConfigurationDebug();

        // The mail configuration stays unset when the merged record lacks mailHost or
        // mailUsername, because readEmailConfiguration returns early in that case.
        Log.initMailConfiguration(AppStateSystem.get().getSystemConfiguration().getMailConfiguration());

        SystemConfigurationUtil.configurationInfoOutput(AppStateSystem.get().getSystemConfiguration());

        String defaultLanguageFile = AppStateRichClient.get().getDefaultLanguageFile();
        if (defaultLanguageFile != null) {
            Log.debug("Default language of desktop installation", defaultLanguageFile);
        }
    }

    /**
     * Basic system configuration
     */
    private static void readSystemConfigurationBasic() {
        // read, store fields
        Record record = new Record();
        // Missing files are skipped, so with no files present the record stays empty and every
        // setting takes its default from readBooleanValue and the other readers.
        for (File file : configFiles) {
            if (!file.exists()) {
                continue;
            }

            Log.info("Reading system configuration file", file.getAbsoluteFile());
            Record fileRecord = DataUtilsIO.readRecord(file);

            // Each file's values are applied over the accumulated record, which is what gives
            // later list entries precedence.
            RecordUtils.applyValuesOverwrite(fileRecord, record, null);
        }

        String configurationDirectoryInConfig = record.getStringValue("configurationDirectory");

        File workingDirectoryFromConfig =
            SystemConfigurationUtil.readSystemConfiguration(record, AppStateSystem.get().getSystemConfiguration());

        File workingDirectory = null;
        // readWorkingDirectory returns null exactly when configurationDirectory is absent, so both
        // checks track the same key; when it is absent, the user config directory becomes the
        // working directory.
        if (configurationDirectoryInConfig == null || workingDirectoryFromConfig == null) {
            // set user local directory as default working directory
            workingDirectory = Environment.getUserConfigDir();
            Log.debug("Using default working directory", workingDirectory.getAbsolutePath());
        }
        else {
            // only set directory from configuration if it is defined in config file
            workingDirectory = workingDirectoryFromConfig;
        }

        AppStateSystem.get().setWorkingFileDir(workingDirectory, null);
    }

    /**
     * Read debug configuration settings,
     * might override regular settings
     */
    private static void readSystemConfigurationDebug() {
        // read, store fields
        Record record = new Record();
        // Same merge as the basic configuration, applied to debugFiles.
        for (File file : debugFiles) {
            if (!file.exists()) {
                continue;
            }

            Log.info("Reading debug configuration file", file.getAbsoluteFile());
            Record fileRecord = DataUtilsIO.readRecord(file);

            RecordUtils.applyValuesOverwrite(fileRecord, record, null);
        }

        SystemConfigurationUtil.readDebugConfiguration(record, AppStateSystem.get().getSystemConfiguration());
    }

    /**
     * User - System configuration
     */
    public static void readSystemUserConfiguration(boolean readUserSettings) {
        Log.debugHeading("Read user system configuration");

        // Exceptions are logged and swallowed so startup continues, unlike
        // readSystemConfiguration, which lets them reach the caller.
        try {
            SystemConfigurationUtil.readUserSystemConfiguration(AppStateSystem.get(), AppStateUsers.get(),
                    AppStateRichClient.get(), readUserSettings);
        }
        catch (Exception e) {
            Log.error("Failed to read user system configuration", e);
        }
    }

    /**
     * Projects configuration settings
     */
    public static void readProjectsUserConfiguration()
        throws Exception {
        UserConfigurationUtil.readUserProjects(AppStateUsers.get());
    }

    // ################################################
    // ### Access helper
    // ################################################

    public static IFileInputStreamProvider getFileInputStreamProvider() {
        // Returns null until setFileInputStreamProvider has been called.
        return fileInputStreamProvider;
    }

    public static void setFileInputStreamProvider(IFileInputStreamProvider newFileInputStreamProvider) {
        fileInputStreamProvider = newFileInputStreamProvider;
    }

    // ################################################
    // ### Working directory handling
    // ################################################

    /**
     * @return the working directory as configured in system directory;
     *         may be null, i.e. if not configured
     */
    public static File getWorkingDirectoryOnly() {
        return AppStateSystem.get().getWorkingDirectory();
    }

    /**
     * Change the working directory
     */
    public static void changeWorkingDirectory(File newWorkingDirectory, String filename) {
        AppStateSystem.get().setWorkingFileDir(newWorkingDirectory, filename);

        // Passing false skips the language, zoom, messages and recent file/directory block, so
        // this call persists only the license key and user hash, not the new working directory.
        SystemConfigurationUtil.writeUserSystemConfiguration(AppStateUsers.get(), AppStateRichClient.get(), false);
    }

    // ################################################
    // ### Types and classes
    // ################################################

    /**
     * Function interface for providing input streams
     */
    public interface IFileInputStreamProvider {

        public InputStream getStream(String filename);

        public boolean existsFile(String filename);

        public List<String> getContent(String filename);
    }

}
