package com.ralrebex.interfaces;

/**
 * Interface for function calls from the html page (from javascript via jsbridge) to Java
 * 
 */
public interface IJavascriptToJavaCalls {

    /**
     * The request may carry a prefix up to "?". Only the part after it is parsed.
     */
    String readXml(String commandString);

    String readXmlPost(String commandString);

    /**
     * The data is held until the next readXmlPost or store, which merges it and then clears it.
     */
    void storePostData(Object parameters);

    void store(String commandString);

    void referenceSelected(String attributeName, String typeName, String idStr, String displayText);

    void debug(String text);

    void reportError(String text, String stack);

    void console(String text);

    void setUserClientValue(String name, String value);

    void setLocation(String url);

    String getUserClientValue(String name);

    /**
     * Called from the Javascript drag and drop code.
     */
    void userDragging();

    /**
     * Returns the user's answer to the question dialog.
     */
    boolean showConfirm(String title, String text);

    String getClipboardText();

    boolean canPasteImage();

    void copy(String copyText);

    void paste();

    void cut();

    void setSessionValue(String name, String value);

    String getSessionValue(String name);

    void setPageHasChanges(boolean pageHasChanges);

    void setCheckPageChanges(boolean checkPageChanges);

}
