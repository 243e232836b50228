/*
 * Export content holding one or more text paragraphs, a bold flag and a font size. The font size
 * stays -1 unless the object is built through create, the only place that sets it. Bold can be
 * changed later through setIsBold.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a text
 */
public class ExportContentText implements IExportContent {

    private List<String> paragraphs = new ArrayList<>();

    private int fontSize = -1;
    private boolean isBold = false;

    public ExportContentText(String content) {
        this.paragraphs.add(content);
    }

    public ExportContentText(List<String> paragraphs) {
        // The entries are copied into this object's own list, so later changes to the passed list
        // do not affect it.
        this.paragraphs.addAll(paragraphs);
    }

    public void setIsBold(boolean value) {
        this.isBold = value;
    }

    public boolean getIsBold() {
        return this.isBold;
    }

    public int getFontSize() {
        return fontSize;
    }

    public List<String> getParagraphs() {
        return this.paragraphs;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("ExportContentText ");
        // The font size is not part of this text.
        builder.append(this.paragraphs);
        builder.append(", isBold=");
        builder.append(this.isBold);

        return builder.toString();
    }

    public static ExportContentText create(String content, int fontSize, boolean bold) {
        ExportContentText def = new ExportContentText(content);
        def.fontSize = fontSize;
        def.setIsBold(bold);
        return def;
    }

}
