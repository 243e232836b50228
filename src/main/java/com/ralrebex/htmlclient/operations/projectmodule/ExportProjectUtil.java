/*
 * Exports project content as a zip. Data for the given types is transferred into a temporary file
 * in the export working directory. That file is then zipped, together with the upload files the
 * transfer names, into a file, a stream, or both. Failures become an error ActionResult with a
 * localized message, and the temporary file is removed in both outcomes.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.TmpFileHandle;
import com.ralrebex.common.misc.ZipFileUtils;
import com.ralrebex.common.perform.ActionResult;
import com.ralrebex.config.relocate.RelocateUtil;
import com.ralrebex.data.copy.TransferResults;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Performs the export of the project content
 *
 */
public class ExportProjectUtil {

	/**
	 * @param ln
	 * @param outFile
	 * @param datatypes
	 * @return
	 */
	public static ActionResult handleExportContent(L.Ln ln, File outFile, OutputStream outputStream, List<String> datatypes) {
		File workingDir = ApplicationInst.getWorkingDirectoryExport();
		TmpFileHandle tmpFileHandle = new TmpFileHandle(workingDir);
		File tmpFile = tmpFileHandle.createFile("export");

		try {
			// The freshly created file is removed before the transfer writes to its path, and the
			// finally block removes it again whether the export succeeds or fails.
			tmpFileHandle.remove();

			TransferResults fullResult = RelocateUtil.performTransfer(ln, datatypes, tmpFile, true);

			writeToZipFile(outFile, outputStream, tmpFile, fullResult);

		} catch (Exception e) {
			Log.warning("Failed to export content", outFile, e.getMessage());
			// outFile may be null when only a stream is given, so an empty target is reported in
			// that case.
			String target = outFile != null ? outFile.getAbsolutePath() : "";
			String message = L.replaced(ln, "ErrorExportProject", target, e.getMessage());
			return ActionResult.getError(message);
		} finally {
			tmpFileHandle.remove();
		}

		return ActionResult.getSuccess();
	}

	private static void writeToZipFile(File outFile, OutputStream outputStream, File dataFile,
			TransferResults fullResult) throws IOException {
		File uploadsDir = ApplicationInst.getWorkingDirectoryUploads();

		List<File> uploadFiles = new ArrayList<File>();
		// Affected file names are resolved against the uploads working directory and stored inside
		// the zip under "uploads".
		for (String filename : fullResult.getFilenamesAffected()) {
			File uploadFile = new File(uploadsDir, filename);
			uploadFiles.add(uploadFile);
		}

		if (outFile != null) {
			ZipFileUtils.writeToZipFile(outFile, Arrays.asList(dataFile), "uploads",
					uploadFiles);
		}
		if (outputStream != null) {
			// This writer closes the stream after writing, so the caller cannot reuse it.
			ZipFileUtils.writeToOutputStreamCloseStream(outputStream, Arrays.asList(dataFile),
					"uploads", uploadFiles);
		}
	}

}
