/*
 * Loads the system module into the running application. open reads the bundled XML descriptor from
 * the classpath and hands it to storage initialisation under the fixed system module name. It then
 * reads project content through the same storage center and appends the resulting type definitions
 * to the system data access. The two type lookup methods hold no state of their own and read
 * straight from the project data's current type register. getInstance creates one instance on
 * first use and returns that same instance afterwards.
 */
package com.ralrebex.application.systemmodule;

import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.read.project.ContentReader;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.system.SystemDataAccess;
import com.ralrebex.data.types.TypeDefinition;

import java.net.URL;

import org.jdom2.Document;

public class SystemModule {

  public static final String SYSTEM_MODULE_FILENAME = "SystemModule.xml";

  /**
   * Stays null until the first getInstance call creates the instance.
   */
  private static SystemModule INSTANCE;

  private SystemModule() {
  }

  /**
   * The order matters: the descriptor must be written into the configuration storage before the
   * ContentReader runs, because the reader reads from that same storage center.
   */
  public void open() throws Exception {
    StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

    // getResource resolves the name relative to this class's package, so SystemModule.xml must sit
    // beside the class in the resources. If it is missing, url is null and openStream throws a
    // NullPointerException.
    URL url = SystemModule.class.getResource(SYSTEM_MODULE_FILENAME);

    // Only the parsed Document, the second element of the pair, is used below.
    Pair<String, Document> document = XmlUtils.getStreamAsDocument(url.openStream());

    String name = SystemConstants.SYSTEM_MODULE_NAME;

    StorageInitialisation.initSystemModuleConfigStorage(storageCenter.getConfiguration(), document.getSecond(), name);

    ContentReader reader = new ContentReader(AppStateProjectData.get().getTypeRegister(),
        AppState.get().getDisplayConfigRegister());

    ContentInst content = reader.read(ApplicationInst.getWorkingDirectory(), storageCenter, true, true);

    // The definitions are appended, not replaced, so a second call to open adds them to the system
    // list again.
    SystemDataAccess.getInstance().getTypeDefinitions().addAll(content.getTypeRegister().getTypeDefinitions());
  }

  public TypeDefinition getTypeDefinition(String typeName) {
    return AppStateProjectData.get().getTypeRegister().getTypeDefinition(typeName);
  }

  public TypeRegister getTypeRegister() {
    return AppStateProjectData.get().getTypeRegister();
  }

  public static SystemModule getInstance() {
    if (INSTANCE == null) {
      try {
        INSTANCE = new SystemModule();
      } catch (Exception e) {
        Log.error("Error reading system module", e);
      }
    }
    return INSTANCE;
  }


}
