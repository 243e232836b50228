/*
 * Serves miscellaneous operations for an XML data source by passing attachment adds and deletes to
 * AttachmentsUtil. The given state is not kept, testConnection returns null, and resetCache and
 * ensureClose do nothing.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.source.intf.IMiscDataSource;

/**
 * XML Data Source data for misc operations.
 */
public class XmlMiscDataSource implements IMiscDataSource {

	public XmlMiscDataSource(XmlDataSourceState state) {
	}

	@Override
	public String testConnection() {
		return null;
	}

	@Override
	public void addAttachment(String filename, String forTypeName, long forId, String comment, byte[] bytes,
					String username) throws Exception {
		AttachmentsUtil.addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(String filename, String filepath, boolean moveToArchive) throws Exception {
		// Only the file name and the archive flag reach AttachmentsUtil; the file path argument is
		// not passed on.
		AttachmentsUtil.deleteAttachment(filename, moveToArchive);
	}

	@Override
	public void resetCache() {
	}

	@Override
	public String toStringCompact() {
		return this.toString();
	}

	@Override
	public void ensureClose() {
		// no-op
	}

}
