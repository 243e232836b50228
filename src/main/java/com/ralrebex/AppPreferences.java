package com.ralrebex;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.AppConfig;
import com.ralrebex.recent.AppRecent;
import com.ralrebex.user.AppUser;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class AppPreferences {

	/**
	 * Each node's path follows the package of the class passed, so the three categories live in
	 * separate nodes under the user root.
	 */
	private static Preferences recent = Preferences.userNodeForPackage(AppRecent.class);

	private static Preferences config = Preferences.userNodeForPackage(AppConfig.class);

	private static Preferences user = Preferences.userNodeForPackage(AppUser.class);

	public static void setValueRecent(String key, String value) {
		setValue(recent, key, value);
	}

	public static void resetValueRecent(String key) {
		setValue(recent, key, null);
	}

	public static String getValueRecent(String key) {
		return getValue(recent, key);
	}

	public static void setValueConfig(String key, String value) {
		setValue(config, key, value);
	}

	public static String getValueConfig(String key) {
		return getValue(config, key);
	}

	public static void setValueUser(String key, String value) {
		setValue(user, key, value);
	}

	public static String getValueUser(String key) {
		return getValue(user, key);
	}

	/**
	 * Returns null when the key is absent from the node.
	 */
	private static String getValue(Preferences category, String key) {
		return category.get(key, null);
	}

	/**
	 * clear all preferences of categories: config, user, recent
	 * remove all empty nodes
	 */
	public static void clearAll(String[] args) throws BackingStoreException {
		// Without "-full" only the two recent keys are removed and the recent node itself
		// survives. The config and user nodes are always removed.
		boolean keepRecent = true;
		if (args.length > 0) {
			String param = args[0];
			if ("-full".equals(param)) {
				keepRecent = false;
			}
		}
		if (keepRecent) {
			resetValueRecent("recent_directory");
			resetValueRecent("recent_file");
		} else {
			recent.clear();
			recent.removeNode();
		}
		config.clear();
		config.removeNode();
		user.clear();
		user.removeNode();

		if (keepRecent) {
			return;
		}

		// With "-full" the package nodes are walked from the user root, and node() creates any
		// that are missing. For "com.ralrebex" this gives /com and /com/ralrebex, and only
		// /com/ralrebex is removed below.
		String packageStr = AppPreferences.class.getPackage().getName();
		List<String> steps = StringUtils.split(packageStr, "\\.");

		List<Preferences> nodes = new ArrayList<>();
		Preferences current = Preferences.userRoot();
		for (String step : steps) {
			Preferences subnode = current.node(step);
			nodes.add(subnode);
			current = subnode;
		}

		// remove nodes - from last to first
		// the first node is kept (therefore index above 0)
		for (int i = nodes.size() - 1; i > 0; i--) {
			Preferences subnode = nodes.get(i);
			subnode.removeNode();
		}

	}

	/**
	 * A null value removes the key, so later reads return null.
	 */
	private static void setValue(Preferences category, String key, String value) {
		if (value == null) {
			category.remove(key);
		} else {
			category.put(key, value);
		}
	}

}
