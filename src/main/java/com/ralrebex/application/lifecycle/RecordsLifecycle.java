/*
 * Static registry that forwards each recordUpdated call to all registered IRecordsLifecycle
 * listeners in the order they were added; the list is class-wide and listeners are never removed.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.common.data.RecordId;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralized information on records life-cycle beyond basic create/delete/modify
 *
 * 
 */
public class RecordsLifecycle {

	static private List<IRecordsLifecycle> listeners = new ArrayList<>();

	static public void addListener(IRecordsLifecycle listener) {
		listeners.add(listener);
	}

    static public void recordUpdated(RecordId recordId) {
        for (IRecordsLifecycle listener : listeners) {
            listener.recordUpdated(recordId);
        }
    }

}
