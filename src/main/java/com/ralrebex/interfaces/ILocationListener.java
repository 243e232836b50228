package com.ralrebex.interfaces;

/**
 * Callback interface for location change (URL change).
 * 
 */
public interface ILocationListener {

    /**
     * Called after location has been updated
     */
    void newLocation(String locationNew);

}
