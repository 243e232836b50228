package com.ralrebex.common.app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * List of current infos and errors.
 * <p>
 * Entries older than one day are removed when checking for infos or errors.
 */
public class AppInfosErrors {

	/**
	 * Static lists shared by the whole process, so every caller sees and changes the same entries.
	 */
	private static List<AppInfo> infos = new ArrayList<AppInfo>();
	private static List<AppError> errors = new ArrayList<AppError>();

	/**
	 * Add info
	 */
	public static void add(AppInfo info) {
		infos.add(info);
	}

	/**
	 * Add error
	 */
	public static void add(AppError error) {
		errors.add(error);
	}

	/**
	 * True, if has infos
	 */
	public static boolean hasInfos() {
		// Removes outdated entries first, so the answer counts only entries from the last day.
		checkInfosOutdated();
		return !infos.isEmpty();
	}

	/**
	 * True, if has errors
	 */
	public static boolean hasErrors() {
		checkErrorsOutdated();
		return !errors.isEmpty();
	}

	/**
	 * Return infos list
	 */
	public static List<AppInfo> getInfos() {
		// Returns the live list without removing outdated entries; call hasInfos first if they
		// must be gone.
		return infos;
	}

	/**
	 * Return errors list with errors that need user action
	 */
	public static List<AppError> getErrorsNeedAction() {
		List<AppError> result = new ArrayList<AppError>();
		for (AppError error : errors) {
			if (error.getNeedsAction()) {
				result.add(error);
			}
		}
		return result;
	}
	
	/**
	 * Return errors list with errors that need no user action
	 */
	public static List<AppError> getErrorsCanBeProblem() {
		List<AppError> result = new ArrayList<AppError>();
		for (AppError error : errors) {
			if (!error.getNeedsAction()) {
				result.add(error);
			}
		}
		return result;
	}
	
	public static void clearAll() {
		infos.clear();
		errors.clear();
	}

	private static void checkInfosOutdated() {
		// The cutoff is exactly one day before now. An entry created at 10:00 yesterday survives a
		// check at 09:59 today and is removed at 10:01.
		DateTime oneDayBehind = DateTime.now().minusDays(1);
		Iterator<AppInfo> iterator = infos.iterator();
		while (iterator.hasNext()) {
			AppInfo info = iterator.next();
			if (info.getCreated().isBefore(oneDayBehind)) {
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop.
				iterator.remove();
			}
		}
	}

	private static void checkErrorsOutdated() {
		DateTime oneDayBehind = DateTime.now().minusDays(1);
		Iterator<AppError> iterator = errors.iterator();
		while (iterator.hasNext()) {
			AppError error = iterator.next();
			if (error.getCreated().isBefore(oneDayBehind)) {
				iterator.remove();
			}
		}
	}

}
