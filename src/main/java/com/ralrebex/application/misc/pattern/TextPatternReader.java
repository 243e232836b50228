/*
 * Parses a multi-line text pattern into lines of text parts and attribute parts, where attribute
 * names sit between percent signs, as in "Name: %name%". readPattern splits on newlines and parses
 * each line. Every attribute name found is also appended to attributeNames, which accumulates over
 * all calls on the instance, duplicates included.
 */
package com.ralrebex.application.misc.pattern;

import java.util.ArrayList;
import java.util.List;

public class TextPatternReader {

	private String pattern;

	private List<String> attributeNames = new ArrayList<>();

	public TextPatternReader(String pattern) {
		super();
		this.pattern = pattern;
	}

	public List<PatternLine> readPattern() {

		List<PatternLine> patternLines = new ArrayList<>();

		String[] lines = pattern.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			PatternLine patternLine = readPatternLine(line);
			patternLines.add(patternLine);
		}

		return patternLines;
	}

	private PatternLine readPatternLine(String line) {

		PatternLine patternLine = new PatternLine();

		int loopCount = 0;
		int pos = 0;
		while (true) {

			// If no percent sign remains, the rest of the line (or the whole line if it has none)
			// becomes a final text part. For "Name: %name%" this gives the text "Name: " and the
			// attribute "name".
			int start = line.indexOf("%", pos);
			if (start == -1) {
				if (pos < line.length()) {
					patternLine.addPart(new PatternPartText(line.substring(pos)));
				}
				break;
			}
			if (start > pos) {
				String staticText = line.substring(pos, start);
				patternLine.addPart(new PatternPartText(staticText));
			}
			int end = line.indexOf("%", start + 1);
			// An unmatched percent sign ends the line: the sign and the text after it are dropped,
			// so "a %b" gives only the text "a ".
			if (end == -1) {
				break;
			}

			String attribute = line.substring(start, end + 1);

			attribute = attribute.substring(1, attribute.length() - 1);
			patternLine.addPart(new PatternPartAttribute(attribute));
			attributeNames.add(attribute);
			pos = end + 1;

			// At most 31 attributes are read per line, and anything after the 31st is dropped.
			if (++loopCount > 30) {
				break;
			}
		}

		return patternLine;
	}

	public static abstract class PatternPart {

	}

	public static class PatternPartText extends PatternPart {

		private String text;

		public PatternPartText(String text) {
			super();
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public int getLength() {
			return text.length();
		}
	}

	public static class PatternPartAttribute extends PatternPart {

		private String attribute;

		public PatternPartAttribute(String attribute) {
			super();
			this.attribute = attribute;
		}

		public String getAttribute() {
			return attribute;
		}

	}

	public List<String> getAttributeNames() {
		return attributeNames;
	}

	public static class PatternLine {
		private List<PatternPart> parts = new ArrayList<>();

		public void addPart(PatternPart part) {
			parts.add(part);
		}

		public List<PatternPart> getParts() {
			return parts;
		}
	}

}
