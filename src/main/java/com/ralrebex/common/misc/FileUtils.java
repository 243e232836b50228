/*
 * Static helpers for local files: writing and reading bytes or text, copying and deleting trees,
 * checking and cleaning names and paths, picking names that do not clash, trimming large text
 * files, and gathering size statistics. Writers create missing parent directories through
 * mkdirsOfParent or mkdirs before opening a stream. getUnusedFilenameInDirectory is the one place
 * that probes for a free numbered name; temp files, timestamped output, moves and the temp copy
 * used for trimming all go through it. The only shared state is the list of image endings, filled
 * once when the class loads; the statistics walk carries its counts in a DirectoryStatistics
 * object passed down the recursion.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.PrimitiveIterator;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;

public class FileUtils implements IUtil {

	/**
	 * Buffer size in bytes (10240), used both for the copy array and for the BufferedOutputStream
	 * in writeInputStream.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 1024 * 10;

	/**
	 * Negated regex class: it matches every character that is not an ASCII letter, digit,
	 * underscore, dot or hyphen, so getValidFilename replaces exactly those characters.
	 */
	private static final String VALID_CHARACTERS_FILENAME = "[^a-zA-Z0-9_\\.-]";

	/**
	 * Characters stripped by getRemoveInvalidFilenameCharacters and getValidFilenameOrChange; path
	 * separators are kept apart in the next list so that path cleaning can keep them.
	 */
	private static final List<String> INVALID_CHARACTERS_FILENAME = Arrays.asList(new String[] { ":", "|", "*", "?", "\"", "<", ">" });
	private static final List<String> INVALID_CHARACTERS_PATH = Arrays.asList(new String[] { "\\", "/" });

	private static final String FILE_PNG = "png";
	private static final String FILE_GIF = "gif";
	private static final String FILE_JPG = "jpg";
	private static final String FILE_JPEG = "jpeg";
	private static final String FILE_BMP = "bmp";
	private static final String FILE_SVG = "svg";
	private static final String FILE_PDF = "pdf";
	private static final String FILE_TXT = "txt";
	private static final String FILE_ZIP = "zip";

	public static final String DIR_SEPARATOR_WINDOWS = "\\";
	public static final String DIR_SEPARATOR_LINUX = "/";

	public static final String DIR_SEPARATOR_INDEPENDANT = DIR_SEPARATOR_LINUX;

	/**
	 * Lowercase endings without a dot; isImageFile compares a lowercased ending against this list.
	 */
	private static List<String> IMAGE_FILE_ENDINGS = new ArrayList<>();

	static {

		IMAGE_FILE_ENDINGS.add(FILE_PNG);
		IMAGE_FILE_ENDINGS.add(FILE_GIF);
		IMAGE_FILE_ENDINGS.add(FILE_JPG);
		IMAGE_FILE_ENDINGS.add(FILE_JPEG);
		IMAGE_FILE_ENDINGS.add(FILE_BMP);
		IMAGE_FILE_ENDINGS.add(FILE_SVG);

	}

	/**
	 * Creates missing parent directories, then replaces any existing content of the file with the
	 * given bytes; a null array fails at the log call before anything is written.
	 */
	public static void writeToFile(byte[] bytes, File file) throws IOException {

		Log.inOut("Writing bytes to file", bytes.length, file);

		mkdirsOfParent(file);

		try (FileOutputStream fis = new FileOutputStream(file)) {
			fis.write(bytes);
		}

	}

	/**
	 * Write input stream to file. Closes input stream at end.
	 *
	 * @param is
	 * @param file
	 * @throws IOException
	 */
	public static void writeInputStream(InputStream is, File file) throws IOException {

		Log.inOut("Writing stream to file", file);

		mkdirsOfParent(file);

		// The stream given by the caller is copied in chunks until read returns -1; the finally
		// block closes it even when the copy fails, so callers must not reuse it.
		try (FileOutputStream fis = new FileOutputStream(file); BufferedOutputStream bos = new BufferedOutputStream(fis, DEFAULT_BUFFER_SIZE)) {
			byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
			for (int byteCount = is.read(buffer); byteCount != -1; byteCount = is.read(buffer)) {
				bos.write(buffer, 0, byteCount);
			}
		} finally {
			is.close();
		}

	}

	/**
	 * A null text or a null file only logs a warning and returns without throwing; the text is
	 * always encoded as UTF-8, whatever the platform default is.
	 */
	public static void writeToFile(File file, String text) throws UnsupportedEncodingException, IOException {

		if (text == null) {
			Log.warning("No text to write into file", file);
			return;
		}

		if (file == null) {
			Log.warning("No file specified to write into");
			return;
		}

		Log.inOut("Writing text to file", text.length(), file);

		// Resolving the absolute file first gives a relative name such as "out.txt" the working
		// directory as its parent, instead of a null parent.
		File parentAbsoluteFile = file.getAbsoluteFile().getParentFile();
		mkdirs(parentAbsoluteFile);

		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(text.getBytes("UTF-8"));
		}

	}

	/**
	 * The name becomes name + rendered time + "." + ending, and if that still exists in the
	 * directory a number is added by getUnusedFileInDirectory before writing.
	 */
	public static void writeToUnusedFile(File directory, String name, String ending, String text) throws UnsupportedEncodingException, IOException {

		String timeRendered = DateUtils.renderTimeForFilename(new Date());
		String filename = name + timeRendered + "." + ending;

		File out = getUnusedFileInDirectory(directory, filename);
		writeToFile(out, text);

	}

	public static void copyFile(File sourceFile, File destFile) throws IOException {

		Log.debug("Copy file", sourceFile.getAbsolutePath(), destFile.getAbsolutePath());

		// Only a missing destination needs its parents created; an existing destination is
		// truncated by the FileOutputStream below.
		if (!destFile.exists()) {
			mkdirsOfParent(destFile);
			destFile.createNewFile();
		}

		try (FileInputStream inputStream = new FileInputStream(sourceFile); FileOutputStream outputStream = new FileOutputStream(destFile)) {

			FileChannel source = inputStream.getChannel();
			FileChannel destination = outputStream.getChannel();
			// One transferFrom call copies source.size() bytes starting at position 0 of the
			// destination.
			destination.transferFrom(source, 0, source.size());

		}

	}

	/**
	 * Throws exception when file cannot be read.
	 *
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String readFile(File file) throws IOException {
		// A missing file gives null rather than an exception; the bytes are decoded with the
		// platform default charset, unlike writeToFile, which writes UTF-8.
		byte[] bytes = readFileBytes(file);

		if (bytes == null) {
			return null;
		}

		return new String(bytes);
	}

	public static byte[] readFileBytes(String file) throws IOException {
		return readFileBytes(new File(file));
	}

	/**
	 * Returns null with a warning when the file does not exist; otherwise reads the whole file
	 * into one array.
	 */
	public static byte[] readFileBytes(File file) throws IOException {

		if (!file.exists()) {
			Log.warning("File to read bytes does not exist", file);
			return null;
		}

		try (RandomAccessFile fileAccess = new RandomAccessFile(file, "r")) {

			long longlength = fileAccess.length();
			// The cast keeps only the low 32 bits, so any length that does not fit an int (2 GB or
			// more) gives a different value and is rejected instead of allocating a wrong-sized
			// array.
			int length = (int) longlength;
			if (length != longlength) {
				throw new IOException("File size >= 2 GB");
			}
			byte[] data = new byte[length];

			fileAccess.readFully(data);

			return data;

		}

	}

	/**
	 * Returns only the first line, or null for an empty file; the reader uses the platform default
	 * charset.
	 */
	public static String readFileLine(File file) throws UnsupportedEncodingException, IOException {

		String line = null;

		try (BufferedReader br = new BufferedReader(new FileReader(file));) {

			line = br.readLine();

		}

		return line;

	}

	/**
	 * Polls up to 15 times with 200 ms pauses, about 3 seconds in all, and returns silently
	 * whether or not the file appeared.
	 */
	public static void waitForFileExists(File file) {
		for (int i = 0; i < 15; i++) {
			if (file.exists()) {
				return;
			}

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes all content depth first and then the directory itself, so the given directory is
	 * removed too, not only emptied.
	 */
	public static void cleanDirectory(File directory) {

		File[] files = directory.listFiles();
		for (File file : files) {

			if (file.isDirectory()) {
				cleanDirectory(file);
			} else {
				file.delete();
			}

		}

		directory.delete();

	}

	/**
	 * Recreates the tree of source under target; each excluded name is matched against plain file
	 * names at every depth, while directories are always descended into.
	 */
	public static void copyAllFiles(File source, File target, String... filenamesExcluded) throws IOException {

		mkdirs(target);

		File[] files = source.listFiles();
		for (File file : files) {
			String filename = file.getName();

			if (file.isDirectory()) {
				File nextTarget = new File(target, filename);
				copyAllFiles(file, nextTarget, filenamesExcluded);
			} else {

				boolean doCopy = true;
				for (String excluded : filenamesExcluded) {
					// Matching is by exact name, so excluding "a.txt" skips every file called
					// "a.txt" in any subdirectory.
					if (EqualsUtil.equalsNullSafe(excluded, filename)) {
						doCopy = false;
					}
				}

				if (doCopy) {
					File targetFile = new File(target, filename);
					copyFile(file, targetFile);
				}

			}

		}

	}

	public static void copyAllFilesVerbose(File source, File target) throws IOException {

		System.out.println("Copy: " + source.getAbsolutePath() + " -> " + target.getAbsolutePath());

		copyAllFiles(source, target);

	}

	/**
	 * Get input stream of the file. Need to be closed later.
	 *
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static FileInputStream getInputStream(File file) throws IOException {
		return new FileInputStream(file);
	}

	/**
	 * Get input stream of a temp file that is only needed until the caller has read it: closing
	 * the stream deletes the file.
	 */
	public static FileInputStream getInputStreamDeletedOnClose(final File file) throws FileNotFoundException {
		// The anonymous subclass deletes the file only after the stream is closed; if the caller
		// never closes the stream, the file stays.
		return new FileInputStream(file) {
			@Override
			public void close() throws IOException {
				super.close();
				file.delete();
			}
		};
	}

	/**
	 * Get relative path bewteen path and file, path should be part of file
	 * path.
	 *
	 * @param path
	 * @param file
	 * @return
	 */
	public static String getPathBetween(File path, File file) {

		String pathStr = path.getAbsolutePath();
		String filePath = file.getAbsolutePath();

		// The prefix is only cut when it ends at a separator, so for path "/a/b" the file
		// "/a/b/c/d.txt" gives "c/d.txt", while "/a/bc/x" is not cut and only loses its leading
		// separator, giving "a/bc/x".
		if (filePath.startsWith(pathStr) && ((filePath.length() == pathStr.length()) || pathStr.endsWith(File.separator) || filePath.startsWith(File.separator, pathStr.length()))) {
			filePath = filePath.substring(pathStr.length());
		}

		// Both separator styles are removed from the start here, whatever the current platform
		// uses.
		if (filePath.startsWith(DIR_SEPARATOR_WINDOWS) || filePath.startsWith(DIR_SEPARATOR_LINUX)) {
			filePath = filePath.substring(1);
		}

		return filePath;

	}

	/**
	 *
	 * @param fileRelative
	 * @return list of file path, e.g. {"top", "subdir", "deepdir", "filename"}
	 */
	public static List<String> getPath(File fileRelative) {

		// Walks up through getParentFile, collecting names leaf first, and reverses at the end so
		// the top directory comes first; for "top/sub/file" the list is built as file, sub, top
		// and returned as top, sub, file.
		List<String> path = new ArrayList<>();

		File current = fileRelative;
		while (current != null) {

			String name = current.getName();
			path.add(name);

			// go up
			current = current.getParentFile();

		}

		Collections.reverse(path);

		return path;

	}

	/**
	 * Return whether path is a relative path. Should be more an "has made up
	 * parts".
	 *
	 * @param path
	 * @return
	 */
	public static boolean isRelative(String path) {

		File file = new File(path);
		return !file.isAbsolute();

	}

	/**
	 * Any occurrence of ".." counts, even inside a name such as "a..b", so this check errs towards
	 * reporting a parent path.
	 */
	public static boolean isPathToParentOrAbsolute(String path) {

		boolean toParent = path.contains("..");
		if (toParent) {
			return true;
		}

		File file = new File(path);
		if (file.isAbsolute()) {
			return true;
		}

		return false;
	}

	/**
	 * A path that reaches upward or is absolute is cut down to its last name: "../x/y.txt" and
	 * "/etc/y.txt" both become "y.txt"; other relative paths keep their directories.
	 */
	public static String ensureNotParentPath(String path) {

		String result = path;

		boolean isParentPath = isPathToParentOrAbsolute(path);

		boolean useNameOnly = false;

		File file = new File(path);

		if (isParentPath) {
			useNameOnly = true;
		}

		if (useNameOnly) {
			String nameOnly = file.getName();
			result = nameOnly;
		}

		// Applied in every case, with both separator styles, after the optional cut to the name.
		result = StringUtils.removeFromStartAndEnd(result, DIR_SEPARATOR_LINUX, DIR_SEPARATOR_WINDOWS);

		return result;

	}

	/**
	 * First strips the characters of INVALID_CHARACTERS_FILENAME, then removes upward or absolute
	 * parts with ensureNotParentPath; separators inside a relative path survive.
	 */
	public static String ensureIsValidPathNoInvalidCharacters(String filepath) {

		String validFilename = getRemoveInvalidFilenameCharacters(filepath);

		validFilename = ensureNotParentPath(validFilename);

		return validFilename;

	}

	public static String ensureIsValidFilename(String filename) {

		if (isValidFilename(filename)) {
			return filename;
		}

		return getValidFilename(filename);

	}

	/**
	 * An invalid path falls back to getValidFilename, which also replaces separators with "-", so
	 * the result is a single name, not a path.
	 */
	public static String ensureIsValidPath(String filepath) {

		if (isValidPath(filepath)) {
			return filepath;
		}

		return getValidFilename(filepath);

	}

	public static boolean isImageFile(String filename) {

		if (filename == null) {
			return false;
		}

		filename = filename.toLowerCase();

		// Names shorter than three characters are rejected before looking for the dot.
		if (filename.length() < 3) {
			return false;
		}

		// there must be a point before the ending
		int index = filename.lastIndexOf(".");
		if (index == -1) {
			return false;
		}

		// The ending is the text after the last dot, so "Photo.JPG" gives "jpg" and matches, while
		// "archive.png.zip" gives "zip" and does not.
		String ending = filename.substring(index + 1).toLowerCase();

		return IMAGE_FILE_ENDINGS.contains(ending);
	}

	public static boolean isZipFile(String filename) {
		return hasEnding(filename, FILE_ZIP);
	}

	public static boolean isPdfFile(String filename) {
		return hasEnding(filename, FILE_PDF);
	}

	public static boolean isTxtFile(String filename) {
		return hasEnding(filename, FILE_TXT);
	}

	public static boolean isSvgFile(String filename) {
		return hasEnding(filename, FILE_SVG);
	}

	private static boolean hasEnding(String filename, String ending) {
		if (filename == null) {
			return false;
		}

		filename = filename.toLowerCase();

		// The name must be longer than the ending so that at least the dot fits; for "zip", a name
		// of three characters is rejected and ".zip" passes the endsWith check below.
		if (filename.length() < (ending.length() + 1)) {
			return false;
		}

		return filename.endsWith("." + ending);
	}

	public static boolean isValidPath(String path) {

		// Null or empty counts as invalid; the remaining checks rely on Paths.get rejecting
		// strings it cannot parse, such as one with a NUL character, and on getCanonicalPath
		// failing with an IOException.
		if ((path == null) || path.isEmpty()) {
			return false;
		}

		try {
			Paths.get(path);
		} catch (InvalidPathException ex) {
			return false;
		}

		File file = new File(path);

		try {
			file.getCanonicalPath();
			return true;
		} catch (IOException e) {
			return false;
		}

	}

	/**
	 * A valid filename is a valid path with no parent part, so "a.txt" passes and "dir/a.txt" does
	 * not.
	 */
	public static boolean isValidFilename(String filenameOnly) {

		boolean validPath = isValidPath(filenameOnly);
		if (validPath) {
			File file = new File(filenameOnly);
			if (file.getParentFile() != null) {
				return false;
			}
		}

		return validPath;

	}

	/**
	 * Only "&" and "'" are checked here; a path containing either is reported as unfit.
	 */
	public static boolean containsInvalidCharactersForProcess(String path) {

		if (path.contains("&")) {
			return true;
		}

		if (path.contains("'")) {
			return true;
		}

		return false;

	}

	/**
	 * Returns the given name untouched when it is free; otherwise it splits off the ending and
	 * counts upward until a name is free.
	 */
	public static String getUnusedFilenameInDirectory(File path, String filename) {

		File file = new File(path, filename);

		if (!file.exists()) {
			return filename;
		}

		Pair<String, String> filenameWithEnding = getFilenameWithEnding(filename);
		String beforeEnding = filenameWithEnding.getFirst();
		String ending = filenameWithEnding.getSecond();

		// use end number or...
		Pair<String, Integer> endNumber = StringUtils.getEndNumber(beforeEnding);
		// getEndNumber signals a missing trailing number with -1; a trailing number 5 makes the
		// search start at 6, no number makes it start at 2.
		boolean hasNumber = (endNumber.getSecond() != -1);
		int counter;
		if (hasNumber) {
			counter = endNumber.getSecond() + 1;
		} else {
			// ... add number
			counter = 2;
		}

		String newFilename = null;

		// Since the first probe found the file present, this loop runs at least once, so
		// newFilename is set by the time it is returned.
		while (file.exists()) {
			String newName = endNumber.getFirst() + counter;
			// A name without a dot has no ending, so no dot is appended to the numbered name.
			if (ending == null) {
				newFilename = newName;
			} else {
				newFilename = newName + "." + ending;
			}

			// check new filename
			file = new File(path, newFilename);

			counter++;
		}

		return newFilename;

	}

	/**
	 * Get filename and ending, like "image.jpg" returns ["image", "jpg"]
	 *
	 * @param filename
	 * @return
	 */
	public static Pair<String, String> getFilenameWithEnding(String filename) {

		Pair<String, String> filenameWithEnding = new Pair<String, String>();

		// Splits at the last dot, so "archive.tar.gz" gives "archive.tar" and "gz"; with no dot
		// only the first element is set.
		int lastIndex = filename.lastIndexOf(".");
		if (lastIndex != -1) {
			filenameWithEnding.setFirst(filename.substring(0, lastIndex));
			filenameWithEnding.setSecond(filename.substring(lastIndex + 1));
		} else {
			filenameWithEnding.setFirst(filename);
		}

		return filenameWithEnding;

	}

	public static String applyEnding(String filename, String ending) {

		Pair<String, String> existingFile = getFilenameWithEnding(filename);
		String newFilename = existingFile.getFirst();
		// The ending is appended as given, with no dot added: "image.jpg" with ".png" gives
		// "image.png", but with "png" gives "imagepng".
		newFilename = newFilename + ending;

		return newFilename;

	}

	public static File getUnusedFileInDirectory(File path, String filename) {

		String filenameFound = getUnusedFilenameInDirectory(path, filename);
		return new File(path, filenameFound);

	}

	/**
	 * A directory with a parent gets a free sibling name; without a parent the search happens
	 * inside the directory itself.
	 */
	public static File getUnusedDirectorySibling(File originalDir, String suffix) {

		if (originalDir.getParentFile() != null) {
			return getUnusedDirectoryInDirectory(originalDir.getParentFile(), originalDir.getName(), suffix);
		}

		return getUnusedDirectoryInDirectory(originalDir, originalDir.getName(), suffix);

	}

	public static File getUnusedDirectoryInDirectory(File baseDir, String orgname, String suffix) {

		// The first candidate has no number; then counting starts at 2, so "out" with "_copy"
		// gives "out_copy", then "out_copy2", "out_copy3".
		File directory = new File(baseDir, orgname + suffix);

		int counter = 2;

		while (directory.exists()) {
			directory = new File(baseDir, orgname + suffix + counter);
			counter++;
		}

		return directory;

	}

	/**
	 * Delete file or all files in directory. Do not delete given files.
	 *
	 * @param file
	 *            - file or directory
	 * @param filenamesExcluded
	 * @throws IOException
	 */
	public static void deleteRecursive(File file, String... filenamesExcluded) throws IOException {

		String filename = file.getName();

		// Children are handled first, so a directory is empty by the time its own delete runs
		// unless an excluded file kept it from emptying.
		if (file.isDirectory()) {
			for (File c : file.listFiles()) {
				deleteRecursive(c, filenamesExcluded);
			}
		}

		if (file.isFile()) {

			boolean doDelete = true;
			for (String excluded : filenamesExcluded) {
				if (EqualsUtil.equalsNullSafe(excluded, filename)) {
					doDelete = false;
				}
			}

			if (doDelete) {
				file.delete();
			}

		} else {
			// File.delete on a directory only succeeds when it is empty, so directories that still
			// hold an excluded file remain.
			file.delete();
		}

	}

	/**
	 * Returns true only when the file existed and delete succeeded; a missing file gives false.
	 */
	public static boolean deleteFile(File file) {
		if (file.exists()) {
			return file.delete();
		}

		return false;
	}

	public static void deleteFiles(File... files) {

		for (File file : files) {

			if (file.exists()) {
				file.delete();
			}

		}

	}

	/**
	 * Delete all files and subdirectories in directory, do not delete the
	 * directory itself.
	 *
	 * @param directory
	 * @throws IOException
	 */
	public static void deleteRecursiveContent(File directory) throws IOException {

		// listFiles returns null for a file that is not a directory or cannot be listed; that case
		// just returns.
		File[] files = directory.listFiles();

		if (files == null) {
			return;
		}

		for (File file : files) {

			if (file.isDirectory()) {
				deleteRecursive(file);
			} else {
				file.delete();
			}

		}

	}

	/**
	 * Every entry, file or directory, goes through ensureFileDelete, which may wait for deletion;
	 * children first so directories are empty when their turn comes.
	 */
	public static void deleteRecursiveEnsure(File file) throws IOException {

		if (file.isDirectory()) {
			for (File otherFile : file.listFiles()) {
				deleteRecursiveEnsure(otherFile);
			}
		}

		if (file.isFile()) {
			ensureFileDelete(file);
		} else {
			ensureFileDelete(file);
		}

	}

	public static void deleteRecursive(File directoryOfFile) throws IOException {

		if (directoryOfFile.isDirectory()) {
			for (File otherFile : directoryOfFile.listFiles()) {
				deleteRecursive(otherFile);
			}
		}

		directoryOfFile.delete();

	}

	/**
	 * When the first delete fails, it polls every 100 ms while the file exists and gives up after
	 * 101 pauses, about 10 seconds, printing the path instead of throwing.
	 */
	private static void ensureFileDelete(File file) {

		boolean done = file.delete();

		if (done) {
			return;
		}

		// try waiting for deletion
		int i = 0;
		while (file.exists()) {

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps waiting until the file is gone or
				// the limit is reached.
				Log.error("Wait for delete interruppted", e);
			}

			i++;

			if (i > 100) {
				System.out.println("---------------------- Unable to delete file: " + file.getAbsolutePath());
				break;
			}

		}

	}

	public static void deleteRecursiveVerbose(File directory) throws IOException {

		System.out.println("Delete: " + directory.getAbsolutePath());

		deleteRecursive(directory);

	}

	/**
	 * Deletes the directory only when it exists, is a directory and has no entries, or cannot be
	 * listed.
	 */
	public static void deleteDirectoryIfEmpty(File directory) {

		if (!directory.exists()) {
			return;
		}

		if (!directory.isDirectory()) {
			return;
		}

		File[] files = directory.listFiles();
		if ((files == null) || (files.length == 0)) {
			directory.delete();
		}

	}

	/**
	 * Given a file, delete it and also it's parent if it becomes empty.
	 *
	 * @param file
	 */
	public static void deleteFileAndParent(File file) {

		// The parent is removed only if this delete left it empty; the walk stops there and does
		// not go further up.
		file.delete();

		File parent = file.getParentFile();
		deleteDirectoryIfEmpty(parent);

	}

	/**
	 * Only the parent directory of toFile is used: the file keeps its own name, numbered when that
	 * name is taken, and the name part of toFile is ignored.
	 */
	public static void moveFileRenameIfNecessary(File fromFile, File toFile) throws IOException {

		mkdirsOfParent(toFile);

		String filename = getUnusedFilenameInDirectory(toFile.getParentFile(), fromFile.getName());

		File targetFile = new File(toFile.getParentFile(), filename);

		// renameTo does not throw on failure; a failed move is only logged, so callers cannot tell
		// from this method whether it worked.
		boolean done = fromFile.renameTo(targetFile);
		if (!done) {
			Log.warning("Failed to move file", fromFile, toFile);
		}

	}

	/**
	 * readStatistics counts every directory it enters, including the starting one, so one is
	 * subtracted here; a directory with one subdirectory and two files reports 1 directory and 2
	 * files.
	 */
	public static DirectoryStatistics getDirectoryStatistics(File directory) {

		DirectoryStatistics statistics = new DirectoryStatistics();

		readStatistics(directory, statistics);

		// do not count starting directory
		statistics.decrementDirectoriesCount();

		return statistics;

	}

	public static ArrayList<String> getFileAsArray(File file, String encoding) {

		ArrayList<String> ret = new ArrayList<String>();

		// Lines are decoded with the named encoding; errors are logged and the lines read so far
		// are returned, so an unreadable file yields an empty list rather than an exception.
		try (FileInputStream fis = new FileInputStream(file); BufferedReader br = new BufferedReader(new InputStreamReader(fis, encoding));) {
			while (br.ready()) {
				ret.add(br.readLine());
			}
		} catch (FileNotFoundException e1) {
			Log.error("Error reading file", e1);
		} catch (IOException e1) {
			Log.error("Error reading file", e1);
		}

		return ret;
	}

	/**
	 * File.length returns 0 for a missing file, so two missing files, or a missing and an empty
	 * file, count as the same size.
	 */
	public static boolean hasDifferentSize(File file1, File file2) {

		if (file1.length() != file2.length()) {
			return true;
		}

		return false;

	}

	/**
	 * Returns null for a missing file and also when reading fails, after logging; otherwise the
	 * lowercase hex MD5 of the content.
	 */
	public static String getFileMD5(File file) {

		if (!file.exists()) {
			return null;
		}

		String md5 = null;

		try (FileInputStream fis = new FileInputStream(file)) {

			md5 = DigestUtils.md5Hex(fis);

		} catch (IOException e) {
			Log.error("Error reading MD5 for file", file, e);
		}

		return md5;

	}

	public static String getMD5(String data) {
		return DigestUtils.md5Hex(data);
	}

	/**
	 * Whether file is newer.
	 *
	 * @param older
	 * @param newer
	 * @return
	 *
	 * @deprecated
	 */
	@Deprecated
	public static boolean isNewerFile(File older, File newer) {
		// Strictly earlier only; equal modification times give false.
		if (older.lastModified() < newer.lastModified()) {
			return true;
		}

		return false;
	}

	/**
	 *
	 * @param directory
	 * @param filename
	 * @return directory if filename is null
	 */
	public static File getFileOrDirectory(File directory, String filename) {
		if (filename == null) {
			return directory;
		}

		return new File(directory, filename);
	}

	/**
	 *
	 * @param fileStr
	 * @return null if any error occured
	 */
	public static File getFileIfPossible(String fileStr) {

		// new File(null) throws NullPointerException, which is caught here, so a null string
		// yields null with a warning.
		File result = null;
		try {
			result = new File(fileStr);
		} catch (Exception e) {
			Log.warning("Error parsing file input", e);
		}

		return result;

	}

	public static String getValidFilename(String filename) {

		// Every character outside letters, digits, "_", "." and "-" becomes "-", and runs of "-"
		// then shrink to one: "my file (1).txt" becomes "my-file--1-.txt" and then
		// "my-file-1-.txt".
		String updated = filename.replaceAll(VALID_CHARACTERS_FILENAME, "-");

		while (updated.contains("--")) {
			updated = updated.replaceAll("--", "-");
		}

		return updated;

	}

	public static String getValidFilenameOrChange(String title) {

		// Forward slashes are turned into "-" before the removal loops run, so they survive as
		// hyphens, while backslashes are dropped by the path loop below.
		String filename = title.replace("/", "-");

		for (String character : INVALID_CHARACTERS_FILENAME) {
			filename = filename.replace(character, "");
		}

		for (String character : INVALID_CHARACTERS_PATH) {
			filename = filename.replace(character, "");
		}

		// Runs of spaces shrink to one; the result only goes through the stricter getValidFilename
		// if it is still not a valid filename.
		while (filename.contains("  ")) {
			filename = filename.replace("  ", " ");
		}

		return ensureIsValidFilename(filename);

	}

	public static String getRemoveInvalidFilenameCharacters(String filename) {

		for (String character : INVALID_CHARACTERS_FILENAME) {
			filename = filename.replace(character, "");
		}

		return filename;

	}

	/**
	 * Both variants pick a free name in the temp directory given by Environment, numbering it when
	 * taken; the file itself is not created.
	 */
	public static File getTempFile(String filename, String ending) {

		return FileUtils.getUnusedFileInDirectory(Environment.getUserTempDirectory(), filename + "." + ending);

	}

	public static File getTempFile(String filename) {

		return FileUtils.getUnusedFileInDirectory(Environment.getUserTempDirectory(), filename);

	}

	/**
	 *
	 * @param filename
	 * @param ending
	 * @return e.g. filename = "myfilename" and ending = "xml", then
	 *         "myfilename.xml" is returned
	 */
	public static String getFilenameWithEnding(String filename, String ending) {

		return filename + "." + ending;

	}

	/**
	 *
	 * @param filename
	 * @param ending
	 * @return filename without ending
	 */
	public static String removeEnding(String filename, String ending) {

		// Only the file name is lowercased, so the ending must be passed in lowercase: "Notes.TXT"
		// with ".txt" gives "Notes", but with ".TXT" nothing is removed.
		if (filename.toLowerCase().endsWith(ending)) {
			return filename.substring(0, filename.length() - ending.length());
		}

		return filename;

	}

	/**
	 * Walks up from the child's parent comparing with File.equals, which compares path strings
	 * without resolving them, so a relative and an absolute form of the same directory do not
	 * match; a file is not its own parent.
	 */
	public static boolean isParentOf(File parent, File child) {

		if (parent == null) {
			return false;
		}

		if (child == null) {
			return false;
		}

		File current = child.getParentFile();

		while (current != null) {

			if (parent.equals(current)) {
				return true;
			}

			// go up
			current = current.getParentFile();

		}

		return false;

	}

	public static boolean isParentOfOrEqual(File parent, File child) {

		if ((parent != null) && (child != null)) {
			if (parent.equals(child)) {
				return true;
			}
		}

		return isParentOf(parent, child);

	}

	/**
	 * <pre>
	 * Limit length of text file, keeping only the last part of the given remaining length (content before is skipped).
	 * Please note: writes should be ended (@see PrintWriter close).
	 * </pre>
	 *
	 * @param file
	 * @param isKb
	 * @param maxSize
	 * @param remainingIfReduced
	 */
	public static void limitTextfile(File file, boolean isKb, int maxSize, int remainingIfReduced) {

		// With isKb both limits are counted in units of 1024 bytes; otherwise they are plain
		// bytes.
		long kbFactor = 1;
		if (isKb) {
			kbFactor = 1024;
		}

		long maxLengthBytes = kbFactor * maxSize;

		long fileLengthBytes = file.length();
		long remainingBytes = kbFactor * remainingIfReduced;

		if (fileLengthBytes <= maxLengthBytes) {
			return;
		}

		// Example with isKb, maxSize 100 and remainingIfReduced 50: a 150 KB file is 153600 bytes,
		// over the 102400 limit, so startPos is 153600 - 51200 = 102400; if remaining exceeds the
		// file length, startPos is negative and the file is left as is.
		long startPos = (fileLengthBytes - remainingBytes);
		if (startPos < 0) {
			return;
		}

		StringWriter stringWriter = new StringWriter();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {

			// skip counts characters of the reader, which decodes with the platform default
			// charset, and the rest of the file is read into memory.
			reader.skip(startPos);
			int result;
			while ((result = reader.read()) != -1) {
				stringWriter.write(result);
			}

		} catch (IOException e) {
			Log.error("Error limiting file length (read)", e);
			return;
		}

		// The whole tail is held in memory before this FileWriter opens, since opening it
		// truncates the file.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {

			PrimitiveIterator.OfInt intIterator = stringWriter.getBuffer().chars().iterator();
			while (intIterator.hasNext()) {
				writer.write(intIterator.nextInt());
			}

		} catch (IOException e) {
			Log.error("Error limiting file length (write)", e);
		}

	}

	/**
	 * Write to a new file (with mark _tmp), delete original file, rename tmp
	 * file to original file.
	 *
	 * @param file
	 * @param kb
	 * @param kbRemaining
	 */
	public static void limitTextfileWithTmpFile(File file, int kb, int kbRemaining) {

		if (!file.exists()) {
			return;
		}

		// Unlike limitTextfile, both limits here are always in KB and the tail is copied as raw
		// bytes through channels.
		long maxLengthBytes = 1024 * kb;

		long fileLengthBytes = file.length();

		if (fileLengthBytes > maxLengthBytes) {

			String filename = file.getName() + "_tmp";

			// The temp copy goes next to the original under the name plus "_tmp", numbered if that
			// name is taken.
			File fileTmp = getUnusedFileInDirectory(file.getParentFile(), filename);

			long remainingBytes = 1024 * kbRemaining;

			// For a 150 KB file and kbRemaining 50, startPos is 153600 - 51200 = 102400 and
			// bytesCountNew is 51200, the last 50 KB.
			int startPos = (int) (fileLengthBytes - remainingBytes);

			if (startPos < 0) {
				return;
			}

			long bytesCountNew = fileLengthBytes - startPos;

			try (FileInputStream inputStream = new FileInputStream(file); FileOutputStream outputStream = new FileOutputStream(fileTmp)) {

				FileChannel source = inputStream.getChannel();
				FileChannel destination = outputStream.getChannel();

				// read from start position, write to beginning of tmp file
				source.position(startPos);
				destination.transferFrom(source, 0, bytesCountNew);

			} catch (IOException e) {
				Log.error("Error limiting file length", e);
				return;
			}

			try {
				// The original is deleted before the copy takes its name; both calls report
				// failure only through their return values, which are not checked here.
				file.delete();
				fileTmp.renameTo(file);
			} catch (Exception e) {
				Log.error("Error limiting file length, delete/rename of files", e);
			}

		}

	}

	/**
	 * @param directory
	 * @return whether directory was created
	 * @throws IOException
	 */
	public static boolean mkdirs(File directory) throws IOException {
		// Returns false both when the directory already exists and when mkdirs fails.
		if (!directory.exists()) {

			return directory.mkdirs();

		}

		return false;
	}

	/**
	 * @param file
	 * @return whether directory was created
	 * @throws IOException
	 */
	public static boolean mkdirsOfParent(File file) throws IOException {
		// Uses the absolute form so a bare file name still has a parent to create.
		return mkdirs(file.getAbsoluteFile().getParentFile());
	}

	public static File getFirstFile(File directory, final String ending) throws IOException {

		// Case-sensitive match on the end of the name; which file comes first depends on the order
		// listFiles returns, which is not sorted.
		File[] files = directory.listFiles();
		for (File file : files) {
			if (file.getName().endsWith(ending)) {
				return file;
			}
		}

		return null;

	}

	/**
	 * Decodes the stream as UTF-8 and closes both writer and stream in every case; a read error is
	 * logged and gives null.
	 */
	public static String readStreamToString(InputStream is) {

		StringWriter writer = null;

		try {

			writer = new StringWriter();
			IOUtils.copy(is, writer, "UTF-8");

		} catch (IOException e) {
			Log.error("Error reading input stream", e);
			return null;
		} finally {

			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log.error("Error closing writer", e);
				}
			}

			if (is != null) {

				try {
					is.close();
				} catch (IOException e) {
					Log.error("Error closing input stream", e);
				}

			}

		}

		if (writer == null) {
			return null;
		}

		return writer.toString();

	}

	/**
	 * From a file within jar.
	 *
	 * @param clazz
	 * @param filename
	 * @return
	 * @throws Exception
	 */
	public static String readFileResource(Class<?> clazz, String filename) throws Exception {
		// getResourceAsStream resolves a name without a leading "/" relative to the package of
		// clazz.
		InputStream is = clazz.getResourceAsStream(filename);
		return readStreamToString(is);
	}

	public static boolean exists(File file) {

		if (file == null) {
			return false;
		}

		return file.exists();

	}

	public static File getFileNotParent(File directory, String filepath) {

		// Any path containing ".." is refused with null; absolute paths are not checked here.
		if (filepath.contains("..")) {
			return null;
		}

		return new File(directory, filepath);

	}

	public static String getFileSeparatorCharacter() {
		return File.separator;
	}

	public static String getPathIndependantStyle(String path) {

		if (path == null) {
			return null;
		}

		// Converts backslashes to forward slashes only; the slash form is
		// DIR_SEPARATOR_INDEPENDANT.
		return path.replace(DIR_SEPARATOR_WINDOWS, DIR_SEPARATOR_LINUX);

	}

	private static void readStatistics(File directory, DirectoryStatistics statistics) {

		// Counts the directory on entry, before its children, which is why getDirectoryStatistics
		// subtracts one afterwards.
		statistics.incrementDirectoriesCount();

		File[] files = directory.listFiles();
		for (File file : files) {

			// Entries that are neither a directory nor a regular file are skipped and add nothing.
			if (file.isDirectory()) {
				readStatistics(file, statistics);
			} else if (file.isFile()) {
				statistics.incrementFilesCount();
				statistics.addFileSize(file.length());
			}

		}

	}

	/**
	 * Mutable totals filled by readStatistics; fileSizeAllFiles is in bytes.
	 */
	public static class DirectoryStatistics {

		private int filesCount;
		private int directoriesCount;
		private long fileSizeAllFiles;

		public void incrementDirectoriesCount() {
			directoriesCount++;
		}

		public void decrementDirectoriesCount() {
			directoriesCount--;
		}

		public void incrementFilesCount() {
			filesCount++;
		}

		public void addFileSize(long size) {
			fileSizeAllFiles = fileSizeAllFiles + size;
		}

		public int getFilesCount() {
			return filesCount;
		}

		public int getDirectoriesCount() {
			return directoriesCount;
		}

		public long getFileSizeAllFiles() {
			return fileSizeAllFiles;
		}

		public double getFileSizeAllFilesKB() {
			// Floored at 1, so 512 bytes report 1.0 KB rather than 0.5.
			double value = (fileSizeAllFiles / 1024d);
			if (value < 1) {
				value = 1;
			}
			return value;
		}

		public double getFileSizeAllFilesMB() {
			// Floored at 0.001, so even an empty tree reports a small nonzero size in MB.
			double value = (fileSizeAllFiles / (1024d) / 1024d);
			if (value < 0.001) {
				value = 0.001;
			}
			return value;
		}

	}

}
