package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadsAddUtil implements IUtil {

    public static final String UPLOAD_FILENAME_SUFFIX_ADDED = "#filename";

    /**
     * When editing an entry, and current value is the filename of a not-yet-uploaded (but local) file, then the bytes from
     * "filespec" are read from this file, and the original filename is stored additionally in an attribute without upload file.
     * 
     * @param typeDefinition
     * @param inputRecord
     * @throws IOException
     */
    public static void applyFileUpload(TypeDefinition typeDefinition, Record inputRecord) throws IOException {

        // Single file fields keep their value; file list fields are rewritten to bare file names
        // joined by vertical lines.
        for (TypeAttribute attribute : typeDefinition.getAttributes()) {

            FieldDefinition field = attribute.getFieldDefinition();

            String attributeName = field.getName();
            String valueOfField = inputRecord.getStringValue(attributeName);

            if (field.isFileField()) {

                addFilesToUpload(attributeName, inputRecord, Arrays.asList(valueOfField));

            } else if (field.isFileListField()) {

                // not uploaded file, but pathes
                List<String> valuesOfList = StringUtils.splitByVertLine(valueOfField);

                List<File> allFiles = addFilesToUpload(attributeName, inputRecord, valuesOfList);

                List<String> filenamesOnly = new ArrayList<>();
                for (File file : allFiles) {
                    filenamesOnly.add(file.getName());
                }

                inputRecord.setStringValue(attributeName, StringUtils.joinVertLine(filenamesOnly));
            }
        }
    }

    /**
     * @param attributeName
     * @param inputRecord
     *            Target; values are written to this record
     * @param values
     *            File paths to process
     * @return
     * @throws IOException
     */
    private static List<File> addFilesToUpload(String attributeName, Record inputRecord, List<String> values)
            throws IOException {
        // i counts only files actually queued, so the keys for one attribute run 0, 1, 2 without
        // gaps even when entries are skipped.
        int i = 0;
        List<File> allFiles = new ArrayList<>();
        File uploadsDirectory = AppConstants.getUploadsDirectory(SystemInst.getWorkingDirectoryOnly());

        // process all files in the list
        for (String filepath : values) {

            if (filepath == null || filepath.isEmpty()) {
                continue;
            }

            File sourceFile = getFileForUpload(filepath);
            if (sourceFile == null) {
                // the file to upload does not exist as and absolute file
                // still, add the file for display
                File file = new File(filepath);
                // A relative path is taken as the name of a stored file and kept for display; an
                // absolute path that does not exist is dropped.
                if (!file.isAbsolute()) {
                    allFiles.add(file);
                }
                continue;
            }

            // Files already inside the uploads directory are listed but not copied again.
            boolean alreadyUploaded = FileUtils.isParentOf(uploadsDirectory, sourceFile);
            if (alreadyUploaded) {
                // this means the file is already uploaded (copied) to an upload directory,
                // only add to list for display
                allFiles.add(sourceFile);
                continue;
            }

            // Example: attribute "doc" with i 0 gives "doc__FILE__0" and "doc__BIN__0".
            String countedFilenameKey = UploadsCommonUtil.getAttributeNameFilepathWithCounter(attributeName, i);
            String countedBinaryKey = UploadsCommonUtil.getAttributeNameBinaryWithCounter(attributeName, i);

            // file exists: add to target record, to be added to upload uploaded with record
            inputRecord.setStringValue(countedFilenameKey, sourceFile.getAbsolutePath());

            // The whole file is read into memory and stored on the record.
            byte[] fileBytes = FileUtils.readFileBytes(sourceFile);
            inputRecord.setBinaryValue(countedBinaryKey, fileBytes);

            i += 1;
        }

        return allFiles;
    }

    /**
     * @param filepath
     * @return file object or null if it does not exist
     */
    private static File getFileForUpload(String filepath) {

        File file = new File(filepath);
        // A relative path returns null without touching the filesystem.
        if (!file.isAbsolute()) {
            // file does not exist (instead only the filename)
            return null;
        }

        if (!file.exists()) {
            // the file from the filename does not exist
            return null;
        }

        return file;
    }

}
