/*
 * Bundles per-connection data settings: the SQL-dialect select parameters, a date-time pattern
 * with its formatter, and flags for row-id use and auto-commit. getForSqlProvider fills all of
 * these from a single SQL provider value.
 */
package com.ralrebex.data.parameter;

import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataSourceParameters {

  private SelectParameters selectParameters;

  private String datetimeFormat;
  private SimpleDateFormat datetimeFormatInst;

  private boolean useRowId;

  private boolean autoCommit = false;

  /**
   * The formatter is only built when a pattern is given, so formatDate needs a non-null
   * datetimeFormat here.
   */
  public DataSourceParameters(SelectParameters selectParameters, String datetimeFormat) {
    this.selectParameters = selectParameters;

    this.datetimeFormat = datetimeFormat;
    if (datetimeFormat != null) {
      datetimeFormatInst = new SimpleDateFormat(datetimeFormat);
    }
  }

  public SelectParameters getSelectParameters() {
    return selectParameters;
  }

  public String getDatetimeFormat() {
    return datetimeFormat;
  }

  public String formatDate(Date date) {
    return datetimeFormatInst.format(date);
  }

  public void setUseRowId(boolean useRowId) {
    this.useRowId = useRowId;
  }

  public boolean getUseRowId() {
    return useRowId;
  }

  public void setAutoCommit(boolean autoCommit) {
    this.autoCommit = autoCommit;
  }

  public boolean isAutoCommit() {
    return autoCommit;
  }

  public static DataSourceParameters getForSqlProvider(SqlProvider sqlProvider) {
    boolean isSqlite = sqlProvider == SqlProvider.SQLite;

    SelectParameters selectParameters = SelectParameters.get(sqlProvider);

    // The pattern gives millisecond precision; SQLite turns on both row-id use and auto-commit,
    // and every other provider leaves both off.
    DataSourceParameters parameters = new DataSourceParameters(selectParameters, "yyyy-MM-dd HH:mm:ss.SSS");
    parameters.setUseRowId(isSqlite);
    parameters.setAutoCommit(isSqlite);

    return parameters;
  }

}
