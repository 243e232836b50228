/*
 * Scroll container stub whose scroll offset and height are 0 unless set through the two-argument
 * constructor.
 */
package com.ralrebex.htmlclient.utils;

/**
 * JavaScript Scrolling Info Object for Java JsEngine
 */
public class JsScrolling {

    private int top = 0;
    private int left = 0;


    public JsScrolling() {

    }

    public JsScrolling(int top, int left) {
        this.top = top;
        this.left = left;
    }

    public int scrollTop() {
        return top;
    }

    /**
     * This returns the second constructor argument, which is stored in the field named left.
     */
    public int height() {
        return left;
    }

}
