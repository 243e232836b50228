package com.ralrebex.common.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Several keys share a value: "id" for ID, CONFIG_ID and HTML_ID, and "type" for TYPE,
 * CONFIG_TYPE, MODE_TYPE and HTML_TYPE. They collide when used in the same map or request.
 */
public class C implements IConstants {

    // ----- SYSTEM CONSTANTS

    public static final String ID = "id";

    public static final String TYPE = "type";

    public static final String SUBTYPE = "subtype";

    /**
     * Short key strings. Changing a value changes every key built from it, so lookups on the old
     * string stop matching.
     */
    public static final String CREATED = "cre";

    public static final String UPDATED = "upd";

    public static final String DELETED = "del";

    public static final String IDS = "ids";

    /** Source ID, for revisions. */
    public static final String SOURCE_ID = "_id_source";

    public static final String PARENT_ID = "parentid";

    public static final String PARENT_TYPE = "parenttype";

    /** The name or key of the current action to perform  */
    public static final String ACTION = "action";

    /** The name or key of the context of the current action  */
    public static final String ACTION_CTX = "actionctx";

    /** The name or key of the subject */
    public static final String SUBJECT_CTX = "subjectctx";

    /** The name or key of the next action to perform  */
    public static final String ACTION_NEXT = "actionnext";

    /** The name or key of the next subject */
    public static final String SUBJECT_NEXT = "subjectnext";

    /** The name or IDs or values to act on (with the specified CTX or current CTX) */
    public static final String SUBJECT = "subject";
    /**
     * Only silences the missing-javadoc warning for this field.
     */
    @SuppressWarnings("javadoc")
    public static final String SUBJECT_EXT = "subjectext";

    /** Name of the configfile */
    public static final String CONFIG_USER = "user";

    /** Name of the configfile */
    public static final String DATA = "data";

    /** Id of a configuration object */
    public static final String CONFIG_ID = "id";

    /** Type of configuration object */
    public static final String CONFIG_TYPE = "type";

    // ----- HTML CONSTANTS

    /** HTML: Id */
    public static final String HTML_ID = "id";

    /** HTML: Name */
    public static final String HTML_NAME = "name";
    /**
     * Plain attribute names, with no namespace or prefix.
     */
    public static final String HTML_TITLE = "title";
    public static final String HTML_TYPENAME = "typename";

    /** HTML: Style */
    public static final String HTML_STYLE = "style";

    /** HTML: Character Set */
    public static final String HTML_CHARSET = "charset";

    /** HTML: Tab Index */
    public static final String HTML_TABINDEX = "tabindex";

    /** HTML: Column Spanning */
    public static final String HTML_COLSPAN = "colspan";

    /** HTML: Disabled */
    public static final String HTML_DISABLED = "disabled";

    /** HTML: Selected */
    public static final String HTML_SELECTED = "selected";

    /** HTML: Action */
    public static final String HTML_ACTION = "action";

    // ----- CSS Constants

    /** CSS: float left */
    public static final String CSS_FLOAT_LEFT = "float: left;";

    /** CSS: float right */
    public static final String CSS_FLOAT_RIGHT = "float: right;";

    /** CSS: clear: both */
    public static final String CSS_CLEAR_BOTH = "clear: both;";

    /** CSS: display: none; */
    public static final String CSS_DISPLAY_NONE = "display: none;";

    /** HTML-Element-Attribute: Attribute-Name */
    public static final String HTML_ELEMENT_ATTRIBUTENAME = "attributename";

    /** HTML-Element-Attribute: Display-Name */
    public static final String HTML_ELEMENT_DISPLAYNAME = "displayname";

    /** Mode: Type */
    public static final String MODE_TYPE = "type";

    /** HTML: Type */
    public static final String HTML_TYPE = "type";

    /** HTML: Method Name: onclick  */
    public static final String HTML_ONCLICK = "onclick";

    /** HTML: Method Name: ondblclick  */
    public static final String HTML_ON_DBLCLICK = "ondblclick";

    /** HTML: Method Name: mouse over  */
    public static final String HTML_ON_MOUSEOVER = "onmouseover";

    /** HTML: Method Name: mouse down  */
    public static final String HTML_ON_MOUSEDOWN = "onmousedown";

    /** HTML: Method Name: onchange  */
    public static final String HTML_ON_CHANGE = "onchange";

    /** HTML: Method Name: oninput */
    public static final String HTML_ON_INPUT = "oninput";

    /**
     * Lowercase, like the other event attribute names, as HTML expects.
     */
    public static final String HTML_ON_KEYUP = "onkeyup";

    public static final String HTML_ON_KEYDOWN = "onkeydown";

    public static final String HTML_ON_KEYPRESS = "onkeypress";

    /** HTML: class attribute  */
    public static final String CLASS = "class";

    /** View */
    public static final String VIEW = "view";
    /**
     * Alias of VIEW; both always hold "view".
     */
    public static final String CONFIG_VIEW = VIEW;

    /**
     * Equal to Boolean.toString output, so Boolean.parseBoolean reads TRUE as true and FALSE as
     * false.
     */
    public static final String TRUE = "true";

    public static final String FALSE = "false";

    /**
     * The literal text "null", not a null reference; it equals String.valueOf of a null object.
     */
    public static final String NULL_STRING = "null";

    public static final String UNDERSCORE = "_";

    public static final String FOR_TYPE = "fortype";

    public static final String FOR_SUBTYPE = "forsubtype";

}
