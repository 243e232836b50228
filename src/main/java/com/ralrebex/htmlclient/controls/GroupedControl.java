/*
 * Renders a flat button bar with one button per added group, followed by a spacer and one content
 * div per group. Only the first content div starts visible. Each button calls
 * controlGroupedEntryClicked with itself and its group index, and each content div carries the
 * same index in an "index" attribute, which links a button to its content.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouped control, that provides a set of alternative group entries to select from by the user
 */
public class GroupedControl implements IHasElement {

    private static final String CLASS_GROUPED_CONTROL = "control_grouped_entries";
    private static final String CLASS_ENTRY = "control_entry";

    private List<GroupEntry> groups = new ArrayList<>();

    public void addGroup(String label, IHasElement control) {
        GroupEntry group = new GroupEntry();
        // The index is the list position before adding, so groups are numbered 0, 1, 2 in
        // insertion order.
        group.index = groups.size();
        group.label = label;
        group.content = control;
        groups.add(group);
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName(CLASS_GROUPED_CONTROL);

        ButtonBarHtml bar = new ButtonBarHtml();
        bar.setClassname("button-bar-flat-compact");

        for (GroupEntry group : groups) {
            String label = group.label;
            // The call passes the jQuery this reference and the group index. The appended "return
            // false;" keeps the button from doing its default action.
            String js = Js.getCall("controlGroupedEntryClicked", Js.JsString.JQ_THIS, group.index);
            ButtonDef buttonDef = new ButtonDef(label, null, js + "return false;");
            bar.addButton(buttonDef);
        }
        div.addElement(bar);
        div.addElement(new SpaceHtml(12));

        int count = 0;
        for (GroupEntry group : groups) {
            Div entry = new Div();
            entry.setClassName(CLASS_ENTRY);

            // Every entry after the first starts hidden, so the first group added is shown
            // initially.
            if (count != 0) {
                entry.setDisplayNone();
            }

            // The index is stored as a string attribute so it matches the number passed by that
            // group's button.
            entry.setAttribute("index", "" + group.index);

            entry.addElement(group.content);
            div.addElement(entry);

            count++;
        }

        return div;
    }

    /**
     * Holds the position, button label and content of one group as added by addGroup.
     */
    private static class GroupEntry {

        private int index;
        private String label;
        private IHasElement content;

    }

}
