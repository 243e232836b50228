/*
 * Loads the application icon from the resource "appicon.png", found relative to this class, and
 * turns a read failure into an unchecked exception.
 */
package com.ralrebex.fx.misc;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javafx.scene.image.Image;

/**
 * Images
 *
 */
public class FxImages {

    public static Image getAppIcon() {
        try (InputStream in = FxImages.class.getResourceAsStream("appicon.png")) {
            return new Image(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
