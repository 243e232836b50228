/*
 * Holds the CSS class names and a few inline style declarations that the interface code attaches
 * to its elements, so every caller spells each class the same way. Most values are single class
 * names. A few are complete 'property: value;' declarations, and a few contain two class names
 * separated by a space. Only the string value reaches the page, where it is matched exactly, case
 * included, against stylesheet selectors, so changing a value means changing the matching selector
 * too, while constant names can be renamed freely.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to CSS
 *
 */
public class CssConstants implements IConstants {

    /**
     * A full declaration ending in a semicolon, meant for a style attribute rather than a class
     * list; CURSOR_POINTER and INLINE_BLOCK have the same form, so they can be appended one after
     * another into one style string.
     */
    public static final String BOLD = "font-weight: bold;";

    public static final String CURSOR_POINTER = "cursor: pointer;";

    /**
     * The numeric suffix of each icon constant is copied verbatim into its class name, e.g.
     * SVG_ICON_24 gives 'svg_icon_24'.
     */
    public static final String SVG_ICON_DEFAULT = "svg_icon_default";
    public static final String SVG_ICON_14 = "svg_icon_14";
    public static final String SVG_ICON_16 = "svg_icon_16";
    public static final String SVG_ICON_20 = "svg_icon_20";
    public static final String SVG_ICON_24 = "svg_icon_24";
    public static final String SVG_ICON_26 = "svg_icon_26";
    public static final String SVG_ICON_32 = "svg_icon_32";
    public static final String SVG_ICON_48 = "svg_icon_48";

    public static final String FLOAT_LEFT = "float_left";

    public static final String IMAGE = "image";

    public static final String INLINE_BLOCK  = "display: inline-block;";

    public static final String ICON_SCALING = "icon_scaling";

    public static final String ITEM_SELECTION_AREA = "item_selection_area";

    public static final String ITEM = "item";

    public static final String ITEM_EFFECT = "item_effect";
    /**
     * The value is 'item_effect_bg', not 'item_effect_bg_only', so code matching on the string
     * must use the value as written.
     */
    public static final String ITEM_EFFECT_BG_ONLY = "item_effect_bg";

    public static final String VARIABLE_SIZE = "variable_size";

    public static final String FORM_SECTION = "form_section";
    public static final String FORM_SHOW_SECTION = "form_show_section";
    public static final String FORM_SHOW_VALUE_TD = "form_show_value_td";

    /**
     * The value 'column_content_td' does not follow the constant name, so searching styles for the
     * constant name will not find it.
     */
    public static final String COLUMNS_VIEW_COLUMN_CONTENT = "column_content_td";

    public static final String FORM_LABEL_TD = "form_label_td";
    public static final String FORM_VALUE_TD = "form_value_td";

    public static final String FORM_FIELD_DEFAULT = "form_field_default";

    public static final String FORM_FIELD_DEFAULT_COMPACT = "form_field_default_compact";

    public static final String PAGE_TITLE_TEXT = "page-title-text";

    public static final String NAV_ENTRY = "nav-entry";
    public static final String NAV_ITEM = "nav-item";
    public static final String NAV_SEPARATOR = "nav-separator";

    /**
     * The value 'floating-over' is spelled differently from the constant name.
     */
    public static final String FLOAT_OVER_FRAME = "floating-over";

    /**
     * Flyout classes use hyphens while many classes above use underscores; each value must keep
     * its own separator to match its selector.
     */
    public static final String FLYOUT_FRAME = "flyout";
    public static final String FLYOUT_ARROW_TOP_LEFT = "flyout-arrow-top-left";
    public static final String FLYOUT_ARROW_TOP_CENTER = "flyout-arrow-top-center";
    public static final String FLYOUT_ARROW_TOP_RIGHT = "flyout-arrow-top-right";
    public static final String FLYOUT_ARROW_LEFT = "flyout-arrow-left";
    public static final String FLYOUT_FINISH_ARROW_TOP = "flyout-finish-arrow-top";
    public static final String FLYOUT_FINISH_ARROW_LEFT = "flyout-finish-arrow-left";
    public static final String FLYOUT_BORDER = "flyout-border";
    public static final String FLYOUT_TITLE = "flyout-title";
    public static final String FLYOUT_TITLE_CONTAINER = "flyout-title-container";
    public static final String FLYOUT_SUBHEADING = "flyout-subheading";
    public static final String FLYOUT_ITEM = "flyout-item";
    public static final String FLYOUT_ITEM_TEXT = "flyout-item-text";
    public static final String FLYOUT_ITEM_IMG = "flyout-item-img";
    public static final String FLYOUT_ITEM_IMG_EMPTY = "flyout-item-img-empty";
    public static final String FLYOUT_ITEM_LAST = "flyout-item-last";
    public static final String FLYOUT_ITEM_DIV = "flyout-item-div";

