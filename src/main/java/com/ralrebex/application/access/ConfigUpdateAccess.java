/*
 * Writes view, show-detail, show-item and navigation configuration records through DataHandle
 * transactions, then resets the ConfigAccess cache after each write so later reads see the change.
 * Most public methods open their own handle, queue inserts, updates or deletes that ignore
 * history, and commit them with performChanges; exceptions are logged, not rethrown. setView is
 * the core of view updates: it inserts when no record matches the old name, otherwise compares a
 * normalized copy with the new record and updates only on a difference, cascading a rename to
 * child views and config content. View deletion also detaches child views, navigation entries and
 * config items.
 */
package com.ralrebex.application.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.access.IConfigUpdateAccess;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.readwrite.NavConfigPersistence;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.config.persistence.ShowDetailsPersistence;
import com.ralrebex.data.config.persistence.ShowItemPersistence;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Config update access
 */
public class ConfigUpdateAccess implements IConfigUpdateAccess {

	private static IConfigUpdateAccess instance = null;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static IConfigUpdateAccess getInstance() {
		if (instance == null) {
			instance = new ConfigUpdateAccess();
		}

		return instance;
	}

	/**
	 * Set show details info
	 */
	@Override
	public void setShowDetails(String username, String typeName, String subtypeName, String multilineColumns, String imageHeight) {
		try (
			DataHandle handle = DataHandle.create(DataContext.create(null, typeName), true);
		){
			ShowDetailsPersistence.storeDetails(handle, typeName, subtypeName, multilineColumns, imageHeight);

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error reading show details information", e);
		}

		// The cache is reset even when storing failed, because this call sits outside the try.
		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Store the show item configuration
	 */
	@Override
	public void setShowItem(String username, String typeName, ShowItem showItem) {

		try (
			DataHandle handle = DataHandle.create(DataContext.create(null, typeName), true);
		){
			ShowItemPersistence.storeItemConfig(handle, showItem, typeName);

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error reading show details information", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Add a view
	 */
	@Override
	public void addView(ViewConfig viewConfig) {

		Record viewRecord = ViewConfigPersistence.asRecord(viewConfig);

		try (
			DataHandle handle = getHandle(viewConfig.getTypeName());
		){
			// Inserts without looking for an existing record of the same name, unlike setView.
			handle.addInsertIgnoreHistory(viewRecord);

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error adding view", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Update a view
	 * 
	 * Note: the view is identified by its name, so the name must not change!
	 */
	@Override
	public void updateView(ViewConfig viewConfig) {
		// A null handle makes setView open, commit and unlock its own handle; the current name is
		// both lookup key and new name, so no rename cascade applies.
		setView(null, viewConfig.getName(), viewConfig);
	}

	/**
	 * Update the view configuration
	 * 
	 * Note: the view is identified by its name, so the name must not change!
	 */
	@Override
	public void updateView(DataHandle handle, ViewConfig viewConfig) {
		// With a caller's handle, setView only queues changes; the caller must perform them.
		setView(handle, viewConfig.getName(), viewConfig);
	}

	/**
	 * Set a view configuration
	 */
	@Override
	public void setView(DataHandle handle, String existingViewName, ViewConfig viewConfig) {

		// True only when this method opened the handle itself, and only then does it commit and
		// unlock it.
		boolean performChanges = false;

		if (handle == null) {
			handle = getHandle(viewConfig.getTypeName());
			performChanges = true;
		}

		// A null old name means the view is looked up by its new name.
		if (existingViewName == null) {
			existingViewName = viewConfig.getName();
		}

		Record viewRecord = ViewConfigPersistence.asRecord(viewConfig);

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("name", existingViewName);

		try {
			List<Record> existing = handle.readRecords("_view", conditions);

			if (existing.isEmpty()) {
				handle.addInsertIgnoreHistory(viewRecord);
			} else {
				// Only the first record with that name is updated.
				Record existingView = existing.get(0);

				// The copy drops the cre, upd and del subrecords so they take no part in the
				// comparison, while the stored record keeps them.
				Record existingViewCopy = existingView.createCopy();

				existingViewCopy.removeSubrecord("cre");
				existingViewCopy.removeSubrecord("upd");
				existingViewCopy.removeSubrecord("del");

				// The rename cascade is queued before the comparison, so it runs even if the
				// view's own content turns out unchanged.
				applyViewRenamed(handle, existingViewName, viewConfig);

				// Both sides are normalized before comparing: the new record's filter, group and
				// sort are trimmed, null visible_in_extmenu and filter are dropped from the copy,
				// and a null filter on the new record becomes the empty filter element.
				RecordUtils.trimRecordValues(viewRecord, "filter", "group", "sort");

				existingViewCopy.removeSubrecordIfIsNull("visible_in_extmenu");
				existingViewCopy.removeSubrecordIfIsNull("filter");

				RecordUtils.applyDefaultValueOnNull(viewRecord, "filter", "<filter />");

				boolean hasChanges = RecordUtils.isDifferentContent(existingViewCopy, viewRecord);

				if (hasChanges) {
					// The new content is written into the stored record, which is then queued as
					// an update.
					RecordUtils.applyContent(viewRecord, existingView);

					handle.addUpdateIgnoreHistory(existingView);
				}
			}

			if (performChanges) {
				// When nothing was queued, the commit is flagged as not changing the project
				// config.
				if (!handle.hasChanges()) {
					handle.setChangesProjectConfig(false);
				}
				handle.performChanges();
			}
		} catch (Exception e) {
			Log.error("Error updating view", e);
		} finally {
			if (performChanges) {
				// Runs in finally so a handle opened here is unlocked on success or failure; a
				// caller's handle is left alone.
				handle.unlock();
			}
		}

		ConfigAccess.getInstance().resetCache();
	}

	@Override
	public void renameTypeInViews(DataHandle handle, String oldName, String newName) {
		// Each view of the old type is retyped and updated through the caller's handle, so the
		// caller commits them.
		List<ViewConfig> viewConfigsForType = ConfigAccess.getInstance().getViewConfigurationsForType(handle, oldName);
		for (ViewConfig viewConfig : viewConfigsForType) {

			viewConfig.setTypeName(newName);

			updateView(handle, viewConfig);
		}

		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Delete a view
	 */
	@Override
	public void deleteView(String viewName) {
		// The view is found through ConfigAccess, and the handle is built for that view's type.
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		try (
			DataHandle handle = getHandle(viewConfig.getTypeName());
		){
			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("name", viewConfig.getName());
			List<Record> viewRecords = handle.readRecords("_view", conditions);

			for (Record record : viewRecords) {
				// Every record with the name is deleted, not only the first.
				handle.addDeleteIgnoreHistory(record.getRecordId());
			}

			// Child views of the deleted view are detached in the same transaction.
			applyViewDeleted(handle, viewName);

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error deleting view", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

	@Override
	public void deleteViewsOfType(String typeName) {
		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

		List<String> viewNamesDeleted = new ArrayList<>();

		try (
			DataHandle handle = getHandle(typeName);
		){
			// delete view config data
			for (ViewConfig viewConfig : viewConfigs) {
				// Group views are skipped.
				if (viewConfig.isGroupView()) {
					continue;
				}

				String viewName = viewConfig.getName();
				String viewTypeName = viewConfig.getTypeName();

				if (!EqualsUtil.equalsNullSafe(viewTypeName, typeName)) {
					continue;
				}

				ReadConditions conditions = new ReadConditions();
				conditions.addStringIsCondition("name", viewName);
				List<Record> readRecords = handle.readRecords("_view", conditions);
				for (Record record : readRecords) {
					handle.addDeleteIgnoreHistory(record.getRecordId());
				}

				// Names are collected so their navigation entries and config items are removed in
				// the same transaction.
				viewNamesDeleted.add(viewName);
			}

			// delete navigation entries if present
			for (String viewName : viewNamesDeleted) {
				ReadConditions conditions = new ReadConditions();
				conditions.addStringIsCondition("itemtype", "view");
				conditions.addStringIsCondition("name", viewName);

				List<Record> readRecords = handle.readRecords("_navigation", conditions);

				for (Record record : readRecords) {
					handle.addDeleteIgnoreHistory(record.getRecordId());
				}
			}

			// delete all items for view
			for (String viewName : viewNamesDeleted) {
				List<Record> configs = ConfigPersistence.readConfigsAll(handle, viewName);
				// A null result means there are no items to delete.
				if (configs != null) {
					handle.addDeleteIgnoreHistory(configs);
				}
			}

			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error deleting views", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Store the given list of navigation configuration
	 */
	@Override
	public void replaceNavConfigs(List<NavConfig> navConfigs) {

		// Delete-all and inserts go into one transaction, so an empty list leaves no navigation
		// entries.
		try (
			DataHandle handle = DataHandle.createForProjectConfig(true);
		){
			// delete existing
			handle.addDeleteAllIgnoreHistory("_navigation");

			// insert new
			List<Record> records = NavConfigPersistence.asRecords(navConfigs);

			for (Record newRecord : records) {
				handle.addInsertIgnoreHistory(newRecord);
			}

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error updating show list config", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

	/**
	 * Builds a data context with no user for the given type and creates a handle on it, as the
	 * inline cases do.
	 */
	private DataHandle getHandle(String typeName) {
		DataContext dataContext = DataContext.create(null, typeName);
		return DataHandle.create(dataContext, true);
	}

	private void applyViewRenamed(DataHandle handle, String viewNameOld, ViewConfig viewConfigNew)
		throws Exception {
		String newViewName = viewConfigNew.getName();
		// Returns without changes when the old and new names are equal.
		if (!EqualsUtil.isDifferent(viewNameOld, newViewName)) {
			return;
		}

		// update parent references
		ReadConditions childConditions = new ReadConditions();
		// Child views whose parent_item holds the old name are pointed at the new name.
		childConditions.addStringIsCondition("parent_item", viewNameOld);
		List<Record> children = handle.readRecords("_view", childConditions);
		for (Record record : children) {
			record.setStringValue("parent_item", newViewName);

			handle.addUpdateIgnoreHistory(record);
		}

		updateRenamedViewConfig(handle, viewNameOld, viewConfigNew);
	}

	/**
	 * Rename the config item content for a view
	 */
	private void updateRenamedViewConfig(DataHandle handle, String viewNameOld, ViewConfig viewConfigNew)
		throws Exception {
		String newViewName = viewConfigNew.getName();

		// update items for the view
		ReadConditions conditions = new ReadConditions(false);
		// Config content rows tagged with the old view name are moved to the new name.
		conditions.addStringIsCondition("forview", viewNameOld);
		List<Record> children = handle.readRecords("_config_content", conditions);
		for (Record record : children) {
			record.setStringValue("forview", newViewName);

			handle.addUpdateIgnoreHistory(record);
		}
	}

	/**
	 * Call when a view has been deleted
	 */
	private void applyViewDeleted(DataHandle handle, String viewNameOld) throws Exception {

		// remove parent references
		ReadConditions childConditions = new ReadConditions();
		childConditions.addStringIsCondition("parent_item", viewNameOld);

		List<Record> children = handle.readRecords("_view", childConditions);
		for (Record record : children) {
			// A child left without a parent is turned into a plain menu item.
			record.setStringValue("link_mode", "menu-item");
			record.setStringValue("parent_item", null);

			handle.addUpdateIgnoreHistory(record);
		}
	}

	/**
	 * Call after a view has been renamed
	 */
	@Override
	public void afterViewRenamed(String oldName, String newName) {
		try (
			DataHandle handle = DataHandle.createForProjectConfig(true);
		){
			// Null conditions read all navigation records; matching on itemtype and name is done
			// in the loop below.
			List<Record> navConfigs = handle.readRecords("_navigation", null);

			for (Record navConfig : navConfigs) {
				String itemType = navConfig.getStringValue("itemtype");
				String name = navConfig.getStringValue("name");

				if (!"view".equals(itemType)) {
					continue;
				}

				if (!EqualsUtil.isEqual(oldName, name)) {
					continue;
				}

				// we have found the associated navigation configuration

				navConfig.setStringValue("name", newName);

				handle.addUpdateIgnoreHistory(navConfig);
			}

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error applying view name change", e);
		}

		ConfigAccess.getInstance().resetCache();
	}

}
