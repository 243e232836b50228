/*
 * Holds a title with lists of records and columns. Both lists start empty and can be changed
 * directly.
 */
package ralrebex;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of records.
 */
public class Table {

	public String title;

	public List<Record> records = new ArrayList<Record>();
	public List<Column> columns = new ArrayList<Column>();

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Table [");

		sb.append("\n title=");
		sb.append(title);

		sb.append("\n List<Record> records=");
		// Prints only the counts, so three records show as "3x".
		sb.append(records.size() + "x");

		sb.append("\n List<Column> columns=");
		sb.append(columns.size() + "x");

		sb.append("\n");
		sb.append("\n String getTitle()");

		sb.append("\n]");
		return sb.toString();
	}

}
