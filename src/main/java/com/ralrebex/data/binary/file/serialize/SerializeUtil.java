/*
 * Writes a Record to binary storage and reads it back, going through a raw form built and
 * converted by RawUtil. The layout is a four-byte total length, a version byte, an options byte, a
 * short descriptor length and the descriptor text. Each subrecord follows as a short descriptor
 * length, an int data length, its descriptor and its data. Subrecords nest depth-first, and the
 * reader learns how many to expect only from the count inside each descriptor, so reading and
 * writing must keep the same order.
 */
package com.ralrebex.data.binary.file.serialize;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;
import com.ralrebex.data.binary.file.basic.Write;
import com.ralrebex.data.binary.file.serialize.raw.BaseRaw;
import com.ralrebex.data.binary.file.serialize.raw.RawUtil;
import com.ralrebex.data.binary.file.serialize.raw.RecordRaw;
import com.ralrebex.data.binary.file.serialize.raw.SubrecordRaw;

import java.io.IOException;

public class SerializeUtil {

	public static void serialize(Record record, IBinAccess binAccess) throws IOException {
		
		RecordRaw raw = RawUtil.getRaw(record);
		writeRaw(raw, binAccess);
	}
	
	public static Record deserialize(IBinAccess binAccess) throws IOException {
		
		RecordRaw raw = readRaw(binAccess);
		
		return RawUtil.toRecord(raw);
	}
	
	private static RecordRaw readRaw(IBinAccess binAccess) throws IOException {
			
		RecordRaw raw = new RecordRaw();
		
        // total length
        @SuppressWarnings("unused")
		int totalLength = Read.readInt(binAccess);
		
        // Reads must follow the writer's field order byte for byte; a single misaligned field
        // shifts every later read.
        byte versionByte = Read.readByte(binAccess);
		byte optionsByte = Read.readByte(binAccess);
		
		// descriptor length
		short descriptorLength = Read.readShort(binAccess);
		
		// descriptor
		String descriptorStr = Read.readString(binAccess, descriptorLength);
		// The descriptor is parsed here only to learn the top-level subrecord count; the raw keeps
		// the unparsed string.
		final RecordDescriptor descriptor = new RecordDescriptor(descriptorStr);

		raw.setDescriptor(descriptorStr);
		raw.setVersionByte(versionByte);
		raw.setOptionsByte(optionsByte);
		
		// subrecords
		int countSubrecords = descriptor.getSubrecordCount();
		readSubrecords(binAccess, countSubrecords, raw);
			
		return raw;
	}
	
	private static void readSubrecords(IBinAccess binAccess, int countSubrecords, BaseRaw parent) throws IOException {
		
		for (int i = 0; i < countSubrecords; i++) {
			SubrecordRaw subrecordRaw = new SubrecordRaw();
			
			// descriptor length
			short subrecordDescriptorLength = Read.readShort(binAccess);
			
			// data length
			int subrecordDataLength = Read.readInt(binAccess);

			// descriptor
			String subrecordDescriptorStr = Read.readString(binAccess, subrecordDescriptorLength);

			// data
			byte[] bytes = Read.readBytes(binAccess, subrecordDataLength);
			
			subrecordRaw.setDescriptor(subrecordDescriptorStr);
			subrecordRaw.setData(bytes);
			
			parent.addSubrecord(subrecordRaw);
			
			// subrecords of subrecords
			if (subrecordDescriptorStr.length() > 0) {
				// Reached only for nonempty descriptors, so an empty descriptor is treated as
				// having no children. A descriptor without a count field also gives 0 and ends the
				// recursion.
				final RecordDescriptor descriptor = new RecordDescriptor(subrecordDescriptorStr);
				int subrecordCount = descriptor.getSubrecordCount();
				if (subrecordCount > 0) {
					// The child's own children are read right away, matching writeSubrecords,
					// which writes a subrecord's children directly after its data. For example, A
					// with children B and C, where B holds D, is stored in the order B, D, C.
					readSubrecords(binAccess, subrecordCount, subrecordRaw);
				}
			}
		}
	}
	
	private static void writeRaw(RecordRaw raw, IBinAccess binAccess) throws IOException {
		
		String descriptor = raw.getDescriptorString();
		byte[] descriptorBytes = BinWriter.getStringBytes(descriptor);
		
		// total length placeholder
        Write.write(binAccess, 0);
        
		Write.write(binAccess, raw.getVersionByte());
		Write.write(binAccess, raw.getOptionsByte());
		
		// The reader uses this short as the string length of the descriptor, so it has to equal
		// the size of descriptorBytes written next.
		Write.write(binAccess, raw.getDescriptorLength());
		Write.write(binAccess, descriptorBytes);

		writeSubrecords(raw, binAccess);
	}
	
	private static void writeSubrecords(BaseRaw parent, IBinAccess binAccess) throws IOException {
		// The reader knows how many entries to read only from the count field in the parent's
		// descriptor, so that count must match the subrecords written here.
		for (SubrecordRaw subrecord : parent.getSubrecords()) {
			
			byte[] subrecordDescriptorBytes = BinWriter.getStringBytes(subrecord.getDescriptorString());
			
			// descriptor length
			Write.write(binAccess, subrecord.getDescriptorLength());

			// data length
			Write.write(binAccess, subrecord.getDataLength());

			// descriptor
			Write.write(binAccess, subrecordDescriptorBytes);

			// data
			Write.write(binAccess, subrecord.getData());

			writeSubrecords(subrecord, binAccess);
		}
	}
	
}
