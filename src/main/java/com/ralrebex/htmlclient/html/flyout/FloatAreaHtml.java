/*
 * Renders a draggable panel that starts hidden. Its header carries the title and a close button,
 * and the given content follows below. The close button's inline jQuery handler hides the nearest
 * ancestor with the float-area class, so the class used on the panel and in that selector come
 * from one constant.
 */
package com.ralrebex.htmlclient.html.flyout;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;

/**
 * A float area, initially hidden. It has a title and close button.
 */
public class FloatAreaHtml implements IHasElement {

    private static final String CSS_FLOATAREA = "floatarea";
    /**
     * Combined class string; the single "floatarea" class is kept separately because the close
     * handler selects on it.
     */
    private static final String CSS = StringUtils.joinSpace(CSS_FLOATAREA, "draggable");
    private static final String CSS_HEAD = StringUtils.joinSpace("floatarea_head", "draggable_trigger");
    private static final String CSS_CONTENT = "floatarea_content";
    private static final String CSS_BUTTON = "floatarea_button_close";

    private String id;
    private String title;
    private Div areaContent;

    /**
     * Constructor
     *
     * @param id
     * @param title
     * @param areaContent
     */
    public FloatAreaHtml(String id, String title, Div areaContent) {
        this.id = id;
        this.title = title;
        this.areaContent = areaContent;
    }

    @Override
    public XElement getElement() {
        Div div = new Div(null, this.id);
        // Starts hidden; this class has no code to show it.
        div.setStyle("display: none;");
        div.setClassName(CSS);

        Div head = new Div();
        head.setClassName(CSS_HEAD);
        Span titleHtml = new Span(title);
        head.addElement(titleHtml);

        ButtonHtml buttonClose = new ButtonHtml("x");
        buttonClose.setClass(StringUtils.joinSpace("button_borderless_small", CSS_BUTTON));
        // Type button, so the button does not submit a surrounding form when clicked.
        buttonClose.setTypeButton();
        // closest() walks up from the button to this panel's div, so only this panel hides.
        buttonClose.getExtraAttribute().setOnClick("$(this).closest('." + CSS_FLOATAREA + "').hide();");
        head.addElement(buttonClose);

        Div content = new Div();
        content.setClassName(CSS_CONTENT);
        content.addElement(areaContent);

        div.addElement(head);
        div.addElement(content);

        return div;
    }
}
