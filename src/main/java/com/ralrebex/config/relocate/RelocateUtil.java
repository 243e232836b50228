/*
 * Builds target settings and transfer settings that copy the listed types into a standalone XML
 * file at tmpFile, then runs a full TransferTask and returns its results. The public keys name
 * progress steps; TransferTask uses the project key to report the start and end of its project
 * phase.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;

import java.io.File;
import java.util.List;

public class RelocateUtil {

	public static String PROGRESS_KEY_PRECHECK = "precheck";
	public static String PROGRESS_KEY_PROJECT = "project";
	public static String PROGRESS_PREFIX_TYPE = "type_";

	public static TransferResults performTransfer(L.Ln ln, List<String> typeNames, File tmpFile,
	        boolean storeFilenamesOnly) {

		DataSourceConfigValues targetDataSource = DataSourceConfigValues.create(DataSourceType.XML_STANDALONE_FILE,
		        tmpFile.getName());
		TypeSettings settingsNew = new TypeSettings();
		// tmpFile needs a parent directory, which becomes the base directory; its name serves as
		// both the project filename and the data source name.
		settingsNew.setBaseDirectory(tmpFile.getParentFile());
		settingsNew.setProjectFilename(tmpFile.getName());
		settingsNew.setProjectName("Default");
		settingsNew.setStorage(targetDataSource);
		settingsNew.setDatatypes(typeNames);
		settingsNew.setStorageTarget(StorageOptions.StorageTarget.WORKDIR_FILE);

		TransferSettings copySettings = TransferSettings.create(typeNames);
		// With true, file copying is off and only filenames are stored; with false, only copyFiles
		// is set.
		if (storeFilenamesOnly) {
			copySettings.setCopyFiles(false);
			copySettings.setStoreFilenames(true);
		} else {
			copySettings.setCopyFiles(true);
		}
		copySettings.setLn(ln);

		TransferTask task = new TransferTask(settingsNew, copySettings);
		return task.perform();
	}

}
