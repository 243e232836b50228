package com.ralrebex.data.process.listener;

import com.ralrebex.data.process.DataHandle;

/**
 * Interface for a listener which can be informed about changes to the data of a project.
 */
public interface IProjectChangeListener {

    /**
     * Receives the handle passed to ProjectChangeImpl.reloadProject.
     */
    void reloadProject(DataHandle dataHandle);

}
