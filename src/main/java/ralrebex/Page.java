/*
 * Carries page-level settings for a script: the title, view and record mode flags, web server
 * mode, the logged-in user and an image height setting. It also holds the groups added to it, in
 * order.
 */
package ralrebex;

import java.util.ArrayList;
import java.util.List;

public class Page {

    public String title = null;
    public boolean isView = false;
    public boolean isRecord = false;
    public boolean showDeletedInSubtables = false;
    public int maxImageHeights = -1;

    /**
     * true, if running in Web Server Deployment mode
     */
    public boolean isWebserver = false;

    /**
     * User that is logged in
     */
    public String username = null;


    /**
     * Groups keep insertion order; getGroups returns this list itself, so changes through it
     * affect the page.
     */
    private List<Group> groups = new ArrayList<>();

    public void addGroup(Group group) {
        groups.add(group);
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * The text form leaves out the username and the groups.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Page [");
        builder.append("\n title=");
        builder.append(title);
        builder.append("\n");
        builder.append("\n isView=");
        builder.append(isView);
        builder.append("\n isRecord=");
        builder.append(isRecord);
        builder.append("\n");
        builder.append("\n isWebserver=");
        builder.append(isWebserver + " (true if running in Web Server Deployment)");
        builder.append("\n");
        builder.append("\n showDeletedInSubtables=");
        builder.append(showDeletedInSubtables);
        builder.append("\n maxImageHeights=");
        builder.append(maxImageHeights);
        builder.append("\n]");

        return builder.toString();
    }

}
