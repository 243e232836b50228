package com.ralrebex.application.system;

/**
 * Result of a license check
 *
 */
public class LicenseResult {

    /**
     * Shared instances with exactly one flag set each. REUSED, REPLACED and STILL_ACCEPTED report
     * isSuccess false, so callers must test the specific flag.
     */
    private static LicenseResult SUCCESS = new LicenseResult();
    private static LicenseResult REUSED = new LicenseResult();
    private static LicenseResult REPLACED = new LicenseResult();
    private static LicenseResult STILL_ACCEPTED = new LicenseResult();
    private static LicenseResult DENIED = new LicenseResult();

    static {
        SUCCESS.success = true;
        REUSED.reused = true;
        REPLACED.replaced = true;
        STILL_ACCEPTED.stillAccepted = true;
        DENIED.denied = true;
    }

    private boolean success = false; // generic success
    private boolean reused = false; // reused, because already previously acquired by user
    private boolean replaced = false; // replaced by removing previous user(s)
    private boolean stillAccepted = false; // still accepted, although no license available
    private boolean denied = false; // no license available, no new user added

    public boolean isReused() {
        return reused;
    }
    public boolean isReplaced() {
        return replaced;
    }
    public boolean isStillAccepted() {
        return stillAccepted;
    }
    public boolean isDenied() {
        return denied;
    }
    public boolean isSuccess() {
        return success;
    }

    public static LicenseResult getReused() {
        return REUSED;
    }
    public static LicenseResult getReplaced() {
        return REPLACED;
    }
    public static LicenseResult getStillAccepted() {
        return STILL_ACCEPTED;
    }
    public static LicenseResult getDenied() {
        return DENIED;
    }

    public static LicenseResult getSuccess() {
        return SUCCESS;
    }

}
