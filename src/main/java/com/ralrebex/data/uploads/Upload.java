/*
 * Models one uploaded file, either read from a stored Record or built from a filename and path,
 * and writes itself back as a Record of type "upload". getAll turns each "upload" sub-record of a
 * container record into an Upload through the private constructor, which keeps the source record.
 * Instances built from strings carry no record, and the pasted-data flag starts as false unless
 * the record or setIsPastedData sets it.
 */
package com.ralrebex.data.uploads;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single upload entry.
 */
public class Upload {

	private String filename;
	private String filepath;

	private boolean isPastedData = false;

	private Record record;

	private Upload(Record record) {
		filename = record.getStringValue("filename");
		filepath = record.getStringValue("filepath");

		// A missing "pasted_data" value reads as false, matching the field's default.
		isPastedData = record.getBooleanValue("pasted_data", false);

		this.record = record;
	}

	public Upload(String filename, String filepath) {
		this.filename = filename;
		// The record field stays null here, so getRecord returns null and toString prints
		// "record=null" for such uploads.
		this.filepath = filepath;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public boolean isPastedData() {
		return isPastedData;
	}

	public void setIsPastedData(boolean isPastedData) {
		this.isPastedData = isPastedData;
	}

	public Record getRecord() {
		return record;
	}

	public File getFile() {
		// filepath is the full path of the file (as the uploads are added)
		return new File(filepath);
	}

	/**
	 * Builds a new Record on each call rather than returning the stored one, so a later
	 * setIsPastedData change is reflected here but not in getRecord.
	 */
	public Record asRecord() {
		Record record = new Record("upload");
		record.setStringValue("filename", filename);
		record.setStringValue("filepath", filepath);

		record.setBooleanValue("pasted_data", isPastedData);

		return record;
	}

	/**
	 * @param uploadsAvailableRecord record
	 * @return list
	 */
	public static List<Upload> getAll(Record uploadsAvailableRecord) {
		List<Upload> result = new ArrayList<Upload>();

		// Only sub-records named "upload" are read, in their given order; if there are none the
		// result is an empty list.
		List<Record> uploadRecords = uploadsAvailableRecord.getSubRecords("upload");
		for (Record record : uploadRecords) {
			Upload upload = new Upload(record);
			result.add(upload);
		}

		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Upload [filename=");
		builder.append(filename);
		builder.append(", filepath=");
		builder.append(filepath);
		builder.append(", isPastedData=");
		builder.append(isPastedData);
		builder.append(", record=");
		builder.append(record);
		builder.append("]");
		return builder.toString();
	}

}
