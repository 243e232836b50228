package com.ralrebex.application.project.config;

import com.ralrebex.configclasses.project.module.ViewConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * An element in the view tree, can have children.
 * The root is the group with no view element, the view configs are stored as the hierarchy.
 *
 */
public class ViewGroup {

	private String heading = null;
	private ViewConfig view;
	private List<ViewGroup> childGroups = new ArrayList<ViewGroup>();
	
	/**
	 * Child node holding a single view, with no heading and no children of its own.
	 */
	private ViewGroup(ViewConfig view) {
		this.view = view;
	}
	
	// root element init
	public ViewGroup(List<ViewConfig> views, String heading) {
		// The root keeps view null, which isRoot relies on. Each view becomes a direct child.
		this.addChildViews(views);
		
		this.heading = heading;
	}

	public boolean isRoot() {
		return this.view == null;
	}

	public ViewConfig getView() {
		return view;
	}

	public void addChildViews(List<ViewConfig> views) {
		for (ViewConfig view : views) {
			this.childGroups.add(new ViewGroup(view));
		}
	}
	
	public void addChildView(ViewConfig view) {
		this.childGroups.add(new ViewGroup(view));
	}
	
	/**
	 * Get group that is a child element with the given view name.
	 * 
	 * @return null if group not found
	 */
	public ViewGroup getGroup(String name) {
		for (ViewGroup group : childGroups) {
			// Throws NullPointerException for a null name or a child built from a null view. The
			// first match wins when names repeat.
			if (name.equals(group.getView().getName())) {
				return group;
			}
		}
		return null;
	}

	public List<ViewGroup> getChildGroups() {
		return childGroups;
	}

	public String getHeading() {
		return heading;
	}
	
	public static ViewGroup create(List<ViewConfig> viewConfigurations) {
		// A root created this way has no heading.
		return new ViewGroup(viewConfigurations, null);
	}
	
}
