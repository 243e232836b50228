package com.ralrebex.rich;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.SystemUtil;

import java.net.URI;
import java.util.Date;

/**
 * For opening URIs in the system.
 * <p>
 * Includes a safe-guard against opening the same URI repeatedly in quick succession.
 *
 */
public class OpenObjectInSystem {

    private static final int MIN_DELAY_MILLIS = 1500;

    private String mostRecent = null;
    /**
     * Updated only when a URI is actually opened, so skipped calls do not extend the waiting time.
     */
    private long lastOpen = 0;

    public void open(URI uri) {
        if (uri == null) {
            return;
        }

        String uriString = uri.toString();
        long nowTime = (new Date()).getTime();

        // The same URI within 1500 ms of its last opening is ignored, while a different URI always
        // opens. Example: opened at 0 ms, again at 1000 ms is skipped, and at 1600 ms it opens.
        if (EqualsUtil.isEqual(this.mostRecent, uriString)) {
            long diff = nowTime - lastOpen;
            if (diff < MIN_DELAY_MILLIS) {
                return;
            }
        }
        SystemUtil.openObjectInSystem(uri);

        this.mostRecent = uriString;
        this.lastOpen = nowTime;
    }

}
