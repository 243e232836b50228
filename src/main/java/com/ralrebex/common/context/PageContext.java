/*
 * Carries the type name, view name and user name of the current page. Only the static create
 * methods set the fields, and getters read them; each create overload fills a subset and leaves
 * the rest null.
 */
package com.ralrebex.common.context;

/**
 * Context information about the current page
 */
public class PageContext {

    private String typeName;
    private String viewName;
    private String username;

    public String getTypeName() {
        return typeName;
    }

    public String getViewName() {
        return viewName;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Type and view name stay null, so their getters return null for a context made this way.
     */
    public static PageContext create(String username) {
        PageContext instance = new PageContext();
        instance.username = username;

        return instance;
    }

    public static PageContext create(String typeName, String viewName) {
        PageContext instance = new PageContext();
        instance.typeName = typeName;
        instance.viewName = viewName;

        return instance;
    }

    public static PageContext create(String typeName, String viewName, String username) {
        PageContext instance = new PageContext();
        instance.typeName = typeName;
        instance.viewName = viewName;
        instance.username = username;

        return instance;
    }

}
