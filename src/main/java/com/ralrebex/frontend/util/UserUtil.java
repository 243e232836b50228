/*
 * Builds a display name from a user record by joining its first name and name with a space.
 */
package com.ralrebex.frontend.util;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;

public class UserUtil implements IUtil {

    public static String renderUser(Record userRecord) {
        String vorname = userRecord.getStringValue("firstname");
        String name = userRecord.getStringValue("name");
        // With no first name the result is the name value alone, with no leading space.
        if (vorname == null) {
            return name;
        }
        return vorname + " " + name;
    }

}
