/*
 * Holds short string constants for field and request keys, HTML attribute and event names, and CSS
 * declarations, so that code writing and code reading the same maps or markup use the same
 * spelling. It has no state or methods. Several constants share one value, so code that matches on
 * the text cannot tell them apart.
 */
package com.ralrebex.common.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Basic constants, short version for often used.
 */
public class C implements IConstants {

    // general
    // fields or attributes
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String SUBTYPE = "subtype";
    public static final String IDENTIFIER = "identifier";
    /**
     * The created, updated and deleted keys have abbreviated values, so the data carries "cre",
     * "upd" and "del" rather than the full words.
     */
    public static final String CREATED = "cre";
    public static final String UPDATED = "upd";
    public static final String DELETED = "del";
    public static final String IDS = "ids";
    /** for duplicates */
    public static final String SOURCE_ID = "_id_source";
    /** for sub-objects */
    public static final String PARENT_ID = "parentid";
    /** for sub-objects */
    public static final String PARENT_TYPE = "parenttype";

    public static final String ACTION = "action";
    public static final String ACTION_CTX = "actionctx";
    public static final String SUBJECT_CTX = "subjectctx";
    public static final String ACTION_NEXT = "actionnext";
    public static final String SUBJECT_NEXT = "subjectnext";
    public static final String SUBJECT = "subject";
    public static final String SUBJECT_EXT = "subjectext";

    public static final String CONFIG_USER = "user";

    public static final String DATA = "data";
	/**
	 * CONFIG_ID and CONFIG_TYPE hold the same text as ID and TYPE, so a map lookup with either
	 * name finds the same entry. Changing one of these values does not change the other.
	 */
	public static final String CONFIG_ID = "id";
	public static final String CONFIG_TYPE = "type";

    // HTML
    // attributes
    public static final String HTML_ID = "id";
    public static final String HTML_NAME = "name";
    public static final String HTML_TITLE = "title";
    public static final String HTML_TYPENAME = "typename";
    public static final String HTML_STYLE = "style";
    public static final String HTML_CHARSET = "charset";
    public static final String HTML_TABINDEX = "tabindex";
    public static final String HTML_COLSPAN = "colspan";
    public static final String HTML_DISABLED = "disabled";
    public static final String HTML_SELECTED = "selected";
    /**
     * HTML_ACTION has the same value as ACTION.
     */
    public static final String HTML_ACTION = "action";
    public static final String HTML_SRC = "src";

    // CSS styles
    public static final String CSS_FLOAT_LEFT = "float: left;";
    public static final String CSS_FLOAT_RIGHT = "float: right;";
    public static final String CSS_CLEAR_BOTH = "clear: both;";
    public static final String CSS_DISPLAY_NONE = "display: none;";

    public static final String HTML_ELEMENT_ATTRIBUTENAME = "attributename";
    public static final String HTML_ELEMENT_DISPLAYNAME = "displayname";
    /**
     * MODE_TYPE is "type" again, like TYPE, CONFIG_TYPE and HTML_TYPE.
     */
    public static final String MODE_TYPE = "type";

    public static final String HTML_TYPE = "type";
    public static final String HTML_ONCLICK = "onclick";
    public static final String HTML_ON_DBLCLICK = "ondblclick";
    public static final String HTML_ON_MOUSEOVER = "onmouseover";
    public static final String HTML_ON_MOUSEDOWN = "onmousedown";
    public static final String HTML_ON_CHANGE = "onchange";
    public static final String HTML_ON_INPUT = "oninput";
    public static final String HTML_ON_KEYUP = "onkeyup";
    public static final String HTML_ON_KEYDOWN = "onkeydown";
    public static final String HTML_ON_KEYPRESS = "onkeypress";
    public static final String HTML_ON_DRAGSTART = "ondragstart";
    public static final String DRAGGABLE = "draggable";

    public static final String CLASS = "class";
    public static final String VIEW = "view";
    /**
     * CONFIG_VIEW is set from VIEW, so it follows any change to VIEW's value.
     */
    public static final String CONFIG_VIEW = VIEW;

    /**
     * These match the text that Boolean.toString produces, so they can be compared with boolean
     * values that are held as strings.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * This is the literal text "null", the same text that string concatenation gives for a null
     * reference.
     */
    public static final String NULL_STRING = "null";

    public static final String UNDERSCORE = "_";

    public static final String FOR_TYPE = "fortype";

    public static final String FOR_SUBTYPE = "forsubtype";

}
