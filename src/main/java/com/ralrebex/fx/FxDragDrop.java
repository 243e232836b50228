/*
 * Adds file drag-and-drop to the main browser by using two overlay panes. Dragging files over the
 * browser makes the first pane cover the browser at low opacity, and a drop on either pane opens a
 * single project file or directory or else adds the dropped files as uploads. Dragging out,
 * clicking, or leaving the scene shrinks both panes back to zero size and full transparency.
 * configureDrop registers all handlers and clears the scene reference, so it can run only once.
 */
package com.ralrebex.fx;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.constants.ProjectConstants;
import com.ralrebex.data.files.FileAnalysis;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;

/**
 * Component to handle drag and drop
 * 
 */
public class FxDragDrop {

    private static final boolean MODE_FULL = true;

    private FxBrowser browser;
    private BorderPane glassPaneAddNow;
    private BorderPane glassPaneAddLater;
    private Scene scene;

    public FxDragDrop(FxBrowser browser, BorderPane glassPaneAddNow, BorderPane glassPaneAddLater, Scene scene) {
        this.browser = browser;
        this.glassPaneAddNow = glassPaneAddNow;
        this.glassPaneAddLater = glassPaneAddLater;
        this.scene = scene;
    }

    /**
     * Handle drop action
     */
    public void configureDrop() {
        // The browser only decides whether to reveal the overlay; the drop itself lands on the
        // glass panes, which share one drop handler.
        browser.setOnDragOver(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                if (!isDragAccepted(event)) {
                    event.acceptTransferModes(TransferMode.NONE);
                    return;
                }

                // Sizing the pane to the browser makes it cover the browser and receive the drop.
                glassPaneAddNow.setMaxSize(browser.getWidth(), browser.getHeight());
                glassPaneAddNow.setOpacity(0.15);
                event.acceptTransferModes(TransferMode.COPY);
            }
        });

        glassPaneAddNow.setOnDragOver(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                // same drop behavior
                event.acceptTransferModes(TransferMode.COPY);
            }
        });

        glassPaneAddLater.setOnDragOver(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                // same drop behavior
                event.acceptTransferModes(TransferMode.COPY);
            }
        });

        glassPaneAddNow.setOnDragExited(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                resetPane(glassPaneAddNow);
            }
        });

        glassPaneAddLater.setOnDragExited(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                resetPane(glassPaneAddLater);
            }
        });

        glassPaneAddNow.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                resetPane(glassPaneAddNow);
            }
        });

        glassPaneAddLater.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                resetPane(glassPaneAddLater);
            }
        });

        EventHandler<DragEvent> dropEvent = new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                Dragboard db = event.getDragboard();
                boolean success = false;
                try {
                    // Project handling is tried first, and uploads only when it declines; the drop
                    // counts as completed only if one of them handled the files.
                    if (db.hasFiles()) {
                        List<File> files = db.getFiles();

                        boolean done = handleDropDirectoryOrFile(files);
                        if (!done) {
                            done = handleDropUploads(files);
                            if (done) {
                                Command command = RichClientInstance.mainInstance.getCurrentCommand();
                                // Only the import screen is reloaded so its upload list shows the
                                // new files.
                                if (command.equalsPath(CommandPath.IMPORT_INTO_PROJECT)) {
                                    // reload import screen
                                    RichClientInstance.mainInstance.executeCommand(new Command(CommandPath.RELOAD));
                                }
                            }
                        }
                        success = done;
                    }
                } catch (Exception e) {
                    Log.error("Error opening files", e);
                }

                /* let the source know whether the files were successfully transferred and used */
                event.setDropCompleted(success);

                event.consume();
            }
        };

        glassPaneAddNow.setOnDragDropped(dropEvent);
        glassPaneAddLater.setOnDragDropped(dropEvent);

        scene.setOnDragExited(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                resetPane(glassPaneAddNow);
                resetPane(glassPaneAddLater);
            }
        });
        // The scene reference is released after the last handler is set, so a second configureDrop
        // call would fail on the null scene.
        scene = null;
    }

    /**
     * Zero maximum size and opacity hide the overlay and stop it from covering the browser.
     */
    private void resetPane(BorderPane pane) {
        pane.setMaxSize(0, 0);
        pane.setOpacity(0.0);
    }

    /**
     * Handles only a drop of exactly one entry that the analysis identifies as a project file or
     * directory. Returning false hands the files to the upload path, while true means the drop is
     * finished, even when only a message is shown.
     */
    private boolean handleDropDirectoryOrFile(List<File> files) {
        // handle directory drop
        if (files.size() == 1) {
            File file = files.get(0);
            FileAnalysis analysis = FileAnalysis.get(file);
            if (!analysis.isProjectFileOrDirectory()) {
                return false;
            }

            if (!analysis.isDirectory()) {
                if (!analysis.isReadableProject()) {
                    return false;
                }

                // In the macOS sandbox a dropped project file only produces a message; returning
                // true keeps it from being added as an upload.
                if (Environment.isMacDesktopSandbox()) {
                    // cannot open project file in relevant directory if file not in external project
                    // directory
                    // because of sandbox (would need to grant access to parent directory)
                    L.Ln ln = (L.Ln) browser.getAppStateUser().getValueModels().getValue(ValueModels.ValueKey.LANGUAGE);
                    MessageDialogs.instance.showExclamationDialog(L.get(ln, "ProjectCannotOpenFile"),
                            Arrays.asList(L.get(ln, "ProjectCannotOpenFileInfo")));
                    return true;
                }
            }

            // The working directory is the analysed directory; for a file, its name is also sent
            // so that this project file is opened inside that directory.
            Command command = new Command(CommandPath.OPEN_WORKING_DIRECTORY);
            command.setData("working_dir", analysis.getDirectory().getAbsolutePath());
            if (analysis.isFile()) {
                command.setData(ProjectConstants.SOURCE_FILENAME, analysis.getFile().getName());
            }
            RichClientInstance.mainInstance.executeCommand(command);
            return true;
        }
        return false;
    }

    /**
     * Adds each regular file as an upload record in the session's user state and skips
     * directories. For example, two files and one folder give two uploads and return true, while a
     * folder alone returns false.
     */
    private boolean handleDropUploads(List<File> files) {
        UserState state = ContextState.getContextBeanRichClient().getSessionBean().getUserState();
        com.ralrebex.common.data.Record uploadsAvailable = state.getUploadsAvailableRecord();

        int fileCounter = 0;
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }

            Upload upload = new Upload(file.getName(), file.getAbsolutePath());
            uploadsAvailable.addSubrecord(upload.asRecord());
            fileCounter++;
        }

        if (fileCounter > 0) {
            // show upload menu
            browser.executeScript(Js.getCallIfExisting("showExtendedMenu", false, false));
            browser.executeScript(Js.getCallIfExisting("refreshUploads"));

            return true;
        }
        return false;
    }

    /**
     * Accepts only drags that carry files. getGestureSource is non-null only for drags that start
     * inside this application, so drags that start in any web view are refused.
     */
    private boolean isDragAccepted(DragEvent event) {
        Dragboard drag = event.getDragboard();

        if (!drag.hasFiles()) {
            return false;
        }

        // disallow drag over dialogs
        if (event.getGestureSource() instanceof WebView) {
            return false;
        }

        return true;
    }

}
