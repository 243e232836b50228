/*
 * Pairs an attribute name with a color and serves that color either unchanged or, when
 * transparency is requested, as a CSS rgba string.
 */
package com.ralrebex.data.setting;

import com.ralrebex.common.misc.HtmlUtils;

import java.awt.Color;

public class ItemMarker {

    private String	attributeName;

    private String	color;

    private boolean	addTransparency;

    public ItemMarker( String color, String attributeName, boolean addTransparency ) {
        this.color = color;
        this.attributeName = attributeName;
        this.addTransparency = addTransparency;
    }

    /**
     * Returns the stored color as given, even when addTransparency is set.
     */
    public String getBackgroundColor() {
        return color;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getColorRgb() {
        if (color == null) {
            return null;
        }

        // Here color must be a hex string that hex2Rgb can parse; components 255, 0, 0 become
        // "rgba(255, 0, 0, 0.9)".
        if (addTransparency) {
            Color rgb = HtmlUtils.hex2Rgb( color );
            String colorRgb = "rgba(" + rgb.getRed() + ", " + rgb.getGreen() + ", " + rgb.getBlue() + ", " + "0.9)";
            return colorRgb;
        }

        return color;
    }

}
