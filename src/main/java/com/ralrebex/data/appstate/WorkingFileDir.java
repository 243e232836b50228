package com.ralrebex.data.appstate;

import java.io.File;

/**
 * Working file/dir state
 */
public class WorkingFileDir {

    private File workingDir = null;

    private File workingFile = null;

    /**
     * @param workingDir may be null if only file is set
     * @param filename may be null
     */
    public void setWorkingFileDir(File workingDir, String filename) {
        // Reset first so a call without filename drops the old file instead of pairing it with the
        // new directory.
        this.workingFile = null;

        this.workingDir = workingDir;

        if (filename != null) {
            // With a null workingDir this is a file named filename relative to the current
            // directory.
            this.workingFile = new File(workingDir, filename);
        }
    }

    public File getWorkingFile() {
        return workingFile;
    }

    /**
     * @return the working directory as configured in system directory, i.e. may be
     *         null
     */
    public File getWorkingDirectoryOnly() {
        return workingDir;
    }

    /**
     * A set file takes precedence over the directory.
     */
    public File getWorkingFileOrDirectory() {
        if (workingFile != null) {
            return workingFile;
        }
        else {
            return workingDir;
        }
    }

    public boolean hasWorkingDirectory() {
        return workingDir != null;
    }

    public boolean hasWorkingFile() {
        return workingFile != null;
    }

    public boolean hasWorkingFileOrDirectory() {
        return workingFile != null || workingDir != null;
    }
}
