/*
 * Holds one link from a record to either a user or another record, in the shape of the
 * "_reference" records that ReferencePersistence reads and writes. The full constructor fills both
 * sides when a reference is loaded or parsed. The short constructor builds a display-only
 * reference that carries a rendered text and the raw reference record, as ReferencesReadSet does.
 * getIndicator turns the target into a "type:id" key.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.data.Record;

/**
 * A reference between two records
 */
public class Reference {

	/**
	 * May be null when the stored type string is neither "user" nor "record"; then isUserReference
	 * and isRecordReference both return false.
	 */
	private ReferenceType referenceType;

	private String fromType;

	private String toType;

	private Long fromId;

	private Long toId;

	private String forattribute;

	/**
	 * Set only by the full constructor and read only by toString; ReferencePersistence always
	 * passes null for it, as for displaypattern and comment.
	 */
	private ReferenceDirection direction;

	private String displayText = null;

	private String displaypattern = null;

	private String comment = null;

	/**
	 * Set only by the short constructor; references built from stored fields leave it null.
	 */
	private Record sourceRecord = null;

	public static enum ReferenceDirection {
		ONE_WAY,
		BOTH_WAYS
	}

	public static enum ReferenceType {
		/** Reference to another user */
		USER,
		/** Reference to a record (can fit any record) */
		RECORD
	}

	/**
	 * Leaves fromType, toType, fromId, toId and forattribute null, so getIndicator on such a
	 * reference yields "null:null", or "_users:null" for a user reference; the ids stay available
	 * through sourceRecord.
	 */
	public Reference(ReferenceType referenceType, String displayText, Record sourceRecord) {
		super();
		this.referenceType = referenceType;
		this.displayText = displayText;
		this.sourceRecord = sourceRecord;
	}

	public Reference(ReferenceType referenceType, String fromType, String toType, Long fromId, Long toId,
			String forattribute, ReferenceDirection direction, String displaypattern, String comment) {

		super();
		this.referenceType = referenceType;
		this.fromType = fromType;
		this.toType = toType;
		this.fromId = fromId;
		this.toId = toId;
		this.forattribute = forattribute;
		this.direction = direction;
		this.displaypattern = displaypattern;
		this.comment = comment;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setFromId(Long fromId) {
		this.fromId = fromId;
	}

	public ReferenceType getReferenceType() {
		return this.referenceType;
	}

	public String getFromType() {
		return this.fromType;
	}

	public String getToType() {
		return toType;
	}

	public Long getFromId() {
		return this.fromId;
	}

	public Long getToId() {
		return toId;
	}

	public String getForattribute() {
		return forattribute;
	}

	public String getDisplayText() {
		return this.displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public void setForattribute(String forattribute) {
		this.forattribute = forattribute;
	}

	/**
	 * @return indicator in format <type>:<id>
	 */
	public String getIndicator() {

		// User references always use the fixed "_users" type, whatever toType holds: toType "task"
		// with toId 7 gives "task:7", and a user reference with toId 3 gives "_users:3".
		String typeName = this.toType;
		if (isUserReference()) {
			typeName = "_users";
		}

		return typeName + ":" + this.toId;
	}

	public boolean isUserReference() {
		return this.referenceType == ReferenceType.USER;
	}

	public boolean isRecordReference() {
		return this.referenceType == ReferenceType.RECORD;
	}

	public Record getSourceRecord() {
		return this.sourceRecord;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Reference [referenceType=");
		builder.append(this.referenceType);
		builder.append(", fromType=");
		builder.append(this.fromType);
		builder.append(", toType=");
		builder.append(this.toType);
		builder.append(", fromId=");
		builder.append(this.fromId);
		builder.append(", toId=");
		builder.append(this.toId);
		builder.append(", forattribute=");
		builder.append(this.forattribute);
		builder.append(", direction=");
		builder.append(this.direction);
		builder.append(", displaypattern=");
		builder.append(this.displaypattern);
		builder.append(", comment=");
		builder.append(this.comment);
		builder.append("]");
		return builder.toString();
	}

}
