/*
 * Builds a modal confirmation dialog that resets user data and then quits the application. The
 * constructor stores its arguments and calls init, which creates the Stage, the checkbox column
 * with a warning label and the button bar, so show can be called right away. The two checkboxes
 * are read only when OK is pressed: handleOkClicked clears settings and/or deletes the user config
 * directory, then the dialog closes and the application exits. Cancel only closes the dialog.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.AppPreferences;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.start.Start;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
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

/**
 * Dialog to ask confirmation
 */
public class FxResetDataDialog
{
  private Start fxStart;
  
  private L.Ln ln;
  
  private Stage dialog;
  
  private Stage owner;
  
  /**
   * Width and height in pixels, or -1 to keep the Stage's default size. Both are applied once in
   * init.
   */
  private int width;
  
  private int height;
  
  private VBox checkboxes;

  private HBox buttonBar;
  
  private Button buttonOk;

  private Button buttonCancel;

  private CheckBox checkboxSettings;

  private CheckBox checkboxMyData;
  

  /**
   * @param width -1 for no size change
   * @param height -1 for no size change
   */
  public FxResetDataDialog(Start fxStart, L.Ln ln, Stage owner, int width, int height)
  {
    this.fxStart = fxStart;
    this.ln = ln;
    this.owner = owner;
    this.width = width;
    this.height = height;
    
    init();
  }

  private void init()
  {
    // The Stage must exist before initButtons runs, because initButtons registers a hidden handler
    // on it.
    this.dialog = new Stage();

    BorderPane pane = new BorderPane();
    
    // initCheckboxes creates the VBox that the label is added to next, so it must run first. The
    // label therefore sits below both checkboxes.
    initCheckboxes();

    Label label = new Label("Mit Bestätigen des Dialogs wird die Software geschlossen, bitte anschließend neu starten!");
    
    label.setFont(Font.font("Verdana", FontWeight.BOLD, 12));
    
    Insets padding = new Insets(10, 8, 10, 8);
    
    // A transparent stroke with style NONE acts as spacing: its widths of 10 at top and bottom and
    // 8 at left and right reserve room around the label, like padding.
    BorderStroke borderStroke = new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY, new BorderWidths(
      padding.getTop(),
      padding.getRight(),
      padding.getBottom(),
      padding.getLeft()));

    Border border = new Border(borderStroke);
    
    label.setBorder(border);

    checkboxes.getChildren().add(label);

    initButtons();

    pane.setCenter(checkboxes);
    pane.setBottom(buttonBar);

    Scene scene = new Scene(pane, Color.web("#666970"));
    dialog.setScene(scene);
    // The title uses the ln passed in. The button texts in initButtons use ContextState.getLn()
    // instead.
    dialog.setTitle(L.get(ln, "DeletePersonalData"));

    if (width != -1)
    {
      dialog.setWidth(width);
    }
    if (height != -1)
    {
      dialog.setHeight(height);
    }

    // JavaFX allows owner and modality to be set only before a Stage is first shown, so they are
    // set here. APPLICATION_MODAL blocks input to every other window of the application.
    dialog.initOwner(owner);
    dialog.initModality(Modality.APPLICATION_MODAL);
  }

  private void initCheckboxes()
  {
    // 2 px between children and a 3 px transparent border around the column.
    checkboxes = new VBox(2);
    checkboxes.setBorder(new Border(new BorderStroke(
      Color.TRANSPARENT, 
      BorderStrokeStyle.NONE, 
      CornerRadii.EMPTY, 
      new BorderWidths(3))));
    
    checkboxSettings = new CheckBox("Nur: a) Persönliche Einstellungen und b) Zuletzt geöffnet");
    // Both options start selected, so confirming without changes runs both branches of
    // handleOkClicked.
    checkboxSettings.setSelected(true);
    
    Insets padding = new Insets(10, 8, 10, 8);
    
    BorderStroke borderStroke = new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY, new BorderWidths(
      padding.getTop(),
      padding.getRight(),
      padding.getBottom(),
      padding.getLeft()));

    Border border = new Border(borderStroke);
    
    checkboxSettings.setBorder(border);
    
    checkboxMyData = new CheckBox("Alle Persönlichen Einstellungen inkl. Daten in \"Meine Daten\" (!!)");
    checkboxMyData.setSelected(true);
    
    // The same Border instance is shared by both checkboxes.
    checkboxMyData.setBorder(border);

    checkboxes.getChildren().add(checkboxSettings);
    checkboxes.getChildren().add(checkboxMyData);
  }

  private void initButtons()
  {
    buttonBar = new HBox(8);
    buttonBar.setPrefHeight(50);
    buttonBar.setAlignment(Pos.CENTER_RIGHT);

    buttonOk = new Button();
    buttonOk.setText(L.get(ContextState.getLn(), "DialogOk"));
    buttonOk.setMinWidth(80);
    buttonOk.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        // Deletion runs before the close and exit, so it completes before shutdown. The label asks
        // the user to restart afterwards.
        handleOkClicked();
        dialog.close();
        fxStart.exitApplication();
      }
    });

    buttonCancel = new Button();
    buttonCancel.setText(L.get(ContextState.getLn(), "DialogCancel"));
    buttonCancel.setMinWidth(80);
    buttonCancel.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        dialog.close();
      }
    });

    dialog.setOnHidden(new EventHandler<WindowEvent>()
    {
      public void handle(WindowEvent event)
      {
      }
    });

    // The empty label after the buttons, together with the 8 px spacing, leaves a gap at the right
    // edge of the right-aligned bar.
    buttonBar.getChildren().addAll(buttonOk, buttonCancel, new Label());
  }
  
  private void handleOkClicked()
  {
    // The directory is looked up once and used by both branches.
    File userSettingsDir = Environment.getUserConfigDir();

    if (checkboxSettings.isSelected())
    {
      try
      {
        // A BackingStoreException is only logged, and the file deletions below still run.
        AppPreferences.clearAll(new String[0]);
      }
      catch (BackingStoreException e)
      {
        Log.error("Error clearing backing store", e);
      }
      FileUtils.deleteFile(new File(userSettingsDir, "UserPref.xml"));
      FileUtils.deleteFile(new File(userSettingsDir, "UsersConfig.xml"));
      FileUtils.deleteFile(new File(userSettingsDir, "ProjectSettings.xml"));
      FileUtils.deleteFile(new File(userSettingsDir, "ProjectState.xml"));
      FileUtils.deleteFile(new File(userSettingsDir, "ProjectData.xml"));

      // Clears the working file directory stored in the application state.
      AppStateSystem.get().setWorkingFileDir(null, null);
    }
    if (checkboxMyData.isSelected())
    {
      try
      {
        // Removes the whole config directory, including any files left by the first branch. When
        // both boxes are checked, the first branch runs first. An IOException is logged, and the
        // OK handler still closes and exits.
        FileUtils.deleteRecursive(userSettingsDir);
      }
      catch (IOException e)
      {
        Log.error("Error deleting directory", e);
      }
    }
  }
  
  /**
   * Close dialog
   */
  public void close()
  {
    dialog.close();
  }

  /**
   * Show dialog
   */
  public void show()
  {
    // show returns at once without waiting for the user. The modality blocks the other windows
    // meanwhile.
    dialog.show();
  }

}
