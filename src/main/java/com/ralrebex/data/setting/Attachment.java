/*
 * Builds a read-only view of an attachment row from a Record. The constructor copies each field by
 * column name once, and the getters only return those copies, so later changes to the Record are
 * not seen here.
 */
package com.ralrebex.data.setting;

import com.ralrebex.common.data.Record;

import java.util.Date;

/**
 * A file attached to some other record.
 */
public class Attachment {

	private Long attachmentId;
	private String filename;
	private String comment;
	private Date uploadedDatetime;
	private Date updatedDatetime;
	/**
	 * forType and forId together name the record this file is attached to, read from the fortype
	 * and forid columns.
	 */
	private String forType;
	private Long forId;
	private Long orderindex;

	/**
	 * @param record
	 */
	public Attachment(Record record) {
		this.attachmentId = record.getId();
		this.filename = record.getStringValue("filename");
		this.comment = record.getStringValue("comment");
		this.uploadedDatetime = record.getDateValue("uploadtime");
		this.updatedDatetime = record.getDateValue("updatedtime");
		this.orderindex = record.getLongValue("orderindex");
		this.forType = record.getStringValue("fortype");
		this.forId = record.getLongValue("forid");
	}

	public Long getAttachmentId() {
		return attachmentId;
	}

	public String getFilename() {
		return filename;
	}

	public String getComment() {
		return comment;
	}

	public Date getUploadedDatetime() {
		return uploadedDatetime;
	}

	public Date getUpdatedDatetime() {
		return updatedDatetime;
	}

	public String getForType() {
		return forType;
	}

	public Long getForId() {
		return forId;
	}

	public Long getOrderindex() {
		return orderindex;
	}

}
