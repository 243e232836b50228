package com.ralrebex.application.command;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Parameters for Edit Details dialog.
 */
public class ParamConstantsEditDetails implements IConstants {

	/** subtype parameter */
	public final static String SUBTYPE = "subtype";

	/** type name parameter */
	public static final String SUBTYPE_NAME = "subtype_name";

	/** type title parameter */
	public static final String SUBTYPE_TITLE = "subtype_title";

}
