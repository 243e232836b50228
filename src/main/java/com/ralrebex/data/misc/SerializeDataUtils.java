/*
 * Empty utility class that only declares it implements IUtil.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.interfaces.IUtil;

public class SerializeDataUtils implements IUtil {
}
