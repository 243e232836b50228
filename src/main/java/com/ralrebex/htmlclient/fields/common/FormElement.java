/*
 * Shared base for form field renderers. It holds the name, value, title, state flags, CSS classes,
 * style and custom attributes. The setters only store these. Subclasses apply them to a rendered
 * element by calling configure, which writes the combined class string and then copies every
 * custom attribute.
 */
package com.ralrebex.htmlclient.fields.common;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class FormElement {
    
    /** Name of CSS class for input field */
    public static String INPUTFIELD_CLASS = "inputfield";

    /** Name of CSS class for select input field */
    public static String INPUTFIELD_SELECT_CLASS = "inputfield_select";

    /** Name of CSS class for selection input field */
    public static String INPUTFIELD_SELECTION_CLASS = "inputfield_selection";
    
    
    protected String name;

    protected String value;

    protected String title;

    protected boolean disabled = false;

    protected boolean visible = true;

    protected boolean editable = true;

    /**
     * Keeps insertion order and keeps duplicates, so adding the same class twice renders it twice.
     */
    protected List<String> classes = new LinkedList<String>();

    protected String style;

    /**
     * Holds one value per attribute name; a later put replaces the earlier value, and the output
     * order is not defined.
     */
    protected Map<String, String> customAttributes = new HashMap<>();


    protected void configure(XElement element) {
        configure(element, null);
    }

    /**
     * The class attribute is set only when getClassString returns a value, so an element without
     * classes keeps its own class.
     */
    protected void configure(XElement element, String defaultClass) {
        String classString = getClassString(defaultClass);
        if (StringUtils.isValue(classString)) {
            element.setClassName(classString);
        }
        applyCustomAttributes(element);
    }

    protected void applyCustomAttributes(XElement element) {
        for (Map.Entry<String, String> attribute : this.customAttributes.entrySet()) {
            element.setAttribute(attribute.getKey(), attribute.getValue());
        }
    }

    // ----------------------------------------------------------------------
    // Interface
    // ----------------------------------------------------------------------

    public void addCustomAttribute(String name, String value) {
        this.customAttributes.put(name, value);
    }
    
    /**
     * Entries are copied one by one, so an existing attribute with the same name is overwritten.
     */
    public void addCustomAttributes(ExtraAttributes extraAttributes) {
        Map<String, String> attributes = extraAttributes.getExtraAttributes();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            this.customAttributes.put(entry.getKey(), entry.getValue());
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addClass(String clazz) {
        this.classes.add(clazz);
    }

    public void addClasses(List<String> classes) {
        this.classes.addAll(classes);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getName() {
        return this.name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // ----------------------------------------------------------------------
    // Internal
    // ----------------------------------------------------------------------

    protected String getClassString(String defaultClass) {
        StringBuilder sb = new StringBuilder();

        if (defaultClass != null) {
            sb.append(defaultClass);
        }
        for (String clazz : this.classes) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(clazz);
        }
        if (sb.length() == 0) {
            return null;
        }
        else {
            return sb.toString();
        }

    }

}
