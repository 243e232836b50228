/*
 * Collects arbitrary HTML attribute name/value pairs and writes each of them onto an XElement in
 * apply. The button generators keep one instance each, fill it through add, addIfNotNull or the
 * named setters, and call apply after setting their own attributes. Storage is a HashMap, so a
 * repeated key replaces the earlier value and apply visits entries in no fixed order.
 */
package com.ralrebex.htmlclient.controls.aspects;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;

import java.util.HashMap;
import java.util.Map;

public class ExtraAttributes {

    /**
     * Keyed by attribute name; the value is the raw attribute text.
     */
    private Map<String, String> extraAttributes = new HashMap<String, String>();


    /**
     * A null value is logged with its key and dropped, so no attribute is emitted for it.
     */
    public void add(String key, String value) {
        if (value == null) {
            Log.warning("Ignoring attribute null value", key);
            return;
        }

        extraAttributes.put(key, value);
    }

    /**
     * Same as add, but a null value is dropped without logging.
     */
    public void addIfNotNull(String key, String value) {
        if (value == null) {
            return;
        }
        extraAttributes.put(key, value);
    }


    public void addAll(Map<String, String> other) {
        extraAttributes.putAll(other);
    }

    public void setOnClick(String value) {
        add("onclick", value);
    }


    public void setOnDblClick(String value) {
        add("ondblclick", value);
    }


    public void setOnMouseover(String value) {
        add("onmouseover", value);
    }


    public void setButtonTypeButton() {
        add("type", "button");
    }



    // --- getter ---

    public Map<String, String> getExtraAttributes() {
        // Returns the live map, so changes the caller makes show up in the next apply.
        return extraAttributes;
    }


    // --- process ---

    public void apply(XElement element) {
        for (Map.Entry<String, String> entry : extraAttributes.entrySet()) {
            element.setAttribute(entry.getKey(), entry.getValue());
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExtraAttributes [extraAttributes=");
        builder.append(extraAttributes);
        builder.append("]");
        return builder.toString();
    }

}
