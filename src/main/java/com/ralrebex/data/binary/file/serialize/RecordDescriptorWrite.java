/*
 * Builds the descriptor string that RecordDescriptor parses. It holds the record id, a content
 * type code, the optional key, storage mode and parent fields each tagged by one character, and
 * last the subrecord count, all joined by the info separator. The content type code names the Java
 * class of the record's value, and RecordSerializeCommon uses that code to decode the value bytes
 * again.
 */
package com.ralrebex.data.binary.file.serialize;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordDescriptorWrite {

	public static final String CONTENT_TYPE_NULL = "N";
	
	public static final String CONTENT_TYPE_STRING = "S";
	
	public static final String CONTENT_TYPE_LONG = "L";
	
	public static final String CONTENT_TYPE_DOUBLE = "D";

	public static final String CONTENT_TYPE_BOOLEAN = "B";
	
	/**
	 * Two characters, unlike the other codes; readers compare whole strings with equals, so it
	 * does not collide with D.
	 */
	public static final String CONTENT_TYPE_DATE = "Da";

	public static String getDescriptorString(Record record) {

		List<String> parts = new ArrayList<>();
		
		// These two parts are positional, and RecordDescriptor reads them by index before it scans
		// the tagged fields.
		parts.add(getRecordIDDescriptor(record.getRecordId()));
		parts.add(getContentType(record));
		
		if (record.getKeyString() != null) {
			parts.add(RecordSerializeCommon.KEY_STRING + record.getKeyString());
		}
		
		if (record.getStorageMode() != null) {
			parts.add(RecordSerializeCommon.STORAGE_MODE + RecordSerializeCommon.storageModeMap.get(record.getStorageMode()));
		}
		
		if (record.hasParent()) {
			parts.add(RecordSerializeCommon.PARENT + getRecordIDDescriptor(record.getParentRecordId()));	
		}
		
		// Always added last, even when zero, e.g. Book#7|S|kabc|c0, so the reader finds a count
		// for every record.
		parts.add("" + RecordSerializeCommon.SUBRECORD_COUNT + record.getSubrecords().size());
		
		return StringUtils.join(parts, RecordSerializeCommon.INFO_SEPARATOR);
	}

	private static String getRecordIDDescriptor(RecordId recordId) {

		StringBuilder sb = new StringBuilder();
	    sb.append(recordId.getTypeName());
	    sb.append(RecordSerializeCommon.ID_SEP);
	    // A null id leaves the slot after the separator empty, e.g. Book# instead of Book#7. The
	    // path is appended only when steps exist.
	    if (recordId.getId() != null) {
	    	sb.append(recordId.getId());
	    }
	    if (recordId.getSteps() != null) {
	    	sb.append(RecordSerializeCommon.ID_SEP);
	    	sb.append(recordId.getSteps().getPathStringWithoutIndices());
	    }
		
		return sb.toString();
	}
	
	private static String getContentType(Record record) {
		
		if (record.getValueObject() == null) {
			return CONTENT_TYPE_NULL;
			
		} else if (record.getValueObject() instanceof String) {
			return CONTENT_TYPE_STRING;
			
		} else if (record.getValueObject() instanceof Long) {
			return CONTENT_TYPE_LONG;
			
		} else if (record.getValueObject() instanceof Double) {
			return CONTENT_TYPE_DOUBLE;
			
		} else if (record.getValueObject() instanceof Boolean) {
			return CONTENT_TYPE_BOOLEAN;
			
		} else if (record.getValueObject() instanceof Date) {
			return CONTENT_TYPE_DATE;
			
		}
		
		// Values of any other class are rejected, so every descriptor written carries one of the
		// six codes.
		throw new IllegalArgumentException("Unsupported type: " + record.getValue()); 
	}
	
}
