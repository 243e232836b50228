package com.ralrebex.data.parameter;

import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;

/**
 * Specific parameters for select data set creation.
 */
public class SelectParameters {

  private SqlProvider sqlProvider;

  private boolean applyDatesRenderedAsStrings;
  private boolean doubleQuoteEscapes;

  @Deprecated
  /**
   * Setting is currently not used from code.
   */
  private boolean castDatesForLike;

  @Deprecated
  private boolean useSqlDateFunction;

  /**
   * Has no provider, so isSQLite and isMsSql are both false for it.
   */
  public final static SelectParameters DEFAULT = get(null, false, false, false);

  private final static SelectParameters FOR_MARIADB = get(SqlProvider.MariaDB, false, false, true);

  private final static SelectParameters FOR_MYSQL = get(SqlProvider.MySQL, false, false, true);

  /**
   * Argument order is provider, applyDatesRenderedAsStrings, useSqlDateFunction,
   * doubleQuoteEscapes. So SQLite reads dates back from strings and uses the SQL date function,
   * but does not double escapes.
   */
  private final static SelectParameters FOR_SQLITE = get(SqlProvider.SQLite, true, true, false);

  private final static SelectParameters FOR_MSSQL = get(SqlProvider.MsSQL, true, false, false);

  /**
   * If the date was fetched in string format it needs to be converted back to date format. If it was threaded like a
   * date it does not need that conversion.
   */
  public boolean applyDatesRenderedAsStrings() {
    return applyDatesRenderedAsStrings;
  }

  /**
   * If the escape character is "\" Java requires it to be quoted as "\\"
   */
  public boolean getDoubleQuoteEscapes() {
    return doubleQuoteEscapes;
  }

  public boolean isSQLite() {
    return sqlProvider == SqlProvider.SQLite;
  }

  public boolean isMsSql() {
    return sqlProvider == SqlProvider.MsSQL;
  }

  /**
   * Returns shared constants, and there are no setters, so callers never get their own copy. A
   * null or unlisted provider gets DEFAULT.
   */
  public static SelectParameters get(SqlProvider sqlProvider) {
    if (sqlProvider == SqlProvider.SQLite) {
      return FOR_SQLITE;
    } else if (sqlProvider == SqlProvider.MsSQL) {
      return FOR_MSSQL;
    } else if (sqlProvider == SqlProvider.MariaDB) {
      return FOR_MARIADB;
    } else if (sqlProvider == SqlProvider.MySQL) {
      return FOR_MYSQL;
    }

    return DEFAULT;
  }

  private static SelectParameters get(SqlProvider sqlProvider, boolean applyDatesRenderedAsStrings,
    boolean useSqlDateFunction, boolean doubleQuoteEscapes) {

    SelectParameters param = new SelectParameters();
    param.sqlProvider = sqlProvider;
    param.applyDatesRenderedAsStrings = applyDatesRenderedAsStrings;
    param.useSqlDateFunction = useSqlDateFunction;
    // Always false for every instance built here.
    param.castDatesForLike = false;
    param.doubleQuoteEscapes = doubleQuoteEscapes;

    return param;
  }

}
