package com.ralrebex.fx.misc;

import javafx.scene.image.Image;

/**
 * Images
 *
 */
public class FxImages {

    /**
     * Loads appicon.png from this class's package, creating a new Image on every call.
     */
    public static Image getAppIcon() {
        return new Image(FxImages.class.getResourceAsStream("appicon.png"));
    }

}
