package com.ralrebex.interfaces;

/**
 * Hooks for the rich client lifecycle
 * 
 */
public interface IRichClientLifecycleListener {

    /**
     * Hook invoked after the browser component has loaded a page.
     */
    void browserPageLoaded();

}
