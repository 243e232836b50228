/*
 * Decides at startup whether a usable installation directory exists by probing candidate
 * directories, in a fixed order, for a marker file under resources/js. A shared DirChecker both
 * tests each candidate and records every non-null one that fails. The first hit is written back
 * through Environment.setInstallationDir, so the installation directory should be read only after
 * this returns true. When all candidates fail, a Swing error dialog lists the recorded directories
 * and the method returns false.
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

public class FindWorkingDir {

	/**
	 * Marker path resolved relative to each candidate directory; its existence alone qualifies the
	 * directory.
	 */
	private static final String FILE_CHECKED = "resources/js/application.js";

	private static final String MAC_PATH_FIXED = "/Applications/RalreBex.app/Contents/Java";

	public static boolean isValidExecutionPath() {

		File installationDir = Environment.getInstallationDir();
		File runtimeDir = Environment.getRuntimeDir();

		DirChecker dirChecker = new DirChecker();

		// check Environment.getInstallationDir()

		if (dirChecker.checkFile(installationDir)) {
			return true;
		}

		// check directories extracted from class path

		File directoryFromClasspath = SystemUtil.getInstallationDirFromClasspath();
		if (directoryFromClasspath != null) {
			if (dirChecker.checkFile(directoryFromClasspath)) {
				return true;
			}
		}

		// check current directory

		if (dirChecker.checkFile(runtimeDir)) {
			return true;
		}

		// Mac-only candidates are tried after the generic ones, but before the fixed Windows path,
		// which is checked on every platform.
		if (Environment.isMac()) {

			// on Mac try an alternative work directory

			File directory = SystemUtil.getInstallationDirFromQuery();
			if (dirChecker.checkFile(directory)) {
				return true;
			}

			// on Mac explicitly check in a valid location for app

			File directoryFixed = new File(MAC_PATH_FIXED);
			if (dirChecker.checkFile(directoryFixed)) {
				return true;
			}
		}

		// default for Windows

		File windowsDefaultInstallationDir = new File("C:/Program Files (x86)/RalreBex");
		if (dirChecker.checkFile(windowsDefaultInstallationDir)) {
			return true;
		}

		// if no valid working directory could be found, show a error

		try {
			// Uses the platform look and feel so the dialog below matches the system; a failure is
			// only logged and the dialog still appears.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			Log.error("Error setting look and feel", e);
		}

		StringBuilder message = new StringBuilder();
		message.append("The software could not be started. A valid installation directory was not found.\n");
		// Lists candidates in the order they were tried; null candidates never appear because
		// checkFile returns before recording them.
		for (File directory : dirChecker.getDirectoriesChecked()) {
			message.append("\n");
			message.append(directory.getAbsolutePath());
		}
		message.append("\n\n");
		message.append(
				"To start the software please ensure that there is a valid installation in one of the directories listed.\n");
		message.append("(subdirectories expected: lib/, resources/)");
		message.append("\n\n");
		message.append(
				"Please try to set the working directory using a file shortcut: set the software installation directory as the working directory.");

		Log.warning("Invalid runtime directory", dirChecker.getDirectoriesChecked());

		JOptionPane.showMessageDialog(null, message.toString(), "Startup Error", JOptionPane.ERROR_MESSAGE);

		return false;
	}

	private static File getCheckedFile(File directory) {
		if (directory == null) {
			return null;
		}
		File file = new File(directory, FILE_CHECKED);
		return file;
	}

	private static class DirChecker {

		private List<File> directoriesChecked = new ArrayList<File>();

		/**
		 * Returns true and sets the installation directory as a side effect when the marker
		 * exists; otherwise records the directory for the error message, so a found directory is
		 * never in the list.
		 */
		public boolean checkFile(File directory) {
			if (directory == null) {
				return false;
			}

			File file = getCheckedFile(directory);
			if (file.exists()) {
				Environment.setInstallationDir(directory);
				return true;
			} else {
				directoriesChecked.add(directory);
			}

			return false;
		}

		public List<File> getDirectoriesChecked() {
			return directoriesChecked;
		}

	}

}
