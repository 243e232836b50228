package com.ralrebex.configclasses.custom;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.custom.IViewSpecificConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapping custom config elements.<br>
 * <br>
 * Here, list of config objects is managed per view names of whom the config is valid.
 */
public class ViewSpecific<T extends IViewSpecificConfig> {
	
	private List<T> contents = new ArrayList<>();
	
	/**
	 * main is not checked. getMain finds it only if its view names are null.
	 */
	public ViewSpecific(T main) {
		contents.add(main);
	}
	
	/**
	 * The first entry with null view names counts as main, so the result can be null.
	 */
	public T getMain() {
		for (T content : contents) {
			if (content.getViewNames() == null) {
				return content;
			}
		}
		return null;
	}
	
	/**
	 * Get custom content for the given multiple-view names
	 * @param viewNames - comma separated list of view names
	 */
	public T get(String viewNames) {
		// Exact string match, so "a,b" does not match "b,a".
		for (T content : contents) {
			if (EqualsUtil.isEqual(viewNames, content.getViewNames())) {
				return content;
			}
		}
		return null;
	}

	public T getForViewName(String viewName) {
		// The first entry listing the name wins, so a view named in several entries resolves to
		// the earliest.
		for (T content : contents) {
			String viewNames = content.getViewNames();
			List<String> viewNamesOfConfig = StringUtils.splitByComma(viewNames);
			if (viewNamesOfConfig.contains(viewName)) {
				return content;
			}
		}
		return null;
	}
	
	public void set(String viewNames, T content) {
		// Only entries with the identical view-names string are replaced. The new entry is
		// appended at the end.
		removeAll(viewNames);
		contents.add(content);
	}	
	
	public List<T> getList() {
		// Returns the live list, so changes made by callers affect this object.
		return contents;
	}

	private void removeAll(String viewNames) {
		// Iterator.remove avoids ConcurrentModificationException while removing during the loop.
		Iterator<T> it = contents.iterator();		
		while (it.hasNext()) {
			T content = it.next();
			String current = content.getViewNames();
			if (EqualsUtil.isEqual(current, viewNames)) {
				it.remove();
			}
		}
	}	
}
