package com.ralrebex.interfaces;

import com.ralrebex.application.command.Command;

/**
 * System calls of the rich client: window title and icon, dialogs, runnables and action notices.
 */
public interface IRichClientSystem {

    /*
     * System calls
     */

    void setWindowIcon(String iconName);

    void setWindowTitle(String title);

    void openInWindow(Command command, double zoom);

    void closeCurrentDialog();

    void executeRunnable(Runnable runnable);

    /**
     * Call this, to inform the rich client that some action has been performed.
     */
    void actionPerformed();

}
