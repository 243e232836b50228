/*
 * Message dialogs for older JavaFX runtimes. File, directory and debug dialogs come from the
 * common base class. The question, hint, error and exception methods each throw
 * IllegalArgumentException, so callers must not request those dialogs from this class.
 */
package com.ralrebex.fx.messages;

import java.util.List;

import javafx.stage.Stage;

/**
 * Message dialogs without support for question, hint, error and exception dialogs.
 */
@Deprecated
public class MessageDialogsBeforeJava8Update20 extends MessageDialogsFxCommon {

	public MessageDialogsBeforeJava8Update20(Stage stage) {
		super(stage);
	}

	@Override
	public boolean showQuestionDialog(String title, String subtitle, String text, boolean cancelIsDefaultButton) {
		throw new IllegalArgumentException("Not supported");
	}

	@Override
	public void showExclamationDialog(String title, List<String> messages) {
		throw new IllegalArgumentException("Not supported");
	}

	@Override
	public void showErrorDialog(String title, List<String> messages) {
		throw new IllegalArgumentException("Not supported");
	}

	@Override
	public void showExceptionDialog(String message, String stacktrace) {
		throw new IllegalArgumentException("Not supported");
	}

}
