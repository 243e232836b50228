/*
 * String keys for access rights: two parameter keys for rights of known and unknown users, and one
 * key per individual right such as reading, writing, deleting, editing navigation or running
 * scripts.
 */
package com.ralrebex.configclasses.constants;

import com.ralrebex.common.interfaces.IConstants;

public class RightConfigConstants implements IConstants {

	// ---------------
	// rights

	public static final String PARAMETER_RIGHTS_KNOWN_USERS = "rights_known_users";

	public static final String PARAMETER_RIGHTS_UNKNOWN_USERS = "rights_unknown_users";

	/**
	 * Every individual right key starts with right_, while the two parameter keys start with
	 * rights_.
	 */
	public static final String RIGHT_CONFIG_READ = "right_read_data";

	public static final String RIGHT_CONFIG_WRITE = "right_write_data";

	public static final String RIGHT_CONFIG_DELETE = "right_delete_data";

	public static final String RIGHT_CONFIG_MODIFY_NAVIGATION = "right_navigation";

	public static final String RIGHT_CONFIG_ADD_CONTENT = "right_add_content";

	public static final String RIGHT_CONFIG_EDIT_CONTENT = "right_edit_content";

	public static final String RIGHT_CONFIG_MANAGE_USERS = "right_manage_users";

	public static final String RIGHT_CONFIG_RUN_SCRIPTS = "right_run_scripts";

	public static final String RIGHT_CONFIG_EDIT_SCRIPTS = "right_edit_scripts";

}
