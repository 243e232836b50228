/*
 * Represents one group of a page: a title, a nesting level and a count, backed by a Table holding
 * its columns and records. Level and count are -1 until the constructor sets them.
 */
package ralrebex;

import java.util.List;

public class Group {

    public String title;
    public int level = -1;
    public int count = -1;

    public Table table = new Table();

    /**
     * Constructor to be called from functionality, e.g. as subgroup
     *
     * @param level
     * @param title
     * @param count
     * @param columns
     */
    public Group(int level, String title, int count, List<Column> columns) {

        this.level = level;
        this.title = title;
        this.count = count;

        // A null column list leaves the table's columns empty rather than failing.
        if (columns != null) {
            table.columns.addAll(columns);
        }
    }

    public void setRecords(List<Record> records) {
        table.records = records;
    }

    public List<Column> getColumns() {
        return table.columns;
    }

    /**
     * Returns the first column whose name matches; with no match or a null name it returns a new
     * Column(name, "") instead, so callers never get null.
     */
    public Column getColumn(String name) {
        for (Column column : table.columns) {
            if (name != null && name.equals(column.name)) {
                return column;
            }
        }
        return new Column(name, "");
    }

    public List<Record> getRecords() {
        return table.records;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Group [");
        builder.append("\n title=");
        builder.append(title);
        builder.append("\n level=");
        builder.append(level);
        builder.append("\n count=");
        builder.append(count);
        builder.append("\n");
        builder.append("\n List<Column> getColumns()");
        builder.append("\n Column getColumn(String name)");
        builder.append("\n");
        builder.append("\n List<Record> getRecords()");
        builder.append("\n]");

        return builder.toString();
    }

}
