/*
 * Describes a paragraph as an ordered list of content pieces plus the space before it. create
 * builds a paragraph with a single text piece, whose font size is -1 and whose bold flag is given.
 * The public constructor starts with no pieces, which are then added through addContent.
 */
package com.ralrebex.application.export.definitions;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.content.ExportContentText;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a paragraph
 */
public class ExportParagraphDef {

    /**
     * Both constructors overwrite the -1, so the value always comes from the caller.
     */
    private int spaceBefore = -1;
    private List<IExportContent> contents = new ArrayList<>();

    public ExportParagraphDef(int spaceBefore) {
        this.spaceBefore = spaceBefore;
    }

    private ExportParagraphDef(int spaceBefore, String content, boolean bold) {
        this.spaceBefore = spaceBefore;
        this.contents.add(ExportContentText.create(content, -1, bold));
    }

    public int getSpaceBefore() {
        return spaceBefore;
    }

    public List<IExportContent> getContents() {
        return this.contents;
    }

    public void addContent(IExportContent content) {
        this.contents.add(content);
    }

    public static ExportParagraphDef create(String content, int spaceBefore, boolean isBold) {
        return new ExportParagraphDef(spaceBefore, content, isBold);
    }

}
