/*
 * Holds a session id and user agent exactly as passed in, plus a creation time.
 */
package com.ralrebex.application.system;

import java.util.Date;

/**
 * Opened session (browser window) with its creation time and user agent
 */
public class AppSession {

    private String sessionId;
    private String userAgent;
    /**
     * Set when the object is constructed; getCreated returns this same Date instance rather than a
     * copy.
     */
    private Date created = new Date();

    public AppSession(String sessionId, String userAgent) {
        this.sessionId = sessionId;
        this.userAgent = userAgent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Date getCreated() {
        return created;
    }

}
