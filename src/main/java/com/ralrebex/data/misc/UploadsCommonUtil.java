package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.uploads.Upload;

import java.io.File;
import java.util.List;

public class UploadsCommonUtil {

    /**
     * The two separators must differ so the path key and the binary key for the same counter can
     * sit in one record.
     */
    private static final String UPLOAD_FILENAME_COUNTER_SEPARATOR = "__FILE__";
    private static final String UPLOAD_BINARY_COUNTER_SEPARATOR = "__BIN__";

    /**
     * @param attributeName
     * @param counter
     * @return A field name for saving the file path in the inputRecord when uploading a new file
     */
    public static final String getAttributeNameFilepathWithCounter(String attributeName, int counter) {
        // Example: "doc" with counter 2 gives "doc__FILE__2".
        return attributeName + UPLOAD_FILENAME_COUNTER_SEPARATOR + counter;
    }

    /**
     * @param attributeName
     * @param counter
     * @return A field name for saving the file binary in the inputRecord when uploading a new file
     */
    public static final String getAttributeNameBinaryWithCounter(String attributeName, int counter) {
        return attributeName + UPLOAD_BINARY_COUNTER_SEPARATOR + counter;
    }

    /**
     * @param uploadsAvailableRecord
     * @param filenameToUse
     * @return File object or null.
     */
    public static File getLocalFile(Record uploadsAvailableRecord, String filenameToUse) {

        // Returns the file of the first upload whose filename matches exactly, or null if none
        // does.
        List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);

        for (Upload upload : uploads) {
            String filename = upload.getFilename();

            if (EqualsUtil.isEqual(filename, filenameToUse)) {

                return upload.getFile();
            }
        }

        return null;
    }

}
