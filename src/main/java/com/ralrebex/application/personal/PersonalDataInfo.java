/*
 * Collects a base data directory and its numbered mydataN subdirectories as PersonalDataDir
 * entries. readPersonalDirectories rebuilds the list each time it is called: the base directory
 * always comes first as number 1, and each subdirectory is added only if it exists, is non-empty
 * and has a readable project file or none at all. getForDirectory and getNextDirectoryNumber
 * search that list, so they reflect only the most recent read.
 */
package com.ralrebex.application.personal;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonalDataInfo {

	/**
	 * Upper bound for subdirectory numbers: numbers 2 through 40 are probed and handed out.
	 */
	private static final int PERSONAL_DIRECTORIES_MAX_COUNT = 40;

	private List<PersonalDataDir> personalDataDirs = new ArrayList<>();

	public void readPersonalDirectories(File baseDir, L.Ln ln) {
		personalDataDirs.clear();
		String myDataTitle = (ln != null) ? L.get(ln, "MyData") : null;
		// The base directory is added whatever readDirectoryInfo returns. The title from L.get is
		// kept only when that check fails before setTitle; a successful check replaces it with the
		// project file's title, or with null if there is no project file.
		PersonalDataDir personalRootDir = new PersonalDataDir(1, myDataTitle, baseDir);
		readDirectoryInfo(personalRootDir);
		personalDataDirs.add(personalRootDir);

		List<PersonalDataDir> directories = getPersonalDirectories(baseDir, false);
		for (PersonalDataDir directory : directories) {
			boolean valid = readDirectoryInfo(directory);
			if (valid) {
				personalDataDirs.add(directory);
			}
		}
	}

	public int getNextDirectoryNumber() {
		Set<Integer> numbersPresent = new HashSet<Integer>();
		for (PersonalDataDir dataDir : personalDataDirs) {
			numbersPresent.add(dataDir.getNumber());
		}

		// Returns the smallest free number from 2 to 40. For example, with 1, 2 and 4 present it
		// returns 3; when all of 2 to 40 are present it returns 40.
		for (int i = 2; i <= PERSONAL_DIRECTORIES_MAX_COUNT; i++) {
			if( !numbersPresent.contains(i)) {
				return i;
			}
		}

		return PERSONAL_DIRECTORIES_MAX_COUNT;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller also change this object.
	 */
	public List<PersonalDataDir> getPersonalDataDirs() {
		return personalDataDirs;
	}

	public PersonalDataDir getForDirectory(File directory) {
		if (directory == null) {
			return null;
		}

		for (PersonalDataDir dir : personalDataDirs) {
			// File.equals compares path names, so a differently written path to the same directory
			// does not match.
			if (directory.equals(dir.getDirectory())) {
				return dir;
			}
		}
		return null;
	}

	/**
	 * Rejects a directory that is missing, cannot be listed or is empty, and one whose project
	 * file throws while its title is read. Otherwise it sets the title from the project file, or
	 * to null when there is none, and accepts the directory.
	 */
	private static boolean readDirectoryInfo(PersonalDataDir dataDir) {
		File directory = dataDir.getDirectory();
		if ( !directory.exists()) {
			return false;
		}
		File[] files = directory.listFiles();
		if (files == null || files.length == 0) {
			return false;
		}

		String title = null;
		File applicationProjectsFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(directory);
		if (applicationProjectsFile != null) {
			try {
				IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(applicationProjectsFile);
				title = updater.readTitle();
			}
			catch (Exception e) {
				Log.warning("Cannot read file", applicationProjectsFile);
				return false;
			}
		}
		dataDir.setTitle(title);
		return true;
	}

	/**
	 * Probes baseDir/mydata2 through baseDir/mydata40 in ascending order and returns an entry with
	 * a null title for each path that exists; with addSelf, baseDir comes first as number 1.
	 */
	public static List<PersonalDataDir> getPersonalDirectories(File baseDir, boolean addSelf) {
		List<PersonalDataDir> list = new ArrayList<>();
		if (addSelf) {
			list.add(new PersonalDataDir(1, null, baseDir));
		}

		for (int i = 2; i <= PERSONAL_DIRECTORIES_MAX_COUNT; i++) {
			File otherDir = new File(baseDir, PersonalDataDir.PERSONAL_DIR_PREFIX + i);
			if (otherDir.exists()) {
				list.add(new PersonalDataDir(i, null, otherDir));
			}
		}

		return list;
	}

	/**
	 * Keeps input order, one File per entry.
	 */
	public static List<File> getFilesOnly(List<PersonalDataDir> dataDirs) {
		List<File> result = new ArrayList<>();
		for (PersonalDataDir dataDir : dataDirs) {
			result.add(dataDir.getDirectory());
		}
		return result;
	}

	@Override
	public String toString() {
		return "PersonalDataInfo [personalDataDirs=" + personalDataDirs + "]";
	}

}
