package com.ralrebex.web.view.tree;

/**
 * One display line of a record tree: its depth and its text.
 */
public class TreeLine {

    private int level;
    private String text;

    public TreeLine(int level, String text) {
        this.level = level;
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

}
