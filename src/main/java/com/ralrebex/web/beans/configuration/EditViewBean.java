/*
 * Backs a form that creates or edits a view configuration, holding its name, label, description,
 * selected type, a working copy of its filter tree and three sort slots. getInit reads the
 * request: with a viewEdited parameter it loads that view through ConfigAccess, and with a create
 * parameter it clears the form. It then refreshes the attribute list for the selected type.
 * getFilterItems flattens the filter tree into display rows carrying nesting level, connector and
 * a per-render id. Actions that change the form end in reloadPage, which forwards to the edit page
 * and keeps the edited view name in the query.
 */
package com.ralrebex.web.beans.configuration;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.IFilterDef;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Backing bean for View edit form
 *
 */
@Deprecated
@SuppressWarnings("cast")
public class EditViewBean extends BaseBean {

	/**
	 * Read from the request on each getInit; null means no existing view was requested, and
	 * reloadPage builds its query from it.
	 */
	private String viewNameEdited;

	private String viewName;

	private String viewLabel;

	private String viewDescription;

	private String typeSelected = null;

	/**
	 * Attributes of the selected type, refilled by applyTypeSelectedInternal only when the type
	 * resolves.
	 */
	private final List<TypeAttribute> source = new ArrayList<>();

	private final List<TypeAttribute> target = new ArrayList<>();

	/**
	 * Reset at the start of each getFilterItems call, so row ids run 0, 1, 2 and so on within one
	 * render.
	 */
	private int nextFilterItemId = 0;

	private int nextGroupId = 0;

	/**
	 * Working filter tree: an and-group with one seed setting after reset, or a copy of the edited
	 * view's filter.
	 */
	private FilterGroupDef filterRoot;

	/**
	 * Non-null only after initEditFilter loaded a view; getViewIsEdited and getPageTitle decide
	 * the mode from it.
	 */
	private ViewConfig viewEdited;

	/**
	 * Holds three empty pairs after reset, one slot per sort level.
	 */
	private List<Pair<String, String>> sortSettings;

	/**
	 * View name at the last forward from getInit, compared there to decide whether to forward
	 * again.
	 */
	private String prevViewName = null;

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public EditViewBean(ContextBean contextBean) {
		super(contextBean);

		// Runs after super so the filter root and sort slots exist before any getter is called.
		reset();
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

	/**
	 * Called as the page's init property and returns an empty string, so it adds nothing to the
	 * output.
	 */
	public String getInit() {
		// check for edited view name
		viewNameEdited = getStringParameter("viewEdited");
		// Without viewEdited the form keeps its current values across calls unless a create
		// parameter is present, which clears them.
		if (viewNameEdited == null) {
			String createParameter = getStringParameter("create");
			// reset (if called with create)
			if (createParameter != null) {
				reset();
			}
		} else {
			// edit existing filter
			initEditFilter();
		}

		// Passes false because getInit decides on its own below whether to forward.
		applyTypeSelectedInternal(false);

		// Example: editing "orders" for the first time leaves prevViewName null and viewName
		// "orders", so the name is stored and the page forwarded; a later getInit with the same
		// name does not forward again.
		if (!EqualsUtil.equalsNullSafe(prevViewName, viewName)) {
			prevViewName = viewName;
			reloadPage();
		}

		return "";
	}

	/**
	 * Clears the form values and rebuilds the filter and sort slots; viewNameEdited and source are
	 * left as they are.
	 */
	private void reset() {
		viewName = null;
		viewEdited = null;
		viewLabel = null;
		viewDescription = null;
		typeSelected = null;
		prevViewName = null;

		filterRoot = new FilterGroupDef(AbstractFilterDef.FilterConnector.and);
		initFilterRoot();

		sortSettings = new ArrayList<>();
		sortSettings.add(new Pair<>());
		sortSettings.add(new Pair<>());
		sortSettings.add(new Pair<>());
	}

	private void initFilterRoot() {
		// Seed row: empty column, equals mode and a fixed value, so the filter list always starts
		// with one row.
		filterRoot.addFilterSetting(new FilterSettingDef("", AbstractFilterDef.FilterMode.equals, "neu"));
	}

	/**
	 * Requires ConfigAccess to return a view for the name, since its getters are called directly;
	 * when the view has no filter, filterRoot keeps its previous content.
	 */
	private void initEditFilter() {
		// set name
		viewName = viewNameEdited;

		// load filter for edited view
		viewEdited = ConfigAccess.getInstance().getViewConfiguration(viewNameEdited);

		// set label, description
		viewLabel = viewEdited.getItemLabel();
		viewDescription = viewEdited.getDescription();

		// set type name
		typeSelected = viewEdited.getTypeName();

		// set filter
		if (viewEdited.getFilter() != null) {
			// copy filter (instead of using directly), so
			// we can edit it, but edits are only applied
			// to this bean - changes are saved upon explicit
			// save operation, so we can reset
			filterRoot = viewEdited.getFilter().createCopy();
		}
	}

	public void applyTypeSelected() {
		applyTypeSelectedInternal(true);
	}

	/**
	 * Returns early when typeSelected is null or unknown, leaving source unchanged; reload true
	 * also forwards to the page.
	 */
	public void applyTypeSelectedInternal(boolean reload) {
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeSelected);
		if (typeDef == null) {
			return;
		}
		source.clear();
		source.addAll(typeDef.getAttributes());

		if (reload) {
			reloadPage();
		}
	}

