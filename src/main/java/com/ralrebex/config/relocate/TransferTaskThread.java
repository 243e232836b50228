/*
 * Runs a TransferTask on its own thread and passes the TransferResults to a listener once perform
 * returns. In a rich client the callback is queued to the application thread through
 * PlatformRunner; on the web it is called directly on this worker thread.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.application.runner.PlatformRunner;
import com.ralrebex.common.app.Environment;
import com.ralrebex.data.copy.TransferResults;

/**
 * Perform transfer task in background thread
 *
 */
public class TransferTaskThread extends Thread {

    private TransferTask task;

    private ITransferFinishedListener onFinished;

    public TransferTaskThread(TransferTask task, ITransferFinishedListener onFinished) {
        this.task = task;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        // Blocks this thread until the task finishes; results is final so the inner Runnable can
        // capture it.
        final TransferResults results = task.perform();

        if (Environment.isRichClient()) {
            PlatformRunner.INSTANCE.runLaterInApplication(new Runnable() {

                @Override
                public void run() {
                    onFinished.finished(results);
                }

            });
        }

        if (Environment.isWeb()) {
            onFinished.finished(results);
        }
    }

}
