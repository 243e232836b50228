/*
 * Reacts to key releases in the browser. Escape asks the page to run hideDialogDefaultIfNoChanges.
 * Ctrl+V pastes clipboard contents into the browser component through helper utilities, except on
 * lobby or configuration pages and in the script editor. Ctrl+shift+V pastes any format, while
 * plain ctrl+V pastes only images or files. For plain ctrl+V with text on the clipboard this
 * handler pastes nothing, except on Linux desktops when that text converts to a file.
 */
package com.ralrebex.fx;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.frontend.util.BrowserControl;
import com.ralrebex.fx.util.FxClipboardHelperUtil;
import com.ralrebex.fx.util.FxClipboardUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.rich.RichClientInstance;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class FxBrowserKeyListener implements EventHandler<KeyEvent> {

	private BrowserControl.IBrowserControl browserControl = null;

	private IBrowserComponent browserComponent = null;

	public FxBrowserKeyListener(BrowserControl.IBrowserControl browserControl, IBrowserComponent browserComponent) {
		this.browserControl = browserControl;
		this.browserComponent = browserComponent;
	}

	@Override
	public void handle(KeyEvent event) {
		if (event.getCode() == KeyCode.ESCAPE) {
			// The call is built by Js.getCallIfExisting and run in the page; no other keys are
			// checked afterwards.
			browserControl.executeScript(Js.getCallIfExisting("hideDialogDefaultIfNoChanges"));
			return;
		} else if (event.isControlDown() && event.getCode() == KeyCode.V) {
			// Reads the command of the main rich-client instance, whichever browser fired the key.
			Command currentCommand = RichClientInstance.mainInstance.getCurrentCommand();

			if (CmdInfo.isLobbyOrConfigurationPage(currentCommand)) {
				return;
			}
			// The null check protects only this path comparison; the line above receives the
			// command as it is.
			if (currentCommand != null && currentCommand.equalsPath(CommandPath.EDIT_SCRIPT)) {
				return;
			}

			// Stays true unless clipboard text rules it out below.
			boolean pasteFiles = true;
			if (event.isShiftDown()) {
				// try to paste in any format (ctrl + shift + v)

				FxClipboardHelperUtil.pasteGeneric(ContextState.getContextBeanRichClient(), browserComponent);

			} else {
				// paste only images or files (ctrl + v), if shift is not pressed

				if (FxClipboardUtil.hasText()) {
					if (Environment.isLinuxDesktop()) {
						// if we are at Linux, then beware that text can be also a file path
						boolean convertedToFile = FxClipboardUtil.convertTextToFile();
						// Files are pasted only if the Linux text could be converted.
						pasteFiles = convertedToFile;
					} else {
						pasteFiles = false;
					}
				}

				if (pasteFiles) {
					FxClipboardHelperUtil.pasteImageAndFiles(ContextState.getContextBeanRichClient().getLn(), browserComponent);
				}
			}
		}
	}
}
