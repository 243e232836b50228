/*
 * Builds the target storage settings for a project transfer from command values and runs that
 * transfer, either on a new thread or in the calling thread. getSettingsNew turns the command's
 * storage_mode and save_in values into a TypeSettings. getParameters adds the current project's
 * name and type names to it for a transfer that copies no files, and getTransferSettingsSave
 * builds transfer settings from a datatypes list. performTransfer pairs one TransferTask with one
 * finish listener, which on failure stores the error in TransferState and on success switches the
 * working directory, opens a project and marks TransferState finished.
 */
package com.ralrebex.htmlclient.operations.apply;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.relocate.ITransferFinishedListener;
import com.ralrebex.config.relocate.TransferTask;
import com.ralrebex.config.relocate.TransferTaskThread;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.state.TransferState;
import com.ralrebex.datatransfer.cleanup.StorageCleanup;
import com.ralrebex.htmlclient.operations.projectmodule.WorkingDirectoryChange;

import java.io.File;
import java.util.List;

public class TransferOperations {

	/**
	 * The listener captures both settingsNew and task, so it can still read the task's old
	 * settings after the transfer has run.
	 */
	public static void performTransfer(final TypeSettings settingsNew, TransferSettings transferSettings, boolean onStorageChanged, boolean async) {
		TransferTask task = new TransferTask(settingsNew, transferSettings);

		ITransferFinishedListener onFinished = null;
		// onStorageChanged picks the listener. The storage-change listener cleans up the old
		// storage and opens the first project, while the other one opens the project named in
		// settingsNew.
		if (onStorageChanged) {
			onFinished = new ITransferFinishedListener() {
				@Override
				public void finished(TransferResults result) {
					// On error the listener leaves the working directory and projects untouched,
					// stores the error text and returns early, so TransferState is not set to
					// finished for that run.
					if (result.hasError()) {
						TransferState.setNotFinished(result.getErrorText());
						return;
					}

					// The old settings are read from the same task instance, so cleanup receives
					// the storage settings in use before the transfer alongside settingsNew.
					TypeSettings settingsOld = task.getSettingsOldFirst();

					StorageCleanup.performCleanup(settingsOld, settingsNew);

					ProjectInst projectInst = ProjectsManager.getCurrentInstance();
					if (projectInst != null) {
						// A null current instance skips this step. It runs before the working
						// directory changes and the first project is opened.
						projectInst.setPerformClosing(false);
					}

					WorkingDirectoryChange.changeWorkingDir(settingsNew);

					ProjectsManager.openFirstProject(true);
					TransferState.setFinished();
				}
			};
		} else {
			onFinished = new ITransferFinishedListener() {
				@Override
				public void finished(TransferResults result) {
					if (result.hasError()) {
						TransferState.setNotFinished(result.getErrorText());
						return;
					}

					WorkingDirectoryChange.changeWorkingDir(settingsNew);

					ProjectsManager.openProject(settingsNew.getProjectName(), true, true);
					TransferState.setFinished();
				}
			};
		}

		// When async, the method returns as soon as the thread starts and the outcome reaches
		// TransferState later. Otherwise the task and the listener both finish before
		// performTransfer returns.
		if (async) {
			TransferTaskThread thread = new TransferTaskThread(task, onFinished);
			thread.start();
		} else {
			TransferResults results = task.perform();
			onFinished.finished(results);
		}
	}

	/**
	 * The current instance is used without a null check, so a project must be open.
	 * forceStandalone is true and datatypes is null here, and copyFiles is turned off after
	 * creation.
	 */
	public static Pair<TypeSettings, TransferSettings> getParameters(L.Ln ln, Command command) {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		// setup new settings
		TypeSettings settingsNew = getSettingsNew(command, null, true);
		// This replaces the fixed "Default" name that getSettingsNew sets.
		settingsNew.setProjectName(projectInst.getName());
		settingsNew.setProjectFilename(settingsNew.getFilename());

		// transfer settings
		TransferSettings transferSettings = TransferSettings.create(projectInst.getTypenames());
		transferSettings.setCopyFiles(false);
		transferSettings.setLn(ln);

		return Pair.get(settingsNew, transferSettings);
	}

