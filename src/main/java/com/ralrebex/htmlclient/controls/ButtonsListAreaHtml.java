/*
 * Renders title rows and command buttons, in insertion order, inside one div whose class joins
 * "buttons_list_area" with an optional custom class. Each button gets optional image content, a
 * click handler from its Command, the entry's extra attributes, CSS classes and inline style.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Area with a list of buttons vertically
 */
public class ButtonsListAreaHtml implements IHasElement {

    private static final String CSS_CLASS = "buttons_list_area";

    private String customClassName = null;
    private List<AreaButton> buttons = new ArrayList<>();

    /**
     * Title entries are rendered as a heading div instead of a button.
     */
    public void addTitle(String title) {
        AreaButton title1 = new AreaButton(title);
        buttons.add(title1);
    }

    /**
     * The returned entry can be configured further, for example with an image, classes or extra
     * attributes, before getElement is called.
     */
    public AreaButton addButton(String label, String icon, Command command) {
        AreaButton button = new AreaButton(label, icon, command);
        buttons.add(button);
        return button;
    }

    public boolean isEmpty() {
        return buttons.isEmpty();
    }

    public void setCustomClassName(String customClassName) {
        this.customClassName = customClassName;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName(StringUtils.joinSpace(CSS_CLASS, customClassName));

        for (AreaButton buttonDef : buttons) {
            if (buttonDef.isTitle()) {
                Div title1 = new Div();
                title1.setClassName("buttons_list_area_title");
                title1.setText(buttonDef.getLabel());
                div.addElement(title1);

            } else {
                ButtonHtml button = new ButtonHtml(buttonDef.getLabel());
                button.setTitle(buttonDef.getTitle());

                // An explicit image path takes precedence over a named icon. If both are set, the
                // ImgBasicConstants lookup result is overwritten. If neither is set, the button
                // keeps only its label text.
                String imgPath = null;
                if (buttonDef.getIcon() != null) {
                    imgPath = ImgBasicConstants.getIcon(buttonDef.getIcon());
                }

                if (buttonDef.getImage() != null) {
                    imgPath = buttonDef.getImage();
                }

                // With an image, the content is replaced by a span holding the image followed by a
                // span with the label.
                if (imgPath != null) {
                    Span buttonContent = new Span();
                    Span buttonText = new Span();
                    ImgHtml img = new ImgHtml(imgPath);
                    buttonText.setText(buttonDef.getLabel());
                    buttonContent.addElement(img);
                    buttonContent.addElement(buttonText);
                    button.setContent(buttonContent);
                }

                Command command = buttonDef.getCommand();
                if (command != null) {
                    // A command with its own script uses it as is, and getJavascriptAfter is only
                    // consulted for written commands.
                    if (command.hasJavascript()) {
                        button.getExtraAttribute().add("onclick", command.getJavascript());

                    } else {
                        // The command is serialized and turned into click script by JsUtil. Any
                        // after-script is appended with one space, so "x" plus after-script "y()"
                        // gives the handler script for x followed by " y()".
                        String commandStr = CommandWriterSimple.writeCommand(buttonDef.getCommand());
                        String jsAfter = command.getJavascriptAfter();

                        String js = JsUtil.getOnclickJs(commandStr);
                        if (jsAfter != null) {
                            js += " " + jsAfter;
                        }

                        button.getExtraAttribute().add("onclick", js);
                    }
                }

                // The entry's extra attributes are added after onclick, and the list class is
                // added before the entry's own classes.
                button.getExtraAttribute().addAll(buttonDef.getExtraAttributes().getExtraAttributes());
                button.getStyleAttributes().addClass("buttons_list_area_button");
                button.getStyleAttributes().addClasses(buttonDef.getClasses());

                // Only a non-null inline style from the entry is copied onto the button.
                String style = buttonDef.getStyleAttributes().getStyle();
                if (style != null) {
                    button.getStyleAttributes().setStyle(style);
                }

                div.addElement(button);
            }
        }

        return div;
    }

}
