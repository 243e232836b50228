/*
 * Flattens a record tree into display lines, one per record, in depth-first pre-order, with each
 * line carrying its depth. The lines are built on the first getTreeLines call and kept in the
 * shared list.
 */
package com.ralrebex.web.view.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeInfo {

    com.ralrebex.common.data.Record root = null;
    List<TreeLine> treeLines = new ArrayList<>();

    public TreeInfo(com.ralrebex.common.data.Record root) {
        this.root = root;
    }

    /**
     * Appends the current record at the given level, then recurses into each subrecord at level +
     * 1; a root with two children gives levels 0, 1, 1, each child followed by its own
     * descendants.
     */
    private void readTreeLines(List<TreeLine> result, com.ralrebex.common.data.Record current, int level) {
        TreeLine line = new TreeLine(level, prettyPrint(current));
        treeLines.add(line);

        for (com.ralrebex.common.data.Record sub: current.getSubrecords()) {
            readTreeLines(result, sub, level + 1);
        }
    }

    /**
     * Returns the type name with capitalized first letter, the value if present and the count of complex
     * subrecords if more than one.
     */
    private String prettyPrint(com.ralrebex.common.data.Record record) {
        StringBuilder sb = new StringBuilder();
        String name = record.getTypeName();

        name = name.substring(0, 1).toUpperCase() + name.substring(1);
        sb.append(name);


        Object value = record.getValueObject();
        if (value != null) {
            sb.append(" = " + value);
        }

        int subrecords = record.getSubRecordsComplex().size();

        if (subrecords > 1) {
            sb.append(" (" + subrecords + ")");
        }

        return sb.toString();
    }

    /**
     * Reads the tree lines on first access
     */
    public List<TreeLine> getTreeLines() {
        // The root always yields at least one line, so the list is built only once.
        if (treeLines.isEmpty()) {
            readTreeLines(treeLines, root, 0);
        }

        return treeLines;
    }

}
