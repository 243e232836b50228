/*
 * Keys under which per-user interface state is stored, such as opened projects, window sizes,
 * recent icons, language and design.
 */
package com.ralrebex.configclasses.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants for User Interface Configuration.
 *
 * Values that are stored as User Configuration
 */
public class UserConfigConstants implements IConstants {

	public final static String MY_PROJECTS_OPENED = "my_projects_opened";
	
	/**
	 * Ends in an underscore, unlike the other keys, so it forms only the front of a key.
	 */
	public static final String TOGGLE_AREAS_PREFIX = "menu_ext_top_state_";

	public final static String WINDOW_SIZE_KEY = "window_size";

	public final static String WINDOW_SIZE_DEBUG_KEY = "window_size_debug";

	public final static String WINDOW_SIZE_BINARY_KEY = "window_size_binary";
	
	public final static String LAST_COMMAND = "last_command";

	/**
	 * Distinct from USER_DESIGN_CONFIG, whose value is just design.
	 */
	public static final String USER_DESIGN = "user_design";

	public static final String RECENT_ICONS_USED = "recent_icons_used";

	public static final String RECENT_ICONS_USED_ANNOTATIONS = "recent_icons_used_annotations";

	public static final String EXPORT_PRESET = "export_options_selected";

	public static final String USER_LANGUAGE = "language";

	public static final String USER_DESIGN_CONFIG = "design";

}
