/*
 * Reads the system module's type register for tests. It loads the XML definition stored next to
 * SystemModule, registers it as system module configuration in the project's shared storage
 * center, then reads that center with a ContentReader. The reader uses the current type and
 * display registers, so AppStateProjectData and AppState must already be set up.
 */
package com.ralrebex.application.base;

import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.read.project.ContentReader;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.config.types.TypeRegister;

import java.net.URL;

import org.jdom2.Document;

public class TestSystemModuleProvider implements ITestHelper {

    /**
     * Read system types register
     * 
     * @return
     * @throws Exception
     */
    public static TypeRegister readSystemTypes() throws Exception {

        StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

        // The resource is resolved relative to SystemModule's package, and if it is absent, url is
        // null and openStream throws a NullPointerException.
        URL url = SystemModule.class.getResource("SystemModule.xml");
        Pair<String, Document> document = XmlUtils.getStreamAsDocument(url.openStream());

        StorageInitialisation.initSystemModuleConfigStorage(storageCenter.getConfiguration(), document.getSecond(),
            SystemConstants.SYSTEM_MODULE_NAME);

        ContentReader reader = new ContentReader(AppStateProjectData.get().getTypeRegister(), AppState.get()
            .getDisplayConfigRegister());
        // This reads from the storage center that the system module was registered in above, so
        // that registration has to come first.
        ContentInst moduleInst = reader.read(null, storageCenter, true, true);
        return moduleInst.getTypeRegister();
    }
}
