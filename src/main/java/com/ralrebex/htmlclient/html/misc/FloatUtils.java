/*
 * Static helpers that create a div with class floating-over and a given id, either empty or filled
 * with the top-level elements taken from a JDOM document's root.
 */
package com.ralrebex.htmlclient.html.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;

import org.jdom2.Document;
import org.jdom2.Element;

public class FloatUtils implements IUtil {

    /**
     * Create float
     */
    public static Div createFloat(String floatId) {
        Div div = new Div();
        div.setClassName("floating-over");
        div.setAttribute("id", floatId);
        return div;
    }

    /**
     * Moves the root's child elements into the new div rather than copying them, which leaves the
     * document's root empty of elements. Only elements are moved, since getChildren returns
     * elements; text directly under the root stays behind.
     */
    public static Div createFloat(String floatId, Document docWithContent) {
        Div div = createFloat(floatId);

        // copy the list, detaching modifies the live children list
        for (Element child : new ArrayList<>(docWithContent.getRootElement().getChildren())) {
            child.detach();

            div.addContent(child);
        }
        return div;
    }

}
