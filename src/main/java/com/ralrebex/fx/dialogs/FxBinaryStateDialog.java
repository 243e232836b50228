/*
 * Shows a secondary window that renders an HTML description of the project's root binary file in a
 * WebView, placed at its owner's right edge. The constructor builds the stage but loads nothing;
 * content appears only when refresh() runs, from a caller or the refresh button. refresh() turns
 * the root data source into HTML through BinFileInfo, passes its bytes through
 * ByteUtils.byteReplace and loads the result. A scroll handler and a load listener share
 * scrollPosY so that a reload reopens the page at the same offset.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ByteUtils;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileInfo;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.fx.util.FxUtils;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class FxBinaryStateDialog {

    /**
     * Set in the constructor and reset to null by the hiding handler of whichever dialog hides.
     */
    public static FxBinaryStateDialog INSTANCE = null;

    private Stage dialog;
    private Stage owner;

    private final WebView browser = new WebView();
    private final WebEngine webEngine = browser.getEngine();

    /**
     * Last vertical offset read from the page; written by the scroll handler and replayed after
     * each successful load.
     */
    private int scrollPosY = 0;

    private int width;
    private int height;

	private L.Ln ln;

    public FxBinaryStateDialog(Stage owner, L.Ln ln, int width, int height) {

        this.owner = owner;
        this.width = width;
        this.height = height;
        this.ln = ln;

        FxBinaryStateDialog.INSTANCE = this;

        init();
    }

    private void init() {

        this.dialog = new Stage();
        BorderPane pane = new BorderPane();

        HBox hbox = new HBox(8);
        hbox.setPrefHeight(50);
        hbox.setAlignment(Pos.CENTER_RIGHT);

        Button buttonCancel = new Button();
        buttonCancel.setText(L.get(this.ln, "CloseButton"));
        buttonCancel.setMinWidth(80);
        buttonCancel.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                dialog.close();
            }
        });

        Button buttonUpdate = new Button();
        buttonUpdate.setText(L.get(this.ln, "ButtonRefresh"));
        buttonUpdate.setMinWidth(120);
        buttonUpdate.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                refresh();
            }
        });

        // Runs on every hide, whether from the button, close() or the window frame, and saves the
        // bounds under the same key that init() restores from.
        dialog.setOnHiding(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                INSTANCE = null;
                FxUtils.storeWindowBounds("window_size_binary", dialog);
            }
        });

        hbox.getChildren().addAll(new Node[]{buttonUpdate, buttonCancel, new Label()});

        pane.setCenter(this.browser);
        pane.setBottom(hbox);

        Scene scene = new Scene(pane, Color.web("#666970"));
        dialog.setScene(scene);

        // -1 keeps the stage's default size for that dimension.
        if (width != -1) {
            this.dialog.setWidth(width);
        }
        if (height != -1) {
            this.dialog.setHeight(height);
        }
        // Order matters: updatePosition() replaces any height set above with the owner's height,
        // and restoreWindowBounds runs last, so whatever it applies takes precedence over both.
        updatePosition();
        FxUtils.restoreWindowBounds(dialog, "window_size_binary");

        dialog.initOwner(owner);

        // After each finished load, scroll back to the saved offset; a saved 400 runs
        // window.scrollTo(0, 400), so a refresh does not jump back to the top.
        this.webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {
            @Override
            public void changed(ObservableValue<? extends Worker.State> observable, Worker.State oldState, Worker.State newState) {
                if (newState == Worker.State.SUCCEEDED) {
                    String js = "window.scrollTo(0, " + FxBinaryStateDialog.this.scrollPosY + ")";
                    FxBinaryStateDialog.this.webEngine.executeScript(js);
                }
            }
        });
    }

    /**
     * Sources that are not a KeyValueDataSource leave the current page unchanged.
     */
    public void refresh() {

        IDataSource dataSource = AppStateProjectData.get().getStorageCenter()
        		.getConfiguration().getRootFileDataSource();

        // setOnScroll replaces any earlier handler, so repeated refreshes keep a single handler
        // storing window.scrollY.
        this.browser.setOnScroll(new EventHandler<ScrollEvent>() {
            @Override
            public void handle(ScrollEvent event) {
                FxBinaryStateDialog.this.scrollPosY = (Integer) FxBinaryStateDialog.this.webEngine.executeScript("window.scrollY");
            }
        });

        if (dataSource instanceof KeyValueDataSource) {
        	KeyValueDataSource source = (KeyValueDataSource) dataSource;
        	BinFile binFile = BinFileInfo.getBinFile(source);

        	try {
        		String info = BinFileInfo.getHtmlInfo(binFile);
            	// Encoded with the platform default charset, processed in place by byteReplace,
            	// then decoded with the same charset.
            	byte[] bytes = info.getBytes();
            	ByteUtils.byteReplace(bytes);
            	info = new String(bytes);
            	this.webEngine.loadContent(info);
			} catch (IOException e) {
				Log.error("Error creating binary html", e);
			}
        }
    }

    private void updatePosition() {
        // Overlaps the owner's right edge by 13 pixels, aligned with its top and as tall as the
        // owner.
        double startX = this.owner.getX() + this.owner.getWidth() - 13;
        double startY = this.owner.getY();
        this.dialog.setX(startX);
        this.dialog.setY(startY);

        this.dialog.setHeight(this.owner.getHeight());
    }

    public void show() {
       this.dialog.show();
    }

    public void close() {
        this.dialog.close();
    }
}
