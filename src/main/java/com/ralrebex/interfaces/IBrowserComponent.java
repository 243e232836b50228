package com.ralrebex.interfaces;

import com.ralrebex.htmlclient.html.js.IJsBridge;

/**
 * Interface for access to a browser component. Can be customized for the specific browser component.
 * 
 */
public interface IBrowserComponent {

    /**
     * Cancel the content loading.
     */
    void cancel();

    /**
     * Cancel the content loading asynchronously.
     */
    void cancelASync();

    void setLocation(String location);

    void setPage(String page);

    void setLocationListener(ILocationListener locationListener);

    /**
     * @return result, if any
     */
    Object executeScript(String script);

    /**
     * Before a script that contains a function, "return " must be added before the function call.
     * 
     * @return true, if the browser component requires the addition of "return " to the javascript code to be able to
     * return a result.
     */
    boolean addReturnForFunctions();

    /**
     * @return array of data, if the result contains such
     */
    Object[] convertFunctionResult(Object functionResult);

    /**
     * @return current document as string
     */
    String getCurrentDocumentString();

    /**
     * @return stacktrace instructions for the current document
     */
    String getDocumentStacktrace();

    /**
     * @return JavascriptBridge instance of the currently loaded page
     */
    IJsBridge getJavascriptBridgeInstance();

    /**
     * JavascriptToJavaCalls keeps post data in this bridge between storePostData and the next
     * readXmlPost or store.
     */
    void setJavascriptBridgeInstance(IJsBridge javascriptBridge);

    /**
     * @param addIds
     *            true, to add ids to all html elements, e.g. for creating stacktrace instructions
     * @return the browser current page's HTML structure, with css info
     */
    String getCurrentDocumentHtmlStructure(boolean addIds);

    /**
     * @return the browser component's current zoom
     */
    double getZoom();

    /**
     * @param zoom
     *            the zoom to set for the browser component
     */
    void setZoom(double zoom);

    /**
     * The page reports its change state through JavascriptToJavaCalls, which forwards it here.
     */
    void setPageHasChanges(boolean pageHasChanges);

    void setCheckPageChanges(boolean checkPageChanges);

    boolean hasPageChanges();

    /**
     * Called when the page reports a drag in progress (userDragging).
     */
    void setCursorDefault();

    void print();

    /**
     * Paste and cut requested from Javascript are delegated to the component.
     */
    void paste();

    void cut();

}
