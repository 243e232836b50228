/*
 * Decides at startup whether an installation directory can be found, and sets it on Environment
 * when one is. Candidates are tried in a fixed order: the configured installation directory, one
 * derived from the classpath, the runtime directory, then on a Mac desktop a queried path and a
 * fixed application path, and finally a Windows default. The first candidate containing
 * resources/js/application.js wins. If none does, the checked directories are listed in a modal
 * error dialog and false is returned.
 */
package com.ralrebex.fx.util;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Utility to find the working directory
 */
public class FindWorkingDir {

	private static final String FILE_CHECKED = "resources/js/application.js";
	private static final String MAC_PATH_FIXED = "/Applications/RalreBex.app/Contents/Java";

	/**
	 * @return true, if a valid execution directory could be found
	 */
	public static boolean isValidExecutionPath() {

		File installationDir = Environment.getInstallationDir();
		File runtimeDir = Environment.getRuntimeDir();
		DirChecker dirChecker = new DirChecker();

		// check directory set

		if (dirChecker.checkFile(installationDir)) {
			return true;
		}

		// check directory from classpath
		File directoryFromClasspath = SystemUtil.getInstallationDirFromClasspath();
		if (directoryFromClasspath != null) {
			if (dirChecker.checkFile(directoryFromClasspath)) {
				return true;
			}
		}

		// check directory set as runtime
		if (dirChecker.checkFile(runtimeDir)) {
			return true;
		}

		if (Environment.isMacDesktop()) {
			File directory = SystemUtil.getInstallationDirFromQuery();
			if (dirChecker.checkFile(directory)) {
				return true;
			}

			File directoryFixed = new File(MAC_PATH_FIXED);
			if (dirChecker.checkFile(directoryFixed)) {
				return true;
			}
		}

		// check default for Windows setup
		File windowsDefaultInstallationDir = new File("C:/Program Files (x86)/RalreBex");
		if (dirChecker.checkFile(windowsDefaultInstallationDir)) {
			return true;
		}

		// check done -- could not find valid execution path
		// try setting system look and feel
		try {
			// Sets the system look and feel so the Swing dialog below matches the platform; a
			// failure is only logged and the dialog still appears.
			UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {
			Log.error("Error setting look and feel", e);
		}

		StringBuilder message = new StringBuilder();
		message.append("The software could not be started. A valid installation directory was not found.\n");

		for (File directory : dirChecker.getDirectoriesChecked()) {
			message.append("\n");
			message.append(directory.getAbsolutePath());
		}

		message.append("\n\n");
		message.append("To start the software please ensure that there is a valid installation in one of the directories listed.\n");
		message.append("(subdirectories expected: lib/, resources/)");
		message.append("\n\n");
		message.append("Please try to set the working directory using a file shortcut: set the software installation directory as the working directory.");

		Log.warning("Invalid runtime directory", dirChecker.getDirectoriesChecked());

		JOptionPane.showMessageDialog(null, message.toString(), "Startup Error", JOptionPane.ERROR_MESSAGE);

		return false;
	}

	private static File getCheckedFile(File directory) {
		if (directory == null) {
			return null;
		}

		return new File(directory, FILE_CHECKED);
	}

	/**
	 * Tests candidates and remembers, in check order, each non-null one that failed, for the error
	 * message. A null candidate is skipped without being recorded. A hit also sets the
	 * installation directory as a side effect.
	 */
	private static class DirChecker {

		private List<File> directoriesChecked = new ArrayList<File>();

		public boolean checkFile(File directory) {
			if (directory == null) {
				return false;
			}

			File file = getCheckedFile(directory);
			if (file.exists()) {
				Environment.setInstallationDir(directory);
				return true;
			}

			directoriesChecked.add(directory);

			return false;
		}

		public List<File> getDirectoriesChecked() {
			return directoriesChecked;
		}

	}

}
