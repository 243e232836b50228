/*
 * No-op IApplicationLifecycle with every event method empty, so a listener can extend it and
 * override only the events it needs.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.config.inst.ProjectInst;

public class DefaultApplicationLifecycle implements IApplicationLifecycle {

    @Override
    public void beforeWorkspaceChanged() {
    }

    @Override
    public void beforeProjectOpened() {
    }

    @Override
    public void afterWorkspaceChanged() {
    }

    @Override
    public void afterProjectOpened(ProjectInst project, String projectBefore) {
    }

    @Override
    public void afterProjectOpenedLockReleased() {
    }

    @Override
    public void windowOpened() {
    }

    @Override
    public void newPageOpened() {
    }

}
