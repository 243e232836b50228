/*
 * Serves display, view, navigation, details and item configurations, reading project data on first
 * request and keeping the results in this instance's ConfigCache. Display configs come straight
 * from the register in AppState and are not cached here. View configs for the user key are loaded
 * once for the project's types plus "_message", while system-wide views are reloaded from
 * SystemState. Queries filter the cached list by name, type or parent, and system views are
 * searched only for name lookups that find no user view. Navigation configs come from
 * "_navigation" records and gain an entry for every view not already named there.
 */
package com.ralrebex.application.access;

import com.ralrebex.application.appconfigstate.ConfigCache;
import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.lifecycle.ProjectChangeListener;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.access.IConfigAccess;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.readwrite.NavConfigPersistence;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.config.persistence.ShowDetailsPersistence;
import com.ralrebex.data.config.persistence.ShowItemPersistence;
import com.ralrebex.data.constants.ModuleConfigConstants;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.listener.ProjectChangeImpl;
import com.ralrebex.data.system.SystemState;
import com.ralrebex.data.user.UserDataKey;
import com.ralrebex.data.user.type.UserTypeKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides access to various configurations.
 */
public class ConfigAccess implements IConfigAccess {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static IConfigAccess instance = null;

	private ConfigCache configCache = new ConfigCache();

	/**
	 * The first call builds the instance and registers a ProjectChangeListener with
	 * ProjectChangeImpl; later calls return the same object and register nothing.
	 */
	public static IConfigAccess getInstance() {
		if (instance == null) {
			ConfigAccess newInstance = new ConfigAccess();

			// register change listener
			ProjectChangeImpl.registerChangeListener(new ProjectChangeListener());

			instance = newInstance;
		}

		return instance;
	}

	@Override
	public DisplayConfig getDisplayConfigOfType(String typeName, boolean mustExist) {
		// mustExist chooses between returning null and throwing when the register has no config
		// for the type.
		DisplayConfig result = AppState.get().getDisplayConfigRegister().getDisplayConfigForType(typeName);

		if (mustExist && result == null) {
			throw new IllegalStateException("No display config found for: " + typeName);
		}

		return result;
	}

	@Override
	public List<DisplayConfig> getDisplayConfigs(List<String> typeNames) {
		List<DisplayConfig> result = new ArrayList<>();

		DisplayConfigRegister register = AppState.get().getDisplayConfigRegister();

		// A null list returns every registered config; otherwise each name adds one entry in
		// order, so the result size equals the input size and unknown names add null.
		if (typeNames == null) {
			// return all
			result.addAll(register.getDisplayConfigsCollection());
		} else {
			for (String typeName : typeNames) {
				result.add(register.getDisplayConfigForType(typeName));
			}
		}

		return result;
	}

	@Override
	public void removeDisplayConfigsOfType(String typeName) {
		AppState.get().getDisplayConfigRegister().removeDisplayConfigsForType(typeName);
	}

	@Override
	@Deprecated
	public com.ralrebex.common.data.Record getDisplayConfigRecord(String typeName) {
		DisplayConfig result = AppState.get().getDisplayConfigRegister().getDisplayConfigForType(typeName);
		return result.getSourceRecord();
	}

	@Override
	public ViewConfig getViewConfiguration(String name) {
		return getViewConfiguration(null, name);
	}

	@Override
	public ViewConfig getViewConfigurationFromCache(String name) {
		if (name == null) {
			return null;
		}

		// Passing false skips loading, so only views already cached can match; before any load the
		// lookup finds nothing.
		List<ViewConfig> result = getViewConfigs(null, name, null, null, null, false);
		return ListUtils.getFirst(result);
	}

	@Override
	public ViewConfig getViewConfiguration(DataHandle dataHandle, String name) {
		if (name == null) {
			return null;
		}

		// With a non-null handle, loading reads through that handle for the project's type names
		// only.
		List<ViewConfig> result = getViewConfigs(dataHandle, name, null, null, null, true);
		return ListUtils.getFirst(result);
	}

	@Override
	public ViewConfig getViewConfigurationForType(String typeName) {
		if (typeName == null) {
			return null;
		}

		// Several views may share a type; only the first in cache order is returned.
		List<ViewConfig> result = getViewConfigs(null, null, typeName, null, null, true);
		return ListUtils.getFirst(result);
	}

