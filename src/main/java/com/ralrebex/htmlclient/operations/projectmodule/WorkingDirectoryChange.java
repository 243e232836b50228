/*
 * Switches the application's working directory to match new type settings. Single-file and SQL
 * storage use the directory containing the configured file; other storage uses the base directory
 * itself. Nothing happens when no base directory is set.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.type.TypeSettings;

import java.io.File;

/**
 * Change the working directory
 *
 */
public class WorkingDirectoryChange {

	public static void changeWorkingDir(TypeSettings settings) {
		File baseDir = settings.getBaseDirectory();
		if (baseDir == null) {
			return;
		}

		boolean isFile = settings.isSingleFileStorage();

		// SQL sources are handled like file storage, so the configured filename decides the
		// directory.
		if (settings.getDataSourceConfig().getType() == DataSourceType.SQL) {
			isFile = true;
		}

		File newWorkingDirectory = null;
		if (isFile) {
			newWorkingDirectory = new File(baseDir, settings.getFilename()).getParentFile().getAbsoluteFile();
		} else {
			newWorkingDirectory = baseDir.getAbsoluteFile();
		}
		if (newWorkingDirectory == null) {
			return;
		}

		File currentWorkingDirectory = ApplicationInst.getWorkingDirectory();

		// Only directory storage skips an unchanged directory. File storage always reopens,
		// passing the filename along.
		if (!isFile) {
			if (newWorkingDirectory.equals(currentWorkingDirectory)) {
				Log.warning("Working directory not changed", currentWorkingDirectory.getAbsolutePath());
				return;
			}
		}

		ApplicationInst.openWorkingDirectory(newWorkingDirectory, isFile ? settings.getFilename() : null, !isFile);
	}

}
