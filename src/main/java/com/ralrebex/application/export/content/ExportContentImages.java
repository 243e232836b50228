/*
 * Wraps a list of image strings as export content, passed in through the constructor and read back
 * unchanged.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;

import java.util.ArrayList;
import java.util.List;

/**
 * For image content
 */
public class ExportContentImages implements IExportContent {

    private List<String> images = new ArrayList<>();

    public ExportContentImages(List<String> images) {
        // Replaces the empty default list with the caller's own list, so a null argument leaves
        // the field null.
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

}
