/*
 * Turns plain text into lists of JDOM content in which line breaks become br elements, so the
 * result can be added to HTML-like element trees. The applyText, toHtmlSpan and applyHtml methods
 * go through newlinesToBrTags, while toHtml instead splits on literal "<br />" markup already
 * present in the text. Alongside this it escapes strings into XML entity form and converts CSS
 * size values and colors between notations. All methods are static and keep no state.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;

/**
 * Utility to work with HTML
 *
 */
public class HtmlUtils {
    
    /**
     * Null text gives an empty list; otherwise "a<br />b" gives Text "a", br, Text "b", and text
     * without the marker gives a single Text.
     */
    public static List<Content> toHtml(String text) {
        List<Content> children = new ArrayList<>();
        if (text != null) {
            try {
                String[] splitted = text.split("<br />");
                for (String splitPart : splitted) {
                    // The list is non-empty after the first part, so a br goes before each later
                    // part only.
                    if (!children.isEmpty()) {
                        // add <br> between lines
                        children.add(new Element("br"));
                    }

                    splitPart = StringUtils.removeInvalidCharacters(splitPart);
                    splitPart = StringUtils.replaceSpacesIfTrimEmpty(splitPart);

                    children.add(new Text(splitPart));
                }

            } catch (Exception e) {
                // The placeholder is appended after whatever parts were already added before the
                // failure.
                children.add(new Text("##Not readable##"));
                Log.warning("Value not readable", e.getMessage());
            }
        }

        return children;
    }
    
    public static Span toHtmlSpan(String text) {
        Span span = new Span();
        
        // Null text yields an empty span.
        span.addAllContent(newlinesToBrTags(text));
        
        return span;
    }
    
    /**
     * Copies the content recursively, converting newlines in texts to br tags.
     * 
     * NOTE: does simple copy for any attribute HTML tags come with.
     * 
     * @param source
     * @param target
     */
    public static void applyHtml(Element source, Element target) {
        // Text nodes are trimmed and converted, and elements are rebuilt by name with their
        // attributes copied, then filled recursively; content that is neither is not copied.
        List<Content> children = source.getContent();
        for (Content child : children) {
            if (XmlUtils.isText(child)) {
                Text text = (Text) child;
                // Trimming drops leading and trailing newlines, so "\nA\nB\n" becomes Text "A",
                // br, Text "B".
                target.addContent(newlinesToBrTags(text.getText().trim()));
            } else if (XmlUtils.isElement(child)) {
                Element oldChild = (Element) child;
                
                Element newChild = new Element(oldChild.getName());
                target.addContent(newChild);
                
                List<Attribute> attributes = oldChild.getAttributes();
                for (Attribute attribute : attributes) {
                    newChild.setAttribute(attribute.getName(), attribute.getValue());
                }
                
                applyHtml(oldChild, newChild);
            }
        }
    }
    
    public static void applyText(XElement element, String text) {
        element.addContent(newlinesToBrTags(text));
    }
    
    public static void applyText(XElement element, List<String> lines) {
        // The lines are joined with newlines and converted back, so each entry ends up separated
        // by a br.
        element.addContent(newlinesToBrTags(StringUtils.joinNewline(lines)));
    }
    
    public static boolean hasNewlines(String text) {
        if (text == null) {
            return false;
        } else {
            return text.contains("\n");
        }
    }
    
    public static List<Content> newlinesToBrTags(String text) {
        return newlinesToBrTags(text, false);
    }

