/*
 * Declares an empty utility class marked only by the IUtil interface.
 */
package com.ralrebex.application.util;

import com.ralrebex.common.interfaces.IUtil;

public class CodeUtil implements IUtil {}
