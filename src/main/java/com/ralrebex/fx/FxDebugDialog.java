/*
 * Opens a separate window owned by a given stage, with a text area that gathers timestamped debug
 * lines. The constructor builds the stage straight away, and show displays it. addLine prefixes
 * each line with the current time and inserts an empty line when more than two seconds have passed
 * since the previous entry, which groups bursts of output. Both buttons only close the window. The
 * public static instance field is never assigned here.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.joda.time.DateTime;

/**
 * A quick plug to add debugging output quickly.
 */
public class FxDebugDialog {

	/**
	 * Shared by all dialogs. addLine also edits a TextArea, so calls belong on the FX application
	 * thread.
	 */
	private static SimpleDateFormat formatDateTimeNice = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static FxDebugDialog instance = null;

	private Stage dialog;

	private L.Ln ln;

	private Stage owner;

	/**
	 * Either size left at -1 keeps the stage's own default size for that side.
	 */
	private int width;

	private int height;

	private TextArea textArea;

	/**
	 * Only compared once the text area holds text, so the first line never gets a gap.
	 */
	private DateTime lastEntryTime = DateTime.now();

	public FxDebugDialog(L.Ln ln, Stage owner, int width, int height) {
		super();
		this.ln = ln;
		this.owner = owner;
		this.width = width;
		this.height = height;

		init();
	}

	private void init() {
		dialog = new Stage();

		textArea = new TextArea();

		// create HBox for OK / Cancel buttons
		BorderPane pane = new BorderPane();
		HBox hbox = new HBox(8);
		hbox.setPrefHeight(50);
		hbox.setAlignment(Pos.CENTER_RIGHT);

		Button buttonOk = new Button();
		buttonOk.setText(L.get(ln, "Ok"));
		buttonOk.setMinWidth(80);
		buttonOk.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				dialog.close();
			}
		});

		Button buttonCancel = new Button();
		buttonCancel.setText(L.get(ln, "CancelButton"));
		buttonCancel.setMinWidth(80);
		buttonCancel.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				dialog.close();
			}
		});

		hbox.getChildren().addAll(new Node[] { buttonOk, buttonCancel, new Label() });

		pane.setCenter(textArea);
		pane.setBottom(hbox);

		Scene scene = new Scene(pane, Color.web("#666970"));

		dialog.setScene(scene);

		if (width != -1) {
			dialog.setWidth(width);
		}

		if (height != -1) {
			dialog.setHeight(height);
		}

		// The owner has to be set before the stage is first shown, which is why this happens
		// during construction.
		dialog.initOwner(owner);
	}

	public void addLine(String text) {
		String newLine = formatDateTimeNice.format(new Date()) + " " + text;

		String newText = textArea.getText();
		if (newText.isEmpty()) {
			newText = newLine;
		} else {
			DateTime now = DateTime.now();
			// Example: entries at 10:00:00 and 10:00:03 are three seconds apart, so an empty line
			// separates them; an entry at 10:00:01 follows directly.
			if (lastEntryTime.plusSeconds(2).isBefore(now)) {
				newText = newText + "\n";
			}
			newText = newText + "\n" + newLine;
		}

		lastEntryTime = DateTime.now();

		// The whole text is replaced, so each call costs time proportional to everything logged so
		// far.
		textArea.setText(newText);
	}

	public void show() {
		dialog.show();
	}
}
