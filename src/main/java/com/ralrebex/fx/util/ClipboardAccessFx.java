/*
 * Reads and writes clipboard text, using the JavaFX clipboard helper on a Mac desktop and the
 * general clipboard utility otherwise.
 */
package com.ralrebex.fx.util;

import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.ClipboardUtil;

public class ClipboardAccessFx implements ClipboardAccess.IClipboardAccess {

	@Override
	public void setText(String text) {
		if (Environment.isMacDesktop()) {
			FxClipboardUtil.setClipboardText(text);
		}

		// This line runs on every platform, so on a Mac desktop the text is set through both
		// helpers.
		ClipboardUtil.setClipboardContents(text);
	}

	@Override
	public String getText() {
		if (Environment.isMacDesktop()) {
			return FxClipboardUtil.getText();
		}

		return ClipboardUtil.getClipboardContents();
	}

}
