/*
 * Describes a fixed sequence of typed binary fields and reads or writes them in that order through
 * an IBinAccess. The constructor fixes the chain of types. readValues walks the chain and stores
 * each decoded value in the shared values list. An Integer just read is handed to the next step as
 * its length, so a STRING or BYTEARR field takes its length from an INTEGER right before it, and
 * otherwise gets null. writeValues takes its arguments in chain order, and getLength only works
 * for chains made of INTEGER and LONG.
 */
package com.ralrebex.data.binary.file.fragment;

import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;
import com.ralrebex.data.binary.file.basic.Write;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BinFragment {

	public static enum BinType {
		INTEGER,
		LONG,
		STRING,
		BYTEARR;
	}
	
	public BinFragment(BinType ...resultTypes) {
		chain.addAll(Arrays.asList(resultTypes));
	}

	public BinFragment readValues(IBinAccess bin) throws IOException {
		
		// Cleared first so that, after each read, the indices used by getInt and getByteArr match
		// the positions in the chain.
		values.clear();
		
		Object previous = null;
		for (BinType next : chain) {
			// Only an Integer produced by the previous step becomes this field's length; after a
			// LONG, STRING or BYTEARR, or for the first field, the length is null.
			Integer length = previous instanceof Integer ? (Integer) previous : null;
			
			Object result = readType(bin, next, length);
			values.add(result);
			
			previous = result;
		}
		return this;
	}
	
	public void writeValues(IBinAccess bin, Object ...values) throws IOException {
		
		int i = 0;
		for (BinType next : chain) {
			// The values are consumed by index in chain order, so passing fewer values than types
			// throws ArrayIndexOutOfBoundsException.
			writeType(bin, next, values[i++]);
		}
	}
	
	private Object readType(IBinAccess bin, BinType next, Integer length) throws IOException {
			
		if (next == BinType.INTEGER) {
			int result = Read.readInt(bin);
			return result;

		} else if (next == BinType.LONG) {
			long result = Read.readLong(bin);
			return result;
			
		} else if (next == BinType.STRING) {
			String result = Read.readString(bin, length);
			return result;
			
		} else if (next == BinType.BYTEARR) {
			byte[] result = Read.readPart(bin, 0L, length);
			return result;
		}
	
		return null;
	}
	
	private void writeType(IBinAccess bin, BinType next, Object nextValue) throws IOException {
		
		if (next == BinType.INTEGER) {
			Write.write(bin, (int) nextValue);
			
		} else if (next == BinType.LONG) {
			Write.write(bin, (long) nextValue);
			
		} else if (next == BinType.STRING) {
			Write.write(bin, (String) nextValue);
			
		} else if (next == BinType.BYTEARR) {
			Write.write(bin, (byte[]) nextValue);
		}
	}
	
	public int getLength() {
		
		int lenghtSummed = 0;
		for (BinType next : chain) {
			if (next == BinType.INTEGER) {
				// Byte sizes match the writer: 4 per int and 8 per long, e.g. two INTEGERs give 4
				// + 4 = 8.
				lenghtSummed = lenghtSummed + 4;
				
			} else if (next == BinType.LONG) {
				lenghtSummed = lenghtSummed + 8;
				
			} else if (next == BinType.BYTEARR) {
				throw new IllegalArgumentException("No fixed length: " + next);
				
			} else if (next == BinType.STRING) {
				throw new IllegalArgumentException("No fixed length: " + next);
			}
		}
		return lenghtSummed;
	}
	
	private List<BinType> chain = new ArrayList<>();
	
	private List<Object> values = new ArrayList<>();

	public Integer getInt(int index) {
		return (Integer) values.get(index);
	}
	
	public byte[] getByteArr(int index) {
		return (byte[]) values.get(index);
	}
	
	// section: create
	
	public static BinFragment create(BinType ...resultTypes) {
		return new BinFragment(resultTypes);
	}
	
	// endsection: create
	
}
