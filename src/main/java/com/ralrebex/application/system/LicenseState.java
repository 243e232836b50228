/*
 * Keeps a process-wide list of sessions, each with an id and an agent. Every method is
 * synchronized on the class, so adds and removes do not interleave, and getSessions hands out a
 * copy rather than the live list.
 */
package com.ralrebex.application.system;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LicenseState {

    private static List<AppSession> sessions = new ArrayList<AppSession>();

    public static synchronized void addSession(String sessionId, String agent) {
        // Duplicate ids are not checked, so the same id can be listed twice.
        sessions.add(new AppSession(sessionId, agent));
    }

    public static synchronized void removeSession(String sessionId) {
        for (AppSession session : sessions) {
            boolean equal = EqualsUtil.isEqual(sessionId, session.getSessionId());
            if (equal) {
                // found
                sessions.remove(session);
                // Only the first matching session is removed; stopping here avoids iterating on
                // after the list was modified.
                break;
            }
        }
    }

    public static synchronized int getSessionCount() {
        return sessions.size();
    }

    public static synchronized List<AppSession> getSessions() {
        List<AppSession> listCopy = new LinkedList<>();
        listCopy.addAll(sessions);
        return listCopy;
    }

    public static synchronized void clearSessions() {
        sessions.clear();
    }

}
