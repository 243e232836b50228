package com.ralrebex.data.process.sets.base;

/**
 * Common base of the sets: names of project, type and user; every kind check is false unless a set
 * overrides it.
 */
public abstract class AbstractCrudSet implements ICrudSet {

	protected String projectName;
	protected String typeName;
	protected String username;

	public String getProjectName() {
		return projectName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public boolean isInsert() {
		return false;
	}

	@Override
	public boolean isUpdate() {
		return false;
	}

	@Override
	public boolean isDelete() {
		return false;
	}

	@Override
	public boolean isHighCountChange() {
		return false;
	}
}
