package com.ralrebex.htmlclient.utils;

/**
 * JavaScript Dimensions Object for Java JsEngine
 */
public class JsPoint {

    public int top = 0;
    public int left = 0;

    /**
     * The argument order is top, then left.
     */
    public JsPoint(int top, int left) {
        this.top = top;
        this.left = left;
    }

}