	@Override
	public List<ViewConfig> getViewConfigurationsForType(DataHandle handle, String typeName) {
		if (typeName == null) {
			return new ArrayList<>();
		}

		return getViewConfigs(handle, null, typeName, null, null, true);
	}

	@Override
	public List<ViewConfig> getViewConfigurationsForParent(String parentName) {
		if (parentName == null) {
			return new ArrayList<>();
		}

		return getViewConfigs(null, null, null, parentName, null, true);
	}

	@Override
	public List<ViewConfig> getViewConfigsAll(DataHandle handle) {
		List<ViewConfig> result = getViewConfigs(handle, null, null, null, null, true);
		if (result == null) {
			return new ArrayList<>();
		}
		return result;
	}

	@Override
	public List<ViewConfig> getViewConfigsContainers() {
		// The all-views query returns only user views; system views are never part of it.
		List<ViewConfig> found = getViewConfigsAll(null);
		if (found == null) {
			return new ArrayList<>();
		}

		List<ViewConfig> result = new ArrayList<>();
		for (ViewConfig config : found) {
			if (config.isContainerView()) {
				result.add(config);
			}
		}

		return result;
	}

	@Override
	public OrderedMap<ViewConfig> getViewConfigsAllMap() {
		OrderedMap<ViewConfig> result = new OrderedMap<>();

		// Without a current project the map stays empty and no data is read.
		if (!ProjectsManager.hasCurrentInstance()) {
			return result;
		}

		updateViewConfigsAll();

		UserDataKey key = UserDataKey.createForUser();

		List<ViewConfig> viewConfigs = this.configCache.getViewConfigs(key);
		if (viewConfigs == null) {
			return result;
		}
		for (ViewConfig viewConfig : viewConfigs) {
			result.add(viewConfig.getName(), viewConfig);
		}

		return result;
	}

	@Override
	public List<NavConfig> getNavConfigs(String username) {
		// make sure configuration has been read
		updateViewConfigsAll();

		// One shared key with null user and type holds the navigation list.
		UserTypeKey key = UserTypeKey.create(null, null);
		List<NavConfig> navConfigs = configCache.getNavConfig(key);

		// Recorded before reading, so a list found in the cache is neither extended with view
		// entries nor stored again.
		boolean existsInCache = navConfigs != null;

		if (navConfigs == null) {
			// A read failure is only logged; navConfigs stays null and processing continues.
			try (DataHandle handle = DataHandle.createForProjectConfig(false)) {
				List<com.ralrebex.common.data.Record> records = handle.readRecords("_navigation",
						null);
				if (records != null && !records.isEmpty()) {
					navConfigs = NavConfigPersistence.readNavConfigs(records);
				}
			} catch (Exception e) {
				Log.error("Error reading navigation information", e);
			}

		}

		if (ProjectsManager.hasCurrentInstance()) {
			// Without a current project a null list is not cached and an empty list is returned,
			// so the next call reads again.
			if (!existsInCache) {
				if (navConfigs == null) {
					navConfigs = new ArrayList<>();
				}
				applyAdditionalViewConfigs(navConfigs);
			}
		}

		if (!existsInCache && navConfigs != null) {
			this.configCache.set(key, navConfigs);
		}

		if (navConfigs == null) {
			navConfigs = new ArrayList<>();
		}

		return navConfigs;
	}

	@Override
	public NavConfig getNavConfig(String navConfigName) {
		// Linear search over the full list, which may trigger the first read; returns null when no
		// name matches.
		List<NavConfig> navConfigs = getNavConfigs(null);
		for (NavConfig navConfig : navConfigs) {
			if (EqualsUtil.isEqual(navConfig.getName(), navConfigName)) {
				return navConfig;
			}
		}
		return null;
	}

	@Override
	public String getTypeDisplayName(String typeName) {
		DisplayConfig displayConfig = getDisplayConfigOfType(typeName, false);
		if (displayConfig == null) {
			return null;
		}
		// The title wins over the type name, e.g. a type "order" with no title yields "order".
		if (displayConfig.getTitle() != null) {
			return displayConfig.getTitle();
		}
		return displayConfig.getTypeName();
	}

