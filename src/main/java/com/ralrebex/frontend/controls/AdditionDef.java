/*
 * Holds an addition's component, title, and header and content colours, all set only by the
 * constructor and read through getters.
 */
package com.ralrebex.frontend.controls;

public class AdditionDef {

    private String component;
    private String title;
    private String colorHeader;
    private String colorContent;

    public AdditionDef(String component, String title, String colorHeader, String colorContent) {
        this.component = component;
        this.title = title;
        this.colorHeader = colorHeader;
        this.colorContent = colorContent;
    }

    public String getComponent() {
        return component;
    }

    public String getTitle() {
        return title;
    }

    public String getColorHeader() {
        return colorHeader;
    }

    public String getColorContent() {
        return colorContent;
    }

    @Override
    public String toString() {
        // Puts each field on its own line after "AdditionDef [" and closes with "]" right after
        // the last value, so a null field prints as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("AdditionDef [");
        builder.append("\n component=");
        builder.append(component);
        builder.append("\n title=");
        builder.append(title);
        builder.append("\n colorHeader=");
        builder.append(colorHeader);
        builder.append("\n colorContent=");
        builder.append(colorContent);
        builder.append("]");
        return builder.toString();
    }

}
