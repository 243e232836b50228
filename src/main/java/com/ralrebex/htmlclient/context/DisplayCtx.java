/*
 * Carries the language and the editable flag used while rendering fields. It also holds a list of
 * tab selections, parsed from a comma-separated string, which callers take one after another.
 */
package com.ralrebex.htmlclient.context;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DisplayCtx {

    private L.Ln ln;

    private List<Integer> tabSelections = new ArrayList<Integer>();
    private int tabSelectionsIndex = 0;

    private boolean editable = true;

    /**
     * Hands out the stored selections in turn and wraps to the start after the last one. For
     * "2,0,1", calls return 2, 0, 1, 2 and so on. With no selections, which includes a null
     * string, every call returns 0.
     */
    public int getNextTabSelection() {
        if (tabSelections.isEmpty()) {
            return 0;
        } else {
            int value = tabSelections.get(tabSelectionsIndex);

            tabSelectionsIndex++;

            if (tabSelectionsIndex >= tabSelections.size()) {
                tabSelectionsIndex = 0;
            }

            return value;
        }
    }

    public L.Ln getLn() {
        return ln;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    public static DisplayCtx get(L.Ln ln, String tabSelectionsStr) {
        DisplayCtx ctx = new DisplayCtx();
        if (tabSelectionsStr != null) {
            ctx.tabSelections.addAll(IntegerUtil.parseAll(StringUtils.splitByComma(tabSelectionsStr)));
        }
        ctx.ln = ln;
        return ctx;
    }

}
