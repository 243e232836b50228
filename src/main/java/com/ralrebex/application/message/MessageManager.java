package com.ralrebex.application.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows accumulation of multiple messages for different aspects of user request 
 * 
 */
public class MessageManager {

    /**
     * Insertion order is kept, so getMessageTextFirst reports the earliest message added.
     */
    private List<Message> messages = new ArrayList<>();

    /**
     * Add message to current set of messages
     * 
     * @param title
     * @param text
     */
    public void addError(String title, String text) {
        // Every message added through this class has type error.
        messages.add( new Message(Message.MessageType.error, title, text) );
    }

    /**
     * Get first message text, if available, otherwise null
     * 
     * @return
     */
    public String getMessageTextFirst() {
        if (messages.isEmpty()) {
            return null;
        }
        // Only the first message is read here. Later messages still count for hasMessages.
        return messages.get(0).getText();
    }

    /**
     * @return true if there is at least one message
     */
    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessageManager [messages=");
        builder.append(messages);
        builder.append("]");
        return builder.toString();
    }
    
    
}