    public static List<Content> newlinesToBrTags(String text, boolean keepWhitespaces) {
        List<Content> children = new ArrayList<>();
        
        if (text != null) {
            // Text that is exactly one newline yields a single br and nothing else.
            if ("\n".equals(text)) {
                // text content is newline only
                children.add(new Element("br"));
                return children;
            }
            
            List<String> splitted = StringUtils.splitByLineKeepEmpty(text);
            for (String line : splitted) {
                boolean isEmpty = line.trim().isEmpty();
                
                // A br goes before a line only once something has been added, so a skipped empty
                // first line leaves no br behind. Later empty lines still add their br, e.g. "a",
                // "", "b" gives Text "a", br, br, Text "b".
                if (!children.isEmpty()) {
                    // add <br> between lines
                    children.add(new Element("br"));
                }
                
                if (isEmpty && !keepWhitespaces) {
                    continue;
                }
                
                line = StringUtils.removeInvalidCharacters(line);
                line = StringUtils.replaceSpacesIfTrimEmpty(line);
                
                children.add(new Text(line));
            }
        }
        
        return children;
    }
    
    /**
     * The five XML special characters become named entities and every char above '~' becomes a
     * decimal reference, e.g. 'é' gives "&#233;". Other characters, including control characters,
     * pass unchanged.
     */
    public static String escape(String t) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            final char c = t.charAt(i);
            switch (c) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '\"':
                sb.append("&quot;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                // characters beyond printable ASCII as numeric entity
                if (Character.isHighSurrogate(c) && i + 1 < t.length()
                        && Character.isLowSurrogate(t.charAt(i + 1))) {
                    // A valid surrogate pair is written as one reference to its full code point,
                    // and i skips the low half, e.g. U+1F600 gives "&#128512;".
                    sb.append("&#" + t.codePointAt(i) + ";");
                    i++;
                } else if (c > '~') {
                    // An unpaired surrogate is also above '~', so it gets a reference to its own
                    // UTF-16 value.
                    sb.append("&#" + (int) c + ";");
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }
 
    @Deprecated
    public static void ensureHasText(XElement element) {
        if (element.getText() == null || element.getText().isEmpty()) {
            // A null or empty text is replaced by a single no-break space.
            element.setText("\u00a0");
        }
    }

    /**
     * Replaces percent value with viewport version, i.e. "100%" => "100vw".
     * 
     * @param value
     * @param isWidth
     * @return
     */
    public static String percentToViewportPercent(String value, boolean isWidth) {
        if (value == null) {
            return null;
        }
        // The value is trimmed first, and replace removes every '%', not only the last, e.g. "50%"
        // gives "50vw" for a width and "50vh" for a height. Values without a trailing '%' come
        // back trimmed only.
        value = value.trim();
        if (value.endsWith("%")) {
            value = value.replace("%", "") + (isWidth ? "vw" : "vh");
        }
        return value;
    }

    public static String getPixelOrPercent(String value, boolean isWidth) {
        // A value that parses as an integer gets "px" appended to the original string, e.g. "120"
        // gives "120px"; anything else goes to the viewport conversion.
        Integer number = IntegerUtil.parseInteger(value);
        if (number != null) {
            return value + "px";
        }

        return percentToViewportPercent(value, isWidth);
    }
    
    public static Color hex2Rgb(String colorStr) {
        // Expects "#rrggbb": the character pairs at positions 1–2, 3–4 and 5–6 are read as hex,
        // e.g. "#ff8000" gives (255, 128, 0). A string shorter than seven characters makes
        // substring throw.
        return new Color(Integer.valueOf(colorStr.substring(1, 3), 16) ,
                Integer.valueOf(colorStr.substring(3, 5), 16) ,
                Integer.valueOf(colorStr.substring(5, 7), 16));
    }

    /**
     * Each component is padded to two lowercase hex digits, e.g. (255, 8, 0) gives "#ff0800";
     * values above 255 are not clamped, so 256 adds three digits.
     */
    public static String rgb2Hex(int r, int g, int b) {
        StringBuilder sb = new StringBuilder();
        sb.append("#");

        String r1 = Integer.toHexString(r);
        String g1 = Integer.toHexString(g);
        String b1 = Integer.toHexString(b);

        if (r1.length() == 1) {
            sb.append("0");
        }
        sb.append(r1);
        if (g1.length() == 1) {
            sb.append("0");
        }
        sb.append(g1);
        if (b1.length() == 1) {
            sb.append("0");
        }
        sb.append(b1);

        return sb.toString();
    }

}