    /**
     * Two class names in one string: used as a class attribute value it applies both 'noselect'
     * and 'cursordefault' at once.
     */
    public static final String NOSELECT_DEFAULT = "noselect cursordefault";

    public static final String ALLOWSELECT = "allowselect";

    public static final String BUTTON_IMG = "button_img";

    public static final String BUTTON_INVERSE = "button_inverse";

    public static final String BUTTON_BAR_FLAT = "button-bar-flat";
    public static final String BUTTON_BAR_FLAT_SMALL = "button-bar-flat-small";
    public static final String BUTTON_BAR_FLAT_COMPACT = "button-bar-flat-compact";

    public static final String ICON_CONTAINER_ICON = "icon_container_icon";
    public static final String ICON_CONTAINER_ICON_COMPACT = "icon_container_icon_compact";
    public static final String ICON_CONTAINER_ICON_BACKGROUND = "icon_container_icon_background";
    /**
     * Concatenated with a single space into 'icon_container_icon icon_container_icon_background',
     * so one attribute value applies the base icon class and its background class together; both
     * parts are compile-time constants, so the result is a constant too.
     */
    public static final String ICON_CONTAINER_ICON_WITH_BACKGROUND = ICON_CONTAINER_ICON + " "
            + ICON_CONTAINER_ICON_BACKGROUND;

    public static final String ATTACHMENT_IMAGE = "attachment_image";
    public static final String ATTACHMENT_FILENAME = "attachment_filename";
    public static final String ATTACHMENT_TEXT = "attachment_text";
    public static final String ATTACHMENT_UPLOADED = "attachment_uploaded";

    public static final String SIDEMENU_UL = "sidemenu_ul";
    public static final String SIDEMENU_BUTTON = "sidemenu_button";
    public static final String SIDEMENU_BUTTON_SELECTED = "sidemenu_button_selected";
    public static final String SIDEMENU_LABEL = "sidemenu_label";
    public static final String SIDEMENU_LABEL_NO_TEXT = "sidemenu_label_no_text";

    public static final String DIALOG_TITLE_BAR = "dialog-title-bar";
    /**
     * The constant name has one 'g' but the value is 'draggable' with two.
     */
    public static final String DRAGABLE = "draggable";
    public static final String DRAGABLE_TRIGGER = "draggable_trigger";

    // table elements
    public static final String CLASS_TABLE_ROW = "table-view-row";
    /**
     * Group rows and their cells get classes of their own, so a group row can be styled apart from
     * ordinary rows marked with CLASS_TABLE_ROW.
     */
    public static final String CLASS_TABLE_GROUP_TR = "table-view-group-tr";
    public static final String CLASS_TABLE_GROUP_TD = "table-view-group-td";

    public static final String TOGGLE_BUTTON_BAR = "togglebutton_area";

    public static final String BUTTON_BORDERLESS = "button_borderless";
    public static final String BUTTON_BORDERLESS_SMALL = "button_borderless_small";

    // "colorized" buttons, with background color
    public static final String BUTTON_STYLE_DEFAULT = "button-style-default";
    public static final String BUTTON_STYLE_SMALLER = "button-style-smaller";
    public static final String BUTTON_STYLE_MINI = "button-style-mini";
    public static final String BUTTON_STYLE_GRAY = "button-style-gray";
    public static final String BUTTON_VARIABLE_WIDTH = "button-variable-width";

    /**
     * flat style background color, for light enclosing background color 
     */
    public static final String FLAT_BUTTON_GRAY = "flat-button-gray";

    /**
     * flat style background color, for being used with color display category
     */
    public static final String FLAT_BUTTON_LIGHT = "flat-button-light";

    /**
     * the DEFAULT flat button style
     */
    public static final String BUTTON_FLAT_DEFAULT = "button-flat-default";

    /**
     * button of the project config
     */
    public static final String BUTTON_PROJECT_CONFIG = "button-project-config";

    /**
     * button is disabled
     */
    public static final String BUTTON_DISABLED = "button-disabled";

    /**
     * selected state of buttons (e.g. for toggle buttons)
     */
    public static final String BUTTON_SELECTED = "button-selected";

    /**
     * the points selection, for selection mode "points"
     */
    public static final String POINTS_SELECTION = "points-selection";

    /**
     * the points selection, in selection mode of field with 'values' definition
     */
    public static final String POINTS_SELECTION_EDITABLE = "points-selection-editable";

    /**
     * the pretty checkbox in the edit field
     */
    public static final String FIELD_CHECKBOX = "field_checkbox";

    public static final String LOBBY_WELCOME_LAYOUT = "lobby-page-welcome-layout";

    public static final String LOBBY_WELCOME_IMG = "lobby-page-welcome-img";

    /**
     * The value 'lobby-page-info' leaves out the 'welcome' part that its two neighbours carry.
     */
    public static final String LOBBY_WELCOME_INFO = "lobby-page-info";

}
