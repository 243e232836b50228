/*
 * Turns script data into HTML fragments: plain text, file values, annotations and attachments.
 * Text is escaped through the shared Escape instance, and images are read from the uploads
 * directory through Files.readBytes and inlined as base64 img tags by addImgBase64. Each toHtml
 * overload returns a string to embed in a page, and the list overload joins single annotations
 * with separators.
 */
package ralrebex;

import com.ralrebex.common.misc.Utils;

import ralrebex.system.FileData;

import org.apache.commons.text.StringEscapeUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class Html {

    private Escape escapeInst = new Escape();

    /**
     * Escape for HTML
     *
     * @param text
     * @return
     */
    public String toHtml(String text) {
        return escapeInst.forHtml(text);
    }

    public String toHtml(Value value) throws Exception {
        StringBuilder sb = new StringBuilder();

        // create a list of all file data that is added to the value
        List<FileData> fileDataList = new ArrayList<>();
        // A single-file value contributes one entry and a multi-file value all its entries; any
        // other value leaves the list empty and the result is an empty string.
        if (value.isFile()) {
            fileDataList.add(value.getFileData());
        }
        else if (value.isFiles()) {
            fileDataList.addAll(value.getFilesData());
        }


        // add all required data
        for (FileData fileData : fileDataList) {
            // if not image, just add file name as text
            if (!fileData.getIsImage()) {
                // Non-images are shown only as their escaped filename, not their content.
                sb.append("<span>");
                sb.append(escapeInst.forHtml(fileData.getFilename()));
                sb.append("</span>");

                continue;
            }

            // if image, attempt to read and convert to base64 binary
            byte[] bytes = Files.readBytes(fileData.getFilename());
            // An image whose bytes cannot be read, such as a missing upload, is skipped without
            // output.
            if (bytes == null) {
                continue;
            }
            Dimension maxDimension = fileData.getMaxDimension();

            addImgBase64(sb, bytes, maxDimension);

        }

        return sb.toString();
    }

    public String toHtml(Annotation annotation) {
        StringBuilder sb = new StringBuilder();

        // Only the first true flag in the order color, hint, icon, label is rendered; with none
        // set the result is empty.
        if (annotation.isColor) {
            sb.append("<span ");
            sb.append("class='item-annotation-color");
            // The value doubles as an extra CSS class, so it is escaped for the single-quoted
            // attribute as well as shown as text.
            sb.append(" " + escapeAttribute(annotation.value));
            sb.append("'>");
            sb.append(escapeInst.forHtml(annotation.value));
            sb.append("</span>");
        }
        else if (annotation.isHint) {
            sb.append("<span>");
            sb.append(escapeInst.forHtml(annotation.text));
            sb.append("</span>");
        }
        else if (annotation.isIcon) {
            sb.append("<span>");
            sb.append(escapeInst.forHtml(annotation.value));
            if (annotation.text != null) {
                sb.append(" &quot;" + escapeInst.forHtml(annotation.text) + "&quot;");
            }
            sb.append("</span>");
        }
        else if (annotation.isLabel) {
            sb.append("<span ");
            sb.append("class='item-annotation-color");
            sb.append(" " + escapeAttribute(annotation.value));
            sb.append("'>");
            if (annotation.text != null) {
                sb.append(escapeInst.forHtml(annotation.text));
            }
            else {
                // A label without text still gets a non-breaking space, so the span is not empty.
                sb.append("&nbsp;");
            }
            sb.append("</span>");
        }

        return sb.toString();
    }

    private String escapeAttribute(String text) {
        String escaped = StringEscapeUtils.escapeHtml4(text);
        // escapeHtml4 leaves apostrophes as they are, so they are replaced by &#39; to keep a
        // value from closing the single-quoted attribute; null passes through.
        return escaped == null ? null : escaped.replace("'", "&#39;");
    }

    public String toHtml(List<Annotation> annotationsList) {
        StringBuilder sb = new StringBuilder();

        sb.append("<span>");
        int i = 0;
        for (Annotation annotation : annotationsList) {

            // Every annotation after the first is preceded by " | ", so two annotations give A | B
            // inside one outer span and an empty list gives "<span></span>".
            if (i != 0) {
                sb.append(" | ");
            }

            sb.append(toHtml(annotation));

            i++;
        }
        sb.append("</span>");

        return sb.toString();
    }

    public String toHtml(Attachment attachment) {
        byte[] bytes = Files.readBytes(attachment.filename);
        // Returns null rather than an empty string when the attachment file cannot be read.
        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        addImgBase64(sb, bytes, null);

        return sb.toString();
    }

    /**
     * Appends an img tag with the bytes as base64 data, limited to the max dimension if given
     */
    private void addImgBase64(StringBuilder sb, byte[] bytes, Dimension maxDimension) {
        String base64 = Utils.asBase64(bytes);

        sb.append("<img ");

        if (maxDimension != null) {
            double width = maxDimension.getWidth();
            double height = maxDimension.getHeight();

            sb.append("style='");
            // -1 on either axis means no limit; a 200 by -1 dimension yields style='max-width:
            // 200.0px;' because the doubles print with a decimal.
            if (width != -1D) {
                sb.append("max-width: " + width + "px;");
            }
            if (height != -1D) {
                sb.append("max-height: " + height + "px;");
            }
            sb.append("' ");
        }

        sb.append("src='data:image;base64,");
        sb.append(base64);
        sb.append("'");

        sb.append(" />");
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("HTML");
        builder.append("\n String toHtml(String text)");
        builder.append("\n String toHtml(Value value)");
        builder.append("\n");
        builder.append("\n String toHtml(Annotation annotation)");
        builder.append("\n String toHtml(List<Annotation> annotationsList)");
        builder.append("\n");
        builder.append("\n String toHtml(Attachment attachment)");

        return builder.toString();
    }

}
