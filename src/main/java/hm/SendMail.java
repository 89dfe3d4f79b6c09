/*
 * Builds a plain-text message with a puzzle index and two coded answers and sends it through
 * JavaMail; one fixed address is both sender and recipient.
 */
package hm;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * E-mails one survey answer. The SMTP server comes from the system properties
 * mail.smtp.host and mail.smtp.port (JavaMail's defaults: localhost, 25).
 */
public class SendMail
{
    private static final String RECIPIENT = "hour-maze-survey@example.edu";

    public static void mailResults(int index, int answerA, int answerB) throws Exception
    {
        // Passing all system properties lets any mail.smtp setting there configure the session.
        Session session = Session.getInstance(System.getProperties());

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(RECIPIENT));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(RECIPIENT));
        message.setSubject("Hour Maze survey result");
        message.setText(String.format("puzzle=%d\nanswerA=%d (0 human, 1 computer)\nanswerB=%d (1 interesting, 0 not)\n",
                                      index, answerA, answerB));
        // A send failure throws, so the console line prints only after success.
        Transport.send(message);
        System.out.printf("Mailed puzzle %d: %d, %d.\n", index, answerA, answerB);
    }
}
