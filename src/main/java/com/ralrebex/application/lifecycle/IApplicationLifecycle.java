package com.ralrebex.application.lifecycle;

import com.ralrebex.config.inst.ProjectInst;

/**
 * Notifications on application life-cycle events
 *
 */
public interface IApplicationLifecycle {

	/**
	 * Before current workspace is changed to a new one
	 */
	public void beforeWorkspaceChanged();

	/**
	 * Before project is opened
	 */
	public void beforeProjectOpened();

	/**
	 * After current workspace was changed to new one
	 */
	public void afterWorkspaceChanged();

	/**
	 * After a project was opened
	 * 
	 * @param project
	 * @param projectBefore project name before open, or null
	 */
    public void afterProjectOpened(ProjectInst project, String projectBefore);

    /**
     * After a project was opened and the project lock is released
     */
    public void afterProjectOpenedLockReleased();

    /**
     * After a window was opened
     */
    public void windowOpened();

    /**
     * After a request on new page was opened
     */
    public void newPageOpened();

}