	@Override
	public ShowDetails getShowDetails(String username, String typeName) {
		// no details for config types
		if (CmdInfo.isTypeRelatedConfig(typeName) || CmdInfo.isUserOrRoleType(typeName)) {
			return null;
		}

		UserTypeKey key = UserTypeKey.create(username, typeName);
		ShowDetails result = this.configCache.getDetailsConfig(key);

		// On a miss, the type's details records are combined across subtypes and stored under the
		// user-and-type key.
		if (result == null) {
			List<com.ralrebex.common.data.Record> records = ShowDetailsPersistence
					.getShowDetailsConfigs(DataContext.create(null, typeName), typeName);
			result = ShowDetailsPersistence.getDetailsForSubtypes(records);

			this.configCache.set(key, result);
		}

		return result;
	}

	@Override
	public ShowItem getShowItem(String username, String typeName) {
		UserTypeKey key = UserTypeKey.create(username, typeName);

		ShowItem result = this.configCache.getItemConfig(key);

		if (result == null) {
			com.ralrebex.common.data.Record record = ShowItemPersistence
					.getShowItemsConfig(DataContext.create(null, typeName), typeName);

			// No record means nothing is cached, so the lookup repeats on the next call.
			if (record == null) {
				return null;
			}

			result = ShowItemPersistence.getShowItem(record);
			this.configCache.set(key, result);
		}

		return result;
	}

	@Override
	public void resetCache() {
		this.configCache.reset();
	}


	// ----------------------------------------------- private methods ------------------------------------------------

	private List<ViewConfig> getViewConfigs(DataHandle dataHandle, String nameOnly, String typeName,
			String parentName, List<String> moduleNamesOnly, boolean updateCache) {
		// Without a current project this returns null rather than an empty list; getViewConfigsAll
		// turns that into an empty list.
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		if (projectInst == null) {
			return null;
		}

		// make sure view configuration have been read
		if (updateCache) {
			// If loading fails or leaves no user entry in the cache, the lookup stops with null
			// instead of searching it.
			boolean ok = updateCache(dataHandle);
			if (!ok) {
				return null;
			}
		}

		// get item from cache
		return getViewConfigsFromCache(nameOnly, typeName, parentName, moduleNamesOnly);
	}

	/**
	 * @return true if success
	 */
	private boolean updateCache(DataHandle dataHandle) {
		try {
			if (dataHandle != null) {
				// This path uses the project's types without "_message" and does not refresh
				// system views.
				List<String> typeNames = ProjectsManager.getCurrentInstance().getTypenames();
				updateViewConfigsOfModule(dataHandle, typeNames);
			} else {
				updateViewConfigsAll();
			}
			// Success means the user list exists in the cache, even if it is empty.
			return this.configCache.getViewConfigs(UserDataKey.createForUser()) != null;
		} catch (Exception e) {
			Log.error("Failed to read views", e);
			return false;
		}
	}

