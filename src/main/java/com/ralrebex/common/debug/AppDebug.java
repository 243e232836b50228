/*
 * Collects debug strings in three static lists shared by the whole process. General messages get a
 * timestamp, are kept newest first and are capped at five entries. Language texts and performance
 * messages grow without limit, and only the language texts can be cleared. The getters return the
 * stored list objects themselves, so readers see later additions.
 */
package com.ralrebex.common.debug;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helper class to store application messages in a debug list that a developer can show the user.
 */
public class AppDebug
{
    private static SimpleDateFormat formatTimeNice = new SimpleDateFormat("HH:mm:ss");

    private static List<String> messages = new ArrayList<String>();

    private static List<String> langTexts = new ArrayList<String>();

    private static List<String> performanceMessages = new ArrayList<String>();

    public static void addMessage(String message)
    {
        String messageFull = formatTimeNice.format(new Date()) + ": " + message;
        // Inserting at index 0 keeps the newest message first, so the trim loop below removes the
        // oldest; for example, the sixth message pushes the first one out.
        messages.add(0, messageFull);

        // clean up old messages
        while (messages.size() > 5)
        {
            messages.remove(messages.size() - 1);
        }
    }

    public static void addLangtext(String message)
    {
        langTexts.add(message);
    }

    public static void addPerformanceMessage(String message)
    {
        performanceMessages.add(message);
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes alters the
     * kept messages.
     */
    public static List<String> getMessages()
    {
        return messages;
    }

    public static List<String> getLangTexts()
    {
        return langTexts;
    }

    public static void resetLangTexts()
    {
        langTexts.clear();
    }

    public static List<String> getPerformanceMessages()
    {
        return performanceMessages;
    }
}
