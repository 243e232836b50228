/*
 * Supplies question, hint, error and exception dialogs through the ControlsFX Dialogs builder,
 * each owned by the base class's stage. File, directory and debug dialogs are inherited from the
 * common base.
 */
package com.ralrebex.fx.messages;

import java.util.Arrays;
import java.util.List;

import javafx.stage.Stage;

import org.controlsfx.control.action.Action;
import org.controlsfx.dialog.Dialog;
import org.controlsfx.dialog.Dialogs;

/**
 * Message dialogs based on ControlsFx
 */
public class MessageDialogsJava8ControlsFx extends MessageDialogsFxCommon {

	public MessageDialogsJava8ControlsFx(Stage stage) {
		super(stage);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean showQuestionDialog(String title, String subtitle, String text, boolean cancelIsDefaultButton) {
		// Returns true only when the confirm dialog answers Yes; any other response gives false.
		// The cancelIsDefaultButton flag is not used.
		Action response = Dialogs.create()
			.owner(stage)
			.title(title)
			.masthead(subtitle)
			.message(text)
			.showConfirm();

		if (response == Dialog.ACTION_YES) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void showErrorDialog(String title, List<String> messages) {
		StringBuilder sb = new StringBuilder();
		// A single message is shown on its own. Zero or several messages are listed one per line
		// under a heading, so an empty list shows only the heading.
		if(messages.size() != 1) {
			sb.append("The following errors occured:\n\n");
			for (String message : messages) {
				sb.append(message);
				sb.append("\n");
			}
		} else {
			sb.append(messages.get(0));
		}

		Dialogs.create()
			.owner(stage)
			.title(title)
			.masthead("Error")
			.message(sb.toString())
			.showError();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void showExclamationDialog(String title, List<String> messages) {
		StringBuilder sb = new StringBuilder();
		// Same layout as the error dialog, with a "Hints:" heading and an information dialog in
		// place of an error dialog.
		if (messages.size() != 1) {
			sb.append("Hints:\n\n");
			for (String message : messages) {
				sb.append(message);
				sb.append("\n");
			}
		} else {
			sb.append(messages.get(0));
		}

		Dialogs.create()
			.owner(stage)
			.title(title)
			.masthead("Hint")
			.message(sb.toString())
			.showInformation();
	}

	@Override
	public void showExceptionDialog(String message, String stacktrace) {
		// The message and the stack trace become a two-entry list, so both appear under the
		// multi-error heading.
		showErrorDialog("Error", Arrays.asList(new String[] { message, stacktrace }));
	}

}
