/*
 * Carries context for producing value strings: a type name set at construction, and an uploads
 * directory that stays null until setUploadsDirectory is called.
 */
package com.ralrebex.htmlclient.misc;

import java.io.File;

/**
 * Context information when returning value strings
 */
public class ValuesContext {

    private String typeName;
    private File uploadsDirectory;


    public ValuesContext(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public File getUploadsDirectory() {
        return uploadsDirectory;
    }

    public void setUploadsDirectory(File uploadsDirectory) {
        this.uploadsDirectory = uploadsDirectory;
    }
}
