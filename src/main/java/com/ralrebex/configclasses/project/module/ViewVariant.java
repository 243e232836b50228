/*
 * Lists the calendar view variants and converts them to and from stored strings through one
 * mapping filled in the static block.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.configclasses.util.PersistenceMapping;

public enum ViewVariant {

	WEEK, MONTH, TIMELINE;


	private static PersistenceMapping<ViewVariant> mapping = new PersistenceMapping<ViewVariant>();

	static {
		mapping.add(WEEK, "week");
		mapping.add(MONTH, "month");
		mapping.add(TIMELINE, "timeline");
	}

	public boolean isWeek() {
		return this == WEEK;
	}

	public boolean isMonth() {
		return this == MONTH;
	}

	public boolean isTimeline() {
		return this == TIMELINE;
	}

	/**
	 * The two overloads differ only in argument type: one turns a variant into its stored string,
	 * the other turns a stored string back into a variant.
	 */
	public static String get(ViewVariant viewMode) {
		return mapping.get(viewMode);
	}

	public static ViewVariant get(String viewMode) {
		return mapping.get(viewMode);
	}

}
