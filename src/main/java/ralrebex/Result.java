/*
 * Collects the text a script produces, plus a list of file entries. set replaces the text, append
 * extends it and get returns it; addFileInfo wraps its arguments in a FileInfo, and hasFileinfo
 * tells whether any were added.
 */
package ralrebex;

import ralrebex.system.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Result related functions.
 */
public class Result {

	private StringBuilder sbResult;
	private List<FileInfo> fileInfos;

	public Result() {
		sbResult = new StringBuilder();
		fileInfos = new ArrayList<>();
	}

	public void set(String result) {
		// Clearing first makes set a replacement: after append("a") and then set("b"), get returns
		// "b".
		sbResult.setLength(0);
		sbResult.append(result);
	}

	public void addFileInfo(String handle, File file, String filename, FileInfo.FileInfoMode mode) {
		fileInfos.add(new FileInfo(handle, file, filename, mode));
	}

	public void append(String result) {
		sbResult.append(result);
	}

	public String get() {
		return sbResult.toString();
	}

	public List<FileInfo> getFileInfos() {
		// Returns the internal list itself, so the caller's changes show up here.
		return fileInfos;
	}

	public boolean hasFileinfo() {
		return !fileInfos.isEmpty();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RESULT");
		sb.append("\n void set(String result) | Set text result to be shown after script execution");
		sb.append("\n void append(String result) | Append new text to result to be shown after script execution");
		sb.append("\n String get() | Get text resulted");
		return sb.toString();
	}
}
