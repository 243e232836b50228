/*
 * Collects progress messages in one static list shared by all callers and hands them out on
 * request. Every method that touches the list is synchronized on the class. Both readers empty the
 * list, so each message is delivered to only one read.
 */
package com.ralrebex.data.state;

import java.util.ArrayList;
import java.util.List;

public class TransferState {

    private static List<StateMessage> messages = new ArrayList<>();

    /**
     * With null text and the end flag set, this serializes as "ALL#END".
     */
    public static synchronized void setFinished() {
        StateMessage end = StateMessage.get("ALL", null, false, true);
        messages.add(end);
    }

    public static synchronized void setNotFinished(String text) {
        StateMessage end = StateMessage.getError("ALL", text);
        messages.add(end);
    }

    @Deprecated
    public static synchronized void setHeadingMessage(String message) {
        // not implemented
    }

    public static synchronized String getState() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (StateMessage message : messages) {
            if (counter != 0) {
                sb.append(";");
            }
            sb.append(message.asTransportString());
            counter++;
        }
        // Clearing after reading means a second call with no new messages returns an empty string.
        messages.clear();
        return sb.toString();
    }

    public static synchronized List<String> getErrorMessages() {
        List<String> errors = new ArrayList<>();
        for (StateMessage message : messages) {
            if (message.getHasError() == false) {
                continue;
            }
            errors.add(message.getText());
        }
        // Non-error messages are discarded too, not only the ones returned.
        messages.clear();
        return errors;
    }

    /**
     * Start and end messages are preceded by a flag-free copy, so the target's text goes out as a
     * plain entry before the START or END marker.
     */
    public static synchronized void addDetailsMessage(StateMessage message) {
        if (message.getStarting() || message.getEndReached()) {
            messages.add(message.getCloneNoState());
            messages.add(message);
        } else {
            messages.add(message);
        }
    }

    /**
     * Divides the count into 30 chunks, or 100 chunks above 5000, with a floor of 10. A count of
     * 600 gives 20, 6000 gives 60, and 100 gives 10. It reads no shared state.
     */
    public static int getStepSizeForCount(int count) {
        int junkSize = 30;
        if (count > 5000) {
            junkSize = 100;
        }
        int stepSize = count / junkSize;
        if (stepSize < 10) {
            stepSize = 10;
        }
        return stepSize;
    }

}
