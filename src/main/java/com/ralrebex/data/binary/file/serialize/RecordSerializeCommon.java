package com.ralrebex.data.binary.file.serialize;

import com.ralrebex.common.data.Record.StorageMode;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.BinWriter;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class RecordSerializeCommon {

	// descriptor:
	
	//   the record descriptor contains fields joined with INFO_SEPARATOR (in this order):
	//   - record type name and ID, joined by ID_SEP: 
	//                    (for hierarchical records combined with path, joined by ID_SEP)
	//   - content type: (N, S, L, D, B, Da: null, String, Long, Double, Boolean, Date)
	//   - key string
	//   - storage mode
	//   - parent 
	//   - subrecord count: marked with SUBRECORD_COUNT (at the end)

	//   the separator between the descriptor fields
	protected static String INFO_SEPARATOR = "|";

	//   the separator for record ID (when it contains multiple parts, that is for hierarchical records)
	protected static String ID_SEP = "#";

	/**
	 * Used in both directions. Each mode string must be unique, or storageModeForString could
	 * return a different mode.
	 */
	static Map<com.ralrebex.common.data.Record.StorageMode, String> storageModeMap = new HashMap<>();
	
	public static char SUBRECORD_COUNT = 'c';
	public static char STORAGE_MODE = 's';
	public static char KEY_STRING = 'k';
	public static char PARENT = 'p';
	
	public static String STORAGE_MODE_ELEMENT = "E";
	public static String STORAGE_MODE_ATTRIBUTE = "A";
	public static String STORAGE_MODE_NAMESPACE = "N";
	
	static {
		storageModeMap.put(StorageMode.elem, STORAGE_MODE_ELEMENT);
		storageModeMap.put(StorageMode.attr, STORAGE_MODE_ATTRIBUTE);
		storageModeMap.put(StorageMode.namespace, STORAGE_MODE_NAMESPACE);
	}
	
	/**
	 * Linear search over the three entries. An unknown string gives null, and modeStr must not be
	 * null.
	 */
	public static StorageMode storageModeForString(String modeStr) {
		
		for (Entry<StorageMode, String> entry : storageModeMap.entrySet()) {
			if (modeStr.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}
	
	/**
	 * Inverse of getValueForBytes. Long and Date become 8 big-endian bytes, Double an 8-byte IEEE
	 * value, Boolean one byte, and null an empty array.
	 */
	public static byte[] getBytesForValue(Object value) {

		if (value == null) {
			return new byte[0];
		}
		
		if (value instanceof byte[]) {
			return (byte[]) value;
			
		} else if (value instanceof String) {
			return BinWriter.getStringBytes((String) value);
		
		} else if (value instanceof Long) {
			byte[] result = toByteArray((Long) value);
			return result;
			
		} else if (value instanceof Double) {
			return toByteArray((Double) value);
			
		} else if (value instanceof Date) {
			// A Date is stored as milliseconds since the epoch, the same as a Long.
			byte[] result = toByteArray(((Date) value).getTime());
			return result;
			
		} else if (value instanceof Boolean) {
			byte[] arr = new byte[1];
			if ((boolean) value) {
				arr[0] = 1;
			} else {
				arr[0] = 0;
			}
			return arr;
		}
		
		return BinWriter.getBytes(value);
	}
	
	public static Object getValueForBytes(byte[] bytes, String contentType) {

		if (bytes == null) {
			return null;
		}
		
		// A null type still returns null, whatever bytes are stored.
		if (RecordDescriptorWrite.CONTENT_TYPE_NULL.equals(contentType)) {
			return null;
			
		} else if (RecordDescriptorWrite.CONTENT_TYPE_STRING.equals(contentType)) {
			return BinReader.getString(bytes);
			
		} else if (RecordDescriptorWrite.CONTENT_TYPE_LONG.equals(contentType)) {
			// toLong needs at least 8 bytes, or ByteBuffer throws BufferUnderflowException.
			return toLong(bytes);
			
		} else if (RecordDescriptorWrite.CONTENT_TYPE_DOUBLE.equals(contentType)) {
			return toDouble(bytes);
			
		} else if (RecordDescriptorWrite.CONTENT_TYPE_DATE.equals(contentType)) {
			long dateLong = toLong(bytes);
			Date date = new Date();
			date.setTime(dateLong);
			return date;
			
		} else if (RecordDescriptorWrite.CONTENT_TYPE_BOOLEAN.equals(contentType)) {
			// Only the byte value 1 reads as true. The array must hold at least one byte.
			if (bytes[0] == 1) {
				return true;
			} else {
				return false;
			}
		
		} else {
			// Unknown content types are only logged, and the value decodes as null.
			Log.warning("Unknown content type", contentType);
		}
		
		return null;
	}
	  
	public static byte[] toByteArray(double value) {
	    // ByteBuffer writes big-endian by default. For example, 1L becomes 00 00 00 00 00 00 00
	    // 01.
	    byte[] bytes = new byte[8];
	    ByteBuffer.wrap(bytes).putDouble(value);
	    return bytes;
	}

	public static byte[] toByteArray(long value) {
	    byte[] bytes = new byte[8];
	    ByteBuffer.wrap(bytes).putLong(value);
	    return bytes;
	}
	
	public static double toDouble(byte[] bytes) {
	    return ByteBuffer.wrap(bytes).getDouble();
	}
	
	public static long toLong(byte[] bytes) {
	    return ByteBuffer.wrap(bytes).getLong();
	}
}
