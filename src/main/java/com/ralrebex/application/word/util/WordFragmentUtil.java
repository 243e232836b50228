package com.ralrebex.application.word.util;

import com.ralrebex.common.misc.StringUtilsExt;

import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * Add fragments to document
 */
public class WordFragmentUtil {

	/**
	 * Add a content fragment with parameter placeholder to the document
	 */
	public static void addFragment(XmlObject parent, String fragmentXml, Map<String, String> parameters)
				throws Exception {
		// Placeholders are replaced in the raw fragment text before it is added as XML.
		String xml = StringUtilsExt.replaceOptimized(fragmentXml, parameters);

		WordExportUtil.addXml(parent, xml);
	}

}