	/**
	 * save_in selects the target: target_file, target_home or target_db. Any other value, or a
	 * missing one, leaves both directory and configValues null in the returned settings.
	 */
	public static TypeSettings getSettingsNew(Command command, List<String> datatypes, boolean forceStandalone) {

		String storageModeStr = command.getValue("storage_mode");
		DataSourceType dataSourceType = DataSourceConstants.getStorageMode(storageModeStr);

		String saveIn = command.getValue("save_in");

		File directory = null;
		DataSourceConfigValues configValues = null;
		if ("target_file".equals(saveIn)) {
			String directoryPath = command.getValue("directory_path");
			String filePath = command.getValue("file_path");

			String filename = null;
			if (Environment.isMacDesktopSandbox() && filePath != null) {
				// in the sandbox the file path is combined with the selected directory
				filePath = new File(directoryPath, filePath).getAbsolutePath();
			}
			// With file_path "/data/p/export.xml", directory becomes "/data/p" and filename
			// "export.xml". Without file_path both stay null.
			if (filePath != null) {
				directory = new File(filePath).getParentFile();
				filename = new File(filePath).getName();
			}
			// Only the target_file branch applies forceStandalone, and only XML_MODULE_FILES is
			// replaced.
			if (forceStandalone) {
				// when copying to a new storage, use a new style standalone
				if (dataSourceType == DataSourceType.XML_MODULE_FILES) {
					dataSourceType = DataSourceType.XML_STANDALONE_FILE;
				}
			}
			configValues = DataSourceConfigValues.create(dataSourceType, filename);
		} else if ("target_home".equals(saveIn)) {
			directory = Environment.getUserConfigDir();
			configValues = DataSourceConfigValues.create(dataSourceType, null);
		} else if ("target_db".equals(saveIn)) {
			// The new name is the working file's name with its endings stripped plus ".apl". It is
			// then passed through getUnusedFilenameInDirectory for the working directory.
			directory = ApplicationInst.getWorkingDirectory();
			String currentFilename = ApplicationInst.getWorkingFile().getName();
			String newFilename = SystemConstants.getFilenameWithoutEndings(currentFilename);
			newFilename = newFilename + ".apl";

			String filename = FileUtils.getUnusedFilenameInDirectory(directory, newFilename);

			// In the target_db branch, a storage_mode other than jdbc or sqlite leaves
			// configValues null.
			if ("jdbc".equals(storageModeStr)) {
				Long portLong = command.getValueAsLong("port");
				// A missing port value is passed on as -1.
				int port = -1;
				if (portLong != null) {
					port = portLong.intValue();
				}
				String provider = command.getValue("provider");
				String host = command.getValue("host");
				String instance = command.getValue("instance");
				String databaseName = command.getValue("database_name");
				String user = command.getValue("user");
				String password = command.getValue("password");

				configValues = DataSourceConfigValues.createSql(filename, provider, host, port, instance, databaseName,
						user, password);
			} else if ("sqlite".equals(storageModeStr)) {
				configValues = DataSourceConfigValues.createSql(filename, "sqlite", null, "data.db", null, null);
			}
		}
		// Storage target and project name are the same for every save_in choice.
		StorageOptions.StorageTarget storageTarget = StorageOptions.StorageTarget.WORKDIR_FILE;
		String projectName = "Default";

		TypeSettings settingsNew = new TypeSettings();
		settingsNew.setBaseDirectory(directory);
		settingsNew.setProjectName(projectName);
		settingsNew.setStorage(configValues);
		settingsNew.setDatatypes(datatypes);
		settingsNew.setCopyProjectConfig(true);
		settingsNew.setStorageTarget(storageTarget);

		return settingsNew;
	}

	public static TransferSettings getTransferSettingsSave(Command command, L.Ln ln) {
		// The pattern [;,] accepts both semicolons and commas as separators, so "a;b" and "a,b,"
		// both name tables a and b.
		List<String> datatypesSelected =  StringUtils.split(command.getValue("datatypes"), "[;,]", false, false);
		TransferSettings settings = TransferSettings.create(datatypesSelected);
		settings.setLn(ln);
		return settings;
	}
}
