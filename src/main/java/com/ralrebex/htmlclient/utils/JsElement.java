/*
 * Stub element handed to scripts as a DOM-like node, with a fixed size and a settable position.
 * closest and scrollParent return fresh stub objects, so scripts can walk to a parent frame or
 * scroll container. css calls are stored in a map that tests read back through getCss to check
 * what the script applied.
 */
package com.ralrebex.htmlclient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * JavaScript Element for Java JsEngine
 */
public class JsElement {

    private int width = 0;
    private int height = 0;
    private int top = 0;
    private int left = 0;
    private Map<String, String> css = new HashMap ();

    private boolean hasContentFrame = true;
    /**
     * This field is public so scripts can read length as a property; a value of 0 tells a script
     * the lookup found nothing.
     */
    public int length = 0;


    public JsElement() {

    }

    public JsElement(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int top, int left) {
        this.top = top;
        this.left = left;
    }

    /**
     * This method returns this, so closest can build and size an element in one expression.
     */
    public JsElement setLength(int length) {
        this.length = length;
        return this;
    }

    public void setHasContentFrame(boolean hasContentFrame) {
        this.hasContentFrame = hasContentFrame;
    }

    /**
     * "#content_frame" gives length 1 when hasContentFrame is true and length 0 when it is false.
     * ".page_head_right" always gives length 0. Any other selector returns null.
     */
    public JsElement closest(String name) {
        if ("#content_frame".equals ( name)) {
           if (hasContentFrame) {
               return new JsElement().setLength ( 1 );
           } else {
               return new JsElement();
           }
        } else if (".page_head_right".equals ( name )) {
            return new JsElement();
        }
        return null;
    }

    public JsScrolling scrollParent() {
        return new JsScrolling();
    }

    /**
     * This returns the values from setPosition, which default to (0, 0). offset, by contrast, is
     * always (0, 0).
     */
    public JsPoint position() {
        return new JsPoint ( top, left );
    }

    public JsPoint offset() {
        return new JsPoint ( 0, 0 );
    }

    public int outerWidth() {
        return width;
    }

    public int width() {
        return width;
    }

    public int outerHeight() {
        return height;
    }

    public int height() {
        return height;
    }

    public String prop(String propName) {
        if ("tagName".equals ( propName )) {
            return "div";
        }
        return null;
    }

    public String attr(String propName) {
        return null;
    }

    /**
     * A repeated key replaces the earlier value, so only the last value set per key is kept.
     */
    public void css(String key, String value) {
        css.put ( key, value );
    }

    public Map<String, String> getCss() {
        return css;
    }

}
