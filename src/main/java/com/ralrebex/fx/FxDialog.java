/*
 * Builds an application-modal JavaFX window that shows rich-client pages in an embedded browser
 * above a button bar, and turns the page's form state into a command when OK is pressed. Callers
 * create the dialog and then pass commands to executeCommand, which adjusts the buttons, runs the
 * command in the dialog's own RichClientInstance and shows the window on the first call. The OK
 * handler reads form values through the JavaScript bridge into a clone of the current command,
 * validates it, and feeds it back through executeCommand. When the window is hidden, any following
 * command of the current command is scheduled on the FX thread.
 */
package com.ralrebex.fx;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.fx.util.FxClipboardUtil;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * Dialog using JavaFx
 * 
 */
public class FxDialog {

    /**
     * Dialog-local client that owns the embedded browser; the button handlers read its current
     * command and JavaScript bridge.
     */
    private RichClientInstance richClientInstance;
    private Stage dialog;
    private Stage owner;
    /**
     * Final pixel size after zoom and screen limiting; -1 means the stage keeps its default size
     * in that direction.
     */
    private int width;
    private int height;
    private boolean hasCopyToClipboard;
    private double initialZoom;
    /**
     * Cleared by the first executeCommand call so that show is called only once; later commands
     * reuse the open window.
     */
    private boolean firstCommand = true;

    private HBox buttonBar;
    /**
     * Spacer placed before the reset button; its presence in the bar also marks that the reset
     * button is already inserted.
     */
    private Label labelSpace = new Label("  ");
    private Button buttonReset;
    private Button buttonOk;
    private Button buttonCancel;
    private Button buttonCopyToClipboard;

    /**
     * Last command passed to executeCommand; the reset button clones it rather than the rich
     * client's current command.
     */
    private Command currentCommand = null;

    /**
     * The owner must already have a scene, because the zoom calculation reads the owner's window
     * to find the screen limits.
     */
    public FxDialog(Stage owner, int width, int height, boolean hasCopyToClipboard, double zoom) {
        this.owner = owner;
        this.hasCopyToClipboard = hasCopyToClipboard;
        this.initialZoom = zoom;
        // A null result falls back to the unzoomed size, so width and height are always set before
        // init uses them.
        Pair<Integer, Integer> zoomed = FxUtils.zoomSizeLimitToScreen(width, height, zoom,
                owner.getScene().getWindow());
        if (zoomed != null) {
            this.width = zoomed.getFirst();
            this.height = zoomed.getSecond();
        } else {
            this.width = width;
            this.height = height;
        }
        init();
    }

