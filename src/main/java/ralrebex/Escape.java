package ralrebex;

import org.apache.commons.text.StringEscapeUtils;

public class Escape {

    /**
     * Escape for web use, e.g. '\n' to '<br/>'
     *
     * @param text
     * @return
     */
    public String forHtml(String text) {
        // escapeHtml4 returns null for null input, so the check keeps forHtml null-in, null-out.
        String newText = StringEscapeUtils.escapeHtml4(text);
        if (newText != null) {
            // Line breaks are replaced after escaping, so the inserted br tags are not escaped
            // themselves.
            newText = newText.replace("\n", "<br/>");
        }
        return newText;
    }

    /**
     * Escape for XML
     *
     * @param text
     * @return
     */
    public String forXml(String text) {
        return StringEscapeUtils.escapeXml11(text);
    }

    /**
     * Escape for JSON
     *
     * @param text
     * @return
     */
    public String forJson(String text) {
        return StringEscapeUtils.escapeJson(text);
    }

    /**
     * Escape for Java
     *
     * @param text
     * @return
     */
    public String forJava(String text) {
        return StringEscapeUtils.escapeJava(text);
    }

    /**
     * Lists the available methods as help text rather than object state.
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("ESCAPE");
        builder.append("\n String forHtml(String text)");
        builder.append("\n String forXml(String text)");
        builder.append("\n String forJson(String text)");
        builder.append("\n String forJava(String text)");

        return builder.toString();
    }

}
