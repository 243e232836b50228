/*
 * Singleton that loads example projects per language from the examples root directory and caches
 * one list of ExampleConfig per language, sorted by title. If the root is empty, or the reference
 * example has no subdirectory for the language, it first extracts a bundled zip resource into the
 * root. In each example directory, the first application XML file in the language subfolder
 * supplies the project info and type names for an ExampleConfig. getExamples loads a language
 * lazily, while getExample only searches what has already been loaded.
 */
package com.ralrebex.application.examples;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jdom2.Document;
import org.jdom2.Element;

public class ExamplesManager {

	private static final String DRAFTS_ZIP_FILENAME = "drafts.zip";

	// example used to check whether the resources exist for a language
	private static final String EXAMPLE_NAME_LN_CHECKED = "persons";

	/**
	 * An empty list counts as not loaded, so a language without examples is read from disk again
	 * on every getExamples call.
	 */
	private Map<Ln, List<ExampleConfig>> examples = new HashMap<>();

	// cached
	private static final ExampleComparator COMPARATOR = new ExampleComparator();
	private static ExamplesManager INSTANCE = new ExamplesManager();

	private ExamplesManager() {
	}

	public List<ExampleConfig> getExamples(Ln ln) {

		List<ExampleConfig> list = examples.get(ln);
		if (list == null || list.isEmpty()) {
			readExamples(ln);
		}
		// After readExamples this is never null, because readExamples always stores a list for ln
		// before any return.
		return examples.get(ln);
	}

	public ExampleConfig getExample(Ln ln, String directoryName) {

		// Expects getExamples(ln) to have run first; otherwise the map lookup is null and the loop
		// throws. Matching uses the directory name, not the title.
		for (ExampleConfig example : examples.get(ln)) {
			if (example.getName().equals(directoryName)) {
				return example;
			}
		}
		return null;
	}

	private void readExamples(Ln ln) {

		// reset existing
		List<ExampleConfig> list = examples.get(ln);
		if (list == null) {
			list = new ArrayList<>();
			examples.put(ln, list);
		}
		// The same list object is cleared and refilled, so a list returned earlier to a caller
		// changes along with it.
		list.clear();

		File rootDir = Environment.getExamplesRootDirectory();
		File[] files = rootDir.listFiles();

		// listFiles returns null when the root is not a readable directory, which is treated like
		// an empty root.
		boolean resourcesMissing = files == null || files.length == 0;
		if (!resourcesMissing) {
			// Only one reference example is checked, for example root/persons/<language>; other
			// examples missing that language do not trigger extraction.
			File subdir = getExamplesSubdir(EXAMPLE_NAME_LN_CHECKED, ln);
			if (!subdir.exists()) {
				resourcesMissing = true;
			}
		}

		// After extraction the root is listed again so the new directories are seen.
		if (resourcesMissing) {
			readFromZipFile();

			// refresh files
			files = rootDir.listFiles();
		}

		if (files == null || files.length == 0) {
			return;
		}

		for (File exampleDir : files) {
			if (exampleDir.isDirectory()) {
				readExample(ln, exampleDir);
			}
		}

		// Sorts the lists of every cached language, not only ln.
		sortExamples();
	}

