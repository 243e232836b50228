/*
 * Tells reads and writes which data store to target: either a data category, or a type name with
 * an optional user display name. The factories choose between these. createForTypeName sends
 * "_access-history" and "_notification" to project state and "_userpref" to app user state, and
 * gives every other type name a type context. Equality and hashing use the category and the type
 * name only, so contexts that differ only in user display name are treated as equal.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.context.IDataContext;

public class DataContext implements IDataContext {

    public static enum DataCategory {
	LICENSES_DATA, APP_USERS_CONFIG, APP_USER_STATE, PROJECT_DATA, PROJECT_STATE, PROJECT_CONFIG
    }

    /**
     * Stays null for contexts built from a type name; those built from a category leave typeName
     * and userDisplayName null.
     */
    private DataCategory dataCategory;

    /**
     * If present, the name of the type to read the data for
     */
    private String typeName;

    /**
     * If present, the name of the user to read the data for
     */
    private String userDisplayName;

    public DataContext(DataCategory dataCategory) {
	this.dataCategory = dataCategory;
    }

    private DataContext(String typeName, String userDisplayName) {
	this.typeName = typeName;
	this.userDisplayName = userDisplayName;
    }

    /**
     * Has neither category nor type, so it equals every other context made by create() or
     * createSystemWriteContext().
     */
    public static DataContext create() {
	return new DataContext(null, null);
    }

    /**
     * moduleName does not affect the context that is built.
     */
    public static DataContext create(String moduleName, String typeName) {
	return new DataContext(typeName, null);
    }

    public static DataContext create(String moduleName, String typeName, String userDisplayName) {
	return new DataContext(typeName, userDisplayName);
    }

    public static DataContext createSystemWriteContext() {
	return create();
    }

    /**
     * The special type names are matched exactly; any other name, including null, falls through to
     * a type context.
     */
    public static DataContext createForTypeName(String moduleName, String typeName) {
	// special typenames, of not-user state
	if ("_access-history".equals(typeName) || "_notification".equals(typeName)) {
	    return createProjectState();
	}
	if ("_userpref".equals(typeName)) {
	    return createAppUserState();
	}

	return create(moduleName, typeName);
    }

    public static DataContext createAppUserState() {
	return new DataContext(DataCategory.APP_USER_STATE);
    }

    public static DataContext createAppUsersConfig() {
	return new DataContext(DataCategory.APP_USERS_CONFIG);
    }

    public static DataContext createProjectConfig() {
	return new DataContext(DataCategory.PROJECT_CONFIG);
    }

    public static DataContext createProjectState() {
	return new DataContext(DataCategory.PROJECT_STATE);
    }

    public static DataContext createProjectData() {
	return new DataContext(DataCategory.PROJECT_DATA);
    }

    public static DataContext createLicensesData() {
	return new DataContext(DataCategory.LICENSES_DATA);
    }

    /**
     * userDisplayName is left out here to match equals, so equal contexts always share a hash
     * code.
     */
    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((dataCategory == null) ? 0 : dataCategory.hashCode());
	result = prime * result + ((typeName == null) ? 0 : typeName.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	DataContext other = (DataContext) obj;
	// Enum constants are singletons, so comparing by identity is enough.
	if (dataCategory != other.dataCategory)
	    return false;
	if (typeName == null) {
	    if (other.typeName != null)
		return false;
	} else if (!typeName.equals(other.typeName))
	    return false;
	return true;
    }

    @Override
    public String getUserDisplayName() {
	return userDisplayName;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    /**
     * Puts each field on its own line; unset fields print as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataContext [");
        sb.append("\n dataCategory=");
        sb.append(dataCategory);
        sb.append("\n typeName=");
        sb.append(typeName);
        sb.append("\n userDisplayName=");
        sb.append(userDisplayName);
        sb.append("]");
	return sb.toString();
    }

}
