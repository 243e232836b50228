package com.ralrebex.common.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants for the names of internal and system types.
 * <p>
 * Types which are not intended to be edited by hand in the XML from outside the system are internal or system types.
 * They are also not intended to be configured from within the system as regular types are.
 * Therefore they can reside and will be stored in the XML outside of the "types" section.
 * <p>
 * Internal types might be used in one or multiple systems while they still differ.
 */
public class InternalTypeConstants implements IConstants {

    /** Type under which information about file uploads are stored. */
    public static final String UPLOAD_INFORMATION = "upload";

    /** Type name for stored users. */
    public static final String USER_TYPE_NAME = "_users";
}
