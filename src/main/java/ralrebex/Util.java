/*
 * Joins annotations into one comma-separated string. The first true flag, checked as isColor,
 * isHint, isIcon, isLabel, chooses each item's format.
 */
package ralrebex;

import java.util.List;

/**
 * Util related functions.
 */
public class Util {

	public String text(List<Annotation> list) {

		StringBuilder sb = new StringBuilder();

		for (Annotation annotation : list) {

			// The separator is added whenever earlier text exists, so an item that writes nothing
			// still leaves ", " behind it.
			if (sb.length() > 0) {
				sb.append(", ");
			}
			annotationToString(sb, annotation);
		}

		return sb.toString();
	}

	private void annotationToString(StringBuilder sb, Annotation annotation) {
		if (annotation.isColor) {
			sb.append(annotation.value);
		} else if (annotation.isHint) {
			sb.append(annotation.text);
		} else if (annotation.isIcon) {
			sb.append(annotation.value);
			if (annotation.text != null) {
				sb.append(" \"" + annotation.text + "\"");
			}
		} else if (annotation.isLabel) {
			// Example: text "x" and value "v" give "\"x\" (v)"; with null text only " (v)" is
			// written.
			if (annotation.text != null) {
				sb.append("\"" + annotation.text + "\"");
			}
			sb.append(" (" + annotation.value + ")");
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UTIL");
		sb.append("\n String text(List<Annotation> annotationsList) | Get annotations as text");
		return sb.toString();
	}

}
