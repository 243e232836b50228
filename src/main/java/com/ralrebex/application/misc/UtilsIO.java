/*
 * Declares no members; it only implements IUtil.
 */
package com.ralrebex.application.misc;

import com.ralrebex.common.interfaces.IUtil;

public class UtilsIO implements IUtil {

}
