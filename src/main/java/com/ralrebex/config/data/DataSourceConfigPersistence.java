/*
 * Turns a stored configuration record into data source settings, keyed on its storage mode. A
 * record without a storage mode yields null. SQL mode reads connection fields and decrypts the
 * stored password. Webservice mode reads the server name and path. Any other mode gets a file
 * path.
 */
package com.ralrebex.config.data;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.log.LogProviderDefault;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.projects.tool.EncTool;
import com.ralrebex.projects.tool.EncToolDeprecated;

public class DataSourceConfigPersistence {

  public static DataSourceConfigValues create(com.ralrebex.common.data.Record configRecord, String filename) {
    String dataSourceMode = configRecord.getStringValue("storage_mode");
    String dataPath = configRecord.getStringValue("data_path");

    if (dataSourceMode == null) {
      return null;
    }

    DataSourceType storageMode = DataSourceConstants.getStorageMode(dataSourceMode);
    if (storageMode == DataSourceType.SQL) {
      // A missing port becomes -1, which the connection string builder then leaves out.
      Long portLong = configRecord.getStringAsLongValue("db_port");
      int port = -1;
      if (portLong != null) {
        port = portLong.intValue();
      }
      String dbProvider = configRecord.getStringValue("db_provider");
      String host = configRecord.getStringValue("db_host");
      String instance = configRecord.getStringValue("db_instance");
      String dbName = configRecord.getStringValue("db_name");
      String user = configRecord.getStringValue("db_user");
      String password = configRecord.getStringValue("db_password");
      // An empty password is written as an empty element, which reads back as null.
      if (password == null) {
        password = "";
      }

      String decryptedPw = null;

      // try old algorithm
      String passwordOld = EncToolDeprecated.decryptBase64(LogProviderDefault.INSTANCE, password, EncTool.KEY_PW);
      if (passwordOld != null) {
        decryptedPw = passwordOld;
      }
      // if decryption with old algorithm returned no value, try new algorithm
      if (decryptedPw == null) {
        decryptedPw = EncTool.decryptBase64(LogProviderDefault.INSTANCE, password, EncTool.KEY_PW);
      }

      return DataSourceConfigValues.createSql(filename, dbProvider, host, port, instance, dbName, user, decryptedPw);
    }
    else if (storageMode == DataSourceType.WEBSERVICE) {
      String servername = configRecord.getStringValue("servername");
      String serverpath = configRecord.getStringValue("serverpath");

      return DataSourceConfigValues.createWebservice(servername, serverpath);
    }

    // The filename argument takes precedence; the record's data path is used only when that
    // argument is null.
    String datasourceFilename = null;
    if (filename != null) {
      datasourceFilename = filename;
    }
    else {
      datasourceFilename = dataPath;
    }
    return DataSourceConfigValues.create(storageMode, datasourceFilename);
  }

}
