package com.ralrebex.manage.util;

import com.ralrebex.manage.constant.CodeFileConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

/**
 * File helpers for the code functions
 */
public class CodeFileUtils {

	/**
	 * Path steps of the file below the image root (CodeFileConstants.RESOURCES_IMG), file name last
	 */
	public static List<String> getSubdirs(File file) {
		LinkedList<String> steps = new LinkedList<String>();
		File current = file;
		while (current != null && !current.equals(CodeFileConstants.RESOURCES_IMG)) {
			steps.addFirst(current.getName());
			current = current.getParentFile();
		}
		return steps;
	}

	/**
	 * Write the text to the file (UTF-8), replacing its content
	 */
	public static void writeToFile(File file, String text) throws UnsupportedEncodingException, IOException {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			writer.write(text);
		}
	}

}
