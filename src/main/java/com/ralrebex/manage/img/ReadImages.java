/*
 * Generates Java constant classes for the image files under RESOURCES_IMG. readDir walks the tree
 * depth-first and skips excluded folders. Each file's top-level folder selects a class, whose
 * header is written the first time that folder is seen, and each file adds one constant line.
 * Builders are kept in sbMap by class name, and end closes each one and writes it to
 * IMG_CLASS_DIR. The state is static and reset at the start of every readImages call, so repeated
 * button presses do not accumulate output.
 */
package com.ralrebex.manage.img;

import com.ralrebex.manage.constant.CodeFileConstants;
import com.ralrebex.manage.util.CodeFileUtils;
import com.ralrebex.manage.util.CodeUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Create Img classes
 */
public class ReadImages {

	private static StringBuilder sb = new StringBuilder();

	private static Map<String, StringBuilder> sbMap = new HashMap<String, StringBuilder>();

	private static String currentDir = null;

	/**
	 * Compared with File.equals in readDir, so an entry only excludes a folder whose path is built
	 * the same way as the walked path.
	 */
	private static Set<File> dirsExcluded = new HashSet<File>();

	static {
		// exclude select icons
		dirsExcluded.add(new File(CodeFileConstants.RUNTIME_RICH_DIR, "resources/img/select"));
	}

	public static void readImages() {
		sb.setLength(0);
		sbMap.clear();

		File directory = CodeFileConstants.RESOURCES_IMG;

		readDir(directory);

		end();
	}

	private static void end() {
		for (Map.Entry<String, StringBuilder> entry : sbMap.entrySet()) {
			String classname = entry.getKey();

			StringBuilder sb = entry.getValue();

			endFile(sb, classname);
		}
	}

	private static void readDir(File directory) {
		if (dirsExcluded.contains(directory)) {
			return;
		}

		File[] files = directory.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				readDir(file);
			} else {
				handleFile(file);
			}
		}
	}

	private static void handleFile(File file) {
		List<String> steps = CodeFileUtils.getSubdirs(file);

		// The last step is the file name; when it is the only step there is no folder to name a
		// class after, so the file is skipped.
		List<String> stepsDirsOnly = steps.subList(0, steps.size() - 1);
		if (stepsDirsOnly.isEmpty()) {
			return;
		}
		String nextDir = stepsDirsOnly.get(0);

		if (currentDir == null || !currentDir.equals(nextDir)) {
			sb.append("\n");
			currentDir = nextDir;
		}

		createCode(nextDir, nextDir, file);
	}

	private static void createCode(String subDir, String firstDir, File file) {
		String classname = "Img" + getSubdirForClassname(subDir);

		StringBuilder sb = sbMap.get(classname);
		if (sb == null) {
			sb = new StringBuilder();
			sbMap.put(classname, sb);

			startFile(sb, firstDir, classname);
		}

		writeEntry(file, sb);
	}

	private static void writeEntry(File file, StringBuilder sb) {
		List<String> steps = CodeFileUtils.getSubdirs(file);

		List<String> stepsDirsOnly = steps.subList(0, steps.size() - 1);

		List<String> subDirsOnly = steps.subList(1, stepsDirsOnly.size());

		String nextDir = stepsDirsOnly.get(0);

		if (currentDir == null || !currentDir.equals(nextDir)) {
			sb.append("\n");
			currentDir = nextDir;
		}

		String filename = steps.get(steps.size() - 1);

		StringBuilder constName = new StringBuilder();
		// The middle steps, between the top folder and the file name, form the constant's prefix,
		// e.g. steps [menu, small, open-file.png] give "SMALL", and with the file part added
		// below, "SMALL_OPEN_FILE".
		for (int i = 1; i < steps.size() - 1; i++) {
			if (constName.length() > 0) {
				constName.append("_");
			}
			constName.append(steps.get(i).toUpperCase());
		}

		// remove the file extension (last four characters)
		String filenameShort = filename.substring(0, filename.length() - 4);

		// update name for constant
		filenameShort = filenameShort.replaceAll("-", "_");
		filenameShort = filenameShort.toUpperCase();

		if (constName.length() > 0) {
			constName.append("_");
		}
		constName.append(filenameShort);

		// The path relative to DIR leaves out the top folder because DIR already contains it; for
		// the example above it is "small/open-file.png", and when join yields null the file name
		// alone is used.
		String filepath = CodeUtils.join(null, subDirsOnly, "/");

		if (filepath == null) {
			filepath = filename;
		} else {
			filepath = filepath + "/" + filename;
		}

		sb.append("	public static final String " + constName + " = DIR + \"" + filepath + "\";\n");
	}

	/**
	 * Capitalises the first letter, drops the first underscore and capitalises the letter after
	 * it, e.g. "menu_icons" gives "MenuIcons" and "icons" gives "Icons"; any later underscore is
	 * kept.
	 */
	private static String getSubdirForClassname(String subDir) {
		int index = subDir.indexOf("_");
		if (index == -1) {
			return subDir.substring(0, 1).toUpperCase() + subDir.substring(1);
		}

		return subDir.substring(0, 1).toUpperCase() + subDir.substring(1, index)
				+ subDir.substring(index + 1, index + 2).toUpperCase() + subDir.substring(index + 2);
	}

	private static void startFile(StringBuilder sb, String firstDir, String classname) {
		sb.append("package com.ralrebex.htmlclient.constants;\n");
		sb.append("\n");
		sb.append("public class " + classname + " {\n");
		// DIR is the prefix every constant of the class is appended to, e.g.
		// "resources/img/menu/".
		sb.append("	public static final String DIR = \"resources/img/" + firstDir + "/\";\n");
		sb.append("\n");
	}

	private static void endFile(StringBuilder sb, String classname) {

		sb.append("}\n");

		// A write failure is only printed, so the remaining classes are still written.
		File out = new File(CodeFileConstants.IMG_CLASS_DIR, classname + ".java");

		try {
			CodeFileUtils.writeToFile(out, sb.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
