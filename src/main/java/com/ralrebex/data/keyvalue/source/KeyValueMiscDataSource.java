/*
 * Adapts the miscellaneous data-source calls to the key-value store: attachment calls go to
 * AttachmentsUtil, while connection test, cache reset and close do nothing.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.source.intf.IMiscDataSource;

public class KeyValueMiscDataSource implements IMiscDataSource {

	private KeyValueDataSourceState state;

	public KeyValueMiscDataSource(KeyValueDataSourceState state) {
		this.state = state;
	}

	@Override
	public String testConnection() {
		return null;
	}

	@Override
	public void addAttachment(String filename, String forTypeName, long forId, String comment, byte[] bytes, String username) throws Exception {
		AttachmentsUtil.addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(String filename, String filepath, boolean moveToArchive) throws Exception {
		// The file path is not passed on; deletion uses only the file name and the archive flag.
		AttachmentsUtil.deleteAttachment(filename, moveToArchive);
	}

	@Override
	public void resetCache() {
	}

	@Override
	public String toStringCompact() {
		return toString();
	}

	@Override
	public void ensureClose() {
	}

	public KeyValueDataSourceState getState() {
		return state;
	}

}
