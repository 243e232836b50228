/*
 * Shows a modal dialog that runs commands in its own browser-backed rich client instance, under a
 * button bar with OK and Cancel and optional Reset and copy-to-clipboard buttons. executeCommand
 * sets up the buttons from the command's values, runs the command in the embedded instance, and
 * shows the stage on the first call only. OK reads form fields and arrays from the page through
 * the JavaScript bridge into a clone of the current command, marks the clone as a save, validates
 * it, then runs it through executeCommand. Whenever the stage is hidden, any following command of
 * the instance's current command is queued on the FX thread.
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

public class FxDialog {

  private RichClientInstance richClientInstance;
  private Stage dialog;
  private Stage owner;
  private int width;
  private int height;
  private boolean hasCopyToClipboard;
  private double initialZoom;

  /**
   * Lets executeCommand call show() once; later commands reuse the open stage.
   */
  private boolean firstCommand = true;

  private HBox buttonBar;

  /**
   * Spacer between the Reset button and the rest. executeCommand also checks whether it is in the
   * bar, to tell whether Reset was already inserted.
   */
  private Label labelSpace = new Label("  ");

  private Button buttonReset;
  private Button buttonOk;
  private Button buttonCancel;
  private Button buttonCopyToClipboard;

  /**
   * Last command passed to executeCommand, used as the template for Reset; null until the first
   * executeCommand call.
   */
  private Command currentCommand = null;

  /**
   * The owner must already have a scene, because its window is used to limit the zoomed size. When
   * the zoom helper returns null, the raw width and height are kept. A value of -1 leaves that
   * stage dimension unset.
   */
  public FxDialog(Stage owner, int width, int height, boolean hasCopyToClipboard, double zoom) {
    this.owner = owner;
    this.hasCopyToClipboard = hasCopyToClipboard;
    this.initialZoom = zoom;

    Pair<Integer, Integer> zoomed = FxUtils.zoomSizeLimitToScreen(width, height, zoom, owner.getScene().getWindow());
    if (zoomed != null) {
      this.width = zoomed.getFirst().intValue();
      this.height = zoomed.getSecond().intValue();
    }
    else {
      this.width = width;
      this.height = height;
    }

    init();
  }

  private void init() {
    dialog = new Stage();

    FxBrowser browser = new FxBrowser(null, false);
    browser.setZoom(initialZoom);

    FxRichClientSystem richClientSystem = new FxRichClientSystem(dialog);
    richClientInstance = new RichClientInstance(richClientSystem, browser, false);
    BorderPane pane = new BorderPane();

    buttonBar = new HBox(8);
    buttonBar.setPrefHeight(50);
    buttonBar.setAlignment(Pos.CENTER_RIGHT);

    initButtons();

    // Fires on every way the stage closes (OK, Cancel, Escape, Reset), so a following command is
    // checked each time.
    dialog.setOnHidden(new EventHandler<WindowEvent>() {

      @Override
      public void handle(WindowEvent event) {
        handleFollowingCommand();
      }

    });

    if (hasCopyToClipboard) {
      buttonBar.getChildren().add(buttonCopyToClipboard);
    }

    // On the macOS desktop Cancel comes before OK; elsewhere OK comes first. An empty label ends
    // the bar in both orders.
    if (Environment.isMacDesktop()) {
      buttonBar.getChildren().addAll(buttonCancel, buttonOk, new Label());
    }
    else {
      buttonBar.getChildren().addAll(buttonOk, buttonCancel, new Label());
    }

    pane.setCenter(browser);
    pane.setBottom(buttonBar);

    Scene scene = new Scene(pane, Color.web("#666970"));

    // Escape is handled on the pane. The Alt+1 handler added by initDebug sits on the scene, so
    // both handlers stay active.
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

    if (width != -1) {
      dialog.setWidth(width);
    }
    if (height != -1) {
      dialog.setHeight(height);
    }
    dialog.initOwner(owner);
    dialog.initModality(Modality.APPLICATION_MODAL);
  }

  /**
   * Alt+1 writes the browser's current document to out_dialog.htm in the working directory and
   * opens it with the desktop's default application. Write or open errors are only printed.
   */
  private void initDebug(FxBrowser browser) {
    // open in browser, for debugging errors etc.
    dialog.getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {

      @Override
      public void handle(KeyEvent event) {
        if (event.getCode() == KeyCode.DIGIT1 && event.isAltDown()) {
          String text = browser.getCurrentDocumentString();
          File file = new File("out_dialog.htm");
          try {
            FileUtils.writeToFile(file, text);
            Desktop.getDesktop().open(file);
          }
          catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

    });
  }

  /**
   * Reads the instance's current command, not the currentCommand field. runLater runs the
   * following command after the hide event has finished.
   */
  private void handleFollowingCommand() {
    Command currentCommand = richClientInstance.getCurrentCommand();
    Command followingCommand = currentCommand.getFollowingCommand();
    if (followingCommand != null) {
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
      public void handle(ActionEvent event) {
        // Taken before validation, so the clone below is built from the command showing in the
        // dialog.
        Command lastCommandInDialog = richClientInstance.getCurrentCommand();

        // call any validation function (if non given, return null)
        Object[] result = richClientInstance.getJavascriptBridge().getFunctionResult("validateDialogInput");
        // Only a one-element result blocks saving, and only when it is false; the dialog then
        // stays open. A null result, or any other length, goes on to save.
        if (result != null && result.length == 1) {
          Boolean validated = (Boolean) result[0];
          if (validated == false) {
            // non valid - will not validate and not continue with save
            return;
          }
        }

        Command cloned = lastCommandInDialog.cloneCommand();

        // get return values from form (obtain through JavaScript call)
        // get values of all fields
        String valuesReturnedStr = cloned.getValue("valuesReturned");
        String arraysReturned = cloned.getValue("arraysReturned");
        // The field list is comma separated with trimming; for example "name, age" gives the
        // fields name and age. Null field values are skipped, and other values are turned into
        // text by string concatenation.
        List<String> valuesReturned = StringUtils.splitByCommaTrimmed(valuesReturnedStr);
        Map<String, Object> values = richClientInstance.getJavascriptBridge().getValues(valuesReturned, null, null);
        values = N.removeFormFieldMarker(values);
        for (Map.Entry<String, Object> value : values.entrySet()) {
          if (value.getValue() != null) {
            cloned.setData(value.getKey(), value.getValue() + "");
          }
        }

        // Each named array is stored as one data value, with its items joined by commas.
        for (String arrayName : StringUtils.split(arraysReturned)) {
          List<String> arrayValues = richClientInstance.getJavascriptBridge().getArray(arrayName, null);
          cloned.setData(arrayName, StringUtils.joinWithComma(arrayValues));
        }

        // set "yes" as save command
        cloned.setData().save_yes();

        // A second check by the rich client instance; if it fails, the dialog stays open and
        // nothing runs.
        boolean valid = richClientInstance.validate(cloned);
        if (valid) {
          // if ignore_dialog_result is set, do not close dialog
          String ignoreResult = lastCommandInDialog.getValue("ignore_dialog_result");
          if (!"yes".equals(ignoreResult)) {
            // Closing fires onHidden, which only queues any following command, so that command
            // runs after the save below.
            dialog.close();
          }
          // Runs through this class's executeCommand, so button and title settings apply again.
          // firstCommand is already false, so the stage is not shown again.
          executeCommand(cloned);

          // Dialog configuration commands also reload the main window.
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
      public void handle(ActionEvent event) {
        dialog.close();
      }

    });

    buttonReset = new Button();
    buttonReset.setText(L.get(ContextState.getLn(), "DialogReset"));
    buttonReset.setMinWidth(120);
    buttonReset.setOnAction(new EventHandler<ActionEvent>() {

      @Override
      public void handle(ActionEvent event) {
        // Starts from the last command given to executeCommand, adds reset=yes, runs it in the
        // embedded instance, then closes.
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
      public void handle(ActionEvent event) {
        // Copies the browser's document stacktrace text, not the page markup.
        String currentDocumentString = richClientInstance.getBrowserComponent().getDocumentStacktrace();
        FxClipboardUtil.setClipboardText(currentDocumentString);
      }

    });
  }

  public void close() {
    dialog.close();
  }

  /**
   * Button changes persist across calls. Once hasCloseButton removes OK, later calls do not add it
   * back. Cancel keeps the close label and default-button role.
   */
  public void executeCommand(Command command) {
    boolean hasCloseButton = command.getValueBoolean("hasCloseButton", false);
    String resetButtonText = command.getValue("resetButton");
    String titleText = command.getValue("title");

    L.Ln ln = ContextState.getLn();

    if (hasCloseButton) {
      // hide ok button, set cancel label to "close", mark close button as default (styling and key handling)
      buttonBar.getChildren().remove(buttonOk);
      buttonCancel.setText(L.get(ln, "CloseButton"));
      buttonCancel.setDefaultButton(true);
    }

    if (resetButtonText != null) {
      buttonReset.setText(UrlUtils.decodeUrlUTF8(resetButtonText));
      // Inserting at index 0 twice puts Reset first and the spacer after it. The contains check
      // keeps a repeat call from adding them twice.
      if (!(buttonBar.getChildren().contains(labelSpace))) {
        buttonBar.getChildren().add(0, labelSpace);
        buttonBar.getChildren().add(0, buttonReset);
      }
    }
    else {
      // Without a resetButton value, Reset and its spacer are taken out of the bar again.
      buttonBar.getChildren().remove(labelSpace);
      buttonBar.getChildren().remove(buttonReset);
    }

    richClientInstance.executeCommand(command);

    if (firstCommand) {
      firstCommand = false;
      dialog.show();
    }

    // The title is set after the stage is shown and, unlike the Reset text, is not URL-decoded.
    if (titleText != null) {
      dialog.setTitle(titleText);
    }

    this.currentCommand = command;
  }

}
