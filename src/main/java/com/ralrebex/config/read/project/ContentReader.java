package com.ralrebex.config.read.project;

import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;

import java.io.File;

/**
 * Read content of a module
 */
public class ContentReader {

    private TypeRegister typeRegister;

    private DisplayConfigRegister displayConfigRegister;


    /**
     * The registers are the shared application-level ones; each read adds to them and replaces
     * nothing here.
     */
    public ContentReader(TypeRegister typeRegisterAll, DisplayConfigRegister displayConfigRegisterAll) throws Exception {

        this.typeRegister = typeRegisterAll;
        this.displayConfigRegister = displayConfigRegisterAll;
    }

    /**
     * Read module configuration from given source.
     * Register read types and display configurations in central registers at application level.
     *
     * @param logActivated Whether reading types shall be logged
     */
    public ContentInst read(File workingDir, StorageCenter storageCenter, boolean isSystemContent, boolean logActivated)
            throws Exception {

        ContentRead contentRead = new ContentRead(storageCenter);

        ContentInst contentInst = contentRead.read(workingDir, isSystemContent, logActivated);

        // Copies the module's types and display configurations into the central registers. The
        // returned ContentInst still holds its own registers.
        this.typeRegister.addTypes(contentInst.getTypeRegister());
        this.displayConfigRegister.addDisplayConfigs(contentInst.getDisplayConfigRegister());

        return contentInst;
    }


}
