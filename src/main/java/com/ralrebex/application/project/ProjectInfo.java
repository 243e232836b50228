/*
 * Static helpers that pick a view a user may open and suggest type names that are not already
 * taken. The view lookups combine ConfigAccess view configurations with UserRights checks. The
 * naming helpers collect the names of types that have user attributes and pass them, together with
 * a start name, to StringUtils.getUnusedName.
 */
package com.ralrebex.application.project;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.read.project.ContentRead;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectInfo {

	/**
	 * Returns the requested view when it exists and the user has the right for it. Otherwise it
	 * returns the first permitted view in the order getViewConfigsAll yields them, or null if none
	 * is permitted. A requested view the user may not open is passed over without notice.
	 */
	public static ViewConfig getFirstViewAvailable(String loginName, String useViewIfExisting) {

		if (useViewIfExisting != null) {
			ViewConfig found = ConfigAccess.getInstance().getViewConfiguration(useViewIfExisting);
			if (found != null) {
				boolean isAllowed = UserRights.hasRightForView(loginName, found);
				if (isAllowed) {
					return found;
				}
			}
		}

		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

		for (ViewConfig view : viewConfigs) {
			boolean isAllowed = UserRights.hasRightForView(loginName, view);
			if (isAllowed) {
				return view;
			}
		}
		return null;
	}

	/**
	 * Collects a name and item label pair for each openable view and sorts the pairs with
	 * Pair.PAIR_VALUES_COMPARATOR.
	 */
	public static List<Pair<String, String>> getAllViewNamesSorted() {
		List<Pair<String, String>> viewNames = new ArrayList<>();

		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
		for (ViewConfig viewConfiguration : viewConfigs) {
			if (viewConfiguration.isOpenableView()) {
				viewNames.add(new Pair<String, String>(viewConfiguration.getName(), viewConfiguration.getItemLabel()));
			}
		}
		Collections.sort(viewNames, Pair.PAIR_VALUES_COMPARATOR);
		return viewNames;
	}

	/**
	 * Get a suggestion for the next type name in a project.
	 */
	public static String getNextTypeName(ProjectConfig config, File workingDir, L.Ln ln) {
		String typeStr = L.get(ln, "TypeTitlePrefix");
		// The lowercased text L.get returns for TypeTitlePrefix, with 1 appended, is both the
		// answer when there is no configuration and the start name passed to getUnusedName.
		String firstTypeName = typeStr.toLowerCase() + "1";
		if (config == null) {
			return firstTypeName;
		}

		List<String> typesExisting = new ArrayList<String>();

		ContentRead moduleRead = new ContentRead(AppStateProjectData.get().getStorageCenter());
		ContentInst module = moduleRead.readTypesOnly(workingDir);
		// When no content can be read from the working directory, the result is null rather than a
		// name, unlike the case with no configuration.
		if (module == null) {
			return null;
		}

		for (TypeDefinition typeDefinition : module.getTypeRegister().getTypeDefinitions()) {
			// Only types with user attributes count as taken, so the name of a type without them
			// can be suggested again.
			if (typeDefinition.hasUserAttributes()) {
				typesExisting.add(typeDefinition.getName());
			}
		}

		return StringUtils.getUnusedName(typesExisting, firstTypeName);
	}

	public static String getUnusedTypeName(ProjectInst projectInst, String typeName) {
		List<String> typesWithContent = new ArrayList<String>();
		// Filters the same way as getNextTypeName, but takes the user types of an already loaded
		// project instead of reading the working directory.
		for (TypeDefinition typeDefinition : projectInst.getTypeRegister().getTypeDefinitionsUserOnly()) {
			if (typeDefinition.hasUserAttributes()) {
				typesWithContent.add(typeDefinition.getName());
			}
		}
		return StringUtils.getUnusedName(typesWithContent, typeName);
	}

}
