/*
 * Holds the CSS class and the inline style for one element and writes them onto an XElement in
 * apply. A class is given either as a single className, which wins whenever it is set, or as a
 * list of classes joined with spaces; the list is ignored while className is non-null. The inline
 * style is one string that setStyle replaces and addStyle appends to.
 */
package com.ralrebex.htmlclient.controls.aspects;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StyleAttributes {

    private String style = null;
    private String className = null;
    /**
     * Used only while className is null; duplicates and insertion order are kept.
     */
    private List<String> classes = new ArrayList<String>();

    /**
     * Constructor
     */
    public StyleAttributes() {
    }


    // --- setter ---

    public void setClassname(String classname) {
        this.className = classname;
    }

    /**
     * @return The class name
     */
    public String getClassname() {
        return className;
    }

    public void apply(XElement element) {
        // An explicit className replaces the whole list, e.g. className "a" with classes [b, c]
        // gives class="a".
        if (className != null) {
            element.setClassName(className);
            // do not use "classses" additionally
        } else {
            if (hasClasses()) {
                element.setClassName(getClassesString());
            }
        }

        if (style != null) {
            element.setStyle(style);
        }
    }

    public void addClass(String clazz) {
        if (clazz == null) {
            return;
        }
        classes.add(clazz);
    }

    /**
     * @param classes The class names to add
     */
    public void addClasses(List<String> classes) {
        if (classes == null) {
            return;
        }
        this.classes.addAll(classes);
    }

    public boolean hasClasses() {
        return (!classes.isEmpty());
    }

    public String getClassesString() {
        // HTML class attributes are space-separated, so [a, b] becomes "a b".
        return StringUtils.join(classes, " "); // Note: Separator must be a space
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Overwrites any style set earlier rather than appending to it.
     */
    public void setStyleDisplayNone() {
        style = "display: none;";
    }


    public void addStyle(String style) {
        if (this.style == null) {
            this.style = style;
        } else {
            // Appends with no separator, so each fragment must end in its own semicolon: "display:
            // none;" plus "color: red;" gives "display: none;color: red;".
            this.style += style;
        }
    }


    // --- getter ---

    public String getStyle() {
        return style;
    }


    /**
     * @return The internal classes list, not a copy
     */
    public List<String> getClasses() {
        return classes;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StyleAttributes [style=");
        builder.append(style);
        builder.append(", className=");
        builder.append(className);
        builder.append(", classes=");
        builder.append(classes);
        builder.append("]");
        return builder.toString();
    }


}
