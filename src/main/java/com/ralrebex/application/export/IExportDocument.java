/*
 * Contract for a document being built for export. Paragraphs, tables (given a header-label count
 * and padding) and annotations are added to it, and the result is then written or read back as a
 * stream. getImgCounter exposes an IntModel counter, the same type that ExportContentAnnotations
 * and ExportContentLabels each hold.
 */
package com.ralrebex.application.export;

import com.ralrebex.application.export.definitions.ExportPadding;
import com.ralrebex.application.export.definitions.ExportParagraphDef;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.model.IntModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface IExportDocument {

    IExportParagraph addParagraph(String value);

    IExportParagraph addParagraph(String value, int spaceBefore);

    void addParagraph(ExportParagraphDef def);

    IExportTable addTable(int headerLabelsCount, ExportPadding padding);

    void addAnnotations(List<ItemAnnotation> annotations) throws Exception;

    IntModel getImgCounter();

    InputStream getStream() throws FileNotFoundException;

    void write() throws IOException;

    void dump();

}
