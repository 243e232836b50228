/*
 * Implements the rich-client system interface on one JavaFX Stage. It sets the window title and
 * icon, opens commands in FxDialog windows built on that stage, and hands runnables to the FX
 * thread. Only the most recently opened dialog is tracked; it is closed when the stage gets a
 * close request or when closeCurrentDialog is called. Named icons are loaded from the installation
 * directory and cached by path.
 */
package com.ralrebex.fx;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.fx.dialogs.FxStateDialog;
import com.ralrebex.fx.misc.FxImages;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.interfaces.IRichClientSystem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class FxRichClientSystem implements IRichClientSystem {

    private Stage stage;
    /**
     * Last dialog opened; earlier dialogs are no longer referenced here.
     */
    private FxDialog dialog;

    /**
     * Maps icon path to loaded image. Failed loads are not stored, so they are tried again on each
     * call.
     */
    private Map<String, Image> iconImages = new HashMap<>();
    private Image defaultImage;

    public FxRichClientSystem(Stage stage) {

        defaultImage = FxImages.getAppIcon();

        this.stage = stage;
        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent we) {
                if (dialog != null) {
                    dialog.close();
                }
            }
        });
    }

    @Override
    public void setWindowTitle(String title) {
        stage.setTitle(title);
    }

    @Override
    public void openInWindow(Command command, double zoom) {
        // A missing or unparsable size becomes -1, the default passed to parseInteger.
        Integer width = IntegerUtil.parseInteger(command.getValue("in_window_width"), -1);
        Integer height = IntegerUtil.parseInteger(command.getValue("in_window_height"), -1);
        // Only the bug-info command gets the copy-to-clipboard option.
        boolean hasCopyToClipboard = command.equalsPath(CommandPath.SHOW_BUGS_INFO);

        dialog = new FxDialog(stage, width, height, hasCopyToClipboard, zoom);
        dialog.executeCommand(command);
    }

    @Override
    public void closeCurrentDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    @Override
    public void executeRunnable(Runnable runnable) {
        Platform.runLater(runnable);
    }

    @Override
    public void setWindowIcon(String iconname) {

        Image image = null;
        if (iconname == null) {
            image = this.defaultImage;
        }
        else {
            image = getImage(iconname);
        }

        // Skips the update when the first icon already equals the requested image, avoiding a
        // clear and re-add.
        if (!stage.getIcons().isEmpty() && stage.getIcons().get(0).equals(image)) {
            return;
        }

        // A null image, such as an icon file that could not be read, keeps the current icons.
        if (image != null) {
            stage.getIcons().clear();
            stage.getIcons().add(image);
        }
    }

    private Image getImage(String filename) {

        String iconPath = ImgBasicConstants.getIcon(filename);

        File file = new File(Environment.getInstallationDir(), iconPath);

        Image found = iconImages.get(iconPath);
        if (found == null) {
            found = FxUtils.readImageFromFile(file);
            if (found != null) {
                iconImages.put(iconPath, found);
            }
        }

        return found;
    }

    @Override
    public void actionPerformed() {
        FxStateDialog.refreshIfPresent();
    }
}
