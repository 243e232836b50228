/*
 * Loads the system-module XML stored next to this class, adds its view definitions to the shared
 * system state and initialises the configuration storage from the same parsed document. It then
 * reads the module content through that storage and adds the resulting type definitions to the
 * system data access. The singleton holds no state of its own, so each call to open repeats every
 * step.
 */
package com.ralrebex.config.read.system;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.read.project.ContentReader;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.system.SystemDataAccess;
import com.ralrebex.data.system.SystemState;

import java.net.URL;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

public class SystemModuleWrite {

    private static final String FILENAME = "SystemModuleWrite.xml";

    private static SystemModuleWrite INSTANCE = new SystemModuleWrite();

    public static SystemModuleWrite getInstance() {
        return INSTANCE;
    }

    private SystemModuleWrite() {
    }

    public ContentInst open(DisplayConfigRegister displayConfigRegister) throws Exception {
        StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

        ContentReader reader = new ContentReader(AppStateProjectData.get().getTypeRegister(), displayConfigRegister);

        // getResource resolves the name against this class's package, so the XML must be packaged
        // beside the class; if it is missing, url is null and openStream throws.
        URL url = SystemModuleWrite.class.getResource(FILENAME);
        Pair<String, Document> document = XmlUtils.getStreamAsDocument(url.openStream());
        // Views are taken from the parsed document before the storage is initialised from that
        // same document.
        readViews(document.getSecond());

        StorageInitialisation.initSystemModuleConfigStorage(storageCenter.getConfiguration(), document.getSecond(),
                SystemConstants.SYSTEM_MODULE_WRITE);

        // Reads through the storage center whose configuration was just initialised, so this call
        // must come after the initialisation.
        ContentInst content = reader.read(null, storageCenter, true, true);

        SystemDataAccess.getInstance().getTypeDefinitions().addAll(content.getTypeRegister().getTypeDefinitions());
        return content;
    }

    /**
     * Turns each nested _view element under the root's _view child into a Record and appends it to
     * the shared system view list; with no _view child, getChild returns null and the loop throws.
     */
    private static void readViews(Document document) {
        Element subelement = document.getRootElement().getChild("_view");
        List<Record> systemViewConfigs = SystemState.get().getSystemViewConfigs();

        for (Element element : subelement.getChildren("_view")) {
            Record record = RecordUtils.createRecord(element);
            systemViewConfigs.add(record);
        }
    }

}
