/*
 * Carries a language handle and a filenames-only flag through rendering; both are fixed at
 * construction because no setters exist.
 */
package com.ralrebex.data.render;

import com.ralrebex.common.lang.L;

public class RenderContext {

    /**
     * Leaves ln null and filenamesOnly false, so callers of getLn must allow for null.
     */
    public RenderContext() {

    }

    public RenderContext(L.Ln ln) {
        this.ln = ln;
    }

    public RenderContext(L.Ln ln, boolean filenamesOnly) {
        this.ln = ln;
        this.filenamesOnly = filenamesOnly;
    }

    private L.Ln ln;
    private boolean filenamesOnly = false;

    public L.Ln getLn() {
        return ln;
    }

    public boolean getFilenamesOnly() {
        return filenamesOnly;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RenderContext [ln=");
        builder.append(ln);
        builder.append(", filenamesOnly=");
        builder.append(filenamesOnly);
        builder.append("]");
        return builder.toString();
    }

}
