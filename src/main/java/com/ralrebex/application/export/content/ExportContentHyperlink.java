/*
 * Holds a hyperlink's display text and target as one export content item; both are set once in the
 * constructor and read back only through getters.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;

/**
 * Hyperlink with text and target
 */
public class ExportContentHyperlink implements IExportContent {

    private String text;
    private String target;

    /**
     * Neither argument is checked, so a null text or target is kept and toString prints it as
     * "null".
     */
    public ExportContentHyperlink(String text, String target) {
        this.text = text;
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "ExportContentHyperlink [text=" + text + ", target=" + target + "]";
    }

}
