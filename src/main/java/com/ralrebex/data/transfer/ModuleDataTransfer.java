/*
 * Copies a module's data from the project's configured data source into a destination data source
 * in up to three steps. Files are copied first, but only when copying files or storing filenames
 * is requested. Type data is copied next, and that step returns the names of the root types.
 * System data, limited to those root types, is copied last and is skipped if an earlier step
 * recorded an error. Failures are logged and recorded in transferResults rather than thrown, so
 * callers must inspect the results.
 */
package com.ralrebex.data.transfer;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.ContentConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.CopyDataSource;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Set;

/**
 * Helper class for copying module data between data sources.
 *
 */
public class ModuleDataTransfer {

  /**
   * Copy module data from datasource A to datasource B.
   */
  public static void copyData(ProjectInst projectInst, TypeSettings settingsOld, TypeSettings settingsNew,
          TypeRegister typeRegisterModule, DataSourceConfig dataSourceConfigDest, TransferSettings transferSettings,
          TransferResults transferResults) {

    try {
      ContentConfig contentConfig = projectInst.getContent().getConfiguration();
      DataSourceConfig dataSourceConfigSrc = contentConfig.getDataSourceConfig();

      // The attachment type definition is looked up once and passed to both the file copy and the
      // type copy.
      TypeDefinition typeDefinitionAttachments = MiscDataAccess.getInstance().getTypeDefinition("_attachment");

      // copy files
      if (transferSettings.getCopyFiles() || transferSettings.getStoreFilenames()) {
        // Files move from the old settings' base directory to the new one, using the datatypes of
        // the new settings.
        CopyDataSource.copyFiles(typeRegisterModule, typeDefinitionAttachments, dataSourceConfigSrc, dataSourceConfigDest,
            settingsOld.getBaseDirectoryAsFile(),
            settingsNew.getBaseDirectoryAsFile(),
            settingsNew.getDatatypes(), transferSettings, transferResults);
      }

      Set<String> rootTypeNames = CopyDataSource.copyTypes(typeRegisterModule, typeDefinitionAttachments,
          dataSourceConfigSrc, dataSourceConfigDest, settingsNew.getDatatypes(), transferResults, transferSettings.getLn());

      if (!transferResults.hasError()) {
        TypeRegister systemTypes = TypeRegister.get("system-types", projectInst.getTypeRegister().getSystemTypesOnly());
        // Only the root type names returned by copyTypes are wrapped here, so system data is
        // copied for those types alone.
        TypeRegister rootTypes = TypeRegister.get("root-types", typeRegisterModule.getTypeDefinitions(rootTypeNames));

        CopyDataSource.copySystemData(systemTypes, typeRegisterModule, dataSourceConfigSrc, dataSourceConfigDest, rootTypes,
            transferSettings, transferResults);
      }
    } catch (Exception ex) {
      Log.error("Error in changing storage mode", ex);
      transferResults.setHasError(ex.getMessage());
    }
  }

}
