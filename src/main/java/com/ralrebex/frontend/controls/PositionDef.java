/*
 * Immutable holder of a position and size: the constructor sets all four values once, and the
 * getters only read them back.
 */
package com.ralrebex.frontend.controls;

/**
 * Position and size (pixels); -1 where not given
 */
public class PositionDef {

    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Arguments are stored without range checks, so any negative value is kept as given.
     */
    public PositionDef(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
