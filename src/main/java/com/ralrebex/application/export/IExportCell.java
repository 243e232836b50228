/*
 * Operations a table cell offers for filling it with plain text, bold text or structured content.
 */
package com.ralrebex.application.export;

public interface IExportCell {

    void setText(String value);

    void setTextBold(String value);

    void setContent(IExportContent content);

    void removeInitialContentIfHasContent();

    void removeFirstParagraph();

}
