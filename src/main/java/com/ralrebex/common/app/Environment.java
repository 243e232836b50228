package com.ralrebex.common.app;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.SystemUtils;

/**
 * The application environment. A streamlined access to different ways the application can run (Desktop / Web etc.),
 * and to get related directories.
 */
public class Environment {

	/**
	 * A directory with this name among the ancestors of user.dir marks a macOS sandbox.
	 */
	private static String SANDBOX_SUBDIR = "com.inno-list";

	/**
	 * Location where the user started the application executable.
	 */
	private static File RUNTIME_DIR = new File(".");

	/**
	 * Installation directory. It is the absolute path to the program root (the parent dir of resources and var folders
	 * etc.).
	 */
	private static File INSTALLATION_DIR = new File(System.getProperty("user.dir"));

	/**
	 * The home directory.
	 */
	public static File USER_HOME_DIR = new File(System.getProperty("user.home"));

	/**
	 * Temporary directory
	 */
	private static File USER_TEMP_DIRECTORY = new File(System.getProperty("java.io.tmpdir"));

	/**
	 * Directory for application uploads
	 */
	public static File APPLICATION_UPLOADS_DIRECTORY = null;

	/**
	 * Additional indicator for instance.
	 */
	public static String INSTANCE_INDICATOR = null;

	/**
	 * Server path within user browser for web applications.
	 */
	public static String SERVER_PATH = "";

	/**
	 * Environment setting
	 */
	private static boolean IS_WEB = false;

	/**
	 * Environment setting
	 */
	private static boolean IS_CONFIGURATION_EDITABLE;

	/**
	 * URI path
	 */
	public static String URI_PATH = "";

	/**
	 * Environment setting
	 */
	public static boolean IS_JUNIT_EXECUTION = false;

	/**
	 * Config folder under the user home. It is not used in the macOS sandbox, where the home
	 * itself serves.
	 */
	private static String USER_HOME_SUBDIR = ".ralrebex";
	private static String USER_HOME_DESKTOP = "Desktop";

	private static final String APPLICATION_PROGRAM_DIRECTORY = "Ralrebex";

	/**
	 * Cached sandbox result. Null means it has not been computed yet; it is only filled on a Mac
	 * desktop.
	 */
	private static Boolean isMacOSSandbox = null;

	/**
	 * Returns directory used as installation directory for absolute path to installation folder.
	 */
	public static File getInstallationDir() {
		return INSTALLATION_DIR;
	}

	/**
	 * Set installation directory
	 */
	public static void setInstallationDir(File directory) {
		// Replaces the value taken from user.dir at class load. getInstallationDirSubDir resolves
		// against whatever is set when it is called.
		INSTALLATION_DIR = directory;
	}

	/**
	 * Runtime directory, where the user has started the program.
	 */
	public static File getRuntimeDir() {
		return RUNTIME_DIR;
	}

	/**
	 * Subdirectory of installation directory
	 */
	public static File getInstallationDirSubDir(String subdir) {
		return new File(INSTALLATION_DIR, subdir);
	}

	/**
	 * Directory for user configuration.
	 * <p>
	 * This is the subdirectory ".ralrebex" in the user home directory, or the user home directory itself when running
	 * as MacOS sandbox.
	 */
	public static File getUserConfigDir() {
		// In the sandbox the home directory itself is the config directory, with no .ralrebex
		// subfolder.
		if (isMacDesktopSandbox()) {
			return USER_HOME_DIR;
		}
		return new File(USER_HOME_DIR, USER_HOME_SUBDIR);
	}

	/**
	 * Return desktop directory in user home diretory.
	 */
	public static File getUserDesktopDir() {
		return new File(USER_HOME_DIR, USER_HOME_DESKTOP);
	}

	/**
	 * User temporary directory.
	 */
	public static File getUserTempDirectory() {
		return USER_TEMP_DIRECTORY;
	}

	/**
	 * Directory to keep all data related to application. Created if missing.
	 */
	public static File getApplicationDirectory() {
		// Tries to create the directory on every call. A failure is only logged and the path is
		// still returned, so it may not exist.
		File file = new File(SystemUtil.getAppDataDirectory(false), APPLICATION_PROGRAM_DIRECTORY);
		try {
			FileUtils.mkdirs(file);
		} catch (IOException e) {
			Log.error("Failed to create directory", file, e);
		}
		return file;
	}

