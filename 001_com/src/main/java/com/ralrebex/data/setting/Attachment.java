/*
 * Read-only holder for one attachment row. The constructor copies the id, file name, comment,
 * upload and update times, and the owning type and id out of a Record once, and the getters return
 * those copies.
 */
package com.ralrebex.data.setting;

import com.ralrebex.common.data.Record;

import java.util.Date;

public class Attachment {

	private Long attachmentId;
	private String filename;
	private String comment;

	private Date uploadedDatetime;
	private Date updatedDatetime;

	private String forType;
	private Long forId;

	/**
	 * Column keys differ from the field names (uploadtime, updatedtime, fortype, forid), and the
	 * id comes from the record itself rather than from a named column.
	 */
	public Attachment(Record record) {
		this.attachmentId = record.getId();
		this.filename = record.getStringValue("filename");
		this.comment = record.getStringValue("comment");
		this.uploadedDatetime = record.getDateValue("uploadtime");
		this.updatedDatetime = record.getDateValue("updatedtime");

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

}
