/*
 * Holds the element names used for document sections, arguments, bullet points, pro/contra blocks
 * and content, along with a fixed separator string for pro/contra entries.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.common.interfaces.IConstants;

public class DocumentConstants implements IConstants {

	public static final String ELEMENT_DOC_SECTION = "doc_section";
	public static final String ELEMENT_DOC_SECTION_ARGUMENT = "argument";
	public static final String ELEMENT_BULLET_POINTS = "bullet_points";
	public static final String ELEMENT_PRO_CONTRA = "pro_contra";
	public static final String PRO_CONTRA_SEPARATOR = "#-#-#-#-#-#-#-#-#-#";
	public static final String ELEMENT_CONTENT = "content";

}
