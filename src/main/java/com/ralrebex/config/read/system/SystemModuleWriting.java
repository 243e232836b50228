/*
 * Loads a bundled XML definition from the classpath, registers it in the target storage center's
 * configuration under the system-module-write key, then has a content reader read from that
 * storage center and returns the resulting instance. The registration must precede the read, since
 * both use the same storage center.
 */
package com.ralrebex.config.read.system;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.read.project.ContentReader;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.config.types.TypeRegister;

import java.io.File;
import java.net.URL;

import org.jdom2.Document;

public class SystemModuleWriting {

  /**
   * Package-relative resource name, resolved next to this class.
   */
  private static final String FILENAME = "SystemModuleWrite.xml";

  /**
   * @param workingDir
   * @param projectConfig
   * @param targetStorageCenter
   * @param typeRegister
   * @param displaySettings
   * @return module instance
   * @throws Exception
   */
  public ContentInst open(File workingDir, ProjectConfig projectConfig, StorageCenter targetStorageCenter,
      TypeRegister typeRegister, DisplayConfigRegister displaySettings) throws Exception {
    ContentReader reader = new ContentReader(typeRegister, displaySettings);

    URL url = SystemModuleWriting.class.getResource(FILENAME);
    // Only the pair's second element, the parsed document, is used.
    Pair<String, Document> document = XmlUtils.getStreamAsDocument(url.openStream());

    // Runs before the read below, which is given this same storage center.
    StorageInitialisation.initSystemModuleConfigStorage(targetStorageCenter.getConfiguration(),
        document.getSecond(), SystemConstants.SYSTEM_MODULE_WRITE);

    return reader.read(workingDir, targetStorageCenter, true, true);
  }

}
