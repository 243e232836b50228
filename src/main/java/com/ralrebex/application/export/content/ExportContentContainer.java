/*
 * Export content that groups other content items in the order they were added. getContents returns
 * the live list, so changes made through it change the container.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Content container
 */
public class ExportContentContainer implements IExportContent {

    private List<IExportContent> contents = new ArrayList<>();

    public ExportContentContainer() {
    }

    public void addContent(IExportContent content) {
        this.contents.add(content);
    }

    public List<IExportContent> getContents() {
        return this.contents;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExportContentContainer [");
        // Items are numbered from 1. Two items give "ExportContentContainer [", then "1: …" and
        // "2: …" on new lines, then "]". An empty container gives "ExportContentContainer []".
        int i = 1;
        for (IExportContent content : contents) {
            builder.append("\n");
            builder.append(i + ": ");
            builder.append(content);
            i += 1;
        }
        builder.append("]");
        return builder.toString();
    }

}
