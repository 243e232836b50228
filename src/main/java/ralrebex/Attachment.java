/*
 * Holds an uploaded file's name, comment, upload time and raw bytes as public fields. Its text
 * form lists each field on its own line but reports only whether bytes are present, never their
 * content.
 */
package ralrebex;

import java.util.Date;

public class Attachment {

    public String filename = null;
    public String comment = null;
    public Date uploaded = null;
    public byte[] bytes = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Attachment [");
        builder.append("\n filename=");
        builder.append(filename);
        builder.append("\n comment=");
        builder.append(comment);
        builder.append("\n uploaded=");
        builder.append(uploaded);
        builder.append("\n bytes=");
        if (bytes == null) {
            builder.append("null");
        } else {
            builder.append("(...) not null");
        }
        builder.append("\n]");

        return builder.toString();
    }

}
