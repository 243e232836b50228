/*
 * Static registry that passes application life-cycle events on to registered IApplicationLifecycle
 * listeners, and holds a global started flag. Callers register listeners with addListener. Each
 * static event method then calls the method of the same name on every listener, in the order they
 * were added.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.config.inst.ProjectInst;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralized information on application life-cycle
 */
public class ApplicationLifecycle {

	/**
	 * Shared by all callers; duplicates are not filtered, so a listener added twice is notified
	 * twice per event.
	 */
	static private List<IApplicationLifecycle> listeners = new ArrayList<>();

	static private boolean applicationStarted = false;

	static public void addListener(IApplicationLifecycle listener) {
		listeners.add(listener);
	}

	static public void beforeWorkspaceChanged() {
		for (IApplicationLifecycle listener : listeners) {
			listener.beforeWorkspaceChanged();
		}
	}

	static public void beforeProjectOpened() {
		for (IApplicationLifecycle listener : listeners) {
            listener.beforeProjectOpened();
        }
	}

	static public void afterWorkspaceChanged() {
		for (IApplicationLifecycle listener : listeners) {
			listener.afterWorkspaceChanged();
		}
	}

    /**
     * The project and the previous project name go to each listener unchanged; the interface
     * documents projectBefore as possibly null.
     */
    static public void afterProjectOpened(ProjectInst project, String projectBefore) {
        for (IApplicationLifecycle listener : listeners) {
            listener.afterProjectOpened(project, projectBefore);
        }
    }

    static public void afterProjectOpenedLockReleased() {
        for (IApplicationLifecycle listener : listeners) {
            listener.afterProjectOpenedLockReleased();
        }
    }

    static public void windowOpened() {
        for (IApplicationLifecycle listener : listeners) {
            listener.windowOpened();
        }
    }

    static public void newPageOpened() {
        for (IApplicationLifecycle listener : listeners) {
            listener.newPageOpened();
        }
    }

	/**
	 * The flag is only stored and returned here; event dispatch never reads it.
	 */
	static public void setApplicationStarted(boolean newApplicationStarted) {
		applicationStarted = newApplicationStarted;
	}

	static public boolean getApplicationStarted() {
		return applicationStarted;
	}

}
