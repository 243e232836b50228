/*
 * Static holder for the IMessageDialogs in use; it stays null until assigned.
 */
package com.ralrebex.frontend.dialogs;

public class MessageDialogs
{
    public static IMessageDialogs instance = null;

    public static boolean hasMessageDialogsInstance()
    {
        return instance != null;
    }
}
