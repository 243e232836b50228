/*
 * Holds a link between two items, each given by a type name and an id. The constructor builds the
 * combined identifiers from and to through IdentifierUtil.get and picks a mode, and toString
 * prints every field on its own line.
 */
package ralrebex;

import com.ralrebex.data.misc.IdentifierUtil;

/**
 * Reference to a record or to a user
 */
public class Reference {

	private static final String MODE_USER = "user";
	private static final String MODE_RECORD = "record";

	/**
	 * Set only by the constructor: "user" when toType is null, otherwise "record".
	 */
	public String mode;

	public String from;
	public String to;

	public Long fromId;
	public Long toId;

	public String fromType;
	public String toType;

	public Reference(Long fromId, Long toId, String fromType, String toType) {
		mode = null;

		this.fromId = fromId;
		this.toId = toId;

		this.fromType = fromType;
		this.toType = toType;

		from = IdentifierUtil.get(fromType, fromId);
		to = IdentifierUtil.get(toType, toId);

		// detect mode
		if (toType == null) {
			// Example: new Reference(1L, 2L, "a", null) gets mode "user".
			mode = MODE_USER;
		} else {
			mode = MODE_RECORD;
		}

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Reference [");

		sb.append("\n mode=");
		sb.append(mode);
		sb.append("\n from=");
		sb.append(from);
		sb.append("\n to=");
		sb.append(to);

		sb.append("\n");
		sb.append("\n fromId=");
		sb.append(fromId);
		sb.append("\n toId=");
		sb.append(toId);

		sb.append("\n");
		sb.append("\n fromType=");
		sb.append(fromType);
		sb.append("\n toType=");
		sb.append(toType);

		sb.append("\n]");

		return sb.toString();
	}
}
