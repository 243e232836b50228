/*
 * Holds one progress message for a named target and turns it into compact text for transport. The
 * static factories set one of the starting, end or error flags, or none through get, and
 * asTransportString picks the output from those flags.
 */
package com.ralrebex.data.state;

public class StateMessage {

    private String applyTo;

    private String text;

    private boolean starting;

    private boolean endReached;

    private boolean hasError;

    public boolean getHasError() {
        return hasError;
    }

    public StateMessage() {
        applyTo = null;
        text = null;
        starting = false;
        endReached = false;
        hasError = false;
    }

    /**
     * Leaves hasError false, but starting and endReached may both be set, in which case
     * asTransportString reports only the end.
     */
    public static StateMessage get(String applyTo, String text, boolean starting, boolean endReached) {
        StateMessage message = new StateMessage();
        message.applyTo = applyTo;
        message.text = text;
        message.starting = starting;
        message.endReached = endReached;
        return message;
    }

    public static StateMessage getStart(String applyTo) {
        StateMessage message = new StateMessage();
        message.applyTo = applyTo;
        message.text = "";
        message.starting = true;
        return message;
    }

    public static StateMessage getEnd(String applyTo) {
        StateMessage message = new StateMessage();
        message.applyTo = applyTo;
        message.text = "";
        message.endReached = true;
        return message;
    }

    public static StateMessage getError(String applyTo, String text) {
        StateMessage message = new StateMessage();
        message.applyTo = applyTo;
        message.text = text;
        message.hasError = true;
        return message;
    }

    public String getApplyTo() {
        return applyTo;
    }

    public String getText() {
        return text;
    }

    public boolean getEndReached() {
        return endReached;
    }

    public boolean getStarting() {
        return starting;
    }

    /**
     * Copies target and text but drops every flag, so the copy serializes as a plain text entry.
     */
    public StateMessage getCloneNoState() {
        return get(applyTo, text, false, false);
    }

    /**
     * True only when no target is set; a message whose target is "ALL" does not qualify.
     */
    public boolean isEndReachedAll() {
        return (applyTo == null && endReached == true);
    }

    /**
     * Flags are checked in the order error, end, start. For target "job", an error with text "x"
     * gives "job#ERROR#x", an end gives "job#END", and a plain message "y" gives "job#y". A null
     * target or text is written as "null" by string concatenation.
     */
    public String asTransportString() {
        if (hasError) {
            return applyTo + "#ERROR#" + text;
        }

        if (endReached) {
            return applyTo + "#END";
        }

        if (starting) {
            return applyTo + "#START";
        }

        return applyTo + "#" + text;
    }

}
