/*
 * Extra operations for the Excel-backed source: the connection test returns null and ensureClose
 * and resetCache do nothing. Attachment add and delete requests are passed on to AttachmentsUtil,
 * so attachments do not go into the workbook.
 */
package com.ralrebex.data.excel.source;

import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IMiscDataSource;

public class ExcelMiscDataSource extends ExcelBaseDataSource implements IMiscDataSource {

	public ExcelMiscDataSource(ExcelDataSourceInfo data, DataSourceAux dataSourceAux) {
		super(data, dataSourceAux);
	}

	@Override
	public String testConnection() {
		return null;
	}

	@Override
	public void ensureClose() {
	}

	/********* Attachments ***********/

	@Override
	public void addAttachment(String filename, String forTypeName, long forId, String comment, byte[] bytes,
			String username)
			throws Exception {
		// All arguments reach AttachmentsUtil unchanged, so where and how the attachment is stored
		// is decided there.
		AttachmentsUtil.addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(String filename, String filepath, boolean moveToArchive) throws Exception {
		AttachmentsUtil.deleteAttachment(filename, moveToArchive);
	}

	/**
	 * @see IMiscDataSource#resetCache()
	 */
	@Override
	public void resetCache() {
	}

}
