/*
 * Marker interface with no members, used for work passed to ITaskRunner.run.
 */
package com.ralrebex.frontend.dialogs;

public interface ITask
{

}
