/*
 * Sends one message through Jakarta Mail using the settings, credentials and default sender held
 * in an EMailConfiguration. Each send builds a new Session whose authenticator supplies the
 * configured username and password. It then fills a MIME message with the sender, one TO
 * recipient, the subject and either an HTML or a plain-text body, and passes it to Transport. Any
 * failure is logged and returned as an error ActionResult rather than thrown.
 */
package com.ralrebex.common.email;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.perform.ActionResult;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class EMailAccount
{
    private EMailConfiguration eMailConfiguration;

    public EMailAccount(EMailConfiguration eMailConfiguration)
    {
        this.eMailConfiguration = eMailConfiguration;
    }

    /**
     * Sends an email. Returns an ActionResult with any error message.
     *
     * @param from Absender
     * @param to Empfänger
     * @param subject Betreff
     * @param text Text
     * @param isHtml True, if text is html
     */
    public ActionResult sendEmail(String from, String to, String subject, String text, boolean isHtml)
    {
        Log.info("Sending E-Mail", from, to, subject);
        // The authenticator reads the credentials from the configuration only when the mail
        // session asks for them.
        Session session = Session.getInstance(eMailConfiguration.getProperties(), new Authenticator()
        {
            @Override
            protected PasswordAuthentication getPasswordAuthentication()
            {
                return new PasswordAuthentication(eMailConfiguration.getUsername(), eMailConfiguration.getPassword());
            }
        });

        // A null sender falls back to the configured from name, and a null text becomes an empty
        // body.
        if (from == null)
        {
            from = eMailConfiguration.getFromName();
        }
        if (text == null)
        {
            text = "";
        }

        try
        {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            message.setSubject(subject);
            if (isHtml)
            {
                message.setContent(text, "text/html; charset=utf-8");
            }
            else
            {
                message.setText(text);
            }

            Transport.send(message);
        }
        catch (Exception ex)
        {
            // Exceptions from address parsing, message building or sending all land here, and the
            // exception message is carried in the returned error.
            Log.warning("Error sending email", ex);
            return ActionResult.getError("Error sending email: " + ex.getMessage());
        }

        return ActionResult.getSuccess();
    }

    public static EMailAccount create(EMailConfiguration configuration)
    {
        return new EMailAccount(configuration);
    }
}
