package com.ralrebex.data;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;

/**
 * Application constants
 */
public class AppConstants implements IConstants {

    /**
     * Maximum line length for text fields
     */
    public static int MAX_LINE_LENGTH = 95;


    /** Name of the directory for uploaded files */
	public static final String UPLOADS_DIRECTORY_NAME = "uploads";
	
	/** Name of the directory for thumbnails of uploaded images */
	public static final String THUMBNAILS_DIRECTORY_NAME = "uploads/thumbnails";
	
    /** Name of the directory for history uploaded files */
    public static final String UPLOADS_ARCHIVE_DIRECTORY_NAME = "uploads/archive";
    
    /** Name of the system group for actions */
	public static final String SYSTEM_MENU_GROUP = "System";
	
    /**
     * @param workingDirectory - working directory
     * 
     * @return - the uploads directory
     */
    public static File getUploadsDirectory(File workingDirectory) {
        return new File(workingDirectory, UPLOADS_DIRECTORY_NAME);
    }

    /**
     * @param workingDirectory - working directory
     * 
     * @return - the history uploads directory
     */
    public static File getUploadsArchiveDirectory(File workingDirectory) {
        // The archive and thumbnail directories sit inside the uploads directory, so code that
        // walks or clears the uploads directory also reaches them. java.io.File accepts the "/" in
        // these names on Windows as well as on Unix.
        return new File(workingDirectory, UPLOADS_ARCHIVE_DIRECTORY_NAME);
    }

    /**
     * @param workingDirectory - working directory
     * 
     * @return - the thumbnails directory
     */
    public static File getThumbnailsDirectory(File workingDirectory) {
        return new File(workingDirectory, THUMBNAILS_DIRECTORY_NAME);
    }
    
    /**
     * @param path -  a path relative to a working directory
     * 
     * @return - true if the path points into the upload directory
     */
	public static boolean isUploadDirectoryRelativePath(String path) {
		// Expects a relative path with forward slashes. "uploads/a.png" and
		// "uploads/thumbnails/t.png" match, while "uploads", "uploads\\a.png" and
		// "uploadsOld/a.png" do not. A null path throws NullPointerException.
		return path.startsWith(AppConstants.UPLOADS_DIRECTORY_NAME + "/");
	}
	
    /**
     * @param filepath - the path to check 
     * 
     * @return - true if the given path points into the application directory 
     */
	public static boolean isApplicationDirectoryChildPath(String filepath) {
		
		File path = new File(filepath);
		File applicationDirectory = Environment.getApplicationDirectory();
	
        // The string is not normalized here, so the outcome for relative paths or paths with ".."
        // depends on FileUtils.isParentOf.
        if (FileUtils.isParentOf(applicationDirectory, path)) {
            return true;
        }
		
        return false;
	}
	
    /**
     * @param filepath - the path to check 
     * 
     * @return - true if the given path points into the installation directory 
     */
    public static boolean isInstallationDirectoryChildPath(String filepath) {

        File path = new File(filepath);
        File installationDirectory = Environment.getInstallationDir();

        if (FileUtils.isParentOf(installationDirectory, path)) {
            return true;
        }

        return false;
    }

}