	private void readFromZipFile() {

		File directory = Environment.getExamplesRootDirectory();
		File zipFileLocation = new File(directory, DRAFTS_ZIP_FILENAME);

		// A relative resource name, resolved against this class's package.
		InputStream zipStream = getClass().getResourceAsStream(DRAFTS_ZIP_FILENAME);
		if (zipStream == null) {
			Log.error("Cannot access resource", getClass().getName(), DRAFTS_ZIP_FILENAME);
			return;
		}

		try {
			// The resource is copied to a real file first because ZipFile opens a file path, not a
			// stream.
			FileUtils.writeInputStream(zipStream, zipFileLocation);
		} catch (IOException e1) {
			Log.error("Error writing file for examples", zipFileLocation, e1);
			return;
		}

		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(zipFileLocation);

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				// Entries whose size is unknown report -1 and pass this check; only an explicit
				// size of zero is skipped.
				if (entry.getSize() == 0) {
					Log.warning("Cannot use file in zip file", entry.getName());
					continue;
				}

				String path = entry.getName();
				// Each entry's stored path is placed under the examples root, so the directory
				// layout in the zip becomes the layout on disk.
				File newFile = new File(directory, path);
				newFile = newFile.getAbsoluteFile();

				InputStream inputStream = zipFile.getInputStream(entry);
				FileUtils.writeInputStream(inputStream, newFile);

				inputStream.close();
			}

		} catch (IOException e) {
			Log.error("Error reading zip file", e);

		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					Log.error("Error closing zip file", e);
				}
			}
		}

		// Reached whenever the copy was written, including after extraction errors, so the
		// temporary zip is removed from the examples root.
		FileUtils.deleteFile(zipFileLocation);
	}

	private void readExample(Ln ln, File directory) {

		String exampleName = directory.getName();

		// The example's language subfolder; if it is missing, listFiles returns null and the
		// example is skipped with a warning.
		File exampleDirLanguage = getExamplesSubdir(exampleName, ln);

		File[] xmlFiles = exampleDirLanguage.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				if (SystemConstants.isXmlApplFile(pathname)) {
					return true;
				}
				return false;
			}
		});

		if (xmlFiles == null || xmlFiles.length == 0) {
			Log.warning("No examples found", directory, exampleDirLanguage);
			return;
		}

		// Only the first matching file is used, and listFiles gives no ordering guarantee when
		// several match.
		File configFile = xmlFiles[0];
		Pair<String, Document> readResult = XmlUtils.readXML(configFile);

		Document document = readResult.getSecond();
		// A file that cannot be read is skipped without a message here; the first part of the read
		// result is not used.
		if (document == null) {
			return;
		}

		Element rootElement = document.getRootElement();

		Element projectInfo = rootElement.getChild("projectinfo");

		Element typesRoot = XmlUtils.getChild(rootElement, "_types");

		ExamplesManager.this.readExampleConfiguration(ln, exampleName, exampleDirLanguage, projectInfo, typesRoot);
	}

	/**
	 * Without a projectinfo element, the directory name doubles as the title and the image is
	 * "image.png".
	 */
	private void readExampleConfiguration(Ln ln, String exampleName, File path, Element projectInfoElem, Element typesRoot) {

		ExampleConfig config = null;

		if (projectInfoElem != null) {
			String title = projectInfoElem.getChildText("title");
			String description = projectInfoElem.getChildText("description");
			String descriptionText = projectInfoElem.getChildText("descriptionText");
			String image = projectInfoElem.getChildText("image");

			config = new ExampleConfig(path, exampleName, title, description, descriptionText, image);

		} else {
			// use name as title, use generic image
			config = new ExampleConfig(path, exampleName, exampleName, null, null, "image.png");
		}

		if (typesRoot != null) {
			List<Element> types = typesRoot.getChildren("type");
			for (Element type : types) {
				String name = XmlUtils.getAttributeOrElementValue(type, "name");
				// Types without a name are left out of the config.
				if (name != null) {
					config.addExistingType(name);
				}
			}
		}

		// Relies on readExamples having stored the list for ln before any example is read.
		this.examples.get(ln).add(config);
	}

	private void sortExamples() {

		for (Entry<Ln, List<ExampleConfig>> entry : examples.entrySet()) {
			List<ExampleConfig> list = entry.getValue();
			Collections.sort(list, COMPARATOR);
		}
	}

	/**
	 * Builds root/<example>/<language constant name>; for a constant named DE that is
	 * root/persons/DE.
	 */
	public static File getExamplesSubdir(String examplesDirName, Ln ln) {

		File root = Environment.getExamplesRootDirectory();
		File path = new File(root, examplesDirName);
		path = new File(path, ln.name());
		return path;
	}

	public static ExamplesManager getInstance() {
		return INSTANCE;
	}

	/**
	 *	Compare example-objects by title
	 */
	private static class ExampleComparator implements Comparator<ExampleConfig> {

		/**
		 * Orders by title only, and Collections.sort is stable, so examples with equal titles keep
		 * the order in which they were read.
		 */
		@Override
		public int compare(ExampleConfig first, ExampleConfig second) {

			String title1 = first.getTitle();
			String title2 = second.getTitle();

			return CompareUtil.compareNullSafe(title1, title2);
		}

	}

}