	/**
	 * @return list of view configurations matching name, type name or parent
	 */
	private List<ViewConfig> getViewConfigsFromCache(String nameOnly, String typeName, String parentName,
			List<String> moduleNamesOnly) {
		List<ViewConfig> result = new ArrayList<>();

		UserDataKey key = UserDataKey.createForUser();

		// project specific
		List<ViewConfig> viewConfigs = this.configCache.getViewConfigs(key);
		if (viewConfigs != null) {
			for (ViewConfig viewConfig : viewConfigs) {
				String viewName = viewConfig.getName();
				String typeNameView = viewConfig.getTypeName();

				// A name match returns at once; name callers set no other filter, so the list
				// holds just that view.
				if (nameOnly != null && EqualsUtil.isEqual(viewName, nameOnly)) {
					result.add(viewConfig);
					return result;
				}

				// Type and parent matches keep collecting over the whole list, e.g. three views of
				// type "x" give three entries.
				if (typeName != null && EqualsUtil.isEqual(typeNameView, typeName)) {
					result.add(viewConfig);
				}

				if (parentName != null && viewConfig.isOpenableView()) {
					String parentItem = viewConfig.getParentItem();
					if (EqualsUtil.isEqual(parentName, parentItem)) {
						result.add(viewConfig);
					}
				}
			}

			// return all
			if (nameOnly == null && typeName == null && parentName == null) {
				result.addAll(viewConfigs);
			}
		}

		// System views are consulted only when no user view matched.
		if (!result.isEmpty()) {
			return result;
		}

		// find system items
		UserDataKey systemKey = UserDataKey.create(ModuleConfigConstants.ContentType.SYSTEM);
		List<ViewConfig> systemViewConfigs = this.configCache.getViewConfigs(systemKey);
		if (systemViewConfigs != null) {
			for (ViewConfig viewConfig : systemViewConfigs) {
				String viewName = viewConfig.getName();

				if (nameOnly != null && EqualsUtil.isEqual(viewName, nameOnly)) {
					result.add(viewConfig);
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Apply NavConfig entries for all view configs that are not yet present.
	 */
	private void applyAdditionalViewConfigs(List<NavConfig> navConfigs) {
		// Ensures the user view list is loaded before it is compared with the navigation names.
		updateViewConfigsAll();

		// get names present
		Set<String> navNamesPresent = new HashSet<>();
		for (NavConfig navConfig : navConfigs) {
			navNamesPresent.add(navConfig.getName());
		}

		UserDataKey key = UserDataKey.createForUser();

		List<ViewConfig> viewConfigs = this.configCache.getViewConfigs(key);
		if (viewConfigs == null) {
			Log.error("Missing view configs", key);
			return;
		}

		// get view configs not present
		for (ViewConfig viewConfig : viewConfigs) {
			String viewName = viewConfig.getName();

			// New entries are appended after the stored ones in cache order; a view whose name
			// already appears gets no second entry.
			if (!navNamesPresent.contains(viewName)) {
				// create entry from view config
				navConfigs.add(NavConfig.forViewConfig(viewConfig));
			}
		}

	}

	// --------------------------- Internal methods to read / update view configuration --------------------------------

	private void updateViewConfigsAll() {
		ProjectInst project = ProjectsManager.getCurrentInstance();
		if (project == null) {
			return;
		}
		List<String> typeNames = project.getTypenames();
		// add message type
		typeNames.add("_message");
		updateViewConfigsOfModule(null, typeNames);

		// System views are re-read on every call, unlike the user list, which is read once until
		// resetCache.
		updateViewConfigsSystem();
	}

	/**
	 * Read view configurations of module.
	 */
	private void updateViewConfigsOfModule(DataHandle handle, List<String> typeNames) {
		UserDataKey key = UserDataKey.createForUser();
		List<ViewConfig> viewConfigsExisting = this.configCache.getViewConfigs(key);

		// Once a user list is cached, the handle and typeNames are ignored until resetCache.
		if (viewConfigsExisting != null) {
			// already exists
			return;
		}

		boolean unlock = false;
		// A handle created here is unlocked in finally; a handle passed in is left to the caller.
		if (handle == null) {
			handle = DataHandle.create(DataContext.create());
			unlock = true;
		}

		ReadConditions conditions = new ReadConditions(false);
		// One "fortype" condition per type name, e.g. types a and b give two conditions.
		for (String typeName : typeNames) {
			conditions.addStringIsCondition("fortype", typeName);
		}

		try {
			List<ViewConfig> viewConfigs = new ArrayList<>();

			// With no type names nothing is read and an empty list is cached, which later counts
			// as loaded.
			if (conditions.hasCondition()) {
				List<com.ralrebex.common.data.Record> viewConfigRecords = handle.readRecords("_view",
						conditions);
				for (com.ralrebex.common.data.Record viewConfigRecord : viewConfigRecords) {
					ViewConfig viewConfig = ViewConfig.read(viewConfigRecord);
					viewConfigs.add(viewConfig);
				}
			}

			// Stored only after every record is parsed; on an exception nothing is cached and the
			// next request reads again.
			this.configCache.set(key, viewConfigs);
		} catch (Exception e) {
			Log.error("Error reading view configurations", e);
			return;
		} finally {
			if (unlock) {
				handle.unlock();
			}
		}
	}

	/**
	 * Read view configurations, that are defined system wide.
	 */
	private void updateViewConfigsSystem() {
		SystemState systemState = SystemState.get();
		List<com.ralrebex.common.data.Record> viewConfigRecords = systemState.getSystemViewConfigs();

		UserDataKey systemKey = UserDataKey.create(ModuleConfigConstants.ContentType.SYSTEM);

		List<ViewConfig> systemViewConfigs = this.configCache.getViewConfigs(systemKey);
		if (systemViewConfigs == null) {
			// The cached list object is reused and cleared in place, so the cache entry itself is
			// never replaced.
			systemViewConfigs = this.configCache.createViewConfigs(systemKey);
		}
		// clear existing
		systemViewConfigs.clear();

		// add new
		for (com.ralrebex.common.data.Record viewConfigRecord : viewConfigRecords) {
			ViewConfig viewConfig = ViewConfig.read(viewConfigRecord);
			systemViewConfigs.add(viewConfig);
		}
	}

}
