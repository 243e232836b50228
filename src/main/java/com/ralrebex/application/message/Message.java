/*
 * Bundles a message type, title and text; only the constructor assigns them, and the getters and
 * toString only read them, so a Message keeps its values once built.
 */
package com.ralrebex.application.message;

/**
 * One message with type, title and text
 */
public class Message {

    /**
     * The only constant is error, so a message's type is either error or null.
     */
    public enum MessageType {
        error
    }

    private MessageType type;
    private String title;
    private String text;

    public Message(MessageType type, String title, String text) {
        this.type = type;
        this.title = title;
        this.text = text;
    }

    public MessageType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Message [type=" + type + ", title=" + title + ", text=" + text + "]";
    }

}
