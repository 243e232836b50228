/*
 * Holds a comment's text, author and update time, set together by the constructor and left public
 * for later change. The text form prints each field on its own line inside brackets.
 */
package ralrebex;

import java.util.Date;

public class Comment {

    public String comment;
    public String user;
    public Date updated;

    public Comment(String comment, String user, Date updated) {
        super();
        this.comment = comment;
        this.user = user;
        this.updated = updated;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Comment [");
        builder.append("\n comment=");
        builder.append(comment);
        builder.append("\n user=");
        builder.append(user);
        builder.append("\n updated=");
        builder.append(updated);
        builder.append("\n]");

        return builder.toString();
    }

}
