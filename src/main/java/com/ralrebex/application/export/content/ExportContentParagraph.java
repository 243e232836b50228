/*
 * Export content that wraps one ExportParagraphDef. This lets a paragraph definition be placed
 * wherever an IExportContent is expected, such as in a container or a table cell.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.definitions.ExportParagraphDef;

/**
 * Content of a paragraph
 */
public class ExportContentParagraph implements IExportContent {

    private ExportParagraphDef paragraph;

    public ExportContentParagraph(ExportParagraphDef paragraph) {
        this.paragraph = paragraph;
    }

    public ExportParagraphDef getParagraph() {
        return paragraph;
    }

}
