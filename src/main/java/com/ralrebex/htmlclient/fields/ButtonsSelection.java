/*
 * Builds a single-choice selector with one button per value/label pair, placed inside a div whose
 * CSS classes depend on the variant, padding and fixed-size settings. getElement collects the
 * classes and leaves button creation to addHorizontal. It then appends a hidden field that holds
 * the field name and the initially selected value. Each button's click script calls
 * setButtonSelection on the clicked button, runs any extra selection-changed script, and returns
 * false. Setters such as addButtonTitle, setAddPadding and setFixedSize take effect only if they
 * are called before getElement.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.SelectionButtonHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a selection with buttons.
 */
public class ButtonsSelection extends FormElement implements IHasElement, IEditField {

    private static final String GROUP_CLASS_COMMON = "button_selection_group_common";
    private static final String GROUP_CLASS_PADDING = "button_selection_group_padding";
    private static final String GROUP_CLASS_FIXED_HEIGHT = "button_selection_group_fixed_height";
    private static final String GROUP_CLASS_FIXED_WIDTH = "button_selection_group_fixed_width";
    private static final String GROUP_CLASS_SWITCHER = "button_selection_group";
    private static final String GROUP_CLASS_BLUE = "button_selection_group_blue";
    private static final String GROUP_CLASS_GREEN = "button_selection_group_green";
    private static final String GROUP_CLASS_BORDERLESS = "button_selection_group_borderless";

    public static final String VARIANT_SWITCHER = "switcher";
    public static final String VARIANT_BLUE = "buttons_blue";


    /**
     * Pairs of submitted value (first) and displayed label (second), copied in order from the
     * constructor argument.
     */
    private List<Pair<String, String>> allValues = new ArrayList<>();
    /**
     * Optional tooltips matched to buttons by position; buttons past the end of this list get no
     * title.
     */
    private List<String> buttonTitles = new ArrayList<>();
    /**
     * Compared with each pair's first element to mark the preselected button, and written
     * unchanged into the hidden field.
     */
    private String selected;
    private String variant;
    private String onSelectionChangedJs;

    /* visually the buttons are fixed in size, for example if the button text is changed to another string.
     * slightly different in height and width */
    private boolean fixedSize = false;
    /**
     * When true, the padding class is added next to the common group class.
     */
    private boolean addPadding = true;

    public ButtonsSelection(List<Pair<String, String>> allValues, String selected, String name, String variant) {
        this.allValues.addAll(allValues);
        this.selected = selected;
        this.name = name;
        this.variant = variant;

        // A null variant falls back to the switcher style. A non-null variant that matches none of
        // the four known strings gets only the common class and, if enabled, the padding class.
        if (this.variant == null) {
            this.variant = VARIANT_SWITCHER;
        }
    }

    public void addButtonTitle(String title) {
        this.buttonTitles.add(title);
    }

    public void setOnSelectionChangedJs(String onSelectionChangedJs) {
        this.onSelectionChangedJs = onSelectionChangedJs;
    }

    public void setAddPadding(boolean addPadding) {
        this.addPadding = addPadding;
    }

    @Override
    public XElement getElement() {
        // The class string grows step by step. For example, with padding on and VARIANT_BLUE, it
        // ends up with the common, padding and blue group classes.
        String classStr = GROUP_CLASS_COMMON;
        if (this.addPadding) {
            classStr = StringUtils.joinSpace(classStr, GROUP_CLASS_PADDING);
        }

        Div element = new Div();
        if (VARIANT_SWITCHER.equals(this.variant)) {
            classStr = StringUtils.joinSpace(classStr, GROUP_CLASS_SWITCHER);
        } else if (VARIANT_BLUE.equals(this.variant)) {
            classStr = StringUtils.joinSpace(classStr, GROUP_CLASS_BLUE);
        } else if ("buttons_green".equals(this.variant)) {
            classStr = StringUtils.joinSpace(classStr, GROUP_CLASS_GREEN);
        } else if ("buttons_borderless".equals(this.variant)) {
            classStr = StringUtils.joinSpace(classStr, GROUP_CLASS_BORDERLESS);
        }
        // The classes are added to this form element itself rather than to the div, before
        // configure(element) is called on the div.
        this.addClass(classStr);

        // Fixed size adds both the fixed-height and the fixed-width group class.
        if (this.fixedSize) {
            this.addClass(GROUP_CLASS_FIXED_HEIGHT);
            this.addClass(GROUP_CLASS_FIXED_WIDTH);
        }

        this.configure(element);
        this.addHorizontal(element);

        // Appended after all buttons; it is named like the field and starts with the preselected
        // value.
        HiddenFieldHtml hiddenField = new HiddenFieldHtml(this.name, this.selected);
        element.addElement(hiddenField);

        return element;
    }

    /**
     * Adds one SelectionButtonHtml per value pair in list order. The counter i pairs each button
     * with the title at the same position.
     */
    private void addHorizontal(XElement element) {
        int i = 0;
        for (Pair<String, String> value : this.allValues) {

            String valueStr = value.getFirst();

            String displayStr = value.getSecond();
            // An empty label is replaced by a non-breaking space, so the button still has text
            // content; a null label is passed on unchanged.
            if ((displayStr != null) && displayStr.isEmpty()) {
                displayStr = "\u00A0"; // unicode non-breaking-space
            }

            String title = null;
            if (this.buttonTitles.size() > i) {
                title = this.buttonTitles.get(i);
            }

            // Click script order: the setButtonSelection call on the clicked button, then
            // onSelectionChangedJs if set, then "return false;". Because the extra script is
            // concatenated directly before "return false;", it must end with its own statement
            // separator.
            StringBuilder sb = new StringBuilder();
            sb.append(Js.getCall("setButtonSelection", Js.JsString.JQ_THIS));
            if (this.onSelectionChangedJs != null) {
                sb.append(this.onSelectionChangedJs);
            }
            sb.append("return false;");

            SelectionButtonHtml button = new SelectionButtonHtml(valueStr, displayStr, sb.toString());
            // A null value never matches, so its button is never preselected. If several pairs
            // share the selected value, each of those buttons is marked.
            if ((valueStr != null) && valueStr.equals(this.selected)) {
                button.setSelected(true);
            }
            if (title != null) {
                button.setTitle(title);
            }
            element.addElement(button);
            i++;
        }
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

}
