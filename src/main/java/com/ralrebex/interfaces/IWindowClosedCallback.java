package com.ralrebex.interfaces;

import java.util.Map;

/**
 * Callback class for window closing, with return values from the window.
 * 
 */
public interface IWindowClosedCallback {

    /**
     * @param returnValues
     *            values returned from the window
     */
    void windowClosed(Map<String, String> returnValues);

}
