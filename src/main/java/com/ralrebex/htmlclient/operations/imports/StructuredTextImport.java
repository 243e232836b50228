/*
 * Splits a multi-line text into records by following a pattern of lines, where each pattern line
 * is a sequence of literal text parts and attribute placeholders. readInput parses the pattern,
 * then applyPattern matches input lines to pattern lines in turn, so each cycle through the
 * pattern fills one Record. splitLine finds the literal parts in a line and cuts the attribute
 * values between them. After parsing, the attribute names are gathered in first-seen order.
 * Records and names build up in fields that the getters return.
 */
package com.ralrebex.htmlclient.operations.imports;

import com.ralrebex.application.misc.pattern.TextPatternReader;
import com.ralrebex.application.misc.pattern.TextPatternReader.PatternLine;
import com.ralrebex.application.misc.pattern.TextPatternReader.PatternPart;
import com.ralrebex.application.misc.pattern.TextPatternReader.PatternPartAttribute;
import com.ralrebex.application.misc.pattern.TextPatternReader.PatternPartText;
import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Import due to a pattern
 */
@SuppressWarnings("unused")
public class StructuredTextImport {

    private String pattern;
    private String inputtext;
    private List<String> attributeNames = new ArrayList<String>();
    private List<Record> records = new ArrayList<Record>();

    public StructuredTextImport(String pattern, String inputtext) {
        this.pattern = pattern;
        this.inputtext = inputtext;
    }

    /**
     * Must run before the getters return anything. A second call appends the same records again,
     * while attribute names stay unique through the contains check.
     */
    public void readInput() {
        TextPatternReader reader = new TextPatternReader(pattern);
        List<PatternLine> patternLines = reader.readPattern();

        applyPattern(inputtext, patternLines);

        // the attributes are the placeholders of the pattern
        for (PatternLine patternLine : patternLines) {
            for (PatternPart part : patternLine.getParts()) {
                if (part instanceof PatternPartAttribute && !attributeNames.contains(((PatternPartAttribute) part).getAttribute())) {
                    attributeNames.add(((PatternPartAttribute) part).getAttribute());
                }
            }
        }
    }

    private void applyPattern(String text,
            List<PatternLine> patternLines) {

        int lineIndex = 0;

        // String.split drops trailing empty strings, so blank lines at the end of the text yield
        // no records.
        String[] lines = text.split("\n");

        while (lineIndex < lines.length) {

            Record record = new Record();

            for (PatternLine linePattern : patternLines) {

                // input may end within a record
                if (lineIndex >= lines.length) {
                    break;
                }

                String line = lines[lineIndex];

                // An empty line still uses up its pattern line, so the values of that pattern line
                // stay unset in this record.
                if (line.isEmpty()) {
                    lineIndex++;
                    continue;
                }

                splitLine(linePattern, line, lineIndex, record);

                lineIndex++;
            }

            records.add(record);
        }
    }

    /**
     * The first pass stores, by part index, where each literal part was found, or -1 if it was
     * not. The second pass reads each attribute from the current position up to the next found
     * literal part. Example: parts [attr name, text ": ", attr value] on "a: b" give name="a" and
     * value="b", because nothing follows value.
     */
    private void splitLine(PatternLine linePattern, String line, int lineIndex, Record record) {

        Map<Integer, Integer> staticPositions = new HashMap<Integer, Integer>();

        int posInLine = 0;
        int partIndex = 0;
        for (PatternPart part : linePattern.getParts()) {
            if (part instanceof PatternPartText) {
                PatternPartText staticPart = (PatternPartText) part;

                String partText = staticPart.getText();
                // The search starts after the end of the previous text part that was found. A
                // text part that is not found leaves the start unchanged.
                int index = line.indexOf(partText, posInLine);
                if (index != -1) {
                    posInLine = index + partText.length();
                }

                staticPositions.put(partIndex, index);
            }

            partIndex++;
        }

        posInLine = 0;
        partIndex = 0;
        for (PatternPart part : linePattern.getParts()) {

            if (part instanceof PatternPartText) {
                Integer textPos = staticPositions.get(partIndex);
                if (textPos != null && textPos != -1) {
                    // Moves past a found literal part so the next attribute starts after it; a
                    // literal part that was not found leaves the position unchanged.
                    posInLine = textPos + ((PatternPartText) part).getLength();
                }
            }

            if (part instanceof PatternPartAttribute) {
                PatternPartAttribute attributePart = (PatternPartAttribute) part;

                String attributeText = attributePart.getAttribute();
                PatternPartText nextStatic = getStaticAfter(linePattern, partIndex + 1);
                // With no later literal part, nextStatic is null and indexOf returns -1, which has
                // no entry in the map, so the rest-of-line branch is taken.
                int staticIndex = linePattern.getParts().indexOf(nextStatic);
                Integer nextStaticPos = staticPositions.get(staticIndex);
                if (nextStaticPos == null || nextStaticPos == -1) {
                    // set rest of line
                    String value = line.substring(posInLine);
                    record.setStringValue(attributeText, value);
                    // Any parts after an attribute that takes the rest of the line are ignored.
                    return;
                }

                String value = line.substring(posInLine, nextStaticPos);
                record.setStringValue(attributeText, value);
                // Skips the literal part that ended this value so that a following attribute
                // starts right after it.
                posInLine = nextStaticPos + nextStatic.getLength();
            }

            partIndex++;
        }
    }

    /**
     * Returns the first literal part at or after startIndex, or null if only attributes remain.
     */
    private PatternPartText getStaticAfter(PatternLine linePattern, int startIndex) {
        for (int i = startIndex; i < linePattern.getParts().size(); i++) {
            PatternPart part = linePattern.getParts().get(i);

            if (part instanceof PatternPartText) {
                return (PatternPartText) part;
            }
        }

        return null;
    }

    public List<Record> getRecords() {
        return records;
    }

    public List<String> getAttributeNames() {
        return attributeNames;
    }

}
