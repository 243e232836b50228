/*
 * Bundles record statistics and file statistics, each created empty here and filled in by callers
 * through the getters.
 */
package com.ralrebex.data.statistics;

public class ProjectStatistics {

    private RecordsStatistics records;

    private ProjectFilesStatistics files;

    public ProjectStatistics() {
        records = new RecordsStatistics();
        files = new ProjectFilesStatistics();
    }

    public RecordsStatistics getRecords() {
        return records;
    }

    public ProjectFilesStatistics getFiles() {
        return files;
    }

}