	/**
	 * Root directory for example resources. It is in folder "resources/drafts" in app directory.
	 */
	public static File getExamplesRootDirectory() {
		// Unlike the application directory, this folder is not created here.
		return new File(getApplicationDirectory(), "resources/drafts");
	}

	public static void setIsWeb(boolean isWeb) {
		IS_WEB = isWeb;
	}

	public static void setIsConfigurationEditable(boolean editable) {
		IS_CONFIGURATION_EDITABLE = editable;
	}

	public static boolean isConfigurationEditable() {
		return IS_CONFIGURATION_EDITABLE;
	}

	public static boolean isWeb() {
		return IS_WEB;
	}

	public static boolean isRichClient() {
		return !IS_WEB;
	}

	public static boolean isWindowsDesktop() {
		// The desktop checks require a rich client, so web mode gives false even on a matching OS.
		return SystemUtils.IS_OS_WINDOWS && isRichClient();
	}

	public static boolean isMacDesktop() {
		return (SystemUtils.IS_OS_MAC || SystemUtils.IS_OS_MAC_OSX) && isRichClient();
	}

	/**
	 * Does the current MacOS Desktop run as Sandbox.
	 */
	public static boolean isMacDesktopSandbox() {
		boolean isMac = isMacDesktop();

		if (isMac) {
			if (isMacOSSandbox == null) {
				// Reads user.dir afresh rather than using INSTALLATION_DIR, so setInstallationDir
				// does not affect detection.
				File userDir = new File(System.getProperty("user.dir"));
				// The walk starts at the parent, so a user.dir that is itself named com.inno-list
				// does not count.
				File parent = userDir.getParentFile();

				// Set before the walk so that a path with no matching ancestor caches false.
				isMacOSSandbox = false;

				while (parent != null) {
					String name = parent.getName();
					if (SANDBOX_SUBDIR.equals(name)) {
						isMacOSSandbox = true;
						break;
					}
					parent = parent.getParentFile();
				}
			}

			return isMacOSSandbox;
		} else {
			// isMac is false in this branch, so the result is always false.
			return isMac;
		}
	}

	public static boolean isLinuxDesktop() {
		return SystemUtils.IS_OS_LINUX && isRichClient();
	}

	/**
	 * True, if the current OS allows to open weblinks from the application.
	 */
	public static boolean osAllowsWeblinks() {
		// True only for a rich client on Linux, Windows or Mac; web mode always gives false.
		if (isLinuxDesktop()) {
			return true;
		}
		if (isWindowsDesktop()) {
			return true;
		}
		if (isMacDesktop()) {
			return true;
		}
		return false;
	}

	/**
	 * True, if the current OS allows to open filelinks from the application.
	 */
	public static boolean osAllowsFilelinks() {
		if (isLinuxDesktop()) {
			return true;
		}
		if (isWindowsDesktop()) {
			return true;
		}
		if (isMacDesktop()) {
			return true;
		}
		return false;
	}

	/**
	 * True, if the current OS allows to open edit or to browse for file given a path string.
	 */
	public static boolean osAllowsOpenEditBrowse() {
		if (isWindowsDesktop()) {
			return true;
		}
		if (isMacDesktop()) {
			return true;
		}
		if (isLinuxDesktop()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an area pixel height according to some approximate proportion. The proportion refers to an average screen
	 * view height.
	 */
	public static int getPageHeightHint(double percent) {
		// Assumes a view height of 1000 pixels: 0.5 gives 500 and 0.3333 gives 333, because the
		// cast truncates.
		return (int) (1000 * percent);
	}

	/**
	 * Returns a number of lines according to some approximate proportion. The proportion refers to an average screen
	 * view height.
	 */
	public static int getPageLinesHint(double percent) {
		// Assumes 60 lines per view: 0.25 gives 15 and 0.1 gives 6, because the cast truncates
		// toward zero.
		return (int) (60 * percent);
	}

}
