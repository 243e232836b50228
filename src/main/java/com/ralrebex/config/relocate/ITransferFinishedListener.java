package com.ralrebex.config.relocate;

import com.ralrebex.data.copy.TransferResults;

/**
 * Listener notified when a transfer has finished.
 */
public interface ITransferFinishedListener {

    /**
     * Receives the results object of the transfer that ended.
     */
    public void finished(TransferResults results);

}
