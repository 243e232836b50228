/*
 * Holds one navigation position read from a Record: view mode, type name, record id and the name
 * of another module being edited. The constructor reads every field once. The equals overload
 * compares all four values, and NavigationStateManager uses it to skip a state that repeats the
 * last one.
 */
package com.ralrebex.frontend.navigation.state;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.configclasses.project.module.ViewMode;

public class NavigationState {

	private final ViewMode viewMode;
	private final String typeName;
	/**
	 * Starts empty and gets its id in the constructor; getRecordId returns this same instance, so
	 * changes made through it alter this state.
	 */
	private final RecordId recordId = new RecordId();
	private String moduleEdited = null;

	public NavigationState(Record record) {
		this.viewMode = ViewMode.getFromPersistenceString(record.getStringValue("viewMode"));
		this.moduleEdited = record.getStringValue("otherModuleName");

		this.typeName = record.getStringValue("typeName");
		this.recordId.setId(LongUtil.parseLong(record.getStringValue("id")));
	}

	public ViewMode getViewMode() {
		return viewMode;
	}

	public String getTypeName() {
		return typeName;
	}

	public Long getId() {
		return recordId.getId();
	}

	public PathSteps getPath() {
		return recordId.getSteps();
	}

	public RecordId getRecordId() {
		return recordId;
	}

	public String getModuleEdited() {
		return moduleEdited;
	}

	/**
	 * This overload takes a NavigationState, so it is chosen only when the argument's static type
	 * is NavigationState; Object.equals is left as it is.
	 */
	public boolean equals(NavigationState otherState) {
		if (otherState == null) {
			return false;
		}

		// View modes are compared by reference, while the string fields and the record id use a
		// null-safe comparison.
		if (this.viewMode != otherState.viewMode) {
			return false;
		}

		if (!EqualsUtil.equalsNullSafe(this.moduleEdited, otherState.moduleEdited)) {
			return false;
		}

		if (!EqualsUtil.equalsNullSafe(this.typeName, otherState.typeName)) {
			return false;
		}

		if (!EqualsUtil.equalsNullSafe(this.recordId, otherState.recordId)) {
			return false;
		}

		return true;
	}

}
