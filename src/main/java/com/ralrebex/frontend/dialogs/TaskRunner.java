/*
 * Static holder for the ITaskRunner in use; it is null until some code assigns it.
 */
package com.ralrebex.frontend.dialogs;

public class TaskRunner
{
    public static ITaskRunner instance = null;
}
