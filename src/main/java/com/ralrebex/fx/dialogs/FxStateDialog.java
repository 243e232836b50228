/*
 * Shows a debug window that renders the application state as HTML in a WebView. The static
 * INSTANCE points to the open dialog from construction until it hides, which lets refreshIfPresent
 * reload the view from anywhere without holding a reference. Each refresh builds a fresh context
 * with the SHOW_DEBUG command, renders a template to an XML document and loads its text into the
 * WebView. The window is placed against the owner's right edge, and its bounds are saved on hiding
 * and restored on the next init.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.htmlclient.parser.DocumentCreator;
import com.ralrebex.htmlclient.state.ContextState;

import java.io.StringWriter;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.jdom2.Document;

/**
 * Dialog to debug application state
 */
public class FxStateDialog
{
  /**
   * Instance (or null, if window not open)
   */
  public static FxStateDialog INSTANCE = null;

  /**
   * Created at field initialisation so the constructor can take its engine before init runs.
   */
  private final WebView browser = new WebView();
  private final WebEngine webEngine;
  
  private Stage dialog;
  
  private Stage owner;
  
  private int width;
  
  private int height;
  
  private L.Ln ln;
  
  public FxStateDialog(Stage owner, L.Ln ln, int width, int height)
  {
    webEngine = browser.getEngine();

    this.owner = owner;
    this.width = width;
    this.height = height;
    this.ln = ln;
    
    // Set at construction, not at show, so refreshIfPresent already reaches a dialog that is built
    // but not yet visible.
    FxStateDialog.INSTANCE = this;
    
    init();
  }
  
  private void init()
  {
    this.dialog = new Stage();

    BorderPane pane = new BorderPane();

    HBox hbox = new HBox(8);
    hbox.setPrefHeight(50);
    hbox.setAlignment(Pos.CENTER_RIGHT);

    Button buttonCancel = new Button();
    buttonCancel.setText(L.get(ln, "CloseButton"));
    buttonCancel.setMinWidth(80);
    buttonCancel.setOnAction(new EventHandler<ActionEvent>()
    {
      @Override
      public void handle(ActionEvent event)
      {
        dialog.close();
      }
    });

    // Clearing INSTANCE on hiding makes refreshIfPresent a no-op again. The bounds are stored
    // under the same key that init restores from.
    dialog.setOnHiding(new EventHandler<WindowEvent>()
    {
      public void handle(WindowEvent event)
      {
        INSTANCE = null;
        FxUtils.storeWindowBounds("window_size_debug", dialog);
      }
    });

    hbox.getChildren().addAll(buttonCancel, new Label());

    pane.setCenter(browser);
    pane.setBottom(hbox);

    Scene scene = new Scene(pane, Color.web("#666970"));
    dialog.setScene(scene);

    if (width != -1)
    {
      dialog.setWidth(width);
    }
    if (height != -1)
    {
      dialog.setHeight(height);
    }
    
    // Order matters. The explicit size is applied first, then updatePosition overrides the
    // position and height from the owner, and restoreWindowBounds runs last, so whatever it
    // restores takes precedence.
    updatePosition();

    FxUtils.restoreWindowBounds(dialog, "window_size_debug");
    
    dialog.initOwner(owner);
  }
  
  public void refresh()
    throws Exception
  {
    // A new context is created for each refresh, so the rendering does not depend on an earlier
    // call.
    ContextHandler contextHandler = ContextState.getNewContext();
    contextHandler.setCommand(new Command(CommandPath.SHOW_DEBUG));

    StringWriter target = new StringWriter();
    DocumentCreator creator = new DocumentCreator("debug/BaseTemplateDebug.xhtml", null, null, contextHandler);
    Document document = creator.getFullDocument();

    XmlUtils.writeDocument(document, target, false);

    // The serialized document is loaded as a string, so the page is rebuilt in full on each
    // refresh.
    webEngine.loadContent(target.toString());
  }

  public void updatePosition()
  {
    // Example: an owner at x=100 with width 800 gives x=887, so the dialog overlaps the owner's
    // last 13 px. Its top and height match the owner's.
    double startX = owner.getX() + owner.getWidth() - 13;
    double startY = owner.getY();
    
    dialog.setX(startX);
    dialog.setY(startY);
    dialog.setHeight(owner.getHeight());
  }
  
  /**
   * Show dialog
   */
  public void show()
  {
    dialog.show();
  }

  /**
   * Close dialog
   */
  public void close()
  {
    dialog.close();
  }

  /**
   * Refresh state of debug window, if it is currently open
   */
  public static void refreshIfPresent()
  {
    if (INSTANCE != null)
    {
      try
      {
        // Any exception from rendering is logged here and does not propagate to the caller.
        INSTANCE.refresh();
      }
      catch (Exception e)
      {
        Log.error("Error refreshing debug window", e);
      }
    }
  }

}
