/*
 * SQL data source for miscellaneous tasks: a connection test that reports problems as text,
 * attachment handling passed on to AttachmentsUtil, and a close step that ends the connection held
 * by the base class while logging, not throwing, any SQLException.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IMiscDataSource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data source for SQL.
 */
public class SqlMiscDataSource extends SqlBaseDataSource implements IMiscDataSource {

	/**
	 * Constructor.
	 *
	 * @param config
	 * @param dataSourceAux
	 * @param state
	 */
	public SqlMiscDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {

		super(config, dataSourceAux, state);
	}

	@Override
	public void resetCache() {}

	/**
	 * Returns null when a connection can be opened and a message otherwise; the finally block
	 * hands the connection to closeConnection in both cases, and it is still null when connect
	 * threw.
	 */
	@Override
	public String testConnection() {

		Connection conn = null;

		try {
			conn = SqlHelper.connect(dataSourceConfig);
		}
		catch (Exception e) {
			return "Cannot connect: " + e.getMessage();
		}
		finally {
			SqlHelper.closeConnection(conn);
		}

		return null;
	}

	@Override
	public void addAttachment(String filename, String forTypeName, long forId, String comment, byte[] bytes, String username)
		throws Exception
	{

		AttachmentsUtil.addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(String filename, String attachmentPath, boolean moveToArchive) throws Exception {

		// Deletion goes by filename and the archive flag only.
		AttachmentsUtil.deleteAttachment(filename, moveToArchive);
	}

	@Override
	public void ensureClose()
	{
		try
		{
			// A failure to close is logged and swallowed so callers of ensureClose never see an
			// exception.
			finishConnection();
		}
		catch (SQLException e)
		{
			Log.error("Failed to close connection", e);
		}
	}

}
