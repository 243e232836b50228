/*
 * Groups the helper objects handed to a script as public fields, one for each name a script uses.
 * Nothing here sets them, and toString lists only the field names, not their values.
 */
package ralrebex;

import java.util.List;

/**
 * Holds the objects available to a script.
 */
public class Script {

	public Record RECORD;
	public List<Record> RECORDS;

	public Page PAGE;

	public Escape ESCAPE;
	public Util UTIL;
	public Template TEMPLATE;
	public Files FILE;
	public Html HTML;

	public Read READ;
	public Write WRITE;

	public Result RESULT;
	public Uploads UPLOADS;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Script [");

		sb.append("\n RECORD");
		sb.append("\n RECORDS");

		sb.append("\n PAGE");

		sb.append("\n ESCAPE");
		sb.append("\n UTIL");
		sb.append("\n TEMPLATE");
		sb.append("\n FILE");
		sb.append("\n HTML");

		sb.append("\n READ");
		sb.append("\n WRITE");

		sb.append("\n RESULT");
		sb.append("\n UPLOADS");

		sb.append("\n]");
		return sb.toString();
	}

}
