/*
 * Holds CSS class names, attribute names and other strings that both server-built HTML and client
 * script use. It publishes a chosen subset to the browser through GLOBAL_JS_CONSTANTS. The static
 * block fills that collector once, when the class loads, mapping each script variable name to its
 * string. JsConstantsCollector later turns the map into var declarations, so Java and script use
 * identical literals.
 */
package com.ralrebex.htmlclient.constants;

import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.htmlclient.fields.common.FormElement;

public class JsConstants implements IConstants {

	public static final String VALUES_CONTROL_CONTAINER = "container";

	public final static String REFERENCE_DISPLAY_FIELD = "REFERENCE_DISPLAY_FIELD";

	public final static String ICON_IMAGE_PREVIEW = "ICON_IMAGE_PREVIEW";

    public static final String DO_NOT_CLOSE_FLYOUT_ON_CLICK_CLASS = "do-not-close-flyout-on-click";

    public static final String ATTR_CAN_EDIT = "canedit";

    public static final String CSS_ITEM = "item";

    public static final String CSS_ITEMS_CONTAINER = "items_container";
    public static final String CSS_ITEMS_CONTAINER_ONE_COLUMN = "items_container_one_column";
    public static final String CSS_ITEMS_CONTAINER_POSITION_RELATIVE = "items_container_position_relative";

    public static final String CSS_DETAILS_VALUE = "details_value";
    public static final String CSS_EDIT_DETAILS_VALUE_TD = "form_details_field_td";
    public static final String CSS_EDIT_DETAILS_GAP_TD = "form_details_gap_td";

    /**
     * Reuses the form element's input class, so markup built with FormElement and script reading
     * C_CSS_INPUTFIELD name the same class.
     */
    public static final String CSS_INPUTFIELD = FormElement.INPUTFIELD_CLASS;

    public static final String CSS_GROUP_AREA = "group_area";
    public static final String CSS_GROUP_CONTAINER = "group_container";
    public static final String CSS_USE_GROUP_OF_ELEMENT = "use_group_of_element";
    public static final String CSS_GROUP_TEXT = "group_text";

    public static final String CSS_RESIZE_OF_ELEMENT_ENABLED = "_resize_element_enabled";
    public static final String CSS_RESIZE_OF_FIELD_DISABLED = "_resize_field_disabled";

    public static final String ATTR_CAN_DROP = "candrop";

    /**
     * Filled only by the static block below. The collector stores entries in a map, so a key added
     * twice keeps the later value.
     */
    public static JsConstantsCollector GLOBAL_JS_CONSTANTS = new JsConstantsCollector();
	static{

    	GLOBAL_JS_CONSTANTS.add("VALUES_CONTROL_CONTAINER", VALUES_CONTROL_CONTAINER);


		GLOBAL_JS_CONSTANTS.add("REFERENCE_DISPLAY_FIELD", REFERENCE_DISPLAY_FIELD);

		GLOBAL_JS_CONSTANTS.add("ICON_IMAGE_PREVIEW", ICON_IMAGE_PREVIEW);


    	// Script variable names need not match the Java field names: CSS_ITEMS_CONTAINER is
    	// published as C_ITEMS_CONTAINER.
    	GLOBAL_JS_CONSTANTS.add("C_ITEMS_CONTAINER", CSS_ITEMS_CONTAINER);
    	// Script gets both the bare class name and a selector form; the dot prefix turns
    	// items_container into .items_container for selector queries.
    	GLOBAL_JS_CONSTANTS.add("C_ITEMS_CONTAINER_SELECTOR", "."+CSS_ITEMS_CONTAINER);

    	GLOBAL_JS_CONSTANTS.add("C_CSS_ITEM", CSS_ITEM);
    	GLOBAL_JS_CONSTANTS.add("C_ITEM_SELECTOR", "."+CSS_ITEM);

    	GLOBAL_JS_CONSTANTS.add("C_CSS_INPUTFIELD", CSS_INPUTFIELD);

    	// Entries written with inline literals, like this one, have no matching field in this
    	// class, and selector values already carry their leading dot.
    	GLOBAL_JS_CONSTANTS.add("C_ITEM_SELECTED_SELECTOR", ".item-selected");

    	GLOBAL_JS_CONSTANTS.add("CSS_TABLE_ROW", "table-view-row");

    	GLOBAL_JS_CONSTANTS.add("CSS_GROUP_AREA", CSS_GROUP_AREA);
    	GLOBAL_JS_CONSTANTS.add("CSS_GROUP_CONTAINER", CSS_GROUP_CONTAINER);

    	GLOBAL_JS_CONSTANTS.add("ATTR_CAN_DROP", ATTR_CAN_DROP);

    	GLOBAL_JS_CONSTANTS.add("CSS_RESIZE_OF_FIELD_DISABLED", CSS_RESIZE_OF_FIELD_DISABLED);

        GLOBAL_JS_CONSTANTS.add("ITEM_SELECTION_AREA_SELECTOR", ".item_selection_area");


        GLOBAL_JS_CONSTANTS.add("DETAILS_VALUE", CSS_DETAILS_VALUE);

        GLOBAL_JS_CONSTANTS.add("ELEMENT_ATTRIBUTENAME", "attributename");

        GLOBAL_JS_CONSTANTS.add("ELEMENT_DISPLAYNAME", "displayname");

        GLOBAL_JS_CONSTANTS.add("DO_NOT_CLOSE_FLYOUT_ON_CLICK", DO_NOT_CLOSE_FLYOUT_ON_CLICK_CLASS);




        GLOBAL_JS_CONSTANTS.add("DISABLED", "disabled");

        GLOBAL_JS_CONSTANTS.add("READONLY", "readonly");





        GLOBAL_JS_CONSTANTS.add("CHECKBOX_SELECTED_TEXT", "[x]");

    }

    /**
     * A plain set of placement names with no values or behavior; it is not registered with
     * GLOBAL_JS_CONSTANTS.
     */
    public static enum Position {
    	BOTTOM_RIGHT,
    	BOTTOM_LEFT,
    	BOTTOM_CENTER,
    	TOP_RIGHT,
    	TOP_BEHIND,
        CENTER_RIGHT
    }

}
