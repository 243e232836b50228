/*
 * Holds the two mode strings that SortSetting and SortSettings map to ascending and descending.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.interfaces.IConstants;

public class SortConstants implements IConstants {

    public static final String ASCENDING = "asc";
    public static final String DESCENDING = "desc";

}
