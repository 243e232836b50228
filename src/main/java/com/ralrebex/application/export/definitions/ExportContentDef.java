/*
 * Describes one piece of export text together with its font size and bold flag, filled in by the
 * static factory.
 */
package com.ralrebex.application.export.definitions;

/**
 * One piece of content
 */
public class ExportContentDef {
    private String text;

    /**
     * Stays -1 when an instance is made with the default constructor instead of create.
     */
    private int fontSize = -1;
    private boolean bold = false;

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean getBold() {
        return bold;
    }

    /**
     * Stores all three values as given, with no range check, so a font size of -1 is kept as is.
     */
    public static ExportContentDef create(String text, int fontSize, boolean bold) {
        ExportContentDef content = new ExportContentDef();
        content.text = text;
        content.fontSize = fontSize;
        content.bold = bold;
        return content;
    }

}
