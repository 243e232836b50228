/*
 * Decides which engine navigations reach the location listener. It acts only when a load turns
 * SCHEDULED, before the page is fetched, and it ignores null locations, FxBrowser's own setPage
 * file, locations ending in "/#" and empty ones. When the browser reports unsaved changes, it
 * instead asks the user on the FX thread and forwards the location through gotoPage only on
 * confirmation.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.interfaces.ILocationListener;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;

public class FxBrowserChangeListener implements ChangeListener<Worker.State> {

	private FxBrowser fxBrowser;

	private ILocationListener listener;

	public FxBrowserChangeListener(FxBrowser fxBrowser, ILocationListener listener) {
		this.fxBrowser = fxBrowser;
		this.listener = listener;
	}

	@Override
	public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState, Worker.State newState) {
		WebEngine webEngine = fxBrowser.getWebEngine();

		// SCHEDULED is the first state of each load, so each navigation is seen once, at its
		// start.
		if (newState != Worker.State.SCHEDULED) {
			return;
		}

		String location = webEngine.getLocation();

		if (location == null) {
			return;
		}

		// the page set by FxBrowser.setPage, no navigation
		if (location.equals(fxBrowser.getPageLocation())) {
			return;
		}

		// This check runs before the anchor and empty-location checks, so with unsaved changes
		// even a "/#" location brings up the dialog.
		if (fxBrowser.getPageHasChanged()) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					AppStateUsers appStateUser = fxBrowser.getAppStateUser();
					L.Ln ln = (L.Ln) appStateUser.getValueModels().getValue(ValueModels.ValueKey.LANGUAGE);

					boolean ok;
					ok = MessageDialogs.instance.showQuestionDialog(
							L.get(ln, "ChangesPresentTitle"), null,
							L.get(ln, "ChangesPresentConfirm"), true);

					if (ok) {
						// Confirming goes through gotoPage, which also clears the change flags for
						// the new page.
						fxBrowser.gotoPage(listener, location);
					}
				}
			};

			// The dialog is deferred, so this state callback returns first.
			Platform.runLater(runnable);

			return;
		}

		if (location.endsWith("/#")) {
			// when entering an anchor, ignore this change
			return;
		}

		if (location.isEmpty()) {
			// ignore empty locations
			return;
		}

		fxBrowser.gotoPage(listener, location);
	}
}
