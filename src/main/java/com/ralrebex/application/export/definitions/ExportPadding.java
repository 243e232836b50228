/*
 * Holds the four padding values of a table cell in twips; they are fixed at construction and read
 * through getters.
 */
package com.ralrebex.application.export.definitions;

/**
 * Padding of table cells (twips)
 */
public class ExportPadding {

    /**
     * Arguments follow the constructor's order top, left, bottom, right, so the default is 50
     * twips above and below and 100 on each side. There are no setters, so this shared instance
     * cannot be changed.
     */
    public static final ExportPadding DEFAULT_CELL_PADDING = new ExportPadding(50, 100, 50, 100);

    private int top;
    private int left;
    private int bottom;
    private int right;

    public ExportPadding(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

}
