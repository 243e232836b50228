/*
 * Builds a button XElement with an optional image placed before the label, plus a title, an
 * onclick script and style and extra attributes. State is set through the constructor and setters.
 * On each call, getElement assembles a fresh element from that state and applies the style
 * attributes and then the extra attributes after its own attributes.
 */
package com.ralrebex.htmlclient.controls.button;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

/**
 * HTML button with image on the left
 */
public class ButtonImgHtml implements IHasElement {

    private String label;
    private String name;
    private String title;
    private String image;
    /**
     * Script text emitted as the button's onclick attribute when non-null.
     */
    private String javascript;
    /**
     * CSS class for the inner image only, not for the button.
     */
    private String imageClassName;
    private String imageStyle;
    private StyleAttributes styleAttributes = new StyleAttributes();
    private ExtraAttributes extraAttributes = new ExtraAttributes();


    public ButtonImgHtml(String name, String label, String image, String javascript) {
        this.name = name;
        this.label = label;
        this.image = image;
        this.javascript = javascript;
    }

    public ExtraAttributes getExtraAttribute() {
        return extraAttributes;
    }

    public StyleAttributes getStyleAttributes() {
        return styleAttributes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClass(String className) {
        styleAttributes.setClassname(className);
    }

    /**
     * Replaces any class name set earlier through setClass or the other preset.
     */
    public void setClassButtonBorderless() {
        styleAttributes.setClassname("button_borderless");
    }

    public void setClassButtonBorderlessSmall() {
        styleAttributes.setClassname("button_borderless_small");
    }


    public void setButtonTypeButton() {
        extraAttributes.setButtonTypeButton();
    }

    public void setImageClassName(String imageClassName) {
        this.imageClassName = imageClassName;
    }

    public void setImageStyle(String imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setStyle(String style) {
        styleAttributes.setStyle(style);
    }


    @Override
    public XElement getElement() {
        XElement element = new XElement("button");

        if (name != null) {
            // The name is written as the id attribute, not as name.
            element.setAttribute("id", name);
        }
        if (title != null) {
            element.setAttribute("title", title);
        }
        // The image is added before the label so that it renders on the left.
        if (image != null) {
            ImgHtml img = new ImgHtml(image);
            if (imageClassName != null) {
                img.setClassString(imageClassName);
            }
            if (imageStyle != null) {
                img.setStyle(imageStyle);
            }
            element.addContent(img.getElement());
        }

        if (label != null) {
            // Without an image the label is plain text; with an image it is wrapped in a span
            // placed after the image.
            if (image == null) {
                element.setText(label);
            } else {
                element.addContent(new Span(label));
            }
        }
        if (javascript != null) {
            element.setAttribute("onclick", javascript);
        }

        styleAttributes.apply(element);
        // Extra attributes come last, after the onclick attribute taken from javascript.
        extraAttributes.apply(element);

        return element;
    }

}
