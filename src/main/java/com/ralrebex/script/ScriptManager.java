/*
 * Keeps one shared static list of script files that readScripts rebuilds and every getter filters.
 * A rebuild clears the list and adds the system scripts, from the servlet classpath in web mode or
 * the installation directory otherwise. It then adds the application scripts from the working
 * directory and sorts with ScriptFile.COMPARATOR. Each add first removes any entry with the same
 * relative path, so an application script replaces a system script of that path. Getters see only
 * what the last read found, so readScripts must run first; getScriptText loads a file's text on
 * demand.
 */
package com.ralrebex.script;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.script.misc.ScriptFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Script management.
 * 
 */
public class ScriptManager {

	private static String SEPARATOR_SERVLET = "/";

	private static String RICH_CLIENT_SCRIPT_RELDIR = "resources/scripts";

	private static String RICH_CLIENT_SCRIPT_TEMPLATES_RELDIR = "resources/scripts/templates";

	private static String WEB_SCRIPT_DIR_REFERENCE = "classpath:/resources/scripts";

	private static String WEB_RESOURCES_PREFIX = "/resources/scripts/";

	private static String WEB_RESOURCES_SELECTOR = "classpath:/resources/scripts/**";

	/**
	 * Shared by all methods; entries are added only through addScriptFile and dropped at the start
	 * of each read.
	 */
	private static List<ScriptFile> scripts = new ArrayList<ScriptFile>();

	/**
	 * This and the templates directory below are set only by a non-web read and stay null until
	 * one happens.
	 */
	public static File applicationScriptsDir = null;

	public static File applicationScriptTemplatesDir = null;

	/**
	 * Read scripts.
	 * 
	 * @param force
	 * @param findScript
	 *            - if script is provided and is in list, then might take the current list and not read again
	 */
	public static void readScripts(boolean force, String findScript) {
		// Without force, a read happens only if the list is empty or findScript is not in it. A
		// null findScript never matches, so it also triggers a read. With force the list is always
		// reread.
		boolean read = true;

		if (!force) {
			read = false;

			if (scripts.isEmpty()) {
				read = true;
			}
			else {
				ScriptFile scriptExisting = getScript(findScript);
				if (scriptExisting == null) {
					read = true;
				}
			}
		}

		if (!read) {
			return;
		}

		// Clearing first means scripts removed since the last read drop out of the list.
		scripts.clear();

		readScriptsOfSystem();
		// The application pass runs second, so its files replace system files with equal relative
		// paths.
		readScriptsOfApplication();

		Collections.sort(scripts, ScriptFile.COMPARATOR);
	}

	/**
	 * @return the script files to list for the script list panel
	 */
	public static List<ScriptFile> getJsAndGroovyFiles() {
		List<ScriptFile> list = new ArrayList<ScriptFile>();
		for (ScriptFile file : scripts) {
			if (file.isJavascript() || file.isGroovy()) {
				list.add(file);
			}
		}

		return list;
	}

	public static List<ScriptFile> getGroovyFiles() {
		List<ScriptFile> list = new ArrayList<ScriptFile>();
		for (ScriptFile file : scripts) {
			if (file.isGroovy()) {
				list.add(file);
			}
		}

		return list;
	}
	
	public static List<ScriptFile> getJsFiles() {
		List<ScriptFile> list = new ArrayList<ScriptFile>();
		for (ScriptFile file : scripts) {
			if (file.isJavascript()) {
				list.add(file);
			}
		}

		return list;
	}

	public static List<ScriptFile> getTemplateFiles() {
		List<ScriptFile> list = new ArrayList<ScriptFile>();
		for (ScriptFile file : scripts) {
			if (file.isTemplate()) {
				list.add(file);
			}
		}

		return list;
	}

	public static List<ScriptFile> getApplicationFiles() {
		List<ScriptFile> list = new ArrayList<ScriptFile>();
		for (ScriptFile file : scripts) {
			if (file.isSystemScript()) {
				continue;
			}

			list.add(file);
		}

		return list;
	}

