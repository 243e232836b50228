/*
 * Renders plain text for HTML output by turning line breaks into <br /> tags. When text exceeds a
 * maximum line length, it also splits long lines at a space, hyphen, slash or colon, or at the
 * limit when none is found. init registers an instance as the RenderUtils implementation, so it
 * has to run before rendering code relies on that implementation.
 */
package com.ralrebex.html.render;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.render.intf.IRenderUtils;

public class WebRenderUtils extends RenderUtils implements IRenderUtils {

    public static void init() {
        RenderUtils.setImplementation(new WebRenderUtils());
    }

    @Override
    public String makeMultiline(String value, int maxLineLength) {

        if (value != null) {
            // Only text longer than the limit is split; after addAllLineBreaks has joined lines
            // with <br /> no newline is left, so the replacements below act only on shorter text.
            if (value.length() > maxLineLength) {
                // add some line breaks if needed to prevent too long lines
                value = addAllLineBreaks(value, maxLineLength);
            }

            // \r\n is replaced before \n so a Windows line end becomes a single <br /> with no
            // stray \r left behind.
            value = value.replaceAll("\r\n", "<br />");
            value = value.replaceAll("\n", "<br />");
        }

        return value;
    }

    private static String addAllLineBreaks(String value, int maxLineLength) {

        value = StringUtils.replaceNewlinesToSimpleNewline(value);

        // split drops trailing empty strings, so newlines at the very end of the text do not reach
        // the output.
        String[] lines = value.split("\n");

        StringBuilder sb = new StringBuilder();

        int i = 0;
        for (String line : lines) {
            if (i > 0) {
                sb.append("<br />");
            }

            if (line.length() > maxLineLength) {
                line = addLineBreaks(line, maxLineLength);
            }

            sb.append(line);

            i++;
        }

        return sb.toString();
    }

    /**
     * With "hello world-foo" and a limit of 8, the chunk "hello wo" breaks after the space at
     * index 5, giving "hello ". From position 6 the chunk "world-fo" breaks after the hyphen, and
     * the remaining "foo" fits, so the result is "hello <br />world-<br />foo". maxLineLength must
     * be positive for pos to advance.
     */
    private static String addLineBreaks(String value, int maxLineLength) {

        int length = value.length();

        StringBuilder sb = new StringBuilder();

        int pos = 0;
        while (true) {
            if (pos + maxLineLength >= length) {

                // add last part without further break
                if (pos > 0) {
                    sb.append("<br />");
                }
                sb.append(value.substring(pos));

                return sb.toString();
            }

            // find possible break before maxLineLength
            boolean found = false;
            String nextPart = value.substring(pos, pos + maxLineLength);
            // The scan stops at index 1, so a break character at the start of the chunk is
            // ignored; the chosen break character stays at the end of its line.
            for (int i = (nextPart.length() - 1); i > 0; i--) {

                char c = nextPart.charAt(i);
                if (c == ' ' || c == '-' || c == '/' || c == ':') {

                    // do the break
                    if (pos > 0) {
                        sb.append("<br />");
                    }
                    sb.append(nextPart.substring(0 , (i + 1)));
                    found = true;

                    pos = pos + (i + 1);
                    break;
                }
            }

            if (!found) {

                // do break at max size
                if (pos > 0) {
                    sb.append("<br />");
                }
                sb.append(nextPart);

                pos = pos + maxLineLength;
            }
        }

    }

    @Override
    public String newlinesToBr(String value) {

        if (value == null) {
            return value;
        }

        value = value.replaceAll("\r\n", "<br />");
        value = value.replaceAll("\n", "<br />");

        return value;
    }

}