	public void resetFilter() {
		// reset empties the root group, and initFilterRoot then adds the seed row back so the form
		// shows one row again.
		filterRoot.reset();
		initFilterRoot();
		reloadPage();
	}

	/**
	 * @return the filterItems
	 */
	public List<FilterItem> getFilterItems() {
		nextFilterItemId = 0;
		return getFilterItems(filterRoot, 0);
	}

	/**
	 * Walks the group depth first: each setting becomes a row at the given level, and each
	 * subgroup's rows are inserted in place at level plus one. The first row of a group has no
	 * connector and its last setting row is flagged. Example: and{A, or{B, C}, D} gives A id 0
	 * level 0 no connector, B id 1 level 1 no connector, C id 2 level 1 or and last, D id 3 level
	 * 0 and and last.
	 */
	private List<FilterItem> getFilterItems(FilterGroupDef group, int level) {
		List<FilterItem> result = new ArrayList<>();

		int indexLastItem = -1;

		for (IFilterDef item : group.getSettings()) {
			if (item instanceof FilterSettingDef) {
				FilterSettingDef setting = (FilterSettingDef) item;
				FilterItem newItem = new FilterItem(level, setting, group, nextFilterItemId++);
				if (result.isEmpty()) {
					newItem.setConnectorBefore(null);
				}
				result.add(newItem);
				indexLastItem = result.size() - 1;
			} else if (item instanceof FilterGroupDef) {
				FilterGroupDef subgroup = (FilterGroupDef) item;
				List<FilterItem> subitems = getFilterItems(subgroup, level + 1);
				result.addAll(subitems);
			}
		}

		// Only setting rows count here, so a group holding only subgroups flags none of its rows.
		if (indexLastItem != -1) {
			FilterItem last = result.get(indexLastItem);
			last.setLastItem(true);
		}

		return result;
	}

	public List<Integer> getSortingRows() {
		return Arrays.asList(1);
	}

	/**
	 * @return the sort settings
	 */
	public List<Pair<String, String>> getSortSettings() {
		return sortSettings;
	}