	public static ScriptFile getScript(String pathAndFilename) {
		for (ScriptFile file : scripts) {
			if (file.getPathAndFile().equals(pathAndFilename)) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Returns text only when a template has exactly this path, otherwise null, even if a
	 * non-template script has that path.
	 */
	public static String getTemplateText(String filename) {
		for (ScriptFile file : scripts) {
			if (file.isTemplate() && file.getPathAndFile().equals(filename)) {
				return getScriptText(filename);
			}
		}

		return null;
	}

	/**
	 * Reads the text anew on every call; returns null when no entry has this path.
	 */
	public static String getScriptText(String scriptname) {
		for (ScriptFile file : scripts) {
			String fullPath = file.getPathAndFile();
			if (EqualsUtil.isEqual(fullPath, scriptname)) {
				return readScript(file);
			}
		}

		return null;
	}

	/**
	 * Read the system scripts.
	 */
	private static void readScriptsOfSystem() {
		List<ScriptFile> files = new ArrayList<ScriptFile>();

		// Web mode lists classpath resources through the system file provider; the rich client
		// walks the installation scripts directory.
		if (Environment.isWeb()) {
			SystemInst.IFileInputStreamProvider fileProvider = SystemInst.getFileInputStreamProvider();

			readFilesForServlet(fileProvider, WEB_RESOURCES_PREFIX, WEB_RESOURCES_SELECTOR, files);
		}
		else {
			File workingDirectoryScripts = Environment.getInstallationDirSubDir(RICH_CLIENT_SCRIPT_RELDIR);
			File workingDirectoryTemplates = Environment.getInstallationDirSubDir(RICH_CLIENT_SCRIPT_TEMPLATES_RELDIR);

			// The same directory is passed as root and start, so relative paths are computed from
			// the scripts directory itself.
			readLocalFiles(workingDirectoryScripts, workingDirectoryScripts, files, true);

			applicationScriptsDir = workingDirectoryScripts;
			applicationScriptTemplatesDir = workingDirectoryTemplates;
		}
	}

	/**
	 * Read application scripts
	 */
	private static void readScriptsOfApplication() {
		// Application scripts come from the working scripts directory and are flagged as
		// non-system.
		File workingDirectoryScripts = ApplicationInst.getWorkingDirectoryScripts();
		readLocalFiles(workingDirectoryScripts, workingDirectoryScripts, scripts, false);
	}

	private static void readFilesForServlet(SystemInst.IFileInputStreamProvider fileProvider, String root, String path,
			List<ScriptFile> files) {
		List<String> content = fileProvider.getContent(path);
		if (content == null) {
			Log.warning("Cannot read servlet content for path, maybe empty directory", path);
			return;
		}

		// Blank entries are skipped; every other entry is added as a system script, using what
		// getTextAfter yields for the root prefix as its relative path.
		for (String entry : content) {
			if (entry.trim().isEmpty()) {
				continue;
			}

			String relative = StringUtils.getTextAfter(entry, root);
			addScriptFile(entry, relative, true);
		}
	}

	private static void readLocalFiles(File rootDirectory, File directory, List<ScriptFile> files,
			boolean isSystemScript) {
		File[] filesArr = directory.listFiles();
		// listFiles gives null when the directory is missing or unreadable, so such a directory
		// simply adds nothing.
		if (filesArr == null) {
			// no files found
			return;
		}

		for (File file : filesArr) {
			// Relative paths are taken from the fixed root rather than the current directory, so
			// files found by recursion keep their subdirectory names.
			String relative = FileUtils.getPathBetween(rootDirectory, file);
			// Lowercasing here makes the extension checks in addScriptFile ignore case for local
			// files; servlet entries arrive unchanged.
			String name = file.getName().toLowerCase();

			if (file.isDirectory()) {
				readLocalFiles(rootDirectory, file, files, isSystemScript);
			}
			else {
				addScriptFile(name, relative, isSystemScript);
			}
		}
	}

	private static void addScriptFile(String name, String relative, boolean isSystemScript) {
		name = FileUtils.getPathIndependantStyle(name);
		relative = FileUtils.getPathIndependantStyle(relative);

		File pathRelative = new File(relative);
		List<String> steps = FileUtils.getPath(pathRelative);
		// The last step of the relative path is dropped, and the remaining steps joined with "/"
		// form the path.
		steps.remove(steps.size() - 1);

		String path = StringUtils.join(steps, SEPARATOR_SERVLET);

		ScriptFile.ScriptType type = null;
		// Every name gets a type here; an unrecognised ending falls through to TEMPLATE_PLAIN, so
		// readme.txt is listed as a plain template.
		if (name.endsWith(".js")) {
			type = ScriptFile.ScriptType.JS;
		}
		else if (name.endsWith(".java") || name.endsWith(".groovy")) {
			type = ScriptFile.ScriptType.GROOVY;
		}
		else {
			type = ScriptFile.ScriptType.TEMPLATE_PLAIN;
			if (name.endsWith(".html") || name.endsWith(".htm")) {
				type = ScriptFile.ScriptType.TEMPLATE_HTML;
			}
		}

		if (type == null) {
			Log.warning("Cannot read script file, unknown type", name);
			return;
		}

		// Removing entries with the same relative path keeps paths unique, which getScript and
		// getScriptText rely on to find a single file.
		removeScripts(relative);

		ScriptFile scriptFile = new ScriptFile(relative, path, type, isSystemScript);
		scripts.add(scriptFile);
	}

	/**
	 * Removes the given script
	 * 
	 * @param relativePathWithFilename
	 */
	private static void removeScripts(String relativePathWithFilename) {
		Iterator<ScriptFile> iterator = scripts.iterator();
		while (iterator.hasNext()) {
			ScriptFile scriptFile = iterator.next();
			if (EqualsUtil.isEqual(relativePathWithFilename, scriptFile.getPathAndFile())) {
				iterator.remove();
			}
		}
	}

	private static String readScript(ScriptFile scriptFile) {
		boolean isSystemScript = scriptFile.isSystemScript();

		String result = null;
		if (isSystemScript) {
			String filepath;
			// System scripts are read as resources: a classpath reference in web mode, an
			// installation-relative path in the rich client; any other environment throws
			// IllegalArgumentException.
			if (Environment.isWeb()) {
				filepath = WEB_SCRIPT_DIR_REFERENCE + "/" + scriptFile.getPathAndFile();
			}
			else if (Environment.isRichClient()) {
				filepath = RICH_CLIENT_SCRIPT_RELDIR + "/" + scriptFile.getPathAndFile();
			}
			else {
				throw new IllegalArgumentException("Unknown environment to read system script file: "
						+ scriptFile.getPathAndFile());
			}

			SystemInst.IFileInputStreamProvider fileProvider = SystemInst.getFileInputStreamProvider();
			InputStream inputStream = fileProvider.getStream(filepath);
			result = FileUtils.readStreamToString(inputStream);

			// The stream is closed after reading; a close failure is only logged and the text
			// already read is kept.
			try {
				inputStream.close();
			}
			catch (IOException e) {
				Log.warning("Failed to close stream", e);
			}
		}
		else {
			// The working scripts directory is fetched anew on each call; an IOException is logged
			// and null returned.
			File workingDirectoryScripts = ApplicationInst.getWorkingDirectoryScripts();
			File file = new File(workingDirectoryScripts, scriptFile.getPathAndFile());

			try {
				result = FileUtils.readFile(file);
			}
			catch (IOException e) {
				Log.error("Failed to read file", e);
			}
		}

		return result;
	}

	/**
	 * Tries to get the script type for the filename ending.
	 * 
	 * @param filename
	 * @return
	 */
	public static ScriptFile.ScriptType getScriptTypeForEnding(String filename) {
		ScriptFile.ScriptType scriptType = null;

		// Case is ignored, and unlike addScriptFile, .java maps to JAVA rather than GROOVY;
		// Report.HTML gives TEMPLATE_HTML.
		String filenameLower = filename.toLowerCase();
		if (filenameLower.endsWith(".java")) {
			scriptType = ScriptFile.ScriptType.JAVA;
		}
		else if (filenameLower.endsWith(".groovy")) {
			scriptType = ScriptFile.ScriptType.GROOVY;
		}
		else if (filenameLower.endsWith(".js")) {
			scriptType = ScriptFile.ScriptType.JS;
		}
		else if (filenameLower.endsWith(".html") || filenameLower.endsWith(".htm")) {
			scriptType = ScriptFile.ScriptType.TEMPLATE_HTML;
		}
		else {
			// else might be script without ending
			scriptType = ScriptFile.ScriptType.TEMPLATE_PLAIN;
		}

		return scriptType;
	}
}
