/*
 * Renders a named group of radio buttons from value/label pairs inside a div, either side by side
 * or stacked one per line. In the stacked layout, a fixed-size scrolling div wraps the buttons
 * once there are enough of them, and compact mode lowers both the threshold and the box size. Each
 * button whose value equals the selected string is checked, and an optional change script is
 * attached to every button. Call setOnChangeJs before getElement for it to take effect.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.Br;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonsSelection extends FormElement implements IHasElement, IEditField {

    private static final String RADIO_GROUP_CLASS = "radio_button_group";

    /**
     * A stacked list gets a scroll box at 11 or more entries, or at 7 or more in compact mode.
     */
    private static final int SCROLLBOX_MIN_COUNT = 11;
    private static final int SCROLLBOX_MIN_COUNT_COMPACT = 7;

    private List<Pair<String, String>> allValues = new ArrayList<>();
    private String selected;
    private boolean horizontal = false;
    private boolean compactMode;
    /**
     * The scroll box defaults to 300 by 200 pixels. The height can be overridden through the
     * constructor unless -1 is passed.
     */
    private int width = 300;
    private int height = 200;
    private String onChangeJs;

    /**
     * Constructor
     * 
     * @param allValues
     * @param selected
     * @param name
     * @param height
     * @param horizontal
     * @param compactMode
     */
    public RadioButtonsSelection(List<Pair<String, String>> allValues, String selected, String name, int height,
            boolean horizontal, boolean compactMode) {
        this.allValues.addAll(allValues);
        this.selected = selected;
        this.name = name;
        if (height != -1) {
            this.height = height;
        }
        this.horizontal = horizontal;
        this.compactMode = compactMode;

        // Compact mode sets 200 by 130 last, so it overrides even an explicitly passed height.
        if (compactMode) {
            this.height = 130;
            this.width = 200;
        }
    }

    @Override
    public XElement getElement() {

        Div element = new Div();
        element.setClassName(getClassString(RADIO_GROUP_CLASS));
        applyCustomAttributes(element);

        if (horizontal) {
            addHorizontal(element);
        }
        else {
            addVertical(element);
        }

        return element;
    }

    /**
     * Adds the radio buttons one per line, within a scroll box if there are many
     * 
     * @param element
     */
    private void addVertical(Div element) {
        int size = allValues.size();

        boolean withScrollBox;
        if (compactMode) {
            withScrollBox = size >= SCROLLBOX_MIN_COUNT_COMPACT;
        }
        else {
            withScrollBox = size >= SCROLLBOX_MIN_COUNT;
        }

        // Buttons go straight into the outer div, or into the scroll box when one is needed. The
        // scroll box is attached to the outer div only after it has been filled.
        XElement contentElement = element;
        if (withScrollBox) {
            contentElement = getScrollBox();
        }

        int i = 0;
        for (Pair<String, String> value : allValues) {

            String valueStr = value.getFirst();

            // Each button gets an id built from the group name and its position, while all buttons
            // receive the same group name.
            String radioUniqueId = N.getUniqueName("_radiobutton_html", name, "" + i);

            // The label is prefixed with a non-breaking space so that it does not touch the
            // button.
            RadioButtonHtml radio = new RadioButtonHtml(radioUniqueId, valueStr, "\u00A0" + value.getSecond(), name);
            radio.addClass(INPUTFIELD_SELECTION_CLASS);

            if (onChangeJs != null) {
                radio.setOnchange(onChangeJs);
            }

            // Entries with a null value are never checked. If several entries share the selected
            // value, each of them is checked.
            if (valueStr != null) {
                if (valueStr.equals(selected)) {
                    radio.setSelected(true);
                }
            }

            // Line breaks go only between buttons, so none comes before the first button.
            if (i != 0) {
                contentElement.addElement(new Br());
            }
            contentElement.addElement(radio);

            i++;
        }
        if (withScrollBox) {
            element.addElement(contentElement);
        }
    }

    /**
     * Adds the radio buttons side by side
     * 
     * @param element
     */
    private void addHorizontal(Div element) {
        int i = 0;
        for (Pair<String, String> value : allValues) {

            String valueStr = value.getFirst();
            String radioUniqueId = N.getUniqueName("_radiobutton_html", name, "" + i);

            RadioButtonHtml radio = new RadioButtonHtml(radioUniqueId, valueStr, "\u00A0" + value.getSecond(), name);
            radio.addClass(INPUTFIELD_SELECTION_CLASS);

            if (valueStr != null) {
                if (valueStr.equals(selected)) {
                    radio.setSelected(true);
                }
            }

            if (onChangeJs != null) {
                radio.setOnchange(onChangeJs);
            }

            element.addElement(radio);
            // A spacer of two non-breaking spaces follows every button, including the last one.
            element.addElement(new Span("\u00A0\u00A0"));

            i++;
        }
    }

    /**
     * Builds a div with a fixed height and width from the fields and overflow:auto, so that long
     * lists scroll inside it.
     */
    private XElement getScrollBox() {
        XElement div = new XElement("div");

        String heightStr = height + "px;";
        String widthStr = width + "px;";
        div.setStyle(
                "height: " + heightStr + "; width: " + widthStr + "; overflow:auto; padding-right: 5px; padding-top: 5px; padding-bottom: 5px;");

        return div;
    }

    public void setOnChangeJs(String onChangeJs) {
        this.onChangeJs = onChangeJs;
    }

}
