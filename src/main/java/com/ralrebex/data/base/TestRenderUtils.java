/*
 * Replaces the shared render implementation with one that returns text unchanged, so test output
 * does not depend on line wrapping or on newline-to-break conversion.
 */
package com.ralrebex.data.base;

import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.render.intf.IRenderUtils;

public class TestRenderUtils extends RenderUtils implements IRenderUtils {

	public static void init() {
		RenderUtils.setImplementation(new TestRenderUtils());
	}

	@Override
	public String makeMultiline(String valueStr, int maxLineLength) {
		return valueStr;
	}

	private static String addAllLineBreaks(String valueStr, int maxLineLength) {
		return valueStr;
	}

	private static String addLineBreaks(String valueStr, int maxLineLength) {
		return valueStr;
	}

	@Override
	public String newlinesToBr(String valueStr) {
		return valueStr;
	}

}
