package com.ralrebex.htmlclient.controls.button;

import java.io.File;

/**
 * A information icon on a button
 */
public class InformationIcon {

    /**
     * All values are set only by the constructor and there are no setters, so an instance does not
     * change after creation.
     */
    private String icon;
    private String label;
    private File fileTarget;


    /**
     * @param fileTarget The file the button is linking to, for opening the file
     */
    public InformationIcon(String icon, String label, File fileTarget) {
        this.icon = icon;
        this.label = label;
        this.fileTarget = fileTarget;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public File getFileTarget() {
        return fileTarget;
    }

}
