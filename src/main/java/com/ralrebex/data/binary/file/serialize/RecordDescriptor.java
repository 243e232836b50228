/*
 * Parses a record descriptor string into id, content type, subrecord count, key, storage mode and
 * parent, and copies them onto a Record. The constructor splits the string on the info separator.
 * The first two fields are fixed as id and content type, and each remaining field is identified by
 * its first character. The parsed values stay in fields until applyDescriptorToRecord sets them on
 * a record.
 */
package com.ralrebex.data.binary.file.serialize;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.StringUtils;

import java.util.List;

public class RecordDescriptor {

	private RecordId recordId;
	
	private String contentType;
	
	/**
	 * Stays 0 when no count field is present, which makes the reader expect no subrecords.
	 */
	private int subrecordCount = 0;
	
	private String key;

	private String storageMode = null;

	private RecordId parentRecordId;
	
 	public RecordDescriptor(String descriptorStr) {
		analyse(descriptorStr);
	}

	private void analyse(String descriptorStr) {
		
		List<String> parts = StringUtils.split(descriptorStr, "\\" + RecordSerializeCommon.INFO_SEPARATOR);
	
		String idDescriptor = parts.get(0);
		recordId = readRecordId(idDescriptor);
		
		this.contentType = parts.get(1);
		// Removing index 0 twice drops the id and content type, leaving only tagged fields. For
		// example, Book#7|S|kabc|c2 leaves kabc and c2, which give key abc and count 2.
		parts.remove(0);
		parts.remove(0);
		
		for (String part : parts) {
			
			// The first character selects the field and the rest is its value; fields with an
			// unrecognised tag are skipped.
			char first = part.charAt(0);
			String payload = part.substring(1);
			
			if (first == RecordSerializeCommon.SUBRECORD_COUNT) {
				subrecordCount = Integer.parseInt(payload);
			
			} else if (first == RecordSerializeCommon.STORAGE_MODE) {
				this.storageMode = payload;
				
			} else if (first == RecordSerializeCommon.KEY_STRING) {
				this.key = payload;

			} else if (first == RecordSerializeCommon.PARENT) {
				this.parentRecordId = readRecordId(payload);
			}
		}
	}
	
	public void applyDescriptorToRecord(Record record) {

		record.setName(recordId.getTypeName());
	    record.setId(recordId.getId());
	    
	    record.setParent(parentRecordId);
	   
	    record.setKeyString(this.key);
	    
	    if (storageMode == null) {
	    	record.setStorageMode(null);
	    	
	    } else {
	    	record.setStorageMode(RecordSerializeCommon.storageModeForString(storageMode));
	    }
	}

	public int getSubrecordCount() {
		return subrecordCount;
	}

	public String getContentType() {
		return contentType;
	}
	
	private static RecordId readRecordId(String idDescriptor) {

		// A missing or empty id descriptor yields null, so a record without a parent keeps a null
		// parent.
		if (idDescriptor == null || idDescriptor.isEmpty()) {
			return null;
		}
		
		// The writer emits name, id and an optional path separated by ID_SEP, leaving the id slot
		// empty when the id is null. An empty id part here yields a null id.
		List<String> parts = StringUtils.split(idDescriptor, RecordSerializeCommon.ID_SEP, false, true);
		String name = parts.get(0);
		String idStr = parts.get(1);
		Long id = null;
		if (!idStr.isEmpty()) {
			id = Long.parseLong(idStr);
		}
		PathSteps steps = null;
		if (parts.size() > 2) {
			steps = new PathSteps(parts.get(2));
		}
		return new RecordId(name, id, steps);
	}
}
