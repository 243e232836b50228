// Stand-in for the ControlsFX library (see Action): a builder of modal dialogs over javafx.scene.control.Alert.
package org.controlsfx.dialog;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

import org.controlsfx.control.action.Action;

/**
 * Shows the collected settings as a modal JavaFX Alert; confirm offers only Yes and No, and any
 * other close gives No, whereas ControlsFX also offers Cancel.
 */
public class Dialogs {

	private Window owner;
	private String title;
	private String masthead;
	private String message;

	public static Dialogs create() {
		return new Dialogs();
	}

	public Dialogs owner(Object owner) {
		this.owner = owner instanceof Window ? (Window) owner : null;
		return this;
	}

	public Dialogs title(String title) {
		this.title = title;
		return this;
	}

	public Dialogs masthead(String masthead) {
		this.masthead = masthead;
		return this;
	}

	public Dialogs message(String message) {
		this.message = message;
		return this;
	}

	public Action showConfirm() {
		Alert alert = build(AlertType.CONFIRMATION);
		alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
		return alert.showAndWait().filter(b -> b == ButtonType.YES).isPresent() ? Dialog.ACTION_YES : Dialog.ACTION_NO;
	}

	public void showError() {
		build(AlertType.ERROR).showAndWait();
	}

	public void showInformation() {
		build(AlertType.INFORMATION).showAndWait();
	}

	private Alert build(AlertType type) {
		Alert alert = new Alert(type, message);
		alert.initOwner(owner);
		alert.setTitle(title);
		alert.setHeaderText(masthead);
		return alert;
	}
}
