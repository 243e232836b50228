/*
 * Measures pasted text: how many lines are empty or non-empty, and the largest number of
 * tab-separated parts on any line. All counts stay -1 until create sets them.
 */
package com.ralrebex.data.statistics;

import com.ralrebex.common.misc.StringUtils;

import java.util.List;

/**
 * For column data entered into cells copied from tables (tab separated).
 */
@Deprecated
public class TextStats {

    private int notEmptyLinesCount;

    private int emptyLinesCount;

    private int tabSeparatedColumnsCount;

    public TextStats() {
        super();
        this.notEmptyLinesCount = -1;
        this.emptyLinesCount = -1;
        this.tabSeparatedColumnsCount = -1;
    }

    public int getNotEmptyLinesCount() {
        return notEmptyLinesCount;
    }

    public int getEmptyLinesCount() {
        return emptyLinesCount;
    }

    public int getTabSeparatedColumnsCount() {
        return tabSeparatedColumnsCount;
    }

    public static TextStats create(String text) {
        TextStats stats = new TextStats();

        // lines
        List<String> lines = StringUtils.splitByLineKeepEmpty(text);

        int tabCount = 0;
        int notEmptyLines = 0;
        int emptyLines = 0;
        for (String line : lines) {
            // Null entries are ignored and count toward neither line total.
            if (line == null) {
                continue;
            }
            if (line.isEmpty()) {
                emptyLines++;
            } else {
                notEmptyLines++;
            }

            // check for tabs
            List<String> parts = StringUtils.splitWithEmpty(line, "\t");
            tabCount = Math.max(tabCount, parts.size());
        }
        stats.emptyLinesCount = emptyLines;
        stats.notEmptyLinesCount = notEmptyLines;
        // If the split yields no lines at all, all three counts end at 0.
        stats.tabSeparatedColumnsCount = tabCount;

        return stats;
    }

}
