package com.ralrebex.htmlclient.utils;

/**
 * JavaScript Window Object for Java JsEngine
 */
public class JsWindow {


    /**
     * A fixed 800x600 size keeps layout results the same in every test.
     */
    public int width() {
        return 800;
    }

    public int height() {
        return 600;
    }

}
