package com.ralrebex.htmlclient.controls.button;

import com.ralrebex.application.command.Command;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;

import java.util.List;

/**
 * Container for all datastructures of an area button, optionally with an image or icon
 */
public class AreaButton {

    private String name;
    private String label;
    private String title;
    private String icon;
    private String image;
    private InformationIcon informationIcon;
    /**
     * Both aspect objects always exist and are never replaced, so callers change them in place
     * through the getters.
     */
    private StyleAttributes styleAttributes = new StyleAttributes();
    private ExtraAttributes extraAttributes = new ExtraAttributes();
    private Command command;
    private Command editCommand;
    private boolean isTitle = false;
    private String modifierClass = null;
    private String clickMessage = null;



    /**
     * @param title Title for tooltip, set to null if not needed
     */
    public AreaButton(String name, String label, String title, String className) {
        this.name = name;
        this.label = label;
        this.title = title;
        this.styleAttributes.addClass(className);
    }

    /**
     * Name, title and classes stay unset here, and the button is not a title.
     */
    public AreaButton(String label, String icon, Command command) {
        this.label = label;
        this.icon = icon;
        this.command = command;
    }

    /**
     * Constructor for a title button
     */
    public AreaButton(String label) {
        this.label = label;
        // The command stays null, since a title button is not clickable.
        this.isTitle = true;
    }

    /**
     * @return The name, if set
     */
    public String getName() {
        return name;
    }

    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return The title, or null if no tooltip
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return True if this button is only a title, not a clickable button
     */
    public boolean isTitle() {
        return isTitle;
    }

    /**
     * @return The command
     */
    public Command getCommand() {
        return command;
    }

    /**
     * @return The icon, if set
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param image The image relative url, null if none
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The image relative url, or null
     */
    public String getImage() {
        return image;
    }

    /**
     * Optional edit command
     */
    public void setEditCommand(Command editCommand) {
        this.editCommand = editCommand;
    }

    /**
     * @return Edit command
     */
    public Command getEditCommand() {
        return editCommand;
    }

    /**
     * @return The extra attributes
     */
    public ExtraAttributes getExtraAttributes() {
        return extraAttributes;
    }

    /**
     * Adds to the class list of the style attributes; null is ignored there.
     */
    public void addClass(String className) {
        styleAttributes.addClass(className);
    }

    /**
     * @return The names of the classes
     */
    public List<String> getClasses() {
        // This is the live list of the style attributes, so changing it changes this button.
        return styleAttributes.getClasses();
    }

    /**
     * @return The style attributes of this button
     */
    public StyleAttributes getStyleAttributes() {
        return styleAttributes;
    }

    /**
     * @param modifierClass A CSS class that is added to other classes
     */
    public void setModifierClass(String modifierClass) {
        this.modifierClass = modifierClass;
    }

    /**
     * @return The modifier class, or null if not set
     */
    public String getModifierClass() {
        return modifierClass;
    }

    /**
     * May stay null when the button has no information icon.
     */
    public void setInformationIcon(InformationIcon informationIcon) {
        this.informationIcon = informationIcon;
    }

    public InformationIcon getInformationIcon() {
        return informationIcon;
    }

    /**
     * Optional click message to indicate click
     */
    public void setClickMessage(String clickMessage) {
        this.clickMessage = clickMessage;
    }

    /**
     * @return The click message, or null if none
     */
    public String getClickMessage() {
        return clickMessage;
    }

}
