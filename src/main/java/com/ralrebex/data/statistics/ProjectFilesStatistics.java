/*
 * Accumulates file sizes for a project: a list of individual file lengths, plus running counts and
 * byte totals for uploads and thumbnails. The counters start at zero and only grow.
 */
package com.ralrebex.data.statistics;

import com.ralrebex.common.misc.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectFilesStatistics {

    private List<Pair<File, Long>> fileLengths;

    private long uploadsCount;

    private long uploadsLength;

    private long thumbnailsCount;

    private long thumbnailsLength;

    public ProjectFilesStatistics() {
        fileLengths = new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates, so the same file may appear more than once.
     */
    public void setFileLength(File file, long fileLength) {
        fileLengths.add(Pair.get(file, fileLength));
    }

    public void addUpload(long length) {
        uploadsLength += length;
        uploadsCount += 1;
    }

    public void addThumbnail(long length) {
        thumbnailsLength += length;
        thumbnailsCount += 1;
    }

    public long getUploadsCount() {
        return uploadsCount;
    }

    public long getUploadsLength() {
        return uploadsLength;
    }

    public long getThumbnailsCount() {
        return thumbnailsCount;
    }

    public long getThumbnailsLength() {
        return thumbnailsLength;
    }

    /**
     * Returns the internal list itself, so changes made by a caller affect this object.
     */
    public List<Pair<File, Long>> getFileLengths() {
        return fileLengths;
    }

}
