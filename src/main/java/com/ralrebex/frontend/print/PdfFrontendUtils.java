/*
 * Renders records into a PDF document as plain text lines, using the display settings of the
 * current context's type. Every record in the list therefore uses that one layout, whatever its
 * own type. For each record, each layout part of type section adds one line per attribute and then
 * a blank line.
 */
package com.ralrebex.frontend.print;

import com.ralrebex.application.pdf.PdfDocument;
import com.ralrebex.application.state.ApplicationUserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.frontend.FrontendConfiguration;

import java.io.IOException;
import java.util.List;

public class PdfFrontendUtils {

    public static PdfDocument createPDF(List<Record> records) throws IOException {
        PdfDocument document = new PdfDocument();

        Record dispConfig =
                FrontendConfiguration.getDisplaySettings(ApplicationUserState.getCurrentContext()
                    .getTypeName());

        for (Record record : records) {
            addRecord(dispConfig, record, document);
        }

        return document;
    }

    @Deprecated
    private static void addRecord(Record dispConfig, Record record, PdfDocument document) throws IOException {
        List<Record> layoutParts = dispConfig.getSubRecord("layout").getSubrecords();
        for (Record partRec : layoutParts) {
            String name = partRec.getTypeName();
            // Layout parts of any other type add nothing to the document.
            if ("section".equals(name)) {
                String left = partRec.getStringValue("left");
                String right = partRec.getStringValue("right");

                // Attributes of the left column come first, then those of the right, e.g. left
                // "name" and right "city" print name before city.
                List<String> attributes = Utils.splitByComma(left, false);
                attributes.addAll(Utils.splitByComma(right, false));
                for (String attribute : attributes) {
                    if (attribute.isEmpty()) {
                        continue;
                    }
                    String value = "";

                    // A missing attribute or a null rendered value prints as the attribute name
                    // followed by an empty value.
                    Record subRec = record.getSubRecord(attribute);
                    if (subRec != null) {
                        value = subRec.getValueRenderedAsString();
                        if (value == null) {
                            value = "";
                        }
                    }

                    document.addLine(attribute + ": " + value);
                }
                document.addEmptyLine();
            }
        }
    }
}
