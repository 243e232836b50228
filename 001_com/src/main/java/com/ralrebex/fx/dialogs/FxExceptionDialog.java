/*
 * Shows a modal error dialog with a bold heading, an explanation, the message and stack trace in a
 * text area, and buttons to copy that text or close. init builds the whole scene, calling
 * initButtons before it places the button bar at the bottom. It then applies the optional size,
 * the owner and the modality, and show displays the dialog without waiting.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.state.ContextState;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class FxExceptionDialog {

	private Ln ln;

	private Stage dialog;
	private Stage owner;

	private int width;
	private int height;

	private String message;
	private String stacktrace;

	private VBox contentArea;

	private HBox buttonBar;

	private Button buttonOk;
	private Button buttonCopy;

	public FxExceptionDialog(Ln ln, Stage owner, String message, String stacktrace, int width, int height) {
		this.ln = ln;
		this.owner = owner;
		this.message = message;
		this.stacktrace = stacktrace;
		this.width = width;
		this.height = height;
		init();
	}

	private void init() {

		dialog = new Stage();

		contentArea = new VBox(2);
		// The transparent 3-pixel border acts as padding around the two labels.
		contentArea.setBorder(new Border(
				new BorderStroke[] { new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY,
						new BorderWidths(3)) }));

		BorderPane pane = new BorderPane();

		Label label = null;

		label = new Label(L.get(ln, "ErrorInApplication"));
		label.setWrapText(true);
		label.setFont(Font.font(label.getFont().getFamily(), FontWeight.BOLD, 12));
		// BorderWidths takes top, right, bottom, left, so this leaves 10 pixels above and below
		// and 8 at each side.
		label.setBorder(new Border(
				new BorderStroke[] { new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY,
						new BorderWidths(10, 8, 10, 8)) }));
		contentArea.getChildren().add(label);

		label = new Label(L.get(ln, "ErrorInApplicationInfo"));
		label.setWrapText(true);
		label.setBorder(new Border(
				new BorderStroke[] { new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY,
						new BorderWidths(10, 8, 10, 8)) }));
		contentArea.getChildren().add(label);

		// The text area starts with the message and the trace separated by one newline, and it
		// stays editable.
		TextArea text = new TextArea();
		text.setText(message + "\n" + stacktrace);

		initButtons();

		pane.setTop(contentArea);
		pane.setCenter(text);
		pane.setBottom(buttonBar);

		Scene scene = new Scene(pane, Color.web("#666970"));
		dialog.setScene(scene);

		// The window title is the localized "Error" prefix followed by the message itself.
		dialog.setTitle(L.getColSp(ln, "Error") + message);

		// -1 for either dimension keeps the stage's default size.
		if (width != -1) {
			dialog.setWidth(width);
		}
		if (height != -1) {
			dialog.setHeight(height);
		}

		dialog.initOwner(owner);
		dialog.initModality(Modality.APPLICATION_MODAL);
	}

	private void initButtons() {

		buttonBar = new HBox(8);
		buttonBar.setPrefHeight(50);
		buttonBar.setAlignment(Pos.CENTER_RIGHT);

		buttonOk = new Button();
		// The OK label is looked up in the context language from ContextState, not in the ln
		// passed to the constructor as the other texts are.
		Ln lnDefault = ContextState.getLn();
		buttonOk.setText(L.get(lnDefault, "DialogOk"));
		buttonOk.setMinWidth(80);
		buttonOk.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				close();
			}
		});

		buttonCopy = new Button();
		buttonCopy.setText(L.get(ln, "ErrorCopyToClipboard"));
		buttonCopy.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				// Copies the constructor's message and trace rather than the text area content, so
				// edits made in the area are not copied.
				ClipboardAccess.get().setText(message + "\n" + stacktrace);
			}
		});

		dialog.setOnHidden(new EventHandler<WindowEvent>() {

			@Override
			public void handle(WindowEvent event) {
			}
		});

		// Copy comes before OK; the trailing empty Label adds a spacing gap at the right edge.
		buttonBar.getChildren().addAll(buttonCopy, buttonOk, new Label());

	}

	private void close() {
		dialog.close();
	}

	public void show() {
		dialog.show();
	}

}
