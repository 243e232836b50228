/*
 * Declares one contract: an implementation reports the next data position as a long.
 */
package com.ralrebex.data.binary.file.content.intf;

public interface IBinFile {

	public long getNextDataPosition();
	
}
