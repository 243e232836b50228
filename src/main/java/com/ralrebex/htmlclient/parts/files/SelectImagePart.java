/*
 * Collects the files below a directory tree into "uploaded-file" Record objects, each holding the
 * relative path of its folder and its file name; the public entry point returns an empty Div.
 */
package com.ralrebex.htmlclient.parts.files;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.util.List;

public class SelectImagePart {

    @Deprecated
    public static XElement getUploadedImages(Ln ln) throws Exception {
        return new Div();
    }

    /**
     * All files of a directory are added before its subdirectories are entered. For a folder
     * holding a.png and sub/b.png, a.png gets id 0 and b.png gets id 1.
     */
    private static void addChildren(File baseDir, File dir, List<Record> records) {
        for (File file: dir.listFiles()) {
            if (file.isFile()) {
                addFile(baseDir, file, records);
            }
        }

        for (File file: dir.listFiles()) {
            if (file.isDirectory()) {
                addChildren(baseDir, file, records);
            }
        }
    }

    private static void addFile(File pathDir, File file, List<Record> records) {
        String path = FileUtils.getPathBetween(pathDir, file.getParentFile());

        // The id is the list size before adding, so ids run 0, 1, 2 in insertion order. The path
        // is the parent folder relative to baseDir, as computed by FileUtils.getPathBetween.
        Record record = new Record("uploaded-file").setId((long)records.size());
        record.setStringValue("path", path);
        record.setStringValue("filename", file.getName());
        records.add(record);
    }
}
