/*
 * Holds one process-wide listener in a static field and forwards reloadProject calls to it.
 * Registering replaces any earlier listener, and when no listener is set the call does nothing.
 */
package com.ralrebex.data.process.listener;

import com.ralrebex.data.process.DataHandle;

public class ProjectChangeImpl {

    private static IProjectChangeListener listener = null;


    public static void registerChangeListener(IProjectChangeListener newListener) {
        listener  = newListener;
    }


    public static void reloadProject(DataHandle dataHandle) {

        if (listener == null) return;

        listener.reloadProject(dataHandle);
    }
}