    /**
     * Builds the stage, browser, client and button bar; the stage stays hidden until
     * executeCommand is first called.
     */
    private void init() {
        dialog = new Stage();

        FxBrowser browser = new FxBrowser(null, false);
        browser.setZoom(initialZoom);

        FxRichClientSystem richClientSystem = new FxRichClientSystem(dialog);
        this.richClientInstance = new RichClientInstance(richClientSystem, browser, false);

        BorderPane pane = new BorderPane();

        // bottom area
        buttonBar = new HBox(8); // spacing between
        buttonBar.setPrefHeight(50);
        buttonBar.setAlignment(Pos.CENTER_RIGHT);
        initButtons();

        // Closing by OK, Cancel, Reset, ESC or the window frame all end up here, so following
        // commands run however the dialog is left.
        dialog.setOnHidden(new EventHandler<WindowEvent>() {

            @Override
            public void handle(WindowEvent event) {
                handleFollowingCommand();
            }

        });

        if (hasCopyToClipboard) {
            buttonBar.getChildren().add(buttonCopyToClipboard);
        }

        // On macOS Cancel comes before OK; the trailing empty Label adds space after the last
        // button at the right edge.
        if (Environment.isMacDesktop()) {
            buttonBar.getChildren().addAll(buttonCancel, buttonOk, new Label());
        } else {
            buttonBar.getChildren().addAll(buttonOk, buttonCancel, new Label());
        }

        // content
        pane.setCenter(browser);
        pane.setBottom(buttonBar);

        Scene scene = new Scene(pane, Color.web("#666970"));

        // allow to close dialog with ESC key
        pane.setOnKeyPressed(new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent ke) {
                KeyCode code = ke.getCode();
                if (code == KeyCode.ESCAPE) {
                    close();
                }
            }
        });

        dialog.setScene(scene);
        initDebug(browser);

        // A value of -1 leaves that dimension to the scene's preferred size.
        if (width != -1) {
            dialog.setWidth(width);
        }
        if (height != -1) {
            dialog.setHeight(height);
        }

        // Owner and modality must be set before the stage is first shown, which happens only later
        // in executeCommand.
        dialog.initOwner(owner);
        dialog.initModality(Modality.APPLICATION_MODAL);
    }

    /**
     * Alt+1 writes the browser's current document to out_dialog.htm in the working directory and
     * opens it with the desktop's default application; write and open failures are only printed.
     */
    private void initDebug(final FxBrowser browser) {
        dialog.getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.DIGIT1 && event.isAltDown()) {
                    String text = browser.getCurrentDocumentString();
                    File file = new File("out_dialog.htm");
                    try {
                        FileUtils.writeToFile(file, text);
                        Desktop.getDesktop().open(file);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the current command from the dialog's client, not the field of the same name that the
     * local variable shadows; nothing happens if that command has no following command.
     */
    private void handleFollowingCommand() {
        Command currentCommand = richClientInstance.getCurrentCommand();
        final Command followingCommand = currentCommand.getFollowingCommand();

        if (followingCommand != null) {
            // Deferring to a later pulse lets the hidden event finish before the following command
            // runs.
            Platform.runLater(new Runnable() {

                @Override
                public void run() {
                    richClientInstance.executeCommand(followingCommand);
                }
            });
        }
    }

    private void initButtons() {

        buttonOk = new Button();
        buttonOk.setDefaultButton(true);
        buttonOk.setText(L.get(ContextState.getLn(), "DialogOk"));
        buttonOk.setMinWidth(80);
        buttonOk.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                final Command lastCommandInDialog = richClientInstance.getCurrentCommand();

                // A page-side validateDialogInput returning false blocks OK; a null result or one
                // of another length lets the submission continue.
                Object[] result = richClientInstance.getJavascriptBridge().getFunctionResult("validateDialogInput");
                if ((result != null) && (result.length == 1)) {
                    Boolean validated = (Boolean) result[0];
                    if (!validated) {
                        return;
                    }
                }

                // copy current command in dialog
                final Command cloned = lastCommandInDialog.cloneCommand();

                // Both settings hold comma-separated names, for example "name, age" gives the
                // fields name and age to read from the page.
                String valuesReturnedStr = cloned.getValue("valuesReturned");
                String arraysReturned = cloned.getValue("arraysReturned");
                List<String> valuesReturned = StringUtils.splitByCommaTrimmed(valuesReturnedStr);
                Map<String, Object> values = richClientInstance.getJavascriptBridge().getValues(valuesReturned, null,
                        null);
                values = N.removeFormFieldMarker(values);

                for (Map.Entry<String, Object> value : values.entrySet()) {
                    // Null field values are skipped, so earlier data in the clone for that key
                    // stays; other values are stored as their string form.
                    if (value.getValue() != null) {
                        cloned.setData(value.getKey(), "" + value.getValue());
                    }
                }

                for (String arrayName : StringUtils.split(arraysReturned)) {
                    List<String> array = richClientInstance.getJavascriptBridge().getArray(arrayName, null);
                    // Each named page array is stored as one comma-joined string, for example [a,
                    // b] becomes "a,b".
                    cloned.setData(arrayName, StringUtils.joinWithComma(array));
                }

                // Marks the clone as a save request before the client validates it.
                cloned.setData().save_yes();

                boolean valid = richClientInstance.validate(cloned);
                if (valid) {
                    // The flag is read from the uncloned command; "yes" keeps the dialog open so
                    // the result is shown in the same window.
                    String ignoreResult = lastCommandInDialog.getValue("ignore_dialog_result");
                    if (!"yes".equals(ignoreResult)) {
                        dialog.close();
                    }

                    // Because firstCommand is already false, this runs the clone in the dialog
                    // without showing the window again.
                    executeCommand(cloned);

                    // Saving a dialog configuration command also reloads the main window.
                    if (CmdInfo.isDialogConfigCommand(cloned)) {
                        Command reload = new Command(CommandPath.RELOAD).setInMainWindow(true);
                        richClientInstance.executeCommand(reload);
                    }
                }
            }
        });

        buttonCancel = new Button();
        buttonCancel.setText(L.get(ContextState.getLn(), "DialogCancel"));
        buttonCancel.setMinWidth(80);
        buttonCancel.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                dialog.close();
            }
        });

        buttonReset = new Button();
        buttonReset.setText(L.get(ContextState.getLn(), "DialogReset"));
        buttonReset.setMinWidth(120);
        buttonReset.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // Resends the last command given to executeCommand with reset=yes and then closes
                // the dialog.
                Command resetCommand = currentCommand.cloneCommand();
                resetCommand.setData("reset", "yes");
                richClientInstance.executeCommand(resetCommand);
                dialog.close();
            }
        });

        buttonCopyToClipboard = new Button();
        buttonCopyToClipboard.setText(L.get(ContextState.getLn(), "ErrorCopyToClipboard"));
        buttonCopyToClipboard.setMinWidth(120);
        buttonCopyToClipboard.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // Copies the browser's stack trace text, not the whole page, to the system
                // clipboard.
                String currentDocumentString = richClientInstance.getBrowserComponent().getDocumentStacktrace();
                FxClipboardUtil.setClipboardText(currentDocumentString);
            }
        });

    }

    /**
     * Close this dialog
     */
    public void close() {
        dialog.close();
    }

    /**
     * Executes the given command and display result in the dialog.
     */
    public void executeCommand(Command command) {
        // hasCloseButton defaults to false when the command does not set it.
        boolean hasCloseButton = command.getValueBoolean("hasCloseButton", false);
        String resetButtonText = command.getValue("resetButton");
        String titleText = command.getValue("title");

        L.Ln ln = ContextState.getLn();
        // OK is removed and not added back by later commands, so the dialog keeps a single close
        // button once any command asks for it.
        if (hasCloseButton) {
            // single close button
            buttonBar.getChildren().remove(buttonOk);
            buttonCancel.setText(L.get(ln, "CloseButton"));
            buttonCancel.setDefaultButton(true);
        }

        if (resetButtonText != null) {
            // The reset label arrives URL-encoded and is decoded as UTF-8; the title below is used
            // as given.
            buttonReset.setText(UrlUtils.decodeUrlUTF8(resetButtonText));

            // avoid duplicate assignment of button
            if (!buttonBar.getChildren().contains(labelSpace)) {
                buttonBar.getChildren().add(0, labelSpace);
                buttonBar.getChildren().add(0, buttonReset);
            }
        } else {
            // Removing buttons that are not in the bar does nothing, so commands without a reset
            // label can run repeatedly.
            buttonBar.getChildren().remove(labelSpace);
            buttonBar.getChildren().remove(buttonReset);
        }

        // The command runs before the first show, so the window opens with its content already
        // requested.
        richClientInstance.executeCommand(command);

        // show dialog on first command
        if (firstCommand) {
            firstCommand = false;

            dialog.show();
        }

        if (titleText != null) {
            dialog.setTitle(titleText);
        }

        // Recorded last, so the reset button always works on the most recently executed command.
        this.currentCommand = command;
    }

}
