package com.ralrebex.data.binary.file;

public class BinConstants {

	/** Initial in-memory buffer of a new file; it grows as needed. */
	public static final int DEFAULT_FILE_BUFFER_SIZE = 64 * 1024;

	/** Size of the first Toc, which must fit between its position (151) and the start of the data (1000). */
	public static final int DEFAULT_TOC_BUFFER_SIZE = 800;

	/**
	 * Size of a further Toc: room for twice the entries of the previous Toc (as the Toc register holds only a
	 * few Toc addresses).
	 */
	public static int getNextTocSize(int entriesPreviousToc) {
		return Math.max(DEFAULT_TOC_BUFFER_SIZE, entriesPreviousToc * 2 * 64);
	}
}
