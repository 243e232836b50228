/*
 * Fixed local directories that the code generators read from and write into; LANG_OUT and
 * IMG_CLASS_DIR are built from PROJECTS_DIR, and RESOURCES_IMG from RUNTIME_RICH_DIR.
 */
package com.ralrebex.manage.constant;

import java.io.File;

/**
 * Constants for local paths and files
 */
public class CodeFileConstants {

	public static File PROJECTS_DIR = new File("X:/Code/projects");

	public static File RUNTIME_RICH_DIR = new File("X:/Code/runtime_rich");

	public static File LANG_OUT = new File(PROJECTS_DIR, "Common/src/com/ralrebex/common/" +
			"lang/languages/LangTexts.java");

	public static File RESOURCES_IMG = new File(RUNTIME_RICH_DIR, "resources/img");

	public static File IMG_CLASS_DIR = new File(PROJECTS_DIR,
			"CommonHtml/src/com/ralrebex/htmlclient/constants");

}
