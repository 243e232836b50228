/*
 * Gives the request parameter names for a file upload and the keys of the upload info entries. The
 * two sets spell the attribute name differently, 'attributeName' for the parameter and
 * 'attribute_name' for the info key, so one cannot stand in for the other.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants for file uploads
 */
public class UploadConstants implements IConstants {

    // parameter names for file upload
    public static final String PARAM_IS_SINGLE_FIELD = "singlefield";

    public static final String PARAM_ATTRIBUTE_NAME = "attributeName";

    public static final String PARAM_START_NEW_UPLOAD = "start_upload";

    // keys in UploadInfos
    public static final String INFO_ATTRIBUTE_NAME = "attribute_name";

    public static final String INFO_FILENAME = "filename";

    public static final String INFO_FILEPATH = "filepath";

    public static final String INFO_PASTED_DATA = "pasted_data";

    public static final String INFO_FILENAME_IN_SERVER = "filename_server";

}
