/*
 * Holds SMTP connection details, fixed at construction, together with changeable sending options.
 * getProperties builds a new Properties object on each call from the host and the TLS flag, and it
 * always turns SMTP authentication on. The three speed values start at the default constants and
 * can only be replaced all together through setSpeedParameter.
 */
package com.ralrebex.common.email;

import java.util.Properties;

/**
 * SMTP account and sending settings
 */
public class EMailConfiguration
{
    /**
     * Mails sent in one go, before the pause after a chunk.
     */
    public static final int CHUNK_SIZE_DEFAULT = 20;

    /**
     * Pause after each mail in ms.
     */
    public static final int SLEEP_AFTER_MAIL_DEFAULT = 1000;

    /**
     * Pause after a chunk of mails in ms.
     */
    public static final int SLEEP_AFTER_CHUNK_DEFAULT = 60 * 1000;

    private final String host;
    private final String fromName;
    private final String username;
    private final String password;

    /**
     * Read on each getProperties call, so a change affects only Properties built after it.
     */
    private boolean useTLS = false;
    private boolean sendInserted = false;
    private String insertedSubjectPattern;
    private String insertedBodyPattern;
    private String adminEmail;

    /**
     * No range check is made here or in setSpeedParameter; zero or negative values are kept as
     * given.
     */
    private int chunkSize = CHUNK_SIZE_DEFAULT;
    private int sleepAfterMail = SLEEP_AFTER_MAIL_DEFAULT;
    private int sleepAfterChunk = SLEEP_AFTER_CHUNK_DEFAULT;

    public EMailConfiguration(String host, String fromName, String username, String password)
    {
        this.host = host;
        this.fromName = fromName;
        this.username = username;
        this.password = password;
    }

    /**
     * @return the properties for the mail session (SMTP with authentication)
     */
    public Properties getProperties()
    {
        Properties properties = new Properties();
        // Properties rejects null values, so a null host makes this put throw
        // NullPointerException.
        properties.put("mail.smtp.host", host);
        properties.put("mail.smtp.auth", "true");
        // Gives the string "true" or "false" from the flag.
        properties.put("mail.smtp.starttls.enable", String.valueOf(useTLS));
        return properties;
    }

    /**
     * Replaces all three speed values at once; there is no setter for a single value.
     */
    public void setSpeedParameter(int chunkSize, int sleepAfterMail, int sleepAfterChunk)
    {
        this.chunkSize = chunkSize;
        this.sleepAfterMail = sleepAfterMail;
        this.sleepAfterChunk = sleepAfterChunk;
    }

    public String getHost()
    {
        return host;
    }

    public String getFromName()
    {
        return fromName;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setUseTLS(boolean useTLS)
    {
        this.useTLS = useTLS;
    }

    public boolean getSendInserted()
    {
        return sendInserted;
    }

    public void setSendInserted(boolean sendInserted)
    {
        this.sendInserted = sendInserted;
    }

    public String getInsertedSubjectPattern()
    {
        return insertedSubjectPattern;
    }

    public void setInsertedSubjectPattern(String insertedSubjectPattern)
    {
        this.insertedSubjectPattern = insertedSubjectPattern;
    }

    public String getInsertedBodyPattern()
    {
        return insertedBodyPattern;
    }

    public void setInsertedBodyPattern(String insertedBodyPattern)
    {
        this.insertedBodyPattern = insertedBodyPattern;
    }

    public String getAdminEmail()
    {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail)
    {
        this.adminEmail = adminEmail;
    }

    public int getChunkSize()
    {
        return chunkSize;
    }

    public int getSleepAfterMail()
    {
        return sleepAfterMail;
    }

    public int getSleepAfterChunk()
    {
        return sleepAfterChunk;
    }
}
