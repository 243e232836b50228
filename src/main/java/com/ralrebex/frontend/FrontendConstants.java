/*
 * Holds the default list and details page names and the parameter keys that carry a target type
 * and target id.
 */
package com.ralrebex.frontend;

import com.ralrebex.common.interfaces.IConstants;

public class FrontendConstants implements IConstants {

	public static String DEFAULT_LIST_PAGE = "TablePage";
	public static String DEFAULT_DETAILS_PAGE = "DetailsPage";

	public static String TargetType = "targetType";
	public static String TargetId = "targetId";

}
