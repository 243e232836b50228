/*
 * Builds the DOM skeleton of an extended-menu section. startSection returns an outer container
 * holding a heading. getSectionContent returns a separate body div, which the caller adds to that
 * container.
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.log.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Misc utils
 */
public class ExtMenuUtils {

    /**
     * Registry of known section names. startSection only reads it, and an unknown name leads to a
     * logged warning with a stack trace, while the section is still built.
     */
    public static Set<String> collapseSections = new HashSet<>();

    public static Div startSection(String internalName, String text, boolean visible) {
        if (!collapseSections.contains(internalName)) {
            Log.warning("Section is not in static list", internalName, text, new Exception());
        }

        Div container = new Div();
        // The container and the head are named from the same internal name; for example "copy"
        // gives "copy_container" and "copy".
        container.setAttribute("name", internalName + "_container");

        Div divHead = new Div();
        divHead.setAttribute("class", "menu_ext_head");
        divHead.setAttribute("name", internalName);

        Div divTitle = new Div();
        divTitle.setAttribute("class", "menu_ext_head_title");
        divTitle.setText(text);
        divHead.addElement(divTitle);
        container.addElement(divHead);

        // Hiding happens on the outer container, so an invisible section hides its heading as
        // well.
        if (!visible) {
            container.setDisplayNone();
        }

        return container;
    }

    /**
     * A content div with expanded set to false is hidden on its own, while the section heading
     * stays visible.
     */
    public static Div getSectionContent(boolean useContentClass, boolean expanded) {
        Div content = new Div();
        if (useContentClass) {
            content.setAttribute("class", "menu_ext_content");
        }
        if (!expanded) {
            content.setDisplayNone();
        }

        return content;
    }

}
