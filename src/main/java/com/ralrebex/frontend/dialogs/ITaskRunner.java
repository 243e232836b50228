/*
 * Single-method contract for running an ITask. TaskRunner.instance holds the implementation.
 */
package com.ralrebex.frontend.dialogs;

public interface ITaskRunner
{
    void run(ITask task);
}