	/**
	 * Returns an empty list when no type is selected or the name is unknown, so the page can
	 * iterate without a null check.
	 */
	public Collection<TypeAttribute> getTypeColumns() throws Exception {
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeSelected);
		if (typeDef == null) {
			return new ArrayList<>();
		}
		return typeDef.getAttributes();
	}

	/**
	 * @return the typeSelected
	 */
	public String getTypeSelected() {
		return typeSelected;
	}

	/**
	 * @param typeSelected
	 */
	public void setTypeSelected(String typeSelected) {
		this.typeSelected = typeSelected;
	}

	/**
	 * Example: with viewNameEdited "orders" the target is "EditViewPage.xhtml?viewEdited=orders",
	 * so the next getInit loads the same view again.
	 */
	private void reloadPage() {
		if (viewNameEdited == null) {
			forwardTo("EditViewPage.xhtml");
		} else {
			forwardTo("EditViewPage.xhtml?viewEdited=" + viewNameEdited);
		}
	}

	private int getNextGroupId() {
		return nextGroupId++;
	}

	public boolean getViewIsEdited() {
		return (viewEdited != null);
	}

	/**
	 * Picks one of two fixed titles depending on whether an existing view was loaded.
	 */
	public String getPageTitle() {
		if (getViewIsEdited()) {
			return "View bearbeiten";
		}
		return "View anlegen";
	}

	public boolean getHasTypeSelected() {
		return (typeSelected != null);
	}

	/**
	 * A line item in the list displaying the filter
	 *
	 */
	public static class FilterItem {

		private int level = 0;

		private final FilterSettingDef filterSetting;

		/**
		 * Starts as the group's connector; getFilterItems clears it for the first row of each
		 * group.
		 */
		private AbstractFilterDef.FilterConnector connectorBefore;

		private final FilterGroupDef group;

		private boolean lastItem = false;

		/**
		 * Unique within one getFilterItems pass and exposed as text by getName.
		 */
		private final int itemid;

		/**
		 * Constructor
		 *
		 * @param level
		 * @param filterSetting
		 * @param group
		 * @param itemid
		 */
		public FilterItem(int level, FilterSettingDef filterSetting, FilterGroupDef group, int itemid) {
			super();
			this.level = level;
			this.filterSetting = filterSetting;
			this.connectorBefore = group.getConnector();
			this.group = group;
			this.itemid = itemid;
		}

		/**
		 * @return the level
		 */
		public int getLevel() {
			return this.level;
		}

		/**
		 * @return the filterSetting
		 */
		public FilterSettingDef getFilterSetting() {
			return this.filterSetting;
		}

		/**
		 * @return the connectorBefore as display text
		 */
		public String getConnectorBeforeString() {
			// Null for the first row of a group, so no connector text is shown; and and or map to
			// fixed words, and any other value uses its enum name.
			if (this.connectorBefore == null) {
				return null;
			}
			if (this.connectorBefore == AbstractFilterDef.FilterConnector.and) {
				return "und";
			}
			if (this.connectorBefore == AbstractFilterDef.FilterConnector.or) {
				return "oder";
			}
			return this.connectorBefore.toString();
		}

		/**
		 * Returns a list whose length equals level, e.g. level 2 gives "0" and "1".
		 */
		public List<String> getLevels() {
			List<String> result = new ArrayList<>();
			for (int i = 0; i < this.level; i++) {
				result.add("" + i);
			}
			return result;
		}

		/**
		 * @param connectorBefore
		 */
		public void setConnectorBefore(AbstractFilterDef.FilterConnector connectorBefore) {
			this.connectorBefore = connectorBefore;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return "" + this.itemid;
		}

		/**
		 * @return the group
		 */
		public FilterGroupDef getGroup() {
			return this.group;
		}

		/**
		 * @return the lastItem
		 */
		public boolean isLastItem() {
			return this.lastItem;
		}

		/**
		 * @param lastItem
		 */
		public void setLastItem(boolean lastItem) {
			this.lastItem = lastItem;
		}

	}

	/**
	 * @return the viewName
	 */
	public String getViewName() {
		return this.viewName;
	}

	/**
	 * @param viewName
	 */
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	/**
	 * @return the viewLabel
	 */
	public String getViewLabel() {
		return this.viewLabel;
	}

	/**
	 * @param viewLabel
	 */
	public void setViewLabel(String viewLabel) {
		this.viewLabel = viewLabel;
	}

	/**
	 * @return the viewDescription
	 */
	public String getViewDescription() {
		return this.viewDescription;
	}

	/**
	 * @param viewDescription
	 */
	public void setViewDescription(String viewDescription) {
		this.viewDescription = viewDescription;
	}
}
