/*
 * Shows a modal error window with two localized explanatory labels, the error message followed by
 * its stack trace in a text area, and buttons to copy that text or close the window. All content
 * is fixed at construction: init() places the labels on top, the text in the centre and the
 * buttons at the bottom, and show() only displays the stage. The copy button puts exactly the text
 * shown in the area on the clipboard through ClipboardAccess.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.state.ContextState;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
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

    private L.Ln ln;

    private Stage dialog;
    private Stage owner;

    private String message;
    private String stacktrace;

    private int width;
    private int height;

    private VBox contentArea;
    private HBox buttonBar;

    private Button buttonOk;
    private Button buttonCopy;


    public FxExceptionDialog(L.Ln ln, Stage owner, String message, String stacktrace, int width, int height) {
        this.ln = ln;
        this.owner = owner;
        this.message = message;
        this.stacktrace = stacktrace;
        this.width = width;
        this.height = height;

        init();
    }

    private void init() {

        this.dialog = new Stage();
        this.contentArea = new VBox(2.0);
        // A transparent stroke with style NONE adds empty space without drawing a line; the labels
        // below use the same approach with widths 10 at top and bottom and 8 at left and right.
        this.contentArea.setBorder(new Border(new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY, new BorderWidths(3))));

        BorderPane pane = new BorderPane();

        Label label = new Label(L.get(this.ln, "ErrorInApplication"));
        label.setWrapText(true);
        label.setFont(Font.font(label.getFont().getFamily(), FontWeight.BOLD, 12.0d));
        label.setBorder(new Border(new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY, new BorderWidths(10.0, 8.0, 10.0, 8.0))));
        this.contentArea.getChildren().add(label);

        label = new Label(L.get(this.ln, "ErrorInApplicationInfo"));
        label.setWrapText(true);
        label.setBorder(new Border(new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY, new BorderWidths(10.0, 8.0, 10.0, 8.0))));
        this.contentArea.getChildren().add(label);

        // stacktrace
        TextArea text = new TextArea();
        // Message first, then the stack trace on the next line; the copy button builds the same
        // string.
        text.setText(this.message + "\n" + this.stacktrace);

        initButtons();

        pane.setTop(this.contentArea);
        pane.setCenter(text);
        pane.setBottom(this.buttonBar);

        Scene scene = new Scene(pane, Color.web("#666970"));
        dialog.setScene(scene);
        // The title is the localized Error prefix followed by the message itself.
        dialog.setTitle(L.getColSp(this.ln, "Error") + this.message);

        // -1 keeps the stage's default size for that dimension.
        if (this.width != -1) {
            this.dialog.setWidth(this.width);
        }
        if (this.height != -1) {
            this.dialog.setHeight(this.height);
        }
        // Owner and modality must be set before the stage is shown; APPLICATION_MODAL blocks the
        // application's other windows until this one closes.
        this.dialog.initOwner(this.owner);
        this.dialog.initModality(Modality.APPLICATION_MODAL);
    }

    private void initButtons() {

    	this.buttonBar = new HBox(8);
        this.buttonBar.setPrefHeight(50);
        this.buttonBar.setAlignment(Pos.CENTER_RIGHT);

        this.buttonOk = new Button();
        // Localized with the ContextState language rather than the ln passed to the constructor,
        // which the other texts here use.
        this.buttonOk.setText(L.get(ContextState.getLn(), "DialogOk"));
        this.buttonOk.setMinWidth(80);
        this.buttonOk.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                close();
            }
        });

        this.buttonCopy = new Button();
        this.buttonCopy.setText(L.get(this.ln, "ErrorCopyToClipboard"));
        this.buttonCopy.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
            	ClipboardAccess.get().setText(message + "\n" + stacktrace);
            }
        });

        this.dialog.setOnHidden(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
            }
        });

        // Copy sits left of OK in the right-aligned row, with an empty label as the last child.
        this.buttonBar.getChildren().addAll(new Node[]{this.buttonCopy, this.buttonOk, new Label()});
	}

	private void close() {
        this.dialog.close();
    }

    public void show() {
        this.dialog.show();
    }
}
